/*
 * Hands a caller's fragment list to FragmentPagerAdapter, which asks it for the page count and for
 * each page's fragment by position.
 */
package com.rentera.frame.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments: page i is fragments.get(i).
 */
public class BaseFragmentPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public BaseFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
