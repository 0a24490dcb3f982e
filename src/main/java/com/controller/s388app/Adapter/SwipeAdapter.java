/*
 * Supplies ViewPager2 with pages from a list fixed at construction. createFragment returns the
 * fragment at the position and getItemCount the list's size, so the pager shows exactly the given
 * fragments, in list order.
 */
package com.controller.s388app.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The dashboard's ViewPager2 pages: one fragment per position, in the list's order.
 */
public class SwipeAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public SwipeAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        // The list is kept by reference, so it must not change once the pager is using this
        // adapter.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
