/*
 * Pages a fixed set of LiveStreamLayout fragments, one per index below
 * Constants.liveAdapterMatches, all created up front in the constructor and served by index, with
 * no titles or icons. getItemPosition also serves as a refresh hook guarded by the shared
 * Constants.isUpdating flag.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syledor.utilities.Constants;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

class NewLiveStreamAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

	Context context;

	// Matches INFO List
	public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

	public NewLiveStreamAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;

		mFragments.clear();

		for (int i = 0; i < Constants.liveAdapterMatches ; i++) {
			mFragments.add(i, LiveStreamLayout.newInstance(i, context));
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
		// ViewPager calls this for each page on notifyDataSetChanged. Only the first call made
		// while isUpdating is false refreshes its fragment; later calls skip while the flag stays
		// true. The inherited result keeps every page in place.
		LiveStreamLayout updateLayout = (LiveStreamLayout) object;
		if (!Constants.isUpdating) {
			Constants.isUpdating = true;
			updateLayout.updateData();
		}
		return super.getItemPosition(object);
	}
	
	
	public Context getContext() {
		return context;
	}
	
	public void clearAdapter() {
		mFragments.clear();
	}	
}
