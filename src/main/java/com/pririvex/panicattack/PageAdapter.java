/*
 * Gives the diary's ViewPager a new fragment for each position: 0 gives tab1, 1 gives tab2 and any
 * other position gives tab3. The page count comes from the constructor. POSITION_NONE makes every
 * page be rebuilt on each data-set change.
 */
package com.pririvex.panicattack;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The diary's pages, one a tab: notes (tab1), about (tab2) and statistics (tab3).
 */
public class PageAdapter extends FragmentStatePagerAdapter {

    /**
     * Set by the caller. Every position from 2 up to this count is served by tab3.
     */
    private final int numOfTabs;

    public PageAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new tab1();
            case 1:
                return new tab2();
            default:
                return new tab3();
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }

    /**
     * Lets My_Diary's notifyDataSetChanged make the pages again, so that a note just added or
     * deleted reaches the statistics.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
