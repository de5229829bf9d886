/*
 * Lists tournaments from a web service in live, upcoming and recent groups, and on a tap loads one
 * tournament's details into fixtures, results, points and teams tabs. updateTournamentList runs
 * TournamentListAPICall. Its onPostExecute stores the three group arrays and passes the live one
 * through checkTournamentList to a TournamentListAdapter, whose rows carry their tournament id in
 * their content description. A row tap copies that id to tournamentVersionId and runs
 * TournamentDetailAPICall, which stores the reply's values object and calls setTournamentValues;
 * that method picks the starting tab and runs DisplayTournament to draw it. The request tasks
 * share the isProceed and isReachable flags, reset in each onPreExecute, and the static
 * tabPosition decides which tab DisplayTournament draws.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.syledor.libs.CirclePageIndicator;
import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.JsonResponse;
import com.syledor.utilities.LoadTeamImage;
import com.syledor.utilities.SponsorAPI;
import com.syledor.utilities.UserDB;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import com.viewpagerindicator.TabPageIndicator;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class TournamentActivity extends FragmentActivity {

	LayoutInflater inflater;
	TextView txtHeader;
	RelativeLayout tournamentListLayout;
	ToggleButton selectTournament;
	RelativeLayout tournamentDetailsLayout;
	RelativeLayout fixtureLayout;
	RelativeLayout resultLayout;
	RelativeLayout teamslayout;
	RelativeLayout pointsLayout;
	TextView txtNoFixtures;
	TextView txtNoResults;
	ListView fixtureList;
	ListView resultList;
	ListView tournamentList;
	RelativeLayout hideLayout;
	TextView txtFixture;
	TextView txtResult;
	TextView txtPoint;
	TextView txtNoPoints;
	TextView txtNoTeams;
	TextView txtTeam;
	LinearLayout pagerLayout;
	RelativeLayout menuInflate;
	/**
	 * Written by GridAdapter.getView for each row it builds, so it holds the name of the last team
	 * row drawn, or empty when that row's name was JSON null.
	 */
	String teamName;
	TextView txtErrorMessage;
	RelativeLayout loader;
	ImageView imgLoader;
	AnimFunctions AnimFunctions;
	MenuLayout menuClickLayout;
	ImageView imgMainMenu;
	ImageView imgAboutUs;
	ImageView imgMenuClose;
	ImageView menuClick;
	
	int tournamentCount;
	/**
	 * The values object of the last successful details reply; setTournamentValues reads fixtures,
	 * results, points and tournamentTeams from it.
	 */
	JSONObject values;
	JSONArray responseFixtures;
	JSONArray responseResults;
	JSONObject responsePoints;
	JSONArray responseTeams;
	/**
	 * Sent as standardType in the list request: "1" while the toggle is checked, "2" when it is
	 * not; starts as "1".
	 */
	String tournamentType = "1";
	
	Boolean isPause = false;
	/**
	 * isProceed goes false when there is no network or the request throws IOException, and the
	 * task then finishes the activity. isReachable goes false when the reply is empty, malformed
	 * or its code is not "1", which only shows toasts. Both are reset in each request task's
	 * onPreExecute.
	 */
	Boolean isProceed = true;
	/**
	 * True from onCreate until onPause sets it false; onResume restores the list or details
	 * visibility only when it is false.
	 */
	Boolean isCreate = true;
	Boolean isReachable = true;
	Boolean isAvailable = true;
	/**
	 * isFixtures, isResults and isTeams record whether the details reply had any entries;
	 * setTournamentValues sets them and the matching tab reads them when drawn.
	 */
	Boolean isFixtures = true;
	Boolean isResults = true;
	Boolean isPoints = true;
	Boolean isTeams = true;

	/**
	 * 0 fixtures, 1 results, 2 points, 3 teams. Being static, the value is shared by every
	 * instance of the activity and kept between them.
	 */
	public static int tabPosition = 0;
	
	/**
	 * The tournamentList arrays from the live, upcoming and recent parts of the list reply; null
	 * until the first reply with code "1" is parsed.
	 */
	JSONArray liveArray;
	JSONArray upcomingArray;
	JSONArray recentArray;
	TextView txtLiveMatch;
	TextView txtUpcoming;
	TextView txtRecent;
	
	RelativeLayout menuLayout;

	/**
	 * Static, so it refers to the menu container of the most recently created instance;
	 * onBackPressed closes it before anything else.
	 */
	public static RelativeLayout menuInflateLayout;

	JSONArray response;
	JSONArray tournamentListValues;

	TournamentListAPICall tournamentListAPICall;
	TournamentListAdapter tournamentListAdapter;
	
	/**
	 * Raw reply text written on the background thread by the details and list requests, then
	 * parsed in their onPostExecute on the UI thread.
	 */
	String responseString;
	String tournamentResponseString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isCreate = true;
		// requestWindowFeature must be called before content is added, so it comes before
		// setContentView; the flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_tournament);
		
		// Set before the database and the toasts use it; the toasts shown after requests use this
		// application context.
		Constants.applicationContext = getApplicationContext();
		
		UserDB userDB = new UserDB(Constants.applicationContext);
		// A failed restore is printed and the screen carries on without it.
		try{
			userDB.restore();
		}
		catch(Exception E){
			System.out.println("DB Error " + E);
		}
		
		AnimFunctions=new AnimFunctions();
		
		adView = (AdView) findViewById(R.id.adView);
		imgSponsor = (ImageView) findViewById(R.id.sponsor_image);
		adViewStand = (BannerStandard) findViewById(R.id.startAppStandardBanner);
		
		// Constants.isAdmob picks the banner: "0" shows the AdView, "1" the BannerStandard. The
		// other view is hidden and SponsorAPI gets null in its place, with the sponsor image
		// passed either way.
		if(Constants.isAdmob.compareTo("0") == 0){
			adView.setVisibility(View.VISIBLE);
			adViewStand.setVisibility(View.GONE);
			sponsorAPI = new SponsorAPI(null, adView, imgSponsor,false);
			
		}
		
		if(Constants.isAdmob.compareTo("1") == 0){
			adViewStand.setVisibility(View.VISIBLE);
			adView.setVisibility(View.GONE);
			sponsorAPI = new SponsorAPI(adViewStand, null, imgSponsor,false);
			
		}
		
		txtHeader = (TextView) findViewById(R.id.txt_header);
		tournamentListLayout = (RelativeLayout) findViewById(R.id.tournament_list_layout);
		tournamentDetailsLayout = (RelativeLayout) findViewById(R.id.tournament_details_layout);
		fixtureLayout = (RelativeLayout) findViewById(R.id.fixture_layout);
		resultLayout = (RelativeLayout) findViewById(R.id.result_layout);
		teamslayout = (RelativeLayout) findViewById(R.id.teams_layout);
		pointsLayout = (RelativeLayout) findViewById(R.id.points_layout);
		txtNoFixtures = (TextView) findViewById(R.id.txt_no_fixtures);
		txtNoResults = (TextView) findViewById(R.id.txt_no_results);
		txtNoPoints = (TextView) findViewById(R.id.txt_no_points);
		txtNoTeams = (TextView) findViewById(R.id.txt_no_teams);
		fixtureList = (ListView) findViewById(R.id.fixture_listview);
		resultList = (ListView) findViewById(R.id.result_listview);
		pagerLayout = (LinearLayout) findViewById(R.id.pager_layout);
		inflater = LayoutInflater.from(this);
		tournamentDetailsLayout.setVisibility(View.GONE);
		selectTournament = (ToggleButton) findViewById(R.id.select_tournament);
		selectTournament.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Checked sends "1" and unchecked sends "2" as standardType; both reload the whole
				// list.
				if(selectTournament.isChecked())
				{
					tournamentType = "1";
					isCreate = true;
					updateTournamentList();
					
				}
				else
				{
					tournamentType = "2";
					isCreate = true;
					updateTournamentList();
					
				}
				
				
			}
		});
		
		tournamentList = (ListView)findViewById(R.id.tournaments_list);
		tournamentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				
				// The content description holds the tournament_id set by TournamentListAdapter,
				// and it becomes tournamentVersionId for the details request.
				if(view.getContentDescription() != null){
					tournamentVersionId=view.getContentDescription().toString();
				}
				
				TextView tournamentName = (TextView) view.findViewById(R.id.txt_tournament_name);
				
				try{
					// Names longer than 26 characters show their first 24 plus "..." without
					// upper-casing, so a 30 character name shows 24 characters and the dots;
					// shorter names are shown upper-cased.
					if(tournamentName.getText().toString().length()>26)
					{
						String strTournamentName=tournamentName.getText().toString().substring(0, 24);
						txtHeader.setText(strTournamentName+"...");
					}
					else{
						txtHeader.setText(tournamentName.getText().toString().toUpperCase());
					}
					
				}
				catch(Exception e)
				{
					txtHeader.setText(tournamentName.getText().toString().toUpperCase());
				}
				
				// Details are requested before the list and toggle are hidden; the details layout
				// itself appears only when DisplayTournament has drawn a tab.
				fetchTournamentDetails();
				tournamentListLayout.setVisibility(View.GONE);
				selectTournament.setVisibility(View.GONE);
			}
			
		});

		txtFixture = (TextView) findViewById(R.id.txt_fixtures);
		txtFixture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A tab tap redraws only when it changes tabPosition; DisplayTournament reads the
				// new value when it runs.
				if(tabPosition != 0){
					tabPosition = 0;
					new DisplayTournament().execute();
				}
			}
		});
		txtResult = (TextView) findViewById(R.id.txt_results);
		txtResult.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tabPosition != 1){
					tabPosition = 1;
					new DisplayTournament().execute();
				}
			}
		});
		txtPoint = (TextView) findViewById(R.id.txt_points);
		txtPoint.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tabPosition != 2){
					tabPosition = 2;
					new DisplayTournament().execute();
				}
			}
		});
		txtTeam = (TextView) findViewById(R.id.txt_teams);
		txtTeam.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tabPosition != 3){
					tabPosition = 3;
					new DisplayTournament().execute();
				}
			}
		});

		txtErrorMessage=(TextView) findViewById(R.id.error_message_text);
		loader=(RelativeLayout)findViewById(R.id.loader);
		imgLoader=(ImageView)findViewById(R.id.img_loader);
		loader.setVisibility(View.VISIBLE);
		// The loader spins from start-up until checkTournamentList or a tab draw hides it.
		imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		
		// MenuLayout is added into menu_inflate, which starts hidden; the menu icon shows it
		// together with MenuLayout's static menu and background layouts.
		menuClickLayout=new MenuLayout(this, 6);
		imgMainMenu = (ImageView) findViewById(R.id.img_menu);
		menuInflateLayout = (RelativeLayout) findViewById(R.id.menu_inflate);
		menuInflateLayout.addView(menuClickLayout);
		menuInflateLayout.setVisibility(View.GONE);
		imgMainMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuInflateLayout.setVisibility(View.VISIBLE);
				MenuLayout.menuLayout.setVisibility(View.VISIBLE);
				MenuLayout.menuBgLayout.setVisibility(View.VISIBLE);
			}
		});
		
		
		// Starts the list request. Its onPostExecute is posted to this same UI thread, so it
		// cannot run before onCreate returns, and the group tab views found below exist when it
		// sets their colours.
		updateTournamentList();
		txtLiveMatch=(TextView)findViewById(R.id.txt_live_match);
		txtLiveMatch.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				// Before the list reply the array is null and checkTournamentList does nothing,
				// but the tab colours still change. The chosen group gets a dark background and
				// white text, the other two white with black text.
				checkTournamentList(liveArray);
				txtLiveMatch.setBackgroundColor(Color.parseColor("#494949"));
				txtLiveMatch.setTextColor(Color.parseColor("#ffffff"));
				
				txtUpcoming.setBackgroundColor(Color.parseColor("#ffffff"));
				txtUpcoming.setTextColor(Color.parseColor("#000000"));
				
				txtRecent.setBackgroundColor(Color.parseColor("#ffffff"));
				txtRecent.setTextColor(Color.parseColor("#000000"));
				
				
				
			}
			
		});

		txtUpcoming=(TextView)findViewById(R.id.txt_upcoming_match);
		txtUpcoming.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				checkTournamentList(upcomingArray);
				
				txtUpcoming.setBackgroundColor(Color.parseColor("#494949"));
				txtUpcoming.setTextColor(Color.parseColor("#ffffff"));
				
				txtLiveMatch.setBackgroundColor(Color.parseColor("#ffffff"));
				txtLiveMatch.setTextColor(Color.parseColor("#000000"));
				
				txtRecent.setBackgroundColor(Color.parseColor("#ffffff"));
				txtRecent.setTextColor(Color.parseColor("#000000"));
			}
			
		});

		txtRecent=(TextView)findViewById(R.id.txt_recent_match);
		txtRecent.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				checkTournamentList(recentArray);
				
				txtRecent.setBackgroundColor(Color.parseColor("#494949"));
				txtRecent.setTextColor(Color.parseColor("#ffffff"));
				
				txtLiveMatch.setBackgroundColor(Color.parseColor("#ffffff"));
				txtLiveMatch.setTextColor(Color.parseColor("#000000"));
				
				txtUpcoming.setBackgroundColor(Color.parseColor("#ffffff"));
				txtUpcoming.setTextColor(Color.parseColor("#000000"));
			}
			
		});

		tournamentList = (ListView)findViewById(R.id.tournaments_list);
		// Same steps as the handler above, with the shortened name also printed to standard
		// output.
		tournamentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				
				if(view.getContentDescription() != null){
					tournamentVersionId=view.getContentDescription().toString();
				}
				
				TextView tournamentName = (TextView) view.findViewById(R.id.txt_tournament_name);
				
				try{
					if(tournamentName.getText().toString().length()>26)
					{
						String strTournamentName=tournamentName.getText().toString().substring(0, 24);
						txtHeader.setText(strTournamentName+"...");
						
						System.out.println("strTournamentName ====== > "+strTournamentName);
					}
					else{
						txtHeader.setText(tournamentName.getText().toString().toUpperCase());
					}
					
				}
				catch(Exception e)
				{
					txtHeader.setText(tournamentName.getText().toString().toUpperCase());
				}
				
				fetchTournamentDetails();
				tournamentListLayout.setVisibility(View.GONE);
				selectTournament.setVisibility(View.GONE);
			}
			
		});
	
	}
	public void updateTournamentList()
	{
		tournamentListAPICall = new TournamentListAPICall();
		tournamentListAPICall.execute();
		
	}

	/**
	 * An empty array hides the list and shows the error text; either way the loader is stopped.
	 * Before a list has loaded there is no array, and nothing changes.
	 */
	private void checkTournamentList(JSONArray values)
	{
		if(values == null) return;
		System.out.println("values.length() "+values.length());
		if(values.length() == 0){
			isAvailable = false;
		}
		else{
			isAvailable = true;
		}
		
		if(isAvailable){
			tournamentList.setVisibility(View.VISIBLE);
			populateTournamentList(values);
			imgLoader.clearAnimation();
			loader.setVisibility(View.GONE);
			txtErrorMessage.setVisibility(View.GONE);
		}
		else{
			tournamentList.setVisibility(View.GONE);
			imgLoader.clearAnimation();
			loader.setVisibility(View.GONE);
			txtErrorMessage.setVisibility(View.VISIBLE);
		}
	}
	
	private void populateTournamentList(JSONArray values)
	{
		// A new adapter is built on each call, so switching groups replaces the rows instead of
		// adding to them.
		tournamentListAdapter = new TournamentListAdapter(values);
		tournamentList.setAdapter(tournamentListAdapter);
		tournamentListAdapter.notifyDataSetChanged();
	}

	TournamentDetailAPICall tournamentDetailAPICall;
	public void fetchTournamentDetails()
	{
		
		tournamentDetailAPICall=new TournamentDetailAPICall();
		tournamentDetailAPICall.execute();
		
	}

	/**
	 * Reads the four parts of values; a missing key or wrong type throws, clears isReachable and
	 * shows the toasts instead of drawing a tab.
	 */
	public void setTournamentValues(){
		try{
			
			// Shared static state in Constants is set to "T" before any tab is drawn.
			Constants.monthSeries = "T";
			
			responseFixtures = values.getJSONArray("fixtures");
			responseResults = values.getJSONArray("results");
			responsePoints = values.getJSONObject("points");
			responseTeams = values.getJSONArray("tournamentTeams");
			
			// With no fixtures the fixture tab is hidden and drawing starts on results
			// (tabPosition 1); otherwise it starts on fixtures. The results and teams tabs stay
			// visible either way and show their empty text when they have no entries.
			if(responseFixtures.length() == 0){
				isFixtures = false;
				tabPosition = 1;
				txtFixture.setVisibility(View.GONE);
			}
			else{
				isFixtures = true;
				tabPosition = 0;
				txtFixture.setVisibility(View.VISIBLE);
			}

			if(responseResults.length() == 0){
				isResults = false;
			}
			else{
				isResults = true;
			}

			// The points tab is shown only when the points object has at least one group.
			JSONArray groups = responsePoints.getJSONArray("groups");
			if(groups.length() == 0){
				txtPoint.setVisibility(View.GONE);
			}
			else{
				txtPoint.setVisibility(View.VISIBLE);
			}
			if(responseTeams.length() == 0){
				isTeams = false;
			}
			else{
				isTeams = true;
			}
		}
		catch(Exception E){
			E.printStackTrace();
			isReachable = false;
		}
		// isReachable is true on entry, because TournamentDetailAPICall calls this method only in
		// that case, so only an exception above leads to the toasts.
		if(isReachable){
			new DisplayTournament().execute();
		}
		else{
			
			Toast.makeText(Constants.applicationContext, Constants.unableToReach, Toast.LENGTH_LONG).show();
			Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
		}
		
	}


	/**
	 * Has no background work: onPreExecute shows the loader, and onPostExecute, on the UI thread,
	 * draws the tab chosen by tabPosition and hides the loader again.
	 */
	private class DisplayTournament extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			return null;
			
		}

		@Override
		protected void onPreExecute() {
			
			loader.setVisibility(View.VISIBLE);
			imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		}

		@Override
		protected void onPostExecute(Void result) {
			
			// The chosen tab takes the active colours from Constants and the other three take the
			// inactive ones.
			if(tabPosition == 0){
				txtFixture.setTextColor(Color.parseColor(Constants.textActive));
				txtFixture.setBackgroundColor(Color.parseColor(Constants.backGroundActive));
				txtResult.setTextColor(Color.parseColor(Constants.textInActive));
				txtResult.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				txtPoint.setTextColor(Color.parseColor(Constants.textInActive));
				txtPoint.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				txtTeam.setTextColor(Color.parseColor(Constants.textInActive));
				txtTeam.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				
				fixtureLayout.setVisibility(View.VISIBLE);
				resultLayout.setVisibility(View.GONE);
				pointsLayout.setVisibility(View.GONE);
				teamslayout.setVisibility(View.GONE);
				// With isReachable false the toasts replace the list, though the layout switch
				// above has already happened.
				if(isReachable){
					populateFixturesList();
				}
				else{
					Toast.makeText(Constants.applicationContext, Constants.unableToReach, Toast.LENGTH_LONG).show();
					Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				}
			}
			else if(tabPosition == 1){
				txtFixture.setTextColor(Color.parseColor(Constants.textInActive));
				txtFixture.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				txtResult.setTextColor(Color.parseColor(Constants.textActive));
				txtResult.setBackgroundColor(Color.parseColor(Constants.backGroundActive));
				txtPoint.setTextColor(Color.parseColor(Constants.textInActive));
				txtPoint.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				txtTeam.setTextColor(Color.parseColor(Constants.textInActive));
				txtTeam.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				
				fixtureLayout.setVisibility(View.VISIBLE);
				resultLayout.setVisibility(View.GONE);
				pointsLayout.setVisibility(View.GONE);
				teamslayout.setVisibility(View.GONE);
				if(isReachable){
					populateResultList();
				}
				else{
					Toast.makeText(Constants.applicationContext, Constants.unableToReach, Toast.LENGTH_LONG).show();
					Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				}
			}
			else if(tabPosition == 2){
				
				// The points pager is built before the colours change and is rebuilt from
				// responsePoints on each visit to this tab.
				populatePoints();
				txtFixture.setTextColor(Color.parseColor(Constants.textInActive));
				txtFixture.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				txtResult.setTextColor(Color.parseColor(Constants.textInActive));
				txtResult.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				txtPoint.setTextColor(Color.parseColor(Constants.textActive));
				txtPoint.setBackgroundColor(Color.parseColor(Constants.backGroundActive));
				txtTeam.setTextColor(Color.parseColor(Constants.textInActive));
				txtTeam.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				
				fixtureLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.GONE);
				pointsLayout.setVisibility(View.VISIBLE);
				teamslayout.setVisibility(View.GONE);
			}
			else if(tabPosition == 3){
				// The pager is built even with no teams, giving zero pages, and the message is
				// shown with it.
				if(isTeams){
					txtNoTeams.setVisibility(View.GONE);
					populateTeams();
				}
				else{
					populateTeams();
					txtNoTeams.setVisibility(View.VISIBLE);
					txtNoTeams.setText("Teams will be updated soon");
				}
				txtFixture.setTextColor(Color.parseColor(Constants.textInActive));
				txtFixture.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				txtResult.setTextColor(Color.parseColor(Constants.textInActive));
				txtResult.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				txtPoint.setTextColor(Color.parseColor(Constants.textInActive));
				txtPoint.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				txtTeam.setTextColor(Color.parseColor(Constants.textActive));
				txtTeam.setBackgroundColor(Color.parseColor(Constants.backGroundActive));
				fixtureLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.GONE);
				pointsLayout.setVisibility(View.GONE);
				teamslayout.setVisibility(View.VISIBLE);
			}
			imgLoader.clearAnimation();
			loader.setVisibility(View.GONE);
			// The details layout is made visible after every tab draw; this is where it first
			// appears after a row tap.
			tournamentDetailsLayout.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Sets Constants.fixtureResult to "F" before building the adapter over responseFixtures; with
	 * no fixtures the list is hidden and the message is shown instead.
	 */
	private void populateFixturesList(){
		if(isFixtures){
			Constants.fixtureResult = "F";
			fixtureList.setVisibility(View.VISIBLE);
			txtNoFixtures.setVisibility(View.GONE);
			FixtureListAdapter fixtureListAdapter = new FixtureListAdapter(TournamentActivity.this, responseFixtures);
			fixtureList.setAdapter(fixtureListAdapter);
			fixtureListAdapter.notifyDataSetChanged();
		}
		else{
			fixtureList.setVisibility(View.GONE);
			txtNoFixtures.setVisibility(View.VISIBLE);
			txtNoFixtures.setText("No fixtures available");
		}
	}

	/**
	 * Same as populateFixturesList but over responseResults, with Constants.fixtureResult set to
	 * "R" and its own empty text.
	 */
	private void populateResultList(){
		if(isResults){
			Constants.fixtureResult = "R";
			fixtureList.setVisibility(View.VISIBLE);
			txtNoFixtures.setVisibility(View.GONE);
			FixtureListAdapter fixtureListAdapter = new FixtureListAdapter(TournamentActivity.this, responseResults);
			fixtureList.setAdapter(fixtureListAdapter);
			fixtureListAdapter.notifyDataSetChanged();
		}
		else{
			fixtureList.setVisibility(View.GONE);
			txtNoFixtures.setVisibility(View.VISIBLE);
			txtNoFixtures.setText("No results available");
		}
	}

	/**
	 * Each call builds a new PointsTabChangeAdapter over responsePoints, links the tab indicator
	 * to the pager and returns to the first page.
	 */
	private void populatePoints() {
			ViewPager pager = (ViewPager)findViewById(R.id.pager);
			TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator_points);

			PointsTabChangeAdapter adapter = new PointsTabChangeAdapter(getSupportFragmentManager(), TournamentActivity.this, responsePoints);
			pager.setAdapter(adapter);
			indicator.setViewPager(pager);

			indicator.setVisibility(View.VISIBLE);

			indicator.notifyDataSetChanged();
			pager.setCurrentItem(0);
			adapter.notifyDataSetChanged();
	}

	/**
	 * Any exception while wiring the pager is printed and the teams tab is left as it was. The dot
	 * indicator is hidden when there are no teams.
	 */
	private void populateTeams() {

		final ViewPager pager = (ViewPager) findViewById(R.id.pager_teams);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_teams);
		
		try {

			TeamsAdapter adapter = new TeamsAdapter();
			pager.setAdapter(adapter);
			indicator.setViewPager(pager);
			indicator.setVisibility(View.VISIBLE);
			indicator.notifyDataSetChanged();
			pager.setCurrentItem(0);
			adapter.notifyDataSetChanged();

			if(!isTeams){
				indicator.setVisibility(View.GONE);
			}
			else{
				indicator.setVisibility(View.VISIBLE);
			}
		}
		catch(Exception E){
			E.printStackTrace();
		}
	}

	/**
	 * One page per entry of responseTeams; each entry is a group with a name and a teams array
	 * shown in a grid.
	 */
	public class TeamsAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return responseTeams.length();
			
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so a page and its key are the same
			// object.
			return arg0 == arg1;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View inflateGroupLayout = inflater.inflate(R.layout.teams_layout, null, false);
			try{
				JSONObject groupValue = responseTeams.getJSONObject(position);
				TextView txtGroupName = (TextView) inflateGroupLayout.findViewById(R.id.txt_group_name);
				// org.json's getString turns a JSON null into the text "null", so that text is
				// shown as an empty name; the same check recurs for each text field below.
				if(groupValue.getString("group_name").compareTo("null") == 0){
					txtGroupName.setText("");
				}
				else{
					txtGroupName.setText(groupValue.getString("group_name").toUpperCase());
				}
				GridView gridTeam = (GridView) inflateGroupLayout.findViewById(R.id.grid_team);
				// A missing teams array throws into the catch below, and the page is still added
				// to the pager without a grid.
				GridAdapter gridAdapter = new GridAdapter(groupValue.getJSONArray("teams"));
				gridTeam.setAdapter(gridAdapter);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			((ViewPager) container).addView(inflateGroupLayout);
			return inflateGroupLayout;
		}


	}

	/**
	 * Lays out the teams of one group. Every call inflates a new row and ignores convertView, so
	 * no row views are reused.
	 */
	private class GridAdapter extends BaseAdapter{
		
		JSONArray value;
		
		public GridAdapter(JSONArray values){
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v;
			
			// Rows alternate layouts: positions 0, 2, 4 use the even layout and 1, 3, 5 the odd
			// one.
			if(position % 2 == 0){
				v = getLayoutInflater().inflate(R.layout.teams_even_layout, null,false);
			}
			else{
				v = getLayoutInflater().inflate(R.layout.teams_odd_layout, null,false);
			}
			ViewHolder holder=new ViewHolder();
			
			holder.teamLayout = (RelativeLayout) v.findViewById(R.id.team_layout);
			holder.txtTeamName = (TextView) v.findViewById(R.id.txt_team_name);
			holder.txtTeamCountry = (TextView) v.findViewById(R.id.txt_team_country);
			holder.txtCaptainName = (TextView) v.findViewById(R.id.txt_captain_name);
			holder.txtCoachName = (TextView) v.findViewById(R.id.txt_coach_name);
			holder.txtBest = (TextView) v.findViewById(R.id.txt_best);
			holder.txtQualifier = (TextView) v.findViewById(R.id.txt_qualifier);
			holder.imgTeam = (ImageView) v.findViewById(R.id.img_team);

			try{
				JSONObject teamValues = value.getJSONObject(position);
				// The row position is kept in the content description so the click handler can find the team
				if(teamValues.getString("team_id").compareTo("null") != 0){
					v.setContentDescription(position + "");
				}
				else{
					v.setContentDescription("Qualifier");
				}
				if(teamValues.getString("team_name").compareTo("null") == 0){
					teamName = "";
				}
				else{
					teamName = teamValues.getString("team_name");
				}
				// Names over 14 characters show their first 12 plus "..", so "ABCDEFGHIJKLMNO" (15
				// characters) becomes "ABCDEFGHIJKL..".
				if(teamName.length() > 14){
					String teamNames = teamName.substring(0, 12);
					holder.txtTeamName.setText(teamNames.toUpperCase() + "..");
				}
				else{
					holder.txtTeamName.setText(teamName.toUpperCase());
				}
			
				// The logo is found in three steps: a resource named img_ plus the lower-cased
				// name, where 0 and -1 both count as not found; then a cached bitmap for the name;
				// then the default flag, with a LoadTeamImage created for the view, name and a
				// non-empty teamUrl.
				int teamRes=Constants.getResID("img_" + teamName.toLowerCase());
				
				if(teamRes != 0 && teamRes != -1)
				{
					holder.imgTeam.setImageResource(teamRes);
				}
				else
				{
					Bitmap bitmap=Constants.getPlayerFromCache(teamName);
					if(bitmap != null)
					{
						holder.imgTeam.setImageBitmap(bitmap);	
					}
					else{
						
						holder.imgTeam.setImageResource(R.drawable.img_default_flag);
						try{
							if(teamValues.getString("teamUrl")!=null && teamValues.getString("teamUrl").compareTo("")!=0)
							{
								new LoadTeamImage(holder.imgTeam, teamName, teamValues.getString("teamUrl"));
								
							}
						}
						catch(Exception e){
							e.printStackTrace();
						}					
					}
				}
				
				if(teamValues.getString("team_represent").compareTo("null") == 0){
					holder.txtTeamCountry.setText("");
				}
				else{
					holder.txtTeamCountry.setText(teamValues.getString("team_represent"));
				}
				if(teamValues.getString("team_captain").compareTo("null") == 0){
					holder.txtCaptainName.setText("");
				}
				else{
					holder.txtCaptainName.setText(teamValues.getString("team_captain"));
				}
				if(teamValues.getString("team_coach").compareTo("null") == 0){
					holder.txtCoachName.setText("");
				}
				else{
					holder.txtCoachName.setText(teamValues.getString("team_coach"));
				}
				if(teamValues.getString("team_best").compareTo("null") == 0){
					holder.txtBest.setText("");
				}
				else{
					holder.txtBest.setText(teamValues.getString("team_best"));
				}
				
				// Teams with an id get a click listener that opens TeamActivity. Rows without one
				// hide the team layout, keeping its space, and show the qualifier text instead.
				if(teamValues.getString("team_id").compareTo("null") != 0){
					
					holder.teamLayout.setVisibility(View.VISIBLE);
					holder.txtQualifier.setVisibility(View.GONE);
					
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							Bundle b = new Bundle();
							
							// Only rows with an id get this listener, so the description here is a
							// position number, never "Qualifier"; the team is read again from this
							// grid's array at click time.
							int position = Integer.parseInt(v.getContentDescription().toString()); 
							
							try {
								JSONObject teamValues = value.getJSONObject(position);
								// TeamActivity receives teamId, teamName and the tournament id the
								// details were loaded for.
								b.putString("teamId", teamValues.getString("team_id"));
								b.putString("teamName", teamValues.getString("team_name"));
								b.putString("tournamentVerId", tournamentVersionId);
								Intent squad = new Intent(TournamentActivity.this, TeamActivity.class);
								squad.putExtras(b);
								startActivity(squad);
							} 
							catch (Exception E) {
								E.printStackTrace();
							}
						}
					});					
				}
				else{
					holder.teamLayout.setVisibility(View.INVISIBLE);
					holder.txtQualifier.setVisibility(View.VISIBLE);
					
					if(teamValues.getString("qualifier").compareTo("null") == 0){
						holder.txtQualifier.setText("");
					}
					else{
						holder.txtQualifier.setText(teamValues.getString("qualifier"));
					}
				}
			}
			catch(Exception E){
				E.printStackTrace();
			}
			v.setTag(holder);
			return v;	
		}
		
		public class ViewHolder{
			
			public RelativeLayout teamLayout;
			public TextView txtTeamName;
			public ImageView imgTeam;
			public TextView txtTeamCountry;
			public TextView txtCaptainName;
			public TextView txtCoachName;
			public TextView txtBest;
			public TextView txtQualifier;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics tracking starts and stops with the activity's visible lifetime.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {
		// Back first closes the open menu, then returns from details to the list, and only leaves
		// the activity when neither is showing.
		if(tournamentDetailsLayout.getVisibility() == View.GONE && menuInflateLayout.getVisibility() == View.GONE){
			super.onBackPressed();
		}
		else if(tournamentDetailsLayout.getVisibility() == View.VISIBLE)
		{
			if(menuInflateLayout.getVisibility() == View.VISIBLE)
			{
				menuInflateLayout.setVisibility(View.GONE);
			}
			else{
			txtHeader.setText("TOURNAMENTS");
			selectTournament.setVisibility(View.VISIBLE);
			tournamentListLayout.setVisibility(View.VISIBLE);
			tournamentDetailsLayout.setVisibility(View.GONE);
			}
			
		}
		else if(menuInflateLayout.getVisibility() == View.VISIBLE){
			menuInflateLayout.setVisibility(View.GONE);
		}
		else{
			super.onBackPressed();
		}
	}
	
	/**
	 * Both banners are in the layout; onCreate and onResume show one and hide the other.
	 */
	AdView adView;
	BannerStandard adViewStand;
	ImageView imgSponsor;
	SponsorAPI sponsorAPI;
	/**
	 * Set from the tapped row's content description, which holds tournament_id; used in the
	 * details URL and passed on to TeamActivity.
	 */
	String tournamentVersionId;
	
	@Override
	protected void onPause() {
		super.onPause();
		isCreate = false;
		isPause = true;
		// Cancelling with true stops onPostExecute from running, so a finished request does not
		// touch the paused screen. Only a request still running is cancelled; onResume starts it
		// again.
		sponsorAPI.stopAutoRefreshCall();
		if(tournamentListAPICall!=null && tournamentListAPICall.getStatus() != AsyncTask.Status.FINISHED){
			tournamentListAPICall.cancel(true);
		}
		if(tournamentDetailAPICall!=null && tournamentDetailAPICall.getStatus() != AsyncTask.Status.FINISHED)
		{
			tournamentDetailAPICall.cancel(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
		// sponsorAPI is null only when onCreate matched neither "0" nor "1", and then no banner is
		// set up here either.
		if(sponsorAPI != null){
			try{
				
				if(Constants.isAdmob.compareTo("0") == 0){
					adView.setVisibility(View.VISIBLE);
					adViewStand.setVisibility(View.GONE);
					sponsorAPI = new SponsorAPI(null, adView, imgSponsor,false);
					
				}
				
				if(Constants.isAdmob.compareTo("1") == 0){
					adViewStand.setVisibility(View.VISIBLE);
					adView.setVisibility(View.GONE);
					sponsorAPI = new SponsorAPI(adViewStand, null, imgSponsor,false);
					
				}
			}
			catch(Exception e){
				
				// If choosing the banner throws, the AdView is used.
				adView.setVisibility(View.VISIBLE);
				adViewStand.setVisibility(View.GONE);
				sponsorAPI = new SponsorAPI(null, adView, imgSponsor,false);
				e.printStackTrace();
				
			}
			sponsorAPI.execute();
			
		}
		// Marks the tournaments entry of the menu as pressed on each resume.
		menuClickLayout.imgMenuTournaments.setPressed(true);
		// A request cancelled in onPause starts again; the details' request keeps the list hidden.
		if(tournamentListAPICall.isCancelled()){
			updateTournamentList();
		}
		if(tournamentDetailAPICall != null && tournamentDetailAPICall.isCancelled()){
			fetchTournamentDetails();
		}
		// Else isCreate is false only after a pause, so this restores whichever of the list or
		// details was showing.
		else if(isCreate != true){
			if(tournamentDetailsLayout.getVisibility() == View.GONE){
				tournamentListLayout.setVisibility(View.VISIBLE);
				selectTournament.setVisibility(View.VISIBLE);
			}
			else{
				tournamentDetailsLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Rows for one group of tournaments: name, date range and up to two team logos. Each call
	 * inflates a new row, whose content description carries tournament_id for the item click
	 * handler.
	 */
	class TournamentListAdapter extends BaseAdapter{

		JSONArray tournamentListValues;
		
		public TournamentListAdapter(JSONArray values)
		{
			tournamentListValues=values;
		}
		
		@Override
		public int getCount() {
			// A null array counts as zero rows.
			return tournamentListValues != null ? tournamentListValues.length() : 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			
			String[] startDate, endDate; 
			String tournamentDate, strTeam1Name, strTeam2Name;
			
			View view = getLayoutInflater().inflate(R.layout.tournament_filter_row, null,false);
			TextView txtTournamentName = (TextView) view.findViewById(R.id.txt_tournament_name);
			TextView txtTournamentDate = (TextView) view.findViewById(R.id.txt_tournament_date);
			ImageView imgTeam1 = (ImageView) view.findViewById(R.id.img_team1);
			ImageView imgTeam2 = (ImageView) view.findViewById(R.id.img_team2);
			
			try{
				
				JSONObject tournamentValues=tournamentListValues.getJSONObject(position);
				view.setContentDescription(tournamentValues.getString("tournament_id"));
				if(tournamentValues.getString("tournament_name").compareTo("null") == 0){
					txtTournamentName.setText("");
				}
				else{
					txtTournamentName.setText(tournamentValues.getString("tournament_name").toUpperCase());
				}
				try{
					// Both dates go through Constants.getDateTime with 1 and are split on spaces.
					// Three tokens are read from each, and fewer tokens throw into the catch,
					// which leaves the date blank.
					startDate = Constants.getDateTime(tournamentValues.getString("tournament_start_date"), 1).split(" ");
					endDate  = Constants.getDateTime(tournamentValues.getString("tournament_end_date"), 1).split(" ");
					// Tokens are compared to shorten the range: all three equal gives one date;
					// equal token 1 gives "s0 - e0 s1 s2"; else equal token 2 gives "s0 s1 - e0 e1
					// s2"; otherwise both dates are shown in full. E.g. start "a b c" and end "d b
					// c" give "a - d b c".
					if(startDate[0].compareTo(endDate[0]) == 0 && startDate[1].compareTo(endDate[1]) == 0 && startDate[2].compareTo(endDate[2]) == 0){
						tournamentDate = startDate[0] + " " + startDate[1] + " " + startDate[2];
					}
					else{
						
						if(startDate[1].compareTo(endDate[1])==0){
							tournamentDate = startDate[0] + " - " + endDate[0] + " " + startDate[1] + " " + startDate[2]; 
							
						}
						else if(startDate[2].compareTo(endDate[2]) == 0){
							tournamentDate = startDate[0] + " " + startDate[1] + " - " + endDate[0] + " " + endDate[1] + " " + startDate[2];	
						}
						else{
							tournamentDate = startDate[0] + " " + startDate[1] + " " + startDate[2]  + " - " + endDate[0] + " " + endDate[1] + " " + endDate[2];
						}
					}
				}
				catch(Exception E){
					tournamentDate = "";
					E.printStackTrace();
				}
				txtTournamentDate.setText(tournamentDate);
				// TEAM LOGO
				if(tournamentValues.getString("tournament_team1_name").compareTo("null") == 0){
					strTeam1Name = "";
				}
				else{
					strTeam1Name = tournamentValues.getString("tournament_team1_name").toUpperCase();
				}
				if(tournamentValues.getString("tournament_team2_name").compareTo("null") == 0 ){
					strTeam2Name = "";
				}
				else{
					strTeam2Name = tournamentValues.getString("tournament_team2_name").toUpperCase();
				}
				
				int team1res=Constants.getResID("img_" + strTeam1Name.toLowerCase());
				// Same lookup chain as the teams grid, with the tournament flag as fallback; here
				// a teamUrl of "null" text also skips the download.
				if(team1res != 0 && team1res != -1)
				{
					imgTeam1.setImageResource(team1res);
				}
				else{
					Bitmap bitmap=Constants.getPlayerFromCache(strTeam1Name);
					if(bitmap!=null)
					{
						imgTeam1.setImageBitmap(bitmap);
					}else{
						imgTeam1.setImageResource(R.drawable.img_flag_tournament);
						try{
							if(tournamentValues.getString("teamUrl")!=null&&tournamentValues.getString("teamUrl").compareTo("null")!=0&&tournamentValues.getString("teamUrl").compareTo("")!=0)
							{
								new LoadTeamImage(imgTeam1, strTeam1Name, tournamentValues.getString("teamUrl"));
							}
						}
						catch(Exception e){
							e.printStackTrace();
						}					
					}
				}
				// The second logo is hidden when teamUrl is empty or "null" or there is no second
				// team name. A missing teamUrl key throws here into the outer catch, leaving the
				// rest of the row as inflated.
				if(tournamentValues.getString("teamUrl").compareTo("") == 0 || tournamentValues.getString("teamUrl").compareTo("null") == 0 || strTeam2Name.compareTo("") == 0){
					imgTeam2.setVisibility(View.GONE);
				}
				else{
					imgTeam2.setVisibility(View.VISIBLE);
					int team2res=Constants.getResID("img_" + strTeam2Name.toLowerCase());
					if(team2res != 0 && team2res != -1)
					{
						imgTeam2.setImageResource(team2res);
					}
					else{
						Bitmap bitmap=Constants.getPlayerFromCache(strTeam2Name);
						if(bitmap!=null)
						{
							imgTeam2.setImageBitmap(bitmap);
						}else{
							imgTeam2.setImageResource(R.drawable.img_flag_tournament);
							try{
								if(tournamentValues.getString("teamUrl")!=null&&tournamentValues.getString("teamUrl").compareTo("")!=0)
								{
									new LoadTeamImage(imgTeam2, strTeam2Name, tournamentValues.getString("teamUrl"));
								}
							}
							catch(Exception e){
								e.printStackTrace();
							}					
						}
					}
				}
			}
			catch(Exception E){
				E.printStackTrace();
			}
			return view;
		}
		
	}
	
	/**
	 * Fetches the tournament list for tournamentType; the network call runs in doInBackground and
	 * all parsing and view work happens in onPostExecute.
	 */
	public class TournamentListAPICall extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			
			if(Constants.haveNetworkConnection()){
				// Setting up the url string
				String stringUrl = Constants.URL + "getTournamentListNew?accessKey=" + Constants.accessKey + "&standardType=" + tournamentType;
				// Getting Response
				try {
					// An IOException is treated like having no network: isProceed goes false and
					// onPostExecute finishes the activity.
					tournamentResponseString = new JsonResponse().getResponseText(stringUrl, Constants.GET);
				} catch (IOException e) {
					isProceed = false;
					e.printStackTrace();
				}
			}
			else{
				isProceed = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if(isProceed){
				
				// A null or empty reply, a code other than "1" or any parse error clears
				// isReachable; the arrays from an earlier reply then stay in place and only the
				// toasts show.
				if(tournamentResponseString == null || tournamentResponseString.compareTo("") == 0){
					isReachable = false;
				}
				else{
					try {
						JSONObject response = new JSONObject(tournamentResponseString);
						if(response.getString("code").compareTo("1") == 0){
							JSONObject values = response.getJSONObject("values");
							JSONObject liveValues=values.getJSONObject("live");
							JSONObject UpcomingValues=values.getJSONObject("upcoming");
							JSONObject recentValues=values.getJSONObject("recent");
							
							liveArray=liveValues.getJSONArray("tournamentList");
							upcomingArray=UpcomingValues.getJSONArray("tournamentList");
							recentArray=recentValues.getJSONArray("tournamentList");
							
						}
						else{
							isReachable = false;
						}
					} catch (Exception E) {
						
						isReachable = false;
						E.printStackTrace();
					}
				}
				if(isReachable){
					// Each successful load opens on the live group with its tab highlighted,
					// whatever group was chosen before.
					checkTournamentList(liveArray);
					txtLiveMatch.setBackgroundColor(Color.parseColor("#494949"));
					txtLiveMatch.setTextColor(Color.parseColor("#ffffff"));
					
					txtUpcoming.setBackgroundColor(Color.parseColor("#ffffff"));
					txtUpcoming.setTextColor(Color.parseColor("#000000"));
					
					txtRecent.setBackgroundColor(Color.parseColor("#ffffff"));
					txtRecent.setTextColor(Color.parseColor("#000000"));
					
				}
				else{
					Toast.makeText(Constants.applicationContext, Constants.unableToReach, Toast.LENGTH_LONG).show();
					Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				
				}
				
			}
			else{
				Toast.makeText(Constants.applicationContext, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
				Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				// Without network, or after an IOException, the activity closes after the toasts.
				finish();
			}
			
		}

		@Override
		protected void onPreExecute() {
			// Both flags are reset before each request, so a failure from an earlier request does
			// not block this one.
			isProceed = isReachable = true;
			loader.setVisibility(View.VISIBLE);
			txtErrorMessage.setVisibility(View.GONE);
			imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		}
		
	}

	/**
	 * Fetches one tournament's details by tournamentVersionId and hands the reply's values object
	 * to setTournamentValues.
	 */
	private class TournamentDetailAPICall extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			if(Constants.haveNetworkConnection()){
				// Setting up the url string
				String stringUrl = Constants.URL + "getTournamentDetails?accessKey=" + Constants.accessKey + "&tournamentId=" + tournamentVersionId;
				// Only spaces in the URL are percent-encoded.
				stringUrl = stringUrl.replace(" ", "%20");
				// Getting Response
				try {
					responseString = new JsonResponse().getResponseText(stringUrl, Constants.GET);
				} catch (IOException e) {
					isProceed = false;
					e.printStackTrace();
				}
			}
			else{
				isProceed = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if(isProceed){
				
				// Same failure rules as the list request; on success the reply's values object
				// replaces the stored one before setTournamentValues runs.
				if(responseString == null || responseString.compareTo("") == 0){
					isReachable = false;
				}
				else{
					try {
						JSONObject response = new JSONObject(responseString);
						if(response.getString("code").compareTo("1") == 0){
							values = response.getJSONObject("values");
						}
						else{
							isReachable = false;
						}
					} catch (Exception E) {
						
						isReachable = false;
						E.printStackTrace();
					}
				}
				if(isReachable){
					setTournamentValues();
					// execute has already run DisplayTournament's onPreExecute, which showed the
					// loader, so these lines hide it again before that task draws the tab.
					imgLoader.clearAnimation();
					loader.setVisibility(View.GONE);
				}
				else{
					Toast.makeText(Constants.applicationContext, Constants.unableToReach, Toast.LENGTH_LONG).show();
					Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				
				}
			}
			else{
				Toast.makeText(Constants.applicationContext, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
				Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				finish();
			}
		}

		@Override
		protected void onPreExecute() {
			
			isProceed = isReachable = true;
			loader.setVisibility(View.VISIBLE);
			imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		}
		
		
	}
}
