/*
 * Turns a points-table JSON object into one pager page per group. The constructor reads the groups
 * and matches arrays, sizes the shared Constants group-name arrays, and records each team's group
 * name. getItem builds a new PointsTableLayout on each call, and getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page. Each tab title is the first team's
 * group name in upper case.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syledor.utilities.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointsTabChangeAdapter extends FragmentStatePagerAdapter {
	public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	Context context;
	JSONObject values;
	JSONArray group,teamArray,matches;

	public PointsTabChangeAdapter(FragmentManager fm, Context context,JSONObject values) {
		super(fm);
		this.context = context;
		this.values = values;

		// A missing key or a wrong type stops parsing at that point; the exception is printed, and
		// the arrays keep whatever was filled before it.
		try {

			group = this.values.getJSONArray("groups");
			matches = this.values.getJSONArray("matches");
			Constants.strPointsGroupName = new String[group.length()][];
			Constants.pointsTeamLength = new int[group.length()];
			mFragments.clear();
			for (int i = 0; i < group.length(); i++) {              

				teamArray = group.getJSONArray(i);
				mFragments.add(i, PointsTableLayout.newInstance(i, context,group,matches));
				Constants.strPointsGroupName[i] = new String[teamArray.length()];

				for (int j = 0; j < teamArray.length(); j++) {
					JSONObject teamValues = teamArray.getJSONObject(j);
					Constants.strPointsGroupName[i][j] = teamValues.
							getString("tournament_group_name");
					
					// A group name that reads as the text null is replaced with an empty string,
					// so its tab title shows blank.
					if(Constants.strPointsGroupName[i][j].compareTo("null") == 0){
						Constants.strPointsGroupName[i][j] = "";
					}
				}
			}

		} catch (Exception E) {
			E.printStackTrace();
		}
	}

	@Override
	public Fragment getItem(int position) {
		return PointsTableLayout.newInstance(position, context,group,matches);
	}

	@Override
	public int getCount() {
		return group.length();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Takes the first team's entry, so a group with no teams has no index 0 and throws here.
		return Constants.strPointsGroupName[position][0].toUpperCase();

	}

	public int getIconResId(int index) {
		return 0;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public Context getContext() {
		return context;
	}

}
