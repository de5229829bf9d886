/*
 * Shows one page of a points table as a list: team standings first and, when the page has matches,
 * a list of matches after them, each of which opens a full scorecard when tapped. newInstance
 * hands in two JSON arrays of arrays, and position picks this page's inner team array and inner
 * match array. onCreate restores those arrays from the arguments when the fragment is rebuilt.
 * onCreateView picks the inner arrays, sets the row count and stores the team count in
 * Constants.pointsTeamLength[position]; the adapter reads that count to decide which kind of row
 * each list index gets. setValues copies one match object into shared string fields, and both
 * match-row building and the click handler call it before reading those fields.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syledor.utilities.Constants;
import com.syledor.utilities.LoadTeamImage;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointsTableLayout extends Fragment {
	Context context;
	View parentView;
	/**
	 * position indexes group, matches and Constants.pointsTeamLength alike; listLength is what
	 * getCount reports and is set only in onCreateView, so it stays 0 if that setup throws.
	 */
	int position, listLength;
	/**
	 * group and matches hold one inner array per page; teamArray and matchArray are the inner
	 * arrays chosen for this page.
	 */
	JSONArray group, teamArray, matches, matchArray;
	ImageView imgTeam;
	ImageView imgTeam1Flag, imgTeam2Flag;
	/**
	 * These view fields are overwritten on every getView call, so they only point at the row
	 * currently being built, never at rows already on screen.
	 */
	TextView txtTeamName, txtMatchPlayed, txtMatchWon,txtMatchLoss,txtMatchDraw,
	txtMatchNoResult,txtMatchNRR,txtMatchPoints,txtDate, txtMatch, txtResult;
	TextView txtMatchDate, txtMatchName, txtMatchTeamName, txtMatchResult;
	ListAdapter listAdapter;
	/**
	 * Same key is used for position in the saved state and in the arguments.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";
	String label1Text, label3Text;
	
	/**
	 * Filled by setValues from one match object, with a JSON value whose text is "null" stored as
	 * an empty string.
	 */
	String strMatchDate, strMatchName, strMatchdate, strMatchType, strMatchId, strMatchResult,strTeam1Name, strTeam2Name, strTournamentName;
	String strTeam1Innings1Runs, strTeam1Innings2Runs, strTeam1Innings1Wickets, strTeam1Innings2Wickets, strTeam1Innings1Overs, strTeam1Innings2Overs;
	String strTeam2Innings1Runs, strTeam2Innings2Runs, strTeam2Innings1Wickets, strTeam2Innings2Wickets, strTeam2Innings1Overs, strTeam2Innings2Overs;
	
	
	/**
	 * Holds the given JSON arrays and context by reference, and puts position and the arrays as
	 * text into the arguments for a fragment the system recreates. position picks this page's
	 * entry in both group and matches.
	 */
	public static PointsTableLayout newInstance(int position,Context context, JSONArray group, JSONArray matches)
	{
		final PointsTableLayout layout = new PointsTableLayout();
		layout.position = position;
		layout.context = context;
		layout.group = group;
		layout.matches = matches;
		Bundle args = new Bundle();
		args.putInt(KEY_CONTENT, position);
		// String.valueOf stores the arrays as JSON text, which onCreate parses back into new
		// JSONArray objects.
		args.putString("group", String.valueOf(group));
		args.putString("matches", String.valueOf(matches));
		layout.setArguments(args);
		return layout;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment, position, group and matches are read back
        // from the arguments newInstance set; context is not used here.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT))
        	position = savedInstanceState.getInt(KEY_CONTENT);
        // A non-null group means newInstance set the fields on this very instance; null means the
        // fragment was rebuilt and only the arguments remain.
        if (group == null)
        {
        	try
        	{
        		position = getArguments().getInt(KEY_CONTENT);
        		group = new JSONArray(getArguments().getString("group"));
        		matches = new JSONArray(getArguments().getString("matches"));
        	}
        	catch(Exception E)
        	{
        		// If parsing fails, group stays null, onCreateView then throws on
        		// group.getJSONArray and catches it, and the page shows an empty list with no
        		// adapter.
        		E.printStackTrace();
        	}
        }
    }
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		parentView =  getLayoutInflater(savedInstanceState).inflate(R.layout.points_table_layout, container, false);
		
		try{
			teamArray = group.getJSONArray(position);
			matchArray = matches.getJSONArray(position);
			
			ListView listPointsTable = (ListView)parentView.findViewById(R.id.points_table_list);
			
			// Team rows plus their header, and match rows plus their header when there are matches
			if(matchArray.length() != 0)
			{
				// Example: 4 teams and 3 matches give 4 + 3 + 2 = 9 rows: row 0 team header, rows
				// 1-4 teams, row 5 match header, rows 6-8 matches. With 4 teams and no matches
				// there are 5 rows and no match header.
				listLength = teamArray.length() + matchArray.length() + 2;
			}
			else
			{
				listLength = teamArray.length() + 1;	
			}	 
			// The adapter reads this static slot, not teamArray, so it must be written before
			// setAdapter, and position must be within the array's length.
			Constants.pointsTeamLength[position] = teamArray.length();
			listAdapter = new ListAdapter();
			listPointsTable.setAdapter(listAdapter);
		}
		catch(Exception E)
		{
			E.printStackTrace();
		}
		
		return parentView;
	}
	
	private class ListAdapter extends BaseAdapter {

		public View getView(int viewPosition, View convertView, ViewGroup parent) {
			
			View view;
			// With n = pointsTeamLength[position], indexes 0..n are the team part (0 is its
			// header), n+1 is the match header, and everything above is a match row.
			if(viewPosition < Constants.pointsTeamLength[position] + 1)
			{
				// A fresh row is inflated on every call and convertView is ignored, so no state
				// carries over between rows.
				view = View.inflate(getActivity(), R.layout.points_layout, null);
				txtTeamName = (TextView) view.findViewById(R.id.txt_team_name);
				txtMatchPlayed = (TextView) view.findViewById(R.id.txt_match_played);
				txtMatchWon = (TextView) view.findViewById(R.id.txt_match_won);
				txtMatchLoss = (TextView) view.findViewById(R.id.txt_match_loss);
				txtMatchDraw = (TextView) view.findViewById(R.id.txt_match_tie);
				txtMatchNoResult = (TextView) view.findViewById(R.id.txt_no_result);
				txtMatchNRR = (TextView) view.findViewById(R.id.txt_net_run_rate);
				txtMatchPoints = (TextView) view.findViewById(R.id.txt_points);
				imgTeam = (ImageView) view.findViewById(R.id.img_team);
				
				// Row 0 is the column header: the flag is hidden and the name column gets weight
				// 1, against 0.8 for team rows.
				if(viewPosition < 1)
				{
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					imgTeam.setVisibility(View.GONE);
					txtTeamName.setGravity(Gravity.CENTER);
					txtTeamName.setLayoutParams(layoutParams);
					txtTeamName.setText("TEAM");
					txtMatchPlayed.setText("MP");
					txtMatchWon.setText("W");
					txtMatchLoss.setText("L");
					txtMatchDraw.setText("Tie");
					txtMatchNoResult.setText("N/R");
					txtMatchNRR.setText("NRR");
					txtMatchPoints.setText("PTS");
				}
				else
				{
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
					txtTeamName.setLayoutParams(layoutParams);
					
					try
					{
						// List row i shows team i-1 because row 0 is the header.
						JSONObject teamValues = teamArray.getJSONObject(viewPosition - 1);
						// getString throws if a key is absent; the catch below then leaves the row
						// partly filled. The team id goes into the content description only when
						// it is present.
						if(teamValues.getString("team_id").compareTo("null") != 0)
							view.setContentDescription(teamValues.getString("team_id"));
						String teamName;
						if(teamValues.getString("team_name").compareTo("null")==0)
							teamName = "";
						else
							teamName = teamValues.getString("team_name");
						
						// Names over 14 characters become their first 12 plus "..", e.g. "NORTHERN
						// DISTRICTS" (18) shows as "NORTHERN DIS.."; names of 13 or 14 characters
						// are shown whole.
						if(teamName.length() > 14)
						{
							String teamNames = teamName.substring(0, 12);
							txtTeamName.setText( teamNames.toUpperCase() + "..");
						}
						else
							txtTeamName.setText(teamName.toUpperCase());
						
						imgTeam.setVisibility(View.VISIBLE);
						// Flag lookup order: a bundled drawable named "img_" plus the lower-case
						// name, then a cached bitmap keyed by team name, then the default flag
						// while LoadTeamImage fetches from teamUrl. A getResID result of 0 or -1
						// counts as no drawable.
						int teamRes = Constants.getResID("img_" + teamName.toLowerCase());
						if(teamRes != 0 && teamRes != -1)
						{
							imgTeam.setImageResource(teamRes);
						}
						else
						{
							Bitmap bitmap = Constants.getPlayerFromCache(teamName);
							if(bitmap != null)
							{
								imgTeam.setImageBitmap(bitmap);
							}
							else
							{
								imgTeam.setImageResource(R.drawable.img_default_flag);
								
								try
								{
									// A load starts only when teamUrl is neither "null" nor empty;
									// a missing key throws and is caught here, so the default flag
									// stays.
									if(teamValues.getString("teamUrl") != null && teamValues.getString("teamUrl").compareTo("null") != 0 && teamValues.getString("teamUrl").compareTo("") != 0)
									{
										new LoadTeamImage(imgTeam, teamName, teamValues.getString("teamUrl"));
									}
								}
								catch(Exception E)
								{
									E.printStackTrace();
								}
							}
						}
						
						// Each stat is shown as its JSON text, and a literal "null" is shown
						// blank.
						if(teamValues.getString("matches_played").compareTo("null")==0)
							txtMatchPlayed.setText("");
						else
							txtMatchPlayed.setText(teamValues.getString("matches_played"));
						
						if(teamValues.getString("matches_won").compareTo("null")==0)
							txtMatchWon.setText("");
						else
							txtMatchWon.setText(teamValues.getString("matches_won"));
						
						if(teamValues.getString("matches_tie").compareTo("null")==0)
							txtMatchDraw.setText("");
						else
							txtMatchDraw.setText(teamValues.getString("matches_tie"));
						
						if(teamValues.getString("matches_lost").compareTo("null")==0)
							txtMatchLoss.setText("");
						else
							txtMatchLoss.setText(teamValues.getString("matches_lost"));
						
						if(teamValues.getString("n_r").compareTo("null")==0)
							txtMatchNoResult.setText("");
						else
							txtMatchNoResult.setText(teamValues.getString("n_r"));
						
						if(teamValues.getString("points").compareTo("null")==0)
							txtMatchPoints.setText("");
						else
							txtMatchPoints.setText(teamValues.getString("points"));
						
						if(teamValues.getString("net_run_rate").compareTo("null")==0)
							txtMatchNRR.setText("");
						else
							txtMatchNRR.setText(teamValues.getString("net_run_rate"));
						
					}
					catch(Exception E)
					{
						E.printStackTrace();
					}
				}
			}
			else if(viewPosition < Constants.pointsTeamLength[position] + 2)
			{
				// Only one index reaches this branch, n+1, and it exists only when listLength
				// counted the match header, that is, when the page has matches.
				view = View.inflate(getActivity(), R.layout.match_list_title, null);
				txtDate = (TextView) view.findViewById(R.id.date);
				txtMatch = (TextView) view.findViewById(R.id.match);
				txtResult = (TextView) view.findViewById(R.id.result);
					
				txtDate.setText("DATE");
				txtMatch.setText("MATCH");
				txtResult.setText("RESULT");
			}
			else
			{
				view = View.inflate(getActivity(), R.layout.points_match_row, null);
				txtMatchDate = (TextView) view.findViewById(R.id.date);
				txtMatchName = (TextView) view.findViewById(R.id.match_name);
				txtMatchTeamName = (TextView) view.findViewById(R.id.points_team_name);
				imgTeam1Flag = (ImageView) view.findViewById(R.id.points_team1_flag);
				imgTeam2Flag = (ImageView) view.findViewById(R.id.points_team2_flag);
				txtMatchResult = (TextView) view.findViewById(R.id.match_result);
			
				try {
					
					// Match rows begin after the team header, the team rows and the match header,
					// so row pointsTeamLength+2 is match 0. With 4 teams, list row 8 is match
					// index 2.
					JSONObject matchValues = matchArray.getJSONObject(viewPosition-(Constants.pointsTeamLength[position] + 2));
					// The match index is kept as text on the row so the click handler can find the
					// same match later; e.g. with 4 teams, list row 8 stores "2".
					view.setContentDescription("" + (viewPosition-(Constants.pointsTeamLength[position] + 2)));
					
					// setValues writes the shared fields, which are read straight after, before
					// any other getView call can overwrite them.
					setValues(matchValues);
					
					// setValues upper-cases team names, so the drawable name is built from the
					// lower-case form while the cache lookup uses the upper-case name.
					int team1res = Constants.getResID("img_" + strTeam1Name.toLowerCase());
					if(team1res != 0 && team1res != -1)
					{
						imgTeam1Flag.setImageResource(team1res);
					}
					else
					{
						Bitmap bitmap = Constants.getPlayerFromCache(strTeam1Name);
						if(bitmap!=null)
						{
							imgTeam1Flag.setImageBitmap(bitmap);
						}
						else
						{
							imgTeam1Flag.setImageResource(R.drawable.img_default_flag);
							
							try{
								// Both teams in a match read the same "teamUrl" key, the flags'
								// folder; LoadTeamImage asks it for each team's own file.
								if(matchValues.getString("teamUrl") != null && matchValues.getString("teamUrl").compareTo("null") != 0 && matchValues.getString("teamUrl").compareTo("") != 0)
								{
									new LoadTeamImage(imgTeam1Flag, strTeam1Name,matchValues.getString("teamUrl"));
								}
							}
							catch(Exception E)
							{
								E.printStackTrace();
							}
						}
					}
					
					int team2res = Constants.getResID("img_" + strTeam2Name.toLowerCase());
					if(team2res != 0 && team2res != -1)
					{
						imgTeam2Flag.setImageResource(team2res);
					}
					else
					{
						Bitmap bitmap = Constants.getPlayerFromCache(strTeam2Name);
						if(bitmap!=null)
						{
							imgTeam2Flag.setImageBitmap(bitmap);
						}
						else
						{
							imgTeam2Flag.setImageResource(R.drawable.img_default_flag);
							
							try{
								if(matchValues.getString("teamUrl") != null && matchValues.getString("teamUrl").compareTo("null") != 0 && matchValues.getString("teamUrl").compareTo("") != 0)
								{
									new LoadTeamImage(imgTeam2Flag, strTeam2Name,matchValues.getString("teamUrl"));
								}
							}
							catch(Exception E)
							{
								E.printStackTrace();
							}
						}
					}
				
					txtMatchDate.setText(strMatchDate);
					txtMatchName.setText(strMatchName);
					// The row shows the result upper-cased, but the scorecard receives it
					// unchanged as label2Text.
					txtMatchResult.setText(strMatchResult.toUpperCase());
					txtMatchTeamName.setText(strTeam1Name + "  VS  " + strTeam2Name);
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Bundle b = new Bundle();
							// This local position shadows the fragment's field; it is the match
							// index stored on the tapped row.
							String position = v.getContentDescription().toString();
							int positions = Integer.parseInt(position);
							try{
								JSONObject matchValues = matchArray.getJSONObject(positions);
								// The fields are reloaded for the tapped match because they may
								// still hold whichever match row was built last.
								setValues(matchValues);

								// Non-TEST matches show one innings per team, e.g. "INDIA
								// 250/6(50)"; TEST matches append the second innings after " & ".
								// Empty values leave bare separators such as "INDIA /()".
								// label3Text is team 1 and label1Text is team 2.
								if(strMatchType.compareTo("TEST") != 0)
								{
									label3Text = strTeam1Name + " " + strTeam1Innings1Runs + "/" + strTeam1Innings1Wickets + "(" + strTeam1Innings1Overs + ")";
									label1Text = strTeam2Name + " " + strTeam2Innings1Runs + "/" + strTeam2Innings1Wickets + "(" + strTeam2Innings1Overs +")";
								}
								else
								{
									label3Text = strTeam1Name + " " + strTeam1Innings1Runs + "/" + strTeam1Innings1Wickets + "(" + strTeam1Innings1Overs + ") & " + strTeam1Innings2Runs + "/" + strTeam1Innings2Wickets + "(" + strTeam1Innings2Overs + ")";
									label1Text = strTeam2Name + " " + strTeam2Innings1Runs + "/" + strTeam2Innings1Wickets + "(" + strTeam2Innings1Overs +") & " + strTeam2Innings2Runs + "/" + strTeam2Innings2Wickets + "(" + strTeam2Innings2Overs + ")";
								}
								// The keys put into this bundle are the extras FullScorecard is
								// started with; strMatchResult goes in as label2Text.
								b.putString("matchId", strMatchId);
								b.putString("matchType", strMatchType);
								b.putString("tournamentName", strTournamentName);
								b.putString("team1Name", strTeam1Name);
								b.putString("team2Name", strTeam2Name);
								b.putString("label1Text", label1Text);
								b.putString("label2Text", strMatchResult);
								b.putString("label3Text", label3Text);
								
								Intent intent = new Intent(getActivity(), FullScorecard.class);
								intent.putExtras(b);
								// Request code 1 is passed with the scorecard request.
								startActivityForResult(intent, 1);
							}
							catch(Exception E)
							{
								E.printStackTrace();
							}
						}
					});
				}
				catch(Exception E)
				{
					E.printStackTrace();
				}
			}
			return view;
		}

		@Override
		public int getCount() {
			// getCount comes straight from onCreateView's layout; the team count in Constants and
			// matchArray must agree with it, or getView indexes past the arrays and the catch
			// leaves the row partly filled.
			return listLength;
		}

		@Override
		public Object getItem(int position) {
			// Items and ids are not used; each row carries its team id or match index in its
			// content description instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
	}
	
	/**
	 * Reads each key in turn: a literal "null" becomes "", names and titles are upper-cased, and
	 * the date goes through Constants.getDateTime with 0 and gets " GMT" appended. A missing key
	 * throws, the catch stops the rest, and the later fields keep the previous match's values.
	 */
	public void setValues(JSONObject matchValues)
	{
		try {
			if(matchValues.getString("gmt_datetime").compareTo("null")==0)
				strMatchDate = "";
			else
				strMatchDate = Constants.getDateTime(matchValues.getString("gmt_datetime"),0) + " GMT";
			
			if(matchValues.getString("match_name").compareTo("null")==0)
				strMatchName = "";
			else
				strMatchName = matchValues.getString("match_name").toUpperCase();
			
			if(matchValues.getString("tournament_name").compareTo("null")==0)
				strTournamentName = "";
			else
				strTournamentName = matchValues.getString("tournament_name").toUpperCase();
			
			if(matchValues.getString("match_status").compareTo("null")==0)
				strMatchResult = "";
			else
				strMatchResult = matchValues.getString("match_status");
			
			if(matchValues.getString("team1_name").compareTo("null")==0)
				strTeam1Name = "";
			else
				strTeam1Name = matchValues.getString("team1_name").toUpperCase();
			
			if(matchValues.getString("team2_name").compareTo("null")==0)
				strTeam2Name = "";
			else
				strTeam2Name = matchValues.getString("team2_name").toUpperCase();
			
			
			if(matchValues.getString("match_id").compareTo("null")==0)
				strMatchId = "";
			else
				strMatchId = matchValues.getString("match_id");
			
			if(matchValues.getString("match_type").compareTo("null")==0)
				strMatchType = "";
			else
				strMatchType = matchValues.getString("match_type");

			if(matchValues.getString("team1_innings1_runs").compareTo("null")==0)
				strTeam1Innings1Runs = "";
			else
				strTeam1Innings1Runs = matchValues.getString("team1_innings1_runs");
			
			if(matchValues.getString("team1_innings2_runs").compareTo("null")==0)
				strTeam1Innings2Runs = "";
			else
				strTeam1Innings2Runs = matchValues.getString("team1_innings2_runs");
			
			if(matchValues.getString("team1_innings1_wickets").compareTo("null")==0)
				strTeam1Innings1Wickets = "";
			else
				strTeam1Innings1Wickets = matchValues.getString("team1_innings1_wickets");
			
			if(matchValues.getString("team1_innings2_wickets").compareTo("null")==0)
				strTeam1Innings2Wickets = "";
			else
				strTeam1Innings2Wickets = matchValues.getString("team1_innings2_wickets");
			
			if(matchValues.getString("team1_innings1_overs").compareTo("null")==0)
				strTeam1Innings1Overs = "";
			else
				strTeam1Innings1Overs = matchValues.getString("team1_innings1_overs");
			
			if(matchValues.getString("team1_innings2_overs").compareTo("null")==0)
				strTeam1Innings2Overs = "";
			else
				strTeam1Innings2Overs = matchValues.getString("team1_innings2_overs");
		
			if(matchValues.getString("team2_innings1_runs").compareTo("null")==0)
				strTeam2Innings1Runs = "";
			else
				strTeam2Innings1Runs = matchValues.getString("team2_innings1_runs");
			
			if(matchValues.getString("team2_innings2_runs").compareTo("null")==0)
				strTeam2Innings2Runs = "";
			else
				strTeam2Innings2Runs = matchValues.getString("team2_innings2_runs");
			
			if(matchValues.getString("team2_innings1_wickets").compareTo("null")==0)
				strTeam2Innings1Wickets = "";
			else
				strTeam2Innings1Wickets = matchValues.getString("team2_innings1_wickets");
			
			if(matchValues.getString("team2_innings2_wickets").compareTo("null")==0)
				strTeam2Innings2Wickets = "";
			else
				strTeam2Innings2Wickets = matchValues.getString("team2_innings2_wickets");
			
			if(matchValues.getString("team2_innings1_overs").compareTo("null")==0)
				strTeam2Innings1Overs = "";
			else
				strTeam2Innings1Overs = matchValues.getString("team2_innings1_overs");
			
			if(matchValues.getString("team2_innings2_overs").compareTo("null")==0)
				strTeam2Innings2Overs = "";
			else
				strTeam2Innings2Overs = matchValues.getString("team2_innings2_overs");
		}
		catch(Exception E)
		{
			E.printStackTrace();
		}
	}
}
