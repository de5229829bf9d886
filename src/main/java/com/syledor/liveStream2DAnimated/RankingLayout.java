/*
 * Builds one ranking page for one match format from the shared JSON "values". It fills a table of
 * teams from teamRankList and three player grids (batsmen, bowler, allrounder) from
 * playerRankList. Both views are built every time, and tabChange only decides which of the two is
 * visible. Team and player flags come from a bundled drawable named after the team when one
 * exists. Otherwise they show a default and start a download from the given URL; player photos
 * come from a cache or are downloaded the same way. position is saved across recreation through
 * onSaveInstanceState and read back in onCreate.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.syledor.utilities.Constants;
import com.syledor.utilities.LoadPlayerImage;
import com.syledor.utilities.LoadTeamImage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single ranking page; position picks the format (0, 1 or 2 into the arrays below), and tabChange
 * picks team table (0) or player grids (any other value).
 */
public class RankingLayout extends Fragment {
	/**
	 * Bundle key under which onSaveInstanceState stores position and onCreate restores it.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";
	RankActivity activity;
	private int position;
	private int tabChange;
	Context context;
	TableLayout teamTable;
	ScrollView playerTable;
	TextView txtBatsman,txtBowler,txtAllRounder;
	GridView gridBatsman,gridBowler,gridAllRounder;
	GridAdapter gridAdapter;
	JSONObject values;
	/**
	 * Indexed by position: 0 is "team_odi", 1 "team_test", 2 "team_t20"; strPlayerArray follows
	 * the same order.
	 */
	String[] strTeamArray = {"team_odi","team_test","team_t20"};
	String[] strPlayerArray = {"player_odi","player_test","player_t20"};
 
	/**
	 * The fields are set directly; tabChange and values (as text) also go into the arguments, so onCreate
	 * reads them back after the system recreates the fragment, with position from the saved state;
	 * context is then the activity.
	 */
	public static Fragment newInstance(int position, int tabChange,JSONObject values, Context context) {
		RankingLayout fragment = new RankingLayout();
		fragment.position = position;
		fragment.tabChange = tabChange;
		fragment.context = context;
		fragment.values = values;
		Bundle args = new Bundle();
		args.putInt("count", tabChange);
		args.putString("values", String.valueOf(values));
		fragment.setArguments(args);
		return fragment;
	}
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation, position comes only from the saved state; the arguments do not hold
		// it.
		if ((savedInstanceState != null)&& savedInstanceState.containsKey(KEY_CONTENT)) {
			position = savedInstanceState.getInt(KEY_CONTENT);
		}
		// values is null only when the fragment was not built through newInstance, e.g. after the
		// system recreates it. If the stored text is "null", parsing throws, the exception is
		// caught and values stays null.
		if(values == null){
			try{
				tabChange = getArguments().getInt("count");
				values = new JSONObject(getArguments().getString("values"));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		if(context == null)
			context = getActivity();
	}
	
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.rank_layout, container, false);
		
		teamTable = (TableLayout) parentView.findViewById(R.id.team_table);
		playerTable = (ScrollView) parentView.findViewById(R.id.player_scrollview);
		txtBatsman = (TextView) parentView.findViewById(R.id.txt_batsman);
		txtBowler = (TextView) parentView.findViewById(R.id.txt_bowler);
		txtAllRounder = (TextView) parentView.findViewById(R.id.txt_all_rounder);
		
		gridBatsman = (GridView) parentView.findViewById(R.id.grid_batsman);
		gridBowler = (GridView) parentView.findViewById(R.id.grid_bowler);
		gridAllRounder = (GridView) parentView.findViewById(R.id.grid_all_rounder);
		
		// 0 shows the team table; any other value shows the player scroll view.
		if(tabChange==0){
			playerTable.setVisibility(View.GONE);
			teamTable.setVisibility(View.VISIBLE);
		}else{
			playerTable.setVisibility(View.VISIBLE);
			teamTable.setVisibility(View.GONE);
		}
		
		// All building sits in one try block. A missing key or a bad position stops at that point,
		// and the partly built view is still returned.
		try{
			JSONObject team = values.getJSONObject("teamRankList");
			TableLayout.LayoutParams tableRowParams=
	                new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT);
			  // Only a 1-pixel bottom margin, which leaves a thin gap between consecutive rows.
			  int leftMargin=0;
	          int topMargin=0;
	          int rightMargin=0;
	          int bottomMargin=1;

