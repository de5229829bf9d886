/*
 * Runs the main live-score screen. It fetches match data from Constants.URL on AsyncTask threads,
 * parses it into the static arrays held by Constants, and stores each ball update through UserDB.
 * It shows three tabs (live, next, recent), each backed by its own ViewPager and
 * CirclePageIndicator. Start-up and each return from pause run init to size the per-match arrays,
 * then NewLiveScoresAPICall; its live list reaches GetLiveScoreValues on the UI thread and its
 * result ends in matchTab. While live matches exist, two Handler timers keep the screen going:
 * updateScore starts a LiveScoresAPICall 20 seconds after each successful poll, and displayScore
 * makes displayCall re-read the database about every 16 seconds.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.JsonResponse;
import com.syledor.utilities.NSZMediaPlayer;
import com.syledor.utilities.SponsorAPI;
import com.syledor.utilities.UserDB;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends PagerActivity, from which this class inherits mPager, nextPager, recentPager, their
 * three indicators and the three adapter fields it assigns without declaring them.
 */
public class LiveStream extends PagerActivity {

	/**
	 * Index of the live page the user is on. It is static so it survives the adapter being
	 * rebuilt. onPageSelected writes it only while the live tab is selected, GetLiveScoreValues
	 * resets it to 0 when the live match count changes, and displayCall and onBackPressed read it.
	 */
	public static int currentPage = 0;
	/**
	 * isCreated is true from onCreate until the first onPause, so the onResume right after
	 * creation skips its restart path. isProceed is cleared when no network is found or the live
	 * id parsing in GetLiveScoreValues fails. The other isProceed flags are cleared when their
	 * part of a fetch fails and set back to true in onPreExecute. isStart is cleared at the end of
	 * each GetLiveScoreValues, and isReinit asks the next displayCall to rebuild the live adapter
	 * once.
	 */
	Boolean isPause = false, isProceed = true, isCreate = true, isCreated = false, isTest = false, isProceedLive = true,
			isProceedNextMatch = true, isProceedRecentResult = true, isStart = true, isCreateM = true,
			isMatchExist = false, isReinit = false;

	int diff;
	AnimFunctions AnimFunctions;
	ImageView imgMainMenu, imgUpdateLoader, imgAboutUs, imgLoader, imgSponsor, imgMenuClose;
	public static RelativeLayout menuInflateLayout;
	RelativeLayout loader;
	String responseString;
	JSONObject values;
	LinearLayout matchTabLayout;
	TextView txtLiveMatch, txtUpcoming, txtRecent, txtNoMatch, txtNoResult;
	RelativeLayout noNextMatchLayout;
	AdView adView;
	BannerStandard adViewStand;
	/**
	 * The current poll task and full-load task. They are kept so that onPause, onResume,
	 * onBackPressed and matchTab can cancel them.
	 */
	LiveScoresAPICall LiveScoresAPICall;
	NewLiveScoresAPICall NewLiveScoresAPICall;
	MenuLayout menuClickLayout;
	/**
	 * Page fragment for currentPage, fetched in onBackPressed to check whether its features view
	 * is open.
	 */
	LiveStreamLayout layout;
	UserDB userDB;
	/**
	 * Cursor from the latest UserDB call. It is reused by both reload loops and replaced for each
	 * match.
	 */
	Cursor data;
	boolean checkData;
	/**
	 * Scratch state for GetLiveScoreValues: the current match's update array, and its length,
	 * which is 0 when the key is missing.
	 */
	JSONArray ballByBallUpdateArray;
	JSONObject ballByBallUpdateArray1;
	int ballByBallUpdateArrayLength;
	/**
	 * Values handed to UserDB.addBallByBallDetails. They are filled by explicit position for each
	 * stored update.
	 */
	public ArrayList<String> ballByBallDetails = new ArrayList<String>();
	/**
	 * True after onCreate or a restart in onResume until the first GetLiveScoreValues ends. While
	 * it is true, only the newest update of each match is stored with 'N' and the earlier ones
	 * with 'D'.
	 */
	boolean isCreateFirst;
	/**
	 * delayUpdate drives the poll timer and displayHandler the redraw timer. The Runnable fields
	 * hold the last posted task so that onPause, onResume, onBackPressed and matchTab can remove
	 * it.
	 */
	Handler delayUpdate, displayHandler;
	Runnable updateRunnables, displayRunnables;

	/**
	 * Built for whichever banner Constants.isAdmob selects. onResume rebuilds it and calls
	 * execute; onPause calls stopAutoRefreshCall.
	 */
	SponsorAPI sponsorAPI;

	/**
	 * Short codes. 'lb', 'wd', 'nb' and 'b' are the same suffixes the current-over labels append
	 * for extras.
	 */
	String action[] = { "lb", "wd", "nb", "b", "w" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The onResume that follows creation sees this as true and skips its restart path; onPause
		// clears it.
		isCreated = true;
		isCreateFirst = true;
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_cricket_live_stream);
		// Stored statically so code without an Activity reference can reach resources, such as
		// pxtodptoPX and the toasts in NewLiveScoresAPICall.onPostExecute.
		Constants.applicationContext = getApplicationContext(); // Set App
																// Context

		AnimFunctions = new AnimFunctions();
		// The database is restored and then emptied on every create, so ball updates from an
		// earlier run never reach the screen. onResume does the same unless Constants.isFullPause
		// is set.
		userDB = new UserDB(this);
		userDB.restore(); // restore the data
		userDB.deleteTable(); // delete table for every start up

		// Both Handlers are created on the main thread, so the timer tasks they post run on the UI
		// thread, where they can touch views.
		delayUpdate = new Handler();
		displayHandler = new Handler();
		adView = (AdView) findViewById(R.id.adView);
		imgSponsor = (ImageView) findViewById(R.id.sponsor_image);
		adViewStand = (BannerStandard) findViewById(R.id.startAppStandardBanner);

