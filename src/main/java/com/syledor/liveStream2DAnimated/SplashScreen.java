/*
 * Shows an animated cricket splash screen and then opens LiveStream. onCreate records the app
 * version, SDK level and network country in Constants, restores the user database, and starts a
 * sponsor fetch when a network is present. It also reuses or requests a GCM registration ID cached
 * in shared preferences, and starts two animation chains: bowler, ball and batsman ending in the
 * titles sliding away, and a fielder shuffle posted after one second. The jump to LiveStream is a
 * static Runnable on a static Handler, posted eight seconds ahead by onResume, openNextActivity or
 * updateAccessKey, and removed by onPause and onBackPressed.
 */
package com.syledor.liveStream2DAnimated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.SponsorAPI;
import com.syledor.utilities.UserDB;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashScreen extends Activity {

	ImageView imgSponsor;
	Boolean isMatchExist = false;
	/**
	 * Cleared when no network is found at start and again on each pause.
	 */
	Boolean isProceed = true;
	AnimFunctions AnimFunctions;
	AnimationSet animationSetPlayer1,animationSetPlayer2,animationSetText;
	Runnable bowlRunnables;
	Handler bowlHandler;
	/**
	 * Length in ms of each step of the shuffle in bowlRunnables; four steps run back to back, so
	 * the shuffle lasts about 2 s after its 1 s delay.
	 */
	int animDuration = 500;
	ImageView bowler1,imgBallMove,imgSplashCricket,imgSplashLive,imgSplashStream;
	ImageView imgBatsman1,imgBatsman2,imgBatsman3,imgBatsman4,imgbatsmanDefault,imgBowler;
	/**
	 * Filled in the order of playerId in onCreate: index 0 is the figure batsmanAction animates, 1
	 * to 4 are moved by bowlRunnables.
	 */
	ImageView[] playerImages;
	RelativeLayout splashPitch,sponsorLayout,playingLayout;
	 ////-------------GCM----------------------------///
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000; 
    public static final String EXTRA_MESSAGE = "message";
    /**
     * Keys in the GCM preference file; a stored ID is only reused while the stored appVersion
     * equals the installed versionCode.
     */
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
   
    AtomicInteger msgId = new AtomicInteger();
    GoogleCloudMessaging gcm;
    
    /**
     * Sender ID passed to gcm.register in registerInBackground.
     */
    String SENDER_ID = "YOUR_GCM_SENDER_ID";
    
    static final String TAG = "GCM Demo";
    ////--------------GCM END------------------------///
    SponsorAPI sponsorAPI;
    UserDB UserDB;
    AdView addView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	

		bowlHandler = new Handler();
		
		setContentView(R.layout.activity_splash_screen);
		
		// Set before anything that reads it: the UserDB below and the GCM registration task both
		// use Constants.applicationContext.
		Constants.applicationContext = this.getApplicationContext();
		sponsorLayout = (RelativeLayout) findViewById(R.id.sponsor_layout);
		imgSponsor = (ImageView) findViewById(R.id.sponsor_image);
		addView = (AdView) findViewById(R.id.adView);
		sponsorAPI = new SponsorAPI(null, null,imgSponsor,true);
		 // Open user database connection
		UserDB = new UserDB(Constants.applicationContext);
        UserDB = new UserDB(this.getApplicationContext());
        // A failed restore is only printed and start-up continues.
        try {
        	UserDB.restore();
		} catch (Exception e) {
			System.out.println("DB Error "+e);
		}
        
        
        
        // Prefixed with "LS "; if the package lookup fails, Constants.appVersion is left
        // unchanged.
        try {
			Constants.appVersion = "LS "+ getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionName;
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		try {
			Constants.osVersion = Build.VERSION.SDK_INT;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		

		TextView txtSound = (TextView)findViewById(R.id.txt_sound_bible);
		// Opens the URL held in the view's content description through openUrl.
		txtSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openUrl(v);				
			}
		});
		
		
		// Without a connection the sponsor fetch is skipped and the user is told to press back,
		// which ends the process in onBackPressed; onResume checks the network again.
		if (!haveNetworkConnection()) {
			isProceed = false;
			Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_LONG);
			toast.show();
			toast = Toast.makeText(getApplicationContext(), "Press back to Exit", Toast.LENGTH_LONG);
			toast.show();
		} else {
			// The fetch receives imgSponsor; onResume later uses that image's visibility to choose
			// between jumping at once and fetching again.
			sponsorAPI.execute();
		}
		
		

		
		// The jump to LiveStream is built here but only posted later, by onResume,
		// openNextActivity or updateAccessKey. finish() keeps the splash off the back stack.
		// The jump drops its other pending posts, so that two posts that fall due before the
		// splash is paused do not start the home screen twice.
		start = new Handler();
		runTask = new Runnable() {
		    @Override
		    public void run() {
		    	start.removeCallbacks(runTask);
		    	Intent nextIntent = new Intent(SplashScreen.this, LiveStream.class);
		    	startActivity(nextIntent);
		    	finish();
		    }
		};
		
		

		
		
		AnimFunctions = new AnimFunctions();
		
		///--------------------bowling Animation---------------///
		bowler1 = (ImageView) findViewById(R.id.img_bowler_1);
		imgBallMove = (ImageView) findViewById(R.id.img_splash_ball_move);
		playingLayout = (RelativeLayout) findViewById(R.id.playing_layout);
		int[] playerId = new int[]{R.id.img_player_default,R.id.img_player_1,R.id.img_player_2,R.id.img_player_3,R.id.img_player_4};
		
	
		imgBallMove.setVisibility(View.GONE);
		
		// Every figure starts with a 240 design-pixel left margin, so all five share one x
		// position until bowlRunnables spreads them out; each new LayoutParams copies the size
		// from the old one.
		playerImages = new ImageView[playerId.length];		
		for(int ctr=0; ctr < playerId.length; ctr++)
		{
			playerImages[ctr] = (ImageView) findViewById(playerId[ctr]);
			
		 	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(playerImages[ctr].getLayoutParams());
		 	lp.setMargins((int)pxtodptoPX(240), 0, 0, 0);
		 	playerImages[ctr].setLayoutParams(lp);
		}

		// Ball placed at 340, 390 design pixels while hidden; ballStartAnimation shows it when the
		// bowler reaches the release frame.
		RelativeLayout.LayoutParams ball = new RelativeLayout.LayoutParams(imgBallMove.getLayoutParams());
		ball.setMargins((int)pxtodptoPX(340), (int)pxtodptoPX(390), 0, 0);
		imgBallMove.setLayoutParams(ball);
		// The 2 s bowler entry starts the chain bowlerStartAnimation, ballStartAnimation,
		// ballMidToBatsman, batsmanAction, nextAnimation, each run from the previous step's end.
		Animation bowlerAIMan = AnimFunctions.splashBowlBottomToTop(bowler1, 2000);
		bowler1.startAnimation(bowlerAIMan);
		bowlerAIMan.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
							
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				bowlerStartAnimation();
			}
		});
		animationSetPlayer1 = new AnimationSet(true);
		animationSetPlayer2 = new AnimationSet(true);
		
		
		    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(playerImages[0].getLayoutParams());
		    	lp.setMargins((int)pxtodptoPX(240), 0, 0, 0);
		    	playerImages[0].setLayoutParams(lp);
		    
            // Runs once, 1 s after onCreate: figures 2 and 3 slide 100 design pixels apart,
            // figures 1 and 4 take over and slide further out and back, then 1 and 4 are hidden,
            // and 2 and 3 are placed at 120 and 360, slide 100 inward and are hidden, leaving only
            // figure 0.
            bowlRunnables = new Runnable() {

	            @Override
	            public void run() {
	            	
	            	
	            	// fillAfter holds each figure at its end offset, because its margin is only
	            	// changed in a later step.
	            	TranslateAnimation bowl1 = new TranslateAnimation(0,(int)pxtodptoPX(-100),0,0);
	        		bowl1.setDuration(animDuration);
	        		bowl1.setFillAfter(true);
	        		TranslateAnimation bowl2 = new TranslateAnimation(0,(int)pxtodptoPX(100),0,0);
	        		bowl2.setDuration(animDuration);
	        		bowl2.setFillAfter(true);
	        		
	        		playerImages[0].setImageResource(R.drawable.img_splash_player_default_1);
	        		playerImages[2].setImageResource(R.drawable.img_splash_player_1_1);
	        		playerImages[3].setImageResource(R.drawable.img_splash_player_3_1);
	        		playerImages[2].startAnimation(bowl1);
	        		playerImages[3].startAnimation(bowl2);
	        		
	        		// Only bowl1's end drives the next step; bowl2 has the same duration, so both
	        		// moves are done by then.
	        		bowl1.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							
							// Figures 1 and 4 appear at 120 and 360 design pixels, near where 2
							// and 3 stopped, and carry the outward move on.
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(playerImages[1].getLayoutParams());
					    	lp.setMargins((int)pxtodptoPX(120), 0, 0, 0);
					    	playerImages[1].setLayoutParams(lp);
					    	
					    	RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(playerImages[4].getLayoutParams());
					    	lp1.setMargins((int)pxtodptoPX(360), 0, 0, 0);
					    	playerImages[4].setLayoutParams(lp1);
					    	
					    	playerImages[1].setImageResource(R.drawable.img_splash_player_1);
			        		playerImages[4].setImageResource(R.drawable.img_splash_player_3);
					    	
							TranslateAnimation bowl1 = new TranslateAnimation(0,(int)pxtodptoPX(-100),0,0);
			        		bowl1.setDuration(animDuration);
			        		bowl1.setFillAfter(true);
			        		TranslateAnimation bowl2 = new TranslateAnimation(0,(int)pxtodptoPX(100),0,0);
			        		bowl2.setDuration(animDuration);
			        		bowl2.setFillAfter(true);
			        		
			        		playerImages[1].startAnimation(bowl1);
			        		playerImages[4].startAnimation(bowl2);
			        		
			        		bowl2.setAnimationListener(new Animation.AnimationListener() {
								
								@Override
								public void onAnimationStart(Animation animation) {
									
								}
								
								@Override
								public void onAnimationRepeat(Animation animation) {
									
								}
								
								@Override
								public void onAnimationEnd(Animation animation) {
									// Margins move to where the slide ended, so the next slide can
									// start at offset 0. pxtodptoPX is linear, so 120 minus 100
									// gives 20 and 360 plus 100 gives 460, up to int truncation.
									RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(playerImages[1].getLayoutParams());
							    	lp.setMargins((int)pxtodptoPX(20), 0, 0, 0);
							    	playerImages[1].setLayoutParams(lp);
							    	
							    	RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(playerImages[4].getLayoutParams());
							    	lp1.setMargins((int)pxtodptoPX(460), 0, 0, 0);
							    	playerImages[4].setLayoutParams(lp1);
							    	
									TranslateAnimation bowl1 = new TranslateAnimation(0,(int)pxtodptoPX(100),0,0);
					                bowl1.setDuration(animDuration);
					                bowl1.setFillAfter(true);
					                TranslateAnimation bowl2 = new TranslateAnimation(0,(int)pxtodptoPX(-100),0,0);
					                bowl2.setDuration(animDuration);
					                bowl2.setFillAfter(true);
					                
					        		playerImages[1].startAnimation(bowl1);
					        		playerImages[4].startAnimation(bowl2);
					        		
					        		bowl2.setAnimationListener(new Animation.AnimationListener() {
										
										@Override
										public void onAnimationStart(Animation animation) {
											
										}
										
										@Override
										public void onAnimationRepeat(Animation animation) {
											
										}
										
										@Override
										public void onAnimationEnd(Animation animation) {
											// Figures 1 and 4 are done: their held offsets are
											// cleared and they are hidden.
											playerImages[1].clearAnimation();
                                            playerImages[4].clearAnimation();
                                            playerImages[1].setVisibility(View.GONE);
							        		playerImages[4].setVisibility(View.GONE);
											// Figures 2 and 3 go to margins 120 and 360 and slide
											// 100 back toward the centre; the new params copy
											// their size from figures 1 and 4.
											RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(playerImages[1].getLayoutParams());
					                    	lp.setMargins((int)pxtodptoPX(120), 0, 0, 0);
					                    	playerImages[2].setLayoutParams(lp);
					                    	
					                    	RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(playerImages[4].getLayoutParams());
					                    	lp1.setMargins((int)pxtodptoPX(360), 0, 0, 0);
					                    	playerImages[3].setLayoutParams(lp1);
					                    	
					                    	TranslateAnimation bowl1 = new TranslateAnimation(0,(int)pxtodptoPX(100),0,0);
							                bowl1.setDuration(animDuration);
							                bowl1.setFillAfter(true);
							                TranslateAnimation bowl2 = new TranslateAnimation(0,(int)pxtodptoPX(-100),0,0);
							                bowl2.setDuration(animDuration);
							                bowl2.setFillAfter(true);
							                
							        		playerImages[2].startAnimation(bowl1);
							        		playerImages[3].startAnimation(bowl2);
							        		
							        		bowl2.setAnimationListener(new Animation.AnimationListener() {
												
												@Override
												public void onAnimationStart(Animation animation) {
													
												}
												
												@Override
												public void onAnimationRepeat(Animation animation) {
													
												}
												
												@Override
												public void onAnimationEnd(Animation animation) {
													// End of the shuffle: figures 2 and 3 are hidden and
													// figure 0 gets its default image back.
													playerImages[2].clearAnimation();
													playerImages[3].clearAnimation();
													playerImages[2].setVisibility(View.GONE);
							                		playerImages[3].setVisibility(View.GONE);
							                		playerImages[0].setImageResource(R.drawable.img_splash_player_default);
												}
											});
										}
									});
									
								}
							});
							
						}
					});
	            }
            };
            
            // The 1000 ms delay lets the shuffle overlap the 2 s bowler entry.
            bowlHandler.postDelayed(bowlRunnables, 1000);
            
            // A cached ID is used only if getRegistrationId finds one stored for the current
            // versionCode; otherwise registration starts in the background. When Play Services is
            // unusable, checkPlayServices has already shown a dialog or finished the activity.
            if (checkPlayServices()) {
                gcm = GoogleCloudMessaging.getInstance(this);
                Constants.regId = getRegistrationId(Constants.applicationContext);
    
                if (Constants.regId.isEmpty()) {
                    registerInBackground();
                }
            } else {
                Log.i(TAG, "No valid Google Play Services APK found.");
            }
        
    	try {
    		// Any exception from the telephony lookup is only printed.
    		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		 	Constants.countryCode = tm.getNetworkCountryIso();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
	}
	
	/**
	 * Plays the frames b3, b4 and b5, 300 ms apart. Each zero-distance TranslateAnimation serves
	 * only as a timer; its end listener swaps the frame and lifts the top margin from 400 to 385
	 * to 375 design pixels, and after b5 the ball is released.
	 */
	private void bowlerStartAnimation() {
		bowler1.setImageResource(R.drawable.img_splash_b3);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bowler1.getLayoutParams());
		lp.setMargins((int)pxtodptoPX(250), (int)pxtodptoPX(400), 0, 0);
		bowler1.setLayoutParams(lp);
		
		TranslateAnimation bowl1 = new TranslateAnimation(0,0,0,0);
		bowl1.setDuration(300);
		bowl1.setFillAfter(true);
		bowler1.startAnimation(bowl1);
		bowl1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {	
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				bowler1.clearAnimation();
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bowler1.getLayoutParams());
				lp.setMargins((int)pxtodptoPX(250), (int)pxtodptoPX(385), 0, 0);
				bowler1.setLayoutParams(lp);
				bowler1.setImageResource(R.drawable.img_splash_b4);
				
				TranslateAnimation bowl1 = new TranslateAnimation(0,0,0,0);
				bowl1.setDuration(300);
				bowl1.setFillAfter(true);
				bowler1.startAnimation(bowl1);
				bowl1.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {	
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						bowler1.clearAnimation();
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bowler1.getLayoutParams());
						lp.setMargins((int)pxtodptoPX(250), (int)pxtodptoPX(375), 0, 0);
						bowler1.setLayoutParams(lp);
						bowler1.setImageResource(R.drawable.img_splash_b5);
						
						ballStartAnimation();
					}
				});
			}
		});
		
	}
	
	/**
	 * The ball rises 150 design pixels in 600 ms. No fillAfter is set, but ballMidToBatsman starts
	 * at -150 at once, so the motion stays continuous.
	 */
	private void ballStartAnimation() {
		imgBallMove.setVisibility(View.VISIBLE);
		TranslateAnimation ballStartAnim = new TranslateAnimation(0,0,0,(int)pxtodptoPX(-150));
		ballStartAnim.setDuration(600);
		imgBallMove.startAnimation(ballStartAnim);
		ballStartAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				ballMidToBatsman();
			}
		});
	}
	
	/**
	 * Continues from -150 to -270 vertically while drifting 20 left. batsmanAction starts at the
	 * same moment; its 200 ms offset plus 300 ms timer end 500 ms in, and its new ball animation
	 * replaces this one 100 ms before it would finish.
	 */
	private void ballMidToBatsman() {
		TranslateAnimation ballStartAnim1 = new TranslateAnimation(0,(int)pxtodptoPX(-20),(int)pxtodptoPX(-150),(int)pxtodptoPX(-270));
		ballStartAnim1.setDuration(600);
		ballStartAnim1.setFillAfter(true);
		batsmanAction();
		imgBallMove.startAnimation(ballStartAnim1);
	}
	
	/**
	 * Waits through a zero-distance animation on figure 0, swaps in the swing frame, and sends the
	 * ball to 400 design pixels left and 400 down over 1 s; when the ball lands, the playing area
	 * collapses and nextAnimation runs.
	 */
	private void batsmanAction() {
		TranslateAnimation batsmanAnimation = new TranslateAnimation(0,0,0,0);
		batsmanAnimation.setDuration(300);
		batsmanAnimation.setStartOffset(200);
		
		playerImages[0].startAnimation(batsmanAnimation);
		
		batsmanAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				playerImages[0].setImageResource(R.drawable.img_splash_player_1);
				TranslateAnimation ballStartAnim1 = new TranslateAnimation(-20,(int)pxtodptoPX(-400),(int)pxtodptoPX(-270),(int)pxtodptoPX(400));
				ballStartAnim1.setDuration(1000);
				ballStartAnim1.setFillAfter(true);
				imgBallMove.startAnimation(ballStartAnim1);
				
				ballStartAnim1.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// The 1 s collapse and the title slides run in parallel.
						Animation layoutCollapse = AnimFunctions.collapseLayout(playingLayout, 1000);
						playingLayout.startAnimation(layoutCollapse);
						nextAnimation();
					}
				});
			}
		});
		
	}
	
	/**
	 * Slides the three title images 600 design pixels left, each over 1 s, with offsets of 500,
	 * 650 and 800 ms so they leave one after another; fillAfter keeps them off screen. The jump to
	 * LiveStream does not wait for this and runs only on its own timer.
	 */
	private void nextAnimation() {
		
		imgSplashCricket = (ImageView) findViewById(R.id.img_splash_cricket);
		imgSplashLive = (ImageView) findViewById(R.id.img_splash_live);
		imgSplashStream = (ImageView) findViewById(R.id.img_splash_stream);
		
		TranslateAnimation text1 = new TranslateAnimation((int)pxtodptoPX(0),(int)pxtodptoPX(-600),0,0);
		text1.setDuration(1000);
		text1.setStartOffset(500);
		text1.setFillAfter(true);
		imgSplashCricket.startAnimation(text1);
		

		TranslateAnimation text2 = new TranslateAnimation((int)pxtodptoPX(0),(int)pxtodptoPX(-600),0,0);
		text2.setDuration(1000);
		text2.setStartOffset(650);
		text2.setFillAfter(true);
		imgSplashLive.startAnimation(text2);
		
		TranslateAnimation text3 = new TranslateAnimation((int)pxtodptoPX(0),(int)pxtodptoPX(-600),0,0);
		text3.setDuration(1000);
		text3.setStartOffset(800);
		text3.setFillAfter(true);
		imgSplashStream.startAnimation(text3);
		
	}
	
	
	
	// Check internet connection
	private boolean haveNetworkConnection() {
		// Scans every entry from getAllNetworkInfo; a connected ETHERNET entry also sets
		// haveConnectedMobile, so any connected WIFI, MOBILE or ETHERNET network gives true, and
		// an empty array gives false.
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
			if (ni.getTypeName().equalsIgnoreCase("ETHERNET"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	// Return String to Boolean
	Boolean stringtoBool(String value) {
		// Only the exact string "1" gives true; "true", "01" or "" give false, and null throws a
		// NullPointerException.
		if (value.compareTo("1") == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	// *********************************************************************
		// ---GCM CODES------------------------
		// *********************************************************************
		// Check that Google Play services is available
		private boolean checkPlayServices() {
			
			// Returns true only on SUCCESS. A recoverable error shows the Play Services dialog,
			// any other error finishes the activity, and in both cases the caller skips GCM.
			int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
			if (resultCode != ConnectionResult.SUCCESS) {
				if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
					GooglePlayServicesUtil.getErrorDialog(resultCode, this,
							PLAY_SERVICES_RESOLUTION_REQUEST).show();
				} else {
					Log.i(TAG, "This device is not supported.");
					finish();
				}
				return false;
			}
			return true;
		}
		// Stores the registration ID and the app versionCode in the application's
		// {@code SharedPreferences}.
		private void storeRegistrationId(Context context, String regId) {
			// Saves the ID with the current versionCode so getRegistrationId can discard it after
			// an app update; commit writes synchronously on the registerInBackground thread.
			final SharedPreferences prefs = getGcmPreferences(context);
			int appVersion = getAppVersion(context);
			Log.i(TAG, "Saving regId on app version " + appVersion);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(PROPERTY_REG_ID, regId);
			editor.putInt(PROPERTY_APP_VERSION, appVersion);
			editor.commit();
		}
		// Gets the current registration ID for application on GCM service, if there is one.
		private String getRegistrationId(Context context) {
		
			final SharedPreferences prefs = getGcmPreferences(context);
			String registrationId = prefs.getString(PROPERTY_REG_ID, "");
			if (registrationId.isEmpty()) {
				Log.i(TAG, "Registration not found.");
				return "";
			}
			// Check if app was updated; if so, the stored registration ID is discarded.
			int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
			int currentVersion = getAppVersion(context);
			
			if (registeredVersion != currentVersion) {
				Log.i(TAG, "App version changed.");
				return "";
			}
			return registrationId;
		}
		// Registers the application with GCM servers asynchronously.
		// Stores the registration ID and the app versionCode in the application's
		// shared preferences.
		private void registerInBackground() {
			// On IOException only the message changes: Constants.regId keeps the empty string from
			// getRegistrationId and nothing is stored, so the next launch registers again.
			// onPostExecute does nothing with the message.
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					String msg = "";
					try {
						if (gcm == null) {
							gcm = GoogleCloudMessaging.getInstance(Constants.applicationContext);
						}
						Constants.regId = gcm.register(SENDER_ID);
						msg = "Device registered, registration ID=" + Constants.regId;
						
						
						// Persist the regID - no need to register again.
						storeRegistrationId(Constants.applicationContext, Constants.regId);
						
						
					} catch (IOException ex) {
						msg = "Error :" + ex.getMessage();
						
					}
					return msg;
				}
				@Override
				protected void onPostExecute(String msg) {
									
				}
			}.execute(null, null, null);
		}
		@Override
		protected void onDestroy() {

			super.onDestroy();
			
		}

		/**
		 * @return Application's version code from the {@code PackageManager}.
		 */
		private static int getAppVersion(Context context) {
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				return packageInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				// Wraps the checked exception, so getRegistrationId and storeRegistrationId fail
				// with a RuntimeException instead of handling it.
				throw new RuntimeException("Could not get package name: " + e);
			}
		}
		/**
		 * @return Application's {@code SharedPreferences}.
		 */
		private SharedPreferences getGcmPreferences(Context context) {
			// One private file named after this class, opened through this activity whatever
			// context is passed.
			return getSharedPreferences(SplashScreen.class.getSimpleName(),
			Context.MODE_PRIVATE);
		}

		@Override
		public void onBackPressed() {
			// Cancels the sponsor fetch and the pending jump, then ends the whole process, so back
			// from the splash exits the app instead of opening LiveStream later.
			super.onBackPressed();
			sponsorAPI.cancel(true);
			start.removeCallbacks(runTask);
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		/**
		 * Static so the static openNextActivity can post the jump; they keep the latest activity's
		 * Handler and Runnable for the life of the process.
		 */
		static Handler start;
		static Runnable runTask;
		/**
		 * isCheck starts true and is cleared on the first pause, letting onResume tell a return
		 * from a first start; isPause blocks openNextActivity while paused. Being static, neither
		 * is reset when a new SplashScreen is created in the same process.
		 */
		static Boolean isCheck = true;
		static Boolean isPause = false;

		/**
		 * Posts the jump 8 s ahead unless the splash is paused. Repeated calls add more posts, and
		 * the first to fire removes the rest.
		 */
		public static void openNextActivity() {
			if (!isPause) {
				start.postDelayed(runTask, 8000);
			}
		}

		@Override
		protected void onPause() {
			super.onPause();
			// Removing the post keeps LiveStream from starting while the splash is hidden;
			// onResume posts it again.
			start.removeCallbacks(runTask);
			isProceed = false;
			isCheck = false;
			isPause = true;
		}

		@Override
		protected void onResume() {
			super.onResume();
			isPause = false;
			
			// Only after an earlier pause: a visible sponsor image means the jump is posted at
			// once, otherwise a new SponsorAPI fetch is started.
			if (!isCheck) {
				if (start != null && runTask != null
						&& imgSponsor.getVisibility() == View.VISIBLE) {
					start.post(runTask);
				} else {
					sponsorAPI = new SponsorAPI(null, null,
							imgSponsor, true);
					sponsorAPI.execute();
				}
				
			}
			// With a network, the jump is also posted 8 s ahead; after a return with a visible
			// sponsor image both posts are pending, and the immediate one runs first and removes
			// the other.
			if (!haveNetworkConnection()) {
				Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_LONG);
				toast.show();
			}else{
				start.postDelayed(runTask, 8000);
			}
		}

		/**
		 * Posts another 8 s jump; runTask removes the remaining posts when it fires.
		 */
		public void updateAccessKey() {
			start.postDelayed(runTask, 8000);
		}
		
		float pxtodptoPX(float initpx) {
			// initpx--Design Pixel, scaled by the device density
			// and shrunk when the screen is narrower than 360dp
			float newPx = initpx / 2;
			// Example: 240 at density 2 on a 1080-pixel-wide screen gives 120 * 2 = 240, and 720
			// is not above 1080, so it is returned as is. At density 3 on a 1000-pixel screen, 120
			// * 3 = 360, and 1080 > 1000, so it becomes 320. Callers cast to int, which truncates.
			float density = getResources().getDisplayMetrics().density;
			int screenWidth = getResources().getDisplayMetrics().widthPixels;
			newPx = newPx * density;
		
			if ((360 * density) > screenWidth) {
				newPx *= 0.8888889F;
				return newPx;
			} else
				return newPx;

		}
		
		public void openUrl(View v) {
			// The view's content description serves as the URL; a view without one makes toString
			// throw a NullPointerException.
			System.out.println(v.getContentDescription().toString());
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(v.getContentDescription().toString()));
			startActivity(browserIntent);
		}
		

}
