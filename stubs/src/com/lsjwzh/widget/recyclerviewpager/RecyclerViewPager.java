// Stand-in for lsjwzh's RecyclerViewPager: a small replacement written from the app's calls, not
// the original library. A RecyclerView (callers attach their own PagerSnapHelper) that, when a
// scroll settles on another page, tells each OnPageChangedListener OnPageChanged(old, new).
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> pageChangedListeners = new ArrayList<>();
    /** The page last reported (or set by scrollToPosition). */
    private int currentPage = 0;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        if (listener != null && !pageChangedListeners.contains(listener)) {
            pageChangedListeners.add(listener);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        currentPage = position;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        int page = pageNearestCentre();
        if (page == NO_POSITION || page == currentPage) {
            return;
        }
        int old = currentPage;
        currentPage = page;
        for (OnPageChangedListener listener : new ArrayList<>(pageChangedListeners)) {
            listener.OnPageChanged(old, page);
        }
    }

    /** The adapter position of the child whose centre is nearest the pager's centre. */
    private int pageNearestCentre() {
        LayoutManager layoutManager = getLayoutManager();
        boolean horizontal = layoutManager != null && layoutManager.canScrollHorizontally();
        int centre = horizontal
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position == NO_POSITION) {
                continue;
            }
            int childCentre = horizontal
                    ? (child.getLeft() + child.getRight()) / 2
                    : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCentre - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = position;
            }
        }
        return best;
    }
}
