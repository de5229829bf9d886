/*
 * Lists match results that a background ResultAPICall fetches, filtered by a month spinner or a
 * series spinner and by a toggle that sets resultType to "1" or "2". The filters live in static
 * Constants fields that the task reads to build its URL, and every filter change starts a new task
 * through updateResult. onPostExecute parses the response on the UI thread, fills both spinners
 * only while isCreate is set, and then rebuilds the list. The flags isCreate, isProceed,
 * isReachable and isAvailable pass state between the lifecycle methods, the spinner callbacks and
 * the task.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.JsonResponse;
import com.syledor.utilities.SponsorAPI;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener{
	ImageView imgAboutUs,imgMainMenu,imgSponsor,imgLoader,imgMenuClose;
	JSONArray responseResults;
	JSONArray responseTournamentList;
	ListView resultList;
	FixtureListAdapter fixtureListAdapter;
	Spinner monthSpinners,seriesSpinners;
	int monthLastPosition = 0,seriesLastPosition = 0;
	TextView txtErrorMessage;
	MenuLayout menuClickLayout;
	public static RelativeLayout menuInflateLayout;
	AnimFunctions AnimFunctions;
	RelativeLayout loader;
	ArrayList<String> seriesList;
	Boolean isPause = false,isProceed = true,isCreate = true,isReachable = true,isAvailable = true;
	String resultType = "1";

	com.google.android.gms.ads.AdView adView;
	SponsorAPI sponsorAPI;
	BannerStandard adViewStand;
	String responseString;
	ResultAPICall resultAPICall;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// With isCreate set, the first fetch that completes fills the month and series spinners.
		isCreate = true;

		// The filters are reset before any fetch, so the first request sends monthYear and
		// tournamentVersionId as "0", the same id that the series list gives its "ALL
		// SERIES/TOURNAMENTS" entry.
		Constants.fixtureResult = "R";
		Constants.monthYear = "0";
		Constants.tournamentVersionId = "0";
		Constants.monthSeries = "";

		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEV_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_result);

		Constants.applicationContext = getApplicationContext();
		AnimFunctions = new AnimFunctions();
		seriesList = new ArrayList<String>();

		//Initializing the Sponsor
		adView = (AdView) findViewById(R.id.adView);
		imgSponsor = (ImageView) findViewById(R.id.sponsor_image);

		adViewStand = (BannerStandard) findViewById(R.id.startAppStandardBanner);

		// With isAdmob "0" only the AdView is shown and handed to SponsorAPI, and with "1" only
		// the standard banner is.
		if (Constants.isAdmob.compareTo("0") == 0) {
			adView.setVisibility(View.VISIBLE);
			adViewStand.setVisibility(View.GONE);
			sponsorAPI = new SponsorAPI(null, adView, imgSponsor,false);
		}
		if (Constants.isAdmob.compareTo("1") == 0) {

			adViewStand.setVisibility(View.VISIBLE);
			adView.setVisibility(View.GONE);
			sponsorAPI = new SponsorAPI(adViewStand, null, imgSponsor,false);
		}

		resultList = (ListView) findViewById(R.id.result_list);
		monthSpinners = (Spinner) findViewById(R.id.month_spinner);
		seriesSpinners = (Spinner) findViewById(R.id.series_spinner);
		txtErrorMessage = (TextView)findViewById(R.id.error_message_text);
		loader = (RelativeLayout)findViewById(R.id.loader);
		imgLoader = (ImageView)findViewById(R.id.img_loader);
		// The loader stays visible until onPostExecute handles a response it can parse.
		loader.setVisibility(View.VISIBLE);
		imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		updateResult();
		
		menuClickLayout = new MenuLayout(ResultActivity.this,4);
		imgMainMenu = (ImageView)findViewById(R.id.img_menu);
		menuInflateLayout=(RelativeLayout)findViewById(R.id.menu_inflate);
		menuInflateLayout.addView(menuClickLayout);
		menuInflateLayout.setVisibility(View.GONE);

		imgMainMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menuInflateLayout.setVisibility(View.VISIBLE);
				// Showing the container alone is not enough, because the menu's own static inner
				// views must also be made visible.
				MenuLayout.menuLayout.setVisibility(View.VISIBLE);
				MenuLayout.menuBgLayout.setVisibility(View.VISIBLE);

			}
		});
		
		imgAboutUs=(ImageView)findViewById(R.id.img_about_us);
		
		imgAboutUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent next = new Intent(ResultActivity.this,AboutActivity.class);
				startActivity(next);
			}
		});
	}

	/**
	 * A new task is created on every call because an AsyncTask can execute only once, and
	 * resultAPICall keeps the latest one so that later cancel calls reach it.
	 */
	public void updateResult() {

		resultAPICall = new ResultAPICall();
		resultAPICall.execute();
	}

	/**
	 * A new adapter is built each time over the latest responseResults, so the list always shows
	 * only the most recent response.
	 */
	private void populateListView() {

		fixtureListAdapter = new FixtureListAdapter(this, responseResults);

		resultList = (ListView) findViewById(R.id.result_list);
		resultList.setAdapter(fixtureListAdapter);

		fixtureListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Setting the adapter makes the spinner report position 0. Because monthLastPosition is also
	 * 0, that first callback starts no extra fetch.
	 */
	private void loadMonth() {
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,R.layout.spinner_list,R.id.txt_spinner,Constants.getMonthListResults());
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_list);
		monthSpinners.setAdapter(spinnerAdapter);
		monthSpinners.setOnItemSelectedListener(this);
	}
	
	/**
	 * The entries come from uniqueSeriesList, so responseTournamentList must already hold a parsed
	 * response when this runs.
	 */
	private void loadSeries() {
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,R.layout.spinner_list,R.id.txt_spinner,uniqueSeriesList());
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_list);
		seriesSpinners.setAdapter(spinnerAdapter);
		seriesSpinners.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Offline, neither the filters nor the last positions change, so picking the same entry
		// again later is still seen as a change.
		if(Constants.haveNetworkConnection()){

			Spinner mSpinn = (Spinner) parent;

			if( mSpinn.getId() == R.id.month_spinner){

				// Example: picking the month at index 3 sets monthSeries to "M", looks up
				// monthYear by the entry's text, clears the series filter and fetches.
				// seriesLastPosition is zeroed before setSelection(0), so the series callback that
				// follows sees no change and does not fetch a second time.
				if(monthLastPosition != position) {

					seriesLastPosition = 0;
					seriesSpinners.setSelection(0);
					if(position != 0) {

						Constants.monthSeries = "M";
					} else {
						
						Constants.monthSeries = "";
					}
					// monthYearList is keyed by the text shown in the spinner, so each entry's
					// label has to match a key in that map.
					Constants.monthYear = Constants.monthYearList.get(parent.getItemAtPosition(position).toString());
					Constants.tournamentVersionId = "0";
					updateResult();
				}
				monthLastPosition = position;
			} else if( mSpinn.getId() == R.id.series_spinner ) {

				if(seriesLastPosition != position) {

					monthLastPosition = 0;
					monthSpinners.setSelection(0);
					if(position != 0) {

						Constants.monthSeries = "S";
					} else {
						
						Constants.monthSeries = "";
					}
					// The id comes from the map that uniqueSeriesList fills, so position 0 gives
					// "0" and the request asks for every series.
					Constants.tournamentVersionId = Constants.tournamentSeriesVersion.get(parent.getItemAtPosition(position).toString());
					Constants.monthYear = "0";
					updateResult();
				}
				seriesLastPosition = position;
			}
		}
		else{

			// No request is made offline; the next fetch starts with isProceed set back to true.
			isProceed = false;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	/**
	 * Builds the series entries from the last response, with the all-series entry first and mapped
	 * to "0". Each tournament whose name or id is the literal text "null" gets "" instead.
	 * Tournaments with the same name share one map key, so the id added last wins. An entry that
	 * fails to parse is skipped.
	 */
	List<String> uniqueSeriesList() {
		
		seriesList.clear();
		seriesList.add("ALL SERIES/TOURNAMENTS");
		Constants.tournamentSeriesVersion.put("ALL SERIES/TOURNAMENTS", "0");
		for( int i = 0; i < responseTournamentList.length(); i++) {
			
			try {
				
				JSONObject tournamentValues = responseTournamentList.getJSONObject(i);
				
				String strTournamentName,strTournamentId;
				
				if( tournamentValues.getString("tournament_name").compareTo("null") == 0) strTournamentName = "";
				else strTournamentName = tournamentValues.getString("tournament_name").toUpperCase();
				
				if( tournamentValues.getString("tournament_id").compareTo("null") == 0) strTournamentId = "";
				else strTournamentId = tournamentValues.getString("tournament_id");
				
				seriesList.add(strTournamentName);
				Constants.tournamentSeriesVersion.put(strTournamentName, strTournamentId);
			} catch (Exception E) {
				E.printStackTrace();
			}
		}
		
		return seriesList;		
	}
	
	/**
	 * Checked asks for resultType "1", unchecked for "2". Both branches cancel the running fetch,
	 * clear every filter and set isCreate, so the spinners are rebuilt from the new response.
	 */
	public void itemClicked(View v) {
		ToggleButton selectFixtures = (ToggleButton)v;
		if( selectFixtures.isChecked() )
		{
			if (resultAPICall != null) resultAPICall.cancel(true);
			Constants.monthSeries = "";
			resultType = "1";
			Constants.monthYear = "0";
			monthLastPosition = 0;
			seriesLastPosition = 0;
			Constants.tournamentVersionId = "0";
			isCreate = true;
			updateResult();

		} else {
			if (resultAPICall != null) resultAPICall.cancel(true);
			Constants.monthSeries = "";
			resultType = "2";
			Constants.monthYear = "0";
			monthLastPosition = 0;
			seriesLastPosition = 0;
			Constants.tournamentVersionId = "0";
			isCreate = true;
			updateResult();
		}		
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 coming back from a child activity closes this activity as well.
        if (resultCode == 1) {
        	finish();
        }
	}

	@Override
	public void onStart() {
		super.onStart();
		// The activityStart here and the activityStop in onStop keep analytics tracking paired
		// with the visible lifecycle.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	@Override
	public void onBackPressed() {
		
		// Back first closes an open menu, and only leaves the activity when the menu is already
		// hidden.
		if( menuInflateLayout.getVisibility() == View.GONE )
		{
			super.onBackPressed();
		}
		else
		{
			menuInflateLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		// A fetch still running keeps isCreate, so the fetch that onResume starts in its place
		// still fills the spinners.
		if (resultAPICall == null || resultAPICall.getStatus() == AsyncTask.Status.FINISHED) isCreate = false;
		isPause = true;
		// Ad refresh stops here and restarts in onResume, which builds a new SponsorAPI.
		sponsorAPI.stopAutoRefreshCall();
		
		// A cancelled task never reaches onPostExecute, so a response that arrives after a pause
		// does not touch the views.
		if (resultAPICall != null) resultAPICall.cancel(true);
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		isPause = false;
		loader.setVisibility(View.VISIBLE);

		imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		// If the choice of ad view fails, the AdView is used as the fallback before SponsorAPI
		// runs.
		if (sponsorAPI != null) {

			try {
				if (Constants.isAdmob.compareTo("0") == 0) {
					adView.setVisibility(View.VISIBLE);
					adViewStand.setVisibility(View.GONE);
					sponsorAPI = new SponsorAPI(null, adView, imgSponsor,false);
				}
				if (Constants.isAdmob.compareTo("1") == 0) {
					adViewStand.setVisibility(View.VISIBLE);
					adView.setVisibility(View.GONE);
					sponsorAPI = new SponsorAPI(adViewStand, null, imgSponsor,false);
				}
			}catch (Exception e){

				adView.setVisibility(View.VISIBLE);
				adViewStand.setVisibility(View.GONE);
				sponsorAPI = new SponsorAPI(null, adView, imgSponsor,false);
				e.printStackTrace();
			}
			sponsorAPI.execute();
		}
		// Marks the results entry as the pressed item in the shared menu.
		menuClickLayout.imgMenuResults.setPressed(true);

		// On the first resume after onCreate, onCreate's fetch is already running, so only later
		// resumes, or one after that fetch was cancelled, fetch again.
		if(!isCreate || resultAPICall.isCancelled()) updateResult();
	}

	/**
	 * Runs in this order: onPreExecute resets the flags and shows the loader, doInBackground only
	 * stores the raw response text in responseString, and onPostExecute parses it and updates the
	 * views on the UI thread.
	 */
	private class ResultAPICall extends AsyncTask<Void, Void, Void> {
		protected Void doInBackground(Void... arg0) {

			if(Constants.haveNetworkConnection()){

				String stringUrl  = Constants.URL + "getResultDetails?" + "accessKey=" +  Constants.accessKey + "&monthYear=" +
						Constants.monthYear + "&resultType=" + resultType + "&tournamentVersionId=" +
						Constants.tournamentVersionId;
				// Only spaces are escaped, which keeps series or month values that contain spaces
				// usable in the query.
				stringUrl = stringUrl.replace(" ", "%20");

				try {

					// An IOException leaves isProceed false, so onPostExecute shows the connection
					// toasts and finishes the activity.
					responseString = new JsonResponse().getResponseText(stringUrl, Constants.GET);
				}
				catch (IOException E)
				{
					isProceed = false;
					E.printStackTrace();
				}
			}
			else{
				isProceed = false;
			}			
			return null;

		}
		protected void onProgressUpdate(Void... values) {
		}

		protected void onPostExecute(Void result) {

			// isProceed and isReachable are set back to true in onPreExecute, and isAvailable on
			// each good response.
			if ( isProceed ) {

				// A missing or empty body counts as unreachable: toasts are shown, the activity
				// stays open and the loader keeps spinning.
				if(responseString == null
						|| responseString.compareTo("") == 0)
				{
					isReachable = false;
				}
				else {
					try {

						JSONObject response = new JSONObject(responseString);
						// A code of "1" marks success, and then values must hold both a
						// tournaments array and a results array.
						if( response.getString("code").compareTo("1") == 0 ) {
							JSONObject values = response.getJSONObject("values");
							responseTournamentList = values.getJSONArray("tournaments");
							responseResults = values.getJSONArray("results");
					
							// An empty results array still rebuilds the list, so old rows
							// disappear and the error text is shown in their place.
							if(responseResults.length() == 0) {
						
								isAvailable = false;
							} else {
						
								isAvailable = true;
							}
						}
						else{
							isReachable = false;
						}
					}
					catch (Exception E)
					{
						isReachable = false;
						E.printStackTrace();
					}				
				}

				if (isReachable) {

					// The spinners are filled only from the first good response after isCreate is
					// set, so later filter fetches keep the same spinner entries.
					if (isCreate) {

						loadMonth();
						loadSeries();
						isCreate = false;
					}

					if(isAvailable) {

						txtErrorMessage.setVisibility(View.GONE);
						populateListView();
						imgLoader.clearAnimation();
						loader.setVisibility(View.GONE);
					}
					else
					{
						populateListView();
						imgLoader.clearAnimation();
						loader.setVisibility(View.GONE);
						txtErrorMessage.setVisibility(View.VISIBLE);
					}

				}else{
					Toast.makeText(Constants.applicationContext, Constants.unableToReach, Toast.LENGTH_LONG).show();
					Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				}
			}else{
				// isProceed is false only when there was no connection or the request threw, and
				// in both cases the activity closes.
				Toast.makeText(Constants.applicationContext, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
				Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				finish();
			}
		}

		@Override
		protected void onPreExecute() {
			// isAvailable is not reset here, because each good response sets it afresh.
			isProceed = isReachable = true;
			loader.setVisibility(View.VISIBLE);
			txtErrorMessage.setVisibility(View.GONE);
			imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		}
	}
}
