// Stand-in for lsjwzh's FragmentStatePagerAdapter: a small replacement written from the app's
// calls, not the original library. A RecyclerView.Adapter whose items are fragment containers:
// each time an item is attached to the window it shows getItem(position, savedState) anew
// (commitNow); when its view is detached, its fragment's state is saved and the fragment is
// removed and handed to onDestroyItem (so a page swiped away pauses). Pages that the system
// restored into a recreated activity have lost their containers: the adapter removes them and
// builds its pages anew.
package com.lsjwzh.widget.recyclerviewpager;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class FragmentStatePagerAdapter
        extends RecyclerView.Adapter<FragmentStatePagerAdapter.FragmentViewHolder> {

    /** An item: a FrameLayout container with its own id, and the fragment it shows. */
    public static class FragmentViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;
        int boundPosition = RecyclerView.NO_POSITION;
        Fragment fragment;
        int fragmentPosition = RecyclerView.NO_POSITION;

        FragmentViewHolder(FrameLayout container) {
            super(container);
            this.container = container;
        }
    }

    private static final String PAGE_TAG = "recyclerviewpager:page";

    private final FragmentManager fragmentManager;
    private final Map<Integer, Fragment.SavedState> savedStates = new HashMap<>();

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        FragmentTransaction restoredPages = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (PAGE_TAG.equals(fragment.getTag())) {
                restoredPages.remove(fragment);
            }
        }
        restoredPages.commitNowAllowingStateLoss();
    }

    public abstract Fragment getItem(int position, Fragment.SavedState savedState);

    public abstract void onDestroyItem(int position, Fragment fragment);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public FragmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(android.view.View.generateViewId());
        container.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position) {
        if (holder.fragment != null && holder.fragmentPosition != position) {
            removeFragment(holder);
        }
        holder.boundPosition = position;
        if (holder.fragment == null && holder.itemView.isAttachedToWindow()) {
            showFragment(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull FragmentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.fragment == null && holder.boundPosition != RecyclerView.NO_POSITION) {
            showFragment(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FragmentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        removeFragment(holder);
    }

    @Override
    public void onViewRecycled(@NonNull FragmentViewHolder holder) {
        super.onViewRecycled(holder);
        removeFragment(holder);
        holder.boundPosition = RecyclerView.NO_POSITION;
    }

    private Fragment.SavedState savedStateFor(int position) {
        return savedStates.get(position);
    }

    private void showFragment(FragmentViewHolder holder) {
        if (fragmentManager.isDestroyed()) {
            return;
        }
        int position = holder.boundPosition;
        Fragment fragment = getItem(position, savedStateFor(position));
        if (fragment == null) {
            return;
        }
        holder.fragment = fragment;
        holder.fragmentPosition = position;
        fragmentManager.beginTransaction()
                .add(holder.container.getId(), fragment, PAGE_TAG)
                .commitNowAllowingStateLoss();
    }

    private void removeFragment(FragmentViewHolder holder) {
        Fragment fragment = holder.fragment;
        if (fragment == null) {
            return;
        }
        int position = holder.fragmentPosition;
        holder.fragment = null;
        holder.fragmentPosition = RecyclerView.NO_POSITION;
        if (fragment.isAdded() && !fragmentManager.isDestroyed()) {
            savedStates.put(position, fragmentManager.saveFragmentInstanceState(fragment));
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        onDestroyItem(position, fragment);
    }
}