		// Constants.isAdmob picks the banner: '0' shows the AdView and '1' the BannerStandard. Any
		// exception, such as isAdmob being null, falls back to the AdView. With any other value
		// neither branch runs.
		try {
			if (Constants.isAdmob.compareTo("0") == 0) {
				adView.setVisibility(View.VISIBLE);
				adViewStand.setVisibility(View.GONE);

				// The unused banner slot is passed as null. The first argument takes the
				// BannerStandard and the second the AdView.
				sponsorAPI = new SponsorAPI(null, adView, imgSponsor, false);
			}
			if (Constants.isAdmob.compareTo("1") == 0) {
				adViewStand.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);

				sponsorAPI = new SponsorAPI(adViewStand, null, imgSponsor, false);
			}
		} catch (Exception e) {
			adView.setVisibility(View.VISIBLE);
			adViewStand.setVisibility(View.GONE);

			sponsorAPI = new SponsorAPI(null, adView, imgSponsor, false);
			e.printStackTrace();
		}

		imgUpdateLoader = (ImageView) findViewById(R.id.img_update_loader);

		loader = (RelativeLayout) findViewById(R.id.loader);
		imgLoader = (ImageView) findViewById(R.id.img_loader);
		// The full-screen loader spins until the first load finishes. It is hidden by
		// NewLiveScoresAPICall.onPostExecute or by displayCall.
		loader.setVisibility(View.VISIBLE);
		imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));

		matchTabLayout = (LinearLayout) findViewById(R.id.match_tab);
		txtLiveMatch = (TextView) findViewById(R.id.txt_live_match);
		txtUpcoming = (TextView) findViewById(R.id.txt_upcoming_match);
		txtRecent = (TextView) findViewById(R.id.txt_recent_match);
		noNextMatchLayout = (RelativeLayout) findViewById(R.id.no_next_match);
		txtNoMatch = (TextView) findViewById(R.id.txt_next);
		txtNoResult = (TextView) findViewById(R.id.txt_result);

		// Only one pager and indicator pair is visible at a time. liveMatchClick, nextMatchClick
		// or recentMatchClick chooses it.
		mPager = (ViewPager) findViewById(R.id.pager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		recentPager = (ViewPager) findViewById(R.id.pager_recent);
		recentIndicator = (CirclePageIndicator) findViewById(R.id.indicator_recent);
		nextPager = (ViewPager) findViewById(R.id.pager_next);
		nextIndicator = (CirclePageIndicator) findViewById(R.id.indicator_next);

		// Set Textview Line Color
		txtLiveMatch.setBackgroundColor(Color.parseColor("#707070"));
		// The live tab starts highlighted with a grey background and white text. This matches
		// Constants.labelValue 1, which matchTab sets when it first draws live matches.
		txtLiveMatch.setTextColor(Color.WHITE);
		txtUpcoming.setBackgroundColor(Color.WHITE);
		txtUpcoming.setTextColor(Color.BLACK);
		txtRecent.setBackgroundColor(Color.WHITE);
		txtRecent.setTextColor(Color.BLACK);

		// Set Layout value's Gone
		noNextMatchLayout.setVisibility(View.GONE);
		txtNoMatch.setVisibility(View.GONE);
		txtNoResult.setVisibility(View.GONE);

		// Created here but executed only after init. That way the per-match arrays exist before
		// its result is parsed.
		NewLiveScoresAPICall = new NewLiveScoresAPICall();

		// init sizes every per-match array from Constants.totalLiveMatches. If it throws, the
		// count is forced to 0 so that later loops over matches do nothing.
		try {
			init();
		} catch (Exception e) {
			Constants.totalLiveMatches = 0;
			e.printStackTrace();
		}

		// Its results are applied on the UI thread, which is busy with onCreate until this method
		// returns. So the menu and click handlers below are already in place when the tabs are
		// drawn.
		NewLiveScoresAPICall.execute();

		// The menu view is added to menuInflateLayout once and then hidden. The menu button shows
		// it; onBackPressed and onResume hide it.
		menuClickLayout = new MenuLayout(this, 1);
		imgMainMenu = (ImageView) findViewById(R.id.img_menu);

		menuInflateLayout = (RelativeLayout) findViewById(R.id.menu_inflate);
		menuInflateLayout.addView(menuClickLayout);
		menuInflateLayout.setVisibility(View.GONE);

		imgMainMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The inner layouts that MenuLayout exposes statically are shown together with the
				// container, whatever state they were left in.
				MenuLayout.menuLayout.setVisibility(View.VISIBLE);
				MenuLayout.menuBgLayout.setVisibility(View.VISIBLE);

				menuInflateLayout.setVisibility(View.VISIBLE);

			}
		});

		imgAboutUs = (ImageView) findViewById(R.id.img_about_us);
		imgAboutUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens AboutActivity on top. This activity stays in the back stack and goes
				// through onPause, so returning runs the restart path in onResume.
				Intent next = new Intent(LiveStream.this, AboutActivity.class);
				startActivity(next);
			}
		});

	}

	/*
	 * AdapterCall for LiveStream
	 * 
	 * @Call displayCall()
	 */
	private void AdapterCall() {
		// Builds a new adapter on every call and publishes it through the static
		// LiveStreamLayout.adapter. displayCall calls this only when the adapter is null or
		// isReinit is set, and sets Constants.liveAdapterMatches just before.
		newLiveStreamAdapter = new NewLiveStreamAdapter(getSupportFragmentManager(), this);

		LiveStreamLayout.adapter = newLiveStreamAdapter;

		mPager.setAdapter(newLiveStreamAdapter);
		mIndicator.setViewPager(mPager);
		// Lets the indicator recount its dots for the new adapter.
		mIndicator.notifyDataSetChanged();

	}

	/*
	 * AdapterCall for NextMatch
	 * 
	 * @Call nextMatchClick()
	 */
	private void nextAdapterCall() {

		// Unlike AdapterCall, the next and recent adapters get the application context.
		// nextMatchClick sets Constants.NextAdapterMatches before each call, to 0 when there are
		// no matches, so the pager always gets an adapter.
		nextMatchAdapter = new NextMatchAdapter(getSupportFragmentManager(), getApplicationContext());

		NextMatchLayout.nextadapter = nextMatchAdapter;

		nextPager.setAdapter(nextMatchAdapter);
		nextIndicator.setViewPager(nextPager);
		nextIndicator.notifyDataSetChanged();

	}

	/*
	 * AdapterCall for Recent Result
	 * 
	 * @Call recentMatchClick()
	 */
	private void recentAdapterCall() {

		// recentMatchClick sets Constants.RecentAdapterMatches before each call, to 0 when there
		// are no results.
		recentResultAdapter = new RecentResultAdapter(getSupportFragmentManager(), getApplicationContext());

		RecentResultLayout.recentadapter = recentResultAdapter;

		recentPager.setAdapter(recentResultAdapter);
		recentIndicator.setViewPager(recentPager);
		recentIndicator.notifyDataSetChanged();

	}

	/*
	 * Method call to check LiveMatches Existance
	 * 
	 * Calls Method: LiveMatchClick, NextMatchClick
	 */
	private void matchTab() {

		// The live path is taken only when live matches exist and no live fetch or parse has
		// failed since the last onPreExecute. Otherwise polling stops and the next-match tab is
		// shown.
		if (Constants.totalLiveMatches != 0 && isProceedLive) {
			// Set Textview Line Color

			txtLiveMatch.setVisibility(View.VISIBLE);

			// Runs on first display, or after a full pause that kept the old adapter. labelValue
			// is set to 1 first because displayCall builds the pager only while it is 1. Clearing
			// isFullPause stops later calls from reloading.
			if (newLiveStreamAdapter == null || (Constants.isFullPause)) {
				Constants.labelValue = 1;
				displayCall();
				Constants.isFullPause = false;
			}

			// Schedules the first poll. Later polls are rescheduled from
			// LiveScoresAPICall.onPostExecute.
			updateScore();

			// Re-selects the live tab only if it is already the chosen one, so a user on the next
			// or recent tab is not moved.
			if (Constants.labelValue == 1) {
				liveMatchClick();
			}
			// setOnClickListener replaces any earlier listener, so repeated matchTab calls leave
			// one handler per tab. Clicking the tab that is already selected does nothing.
			txtLiveMatch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Constants.labelValue != 1) {
						liveMatchClick();
					}
				}
			});

		} else {
			// No live matches, or the live part of the fetch failed. The live tab is hidden, any
			// running poll is cancelled and both timers are removed, so no further live fetch or
			// redraw runs.
			txtLiveMatch.setVisibility(View.GONE);
			try {

				if (LiveScoresAPICall != null) {
					LiveScoresAPICall.cancel(true);
				}

				delayUpdate.removeCallbacks(updateRunnables);
				displayHandler.removeCallbacks(displayRunnables);
				imgUpdateLoader.setVisibility(View.GONE);
				imgUpdateLoader.clearAnimation();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Falls back to the next-match tab. That tab shows its own empty-state text when
			// nothing is upcoming.
			nextMatchClick();
		}

		txtUpcoming.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Constants.labelValue != 2) {
					nextMatchClick();
				}
			}
		});

		txtRecent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Constants.labelValue != 3) {
					recentMatchClick();
				}
			}
		});

	}

	/* Method call to initiate LiveMatch Event */
	public void liveMatchClick() {
		// Records the live tab in Constants.labelValue. displayCall, displayScore and
		// onPageSelected check this value before touching the live pager.
		Constants.labelValue = 1;
		txtLiveMatch.setBackgroundColor(Color.parseColor("#707070"));
		txtLiveMatch.setTextColor(Color.WHITE);

		txtUpcoming.setBackgroundColor(Color.WHITE);
		txtUpcoming.setTextColor(Color.BLACK);

		txtRecent.setBackgroundColor(Color.WHITE);
		txtRecent.setTextColor(Color.BLACK);

		// Shows only the live pager pair and hides the empty-state texts. It does not rebuild the
		// adapter; displayCall owns that.
		mPager.setVisibility(View.VISIBLE);
		((View) mIndicator).setVisibility(View.VISIBLE);

		nextPager.setVisibility(View.GONE);
		((View) nextIndicator).setVisibility(View.GONE);

		recentPager.setVisibility(View.GONE);
		((View) recentIndicator).setVisibility(View.GONE);

		noNextMatchLayout.setVisibility(View.GONE);
		txtNoMatch.setVisibility(View.GONE);
		txtNoResult.setVisibility(View.GONE);
	}

	/* Method call to initiate NextMatch Event */
	public void nextMatchClick() {
		// Each call rebuilds the next-match adapter from the Constants.strNext arrays filled by
		// the last NewLiveScoresAPICall.
		Constants.labelValue = 2;
		txtUpcoming.setBackgroundColor(Color.parseColor("#707070"));
		txtUpcoming.setTextColor(Color.WHITE);

		txtLiveMatch.setBackgroundColor(Color.WHITE);
		txtLiveMatch.setTextColor(Color.BLACK);

		txtRecent.setBackgroundColor(Color.WHITE);
		txtRecent.setTextColor(Color.BLACK);

		mPager.setVisibility(View.GONE);
		((View) mIndicator).setVisibility(View.GONE);

		recentPager.setVisibility(View.GONE);
		((View) recentIndicator).setVisibility(View.GONE);

		noNextMatchLayout.setVisibility(View.GONE);

		// The list counts as present only when the next-match parse succeeded and strNextTeam1Name
		// has entries. Its length is the page count: 3 entries give three pages and a visible
		// indicator, while 1 entry gives one page with the indicator hidden.
		if (isProceedNextMatch && Constants.strNextTeam1Name != null && Constants.strNextTeam1Name.length != 0) {
			nextPager.setVisibility(View.VISIBLE);
			if (Constants.strNextTeam1Name.length == 1) {
				((View) nextIndicator).setVisibility(View.GONE);
			} else {
				((View) nextIndicator).setVisibility(View.VISIBLE);
			}
			Constants.NextAdapterMatches = Constants.strNextTeam1Name.length;

			nextAdapterCall();

			txtNoResult.setVisibility(View.GONE);
		} else {
			// With nothing to show, the adapter is still rebuilt, with
			// Constants.NextAdapterMatches set to 0, and the shared empty layout shows the
			// no-next-match text.
			Constants.NextAdapterMatches = 0;
			nextAdapterCall();
			noNextMatchLayout.setVisibility(View.VISIBLE);
			txtNoMatch.setVisibility(View.VISIBLE);
			txtNoResult.setVisibility(View.GONE);
		}

	}

	/* Method call to initiate RecentMatch Event */
	public void recentMatchClick() {
		// Same pattern as nextMatchClick, keyed on isProceedRecentResult and strRecentTeam1Name.
		Constants.labelValue = 3;

		txtRecent.setBackgroundColor(Color.parseColor("#707070"));
		txtRecent.setTextColor(Color.WHITE);

		txtLiveMatch.setBackgroundColor(Color.WHITE);
		txtLiveMatch.setTextColor(Color.BLACK);

		txtUpcoming.setBackgroundColor(Color.WHITE);
		txtUpcoming.setTextColor(Color.BLACK);

		mPager.setVisibility(View.GONE);
		((View) mIndicator).setVisibility(View.GONE);

		nextPager.setVisibility(View.GONE);
		((View) nextIndicator).setVisibility(View.GONE);

		noNextMatchLayout.setVisibility(View.GONE);

		// noNextMatchLayout is shared by both tabs. Here txtNoResult is shown in it instead of
		// txtNoMatch.
		if (isProceedRecentResult && Constants.strRecentTeam1Name != null
				&& Constants.strRecentTeam1Name.length != 0) {
			recentPager.setVisibility(View.VISIBLE);
			if (Constants.strRecentTeam1Name.length == 1) {
				((View) recentIndicator).setVisibility(View.GONE);
			} else {
				((View) recentIndicator).setVisibility(View.VISIBLE);
			}
			Constants.RecentAdapterMatches = Constants.strRecentTeam1Name.length;

			recentAdapterCall();

			txtNoMatch.setVisibility(View.GONE);
		} else {
			Constants.RecentAdapterMatches = 0;
			recentAdapterCall();
			noNextMatchLayout.setVisibility(View.VISIBLE);
			txtNoMatch.setVisibility(View.GONE);
			txtNoResult.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs on the UI thread with the fetched liveScore array, in one of three cases. If the match
	 * count differs from Constants.totalLiveMatches and is not 0, the ids are rebuilt, init
	 * resizes every array and each match is reloaded from its last stored row. If the count is 0,
	 * the total is cleared and matchTab may hide the live tab. If the count is equal, the arrays
	 * keep their contents. Afterwards, each match's header fields are copied in and its new ball
	 * updates are written to UserDB.
	 */
	private void GetLiveScoreValues(JSONArray value) {

		int totalLiveValues = value.length();

		// Example: 2 matches stored and 3 received takes this branch; 3 stored and 3 received
		// skips it; 0 received goes to the else-if below.
		if ((totalLiveValues != Constants.totalLiveMatches) && totalLiveValues != 0) {
			try {

				Constants.totalLiveMatches = totalLiveValues;

				// The ids are filled before init because init reallocates the per-match arrays but
				// not liveMatchesIds.
				Constants.liveMatchesIds = new String[Constants.totalLiveMatches];

				int i;

				for (i = 0; i < Constants.totalLiveMatches; i++) {

					JSONObject liveMatch = value.getJSONObject(i);

					Constants.liveMatchesIds[i] = liveMatch.getString("matchId");

				}
				// isReinit makes the next displayCall rebuild the adapter for the new page count.
				// currentPage goes back to 0 because the old index may be past the new end.
				isReinit = true;
				currentPage = 0;
				init();

				try {
					for (i = 0; i < Constants.totalLiveMatches; i++) {

						// The row from retrieveValuesLast is read at its last position.
						// displayCall instead reads the first row from retrieveValues.
						data = userDB.retrieveValuesLast(Constants.liveMatchesIds[i]);

						if (data != null) {

							data.moveToLast();

							Constants.strLabel1Text[i] = data.getString(2);
							// A stored text of 'null' marks a missing value and becomes an empty
							// string. The same rule repeats for the text columns below.
							if (Constants.strLabel1Text[i].compareTo("null") == 0)
								Constants.strLabel1Text[i] = "";
							Constants.strLabel2Text[i] = data.getString(3);
							if (Constants.strLabel2Text[i].compareTo("null") == 0)
								Constants.strLabel2Text[i] = "";
							Constants.strLabel3Text[i] = data.getString(4);
							if (Constants.strLabel3Text[i].compareTo("null") == 0)
								Constants.strLabel3Text[i] = "";

							Constants.strCurrTeam[i] = data.getString(5);
							if (Constants.strCurrTeam[i].compareTo("null") == 0)
								Constants.strCurrTeam[i] = "";

							Constants.strShortName[i] = data.getString(6);
							if (Constants.strShortName[i].compareTo("null") == 0)
								Constants.strShortName[i] = "";
							Constants.strCurrentInnings[i] = data.getString(7);
							if (Constants.strCurrentInnings[i].compareTo("null") == 0)
								Constants.strCurrentInnings[i] = "";

							// Over Ball No Values

							String ballArrayOver = data.getString(15);
							// A missing over or ball number becomes '0' rather than '', so that
							// the not-started test below can match it.
							if (ballArrayOver.compareTo("null") != 0)
								Constants.ballArrayOver[i] = ballArrayOver;
							else
								Constants.ballArrayOver[i] = "0";

							String ballArrayBallNo = data.getString(16);
							if (ballArrayBallNo.compareTo("null") != 0)
								Constants.ballArrayBallNo[i] = ballArrayBallNo;
							else
								Constants.ballArrayBallNo[i] = "0";

							Constants.thisBatsmanHand[i] = data.getString(13);
							if (Constants.thisBatsmanHand[i].compareTo("null") == 0)
								Constants.thisBatsmanHand[i] = "";
							Constants.strReqRunRate[i] = data.getString(14);
							if (Constants.strReqRunRate[i].compareTo("null") == 0)
								Constants.strReqRunRate[i] = "";

							// Non-numeric runs or wickets, such as 'null', reset both values to 0.
							try {
								Constants.runs[i] = Integer.parseInt(data.getString(8));
								Constants.wickets[i] = Integer.parseInt(data.getString(9));
							} catch (Exception e) {
								e.printStackTrace();
								Constants.runs[i] = 0;
								Constants.wickets[i] = 0;
							}

							// A match counts as not started when runs are 0 and both over and ball
							// are '0'. In that case the batsman rows are blanked with single
							// spaces, and a label2 of exactly one space becomes 'Match yet to
							// begin'.
							if ((Constants.runs[i] == 0 && Constants.ballArrayOver[i].compareTo("0") == 0
									&& Constants.ballArrayBallNo[i].compareTo("0") == 0)) {

								if (Constants.strLabel2Text[i].compareTo(" ") == 0) {
									Constants.strLabel2Text[i] = "Match yet to begin";
								}

								Constants.summaryDetails[i][0][0] = " ";
								Constants.summaryDetails[i][0][1] = " ";
								Constants.summaryDetails[i][0][2] = " ";
								Constants.summaryDetails[i][1][0] = " ";
								Constants.summaryDetails[i][1][1] = " ";
								Constants.summaryDetails[i][1][2] = " ";

							} else {

								try {

									// The column holds name, runs and balls joined by ';;;', so
									// 'A;;;12;;;9' gives name A, 12 runs and 9 balls. Fewer than
									// three parts throws, and the catch below blanks both rows.
									// Only the striker's 'null' values are cleared here.
									String[] striker = data.getString(10).split(";;;"); // Striker

									Constants.summaryDetails[i][0][0] = striker[0]; // striker
																					// name
									Constants.summaryDetails[i][0][1] = striker[1]; // striker
																					// runs
									Constants.summaryDetails[i][0][2] = striker[2]; // striker
																					// balls

									if (Constants.summaryDetails[i][0][0].compareTo("null") == 0) {
										Constants.summaryDetails[i][0][0] = "";
									}
									if (Constants.summaryDetails[i][0][1].compareTo("null") == 0) {
										Constants.summaryDetails[i][0][1] = "";
									}
									if (Constants.summaryDetails[i][0][2].compareTo("null") == 0) {
										Constants.summaryDetails[i][0][2] = "";
									}

									String[] nonStriker = data.getString(11).split(";;;"); // NonStriker

									Constants.summaryDetails[i][1][0] = nonStriker[0]; // non-striker
																					// name
									Constants.summaryDetails[i][1][1] = nonStriker[1]; // non-striker
																					// runs
									Constants.summaryDetails[i][1][2] = nonStriker[2]; // non-striker
																					// balls

								} catch (Exception e) {
									e.printStackTrace();
									Constants.summaryDetails[i][0][0] = " ";
									Constants.summaryDetails[i][0][1] = " ";
									Constants.summaryDetails[i][0][2] = " ";
									Constants.summaryDetails[i][1][0] = " ";
									Constants.summaryDetails[i][1][1] = " ";
									Constants.summaryDetails[i][1][2] = " ";
								}

								// Column 17, lowercased, picks both an image id and an audio id
								// through Constants.getResID. For example, '4' looks up 'img_4'
								// and 'audio_4'.
								Constants.thisBallRes[i] = Constants.getResID("img_" + data.getString(17).toLowerCase());
								Constants.thisBallAudioRes[i] = Constants
										.getResID("audio_" + data.getString(17).toLowerCase());

								// Ball Animation
								String ballArrayXPosition = data.getString(18);
								// An empty position stays empty; any other text, including 'null',
								// is copied as is.
								if (ballArrayXPosition.compareTo("") != 0) {
									Constants.ballArrayXPosition[i] = ballArrayXPosition;

								} else {
									Constants.ballArrayXPosition[i] = "";
								}

								String ballArrayYPosition = data.getString(19);
								if (ballArrayYPosition.compareTo("") != 0) {
									Constants.ballArrayYPosition[i] = ballArrayYPosition;

								} else {
									Constants.ballArrayYPosition[i] = "";
								}

								// fielding position
								String ballArrayFieldPositon = data.getString(23);
								if (ballArrayFieldPositon.compareTo("") != 0) {
									Constants.ballArrayFieldPosition[i] = ballArrayFieldPositon;

								} else {
									Constants.ballArrayFieldPosition[i] = "";
								}

								// These columns hold JSON object text. A malformed one throws out
								// to the outer catch, which stops reloading the remaining matches
								// in this pass; only playerAttribs has its own catch.
								Constants.matchSummary[i] = new JSONObject(data.getString(31));
								Constants.matchNexTBatList[i] = new JSONObject(data.getString(32));
								Constants.matchWagon[i] = new JSONObject(data.getString(33));
								Constants.matchLineGraph[i] = new JSONObject(data.getString(34));
								Constants.matchBarGraph[i] = new JSONObject(data.getString(35));
								Constants.matchBallUpdateId[i] = data.getString(36);
								if (Constants.matchBallUpdateId[i].compareTo("null") == 0)
									Constants.matchBallUpdateId[i] = "";
								Constants.ballArrayMatchId[i] = data.getString(37);
								if (Constants.ballArrayMatchId[i].compareTo("null") == 0)
									Constants.ballArrayMatchId[i] = "";
								Constants.isManual[i] = data.getString(38);
								if (Constants.isManual[i].compareTo("null") == 0)
									Constants.isManual[i] = "";
								try {
									Constants.playerAttribs[i] = new JSONObject(data.getString(27));
								} catch (Exception e) {
									e.printStackTrace();
								}

							}

							// The match id and update id just read are passed back to
							// UserDB.updateValues for this match.
							userDB.updateValues(Constants.ballArrayMatchId[i], Constants.matchBallUpdateId[i]);
						}

						// The current over is rebuilt only when retrieveThisOver returns a cursor.
						// From that point the loop relies on thisCurrentOver[i], thisOverFind[i]
						// and the thisBall arrays for match i holding entries. This class
						// allocates only their outer arrays.
						data = userDB.retrieveThisOver(Constants.liveMatchesIds[i], i);

						if (data != null) {

							data = userDB.retrieveThisOverValues(Constants.liveMatchesIds[i], i,
									Constants.thisOverFind[i][Constants.thisOverFind[i].length - 1]);

							// Every per-ball array for the match is sized to the ball count of
							// thisCurrentOver[i], so index j refers to the same ball in all of
							// them.
							Constants.thisOver[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.ballArrayBatsmanName[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.ballArrayBowlerName[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.ballArrayIsWicket[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.ballArrayWicketType[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.ballArrayIsExtra[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.ballArrayExtraRun[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.ballArrayField[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.ballArrayBall[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.ballArrayRuns[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.matchPartnership[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.teamName[i] = new String[Constants.thisCurrentOver[i].length];
							Constants.teamUrl[i] = new String[Constants.thisCurrentOver[i].length];

							for (int j = 0; j < Constants.thisCurrentOver[i].length; j++) {

								Constants.ballArrayBatsmanName[i][j] = Constants.thisBallStriker[i][j];
								Constants.ballArrayBowlerName[i][j] = Constants.thisBallBowler[i][j];
								Constants.ballArrayIsWicket[i][j] = Constants.thisBallIsWicket[i][j];
								Constants.ballArrayWicketType[i][j] = Constants.thisBallWicketType[i][j];
								Constants.ballArrayIsExtra[i][j] = Constants.thisBallIsExtra[i][j];
								Constants.ballArrayExtraRun[i][j] = Constants.thisBallExtraRun[i][j];
								Constants.ballArrayField[i][j] = Constants.thisBallField[i][j];
								Constants.ballArrayBall[i][j] = Constants.thisBallNo[i][j];
								Constants.ballArrayRuns[i][j] = Constants.thisCurrentOver[i][j];

								// Builds each ball's label. A wicket shows 'W', or the runs plus
								// 'W' such as '1W'. Extra codes 1 to 4 show runs plus extra runs
								// followed by 'wd', 'nb', 'lb' or 'b', so runs '0' and extra '1'
								// with code 1 give '1wd'. Anything else shows the runs. A
								// non-numeric runs or extra value throws out of the whole match
								// loop.
								if (Constants.ballArrayIsWicket[i][j].compareTo("1") == 0) {
									if (Constants.ballArrayRuns[i][j].compareTo("0") == 0) {
										Constants.thisOver[i][j] = "W";
									} else {
										Constants.thisOver[i][j] = Constants.ballArrayRuns[i][j] + "W";
									}
								} else if (Constants.ballArrayIsExtra[i][j].compareTo("1") == 0) {
									Constants.thisOver[i][j] = Integer.toString(Integer.parseInt(Constants.ballArrayRuns[i][j])
											+ Integer.parseInt(Constants.ballArrayExtraRun[i][j])) + "wd";
								} else if (Constants.ballArrayIsExtra[i][j].compareTo("2") == 0) {
									Constants.thisOver[i][j] = Integer.toString(Integer.parseInt(Constants.ballArrayRuns[i][j])
											+ Integer.parseInt(Constants.ballArrayExtraRun[i][j])) + "nb";
								} else if (Constants.ballArrayIsExtra[i][j].compareTo("3") == 0) {
									Constants.thisOver[i][j] = Integer.toString(Integer.parseInt(Constants.ballArrayRuns[i][j])
											+ Integer.parseInt(Constants.ballArrayExtraRun[i][j])) + "lb";
								} else if (Constants.ballArrayIsExtra[i][j].compareTo("4") == 0) {
									Constants.thisOver[i][j] = Integer.toString(Integer.parseInt(Constants.ballArrayRuns[i][j])
											+ Integer.parseInt(Constants.ballArrayExtraRun[i][j])) + "b";
								} else {
									Constants.thisOver[i][j] = Constants.thisCurrentOver[i][j];
								}

								Constants.matchPartnership[i][j] = Constants.thisBallPartnerShip[i][j];

								Constants.teamName[i][j] = Constants.thisBallteam[i][j];

								Constants.teamUrl[i][j] = Constants.thisBallteamUrl[i][j];

							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
				isProceed = false;

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(LiveStream.this, "Unable to reach our server please try again later",
								Toast.LENGTH_LONG).show();
						Toast.makeText(LiveStream.this, "Press back to Exit", Toast.LENGTH_LONG).show();
					}
				});
			}
		} else if(totalLiveValues == 0){
			Constants.totalLiveMatches = 0;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(!isStart){
						matchTab();
					}
				}
			});
		}

		// Runs on every fetch, whichever branch above was taken, and fills the header fields by
		// index, so the arrays must already have totalLiveMatches entries. When the count is
		// unchanged, the ids are overwritten here in the order received.
		for (int i = 0; i < Constants.totalLiveMatches; i++) {

			try {
				JSONObject arrayValue = value.getJSONObject(i);
				Constants.liveMatchesIds[i] = arrayValue.getString("matchId");

				try {
					// A missing or non-numeric refreshTime gives 15.
					Constants.liveMatchesRefreshTime[i] = Integer.parseInt(arrayValue.getString("refreshTime"));
				} catch (Exception e1) {
					Constants.liveMatchesRefreshTime[i] = 15;
				}

				try {
					Constants.strTournamentName[i] = arrayValue.getString("tournamentName");
					if (arrayValue.getString("tournamentName").compareTo("null") == 0) {
						Constants.strTournamentName[i] = "";
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				Constants.matchVenue[i] = arrayValue.getString("match_venue");
				if (arrayValue.getString("match_venue").compareTo("null") == 0) {
					Constants.matchVenue[i] = "";
				}
				Constants.matchStatus[i] = arrayValue.getString("match_status");
				if (arrayValue.getString("match_status").compareTo("null") == 0) {
					Constants.matchStatus[i] = "";
				}
				Constants.matchName[i] = arrayValue.getString("matchNum");
				if (arrayValue.getString("matchNum").compareTo("null") == 0) {
					Constants.matchName[i] = "";
				}
				Constants.matchType[i] = arrayValue.getString("matchType");
				
				try {
					// Only a canShow of exactly 'Y' sets hasFull; any other value or a missing key
					// gives false.
					Constants.hasFull[i] = arrayValue.getString("canShow").compareTo("Y") == 0 ? true : false;
				} catch (Exception e1) {
					Constants.hasFull[i] = false;
				}
				

				// match_type
				if (Constants.matchType[i] != null) {
					// Type codes map to labels: 'T' is TEST, 'O' is ODI and 'W' is T20. Any other
					// code leaves strMatchType[i] as it was.
					if (Constants.matchType[i].compareTo("T") == 0) {
						Constants.strMatchType[i] = "TEST";
					} else if (Constants.matchType[i].compareTo("O") == 0) {
						Constants.strMatchType[i] = "ODI";
					} else if (Constants.matchType[i].compareTo("W") == 0) {
						Constants.strMatchType[i] = "T20";
					}
				}
				Constants.team1Name[i] = arrayValue.getString("team1Name");
				if (arrayValue.getString("team1Name").compareTo("null") == 0) {
					Constants.team1Name[i] = "";
				}
				Constants.team2Name[i] = arrayValue.getString("team2Name");
				if (arrayValue.getString("team2Name").compareTo("null") == 0) {
					Constants.team2Name[i] = "";
				}

				Constants.team1NameSrt[i] = arrayValue.getString("team1_srt_name");
				if (arrayValue.getString("team1_srt_name").compareTo("null") == 0) {
					Constants.team1NameSrt[i] = "";
				}
				Constants.team2NameSrt[i] = arrayValue.getString("team2_srt_name");
				if (arrayValue.getString("team2_srt_name").compareTo("null") == 0) {
					Constants.team2NameSrt[i] = "";
				}

				// Team logos are looked up as 'img_' plus the lowercased full team name.
				Constants.team1Res[i] = Constants.getResID("img_" + arrayValue.getString("team1Name").toLowerCase());
				Constants.team2Res[i] = Constants.getResID("img_" + arrayValue.getString("team2Name").toLowerCase());

				try {
					// teamImageUrl is written only when the value is non-empty, so an empty value
					// keeps whatever the slot held before, which is null right after init.
					if (arrayValue.getString("teamUrl") != null
							&& arrayValue.getString("teamUrl").compareTo("") != 0) {
						Constants.teamImageUrl[i] = arrayValue.getString("teamUrl");
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				try {
					Constants.strPlayerUrl[i] = arrayValue.getString("playerUrl");
					if (arrayValue.getString("playerUrl").compareTo("null") == 0) {
						Constants.strPlayerUrl[i] = "";
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				JSONObject ballByBall = arrayValue;

				try {
					// A match without match_ball_update gets length 0, so no rows are written for
					// it.
					ballByBallUpdateArray = ballByBall.getJSONArray("match_ball_update");

					ballByBallUpdateArrayLength = ballByBallUpdateArray.length();

				} catch (Exception e1) {
					ballByBallUpdateArrayLength = 0;
				}

				ballByBallDetails.clear();

				if (ballByBallUpdateArrayLength != 0) {
					for (int j = 0; j < ballByBallUpdateArrayLength; j++) {

						JSONObject ballByBallUpdateArray1 = ballByBallUpdateArray.getJSONObject(j);

						// checkDBRow is asked about each pair of match id and update id.
						checkData = userDB.checkDBRow(ballByBallUpdateArray1.getString("match_id"),
								ballByBallUpdateArray1.getString("match_ball_update_id"));

						// When checkDBRow returns true, the values go in by explicit position, 0
						// to 37. Some are stored twice: curr_team_name at 4 and 28, curr_bowler at
						// 11 and 20, and the striker as joined text at 9 and as a bare name at 19.
						if (checkData) {
							/* Live Stream Activity Values */
							ballByBallDetails.add(0, Constants.liveMatchesIds[i]);
							ballByBallDetails.add(1, ballByBallUpdateArray1.getString("team_bowl_info"));
							ballByBallDetails.add(2, ballByBallUpdateArray1.getString("match_status"));
							ballByBallDetails.add(3, ballByBallUpdateArray1.getString("team_bat_info"));
							ballByBallDetails.add(4, ballByBallUpdateArray1.getString("curr_team_name"));
							ballByBallDetails.add(5, ballByBallUpdateArray1.getString("curr_team_name_srt"));
							ballByBallDetails.add(6, ballByBallUpdateArray1.getString("inni_num"));
							ballByBallDetails.add(7, ballByBallUpdateArray1.getString("curr_team_runs"));
							ballByBallDetails.add(8, ballByBallUpdateArray1.getString("curr_team_wickets"));

							String strikerDetails;
							String nonStrikerDetails;

							// Name, runs and balls are joined with ';;;' only when all three are
							// non-empty, so 'A', '12' and '9' become 'A;;;12;;;9'. Otherwise three
							// 'null' parts are stored, which the readers split back into three
							// 'null' values.
							if (ballByBallUpdateArray1.getString("striker").compareTo("") != 0
									&& ballByBallUpdateArray1.getString("striker_runs").compareTo("") != 0
									&& ballByBallUpdateArray1.getString("striker_balls").compareTo("") != 0) {
								strikerDetails = ballByBallUpdateArray1.getString("striker") + ";;;"
										+ ballByBallUpdateArray1.getString("striker_runs") + ";;;"
										+ ballByBallUpdateArray1.getString("striker_balls");
							} else {
								strikerDetails = "null;;;null;;;null";
							}
							ballByBallDetails.add(9, strikerDetails);

							if (ballByBallUpdateArray1.getString("non_striker").compareTo("") != 0
									&& ballByBallUpdateArray1.getString("non_striker_runs").compareTo("") != 0
									&& ballByBallUpdateArray1.getString("non_striker_balls").compareTo("") != 0) {
								nonStrikerDetails = ballByBallUpdateArray1.getString("non_striker") + ";;;"
										+ ballByBallUpdateArray1.getString("non_striker_runs") + ";;;"
										+ ballByBallUpdateArray1.getString("non_striker_balls");
							} else {
								nonStrikerDetails = "null;;;null;;;null";
							}

							ballByBallDetails.add(10, nonStrikerDetails);

							ballByBallDetails.add(11, ballByBallUpdateArray1.getString("curr_bowler"));

							ballByBallDetails.add(12, ballByBallUpdateArray1.getString("striker_hand"));
							ballByBallDetails.add(13, ballByBallUpdateArray1.getString("req_run_rate"));
							ballByBallDetails.add(14, ballByBallUpdateArray1.getString("over"));
							ballByBallDetails.add(15, ballByBallUpdateArray1.getString("ball_no"));
							ballByBallDetails.add(16, ballByBallUpdateArray1.getString("runs"));

							// ball animation Position

							ballByBallDetails.add(17, ballByBallUpdateArray1.getString("x_position"));
							ballByBallDetails.add(18, ballByBallUpdateArray1.getString("y_position"));

							// Current Batsman Name
							ballByBallDetails.add(19, ballByBallUpdateArray1.getString("striker"));
							// Current Bowler Name
							ballByBallDetails.add(20, ballByBallUpdateArray1.getString("curr_bowler"));
							ballByBallDetails.add(21, ballByBallUpdateArray1.getString("is_wicket"));

							ballByBallDetails.add(22, ballByBallUpdateArray1.getString("field_position"));

							ballByBallDetails.add(23, ballByBallUpdateArray1.getString("wicket_type"));
							ballByBallDetails.add(24, ballByBallUpdateArray1.getString("is_extra"));
							// Extra Run
							ballByBallDetails.add(25, ballByBallUpdateArray1.getString("extra_run"));

							// player stats
							ballByBallDetails.add(26, ballByBallUpdateArray1.getString("player_stats"));
							// partnership details
							ballByBallDetails.add(27, ballByBallUpdateArray1.getString("partnership_details"));

							ballByBallDetails.add(28, ballByBallUpdateArray1.getString("curr_team_name"));
							ballByBallDetails.add(29, ballByBallUpdateArray1.getString("team_url"));

							// These five come from the match object, not from the update, so every
							// update of a match carries the same summary, next-batsman, wagon and
							// graph JSON text.
							ballByBallDetails.add(30, ballByBall.getJSONObject("match_summary").toString());
							ballByBallDetails.add(31, ballByBall.getJSONObject("match_next_bat").toString());
							ballByBallDetails.add(32, ballByBall.getJSONObject("match_wagon").toString());
							ballByBallDetails.add(33, ballByBall.getJSONObject("match_line_graph").toString());
							ballByBallDetails.add(34, ballByBall.getJSONObject("match_bar_graph").toString());
							ballByBallDetails.add(35, ballByBallUpdateArray1.getString("match_ball_update_id"));
							ballByBallDetails.add(36, ballByBallUpdateArray1.getString("match_id"));
							ballByBallDetails.add(37, ballByBall.getString("is_manual"));

							// On the first pass after start or restart, only the newest update of
							// each match gets 'N' and the older ones get 'D', as the log lines
							// show. Later passes store every update with 'N'.
							if (isCreateFirst) {
								if (j == ballByBallUpdateArrayLength - 1) {
									userDB.addBallByBallDetails(ballByBallDetails, "N");
									System.out
											.println("not displayed in if isCreate First " + Constants.liveMatchesIds[i]);
								} else {
									userDB.addBallByBallDetails(ballByBallDetails, "D");
									System.out.println("displayed in if isCreate First " + Constants.liveMatchesIds[i]);
								}
							} else {
								userDB.addBallByBallDetails(ballByBallDetails, "N");
								System.out.println("not displayed " + Constants.liveMatchesIds[i]);
							}
						}
					}
				}

			} catch (Exception e) {
				// Any failure while parsing a live match stops the live view from proceeding until
				// the next fetch starts.
				isProceedLive = false;
				e.printStackTrace();

			}

		}
		// Cleared after the first pass, so later fetches store every update with 'N' and let the
		// zero-match branch call matchTab.
		isCreateFirst = false;
		isStart = false;
		isCreate = false;

	}

	/**
	 * Reloads each live match from UserDB into the Constants arrays. Then, while the live tab is
	 * selected and the fetch flags hold, it shows or refreshes the live pager. Finally it
	 * schedules the next reload through displayScore. An exception during the reload skips the
	 * remaining matches, but the view update and the rescheduling still run.
	 */
	void displayCall() {

		try {

			for (int i = 0; i < Constants.totalLiveMatches; i++) {

				// The cursor is read at its first row, unlike the last row GetLiveScoreValues
				// reads after a resize.
				data = userDB.retrieveValues(Constants.liveMatchesIds[i]);

				if (data != null) {

					data.moveToFirst();

					Constants.strLabel1Text[i] = data.getString(2);
					if (Constants.strLabel1Text[i].compareTo("null") == 0)
						Constants.strLabel1Text[i] = "";
					Constants.strLabel2Text[i] = data.getString(3);
					if (Constants.strLabel2Text[i].compareTo("null") == 0)
						Constants.strLabel2Text[i] = "";
					Constants.strLabel3Text[i] = data.getString(4);
					if (Constants.strLabel3Text[i].compareTo("null") == 0)
						Constants.strLabel3Text[i] = "";

					Constants.strCurrTeam[i] = data.getString(5);
					if (Constants.strCurrTeam[i].compareTo("null") == 0)
						Constants.strCurrTeam[i] = "";

					Constants.strShortName[i] = data.getString(6);
					if (Constants.strShortName[i].compareTo("null") == 0)
						Constants.strShortName[i] = "";
					Constants.strCurrentInnings[i] = data.getString(7);
					if (Constants.strCurrentInnings[i].compareTo("null") == 0)
						Constants.strCurrentInnings[i] = "";

					// Over Ball No Values

					String ballArrayOver = data.getString(15);
					if (ballArrayOver.compareTo("null") != 0)
						Constants.ballArrayOver[i] = ballArrayOver;
					else
						Constants.ballArrayOver[i] = "0";

					String ballArrayBallNo = data.getString(16);
					if (ballArrayBallNo.compareTo("null") != 0)
						Constants.ballArrayBallNo[i] = ballArrayBallNo;
					else
						Constants.ballArrayBallNo[i] = "0";

					Constants.thisBatsmanHand[i] = data.getString(13);
					if (Constants.thisBatsmanHand[i].compareTo("null") == 0)
						Constants.thisBatsmanHand[i] = "";
					Constants.strReqRunRate[i] = data.getString(14);
					if (Constants.strReqRunRate[i].compareTo("null") == 0)
						Constants.strReqRunRate[i] = "";

					try {
						Constants.runs[i] = Integer.parseInt(data.getString(8));
						Constants.wickets[i] = Integer.parseInt(data.getString(9));
					} catch (Exception e1) {
						e1.printStackTrace();
						Constants.runs[i] = 0;
						Constants.wickets[i] = 0;
					}

					Constants.matchBallUpdateId[i] = data.getString(36);
					if (Constants.matchBallUpdateId[i].compareTo("null") == 0)
						Constants.matchBallUpdateId[i] = "";
					Constants.ballArrayMatchId[i] = data.getString(37);
					if (Constants.ballArrayMatchId[i].compareTo("null") == 0)
						Constants.ballArrayMatchId[i] = "";

					// Same not-started test as in GetLiveScoreValues. For example, runs 0 at over
					// '0' and ball '0' blanks both batsman rows.
					if ((Constants.runs[i] == 0 && Constants.ballArrayOver[i].compareTo("0") == 0
							&& Constants.ballArrayBallNo[i].compareTo("0") == 0)) {

						if (Constants.strLabel2Text[i].compareTo(" ") == 0) {
							Constants.strLabel2Text[i] = "Match yet to begin";
						}

						Constants.summaryDetails[i][0][0] = " ";
						Constants.summaryDetails[i][0][1] = " ";
						Constants.summaryDetails[i][0][2] = " ";
						Constants.summaryDetails[i][1][0] = " ";
						Constants.summaryDetails[i][1][1] = " ";
						Constants.summaryDetails[i][1][2] = " ";

					} else {

						// A striker or non-striker text with fewer than three ';;;' parts throws
						// out of the whole match loop, since there is no inner catch here. Both
						// rows have their 'null' parts cleared.
						String[] striker = data.getString(10).split(";;;"); // Striker

						Constants.summaryDetails[i][0][0] = striker[0]; // striker
																		// name
						Constants.summaryDetails[i][0][1] = striker[1]; // striker
																		// runs
						Constants.summaryDetails[i][0][2] = striker[2]; // striker
																		// balls

						if (Constants.summaryDetails[i][0][0].compareTo("null") == 0) {
							Constants.summaryDetails[i][0][0] = "";
						}
						if (Constants.summaryDetails[i][0][1].compareTo("null") == 0) {
							Constants.summaryDetails[i][0][1] = "";
						}
						if (Constants.summaryDetails[i][0][2].compareTo("null") == 0) {
							Constants.summaryDetails[i][0][2] = "";
						}

						String[] nonStriker = data.getString(11).split(";;;"); // NonStriker

						Constants.summaryDetails[i][1][0] = nonStriker[0]; // non-striker
																		// name
						Constants.summaryDetails[i][1][1] = nonStriker[1]; // non-striker
																		// runs
						Constants.summaryDetails[i][1][2] = nonStriker[2]; // non-striker
																		// balls

						if (Constants.summaryDetails[i][1][0].compareTo("null") == 0) {
							Constants.summaryDetails[i][1][0] = "";
						}
						if (Constants.summaryDetails[i][1][1].compareTo("null") == 0) {
							Constants.summaryDetails[i][1][1] = "";
						}
						if (Constants.summaryDetails[i][1][2].compareTo("null") == 0) {
							Constants.summaryDetails[i][1][2] = "";
						}

						// Picks the image and audio ids for the last ball from column 17, as
						// GetLiveScoreValues does.
						Constants.thisBallRes[i] = Constants.getResID("img_" + data.getString(17).toLowerCase());
						Constants.thisBallAudioRes[i] = Constants.getResID("audio_" + data.getString(17).toLowerCase());

						// Ball Animation
						String ballArrayXPosition = data.getString(18);
						if (ballArrayXPosition.compareTo("") != 0) {
							Constants.ballArrayXPosition[i] = ballArrayXPosition;

						} else {
							Constants.ballArrayXPosition[i] = "";
						}

						String ballArrayYPosition = data.getString(19);
						if (ballArrayYPosition.compareTo("") != 0) {
							Constants.ballArrayYPosition[i] = ballArrayYPosition;

						} else {
							Constants.ballArrayYPosition[i] = "";
						}

						// fielding position
						String ballArrayFieldPositon = data.getString(23);
						if (ballArrayFieldPositon.compareTo("") != 0) {
							Constants.ballArrayFieldPosition[i] = ballArrayFieldPositon;

						} else {
							Constants.ballArrayFieldPosition[i] = "";
						}

						Constants.matchSummary[i] = new JSONObject(data.getString(31));
						Constants.matchNexTBatList[i] = new JSONObject(data.getString(32));
						Constants.matchWagon[i] = new JSONObject(data.getString(33));
						Constants.matchLineGraph[i] = new JSONObject(data.getString(34));
						Constants.matchBarGraph[i] = new JSONObject(data.getString(35));
						Constants.isManual[i] = data.getString(38);
						if (Constants.isManual[i].compareTo("null") == 0)
							Constants.isManual[i] = "";
						try {
							Constants.playerAttribs[i] = new JSONObject(data.getString(27));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// The ids read above are passed back to UserDB.updateValues once per match on
					// every reload.
					userDB.updateValues(Constants.ballArrayMatchId[i], Constants.matchBallUpdateId[i]);
				}

				data = userDB.retrieveThisOver(Constants.liveMatchesIds[i], i);

				if (data != null) {

					data = userDB.retrieveThisOverValues(Constants.liveMatchesIds[i], i,
							Constants.thisOverFind[i][Constants.thisOverFind[i].length - 1]);

					Constants.thisOver[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.ballArrayBatsmanName[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.ballArrayBowlerName[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.ballArrayIsWicket[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.ballArrayWicketType[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.ballArrayIsExtra[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.ballArrayExtraRun[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.ballArrayField[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.ballArrayBall[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.ballArrayRuns[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.matchPartnership[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.teamName[i] = new String[Constants.thisCurrentOver[i].length];
					Constants.teamUrl[i] = new String[Constants.thisCurrentOver[i].length];

					for (int j = 0; j < Constants.thisCurrentOver[i].length; j++) {

						Constants.ballArrayBatsmanName[i][j] = Constants.thisBallStriker[i][j];
						Constants.ballArrayBowlerName[i][j] = Constants.thisBallBowler[i][j];
						Constants.ballArrayIsWicket[i][j] = Constants.thisBallIsWicket[i][j];
						Constants.ballArrayWicketType[i][j] = Constants.thisBallWicketType[i][j];
						Constants.ballArrayIsExtra[i][j] = Constants.thisBallIsExtra[i][j];
						Constants.ballArrayExtraRun[i][j] = Constants.thisBallExtraRun[i][j];
						Constants.ballArrayField[i][j] = Constants.thisBallField[i][j];
						Constants.ballArrayBall[i][j] = Constants.thisBallNo[i][j];
						Constants.ballArrayRuns[i][j] = Constants.thisCurrentOver[i][j];

						if (Constants.ballArrayIsWicket[i][j].compareTo("1") == 0) {
							if (Constants.ballArrayRuns[i][j].compareTo("0") == 0) {
								Constants.thisOver[i][j] = "W";
							} else {
								Constants.thisOver[i][j] = Constants.ballArrayRuns[i][j] + "W";
							}
						} else if (Constants.ballArrayIsExtra[i][j].compareTo("1") == 0) {
							Constants.thisOver[i][j] = Integer.toString(Integer.parseInt(Constants.ballArrayRuns[i][j])
									+ Integer.parseInt(Constants.ballArrayExtraRun[i][j])) + "wd";
						} else if (Constants.ballArrayIsExtra[i][j].compareTo("2") == 0) {
							Constants.thisOver[i][j] = Integer.toString(Integer.parseInt(Constants.ballArrayRuns[i][j])
									+ Integer.parseInt(Constants.ballArrayExtraRun[i][j])) + "nb";
						} else if (Constants.ballArrayIsExtra[i][j].compareTo("3") == 0) {
							Constants.thisOver[i][j] = Integer.toString(Integer.parseInt(Constants.ballArrayRuns[i][j])
									+ Integer.parseInt(Constants.ballArrayExtraRun[i][j])) + "lb";
						} else if (Constants.ballArrayIsExtra[i][j].compareTo("4") == 0) {
							Constants.thisOver[i][j] = Integer.toString(Integer.parseInt(Constants.ballArrayRuns[i][j])
									+ Integer.parseInt(Constants.ballArrayExtraRun[i][j])) + "b";
						} else {
							Constants.thisOver[i][j] = Constants.thisCurrentOver[i][j];
						}

						Constants.matchPartnership[i][j] = Constants.thisBallPartnerShip[i][j];

						Constants.teamName[i][j] = Constants.thisBallteam[i][j];

						Constants.teamUrl[i][j] = Constants.thisBallteamUrl[i][j];
					}

					// The counter is reset when it is larger than the balls now in the over; for
					// example, 6 against a 2-ball over resets it to 0.
					if (Constants.thisOverOldCount[i] > Constants.thisOver[i].length) {

						Constants.thisOverOldCount[i] = 0;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The pager is touched only on the live tab and only while isProceed and isProceedLive are
		// both true. The data reload above happens either way.
		if (Constants.labelValue == 1 && isProceed && isProceedLive) {

			// The adapter is rebuilt on first display or after the live count changed, with
			// Constants.liveAdapterMatches set to the match count first. The page listener is
			// attached once per rebuild.
			if (newLiveStreamAdapter == null || isReinit) {
				isReinit = false;

				mPager.setVisibility(View.VISIBLE);
				((View) mIndicator).setVisibility(View.VISIBLE);

				nextPager.setVisibility(View.GONE);
				((View) nextIndicator).setVisibility(View.GONE);

				recentPager.setVisibility(View.GONE);
				((View) recentIndicator).setVisibility(View.GONE);

				Constants.liveAdapterMatches = Constants.totalLiveMatches;
				AdapterCall();

				mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int pos) {
						// Stop music when the page changes.
						NSZMediaPlayer.stopMusic();

						// Other tabs do not change currentPage, so returning to the live tab
						// restores the last live page.
						if (Constants.labelValue == 1) {
							currentPage = pos;
						}

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						// Used to set circle indicator current values
						mIndicator.onPageScrolled(arg0, arg1, arg2);
						

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});

			}
			// Every refresh re-selects currentPage, so a rebuilt or notified pager stays on the
			// page the user had.
			mPager.setCurrentItem(currentPage);
			mIndicator.setCurrentItem(currentPage);

			// A single match needs no indicator dots.
			if (Constants.totalLiveMatches == 1)
				((View) mIndicator).setVisibility(View.GONE);
			else
				((View) mIndicator).setVisibility(View.VISIBLE);

			newLiveStreamAdapter.notifyDataSetChanged();

			// Both the start-up loader and the small update loader that displayScore shows are
			// cleared once data is on screen.
			imgLoader.clearAnimation();
			loader.setVisibility(View.GONE);
			imgUpdateLoader.setVisibility(View.GONE);
			imgUpdateLoader.clearAnimation();
		}

		// Schedules the next reload. displayScore's task calls displayCall again, which forms the
		// repeating redraw loop.
		displayScore();
	}

	/**
	 * Polls only the live list between full loads. updateScore starts it, and on success it
	 * schedules the next poll, so the loop stops after any failed poll.
	 */
	private class LiveScoresAPICall extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// Only the network and live flags are reset. The next and recent flags keep the result
			// of the last full load.
			isProceed = isProceedLive = true;
		}

		@Override
		protected Void doInBackground(Void... params) {

			if (haveNetworkConnection()) {

				// Only the access key is sent; the full load also sends the register id and
				// country code. Spaces become %20 before the request.
				String stringUrl = Constants.URL + "getLiveScore?accessKey=" + Constants.accessKey;

				stringUrl = stringUrl.replace(" ", "%20");

				try {
					responseString = new JsonResponse().getResponseText(stringUrl, Constants.GET);

					// A null or empty body counts as unreachable: isProceedLive goes false and a
					// toast is shown. A body with a code other than '1', or with JSON that cannot
					// be parsed, leaves both flags true, so the poll counts as a success with no
					// new data.
					if (responseString != null && responseString.compareTo("") != 0) {
						try {
							JSONObject response = new JSONObject(responseString);
							String code = response.getString("code");

							if (code.compareTo("1") == 0) {
								values = response.getJSONObject("values");
								final JSONArray liveValues = values.getJSONArray("liveScore");
								// GetLiveScoreValues runs on the UI thread, so the shared arrays are
								// not replaced while the redraw reads them.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										GetLiveScoreValues(liveValues);
									}
								});
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						isProceedLive = false;
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(LiveStream.this, Constants.unableToReach, Toast.LENGTH_LONG).show();
							}
						});

					}

				} catch (IOException e) {

					// A failed request clears only isProceedLive, so onPostExecute shows the
					// connection message and stops polling.
					isProceedLive = false;
					e.printStackTrace();
				}
			} else {
				// With no network, isProceed goes false, so onPostExecute shows the connection
				// toasts and does not reschedule.
				isProceed = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The network is checked again here. If it was lost during the fetch, the connection
			// toasts appear even though the fetch succeeded.
			if (haveNetworkConnection()) {

				if (isProceed && isProceedLive) {
					// Usually the adapter already exists and displayCall's own timer redraws the
					// screen. A reload happens here only on first display or after a full pause.
					if (newLiveStreamAdapter == null || (Constants.isFullPause)) {
						displayCall();
						Constants.isFullPause = false;
					}

					// Schedules the next poll for 20 seconds from now.
					updateScore();

				}

				else {
					// runOnUiThread runs the toasts at once here, because onPostExecute is already
					// on the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(LiveStream.this, "Please Check Your Internet Connection",
									Toast.LENGTH_LONG).show();
							Toast.makeText(LiveStream.this, "Press back to Exit", Toast.LENGTH_LONG).show();
						}
					});
				}

			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(LiveStream.this, "Please Check Your Internet Connection", Toast.LENGTH_LONG)
								.show();
						Toast.makeText(LiveStream.this, "Press back to Exit", Toast.LENGTH_LONG).show();
					}
				});
			}

		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

	}

	/**
	 * Full load used at start and after each resume. getFullDetails returns the live, next and
	 * recent lists in one response. The live list goes to GetLiveScoreValues on the UI thread; the
	 * next-match and recent-result lists are parsed into Constants on this background thread.
	 * onPostExecute then draws the tabs through matchTab.
	 */
	private class NewLiveScoresAPICall extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// All four flags are reset, so each failure recorded below applies to this load only.
			isProceed = isProceedLive = isProceedNextMatch = isProceedRecentResult = true;
		}

		@Override
		protected Void doInBackground(Void... params) {

			if (haveNetworkConnection()) {

				// The register id and country code are sent with the access key. Any spaces in
				// them become %20.
				String stringUrl = Constants.URL + "getFullDetails?accessKey=" + Constants.accessKey + "&registerId="
						+ Constants.regId + "&countryCode=" + Constants.countryCode;
				stringUrl = stringUrl.replace(" ", "%20");

				System.out.println("stringUrl " + Constants.URL + "getFullDetails");

				try {
					responseString = new JsonResponse().getResponseText(stringUrl, Constants.GET);

					if (responseString != null && responseString.compareTo("") != 0) {
						try {
							JSONObject response = new JSONObject(responseString);
							String code = response.getString("code");

							if (code.compareTo("1") == 0) {
								values = response.getJSONObject("values");
								final JSONArray liveValues = values.getJSONArray("liveScore");
								// The live list is parsed first, on the UI thread. The next-match
								// and recent-result sections below read from the same values object.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										GetLiveScoreValues(liveValues);
									}
								});
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						isProceedLive = false;
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(LiveStream.this, Constants.unableToReach, Toast.LENGTH_LONG).show();
							}
						});
					}

				} catch (IOException e) {

					isProceedLive = false;
					e.printStackTrace();
				}

				// values is the field set by the parse above. If this load produced none, it still
				// holds the previous load's object; on the very first load it is null, and the
				// exception marks the next list unavailable.
				try {
					JSONArray nextMatchValues = values.getJSONArray("nextMatch");

					int totalNextMatch = nextMatchValues.length();

					// Every next-match array is sized to the list length. An empty list gives
					// zero-length arrays, and nextMatchClick then shows the empty state.
					Constants.strNextTeam1Name = new String[totalNextMatch];
					Constants.strNextTeam2Name = new String[totalNextMatch];
					Constants.strNextTeamUrl = new String[totalNextMatch];
					Constants.strNextMatchName = new String[totalNextMatch];
					Constants.strNextMatchVenue = new String[totalNextMatch];
					Constants.strNextGMTTime = new String[totalNextMatch];
					Constants.strNextLocalTime = new String[totalNextMatch];
					Constants.strNextMatchStadiumName = new String[totalNextMatch];
					Constants.strNextMatchTournamentName = new String[totalNextMatch];

					for (int i = 0; i < totalNextMatch; i++) {
						JSONObject matchArrayValue = nextMatchValues.getJSONObject(i);

						// Each text field turns 'null' into ''. A missing key throws and marks the
						// whole next list unavailable through the catch below.
						Constants.strNextTeam1Name[i] = matchArrayValue.getString("team1_name");

						if (Constants.strNextTeam1Name[i].compareTo("null") == 0)
							Constants.strNextTeam1Name[i] = "";

						Constants.strNextTeam2Name[i] = matchArrayValue.getString("team2_name");
						if (Constants.strNextTeam2Name[i].compareTo("null") == 0)
							Constants.strNextTeam2Name[i] = "";

						Constants.strNextTeamUrl[i] = matchArrayValue.getString("teamUrl");
						if (Constants.strNextTeamUrl[i].compareTo("null") == 0)
							Constants.strNextTeamUrl[i] = "";

						Constants.strNextGMTTime[i] = matchArrayValue.getString("match_date_time");

						if (Constants.strNextGMTTime[i].compareTo("null") == 0)
							Constants.strNextGMTTime[i] = "";

						Constants.strNextLocalTime[i] = matchArrayValue.getString("local_datetime");

						if (Constants.strNextLocalTime[i].compareTo("null") == 0)
							Constants.strNextLocalTime[i] = "";

						Constants.strNextMatchTournamentName[i] = matchArrayValue.getString("tournament_name");
						if (Constants.strNextMatchTournamentName[i].compareTo("null") == 0)
							Constants.strNextMatchTournamentName[i] = "";

						Constants.strNextMatchName[i] = matchArrayValue.getString("match_name");
						if (Constants.strNextMatchName[i].compareTo("null") == 0)
							Constants.strNextMatchName[i] = "";

						Constants.strNextMatchVenue[i] = matchArrayValue.getString("match_venue");
						if (Constants.strNextMatchVenue[i].compareTo("null") == 0)
							Constants.strNextMatchVenue[i] = "";

						Constants.strNextMatchStadiumName[i] = matchArrayValue.getString("stadium_name");
						if (Constants.strNextMatchStadiumName[i].compareTo("null") == 0)
							Constants.strNextMatchStadiumName[i] = "";

					}
				} catch (Exception e) {
					System.out.println("NEXT");
					isProceedNextMatch = false;
					e.printStackTrace();
				}

				try {
					{

						// Read from the same values object as the next list, so the same
						// stale-or-null rule applies.
						JSONArray recentResultValues = values.getJSONArray("recentResult");

						int totalResultValues = recentResultValues.length();

						// Every recent-result array is replaced with one sized to the result count
						// before any entry is read. The scorecard arrays are nested per result as
						// [team][innings][row][field].
						Constants.recentMatchSummary = new JSONObject[totalResultValues];
						Constants.recentMatchWagon = new JSONObject[totalResultValues];
						Constants.recentMatchBarGraph = new JSONObject[totalResultValues];

						Constants.strRecentMatchId = new String[totalResultValues];
						Constants.strRecentMatchType = new String[totalResultValues];
						Constants.strRecentMatchName = new String[totalResultValues];
						Constants.strRecentTeam1Name = new String[totalResultValues];
						Constants.strRecentTeam2Name = new String[totalResultValues];
						Constants.strRecentTeamUrl = new String[totalResultValues];
						Constants.strRecentResult = new String[totalResultValues];
						Constants.strRecentStadiumName = new String[totalResultValues];
						Constants.strRecentMatchVenue = new String[totalResultValues];
						Constants.strRecentMatchGMTDate = new String[totalResultValues];
						Constants.strRecentMatchGMTDate = new String[totalResultValues];

						Constants.strRecentTeam1Innings1Runs = new String[totalResultValues];
						Constants.strRecentTeam1Innings2Runs = new String[totalResultValues];
						Constants.strRecentTeam2Innings1Runs = new String[totalResultValues];
						Constants.strRecentTeam2Innings2Runs = new String[totalResultValues];

						Constants.strRecentTeam1Innings1Wickets = new String[totalResultValues];
						Constants.strRecentTeam1Innings2Wickets = new String[totalResultValues];
						Constants.strRecentTeam2Innings1Wickets = new String[totalResultValues];
						Constants.strRecentTeam2Innings2Wickets = new String[totalResultValues];

						Constants.strRecentTeam1Innings1Overs = new String[totalResultValues];
						Constants.strRecentTeam1Innings2Overs = new String[totalResultValues];
						Constants.strRecentTeam2Innings1Overs = new String[totalResultValues];
						Constants.strRecentTeam2Innings2Overs = new String[totalResultValues];

						Constants.strRecentFowValue = new String[totalResultValues][][];
						Constants.strRecentDnbValues = new String[totalResultValues][][];
						Constants.strRecentExtrasTxt = new String[totalResultValues][][];
						Constants.strRecentExtraTotal = new String[totalResultValues][][];
						Constants.strRecentTotalRuns = new String[totalResultValues][][];

						Constants.strRecentBattingCardValues = new String[totalResultValues][][][][];
						Constants.strRecentBowlingCardValues = new String[totalResultValues][][][][];

						Constants.availableInnings = new int[totalResultValues];
						Constants.unAvailableInnings = new int[totalResultValues];

						// isDisplay starts true for each result and goes false if its full
						// scorecard cannot be read.
						Constants.isDisplay = new Boolean[totalResultValues];
						for (int i = 0; i < totalResultValues; i++) {

							Constants.isDisplay[i] = true;

							JSONObject resultArrayValue = recentResultValues.getJSONObject(i);

							// Each result gets 2 by 2 slots for its scorecard fields, indexed
							// [team][innings].
							Constants.strRecentFowValue[i] = new String[2][2];
							Constants.strRecentDnbValues[i] = new String[2][2];
							Constants.strRecentExtrasTxt[i] = new String[2][2];
							Constants.strRecentExtraTotal[i] = new String[2][2];
							Constants.strRecentTotalRuns[i] = new String[2][2];
							Constants.strRecentBattingCardValues[i] = new String[2][2][][];
							Constants.strRecentBowlingCardValues[i] = new String[2][2][][];

							Constants.strRecentMatchId[i] = resultArrayValue.getString("match_id");
							if (Constants.strRecentMatchId[i].compareTo("null") == 0)
								Constants.strRecentMatchId[i] = "";

							Constants.strRecentMatchName[i] = resultArrayValue.getString("match_name");
							if (Constants.strRecentMatchName[i].compareTo("null") == 0)
								Constants.strRecentMatchName[i] = "";

							Constants.strRecentTeam1Name[i] = resultArrayValue.getString("team1_name");
							if (Constants.strRecentTeam1Name[i].compareTo("null") == 0)
								Constants.strRecentTeam1Name[i] = "";

							Constants.strRecentTeam2Name[i] = resultArrayValue.getString("team2_name");
							if (Constants.strRecentTeam2Name[i].compareTo("null") == 0)
								Constants.strRecentTeam2Name[i] = "";

							Constants.strRecentTeamUrl[i] = resultArrayValue.getString("teamUrl");
							if (Constants.strRecentTeamUrl[i].compareTo("null") == 0)
								Constants.strRecentTeamUrl[i] = "";

							Constants.strRecentTeam1Innings1Runs[i] = resultArrayValue.getString("team1_innings1_runs");
							if (Constants.strRecentTeam1Innings1Runs[i].compareTo("null") == 0)
								Constants.strRecentTeam1Innings1Runs[i] = "";

							Constants.strRecentTeam1Innings2Runs[i] = resultArrayValue.getString("team1_innings2_runs");
							if (Constants.strRecentTeam1Innings2Runs[i].compareTo("null") == 0)
								Constants.strRecentTeam1Innings2Runs[i] = "";

							Constants.strRecentTeam2Innings1Runs[i] = resultArrayValue.getString("team2_innings1_runs");
							if (Constants.strRecentTeam2Innings1Runs[i].compareTo("null") == 0)
								Constants.strRecentTeam2Innings1Runs[i] = "";

							Constants.strRecentTeam2Innings2Runs[i] = resultArrayValue.getString("team2_innings2_runs");
							if (Constants.strRecentTeam2Innings2Runs[i].compareTo("null") == 0)
								Constants.strRecentTeam2Innings2Runs[i] = "";

							Constants.strRecentTeam1Innings1Wickets[i] = resultArrayValue
									.getString("team1_innings1_wickets");
							if (Constants.strRecentTeam1Innings1Wickets[i].compareTo("null") == 0)
								Constants.strRecentTeam1Innings1Wickets[i] = "";

							Constants.strRecentTeam1Innings2Wickets[i] = resultArrayValue
									.getString("team1_innings2_wickets");
							if (Constants.strRecentTeam1Innings2Wickets[i].compareTo("null") == 0)
								Constants.strRecentTeam1Innings2Wickets[i] = "";

							Constants.strRecentTeam2Innings1Wickets[i] = resultArrayValue
									.getString("team2_innings1_wickets");
							if (Constants.strRecentTeam2Innings1Wickets[i].compareTo("null") == 0)
								Constants.strRecentTeam2Innings1Wickets[i] = "";

							Constants.strRecentTeam2Innings2Wickets[i] = resultArrayValue
									.getString("team2_innings2_wickets");
							if (Constants.strRecentTeam2Innings2Wickets[i].compareTo("null") == 0)
								Constants.strRecentTeam2Innings2Wickets[i] = "";

							Constants.strRecentTeam1Innings1Overs[i] = resultArrayValue
									.getString("team1_innings1_overs");
							if (Constants.strRecentTeam1Innings1Overs[i].compareTo("null") == 0)
								Constants.strRecentTeam1Innings1Overs[i] = "";

							Constants.strRecentTeam1Innings2Overs[i] = resultArrayValue
									.getString("team1_innings2_overs");
							if (Constants.strRecentTeam1Innings2Overs[i].compareTo("null") == 0)
								Constants.strRecentTeam1Innings2Overs[i] = "";

							Constants.strRecentTeam2Innings1Overs[i] = resultArrayValue
									.getString("team2_innings1_overs");
							if (Constants.strRecentTeam2Innings1Overs[i].compareTo("null") == 0)
								Constants.strRecentTeam2Innings1Overs[i] = "";

							Constants.strRecentTeam2Innings2Overs[i] = resultArrayValue
									.getString("team2_innings2_overs");
							if (Constants.strRecentTeam2Innings2Overs[i].compareTo("null") == 0)
								Constants.strRecentTeam2Innings2Overs[i] = "";

							Constants.strRecentResult[i] = resultArrayValue.getString("match_status");
							if (Constants.strRecentResult[i].compareTo("null") == 0)
								Constants.strRecentResult[i] = "";

							Constants.strRecentStadiumName[i] = resultArrayValue.getString("stadium_name");
							if (Constants.strRecentStadiumName[i].compareTo("null") == 0)
								Constants.strRecentStadiumName[i] = "";

							Constants.strRecentMatchVenue[i] = resultArrayValue.getString("match_venue");
							if (Constants.strRecentMatchVenue[i].compareTo("null") == 0)
								Constants.strRecentMatchVenue[i] = "";

							Constants.strRecentMatchType[i] = resultArrayValue.getString("match_type");

							if (Constants.strRecentMatchType[i].compareTo("null") == 0)
								Constants.strRecentMatchType[i] = "";

							// isTest holds the type of the result being parsed. The innings catch
							// below reads it for the same result.
							if (Constants.strRecentMatchType[i].compareTo("TEST") == 0) {
								isTest = true;
							} else {
								isTest = false;
							}

							Constants.strRecentMatchGMTDate[i] = resultArrayValue.getString("match_date_time");
							if (Constants.strRecentMatchGMTDate[i].compareTo("null") == 0)
								Constants.strRecentMatchGMTDate[i] = "";

							// These three objects are required. If any is missing, the exception
							// ends recent parsing for all results and marks the recent list
							// unavailable.
							Constants.recentMatchSummary[i] = resultArrayValue.getJSONObject("match_summary");
							Constants.recentMatchWagon[i] = resultArrayValue.getJSONObject("match_wagon");
							Constants.recentMatchBarGraph[i] = resultArrayValue.getJSONObject("match_bar_graph");

							try {
								JSONObject fullScoreCard = resultArrayValue.getJSONObject("fullscorecard");
								JSONArray totalDetails = fullScoreCard.getJSONArray("details");

								int teamPosition = 0;
								int inningsPosition;

								// Entries map to slots in order: entry 0 to [0][0], 1 to [1][0], 2
								// to [0][1] and 3 to [1][1]. The innings index is 0 for the first
								// two entries, and the team index alternates.
								for (int h = 0; h < totalDetails.length(); h++) {

									if (h < 2) {
										inningsPosition = 0;
									} else {
										inningsPosition = 1;
									}

									try {
										JSONObject details = totalDetails.getJSONObject(h);

										// Each scorecard text has its own try, so a missing key
										// only stores '' for that field.
										try {

											Constants.strRecentFowValue[i][teamPosition][inningsPosition] = details
													.getString("fow");
											if (Constants.strRecentFowValue[i][teamPosition][inningsPosition]
													.compareTo("null") == 0)
												Constants.strRecentFowValue[i][teamPosition][inningsPosition] = "";
										} catch (Exception e) {

											Constants.strRecentFowValue[i][teamPosition][inningsPosition] = "";
										}

										try {
											Constants.strRecentDnbValues[i][teamPosition][inningsPosition] = details
													.getString("dnb");
											if (Constants.strRecentDnbValues[i][teamPosition][inningsPosition]
													.compareTo("null") == 0)
												Constants.strRecentDnbValues[i][teamPosition][inningsPosition] = "";
										} catch (Exception e) {

											Constants.strRecentDnbValues[i][teamPosition][inningsPosition] = "";
										}
										try {
											Constants.strRecentExtrasTxt[i][teamPosition][inningsPosition] = details
													.getString("extras_text");
											if (Constants.strRecentExtrasTxt[i][teamPosition][inningsPosition]
													.compareTo("null") == 0)
												Constants.strRecentExtrasTxt[i][teamPosition][inningsPosition] = "";
										} catch (Exception e) {

											Constants.strRecentExtrasTxt[i][teamPosition][inningsPosition] = "";
										}

										try {
											Constants.strRecentExtraTotal[i][teamPosition][inningsPosition] = details
													.getString("extras_runs");
											if (Constants.strRecentExtraTotal[i][teamPosition][inningsPosition]
													.compareTo("null") == 0)
												Constants.strRecentExtraTotal[i][teamPosition][inningsPosition] = "";
										} catch (Exception e) {

											Constants.strRecentExtraTotal[i][teamPosition][inningsPosition] = "";
										}

										try {
											Constants.strRecentTotalRuns[i][teamPosition][inningsPosition] = details
													.getString("total_runs");
											if (Constants.strRecentTotalRuns[i][teamPosition][inningsPosition]
													.compareTo("null") == 0)
												Constants.strRecentTotalRuns[i][teamPosition][inningsPosition] = "";
										} catch (Exception e) {

											Constants.strRecentTotalRuns[i][teamPosition][inningsPosition] = "";
										}

										try {
											// Batting Card Values

											JSONArray batsman = details.getJSONArray("batsmen");

											Constants.strRecentBattingCardValues[i][teamPosition][inningsPosition] = new String[batsman
													.length()][];

											for (int j = 0; j < batsman.length(); j++) {

												JSONObject batsmanDetails = batsman.getJSONObject(j);

												// Batting rows keep the fields in this order, so
												// index 3 holds runs. Bowling rows follow
												// bowlerdetail in the same way, where index 4 holds
												// bowling_runs.
												String[] batsmandetail = { "playerImage", "player", "out_text", "runs",
														"balls", "fours", "sixes", "strike_rate" };

												Constants.strRecentBattingCardValues[i][teamPosition][inningsPosition][j] = new String[batsmandetail.length];

												for (int k = 0; k < batsmandetail.length; k++) {

													Constants.strRecentBattingCardValues[i][teamPosition][inningsPosition][j][k] = batsmanDetails
															.getString(batsmandetail[k]);

													if (Constants.strRecentBattingCardValues[i][teamPosition][inningsPosition][j][k]
															.compareTo("null") == 0)
														Constants.strRecentBattingCardValues[i][teamPosition][inningsPosition][j][k] = "";
												}

											}

											// Bowling Card Values

											JSONArray bowler = details.getJSONArray("bowlers");

											Constants.strRecentBowlingCardValues[i][teamPosition][inningsPosition] = new String[bowler
													.length()][];

											for (int j = 0; j < bowler.length(); j++) {

												JSONObject bowlerDetails = bowler.getJSONObject(j);

												String[] bowlerdetail = { "playerImage", "player", "overs", "maidens",
														"bowling_runs", "wickets", "economy" };
												Constants.strRecentBowlingCardValues[i][teamPosition][inningsPosition][j] = new String[bowlerdetail.length];
												for (int k = 0; k < bowlerdetail.length; k++) {

													Constants.strRecentBowlingCardValues[i][teamPosition][inningsPosition][j][k] = bowlerDetails
															.getString(bowlerdetail[k]);

													if (Constants.strRecentBowlingCardValues[i][teamPosition][inningsPosition][j][k]
															.compareTo("null") == 0)
														Constants.strRecentBowlingCardValues[i][teamPosition][inningsPosition][j][k] = "";
												}
											}

											// An innings counts as available only when both its
											// batting and its bowling lists were parsed
											// completely.
											Constants.availableInnings[i]++;
										} catch (Exception e) {
											e.printStackTrace();
										}

									} catch (Exception e) {
										if (isTest) {
											// For a test match, an unreadable entry records its
											// 1-based innings number for this result.
											Constants.unAvailableInnings[i] = h + 1;
										}

										e.printStackTrace();
									}

									// Alternate between the two teams for each innings entry
									if (teamPosition == 0) {
										teamPosition = 1;
									} else {
										teamPosition = 0;
									}

								}
							} catch (Exception e) {
								// A missing fullscorecard or details array hides only this
								// result's scorecard; the other results still parse.
								Constants.isDisplay[i] = false;
								e.printStackTrace();

							}

						}
					}
				} catch (Exception e) {
					System.out.println("RECENT RESULT");
					isProceedRecentResult = false;
					e.printStackTrace();
				}

			} else {
				// With no network every flag is cleared, so onPostExecute shows the connection
				// message instead of the tabs.
				isProceed = false;
				isProceedLive = false;
				isProceedNextMatch = false;
				isProceedRecentResult = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (haveNetworkConnection()) {

				// Only isProceed is checked here; a missing network or a failed live id parse
				// clears it. Live, next and recent failures are each handled by matchTab and the
				// tab methods.
				if (isProceed) {
					matchTab();

					imgLoader.clearAnimation();
					loader.setVisibility(View.GONE);
				} else {
					// The loader stays up behind the toasts. No further load starts until the next
					// resume.
					loader.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(Constants.applicationContext, "Please Check Your Internet Connection",
									Toast.LENGTH_LONG).show();
							Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG)
									.show();
						}
					});
				}

			} else {
				loader.setVisibility(View.VISIBLE);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(Constants.applicationContext, "Please Check Your Internet Connection",
								Toast.LENGTH_LONG).show();
						Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
					}
				});
			}

		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

	}

	/**
	 * Schedules one live poll and replaces updateRunnables. LiveScoresAPICall.onPostExecute calls
	 * this again on success, which forms the polling loop.
	 */
	private void updateScore() {

		updateRunnables = new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < Constants.totalLiveMatches; i++) {

					// Snapshots each match's over and ball as text before polling; over '12' and
					// ball '3' give '12.3'.
					Constants.oldOvers[i] = Constants.ballArrayOver[i] + "." + Constants.ballArrayBallNo[i];

				}
				LiveScoresAPICall = new LiveScoresAPICall();
				LiveScoresAPICall.execute();

			}
		};

		// The poll starts only after this 20000 ms delay, so the first poll comes 20 seconds after
		// matchTab.
		delayUpdate.postDelayed(updateRunnables, 20000);
	}

	/**
	 * Posts a task that shows the small spinning update loader and, one second later, calls
	 * displayCall. displayCall calls this method again.
	 */
	private void displayScore() {
		displayRunnables = new Runnable() {

			@Override
			public void run() {
				// Loader
				if (newLiveStreamAdapter != null && loader.getVisibility() == View.GONE && Constants.labelValue == 1) {
					// Shown only over the live pages, and only after the start-up loader is gone.
					imgUpdateLoader.setVisibility(View.VISIBLE);
					imgUpdateLoader.startAnimation(AnimFunctions.rotateAnimationToSelf(500));
				}

				// This Handler is created inside a main-thread task, so the delayed displayCall
				// also runs on the UI thread.
				Handler autoRefreshHandler = new Handler();
				autoRefreshHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						displayCall();
					}
				}, 1000);
			}

		};
		// 15000 ms plus the 1000 ms inner delay puts about 16 seconds between reloads.
		displayHandler.postDelayed(displayRunnables, 15000);

	}

	/**
	 * Reallocates every per-match array in Constants to Constants.totalLiveMatches entries,
	 * dropping their contents; two-dimensional arrays get only their outer array. It must run
	 * whenever the count changes and before any array is indexed. For example, with arrays of
	 * length 2 and a count of 3, writing index 2 would throw. liveMatchesIds is not touched here.
	 */
	private void init() {

		isCreateM = true;
		Constants.isPauseRun = true;

		Constants.liveMatchesRefreshTime = new int[Constants.totalLiveMatches];
		Constants.matchType = new String[Constants.totalLiveMatches];
		Constants.hasFull = new boolean[Constants.totalLiveMatches];
		Constants.strTournamentName = new String[Constants.totalLiveMatches];
		Constants.strMatchType = new String[Constants.totalLiveMatches];
		Constants.team1Name = new String[Constants.totalLiveMatches];
		Constants.team2Name = new String[Constants.totalLiveMatches];
		Constants.team1NameSrt = new String[Constants.totalLiveMatches];
		Constants.team2NameSrt = new String[Constants.totalLiveMatches];
		Constants.teamImageUrl = new String[Constants.totalLiveMatches];
		Constants.team1Res = new int[Constants.totalLiveMatches];
		Constants.team2Res = new int[Constants.totalLiveMatches];
		Constants.strLabel1Text = new String[Constants.totalLiveMatches];
		Constants.strLabel2Text = new String[Constants.totalLiveMatches];
		Constants.strLabel3Text = new String[Constants.totalLiveMatches];
		Constants.strCurrTeam = new String[Constants.totalLiveMatches];
		Constants.runs = new int[Constants.totalLiveMatches];
		Constants.wickets = new int[Constants.totalLiveMatches];
		Constants.oldOvers = new String[Constants.totalLiveMatches];
		Constants.thisBallRes = new int[Constants.totalLiveMatches];
		Constants.thisOver = new String[Constants.totalLiveMatches][];
		Constants.thisOverOldCount = new int[Constants.totalLiveMatches];
		Constants.oldOverCountMusic = new int[Constants.totalLiveMatches];
		Constants.matchStatus = new String[Constants.totalLiveMatches];
		Constants.thisCurrentOver = new String[Constants.totalLiveMatches][];
		Constants.thisOverFind = new String[Constants.totalLiveMatches][];
		Constants.trivia = new String[Constants.totalLiveMatches];
		Constants.triviaTitle = new String[Constants.totalLiveMatches];
		// Fixed at 2 by 3 per match: striker then non-striker, each with name, runs and balls.
		Constants.summaryDetails = new String[Constants.totalLiveMatches][2][3];
		Constants.thisBallAudioRes = new int[Constants.totalLiveMatches];
		Constants.strShortName = new String[Constants.totalLiveMatches];
		Constants.strReqRunRate = new String[Constants.totalLiveMatches];
		Constants.strCurrentInnings = new String[Constants.totalLiveMatches];
		Constants.thisBatsmanHand = new String[Constants.totalLiveMatches];
		Constants.oldOverDisplay = new String[Constants.totalLiveMatches];
		Constants.matchName = new String[Constants.totalLiveMatches];
		Constants.matchVenue = new String[Constants.totalLiveMatches];
		Constants.ballArrayOver = new String[Constants.totalLiveMatches];
		Constants.ballArrayBallNo = new String[Constants.totalLiveMatches];
		Constants.ballArrayRuns = new String[Constants.totalLiveMatches][];
		Constants.ballArrayXPosition = new String[Constants.totalLiveMatches];
		Constants.ballArrayYPosition = new String[Constants.totalLiveMatches];
		Constants.ballArrayBatsmanName = new String[Constants.totalLiveMatches][];
		Constants.ballArrayBowlerName = new String[Constants.totalLiveMatches][];
		Constants.ballArrayIsWicket = new String[Constants.totalLiveMatches][];
		Constants.ballArraySide = new String[Constants.totalLiveMatches];
		Constants.ballArrayFieldPosition = new String[Constants.totalLiveMatches];
		Constants.ballArrayWicketType = new String[Constants.totalLiveMatches][];
		Constants.ballArrayIsExtra = new String[Constants.totalLiveMatches][];
		Constants.ballArrayExtraRun = new String[Constants.totalLiveMatches][];
		Constants.matchBallUpdateId = new String[Constants.totalLiveMatches];
		Constants.ballArrayMatchId = new String[Constants.totalLiveMatches];
		Constants.thisBallField = new String[Constants.totalLiveMatches][];
		Constants.thisBallNo = new String[Constants.totalLiveMatches][];

		Constants.thisBallStriker = new String[Constants.totalLiveMatches][];
		Constants.thisBallBowler = new String[Constants.totalLiveMatches][];

		Constants.thisBallIsWicket = new String[Constants.totalLiveMatches][];
		Constants.thisBallWicketType = new String[Constants.totalLiveMatches][];
		Constants.thisBallIsExtra = new String[Constants.totalLiveMatches][];
		Constants.thisBallExtraRun = new String[Constants.totalLiveMatches][];

		Constants.ballArrayBall = new String[Constants.totalLiveMatches][];
		Constants.ballArrayField = new String[Constants.totalLiveMatches][];

		Constants.matchSummary = new JSONObject[Constants.totalLiveMatches];
		Constants.matchNexTBatList = new JSONObject[Constants.totalLiveMatches];
		Constants.matchWagon = new JSONObject[Constants.totalLiveMatches];

		Constants.matchPartnership = new String[Constants.totalLiveMatches][];
		Constants.teamName = new String[Constants.totalLiveMatches][];
		Constants.teamUrl = new String[Constants.totalLiveMatches][];

		Constants.matchLineGraph = new JSONObject[Constants.totalLiveMatches];
		Constants.matchBarGraph = new JSONObject[Constants.totalLiveMatches];
		Constants.playerAttribs = new JSONObject[Constants.totalLiveMatches];

		Constants.thisBallteam = new String[Constants.totalLiveMatches][];
		Constants.thisBallteamUrl = new String[Constants.totalLiveMatches][];
		Constants.thisBallPartnerShip = new String[Constants.totalLiveMatches][];
		Constants.thisBallPlayerStats = new String[Constants.totalLiveMatches][];

		Constants.strPlayerUrl = new String[Constants.totalLiveMatches];
		Constants.oldOverBalls = new String[Constants.totalLiveMatches];
		Constants.isManual = new String[Constants.totalLiveMatches];

		// The counters and snapshots are reset so that a new set of matches starts with no
		// old-over state.
		for (int i = 0; i < Constants.totalLiveMatches; i++) {

			Constants.thisOverOldCount[i] = 0;
			Constants.oldOverBalls[i] = "";
			Constants.oldOverDisplay[i] = "";
		}

	}

	/**
	 * Only the exact text '1' gives true. '0', 'true' or '' give false, and null throws.
	 */
	Boolean stringtoBool(String value) {
		return value.compareTo("1") == 0 ? true : false;
	}

	/**
	 * Counts only connected networks whose type name is WIFI or MOBILE, ignoring case. Any other
	 * network type is not counted.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	/**
	 * Back first closes the menu if it is open, then the current page's features view if it is
	 * visible. Otherwise it cancels both fetches and both timers and ends the whole process, not
	 * just the activity.
	 */
	@Override
	public void onBackPressed() {

		if (menuInflateLayout.getVisibility() == View.GONE) {

			try {
				// Any exception here, such as when no adapter exists yet, goes to the catch below,
				// which shuts down the same way.
				layout = (LiveStreamLayout) newLiveStreamAdapter.getItem(currentPage);

				if (layout.featuresLayout.getVisibility() == View.GONE) {
					try {
						if (NewLiveScoresAPICall != null) {
							NewLiveScoresAPICall.cancel(true);
						}
						if (LiveScoresAPICall != null) {
							LiveScoresAPICall.cancel(true);
						}
						delayUpdate.removeCallbacks(updateRunnables);
						displayHandler.removeCallbacks(displayRunnables);
					} catch (Exception e) {
						e.printStackTrace();
					}

					super.onBackPressed();
					// Killing the process means the static Constants state starts over on the next
					// launch.
					android.os.Process.killProcess(android.os.Process.myPid());

				} else {

					layout.featuresLayout.setVisibility(View.GONE);
					layout.displayGone();

				}

			} catch (Exception e) {
				e.printStackTrace();

				try {
					if (NewLiveScoresAPICall != null) {
						NewLiveScoresAPICall.cancel(true);
					}

					if (LiveScoresAPICall != null) {
						LiveScoresAPICall.cancel(true);
					}
					delayUpdate.removeCallbacks(updateRunnables);
					displayHandler.removeCallbacks(displayRunnables);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				super.onBackPressed();
				android.os.Process.killProcess(android.os.Process.myPid());
			}

		} else if (menuInflateLayout.getVisibility() == View.VISIBLE) {
			menuInflateLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// isCreated going false makes the next onResume reload everything. The fetches and both
		// timers are stopped so nothing updates the screen while it is paused.
		isPause = true;
		isCreated = false;
		Constants.isPauseRun = true;

		sponsorAPI.stopAutoRefreshCall();

		try {
			if (NewLiveScoresAPICall != null) {
				NewLiveScoresAPICall.cancel(true);
			}

			if (LiveScoresAPICall != null) {
				LiveScoresAPICall.cancel(true);
			}
			delayUpdate.removeCallbacks(updateRunnables);
			displayHandler.removeCallbacks(displayRunnables);

			imgUpdateLoader.setVisibility(View.GONE);
			imgUpdateLoader.clearAnimation();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Halves the input, scales it by the screen density, and shrinks the result by the factor on
	 * wide screens. For example, 100 at density 2 on a screen 1080 pixels wide gives 50, then 100,
	 * then about 88.9, because 720 is less than 1080.
	 */
	float pxtodptoPX(float initpx) {

		float dp = initpx / 2;
		float dpi = Constants.applicationContext.getResources().getDisplayMetrics().density;
		int pixels = Constants.applicationContext.getResources().getDisplayMetrics().widthPixels;

		float px = dp * dpi;

		// Scale down on screens wider than 360dp
		if (360 * dpi < pixels) {
			px *= 0.8888889F;
		}
		return px;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;

		// With isStart true, the first GetLiveScoreValues after resume skips calling matchTab for
		// zero matches, since the load's onPostExecute calls it.
		isStart = true;

		// sponsorAPI is rebuilt for the current Constants.isAdmob value on every resume and then
		// started with execute, which onCreate does not call.
		if (sponsorAPI != null) {
			try {
				if (Constants.isAdmob.compareTo("0") == 0) {
					adView.setVisibility(View.VISIBLE);
					adViewStand.setVisibility(View.GONE);

					sponsorAPI = new SponsorAPI(null, adView, imgSponsor, false);
				}
				if (Constants.isAdmob.compareTo("1") == 0) {
					adViewStand.setVisibility(View.VISIBLE);
					adView.setVisibility(View.GONE);

					sponsorAPI = new SponsorAPI(adViewStand, null, imgSponsor, false);
				}
			} catch (Exception e) {
				adView.setVisibility(View.VISIBLE);
				adViewStand.setVisibility(View.GONE);

				sponsorAPI = new SponsorAPI(null, adView, imgSponsor, false);
				e.printStackTrace();
			}

			sponsorAPI.execute();
		}

		menuInflateLayout.setVisibility(View.GONE);

		// The screen restarts only after a real pause: fetches and timers are stopped, the loader
		// is shown, and the first-pass flags are set again.
		if (!isCreated) {

			try {

				if (NewLiveScoresAPICall != null) {
					NewLiveScoresAPICall.cancel(true);
				}
				if (LiveScoresAPICall != null) {
					LiveScoresAPICall.cancel(true);
				}

				// Marks the home entry of the menu as pressed while the screen reloads.
				menuClickLayout.imgMenuHome.setPressed(true);
				delayUpdate.removeCallbacks(updateRunnables);
				displayHandler.removeCallbacks(displayRunnables);
				imgUpdateLoader.setVisibility(View.GONE);
				imgUpdateLoader.clearAnimation();

			} catch (Exception e) {
				e.printStackTrace();
			}

			loader.setVisibility(View.VISIBLE);
			userDB.restore(); // restore the data

			imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));

			isPause = false;

			isCreate = true;

			isCreateFirst = true;

			// Without a full pause, the database is emptied, the arrays are resized and the
			// adapter is dropped, so the next load rebuilds the screen. With one, the stored rows
			// and the adapter are kept, and matchTab reloads from them.
			if (!Constants.isFullPause) {
				userDB.deleteTable(); // delete table for every start up
				try {

					init();

				} catch (Exception e) {
					Constants.totalLiveMatches = 0;
					e.printStackTrace();
				}

				newLiveStreamAdapter = null;

			}

			// With no network, the loader keeps spinning and no load starts until the next resume.
			if (!haveNetworkConnection()) {
				Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_LONG).show();
			} else {
				// A new task object is needed each time, because an AsyncTask instance can be
				// executed only once.
				NewLiveScoresAPICall = new NewLiveScoresAPICall();
				NewLiveScoresAPICall.execute();
			}

		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics activity tracking is started here and paired with the stop call in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
