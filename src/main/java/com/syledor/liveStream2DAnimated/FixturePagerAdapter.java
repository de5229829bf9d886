/*
 * Pages through the matches of one fixture group. The constructor creates every page fragment up
 * front, one per JSON match object, and passes each its index and the total match count. getItem
 * and getCount just serve that prebuilt list.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FixturePagerAdapter extends FragmentStatePagerAdapter{

    public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    JSONArray matchArray;
    JSONObject matchValues;
    Context context;
    int position;
    
    public FixturePagerAdapter(FragmentManager fm,JSONArray match,  Context context) {
        super(fm);

        this.context = context;
        this.matchArray = match;    	
        mFragments.clear();
        // A match that fails to parse is skipped, so the list can hold fewer fragments than
        // match.length(), while each fragment still receives the full length.
        for(int i = 0; i<match.length(); i++){
        	try {
        		matchValues = matchArray .getJSONObject(i);
        		mFragments.add(FixturePagerLayout.newInstance(i,matchValues, match.length()));
        	}catch(Exception E){
				E.printStackTrace();
			}        	
        }    
        
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);

    }

    @Override
    public int getCount() {
        return  mFragments.size();
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
    
    @Override
    public int getItemPosition(Object object) 
    {
        // Returning POSITION_NONE makes the pager drop and recreate every page whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
    public Context getContext(){
    	return context;
    }
    public void clearAdapter(){    	
    	// After this call getCount returns 0, so the pager shows no pages until it is told the
    	// data has changed.
    	mFragments.clear();    	
    }
}
