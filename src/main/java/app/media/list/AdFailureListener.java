/*
 * Handles a failed native ad request for one category grid's ad row. It logs the error code and
 * hides both adContainer and placeholder, so the row shows no ad.
 */
package app.media.list;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class AdFailureListener extends AdListener {
    public final CategoryFragment.CategoryAdapter.AdViewHolder holder;

    public AdFailureListener(CategoryFragment.CategoryAdapter.AdViewHolder viewHolder){
        this.holder = viewHolder;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("kkk...", "............errorCode.............." + i);
        holder.adContainer.setVisibility(View.GONE);
        holder.placeholder.setVisibility(View.GONE);
    }
}
