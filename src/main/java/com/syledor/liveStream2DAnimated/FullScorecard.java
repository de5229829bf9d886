/*
 * Shows the full batting and bowling scorecard of one cricket match. onCreate fills the header
 * from Intent extras and sets up the tabs through init, then starts GetFullScorecard. That task
 * fetches the match JSON off the UI thread, and its onPostExecute stores it in values, calls
 * parseData and then updateData. parseData fills per-team, per-innings arrays indexed
 * [team][innings]. updateData clears the two tables and lets displayData rebuild them for the
 * selected team and innings. Each tab click changes viewingTeamPosition or viewingInningsPosition
 * and calls updateData again. onPause cancels the fetch, and onResume starts a new one after the
 * first creation.
 */
package com.syledor.liveStream2DAnimated;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.JsonResponse;
import com.syledor.utilities.LoadPlayerImage;
import com.syledor.utilities.LoadTeamImage;
import com.syledor.utilities.SponsorAPI;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each scorecard lives only in this instance's fields. A fresh fetch overwrites the arrays in
 * place and does not reallocate them.
 */
public class FullScorecard extends Activity {
	
	/**
	 * Header strings arrive as Intent extras. matchType set to "TEST" turns on the two-innings
	 * tabs.
	 */
	String matchId,matchType,tournamentName,team1Name,team2Name,label1Text,label2Text,label3Text;
	/**
	 * isProceed, isReachable and isDisplayable are reset to true before each fetch and cleared by
	 * its failure paths. isCreate becomes false after the first pause, so onResume refetches only
	 * on later resumes.
	 */
	Boolean isTest = false,isDisplayable=true,isPause = false,isProceed=true,isReachable = true,isCreate = true;
	GetFullScorecard getFullScorecard;
	ImageView imgLoader,imgSponsor,imgTeam1,imgTeam2;
	AnimFunctions AnimFunctions;
	TextView txtTournament,txtTeamTotal,txtMatchMsg,txtRunrate,txtTeam1Name,txtTeam2Name,txtTestInnings1,txtTestInnings2,txtFow,txtDnb;
	TableLayout battingCardLayout,bowlingCardLayout;
	LinearLayout team1Tab,team2Tab,testInningsLayout;
	RelativeLayout loader,errorLayout,contentLayout,team1Select,team2Select;
	TextView errorTxt;
	/**
	 * Per-innings text values indexed [teamPosition][inningsPosition], each 0 or 1. "null" or
	 * missing JSON values are stored as "".
	 */
	String[][] extrasTxt,extraTotal,totalRuns,fowValue,dnbValues;
	/**
	 * Indexed [team][innings][row][column]. Batting rows hold 8 columns: image key, name,
	 * dismissal, runs, balls, fours, sixes, strike rate. Bowling rows hold 7: image key, name,
	 * overs, maidens, runs, wickets, economy.
	 */
	String[][][][] battingCardValues, bowlingCardValues;
	/**
	 * viewing* is the innings on screen and current* is the one in progress. availableInnings
	 * counts fully parsed innings. In a Test, unAvailableInnings is the 1-based index of the last
	 * innings that failed to parse.
	 */
	int viewingTeamPosition = 0,viewingInningsPosition = 0,availableInnings,currentTeamPosition,currentInningsPosition,unAvailableInnings;
	String responseString;
	AdView adView;
	BannerStandard adViewStand;
	SponsorAPI sponsorAPI;
	JSONObject values;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_full_scorecard);

		// If there are no extras, getExtras returns null and the NPE is caught here, which leaves
		// every header string null.
		try
		{
			Bundle extras = getIntent().getExtras();
			matchId = extras.getString("matchId");
			matchType = extras.getString("matchType");
			tournamentName = extras.getString("tournamentName");
			team1Name = extras.getString("team1Name");
			team2Name = extras.getString("team2Name");
			label1Text = extras.getString("label1Text");
			label2Text = extras.getString("label2Text");
			label3Text = extras.getString("label3Text");
		}
		catch (Exception E)
		{
			E.printStackTrace();
		}

		// Utility code elsewhere reads this shared context, so it is set before any image or
		// sponsor helper is created.
		Constants.applicationContext = getApplicationContext();
		getFullScorecard = new GetFullScorecard();

		adView = (AdView)findViewById(R.id.adView);
		imgSponsor = (ImageView)findViewById(R.id.sponsor_image);

		adViewStand = (BannerStandard)findViewById(R.id.startAppStandardBanner);
		// isAdmob picks the ad banner: "0" shows the AdMob view and "1" shows the StartApp banner.
		// The SponsorAPI created here is not run until onResume calls execute on its own instance.
		if(Constants.isAdmob.compareTo("0")== 0)
		{
			adView.setVisibility(View.VISIBLE);
			adViewStand.setVisibility(View.GONE);
			sponsorAPI = new SponsorAPI(null, adView, imgSponsor,false);
		}
		if(Constants.isAdmob.compareTo("1")== 0)
		{
			adViewStand.setVisibility(View.VISIBLE);
			adView.setVisibility(View.GONE);
			sponsorAPI = new SponsorAPI(adViewStand, null, imgSponsor,false);
		}
		
		AnimFunctions = new AnimFunctions();
		
		loader = (RelativeLayout)findViewById(R.id.loader);
		imgLoader = (ImageView)findViewById(R.id.img_loader);
		
		txtTournament = (TextView)findViewById(R.id.txt_fix_tournament_name);
		imgTeam1 = (ImageView)findViewById(R.id.img_team1);
		imgTeam2 = (ImageView)findViewById(R.id.img_team2);
		txtTeamTotal = (TextView)findViewById(R.id.txt_team_total);
		txtMatchMsg = (TextView)findViewById(R.id.txt_match_msg);
		txtRunrate = (TextView)findViewById(R.id.txt_run_rate);
		
		team1Select = (RelativeLayout)findViewById(R.id.team1_select);
		team2Select = (RelativeLayout)findViewById(R.id.team2_select);
		
		team1Tab = (LinearLayout)findViewById(R.id.team1_tab);
		team2Tab = (LinearLayout)findViewById(R.id.team2_tab);
		txtTeam1Name = (TextView)findViewById(R.id.txt_team1_name);
		txtTeam2Name = (TextView)findViewById(R.id.txt_team2_name);
		battingCardLayout = (TableLayout)findViewById(R.id.batting_card);
		bowlingCardLayout = (TableLayout)findViewById(R.id.bowling_card);
		
		testInningsLayout = (LinearLayout)findViewById(R.id.test_innings_layout);
		txtTestInnings1 = (TextView)findViewById(R.id.txt_test_innings_1);
		txtTestInnings2 = (TextView)findViewById(R.id.txt_test_innings_2);
		txtFow = (TextView)findViewById(R.id.txt_fow);
		txtDnb = (TextView)findViewById(R.id.txt_dnb);

		errorLayout = (RelativeLayout)findViewById(R.id.error_layout);
		errorTxt = (TextView)findViewById(R.id.error_msg);
		contentLayout = (RelativeLayout)findViewById(R.id.content);

		// A null extra makes one of these calls throw. The catch then skips the rest of the header
		// setup, so later labels keep their layout defaults.
		try
		{
			// Long names are cut to 38 characters plus "..". A 45-character name is shown as 40
			// characters.
			if(tournamentName.length() > 40)
			{
				String tournamentNames = tournamentName.substring(0,38);
				txtTournament.setText(tournamentNames.toUpperCase() + "..");
			}
			else
				txtTournament.setText(tournamentName.toUpperCase());
				
			// Bundled flags are looked up as "img_" plus the lowercased team name. A result of 0
			// or -1 means there is no such drawable.
			int team1res = Constants.getResID("img_"+team1Name.toLowerCase());

			// If no bundled flag is found, the default flag is shown first and LoadTeamImage is
			// given the view to load the team image into.
			if(team1res != 0 && team1res != -1)
			{
				imgTeam1.setImageResource(team1res);
			}
			else
			{
				imgTeam1.setImageResource(R.drawable.img_default_flag);
				try
				{
					new LoadTeamImage(imgTeam1, team1Name,"");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			int team2res = Constants.getResID("img_"+team2Name.toLowerCase());

			if(team2res != 0 && team2res != -1)
			{
				imgTeam2.setImageResource(team2res);
			}
			else
			{
				imgTeam2.setImageResource(R.drawable.img_default_flag);
				try
				{
					new LoadTeamImage(imgTeam2, team2Name,"");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			txtTeamTotal.setText(label1Text);
			txtMatchMsg.setText(label2Text);
			txtRunrate.setText(label3Text);

			txtTeam1Name.setText(team1Name.toUpperCase());
			txtTeam2Name.setText(team2Name.toUpperCase());
			
			// Any label that came in empty is hidden so that it takes no space in the header.
			if(label1Text.compareTo("") == 0)
			{
				txtTeamTotal.setVisibility(View.GONE);
			}
			if(label2Text.compareTo("") == 0)
			{
				txtMatchMsg.setVisibility(View.GONE);
			}
			if("".equals(label3Text))
			{
				txtRunrate.setVisibility(View.GONE);
			}
		}
		catch (Exception E)
		{
			E.printStackTrace();
		}

		// init must run before the fetch, because it allocates the 2x2 arrays that parseData
		// writes into from onPostExecute.
		init();
		getFullScorecard.execute();
	}

	/**
	 * Sets isTest, wires the team and innings tab clicks, and allocates the result arrays. Every
	 * click handler changes a viewing index and then redraws through updateData.
	 */
	private void init() 
	{
		// Only Test matches show the innings tabs. For other formats viewingInningsPosition stays
		// at 0.
		if(matchType.compareTo("TEST")==0)
		{
			isTest  = true;
			testInningsLayout.setVisibility(View.VISIBLE);
			
			txtTestInnings1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(viewingInningsPosition != 0)
					{
						viewingInningsPosition = 0;
						updateData();
					}
				}
			});

			txtTestInnings2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(viewingInningsPosition != 1)
					{
						viewingInningsPosition = 1;
						updateData();
					}
				}
			});
		}
		else
			testInningsLayout.setVisibility(View.GONE);
		
		// The image and name of each team act as the same tab, so these handlers are kept
		// identical. Changing one without the other makes the two taps behave differently.
		imgTeam1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(viewingTeamPosition != 0)
				{
					viewingTeamPosition = 0;
					
					// Team 1 plays innings 1 and 3. With 3 available and the 4th unavailable, team
					// 1 has a second innings, so its tab is shown. With the 3rd unavailable it has
					// none, so the tab is hidden and the view falls back to innings 0.
					if(availableInnings == 3 && unAvailableInnings == 4)
						txtTestInnings2.setVisibility(View.VISIBLE);
					else if(availableInnings == 3 && unAvailableInnings == 3)
					{
						txtTestInnings2.setVisibility(View.GONE);
						viewingInningsPosition = 0;
					}
					
					updateData();
				}
			}
		});
		
		txtTeam1Name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(viewingTeamPosition != 0)
				{
					viewingTeamPosition = 0;
					
					if(availableInnings == 3 && unAvailableInnings == 4)
						txtTestInnings2.setVisibility(View.VISIBLE);
					else if(availableInnings == 3 && unAvailableInnings == 3)
					{
						txtTestInnings2.setVisibility(View.GONE);
						viewingInningsPosition = 0;
					}
					
					updateData();
				}
			}
		});
		
		// Team 2 plays innings 2 and 4, and its second-innings tab is chosen the same way.
		imgTeam2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(viewingTeamPosition != 1)
				{
					viewingTeamPosition = 1;
					// With 4 available, team 2 has both innings. With 3 available and the 3rd
					// unavailable, the 4th must have parsed, so the tab is shown. With the 4th
					// unavailable, the view falls back to team 2's first innings.
					if(availableInnings == 4)
						txtTestInnings2.setVisibility(View.VISIBLE);
					else if(availableInnings == 3 && unAvailableInnings == 3)
						txtTestInnings2.setVisibility(View.VISIBLE);
					else if(availableInnings == 3 && unAvailableInnings == 4)
					{
						txtTestInnings2.setVisibility(View.GONE);
						viewingInningsPosition = 0;
					}
					
					updateData();
				}
			}
		});
		
		txtTeam2Name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(viewingTeamPosition != 1)
				{
					viewingTeamPosition = 1;
					
					if(availableInnings == 4)
						txtTestInnings2.setVisibility(View.VISIBLE);
					else if(availableInnings == 3 && unAvailableInnings == 3)
						txtTestInnings2.setVisibility(View.VISIBLE);
					else if(availableInnings == 3 && unAvailableInnings == 4)
					{
						txtTestInnings2.setVisibility(View.GONE);
						viewingInningsPosition = 0;
					}
					
					updateData();
				}
			}
		});

		// The sizes are fixed at 2 teams by 2 innings. The inner row arrays of the card tables are
		// allocated later by parseData, one per innings.
		fowValue = new String[2][2];
		dnbValues = new String[2][2];
		extrasTxt = new String[2][2];
		extraTotal = new String[2][2];
		totalRuns = new String[2][2];
		battingCardValues = new String[2][2][][];
		bowlingCardValues = new String[2][2][][];
	}

	/**
	 * Reads values into the arrays and sets the current and viewing positions. An innings counts
	 * as available only when all of its batsmen and bowlers parse, and a failure in one innings
	 * moves on to the next. isDisplayable is cleared only by an unexpected failure in the outer
	 * steps.
	 */
	private void parseData() 
	{
		// If current_innings_num is missing or not a number, Innings stays 0 and the first team's
		// first innings is shown.
		int Innings = 0;

		try
		{
			Innings = Integer.parseInt(values.getString("current_innings_num"))-1;
		}
		catch(Exception E)
		{
			try
			{
				E.printStackTrace();
			}
			catch (Exception e)
			{
				isDisplayable = false;
				e.printStackTrace();
				return;
			}
		}

		try
		{
			// This maps the 0-based innings to a slot. For example, "3" gives Innings 2, which is
			// team 0's second innings, so slot [0][1]. The view opens on the innings in progress.
			if(Innings == 0)
			{
				viewingTeamPosition =0;
				viewingInningsPosition = 0;
				currentTeamPosition =0;
				currentInningsPosition = 0;
			}
			else if(Innings == 1)
			{
				viewingTeamPosition =1;
				viewingInningsPosition = 0;
				currentTeamPosition =1;
				currentInningsPosition = 0;
			}
			else if(Innings == 2)
			{
				viewingTeamPosition = 0;
				viewingInningsPosition = 1;
				currentTeamPosition = 0;
				currentInningsPosition = 1;
			}
			else if(Innings == 3)
			{
				viewingTeamPosition = 1;
				viewingInningsPosition = 1;
				currentTeamPosition = 1;
				currentInningsPosition = 1;
			}

			// Counted again for each response, so a refetch does not add to the previous count.
			availableInnings = 0;
			JSONArray totalDetails = values.getJSONArray("details");

			// Innings alternate between the two teams; the first two are each team's first innings
			int teamPosition = 0;
			for(int i=0;i<totalDetails.length();i++)
			{
				int inningsPosition =0;
				
				// Details 0 and 1 are first innings and later ones are second innings. With
				// teamPosition toggling, i=0..3 maps to [0][0], [1][0], [0][1], [1][1].
				if(i < 2)
					inningsPosition = 0;
				else
					inningsPosition = 1;

				try
				{
					JSONObject details = totalDetails.getJSONObject(i);

					try
					{
						fowValue[teamPosition][inningsPosition] = details.getString("fow");
						if(fowValue[teamPosition][inningsPosition].compareTo("null")==0)
							fowValue[teamPosition][inningsPosition] = "";
					}
					catch (Exception e)
					{
						fowValue[teamPosition][inningsPosition] = "";
					}

					try
					{
						dnbValues[teamPosition][inningsPosition] = details.getString("dnb");
						if(dnbValues[teamPosition][inningsPosition].compareTo("null")==0)
							dnbValues[teamPosition][inningsPosition] = "";
					}
					catch (Exception e)
					{
						dnbValues[teamPosition][inningsPosition] = "";
					}

					try
					{
						extrasTxt[teamPosition][inningsPosition] = details.getString("extras_text");
						if(extrasTxt[teamPosition][inningsPosition].compareTo("null")==0)
							extrasTxt[teamPosition][inningsPosition] = "";
					}
					catch (Exception e)
					{
						extrasTxt[teamPosition][inningsPosition] = "";
					}

					try
					{
						extraTotal[teamPosition][inningsPosition] = details.getString("extras_runs");
						if(extraTotal[teamPosition][inningsPosition].compareTo("null")==0)
							extraTotal[teamPosition][inningsPosition] = "";
					}
					catch (Exception e)
					{
						extraTotal[teamPosition][inningsPosition] = "";
					}

					try
					{
						totalRuns[teamPosition][inningsPosition] = details.getString("total_runs");
						if(totalRuns[teamPosition][inningsPosition].compareTo("null")==0)
							totalRuns[teamPosition][inningsPosition] = "";
					}
					catch (Exception e)
					{
						totalRuns[teamPosition][inningsPosition] = "";
					}

					// Batsmen and bowlers share one try. If a bowler key is missing, the batting
					// rows already stored stay in place, but availableInnings is not increased for
					// that innings.
					try
					{
						JSONArray batsman = details.getJSONArray("batsmen");
						// Rows are allocated to the JSON array length. An empty batsmen array
						// gives a zero-length table, which displayData treats as "not started".
						battingCardValues[teamPosition][inningsPosition] = new String[batsman.length()][];

						for(int j=0;j<batsman.length();j++)
						{
							JSONObject batsmanDetails = batsman.getJSONObject(j);
							
							String[] batsmandetail ={
									"playerImage",
									"player",
									"out_text",
									"runs",
									"balls",
									"fours",
									"sixes",
									"strike_rate"
							};
							
							battingCardValues[teamPosition][inningsPosition][j] = new String[batsmandetail.length];
							
							for(int k=0;k<batsmandetail.length;k++)
							{
								// getString throws on any missing key, which ends this innings'
								// parsing in the catch below.
								battingCardValues[teamPosition][inningsPosition][j][k] = batsmanDetails.getString(batsmandetail[k]);
							}
						}
						
						JSONArray bowler = details.getJSONArray("bowlers");
						bowlingCardValues[teamPosition][inningsPosition] = new String[bowler.length()][];

						for(int j=0;j<bowler.length();j++)
						{
							JSONObject bowlerDetails = bowler.getJSONObject(j);

							String[] bowlerdetail ={
									"playerImage",
									"player",
									"overs",
									"maidens",
									"bowling_runs",
									"wickets",
									"economy"
							};

							bowlingCardValues[teamPosition][inningsPosition][j] = new String[bowlerdetail.length];

							for(int k=0;k<bowlerdetail.length;k++)
							{
								bowlingCardValues[teamPosition][inningsPosition][j][k] = bowlerDetails.getString(bowlerdetail[k]);
							}
						}

						// Reached only after every batsman and bowler field has been read.
						availableInnings++;
					}
					catch (Exception e) 
					{
						// Only Test matches record which innings failed. The tab handlers compare
						// this against availableInnings.
						try
						{
							if(isTest)
								unAvailableInnings = i+1;
							e.printStackTrace();
						}
						catch (Exception E1)
						{
							isDisplayable = false;
							E1.printStackTrace();
							break;
						}
					}
				}
				catch (Exception e)
				{
					try
					{
						if(isTest)
							unAvailableInnings = i+1;
						e.printStackTrace();
					}
					catch (Exception E1)
					{
						isDisplayable = false;
						E1.printStackTrace();
						break;
					}
				}

				// Alternating here, after the try blocks, means that a failed innings still moves
				// the next one to the other team.
				try
				{
					if(teamPosition == 0)
						teamPosition = 1;
					else
						teamPosition = 0;
				}
				catch (Exception e) 
				{
					isDisplayable = false;
					e.printStackTrace();
					break;
				}
			}
		}
		catch (Exception E)
		{
			isDisplayable = false;
			E.printStackTrace();
		}
	}
	
	/**
	 * Draws the slot [viewingTeamPosition][viewingInningsPosition]. It colours the tabs, sets the
	 * DNB and FOW text, and adds the batting rows, the extras and total rows, and the bowling
	 * rows. It expects updateData to have cleared the old rows first, and only adds rows when the
	 * first batsman has a non-empty image key.
	 */
	private void displayData()
	{
		// Innings tab colours come from Constants, and the team tab colours below are fixed hex
		// values.
		if(viewingInningsPosition == 0)
		{
			txtTestInnings1.setTextColor(Color.parseColor(Constants.textActive));
			txtTestInnings2.setTextColor(Color.parseColor(Constants.textInActive));
			txtTestInnings1.setBackgroundColor(Color.parseColor(Constants.backGroundActive));
			txtTestInnings2.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
		}
		else
		{
			txtTestInnings1.setTextColor(Color.parseColor(Constants.textInActive));
			txtTestInnings2.setTextColor(Color.parseColor(Constants.textActive));
			txtTestInnings1.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
			txtTestInnings2.setBackgroundColor(Color.parseColor(Constants.backGroundActive));
		}
		
		if(viewingTeamPosition == 1)
		{
			txtTeam1Name.setTextColor(Color.parseColor("#707070"));
			txtTeam2Name.setTextColor(Color.parseColor("#000000"));
			team1Select.setBackgroundColor(Color.parseColor("#FFFFFF"));
			team2Select.setBackgroundColor(Color.parseColor("#000000"));
		}
		else
		{
			txtTeam1Name.setTextColor(Color.parseColor("#000000"));
			txtTeam2Name.setTextColor(Color.parseColor("#707070"));
			team1Select.setBackgroundColor(Color.parseColor("#000000"));
			team2Select.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		
		// With only two innings parsed, neither team has a second innings, so that tab is hidden
		// whatever team is selected.
		if(availableInnings == 2)
		{
			txtTestInnings2.setVisibility(View.GONE);
		}
		
		// The label depends on state. It reads "To Bat" while this slot is the innings in progress
		// and "Did Not Bat" otherwise. It becomes "Playing XI" when the batting card is empty.
		if(dnbValues[viewingTeamPosition][viewingInningsPosition] != null)
		{
			if(dnbValues[viewingTeamPosition][viewingInningsPosition].compareTo("") != 0)
				txtDnb.setVisibility(View.VISIBLE);
			else
				txtDnb.setVisibility(View.GONE);
		
			// The padding values go through pxtodptoPX. On a density 2.0 screen, 20 becomes 20 px
			// and 8 becomes 8 px.
			if(currentInningsPosition ==viewingInningsPosition && currentTeamPosition ==viewingTeamPosition)
			{
				txtDnb.setText("To Bat : \n\t\t\t"+dnbValues[viewingTeamPosition][viewingInningsPosition]);
				txtDnb.setPadding((int)pxtodptoPX(20), (int)pxtodptoPX(8), (int)pxtodptoPX(8), (int)pxtodptoPX(8));
			}
			else
			{
				txtDnb.setText("Did Not Bat : \n\t\t\t"+dnbValues[viewingTeamPosition][viewingInningsPosition]);
				txtDnb.setPadding((int)pxtodptoPX(20), (int)pxtodptoPX(8), (int)pxtodptoPX(8), (int)pxtodptoPX(8));
			}
		
			// A missing or empty batting list, or a missing or empty image key in the first row, is
			// treated as "not started". The text then becomes the Playing XI, and the cards and
			// fall of wickets are hidden.
			if(battingCardValues[viewingTeamPosition][viewingInningsPosition] != null
					&& battingCardValues[viewingTeamPosition][viewingInningsPosition].length != 0
					&& battingCardValues[viewingTeamPosition][viewingInningsPosition][0][0] != null
					&& battingCardValues[viewingTeamPosition][viewingInningsPosition][0][0].compareTo("") != 0)
			{
				txtFow.setVisibility(View.VISIBLE);
				battingCardLayout.setVisibility(View.VISIBLE);
				bowlingCardLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				txtDnb.setText("Playing XI : \n\t\t\t"+dnbValues[viewingTeamPosition][viewingInningsPosition]);
				txtDnb.setPadding((int)pxtodptoPX(20), (int)pxtodptoPX(8), (int)pxtodptoPX(8), (int)pxtodptoPX(8));
				
				txtFow.setVisibility(View.GONE);
				battingCardLayout.setVisibility(View.GONE);
				bowlingCardLayout.setVisibility(View.GONE);
			}
		}
		else
			txtDnb.setVisibility(View.GONE);
		
		// This block runs after the batting check, so it sets the final visibility of the
		// fall-of-wickets text.
		if(fowValue[viewingTeamPosition][viewingInningsPosition] != null)
		{
			if(fowValue[viewingTeamPosition][viewingInningsPosition].compareTo("")!=0)
			{
				txtFow.setVisibility(View.VISIBLE);
				txtFow.setText("Fall of Wickets : \n\t\t\t"+fowValue[viewingTeamPosition][viewingInningsPosition]);
				txtFow.setPadding((int)pxtodptoPX(20), (int)pxtodptoPX(8), (int)pxtodptoPX(8), (int)pxtodptoPX(8));
			}
			else
				txtFow.setVisibility(View.GONE);
		}
		else
			txtFow.setVisibility(View.GONE);

		// This runs the same check as above, so rows are built only when the cards were made
		// visible.
		if(battingCardValues[viewingTeamPosition][viewingInningsPosition] != null)
		{
			if(battingCardValues[viewingTeamPosition][viewingInningsPosition].length != 0)
			{
				if(battingCardValues[viewingTeamPosition][viewingInningsPosition][0][0] != null
						&& battingCardValues[viewingTeamPosition][viewingInningsPosition][0][0].compareTo("")!=0)
				{
					// One params object is shared by every row. The 1-pixel side and bottom
					// margins leave thin gaps between the white rows.
					TableLayout.LayoutParams tableRowParams =
							new TableLayout.LayoutParams
							( 
									TableLayout.LayoutParams.WRAP_CONTENT,
									TableLayout.LayoutParams.WRAP_CONTENT
							);

					int leftMargin=1;
					int topMargin=0;
					int rightMargin=1;
					int bottomMargin=1;

					tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

					// At density 3.0, 100 becomes 50 × 3 = 150 px for each player image.
					int width = (int) pxtodptoPX(100);
					int height = (int) pxtodptoPX(100);

					ViewGroup.LayoutParams imageSize = new ViewGroup.LayoutParams(width,height);

					// Each row has an image and a stacked name and dismissal, followed by one text
					// column for each entry from index 3 on.
					for(int i=0;i<battingCardValues[viewingTeamPosition][viewingInningsPosition].length;i++)
					{
						TableRow newRow = new TableRow(this);

						LinearLayout playerNameImage= new LinearLayout(this);
						playerNameImage.setOrientation(LinearLayout.HORIZONTAL);

						ImageView batsmenImage = new ImageView(this);
						
						Bitmap bitmap;
						// On a cache miss, the default batsman drawable is shown first and
						// LoadPlayerImage is given the view to load into. A null key leaves the
						// image empty.
						if(battingCardValues[viewingTeamPosition][viewingInningsPosition][i][0] != null)
						{
							bitmap = Constants.getPlayerFromCache(battingCardValues[viewingTeamPosition][viewingInningsPosition][i][0]);

							if(bitmap != null)
								batsmenImage.setImageBitmap(bitmap);
							else
							{
								batsmenImage.setImageResource(R.drawable.img_player_default_batsman);
								new LoadPlayerImage(batsmenImage, battingCardValues[viewingTeamPosition][viewingInningsPosition][i][0]);
							}
						}
						batsmenImage.setPadding(8, 0, 0, 0);
						batsmenImage.setLayoutParams(imageSize);
						playerNameImage.addView(batsmenImage);
						
						LinearLayout playerName= new LinearLayout(this);
						playerName.setOrientation(LinearLayout.VERTICAL);
						
						TextView name = new TextView(this);
						int nameLength = battingCardValues[viewingTeamPosition][viewingInningsPosition][i][1].length();

						// Names over 20 characters are cut to 18 plus "..", and dismissal text
						// over 25 is cut to 23 plus "..". Both results stay within those limits.
						if(nameLength > 20)
						{
							String batsmenName = battingCardValues[viewingTeamPosition][viewingInningsPosition][i][1].substring(0,18);
							name.setText(batsmenName + "..");
						}
						else
							name.setText(battingCardValues[viewingTeamPosition][viewingInningsPosition][i][1]);
						
						name.setTextColor(Color.parseColor("#000000"));
						name.setPadding(5, 0, 0, 0);
						name.setTextSize(12f);
						
						TextView how = new TextView(this);
						int howLength = battingCardValues[viewingTeamPosition][viewingInningsPosition][i][2].length();

						if(howLength > 25)
						{
							String batsmenHow = battingCardValues[viewingTeamPosition][viewingInningsPosition][i][2].substring(0,23);
							how.setText(batsmenHow + "..");
						}
						else
							how.setText(battingCardValues[viewingTeamPosition][viewingInningsPosition][i][2]);
						
						how.setTextColor(Color.parseColor("#606060"));
						how.setPadding(5, 0, 0, 0);
						how.setTextSize(10f);
						
						playerName.addView(name);
						playerName.addView(how);
						
						playerNameImage.setGravity(Gravity.CENTER_VERTICAL);
						playerNameImage.addView(playerName);
						
						newRow.addView(playerNameImage);

						// Columns 3 to 7 are runs, balls, fours, sixes and strike rate, in the
						// order read by parseData.
						for(int j=3;j<battingCardValues[viewingTeamPosition][viewingInningsPosition][i].length;j++)
						{
							TextView details = new TextView(this);
							details.setText(battingCardValues[viewingTeamPosition][viewingInningsPosition][i][j]);
							details.setTextColor(Color.parseColor("#000000"));
							details.setTextSize(12f);
							details.setGravity(Gravity.CENTER);
							newRow.addView(details);
						}

						newRow.setGravity(Gravity.CENTER_VERTICAL);
						newRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
						newRow.setPadding(0, 10, 0, 10);
						newRow.setLayoutParams(tableRowParams);
						battingCardLayout.addView(newRow);
					}

					// The extras and total rows come after all batsmen and fill only the first two
					// columns.
					TableRow extrasRow = new TableRow(this);

					TextView extraTitle = new TextView(this);

					if(extrasTxt[viewingTeamPosition][viewingInningsPosition] != null)
					{
						if(extrasTxt[viewingTeamPosition][viewingInningsPosition].compareTo("null")!=0)
							extraTitle.setText("Extras " + (extrasTxt[viewingTeamPosition][viewingInningsPosition]));
						else
							extraTitle.setText("Extras ");
					}
					else
						extraTitle.setText("Extras ");
					extraTitle.setTextColor(Color.parseColor("#000000"));
					extraTitle.setTextSize(12f);
					extraTitle.setPadding(8, 0, 0, 0);
					
					// This local TextView shadows the extraTotal field, so the string is read
					// through this.extraTotal. The total row uses this.totalRuns the same way.
					TextView extraTotal = new TextView(this);
					extraTotal.setText(this.extraTotal[viewingTeamPosition][viewingInningsPosition]);
					extraTotal.setTextColor(Color.parseColor("#000000"));
					extraTotal.setTextSize(12f);
					extraTotal.setGravity(Gravity.CENTER);
					extraTotal.setPadding(8, 0, 0, 0);
					
					extrasRow.addView(extraTitle);
					extrasRow.addView(extraTotal);
					
					extrasRow.setGravity(Gravity.CENTER_VERTICAL);
					extrasRow.setBackgroundColor(Color.parseColor("#FFFFFF"));

					extrasRow.setLayoutParams(tableRowParams);
					battingCardLayout.addView(extrasRow);

					TableRow totalRow = new TableRow(this);

					TextView total = new TextView(this);
					total.setText("Total ");
					total.setTextColor(Color.parseColor("#000000"));
					total.setTextSize(12f);
					total.setPadding(8, 0, 0, 0);
					
					TextView totalRuns = new TextView(this);
					totalRuns.setText(this.totalRuns[viewingTeamPosition][viewingInningsPosition]);
					totalRuns.setTextColor(Color.parseColor("#000000"));
					totalRuns.setTextSize(12f);
					totalRuns.setGravity(Gravity.CENTER);
					totalRuns.setPadding(8, 0, 0, 0);

					totalRow.addView(total);
					totalRow.addView(totalRuns);
					
					totalRow.setGravity(Gravity.CENTER_VERTICAL);
					totalRow.setBackgroundColor(Color.parseColor("#FFFFFF"));

					totalRow.setLayoutParams(tableRowParams);
					battingCardLayout.addView(totalRow);

					// An innings whose bowlers were not read has no bowling rows.
					for(int i=0;bowlingCardValues[viewingTeamPosition][viewingInningsPosition] != null && i<bowlingCardValues[viewingTeamPosition][viewingInningsPosition].length;i++)
					{
						TableRow newRow = new TableRow(this);

						LinearLayout playerNameImage= new LinearLayout(this);
						playerNameImage.setOrientation(LinearLayout.HORIZONTAL);

						ImageView bowlerImage = new ImageView(this);
						
						Bitmap bitmap;
						// Bowlers use their own default drawable on a cache miss.
						if(bowlingCardValues[viewingTeamPosition][viewingInningsPosition][i][0] != null)
						{
							bitmap = Constants.getPlayerFromCache(bowlingCardValues[viewingTeamPosition][viewingInningsPosition][i][0]);

							if(bitmap != null)
								bowlerImage.setImageBitmap(bitmap);
							else
							{
								bowlerImage.setImageResource(R.drawable.img_player_default_bowler);
								new LoadPlayerImage(bowlerImage, bowlingCardValues[viewingTeamPosition][viewingInningsPosition][i][0]);
							}
						}
						bowlerImage.setPadding(8, 0, 0, 0);
						bowlerImage.setLayoutParams(imageSize);
						playerNameImage.addView(bowlerImage);
						
						TextView name = new TextView(this);
						int nameLength = bowlingCardValues[viewingTeamPosition][viewingInningsPosition][i][1].length();

						// Bowler names are cut harder because the row has no dismissal line: over
						// 14 characters they become 12 plus "..".
						if(nameLength > 14)
						{
							String bowlerName = bowlingCardValues[viewingTeamPosition][viewingInningsPosition][i][1].substring(0,12);
							name.setText(bowlerName + "..");
						}
						else
							name.setText(bowlingCardValues[viewingTeamPosition][viewingInningsPosition][i][1]);
						
						name.setTextColor(Color.parseColor("#000000"));
						name.setPadding(5, 0, 0, 0);
						name.setTextSize(12f);

						playerNameImage.addView(name);
						playerNameImage.setGravity(Gravity.CENTER_VERTICAL);
						
						newRow.addView(playerNameImage);

						// Columns 2 to 6 are overs, maidens, runs, wickets and economy.
						for(int j=2;j<bowlingCardValues[viewingTeamPosition][viewingInningsPosition][i].length;j++)
						{
							TextView details = new TextView(this);
							details.setText(bowlingCardValues[viewingTeamPosition][viewingInningsPosition][i][j]);
							details.setTextColor(Color.parseColor("#000000"));
							details.setGravity(Gravity.CENTER);
							details.setTextSize(12f);
							newRow.addView(details);
						}

						newRow.setGravity(Gravity.CENTER_VERTICAL);
						newRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
						newRow.setLayoutParams(tableRowParams);
						bowlingCardLayout.addView(newRow);
					}	
				}
			}
		}
	}
	
	/**
	 * Every redraw goes through here. This covers the first load and every tab click, so rows are
	 * never added twice.
	 */
	private void updateData()
	{
		// Keep the header row (index 0) of each table and drop the rest
		int i = 1;
		// Removing index 1 moves the next row down into that index, so i never changes. The loop
		// ends when only the header row is left.
		while (i < battingCardLayout.getChildCount()) 
		{
			battingCardLayout.removeViewAt(i);
		}
		
		i = 1;
		while (i < bowlingCardLayout.getChildCount()) 
		{
			bowlingCardLayout.removeViewAt(i);
		}

		displayData();
	}

	// Halves the value and scales it by the screen density
	float pxtodptoPX(float initpx)
	{
		// For example, 20 becomes 10 dp, and at density 2.0 that is 20 px.
		float dp = initpx/(2.0f);
		float dpi = getResources().getDisplayMetrics().density;
		float px = dp * dpi;
		return px;
	}

	/**
	 * Sponsor refresh and any fetch still running stop here. A cancelled task skips onPostExecute,
	 * so views are not updated after the pause.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		isPause = true;
		isCreate = false;
		sponsorAPI.stopAutoRefreshCall();
		
		// cancel(true) can interrupt the background request. doInBackground then catches the
		// IOException and sets isProceed to false.
		if(getFullScorecard != null)
			getFullScorecard.cancel(true);
	}
	
	/**
	 * Creates a new SponsorAPI on every resume and runs it. On the first resume it replaces the
	 * instance built in onCreate.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		try
		{
			if(Constants.isAdmob.compareTo("0")== 0)
			{
				adView.setVisibility(View.VISIBLE);
				adViewStand.setVisibility(View.GONE);
				sponsorAPI = new SponsorAPI(null, adView, imgSponsor,false);
			}
			
			if(Constants.isAdmob.compareTo("1")== 0)
			{
				adViewStand.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);
				sponsorAPI = new SponsorAPI(adViewStand, null, imgSponsor,false);
			}
		}
		catch(Exception e)
		{
			adView.setVisibility(View.VISIBLE);
			adViewStand.setVisibility(View.GONE);
			sponsorAPI = new SponsorAPI(null, adView, imgSponsor,false);
			e.printStackTrace();
		}
		sponsorAPI.execute();

		// An AsyncTask can run only once, so each refetch needs a new task. On the first resume
		// the onCreate task is already running.
		if(!isCreate)
		{
			getFullScorecard = new GetFullScorecard();
			getFullScorecard.execute();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); 
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	/**
	 * Fetches the scorecard through JsonResponse and leaves the text in responseString.
	 * onPostExecute runs on the UI thread and either shows the cards or one of two error messages.
	 */
	private class GetFullScorecard extends AsyncTask<Void, Void, Void> 
	{
		@Override
		protected Void doInBackground(Void... paramArrays)
		{
			// With no connection, nothing is requested and the network error message is shown.
			if(Constants.haveNetworkConnection())
			{
				// Spaces in the URL, for example in matchId, become %20.
				String stringUrl = (Constants.URL+"getFullScorecardNew?accessKey="+Constants.accessKey+"&matchId="+matchId).replace(" ", "%20");
				System.out.println("stringUrl "+(Constants.URL+"getFullScorecardNew?matchId="+matchId).replace(" ", "%20"));

				try 
				{
					// Any IOException counts as unreachable. Other exceptions are not caught here.
					responseString = new JsonResponse().getResponseText(stringUrl,Constants.GET);
				} 
				catch (IOException E)
				{
					isProceed = false;
					E.printStackTrace();
				}
			}
			else
			{
				isProceed = false; // no network connection available
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);

			// isProceed covers network failures. isReachable covers an empty body, bad JSON or a
			// code other than "1". Both lead to the same server message.
			if(isProceed)
			{
				if (responseString != null && responseString.compareTo("") != 0) 
				{
					try 
					{
						JSONObject response = new JSONObject(responseString);

						// Only code "1" gives a usable values object. Anything else keeps the
						// previous values, which are left unused.
						if (response.getString("code").compareTo("1") == 0) 
						{
							values = response.getJSONObject("values");
						}
						else 
						{
							isReachable = false;
						}
					} 
					catch (Exception E) 
					{
						isReachable = false;
						E.printStackTrace();
					}
				} 
				else 
				{
					isReachable = false;
				}
				
				if(isReachable)
				{
					parseData();

					// A response that parses but has no complete innings shows "not available" and
					// not the network error.
					if(!isDisplayable || availableInnings == 0)
					{
						errorLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.GONE);
						errorTxt.setText("Scorecard \n is \n not available");
						imgLoader.clearAnimation();
						loader.setVisibility(View.GONE);
					}
					else
					{
						errorLayout.setVisibility(View.GONE);
						contentLayout.setVisibility(View.VISIBLE);
						updateData();
						imgLoader.clearAnimation();
						loader.setVisibility(View.GONE);
					}
				}
				else
				{
					errorLayout.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
					errorTxt.setText("Unable to reach our server please check the internet connection");
					imgLoader.clearAnimation();
					loader.setVisibility(View.GONE);
				}
			}
			else
			{
				errorLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				errorTxt.setText("Unable to reach our server please check the internet connection");
				imgLoader.clearAnimation();
				loader.setVisibility(View.GONE);
			}
		}

		/**
		 * Runs on the UI thread before doInBackground and starts the spinning loader.
		 */
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Resets the flags for this run, so a failure from a previous fetch does not block
			// this one.
			isProceed = isReachable = isDisplayable = true;
			loader.setVisibility(View.VISIBLE);
			imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		}
	}
}
