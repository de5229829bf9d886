/*
 * Fills the fixture list. Each row is one group from a JSON array and holds a header plus a
 * swipeable ViewPager with one page per match in that group. getView inflates a new row and reads
 * the group's "matches" array. It wraps that array in a FixturePagerAdapter and attaches it to the
 * row's pager and circle indicator. The header shows either the tournament name or the formatted
 * date, depending on the filter values in Constants.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syledor.libs.CirclePageIndicator;
import com.syledor.utilities.Constants;
import com.viewpagerindicator.PageIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FixtureListAdapter: This class is adapter on Fixture List Page
 */
public class FixtureListAdapter extends BaseAdapter {

	private Context context;
	TextView txtPageNumber;
	private FragmentManager fragmentManager;
	private JSONArray response;


	static public class ViewHolder {
		public TextView txtFixtureDate;
		public PageIndicator pagerIndicator;
		public ViewPager viewPager;
	}
	
	/**
	 * The activity's support FragmentManager is shared by every row's pager adapter, which is why
	 * each pager needs its own view id.
	 */
	public FixtureListAdapter(FragmentActivity fragmentActivity, JSONArray response) {
		this.context = fragmentActivity;
		this.response = response;
		fragmentManager = fragmentActivity.getSupportFragmentManager();
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parentGroup) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		View rowView=inflater.inflate(R.layout.fixture_list_item, null);		
		final ViewHolder vh  = new ViewHolder();		

		vh.txtFixtureDate = (TextView) rowView.findViewById(R.id.txt_fixture_date);
		vh.viewPager = (ViewPager) rowView.findViewById(R.id.pager);
		vh.pagerIndicator = (CirclePageIndicator) rowView.findViewById(R.id.indicator);
		// FragmentStatePagerAdapter adds its fragments to the container with the pager's id, so
		// every row's pager gets a distinct, nonzero id: position 0 gets 1, position 4 gets 5. If
		// rows shared an id, pages could land in the wrong row.
		final int id = position + 1;
		vh.viewPager.setId(id);
		try {
			JSONObject object = response.getJSONObject(position);
			JSONArray matchArray = object.getJSONArray("matches");
			final FixturePagerAdapter fixturePagerAdapter = new FixturePagerAdapter(fragmentManager, matchArray, context);
			vh.viewPager.setAdapter(fixturePagerAdapter);
			vh.pagerIndicator.setViewPager(vh.viewPager);
			
			/**
			 *  Fixture header: tournament name or date
			 */
			if(Constants.tournamentVersionId.compareTo("0")==0 && Constants.monthYear.compareTo("0")==0 && Constants.monthSeries.compareTo("T")!=0){
				
				String tournamentName;
				// A JSON null comes back from getString as the text "null", and that is shown as
				// an empty header.
				if(object.getString("tournament_name").compareTo("null")==0){
					tournamentName="";
				}
				else{
					tournamentName=object.getString("tournament_name");	
				}
				
				if(tournamentName.length()>50){
					tournamentName = tournamentName.substring(0, 12);
					vh.txtFixtureDate.setText(tournamentName.toUpperCase() + "..");	
				}
				else{
					vh.txtFixtureDate.setText(tournamentName.toUpperCase());
				}
				
			}
			else if(object.getString("date")!=null){
				vh.txtFixtureDate.setText(Constants.getDateTime(object.getString("date"), 1));
			}

			// A group with one match has nothing to swipe between, so its dot indicator is hidden.
			if(matchArray.length() == 1) {
				((View) vh.pagerIndicator).setVisibility(View.GONE);
			} else {
				((View) vh.pagerIndicator).setVisibility(View.VISIBLE);
			}
			vh.pagerIndicator.notifyDataSetChanged();
			
			fixturePagerAdapter.notifyDataSetChanged();
			rowView.setTag(vh);
		} catch(Exception E) {
			E.printStackTrace();
		}		
		
		return rowView;
	}

	@Override
	public int getCount() {
		// There is one row for each group in the response array; getItem and getItemId below
		// return no real data.
		return response.length();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}

}
