/*
 * Shows a tournament's points table. onCreate starts PointsDisplayAPI, an AsyncTask that fetches
 * the getPointsTable JSON in the background. Back on the UI thread it stores the tournament list
 * in Constants, fills the tournament spinner once and binds the groups to a tabbed ViewPager.
 * Choosing another spinner row sets tournamentId and reruns the same task, so every run shares the
 * spinner, the loader overlay and the flags isProceed, isReachable, isAvailable and isCreate. The
 * lifecycle methods cancel the task on pause, restart it and rebuild the sponsor banner on resume,
 * and back closes the slide-in menu before leaving.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.JsonResponse;
import com.syledor.utilities.SponsorAPI;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import com.viewpagerindicator.TabPageIndicator;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointsTableActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener {
	
	String responseString;

	/**
	 * Sent as the tournamentId query parameter; it is empty on the first load and is set only when
	 * the user picks a different spinner row.
	 */
	String tournamentId="";
	
	AnimFunctions AnimFunctions;
	
    RelativeLayout loader;
    
    ImageView imgLoader;

    PointsDisplayAPI pointsDisplayAPI;
    
    ViewPager pager;

    TabPageIndicator indicator;

    PointsTabChangeAdapter pointsTabChangeAdapter;
    
    Spinner spinner;
    
    /**
     * Id of the tournament the server last reported in tournament_info, which LoadSeriesList uses
     * to preselect the matching spinner row; being static, it is shared by all instances of this
     * activity.
     */
    static String tournamentVersionId;
    
    String selectedTournament;
    
    JSONObject responsePoints;
    
    /**
     * Index of the spinner row last reported to onItemSelected; it starts at 0, so a report of the
     * first row triggers no reload.
     */
    int lastPosition = 0;
    
	/**
	 * Cleared when there is no network or the request throws an IOException; onPostExecute then
	 * finishes the activity.
	 */
	Boolean isProceed=true;
	
    Boolean isCreate=true;
    
    AdView adView;
    
    SponsorAPI sponsorAPI;

	Boolean isPause =false;
	
	Boolean isSelected=false;

	/**
	 * Cleared when the response is empty, cannot be parsed, or carries a code other than "1"; the
	 * activity then only shows toasts and stays open.
	 */
	Boolean isReachable =true;

    /**
     * True when the points object has at least one group; false shows txtNoValues instead of the
     * tabs.
     */
    Boolean isAvailable =true;
    
    TextView txtNoValues;
 
    MenuLayout menuClickLayout;
    
    ImageView imgMainMenu;
   
	public static RelativeLayout menuInflateLayout;

    RelativeLayout menuLayout,hideLayout,menuInflate;
    
    ImageView menuClick,imgMenuClose, imgSpinner, imgSponsor, imgAboutUs;




    @Override
    protected void onCreate(Bundle bundle) {
        isCreate = true;
        // requestWindowFeature has to run before setContentView, otherwise Android throws when the
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.activity_points_table);
        // Stored before the first load starts, because the task's toasts use this context.
        Constants.applicationContext=getApplicationContext();
        
        AnimFunctions = new AnimFunctions();
        
        adView = (AdView) findViewById(R.id.adView);
        imgSponsor = (ImageView)findViewById(R.id.sponsor_image);
        adViewStand = (BannerStandard)findViewById(R.id.startAppStandardBanner);

        
        // Constants.isAdmob picks the banner: "0" shows the AdMob view and "1" shows the StartApp
        // banner, and SponsorAPI gets only the visible one. For any other value sponsorAPI stays
        // null, and onResume then skips the sponsor refresh.
        if(Constants.isAdmob.compareTo("0")==0){
        	adView.setVisibility(View.VISIBLE);
        	adViewStand.setVisibility(View.GONE);
        	sponsorAPI = new SponsorAPI(null,adView,imgSponsor,false);
        }
        
        if(Constants.isAdmob.compareTo("1")==0){
        	adViewStand.setVisibility(View.VISIBLE);
        	adView.setVisibility(View.GONE);
        	sponsorAPI = new SponsorAPI(adViewStand,null,imgSponsor,false);
        }

        
        loader = (RelativeLayout)findViewById(R.id.loader);
        imgLoader = (ImageView)findViewById(R.id.img_loader_points);
        imgSpinner = (ImageView)findViewById(R.id.spinner_image);
        spinner = (Spinner) findViewById(R.id.tournament_spinner);
        
        txtNoValues = (TextView)findViewById(R.id.txt_no_values);

        // The loader is hidden only when onPostExecute gets a usable response; after an
        // unreachable response it stays on screen.
        loader.setVisibility(View.VISIBLE);
		imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000L));
        
        updatePoints();
		
        
        menuClickLayout = new MenuLayout(this,  3);
        imgMainMenu = (ImageView)findViewById(R.id.menu_click);
        menuInflateLayout = (RelativeLayout)findViewById(R.id.menu_inflate);

        
        menuInflateLayout.addView(menuClickLayout);
        menuInflateLayout.setVisibility(View.GONE);

        // Opens the overlay menu by showing the container plus MenuLayout's static panel and
        // background views; onBackPressed and onResume hide the container again.
        imgMainMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuInflateLayout.setVisibility(View.VISIBLE);
				MenuLayout.menuLayout.setVisibility(View.VISIBLE);
				MenuLayout.menuBgLayout.setVisibility(View.VISIBLE);
			}
		});
        
        imgAboutUs = (ImageView)findViewById(R.id.img_about_us);
        imgAboutUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent next = new Intent (PointsTableActivity.this, AboutActivity.class);
				startActivity(next);
			}
		});



	}

	public void  updatePoints()
	{
		// A new task is created on each call because an AsyncTask instance can execute only once;
		// the field keeps the latest one so onPause can cancel it and onResume can check it.
		pointsDisplayAPI = new PointsDisplayAPI();
		pointsDisplayAPI.execute();
	}

    

	
	private void LoadSeriesList()
	{
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_list,R.id.txt_spinner,  Constants.pointsTournamentNameList);
		 
		// Drop down layout style
		dataAdapter.setDropDownViewResource(R.layout.spinner_list);
		 
		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);
		
		// Selects the row whose id equals tournamentVersionId. If ids repeat, the last match wins;
		// with no match, the spinner keeps its first row.
		for(int i=0; i < Constants.pointsTournamentVersionId.length; i++)
		{
			if(Constants.pointsTournamentVersionId[i].compareTo(tournamentVersionId)==0)
			{
				spinner.setSelection(i);
			}
		}
		
		spinner.setOnItemSelectedListener(this);
		
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: moving from row 0 to row 2 sets tournamentId to pointsTournamentVersionId[2]
		// and reloads; a repeated report of row 2 then equals lastPosition and is ignored.
		if(lastPosition != position)
		{
		    selectedTournament = parent.getItemAtPosition(position).toString();
		    tournamentId = Constants.pointsTournamentVersionId[position];
		    
			updatePoints();
		}
		lastPosition = position;

		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	private void TournamentTableValues(JSONArray response)
	{
		try
		{
			int totalTournamentValues = response.length();
			// Both arrays are replaced before parsing. If an entry throws, the rows already filled
			// stay, the rest remain null, and isReachable makes the run report failure.
			Constants.pointsTournamentNameList = new String[totalTournamentValues];
			Constants.pointsTournamentVersionId = new String[totalTournamentValues];
			for(int i = 0; i<totalTournamentValues;i++)
			{
				JSONObject tournamentValuesArray = response.getJSONObject(i);
				Constants.pointsTournamentNameList[i] = tournamentValuesArray.getString("tournament_name").toUpperCase();
				// getString turns a JSON null into the text "null", and it is upper-cased first,
				// so the check never matches a name, as "null" has become "NULL"; for ids the
				// plain "null" check applies.
				if(Constants.pointsTournamentNameList[i].compareTo("null")==0)
				{
					Constants.pointsTournamentNameList[i] ="";
				}
				Constants.pointsTournamentVersionId[i] = tournamentValuesArray.getString("tournament_id");
				if(Constants.pointsTournamentVersionId[i].compareTo("null")==0)
				{
					Constants.pointsTournamentVersionId[i] ="";
				}
			}
		}
		catch (Exception E)
		{
			isReachable = false;
			E.printStackTrace();
		}
	}

	
	/**
	 * Runs one points-table request. onPreExecute resets the flags and shows the loader,
	 * doInBackground only fills responseString or clears isProceed, and onPostExecute does all
	 * parsing and view updates on the UI thread.
	 */
	private class PointsDisplayAPI extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {

			
			if(Constants.haveNetworkConnection())
			{

			 
				// On the first load tournamentId is empty, so the parameter goes out with no
				// value. Only spaces are encoded afterwards; for example, a value "a b" becomes
				// "a%20b".
				String stringUrl = Constants.URL+"getPointsTable?accessKey="+Constants.accessKey+"&tournamentId="+tournamentId;
				stringUrl = stringUrl.replace(" ", "%20");
				System.out.println("stringUrl "+stringUrl);

				try {
				    JsonResponse http = new JsonResponse();
				    responseString = http.getResponseText(stringUrl, Constants.GET);
				    
					
				} catch (IOException E)
				{
					isProceed =false;

					E.printStackTrace();
				}
			}
			else
			{
				isProceed = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// isProceed is set back to true in onPreExecute, so only this run's network failure takes
			// the exit branch and finishes the activity.
			if(isProceed)
			{
				if(responseString==null || responseString.compareTo("")==0)
				{
					isReachable = false;
				}
				else
				{
					try
					{
						JSONObject resp = new JSONObject(responseString);
						// Any code other than "1" is treated like a parse error and marks the
						// server unreachable.
						if(resp.getString("code").compareTo("1")==0)
						{

							JSONObject values = resp.getJSONObject("values");

							responsePoints = values.getJSONObject("points");


							// Fills the Constants name and id arrays that LoadSeriesList reads
							// below, so it must run before the spinner is built.
							TournamentTableValues(values.getJSONArray("tournaments"));

							JSONObject tournamentInfo = values.getJSONObject("tournament_info");
							// Read before the spinner is built so that LoadSeriesList can
							// preselect this tournament.
							tournamentVersionId = tournamentInfo.getString("tournament_id");
							
							JSONArray groups = responsePoints.getJSONArray("groups");
							if(groups.length()==0)
							{
								isAvailable = false; 								
							}
							else
							{
								isAvailable = true;
							}							    							
						}
						else
						{
							isReachable =false;
						}
					}
					catch (Exception E)
					{
						isReachable =false;
						E.printStackTrace();
					}
				}
				// isReachable is likewise reset in onPreExecute, so only this response decides.
				if(isReachable)
				{
					// The spinner adapter is built once per activity instance; later reloads
					// refresh only the tables. onPause keeps isCreate while the first load is
					// still running, so the load started again on resume fills the spinner.
					if(isCreate)
					{
						LoadSeriesList();
						isCreate=false;
					}
					if(isAvailable)
					{
						txtNoValues.setVisibility(View.GONE);
				        // Creating the PointsTabChangeAdapter and binding it to the ViewPager
						pager = (ViewPager)findViewById(R.id.pager);
						indicator = (TabPageIndicator) findViewById(R.id.indicator);

						// A new adapter is bound on every successful load, so switching
						// tournaments replaces all tabs with the new groups, and the pager returns
						// to the first tab.
						pointsTabChangeAdapter =
					            new PointsTabChangeAdapter(getSupportFragmentManager(), PointsTableActivity.this, responsePoints);
						pager.setAdapter(pointsTabChangeAdapter);
						
						indicator.setViewPager(pager);
						indicator.setVisibility(View.VISIBLE);
						indicator.notifyDataSetChanged();

						 
						pager.setCurrentItem(0);

						pointsTabChangeAdapter.notifyDataSetChanged();


						imgLoader.clearAnimation();
						loader.setVisibility(View.GONE);
					}
					else
					{
						imgLoader.clearAnimation();
						loader.setVisibility(View.GONE);
						txtNoValues.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					// Unlike the no-network case, the activity is not finished here and the loader
					// keeps spinning.
					Toast.makeText(Constants.applicationContext, Constants.unableToReach, Toast.LENGTH_LONG).show();
					Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				Toast.makeText(Constants.applicationContext, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
				Toast.makeText(Constants.applicationContext, "Press back to Exit", Toast.LENGTH_LONG).show();

				// With no network, the activity closes right after the toasts are queued.
				finish();
			}
		}

		@Override
		protected void onPreExecute() 
		{
			isProceed = isReachable = true;
			loader.setVisibility(View.VISIBLE);
			imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000L));

			
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			
		}
	}


	/**
	 * Assigned in onCreate; this is the StartApp banner that SponsorAPI uses when isAdmob is "1".
	 */
	BannerStandard adViewStand;
	
	
   
  
    
    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isCreate here makes onResume reload the table when the user comes back, while
        // the first onResume after onCreate skips it because updatePoints already ran there. While
        // a load is still running it is kept, so the load onResume starts again fills the spinner.
        if(pointsDisplayAPI == null || pointsDisplayAPI.getStatus() == AsyncTask.Status.FINISHED)
        	isCreate = false;
        isPause = true;
        System.out.println("ON PAUSE");
        sponsorAPI.stopAutoRefreshCall();

	    if(pointsDisplayAPI!=null)
	    {
	    	// cancel(true) stops onPostExecute from running for a request started before the
	    	// pause, so a late response cannot touch the views of a paused activity; onResume
	    	// starts a cancelled request again.
	    	pointsDisplayAPI.cancel(true);    	
	    }


        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;

        // onPause stopped the previous sponsor's auto refresh, so a new SponsorAPI is built here
        // for the same isAdmob choice and executed. If building it throws, the AdMob view is used
        // instead.
        if(sponsorAPI!=null)
        {
            try
            {
            	if(Constants.isAdmob.compareTo("0")==0){
                	adView.setVisibility(View.VISIBLE);
                	adViewStand.setVisibility(View.GONE);
                	sponsorAPI = new SponsorAPI(null,adView,imgSponsor,false);
                }
                
                if(Constants.isAdmob.compareTo("1")==0){
                	adViewStand.setVisibility(View.VISIBLE);
                	adView.setVisibility(View.GONE);
                	sponsorAPI = new SponsorAPI(adViewStand,null,imgSponsor,false);
                }

            	
            }
            catch(Exception e)
            {
            	adView.setVisibility(View.VISIBLE);
            	adViewStand.setVisibility(View.GONE);
            	sponsorAPI = new SponsorAPI(null,adView,imgSponsor,false);
            	e.printStackTrace();
            }


            sponsorAPI.execute();

        }

        System.out.println("ON RESUME");

        menuInflateLayout.setVisibility(View.GONE);
        menuClickLayout.imgMenuPoints.setPressed(true);

        
        // While isCreate is still true, the task started in onCreate always exists, so isCancelled
        // never sees a null reference; the reload then runs only if onPause cancelled that first
        // load.
        if(!isCreate || pointsDisplayAPI.isCancelled())
        {

        	updatePoints();    	        
        }
    }
    
    @Override
    public void onStart() 
    {
        super.onStart();
        // Report the activity start to Analytics
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() 
    {
        super.onStop();
        // Stop the analytics tracking
        EasyTracker.getInstance(this).activityStop(this);
    }
 
    
    @Override
	public void onBackPressed() {

		// Back first closes an open menu overlay; it leaves the activity only when the overlay is
		// already hidden.
		if (menuInflateLayout.getVisibility() == View.GONE) {

			super.onBackPressed();
		} else {

			menuInflateLayout.setVisibility(View.GONE);
		}
	}







}
