/*
 * Shows a grid of one team's players, fetched from a remote squad endpoint for the team and
 * tournament ids passed in the launching Intent. onCreate reads the extras, chooses which banner
 * view to show from Constants.isAdmob, starts the spinning loader and launches TeamAPICall. The
 * task fetches the JSON off the UI thread, then sets playerList and sizes playerRole before
 * GridAdapter is attached. GridAdapter reads both of those fields, so the adapter must not be
 * created before a successful fetch. onPause cancels the fetch and the sponsor refresh, and
 * onResume restarts both.
 */
package com.syledor.liveStream2DAnimated;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import com.syledor.utilities.LoadPlayerImage;
import com.syledor.utilities.SponsorAPI;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamActivity extends Activity {

	AnimFunctions AnimFunctions;

	TeamAPICall teamAPICall;
	SponsorAPI sponsorAPI;
	
	String teamId="",teamName="",tournamentVersionId;
	
	/**
	 * Status flags shared between the activity and TeamAPICall: isProceed is false on no network
	 * or I/O failure, isReachable on a bad or empty reply, isAvailable on an empty player list.
	 */
	Boolean isPause=false,isProceed=true,isCreate=true,isReachable=true,isAvailable=true;
	String responseString;
	
	AdView adView;
	BannerStandard adViewStand;
	ImageView imgSponsor;

	RelativeLayout loader;
	ImageView imgLoader;
	TextView txtErrorMessage,txtHeader;
	JSONObject values;
	JSONArray playerList;
	GridView gridPlayer;
	GridAdapter gridAdapter;
	
	/**
	 * One array of role codes per player, indexed like playerList; getView fills each slot from
	 * that player's player_role value.
	 */
	String[][] playerRole;
	
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false); 
		 
		setContentView(R.layout.activity_team);

		// If the extras are missing, the exception is only logged and teamName stays empty, so the
		// header below shows a blank title.
		try {
			Bundle extra = getIntent().getExtras();
			teamId = extra.getString("teamId");
			teamName=extra.getString("teamName");
			tournamentVersionId=extra.getString("tournamentVerId");
		} catch (Exception E) {
			E.printStackTrace();
		}
		
		Constants.applicationContext=getApplicationContext();
		AnimFunctions=new AnimFunctions();
		
		adView=(AdView)findViewById(R.id.adView);
		imgSponsor=(ImageView)findViewById(R.id.sponsor_image);
		adViewStand=(BannerStandard)findViewById(R.id.startAppStandardBanner);

		// "0" shows the AdView and "1" the BannerStandard, each with its own SponsorAPI; any other
		// value leaves sponsorAPI null.
		if(Constants.isAdmob.compareTo("0")==0){
			adView.setVisibility(View.VISIBLE);
			adViewStand.setVisibility(View.GONE);
			
			sponsorAPI=new SponsorAPI(null, adView, imgSponsor,false);
		}

		if(Constants.isAdmob.compareTo("1")==0){
			adViewStand.setVisibility(View.VISIBLE);
			adView.setVisibility(View.GONE);
			
			sponsorAPI=new SponsorAPI(adViewStand, null, imgSponsor,false);
		}

		txtHeader=(TextView)findViewById(R.id.txt_header);
		txtErrorMessage=(TextView)findViewById(R.id.error_message_text);

		txtHeader.setText(teamName.toUpperCase());
		
		loader=(RelativeLayout)findViewById(R.id.loader);
		imgLoader=(ImageView)findViewById(R.id.img_loader);

		loader.setVisibility(View.VISIBLE);
		imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));
		
		gridPlayer=(GridView)findViewById(R.id.grid_player);
		
		getTeamSquad();
	
	}

	/**
	 * A new task is made on each call because an AsyncTask can be executed only once.
	 */
	void getTeamSquad(){
		teamAPICall=new TeamAPICall();
		teamAPICall.execute();		
	}
	
	
	/**
	 * A fresh adapter is built on every successful load, so rows are always read from the latest
	 * playerList.
	 */
	private void populateGridView() {

		gridAdapter = new GridAdapter(this);
		gridPlayer.setAdapter(gridAdapter);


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
	 * Cancelling the fetch on pause keeps onPostExecute from touching views or calling finish()
	 * while the activity is in the background.
	 */
	protected void onPause() {
		super.onPause();
		isCreate=false;
		isPause=true;
		sponsorAPI.stopAutoRefreshCall();
		
		if(teamAPICall!=null){
			teamAPICall.cancel(true);
		}

	}

	protected void onResume() {
		super.onResume();

		isPause=false;
		isCreate=true;
		
		// The SponsorAPI is rebuilt and executed again on resume, using the same isAdmob choice as
		// onCreate; if that check throws, it falls back to the AdView banner.
		if(sponsorAPI!=null){
			
			try{
			if(Constants.isAdmob.compareTo("0")==0){
				adView.setVisibility(View.VISIBLE);
				adViewStand.setVisibility(View.GONE);
				
				sponsorAPI=new SponsorAPI(null, adView, imgSponsor,false);
			}
	
			if(Constants.isAdmob.compareTo("1")==0){
				adViewStand.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);
				
				sponsorAPI=new SponsorAPI(adViewStand, null, imgSponsor,false);
			}
			}catch(Exception e){
				adView.setVisibility(View.VISIBLE);
				adViewStand.setVisibility(View.GONE);
				
				sponsorAPI=new SponsorAPI(null, adView, imgSponsor,false);
				e.printStackTrace();
			}

			sponsorAPI.execute();
		}
		
		
		// isCreate was set true just above, so every resume, including the first one right after
		// onCreate, starts a new squad fetch.
		if(isCreate){
			getTeamSquad();
		}
	}


	/**
	 * Runs the squad request in the background and turns the outcome into the loader, error text,
	 * grid or toast on the UI thread.
	 */
	private class TeamAPICall extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... arg0) {
			// Without a connection no request is made and isProceed is cleared, which makes
			// onPostExecute show a toast and close the activity.
			if(Constants.haveNetworkConnection()){
				 
				String stringUrl=Constants.URL+"getTeamSquad?accessKey="+Constants.accessKey+"&teamId="+teamId+"&tournamentVerId="+tournamentVersionId;  
				// Only spaces are escaped, e.g. a team id "12 A" becomes "12%20A"; other
				// characters go into the URL unchanged.
				stringUrl = stringUrl.replace(" ", "%20");
				System.out.println("stringUrl "+stringUrl);
				try {
					responseString = new JsonResponse()

					.getResponseText(stringUrl, Constants.GET);

				} catch (IOException E) {
					isProceed = false;
					E.printStackTrace();
				}
			}else{
				isProceed=false;
			}
			
			return null;
		}

		@Override
		protected void onPreExecute() {
			// All three flags are reset before each run, so a failure from an earlier fetch does
			// not carry over.
			isProceed=isReachable=isAvailable=true;
			loader.setVisibility(View.VISIBLE);
			txtErrorMessage.setVisibility(View.INVISIBLE);
			imgLoader.startAnimation(AnimFunctions.rotateAnimation(1000));	

		}

		@Override
		protected void onPostExecute(Void result) {

			// Three outcomes: no network or an I/O error ends the activity; an empty reply, a
			// non-"1" code or bad JSON leaves the loader up and shows toasts; otherwise the list
			// is shown.
			if(isProceed){
				if(responseString==null || responseString.compareTo("")==0){
					isReachable=false;
				}else{
					try {

						final JSONObject response = new JSONObject(responseString);

						// Only code "1" counts as success; the players are then read from
						// values.playersList.
						if(response.getString("code").compareTo("1")==0){
			
							values = response.getJSONObject("values");
							playerList = values.getJSONArray("playersList");
												
							if(playerList.length()==0){
								isAvailable=false;
							}

						}else{
							isReachable=false;
						}
						
					} catch (JSONException E) {
						isReachable=false;
						E.printStackTrace();
					}
				}
				
				// An empty player list hides the loader and shows the error text instead of the
				// grid.
				if(isReachable){
					if(isAvailable){
						txtErrorMessage.setVisibility(View.GONE);

						// playerRole must be sized before populateGridView, because getView writes
						// playerRole[index] for every row.
						playerRole=new String[playerList.length()][];

						populateGridView();
						gridAdapter.notifyDataSetChanged();

						imgLoader.clearAnimation();
						loader.setVisibility(View.GONE);
					}else{
						imgLoader.clearAnimation();
						loader.setVisibility(View.GONE);
						txtErrorMessage.setVisibility(View.VISIBLE);
					}
				}else{
					// The loader keeps spinning here and the activity stays open, so the user has
					// to press back.
					Toast.makeText(Constants.applicationContext,Constants.unableToReach , Toast.LENGTH_LONG).show();
					Toast.makeText(Constants.applicationContext,"Press back to Exit" , Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(Constants.applicationContext,"Please Check Your Internet Connection" , Toast.LENGTH_LONG).show();
				Toast.makeText(Constants.applicationContext,"Press back to Exit" , Toast.LENGTH_LONG).show();
				finish();
			}
		}

	}

	public class ViewHolder {
		public TextView txtPlayerName,txtPlayerAge,txtPlayerBatting,txtPlayerBowling,txtPlayerTeam;
		public ImageView imgPlayer,imgPosition;
		public LinearLayout playerRoleLayout;
	}


	/**
	 * Builds one player cell per entry of playerList; getItem and getItemId are placeholders and
	 * are not used for lookups.
	 */
	private class GridAdapter extends BaseAdapter {

		private Context mContext;


		public GridAdapter(Context context) {
			mContext = context;


		}

		public int getCount() {

			return playerList.length();
		}

		public Object getItem(int arg0) {

			return null;
		}

		public long getItemId(int arg0) {

			return 0;
		}

		public View getView(int index, View v, ViewGroup parent){

			ViewHolder holder;

			// A new cell is inflated on each call and v is never reused, so the role icons added
			// below always start from an empty layout.
			View view = getLayoutInflater().inflate(R.layout.team_player_layout, null, false);
			holder = new ViewHolder();

			holder.txtPlayerName = (TextView) view.findViewById(R.id.txt_player_name);
			holder.txtPlayerAge = (TextView) view.findViewById(R.id.txt_player_age);
			holder.txtPlayerBatting = (TextView) view.findViewById(R.id.txt_player_batting);
			holder.txtPlayerBowling = (TextView) view.findViewById(R.id.txt_player_bowling);
			holder.txtPlayerTeam = (TextView) view.findViewById(R.id.txt_player_teams);

			holder.imgPlayer = (ImageView) view.findViewById(R.id.img_player);
			holder.playerRoleLayout = (LinearLayout) view.findViewById(R.id.player_role_layout);


			try {
				JSONObject teamValues= playerList.getJSONObject(index);

				// The player id is stored as the cell's content description, so it travels with
				// the view.
				view.setContentDescription(teamValues.getString("player_id"));


				// org.json's getString returns the text "null" for a JSON null, so each field is
				// checked against that string and blanked out.
				if(teamValues.getString("player_name").compareTo("null")==0){
					holder.txtPlayerName.setText("");
				}else{
					holder.txtPlayerName.setText(teamValues.getString("player_name"));
				}

				if(teamValues.getString("player_age").compareTo("null")==0){
					holder.txtPlayerAge.setText("Age ");
				}else{
					holder.txtPlayerAge.setText("Age " +teamValues.getString("player_age"));
				}

				if(teamValues.getString("player_batting").compareTo("null")==0){
					holder.txtPlayerBatting.setText("");
				}else{
					holder.txtPlayerBatting.setText(teamValues.getString("player_batting"));
				}

				if(teamValues.getString("player_bowling").compareTo("null")==0){
					holder.txtPlayerBowling.setText("");
				}else{
					holder.txtPlayerBowling.setText(teamValues.getString("player_bowling"));
				}
				
				if(teamValues.getString("player_teams").compareTo("null")==0){
					holder.txtPlayerTeam.setText("");
				}else{
					holder.txtPlayerTeam.setText(teamValues.getString("player_teams").toUpperCase());
				}
				
				Bitmap bitmap = null;
				
				// Any player_img other than "null" is looked up in the player cache first.
				if(teamValues.getString("player_img").compareTo("null")!=0){
					bitmap  = Constants.getPlayerFromCache(teamValues.getString("player_img"));
				}
				
				if(bitmap!=null){
					holder.imgPlayer.setImageBitmap(bitmap);
				}else{
					// The default image is shown right away, and LoadPlayerImage is given the view
					// and URL only when the URL is not empty.
					holder.imgPlayer.setImageResource(R.drawable.img_player_default_batsman);
					
					if(teamValues.getString("player_img")!=null&&teamValues.getString("player_img").compareTo("")!=0){
						new LoadPlayerImage(holder.imgPlayer,teamValues.getString("player_img"));
						
					}
				}
				
				// Missing roles and all-rounders are shown with both batting and bowling icons
				if(teamValues.getString("player_role").compareTo("null")==0||teamValues.getString("player_role").compareTo("AL")==0){
					playerRole[index]="BT,BO".split(",");
				}else{
					playerRole[index]=teamValues.getString("player_role").split(",");
				}

				// Each role code becomes a resource name, e.g. "BT,BO" gives "img_bt" and
				// "img_bo"; one icon is added to the role layout for each name that resolves.
				for(int i=0; i<playerRole[index].length;i++){
					holder.imgPosition = new ImageView(mContext);

					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					int pos = Constants.getResID("img_"+playerRole[index][i].toLowerCase());

					// Codes whose resource lookup returns 0 or -1 are skipped, so an unknown role
					// simply adds no icon.
					if(pos!=0&&pos!=-1){
						holder.imgPosition.setImageResource(pos);
						holder.playerRoleLayout.addView(holder.imgPosition,layoutParams);	
					}
				}

			} catch (Exception E) {

				// A missing key or a bad index stops filling this cell, but the partly filled view
				// is still returned.
				E.printStackTrace();
			}

			view.setTag(holder);  

			return view;

		}
	}

}
