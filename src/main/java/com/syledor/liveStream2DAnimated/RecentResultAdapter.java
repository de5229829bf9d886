/*
 * Supplies a view pager with Constants.RecentAdapterMatches RecentResultLayout pages, numbered
 * from 0. All of them are built once in the constructor and kept in mFragments, which getItem and
 * getCount both read, and the page indicator gets no titles and an icon id of 0.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syledor.utilities.Constants;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

class RecentResultAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    Context context;
    public RecentResultAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
        mFragments.clear();
        // Because mFragments was just cleared, its size equals i on each pass, so every page is
        // appended in index order.
        for (int i = 0; i < Constants.RecentAdapterMatches; i++) {
            if (mFragments.size() < Constants.RecentAdapterMatches) {
                mFragments.add(i, RecentResultLayout.newInstance(i,context));
            } else {
                mFragments.set(i, RecentResultLayout.newInstance(i,context));
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }


    @Override
    public int getItemPosition(Object object) {
        // The cast throws ClassCastException if the pager passes in any fragment that is not a
        // RecentResultLayout.
        RecentResultLayout recentResultLayout = (RecentResultLayout) object;

        return super.getItemPosition(object);
    }

    public Context getContext() {
        return context;
    }

    /**
     * After this call getCount returns 0, and getItem has no page left to return.
     */
    public void clearAdapter() {
        mFragments.clear();
    }
}
