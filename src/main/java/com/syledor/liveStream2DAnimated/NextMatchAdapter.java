/*
 * Builds a fixed set of upcoming-match page fragments in the constructor, one for each index from
 * zero up to Constants.NextAdapterMatches, and serves them to a view pager from a list. getItem
 * and getCount both read that list, so after clearAdapter getCount reports zero pages.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syledor.utilities.Constants;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

class NextMatchAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	Context context;
	public NextMatchAdapter(FragmentManager fm,Context context) {
		super(fm);
		this.context=context;
		mFragments.clear();
		// The list is cleared just above, so each pass appends the page for index i, and the pages
		// end up in index order; a count of zero or less leaves the pager empty.
		for(int i=0;i<Constants.NextAdapterMatches;i++){	
			if(mFragments.size() < Constants.NextAdapterMatches){
				mFragments.add(i,NextMatchLayout.newInstance(i, context));
			}else{
				mFragments.set(i, NextMatchLayout.newInstance(i, context));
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
		NextMatchLayout tf = (NextMatchLayout)object;
	  return super.getItemPosition(object);
	  }
	public Context getContext(){
		return context;
	}
	public void clearAdapter(){
		mFragments.clear();
	}
	
}
