/*
 * Fetches sponsor-ad settings from the server in the background, registering the device first when
 * needed, and copies them into shared Constants fields. setImpression does the network work off
 * the UI thread, builds a LoadSponsorsImage for the chosen image and posts display to the UI
 * thread. The main sponsor then hands control to SplashScreen; in-app sponsors start a 30-second
 * rotation that advances Constants.currentDisplayedSponsor and reruns setImpression until
 * stopAutoRefreshCall ends it.
 */
package com.syledor.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syledor.liveStream2DAnimated.SplashScreen;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SponsorAPI extends AsyncTask<Void, Void, Void> {
	String responseString;
	
	String sponsorResponseString; 
	ImageView sponsorView;
	BannerStandard adViewStand;
	AdView adView; 
	JSONArray values;
	String sponsorAdsId;
	Boolean isMain = false;

	
	LoadSponsorsImage sponsorsImage;

	/**
	 * Either ad view may be null, since display checks each; sponsorView must belong to an
	 * Activity.
	 */
	public SponsorAPI(BannerStandard adViewStand,AdView adView, ImageView sponsorView, boolean isMain){ 
		this.adViewStand = adViewStand;
		this.adView = adView;
		this.sponsorView = sponsorView;
		this.isMain = isMain;
	}

	@Override
	protected Void doInBackground(Void... params) {
		setImpression();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}

	void setImpression() {

		try {
			// Registration runs only on the main path and only while no access key is stored, so
			// in-app fetches rely on a key set earlier.
			if(isMain&&(Constants.accessKey == null || Constants.accessKey.compareTo("") == 0))
			authenticate();

			if(isMain){
			 sponsorAdsId = "main";
			}
			else
			sponsorAdsId = Constants.inAppSponsorIds[Constants.currentDisplayedSponsor];
				
				
			// Only spaces are escaped, to %20; for a main fetch the request ends in
			// getSponsorAds?accessKey=<key>&sponsorAdsId=main.
			String stringUrl = Constants.URL+"getSponsorAds?accessKey="+Constants.accessKey+"&sponsorAdsId="+sponsorAdsId;
			stringUrl = stringUrl.replace(" ", "%20");   
			System.out.println("stringUrl "+stringUrl);
			try {
				sponsorResponseString = new JsonResponse().getResponseText(stringUrl,Constants.GET);
				if(sponsorResponseString == null && (sponsorResponseString.compareTo("") == 0 || !isMain)){
					Toast.makeText(Constants.applicationContext,  Constants.unableToReach, Toast.LENGTH_LONG).show();
				}
				else{
					try {

						JSONObject response = new JSONObject(sponsorResponseString);
						
						// Only a response whose code is the string "1" changes shared state; any
						// other code leaves every Constants field as it was, and only the first
						// entry of values is read.
						if((response.getString("code")).compareTo("1") == 0){
							values = response.getJSONArray("values");
							JSONObject value_array = values.getJSONObject(0);

							String adType = value_array.getString("adType");
							// Any adType other than "0", including an unexpected string, sets
							// isAdmob to "1"; display shows the BannerStandard for "1" and the
							// AdView for "0".
							if(adType != null && adType.compareTo("0") != 0)
							{ 	Constants.isAdmob = "1";
							}
							else
								Constants.isAdmob = "0";
								
							

							JSONObject inApp = value_array.getJSONObject("inApp");
							JSONObject main = value_array.getJSONObject("main");
							
							
							// Cleared before refilling, so an in-app id of "null" leaves the
							// in-app arrays null, which stops rotation and lets display fall back
							// to ad banners.
							Constants.inAppSponsorIds = null;
							Constants.inAppSponsorUrl = null;
							Constants.inAppSponsorImageUrl = null;
							Constants.mainSponsorId = null;
							Constants.mainSponsorImageUrl = null;
							Constants.mainSponsorUrl = null;
							
							// in-app sponsor fields are lists joined with "*@*"
							if((inApp.getString("id")).compareTo("null") != 0){
								// Pattern.quote is needed because * is a regex metacharacter;
								// "a*@*b" splits into ["a","b"]. All three arrays are read at one
								// shared index, so their counts must match.
								Constants.inAppSponsorIds = inApp.getString("id").split(Pattern.quote("*@*"));

								Constants.inAppSponsorUrl = inApp.getString("click_url").split(Pattern.quote("*@*"));
								Constants.inAppSponsorImageUrl = inApp.getString("image_path").split(Pattern.quote("*@*"));
							}
							Constants.mainSponsorId = main.getString("id");
							Constants.mainSponsorImageUrl = main.getString("image_path");
							Constants.mainSponsorUrl = main.getString("click_url");
						
							// The index resets on the main fetch; the rotation timer's refreshes
							// keep the sponsor it moved to.
							if(isMain)
								Constants.currentDisplayedSponsor = 0;
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}
			}catch (IOException e2) {
				e2.printStackTrace();
			}
			
			if(isMain){ 
				if(Constants.mainSponsorImageUrl != null && Constants.mainSponsorImageUrl.compareTo("") != 0){ 
					// The main image is used only when its URL is non-empty; otherwise a
					// LoadSponsorsImage with a null URL is built.
					sponsorsImage = new LoadSponsorsImage(Constants.mainSponsorImageUrl, true);
					
				}
				else
					sponsorsImage = new LoadSponsorsImage(null, false);
			}
			else{

				if(Constants.inAppSponsorImageUrl != null){
					sponsorsImage = new LoadSponsorsImage(Constants.inAppSponsorImageUrl[Constants.currentDisplayedSponsor], false);
				}
				else
					sponsorsImage = new LoadSponsorsImage(null, false);
				
			}


			// The main path never schedules rotation; the in-app path schedules the next run only
			// while ids exist and the task has not been cancelled.
			if(isMain)
				SplashScreen.openNextActivity();
			else if(Constants.inAppSponsorIds != null && !isCancelled()){ 
				startAutoRefreshCall(); 
			}

			((Activity)sponsorView.getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// display changes views, so it runs on the UI thread of the activity that owns
					// sponsorView.
					display();
					
				}
			});
			
	

		} 
		
		catch (Exception ex) {
			
			ex.printStackTrace();
		}
	}

	/**
	 * With a bitmap, hides the ad views and shows the clickable sponsor image; without one, and
	 * only when no in-app ids exist, shows the ad view chosen by isAdmob.
	 */
	void display(){
		try{
			if(sponsorsImage.bitmap != null){
				
				if(Constants.isAdmob.compareTo("0")==0&&  adView != null)
				{	if(adViewStand != null)
						adViewStand.setVisibility(View.GONE);
					adView.setVisibility(View.GONE);
					System.out.println("Google add in IF ");
				}
				if(Constants.isAdmob.compareTo("1")==0&&  adViewStand != null)
				{
					if(adView != null)
						adView.setVisibility(View.GONE);
					adViewStand.setVisibility(View.GONE);
					System.out.println("Start App add in IF ");
				}
					
				sponsorView.setImageBitmap(sponsorsImage.bitmap);
				// Stores the index shown now, so a click opens this sponsor even after the timer
				// has moved the shared counter on.
				sponsorView.setContentDescription("" + Constants.currentDisplayedSponsor);
				sponsorView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(!isMain){ 
							int position = Integer.parseInt(v.getContentDescription().toString());
							String url = Constants.sponsorsClickUrl+Constants.inAppSponsorIds[position]+"&url="+Constants.inAppSponsorUrl[position]+"&accesskey="+Constants.accessKey;
							openBrowser(url);
						}
						else{
							String url = Constants.sponsorsClickUrl+Constants.mainSponsorId+"&url="+Constants.mainSponsorUrl+"&accesskey="+Constants.accessKey;
							openBrowser(url);
						} 
					}

				});

				sponsorView.setVisibility(View.VISIBLE);
				
			}

			else{ 
				
				// When in-app ids exist but no bitmap is present, neither branch runs and all
				// three views keep their current visibility.
				if(Constants.inAppSponsorIds == null || Constants.inAppSponsorIds.length == 0 || (Constants.inAppSponsorIds[0].compareTo("") == 0))
				{if(Constants.isAdmob.compareTo("0")==0)
				{	System.out.println("Google Add in Else if ");
					if(adView!=null)
					{		adView.setVisibility(View.VISIBLE);
					final AdRequest.Builder adBuilder = new AdRequest.Builder();
					final AdRequest adRequest = adBuilder.build();
					adView.loadAd(adRequest);
					  System.out.println("Condition is true in if adView !=null");
					}
					else
						System.out.println("Google App Add else");
				}
				if(Constants.isAdmob.compareTo("1")==0)
				{		System.out.println("START APP ADD IN ELSE IF ");
					if(adViewStand!=null)
						adViewStand.setVisibility(View.VISIBLE);
					else
						System.out.println("Start App Add else");
				}
					
				
				sponsorView.setVisibility(View.GONE);
				}
				
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Created during construction with no Looper argument, so it posts to the Looper of the thread
	 * that builds this task.
	 */
	Handler refreshHandler = new Handler();
	Runnable refreshRunnable;

	// after 30 seconds, moves to the next in-app sponsor and reloads it
	void startAutoRefreshCall(){ 
		// Each call replaces refreshRunnable, so stopAutoRefreshCall removes only the most
		// recently posted one.
		refreshRunnable = new Runnable() {
			public void run() { 
				if(!isMain){ 
					// With three ids the counter goes 0, 1, 2, then wraps to 0.
					Constants.currentDisplayedSponsor++;
					if(Constants.inAppSponsorIds.length <= Constants.currentDisplayedSponsor){
						Constants.currentDisplayedSponsor = 0;
					}
				}
				final Thread newThread = new Thread(new Runnable() { 
					@Override
					public void run() {

						setImpression();
					}
				}); 
				// The fetch runs on newThread alone; the thread that owns refreshHandler goes on.
				newThread.start(); 
			}
		};
		refreshHandler.postDelayed(refreshRunnable, 30000);
	}
	UserDB UserDB = new UserDB(Constants.applicationContext);

	public void stopAutoRefreshCall(){
		
		// cancel(true) makes isCancelled true, so a setImpression already running will not
		// schedule another rotation.
		this.cancel(true);
		if(refreshHandler != null && refreshRunnable != null)
			refreshHandler.removeCallbacks(refreshRunnable);
	}

	void openBrowser(String URL){
		Uri uri = Uri.parse(URL);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Required because the activity is started from the application context rather than from
		// an Activity.
		goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try { 	    
			Constants.applicationContext.startActivity(goToMarket);
		} catch (ActivityNotFoundException E){
			E.printStackTrace();
		}
	}



	/**
	 * Registers the device with its SDK level, manufacturer, model, app version and API key id; on
	 * code "1" the returned deviceId becomes Constants.accessKey, used by later sponsor fetches
	 * and click URLs.
	 */
	private void authenticate() {

		// get device details
		int osVersion = Build.VERSION.SDK_INT;
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String appVersion = Constants.appVersion;
		String apiKeyIdValue = Constants.apiKeyId;
		String stringUrl = (Constants.URL + "insertNewDevice?model="
				+ model + "&brand=" + manufacturer + "&osVersion="
				+ osVersion + "&appVersion=" + appVersion + "&apiKeyId="
				+ apiKeyIdValue).replace(" ", "%20");     
		System.out.println("stringUrl "+stringUrl);
		try {
			responseString = new JsonResponse().getResponseText(stringUrl,Constants.GET);
			if(responseString == null && responseString.compareTo("") == 0){
				Toast.makeText(Constants.applicationContext,  Constants.unableToReach, Toast.LENGTH_LONG).show();
			}
			else{
				try { 
					JSONObject response = new JSONObject(responseString); 
					if((response.getString("code")).compareTo("1") == 0){
						values = response.getJSONArray("values");
						JSONObject value_array = values.getJSONObject(0);
						Constants.accessKey = value_array.getString("deviceId");
						Constants.isRegistered = true;
						UserDB.addData();
					} 
				} catch (JSONException e1) { 
					e1.printStackTrace();
				}

			}
		}catch (IOException e2) { 
			e2.printStackTrace();
		} 

	}
}