	          tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
			
			JSONArray teamArray = team.getJSONArray(strTeamArray[position]);
			for(int j=0;j<teamArray.length(); j++){
				JSONObject teamValues = teamArray.getJSONObject(j);
				
				TableRow teamRow = new TableRow(context);
				TextView txtTeamName = new TextView(context); 
				// The JSON text "null" is shown as an empty cell; any other value is upper-cased.
				if(teamValues.getString("team_name").compareTo("null")==0)
					txtTeamName.setText("");
				else
					txtTeamName.setText(teamValues.getString("team_name").toUpperCase());
				
				txtTeamName.setPadding(25, 25, 25, 25);
				txtTeamName.setTextColor(Color.parseColor("#000000"));
				txtTeamName.setTextSize(12);
				txtTeamName.setGravity(Gravity.LEFT);
				
				teamRow.addView(txtTeamName);
				
				LinearLayout teamImage = new LinearLayout(context);
				int teamRes = 0;
				ImageView imgTeam = new ImageView(context);
				// The drawable name is "img_" plus the lower-cased team name, e.g. "India" becomes
				// "img_india". A result of 0 or -1 is treated as no bundled flag.
				if(teamValues.getString("team_name").compareTo("null")!=0){
					teamRes = Constants.getResID("img_"+teamValues.getString("team_name").toLowerCase());
				}
				if(teamRes == 0 || teamRes == -1){
					imgTeam.setImageResource(R.drawable.img_default_flag);
					// The default flag is shown first, and a download starts only for a URL that
					// is neither empty nor "null".
					if(( teamValues.getString("teamUrl") !=null ) && teamValues.getString("teamUrl").compareTo("null")!=0
							&& teamValues.getString("teamUrl").compareTo("")!=0)
						new LoadTeamImage(imgTeam, teamValues.getString("team_name"), teamValues.getString("teamUrl"));
				}
				else
					imgTeam.setImageResource(teamRes);
				
				// The flag is a fixed 40 by 40 pixels inside its own LinearLayout cell.
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(40,40);
				teamImage.addView(imgTeam,param);
				teamRow.setGravity(Gravity.CENTER);
				teamRow.addView(teamImage);
				
				TextView txtTeamMatches = new TextView(context); 
				if(teamValues.getString("team_matches").compareTo("null")==0)
					txtTeamMatches.setText("");
				else
					txtTeamMatches.setText(teamValues.getString("team_matches").toUpperCase());
				
				txtTeamMatches.setPadding(25, 25, 25, 25);
				txtTeamMatches.setTextColor(Color.parseColor("#000000"));
				txtTeamMatches.setTextSize(12);
				txtTeamMatches.setGravity(Gravity.CENTER);
				
				teamRow.addView(txtTeamMatches);
				
				TextView txtTeamPoints = new TextView(context); 
				if(teamValues.getString("team_points").compareTo("null")==0)
					txtTeamPoints.setText("");
				else
					txtTeamPoints.setText(teamValues.getString("team_points").toUpperCase());
				
				txtTeamPoints.setPadding(25, 25, 25, 25);
				txtTeamPoints.setTextColor(Color.parseColor("#000000"));
				txtTeamPoints.setTextSize(12);
				txtTeamPoints.setGravity(Gravity.CENTER);
				
				teamRow.addView(txtTeamPoints);
				
				TextView txtTeamRating = new TextView(context); 
				if(teamValues.getString("team_rating").compareTo("null")==0)
					txtTeamRating.setText("");
				else
					txtTeamRating.setText(teamValues.getString("team_rating").toUpperCase());
				
				txtTeamRating.setPadding(25, 25, 25, 25);
				txtTeamRating.setTextColor(Color.parseColor("#000000"));
				txtTeamRating.setTextSize(12);
				txtTeamRating.setGravity(Gravity.CENTER);
				
				teamRow.addView(txtTeamRating);
				
				teamRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
				teamRow.setLayoutParams(tableRowParams);
				
				teamTable.addView(teamRow);
			}
			
			JSONObject player = values.getJSONObject("playerRankList");
			JSONObject playerArray = player.getJSONObject(strPlayerArray[position]);
			
