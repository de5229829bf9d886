/*
 * Serves three ranking pages, titled ODI, TEST and T20, to a view pager. Each page is a
 * RankingLayout built from its page index plus the pos value and JSON object given to the
 * constructor, and getItem builds a fresh one each time the pager asks for a page.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class RankingPagerAdapter extends FragmentStatePagerAdapter {
	protected static final String[] CONTENT = new String[] { "ODI", "TEST", "T20" };
	public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	Context context;
	int position;
	JSONObject values;

	public RankingPagerAdapter(FragmentManager fm,int pos,JSONObject val,Context context) {
		super(fm);

		try {
			this.context = context;
			this.position = pos;
			this.values = val;

			mFragments.clear();
			for( int i=0;i<CONTENT.length;i++)
			{
				mFragments.add(i, RankingLayout.newInstance(i, position, values, this.context));
			}
		}catch(Exception E) {
			E.printStackTrace();
		}
	}

	@Override
	public Fragment getItem(int page) {

		return RankingLayout.newInstance(page, position, values, context);
	}

	@Override
	public int getCount() {
		return CONTENT.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside the three titles, so an index of 4 gives CONTENT[1],
		// "TEST".
		return CONTENT[position % CONTENT.length];
	}

	/**
	 * Returning POSITION_NONE makes the pager drop and rebuild every page whenever
	 * notifyDataSetChanged is called.
	 */
	@Override
	public int getItemPosition(Object object) {

		return POSITION_NONE;
	}

	public Context getContext() {
		return context;
	}
}
