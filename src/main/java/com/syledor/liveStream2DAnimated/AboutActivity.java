/*
 * Shows the About screen and picks one of two ad banners from Constants.isAdmob, handing it to a
 * SponsorAPI along with the sponsor image. The value "0" selects the AdMob view and "1" selects
 * the StartApp banner, and the other view is hidden. onCreate builds the first SponsorAPI, onPause
 * stops its auto refresh, and onResume builds a new one and calls execute. onStart and onStop
 * report the screen's visibility to EasyTracker analytics.
 */
package com.syledor.liveStream2DAnimated;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.syledor.utilities.Constants;
import com.syledor.utilities.SponsorAPI;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

public class AboutActivity extends Activity {
	MenuLayout menuClickLayout;	
	RelativeLayout menuInflateLayout, menuClick;
	ImageView imgMenuClose, imgMainMenu, imgAboutUs, imgUpDown,imgSponsor;
	AdView adView;
	BannerStandard adViewStand;
	SponsorAPI sponsorAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The StartApp SDK is initialised before setContentView, so it is ready when the layout
		// inflates its BannerStandard view.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID","YOUR_APP_ID",false);
		setContentView(R.layout.activity_about);

		adView = (AdView) findViewById(R.id.adView);
		imgSponsor = (ImageView) findViewById(R.id.sponsor_image);
		adViewStand = (BannerStandard) findViewById(R.id.startAppStandardBanner);

		// If isAdmob is neither "0" nor "1", neither branch runs and sponsorAPI stays null.
		if(Constants.isAdmob.compareTo("0")==0){
			adView.setVisibility(View.VISIBLE);
			adViewStand.setVisibility(View.GONE);
			sponsorAPI = new SponsorAPI(null, adView, imgSponsor, false);	
		}
		if(Constants.isAdmob.compareTo("1")==0){
			adViewStand.setVisibility(View.VISIBLE);
			adView.setVisibility(View.GONE);
			sponsorAPI = new SponsorAPI(adViewStand, null, imgSponsor, false);
		}


	}
	@Override
	protected void onPause() {
		super.onPause();

		// Stops the refresh the last SponsorAPI started, so ads do not keep loading while the
		// screen is in the background.
		sponsorAPI.stopAutoRefreshCall();
	}
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// This only runs if onCreate created a SponsorAPI. A new instance is built on every resume
		// instead of reusing the one that was stopped in onPause.
		if(sponsorAPI!=null){
			try{
				if(Constants.isAdmob.compareTo("0")==0){
					adView.setVisibility(View.VISIBLE);
					adViewStand.setVisibility(View.GONE);
					sponsorAPI = new SponsorAPI(null, adView, imgSponsor, false);	
				}
				if(Constants.isAdmob.compareTo("1")==0){
					adViewStand.setVisibility(View.VISIBLE);
					adView.setVisibility(View.GONE);
					sponsorAPI = new SponsorAPI(adViewStand, null, imgSponsor, false);
				}
				
				} catch(Exception e){
					adView.setVisibility(View.VISIBLE);
					adViewStand.setVisibility(View.GONE);
					sponsorAPI = new SponsorAPI(null, adView, imgSponsor, false);	
					e.printStackTrace();
			}
			
			sponsorAPI.execute();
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
}