			// gridAdapter is reassigned three times, so after this it refers to the all-rounder
			// adapter; each grid keeps its own instance.
			gridAdapter = new GridAdapter(playerArray.getJSONArray("batsmen"));
			gridBatsman.setAdapter(gridAdapter);
			gridAdapter = new GridAdapter(playerArray.getJSONArray("bowler"));
			gridBowler.setAdapter(gridAdapter);
			gridAdapter = new GridAdapter(playerArray.getJSONArray("allrounder"));
			gridAllRounder.setAdapter(gridAdapter);
			gridBatsman.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					view.getContentDescription().toString();
				}
			});
			
			gridBowler.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					view.getContentDescription().toString();
				}
			});
			
			gridAllRounder.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					view.getContentDescription().toString();
				}
			});
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return parentView;
	}
 
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_CONTENT, position);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
 
	/**
	 * Wraps one JSON array of players; the row count is the array length.
	 */
	private class GridAdapter extends BaseAdapter{
		JSONArray value;
		public GridAdapter(JSONArray values) {
			value = values;
		}

		@Override
		public int getCount() {
			return value.length();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused, so each scroll
			// rebuilds the row and may start its image loads again.
			View view = View.inflate(context, R.layout.player_inflate_layout, null);
			ViewHolder holder = new ViewHolder();
			
			holder.txtPlayerName = (TextView) view.findViewById(R.id.txt_player);
			holder.txtPlayerRatings = (TextView) view.findViewById(R.id.txt_ratings);
			holder.imgPlayer = (ImageView) view.findViewById(R.id.img_player);
			holder.imgPlayerCountry = (ImageView) view.findViewById(R.id.img_player_country);
			
			try{
				JSONObject playerValues = value.getJSONObject(position);
				
				// The row carries the player's id as its content description.
				view.setContentDescription(playerValues.getString("player_id")); 

				// The text is blank only when both rank and name are "null"; otherwise it is rank,
				// a dot and name, e.g. rank "3" and name "X" give "3.X".
				if((playerValues.getString("player_rank").compareTo("null")==0) && (playerValues.getString("player_name").compareTo("null")==0))
					holder.txtPlayerName.setText("");
				else
					holder.txtPlayerName.setText((playerValues.getString("player_rank")+"."+playerValues.getString("player_name")));
			
				if(playerValues.getString("player_rating").compareTo("null")==0)
					holder.txtPlayerRatings.setText("");
				else
					holder.txtPlayerRatings.setText(playerValues.getString("player_rating"));
				
				int teamREs=0;
				if(playerValues.getString("player_team_name").compareTo("null")!=0){
					teamREs = Constants.getResID("img_"+playerValues.getString("player_team_name").toLowerCase());
				}
				// This uses the same flag rule as the team table: a bundled drawable when one is
				// found, else the default flag and an optional download.
				if(teamREs != 0 && teamREs != -1){
					holder.imgPlayerCountry.setImageResource(teamREs);
				}else{	
					System.out.println("teamREs equals zero ");
					holder.imgPlayerCountry.setImageResource(R.drawable.img_default_flag);
					if(playerValues.getString("teamUrl")!=null && playerValues.getString("teamUrl").compareTo("null")!=0
							&&playerValues.getString("teamUrl").compareTo("")!=0)
						new LoadTeamImage(holder.imgPlayerCountry,playerValues.getString("player_team_name"),playerValues.getString("teamUrl"));
				}
				
				// The cache is keyed by the player_logo value. A miss, or a logo of "null", shows
				// the default photo, and a download starts for any non-empty logo.
				Bitmap bitmap = null;
				if(playerValues.getString("player_logo").compareTo("null")!=0){
					bitmap = Constants.getPlayerFromCache(playerValues.getString("player_logo"));
				}
				if(bitmap != null){
					holder.imgPlayer.setImageBitmap(bitmap);
				}else{
					holder.imgPlayer.setImageResource(R.drawable.img_player_default);
					if(playerValues.getString("player_logo")!=null && playerValues.getString("player_logo").compareTo("")!=0)
						new LoadPlayerImage(holder.imgPlayer,playerValues.getString("player_logo"));
				}
				
			}catch(Exception E){
				E.printStackTrace();
			}
			 
			// The holder is stored on the row, but getView above does not read it back.
			view.setTag(holder);
			return view;
		}
		
		public class ViewHolder{
			public TextView txtPlayerName,txtPlayerRatings;
			public ImageView imgPlayerCountry,imgPlayer;
		}
		
	}
}
