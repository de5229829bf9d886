/*
 * Shows a filterable list of fixtures fetched from a server, along with a slide-in menu and a
 * sponsor banner. onCreate resets the shared filter values in Constants and starts
 * FixturesAPICall. Its background step builds a GET URL from those filters, and its UI step parses
 * the reply into the tournament and fixture arrays. The first successful load fills the month and
 * series spinners. Choosing an entry in either spinner clears the other, rewrites the filters in
 * Constants and fetches again, and so does the toggle that switches fixtureType. onPause cancels
 * any running fetch, and onResume may start a new one, with the Boolean flags deciding whether the
 * spinners are rebuilt.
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

public class FixturesActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener {

	/**
	 * Tournament entries feed the series spinner and fixture entries feed the list adapter; both
	 * are replaced only by a reply whose code is "1".
	 */
	JSONArray responseTournamentList, responseFixtures;
	ListView fixtureList;
	FixturesAPICall fixturesAPICall;
	TextView txtErrorMessage;
	Spinner monthSpinners, seriesSpinners;
	ArrayList<String> seriesList;
	String responseString;
	FixtureListAdapter fixtureListAdapter;

	/**
	 * Last handled spinner positions. A selection equal to the stored one starts no fetch, so the
	 * callback after setAdapter (position 0) and programmatic setSelection(0) calls do not
	 * refetch.
	 */
	int monthLastPosition = 0, seriesLastPosition = 0;
	/**
	 * Static so that MenuLayout's close button can hide it when the menu was built with position
	 * 2.
	 */
	public static RelativeLayout menuInflateLayout;
	/**
	 * isCreate makes the spinners be rebuilt only on the first successful load after creation or
	 * after a toggle switch. isProceed and isReachable are set back to true as each fetch starts.
	 */
	Boolean isPause = false, isProceed = true, isCreate = true,
			isReachable = true, isAvailable = true;
	/**
	 * Sent as the fixtureType parameter; the toggle sets "1" when checked and "2" when not.
	 */
	String fixtureType = "1";
	
	RelativeLayout loader;
	AnimFunctions AnimFunctions;
	ImageView imgLoader, imgMainMenu, imgMenuClose, imgAboutUs;
	MenuLayout menuClickLayout;
	
	AdView adView; 
	BannerStandard adViewStand;
	ImageView imgSponsor;
	SponsorAPI sponsorAPI;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isCreate = true;
		// The fetch reads its filters from Constants, so they are reset here; tournamentVersionId
		// "0" is also what the "ALL SERIES/TOURNAMENTS" entry maps to.
		Constants.fixtureResult = "F";
		Constants.monthYear = "0";
		Constants.tournamentVersionId = "0";
		Constants.monthSeries = "";
		super.onCreate(savedInstanceState);	
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_fixtures);
		
		Constants.applicationContext = getApplicationContext();
		AnimFunctions = new AnimFunctions();
		
		seriesList = new ArrayList<String>();
		
		//Sponsor starts...
		adView = (AdView) findViewById(R.id.adView);
		imgSponsor = (ImageView) findViewById(R.id.sponsor_image);
		adViewStand = (BannerStandard) findViewById(R.id.startAppStandardBanner);
		// Constants.isAdmob picks the banner: "0" shows the AdMob view and "1" the StartApp
		// banner. SponsorAPI gets the visible view and null for the other.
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
		// Sponsor Ends...
		
		fixtureList = (ListView) findViewById(R.id.fixtures_list);
		monthSpinners = (Spinner) findViewById(R.id.month_spinner);
		seriesSpinners = (Spinner) findViewById(R.id.series_spinner);
		txtErrorMessage = (TextView) findViewById(R.id.error_message_text);
		
		loader = (RelativeLayout) findViewById(R.id.loader);
		imgLoader = (ImageView) findViewById(R.id.img_loader);
		
		// Position 2 marks the schedule entry as selected and ties the menu's close button to this
		// activity's container.
		menuClickLayout = new MenuLayout(this, 2);
		imgMainMenu = (ImageView) findViewById(R.id.img_menu);
		menuInflateLayout = (RelativeLayout) findViewById(R.id.menu_inflate);
		menuInflateLayout.addView(menuClickLayout);
		menuInflateLayout.setVisibility(View.GONE);
		
		imgMainMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// MenuLayout's panels are static and shared, so they are made visible again here
				// after the close button hid them.
				menuInflateLayout.setVisibility(View.VISIBLE);
				MenuLayout.menuLayout.setVisibility(View.VISIBLE);
				MenuLayout.menuBgLayout.setVisibility(View.VISIBLE);
			}
		});
		
		imgAboutUs = (ImageView) findViewById(R.id.img_about_us);
		imgAboutUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				android.content.Intent aboutIntent = new android.content.Intent(FixturesActivity.this, com.syledor.liveStream2DAnimated.AboutActivity.class);
				FixturesActivity.this.startActivity(aboutIntent);
			}
			
		});
		
		// The loader stays up until onPostExecute hides it after a reachable reply.
		loader.setVisibility(View.VISIBLE);
		imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		
		// Calling Backgroud functions...
		getFixtures();
	}
	
	public void getFixtures() {
		fixturesAPICall = new FixturesAPICall();
		fixturesAPICall.execute();
	}

	/**
	 * 
	 * AsyncTask to fetch data of matches from server
	 * 
	 *
	 */
	private class FixturesAPICall extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			
			if (Constants.haveNetworkConnection()) {
				JsonResponse jsonResponse;
				// Filters come from the shared Constants values and from fixtureType. Only spaces
				// are escaped, as %20.
				String stringUrl = (Constants.URL + "getFixtureDetails?accessKey="
						+ Constants.accessKey + "&monthYear="
						+ Constants.monthYear + "&fixtureType=" + fixtureType
						+ "&tournamentVersionId=" + Constants.tournamentVersionId)
						.replace(" ", "%20");
				System.out.println("stringUrl " + stringUrl);
				try {
					jsonResponse = new JsonResponse();
					responseString = jsonResponse.getResponseText(stringUrl,
							Constants.GET);
				} catch (IOException e) {
					// When isProceed is false, onPostExecute shows a connection message and
					// finishes the activity.
					isProceed = false;
					e.printStackTrace();
				}
			} else {
				isProceed = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (isProceed) {
				// A null or empty reply, a parse failure or a code other than "1" all clear
				// isReachable, and the arrays from the previous load stay as they were.
				if (responseString != null && responseString.compareTo("") != 0) {
					try {
						JSONObject jsonObject = new JSONObject(responseString);// Converts
																				// into
																				// JSON

						if (jsonObject.getString("code").compareTo("1") == 0) {
							
							JSONObject fixturesJObject = jsonObject.getJSONObject("values");
							responseTournamentList = fixturesJObject.getJSONArray("tournaments");

							responseFixtures = fixturesJObject.getJSONArray("fixtures");
							// An empty fixtures array still counts as a success, but it shows the
							// error message over an empty list.
							if (responseFixtures.length() == 0) {
								isAvailable = false;
							} else {
								isAvailable = true;
							}

						} else {
							isReachable = false;
						}
					} catch (Exception e) {
						isReachable = false;
						e.printStackTrace();
					}
				} else {
					isReachable = false;
				}

				if (isReachable) {
					// Spinners are rebuilt only while isCreate is set, so a filtered fetch keeps
					// the spinner entries and selections the user sees.
					if (isCreate) {
						loadMonth();
						loadSeries();
						isCreate = false;
					}
					if (isAvailable) {
						txtErrorMessage.setVisibility(View.GONE);
						populateListView();
						imgLoader.clearAnimation();
						loader.setVisibility(View.GONE);
					} else {
						populateListView();
						imgLoader.clearAnimation();
						loader.setVisibility(View.GONE);
						txtErrorMessage.setVisibility(View.VISIBLE);
					}
				} else {
					// When the server is unreachable, the loader keeps spinning and the activity
					// stays open, unlike the no-connection case below.
					Toast.makeText(Constants.applicationContext, Constants.unableToReach, Toast.LENGTH_LONG).show();
					Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(Constants.applicationContext, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
				Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				FixturesActivity.this.finish();
			}
		}

		@Override
		protected void onPreExecute() {
			// These flags carry over between fetches, so they are reset before each one;
			// isAvailable is set by each successful parse instead.
			isProceed = isReachable = true;
			loader.setVisibility(View.VISIBLE);
			txtErrorMessage.setVisibility(View.GONE);
			imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}
	}

	/**
	 * 
	 * Populate List view with fixtures.
	 * 
	 */
	private void populateListView() {
		// A new adapter is built on each load rather than updating the old one.
		fixtureListAdapter = new FixtureListAdapter(this, responseFixtures);
		fixtureList = (ListView) findViewById(R.id.fixtures_list);
		fixtureList.setAdapter(fixtureListAdapter);
		fixtureListAdapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * Populate Spinner with months.
	 * 
	 */
	private void loadMonth() {
		// Creating month list here

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, R.layout.spinner_list, R.id.txt_spinner,
				Constants.getMonthList());
		spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_list);
		monthSpinners.setAdapter(spinnerArrayAdapter);
		// Both spinners share this activity as their listener, and onItemSelected tells them apart
		// by view id.
		monthSpinners.setOnItemSelectedListener(this);
	}

	/**
	 * 
	 * Populate Spinner with Series list.
	 * 
	 */

	private void loadSeries() {
		// Creating Series list here

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				FixturesActivity.this, R.layout.spinner_list, R.id.txt_spinner,
				uniqueSeriesList());
		spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_list);
		seriesSpinners.setAdapter(spinnerArrayAdapter);
		seriesSpinners.setOnItemSelectedListener(this);
	}

	/**
	 * 
	 * Handle item selected for spinners
	 * 
	 */

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Without a connection the selection is ignored and no fetch starts, although the spinner
		// still shows the new choice.
		if (Constants.haveNetworkConnection()) {
			Spinner spinner = (Spinner) parent;
			if (spinner.getId() == R.id.month_spinner) {
				if (monthLastPosition != position) {
					// The other spinner's last position is set to 0 before setSelection(0), so the
					// callback that call fires matches it and starts no second fetch. Example:
					// series is at 2 and the user picks month 3; seriesLastPosition becomes 0, the
					// series callback for 0 is skipped, and one fetch runs with the month filter.
					seriesLastPosition = 0;
					seriesSpinners.setSelection(0);
					if (position != 0) {
						Constants.monthSeries = "M";
					} else {
						Constants.monthSeries = "";
					}
					// The chosen label is mapped to its request value through
					// Constants.monthYearList, and the series filter goes back to "0".
					Constants.monthYear = Constants.monthYearList.get(parent
							.getItemAtPosition(position).toString());
					Constants.tournamentVersionId = "0";
					getFixtures();
				}
				monthLastPosition = position;
			} else if (spinner.getId() == R.id.series_spinner) {
				if (seriesLastPosition != position) {
					monthLastPosition = 0;
					monthSpinners.setSelection(0);
					if (position != 0) {
						Constants.monthSeries = "S";
					} else {
						Constants.monthSeries = "";
					}
					// The shown tournament name is looked up in tournamentSeriesVersion, which
					// uniqueSeriesList filled, and the month filter goes back to "0".
					Constants.tournamentVersionId = Constants.tournamentSeriesVersion
							.get(parent.getItemAtPosition(position).toString());
					Constants.monthYear = "0";
					getFixtures();
				}
				seriesLastPosition = position;
			}
		} else {
			isProceed = false;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Rebuilds seriesList from responseTournamentList, with entry 0 being the all-series item
	 * whose id is "0". Each uppercased name is recorded with its tournament id in
	 * Constants.tournamentSeriesVersion, and an entry that fails to read is skipped. A repeated
	 * name is listed again, and the map keeps the id of the later entry.
	 */
	List<String> uniqueSeriesList() {
		seriesList.clear();
		seriesList.add("ALL SERIES/TOURNAMENTS");
		Constants.tournamentSeriesVersion.put("ALL SERIES/TOURNAMENTS", "0");
		String strTournamentName, strTournamentId;
		for (int i = 0; i < responseTournamentList.length(); i++) {
			try {
				JSONObject tournamentValues = responseTournamentList
						.getJSONObject(i);
				// Android's org.json getString returns the text "null" for a JSON null, and that
				// text is turned into an empty string here.
				if (tournamentValues.getString("tournament_name").compareTo(
						"null") == 0) {
					strTournamentName = "";
				} else {
					strTournamentName = tournamentValues.getString(
							"tournament_name").toUpperCase();
				}

				if (tournamentValues.getString("tournament_id").compareTo(
						"null") == 0) {
					strTournamentId = "";
				} else {
					strTournamentId = tournamentValues.getString("tournament_id");
				}
				seriesList.add(strTournamentName);
				Constants.tournamentSeriesVersion.put(strTournamentName, strTournamentId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return seriesList;
	}
	
	/**
	 * Toggle handler, bound from the layout. Both states cancel the running fetch,
	 * clear every filter and set isCreate, so the spinners are rebuilt for the new fixture type.
	 */
	public void itemClicked(View v) {
		ToggleButton selectFixtures = (ToggleButton) v;
		if (selectFixtures.isChecked()) {
			if (fixturesAPICall != null) {
				// cancel(true) stops the old fetch's onPostExecute from running, so its result
				// cannot overwrite the list for the new type.
				fixturesAPICall.cancel(true);
			}
			Constants.monthSeries = "";
			fixtureType = "1";
			Constants.monthYear = "0";
			monthLastPosition = 0;
			seriesLastPosition = 0;
			Constants.tournamentVersionId = "0";
			isCreate = true;
			getFixtures();
		} else {
			if (fixturesAPICall != null) {
				fixturesAPICall.cancel(true);
			}
			Constants.monthSeries = "";
			fixtureType = "2";
			Constants.monthYear = "0";
			monthLastPosition = 0;
			seriesLastPosition = 0;
			Constants.tournamentVersionId = "0";
			isCreate = true;
			getFixtures();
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
	
	@Override
	public void onBackPressed() {
		// Back first closes an open menu; only when the menu is hidden does it leave the activity.
		if (menuInflateLayout.getVisibility() == View.GONE) {
			super.onBackPressed();
		} else {
			menuInflateLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing isCreate makes onResume start a fresh fetch. A fetch still running keeps
		// isCreate, so the fetch that onResume starts in its place still builds the spinners.
		if (fixturesAPICall == null || fixturesAPICall.getStatus() == AsyncTask.Status.FINISHED) {
			isCreate = false;
		}
		isPause = true;
		// Stops the banner refresh; onResume builds a fresh SponsorAPI and executes it.
		sponsorAPI.stopAutoRefreshCall();
		if (fixturesAPICall != null) {
			fixturesAPICall.cancel(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
		loader.setVisibility(View.VISIBLE);
		imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		menuClickLayout.imgMenuSchedule.setPressed(true);
		
		// Sponsor starts...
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
		// Sponsor Ends...
		
		if (!isCreate || fixturesAPICall.isCancelled()) {
			getFixtures();
		}
	}
}
