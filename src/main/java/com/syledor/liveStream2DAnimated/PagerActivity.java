/*
 * Abstract base activity that holds three pager adapters, their ViewPagers and their page
 * indicators as fields for subclasses to fill, with no behavior of its own.
 */
package com.syledor.liveStream2DAnimated;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.PageIndicator;

abstract public class PagerActivity extends FragmentActivity {
	public NewLiveStreamAdapter newLiveStreamAdapter;
	public  NextMatchAdapter nextMatchAdapter;
	public RecentResultAdapter recentResultAdapter; 
	ViewPager mPager,nextPager,recentPager; 
	PageIndicator mIndicator,nextIndicator,recentIndicator;
}
