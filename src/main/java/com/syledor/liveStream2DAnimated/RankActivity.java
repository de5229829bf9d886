/*
 * Shows cricket team and player rankings fetched as JSON from a server, switched between by two
 * tab labels. The IccRankingAPI task fetches the data off the main thread and parses it on the
 * main thread. It keeps the response's "values" object in a field, and valueChanger then rebuilds
 * the pager from it. The static position (0 team, 1 player) is shared with the tab handlers and
 * reset on every resume. The lifecycle methods cancel the fetch and stop sponsor refresh on pause.
 * On resume they rebuild the sponsor banner and fetch again, except right after onCreate, which
 * has already started a fetch.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import org.json.JSONObject;

public class RankActivity extends FragmentActivity{
	
	ViewPager pager;
	TabPageIndicator indicator;
	TextView txtTeam,txtPlayer;
	AnimFunctions AnimFunctions; 
	/**
	 * Static, so the selected tab is shared by every instance of this activity. valueChanger
	 * passes it to the pager adapter.
	 */
	static int position=0;
	AdView adView;
	BannerStandard adViewStand;
	ImageView imgSponsor;
	SponsorAPI sponsorAPI;
	ImageView imgLoader,imgMainMenu,imgAboutUs;
	RelativeLayout loader;
	TextView txtErrorMessage;
	RankingPagerAdapter rankingPagerAdapter;
	/**
	 * Raw response text, written by doInBackground and read by onPostExecute.
	 */
	String responseString;
	/**
	 * Parsed "values" object from the last successful fetch; while it is null, a tab change
	 * triggers a new fetch instead of a rebuild.
	 */
	JSONObject values;
	IccRankingAPI iccRankingAPI;
	/**
	 * isProceed is set false on a network or I/O failure and set back to true when the next fetch
	 * starts (onPreExecute), as is isReachable.
	 */
	Boolean isPause=false,isProceed=true,isCreate=true,isReachable=true,isAvailable=true;
	public static RelativeLayout menuInflateLayout; 
	RelativeLayout menuLayout, hideLayout, menuInflate;
	ImageView menuClick, imgMenuClose;
	MenuLayout menuClickLayout;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		System.out.println("ON CREATE RANK ACTIVITY");
		// Cleared in onPause; onResume uses it to avoid a second fetch right after the one started
		// below.
		isCreate = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID",false);
		setContentView(R.layout.activity_rank);
		Constants.applicationContext = getApplicationContext();
		
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		
		txtTeam = (TextView) findViewById(R.id.txt_team);
		txtPlayer = (TextView) findViewById(R.id.txt_player);
		
		txtTeam.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				txtTeam.setTextColor(Color.parseColor(Constants.textActive));
				txtPlayer.setTextColor(Color.parseColor(Constants.textInActive));
				
				txtTeam.setBackgroundColor(Color.parseColor(Constants.backGroundActive));
				txtPlayer.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				
				// Only an actual tab change does work; tapping the active tab again just restyles
				// the labels.
				if(position!=0){
					position=0;
					// Cached data is reused without network access; only when nothing has loaded
					// yet does the tab change fetch.
					if(values != null){
						valueChanger();						
					}else{
						getRankDetails();
					}
				}
			}
		});
		
		txtPlayer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				txtPlayer.setTextColor(Color.parseColor(Constants.textActive));
				txtTeam.setTextColor(Color.parseColor(Constants.textInActive));
				
				txtPlayer.setBackgroundColor(Color.parseColor(Constants.backGroundActive));
				txtTeam.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
				
				if(position != 1){
					position=1;
					if(values != null){
						valueChanger();						
					}else{
						getRankDetails();
					}
				}
			}
		});
		
		AnimFunctions = new AnimFunctions();
		adView = (AdView) findViewById(R.id.adView);
		imgSponsor = (ImageView) findViewById(R.id.sponsor_image);
		adViewStand= (BannerStandard) findViewById(R.id.startAppStandardBanner);
		
		// "0" selects the AdMob view and "1" the StartApp banner, hiding the other; any other
		// value builds no SponsorAPI here.
		if(Constants.isAdmob.compareTo("0")==0){
			
			adView.setVisibility(View.VISIBLE);
			adViewStand.setVisibility(View.GONE);		
			sponsorAPI = new SponsorAPI(null,adView,imgSponsor, false);
		}
		
		if(Constants.isAdmob.compareTo("1")==0){
			adViewStand.setVisibility(View.VISIBLE);
			adView.setVisibility(View.GONE);
			sponsorAPI = new SponsorAPI(adViewStand,null,imgSponsor, false);

		}
		
		txtErrorMessage = (TextView) findViewById(R.id.error_message_text);
		loader = (RelativeLayout) findViewById(R.id.loader);
		imgLoader = (ImageView) findViewById(R.id.img_loader);
		// The loader stays visible until a fetch succeeds; onPostExecute hides it.
		loader.setVisibility(View.VISIBLE);
		imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		
		getRankDetails();
		
		// The menu is built once and kept hidden in menuInflateLayout until the menu icon is
		// tapped. The static menuInflateLayout lets other code reach it.
		menuClickLayout = new MenuLayout(this,5);
		imgMainMenu = (ImageView)findViewById(R.id.img_menu);
		menuInflateLayout = (RelativeLayout)findViewById(R.id.menu_inflate);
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
		
		imgAboutUs = (ImageView)findViewById(R.id.img_about_us);
		imgAboutUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent next = new Intent(RankActivity.this,AboutActivity.class);
				startActivity(next);
			}
		});
		
	}
	
	/**
	 * Each call starts a new task object, because an AsyncTask instance can be executed only once.
	 * The field keeps the latest task so onPause can cancel it.
	 */
	public void getRankDetails(){
		 iccRankingAPI = new IccRankingAPI();
		 iccRankingAPI.execute();

	}
	
	/**
	 * Builds a new adapter from the current tab and cached values, binds pager and indicator, and
	 * returns to page 0. Any exception is printed and the old pages stay in place.
	 */
	public void valueChanger(){
		try{
			rankingPagerAdapter = new RankingPagerAdapter(getSupportFragmentManager(),position,values,this);
			pager.setAdapter(rankingPagerAdapter);
			indicator.setViewPager(pager);
			indicator.setVisibility(View.VISIBLE);		
			indicator.notifyDataSetChanged();
			pager.setCurrentItem(0);
			rankingPagerAdapter.notifyDataSetChanged();
		}
		catch(Exception E){
			E.printStackTrace();
		}
	}
	
	public void onStart(){
		super.onStart(); 
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	public void onStop(){
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onBackPressed(){
		// Back first closes an open menu overlay; only when the overlay is hidden does it leave
		// the activity.
		if(menuInflateLayout.getVisibility()==View.GONE)
			super.onBackPressed();
		else{
			menuInflateLayout.setVisibility(View.GONE);
		}
	}
	
	protected void onPause(){
		super.onPause();
		isCreate = false;
		isPause = true;
		// Cancelling with interrupt keeps a fetch from finishing into a paused screen.
		sponsorAPI.stopAutoRefreshCall();
		if(iccRankingAPI!=null)
			iccRankingAPI.cancel(true);
	}
	
	protected void onResume(){
		super.onResume();
		isPause = false;
		loader.setVisibility(View.VISIBLE);
		imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		// The banner is rebuilt only if one existed; if isAdmob matches neither branch, the
		// earlier SponsorAPI is executed again. On an exception it falls back to the AdMob view.
		if(sponsorAPI!=null){	
			try{
				if(Constants.isAdmob.compareTo("0")==0){
					adView.setVisibility(View.VISIBLE);
					adViewStand.setVisibility(View.GONE);		
					sponsorAPI = new SponsorAPI(null,adView,imgSponsor, false);
				}
				
				if(Constants.isAdmob.compareTo("1")==0){
					adViewStand.setVisibility(View.VISIBLE);
					adView.setVisibility(View.GONE);
					sponsorAPI = new SponsorAPI(adViewStand,null,imgSponsor, false);
				}
			}catch(Exception e){
				adView.setVisibility(View.VISIBLE);
				adViewStand.setVisibility(View.GONE);		
				sponsorAPI = new SponsorAPI(null, adView, imgSponsor, false);
				e.printStackTrace();
			}
			sponsorAPI.execute();
		}
		
		menuClickLayout.imgMenuRanking.setPressed(true);
		
		// Every resume returns to the team tab, and the label colours below are reset to match.
		position = 0;
		if(!isCreate){
			getRankDetails();
		}
		
		txtTeam.setTextColor(Color.parseColor(Constants.textActive));
		txtPlayer.setTextColor(Color.parseColor(Constants.textInActive));
		
		txtTeam.setBackgroundColor(Color.parseColor(Constants.backGroundActive));
		txtPlayer.setBackgroundColor(Color.parseColor(Constants.backGroundInactive));
	}
	
	private class IccRankingAPI extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			// With no connection the request is skipped and isProceed goes false, which leads to
			// the finish() branch in onPostExecute.
			if(Constants.haveNetworkConnection()){
				// Spaces are encoded as %20 so that an access key or base URL containing spaces
				// still forms a valid URL.
				String stringUrl = (Constants.URL + "rankDetails?accessKey="
                        + Constants.accessKey).replace(" ", "%20");
                System.out.println("stringUrl " + Constants.URL + "rankDetails");
                JsonResponse json = new JsonResponse();
                try {
                    responseString = json.getResponseText(stringUrl,
                            Constants.GET);
                } catch (IOException E) {
                    isProceed = false;
                    E.printStackTrace();
                    
                }
			}else{
				isProceed = false;
			}
			return null;
		}
		
		  @Override
          protected void onPostExecute(Void result) {
              if(isProceed){
                  // An empty body, a "code" other than "1", or a parse error all mark the server
                  // unreachable. The loader then stays up and two toasts are shown, but the
                  // activity is not closed.
                  if(responseString==null||responseString.compareTo("")==0){
                      isReachable = false;
                      
                  }else{
                      try{
                          // This local shadows the field, hence the explicit
                          // RankActivity.this.values below.
                          JSONObject values = new JSONObject(responseString);
                          if(values.getString("code").compareTo("1")==0){
                        	  RankActivity.this.values = values.getJSONObject("values");
                          }else{
                              isReachable=false;
                              
                          }
                      }catch(Exception E){
                          isReachable = false;
                          E.printStackTrace();
                      }
                  }
                  if(isReachable){
					  valueChanger();
					  imgLoader.clearAnimation();
					  loader.setVisibility(View.GONE);
                  }else{
                      Toast.makeText(Constants.applicationContext,
                              Constants.unableToReach, Toast.LENGTH_LONG).show();
                      Toast.makeText(Constants.applicationContext,"Press back to Exit",Toast.LENGTH_LONG).show();
                  }
              }else{
                  Toast.makeText(Constants.applicationContext,
                          "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                  Toast.makeText(Constants.applicationContext,"Press back to Exit",Toast.LENGTH_LONG).show();
                  // Only a network or I/O failure closes the activity; a bad response keeps it
                  // open.
                  finish();
              }
          }
		
		 @Override
         protected void onPreExecute() {
            // Both flags are reset before each fetch so that an earlier failure does not block a
            // later success.
            isProceed = isReachable = true;
            loader.setVisibility(View.VISIBLE);
            txtErrorMessage.setVisibility(View.GONE);
            imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
 
     }
	}
}
