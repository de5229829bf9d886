package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.LoadPlayerImage;
import com.syledor.utilities.LoadTeamImage;
import org.json.JSONArray;
import org.json.JSONObject;

public class LiveStreamLayout extends Fragment{

	private int position;
	View parentView;
	Context context;
	int displayPosition;
	JSONArray positionArray;

	Boolean isStats = true;
	Boolean isLine = true;
	Boolean isRandom = false;
	Boolean isValue = false;
	
	RelativeLayout 	featuresLayout, playerStatsLayout, partnershipLayout, loader, 
					frameLayout, graphLayout;

	LinearLayout 	playerStatsInflateLayout, summaryInflateLayout, layoutPartnership,
					layoutMatchSummary, layoutLineGraph, layoutBarGraph, matchSummaryLayout;

	ImageView imgLoader, imgSubMenu;

	TextView[] bat, batRun, bowlSummary, bowlOver;

	LinearLayout[] layoutBat, layoutBowl;

	int[] layBat = {R.id.bat1, R.id.bat2, R.id.bat3};
	int[] layBowl = {R.id.bowl1, R.id.bowl2, R.id.bowl3};
	int[] txtBat = {R.id.txt_bat1, R.id.txt_bat2, R.id.txt_bat3};
	int[] txtBatRun = {R.id.txt_bat_run1, R.id.txt_bat_run2, R.id.txt_bat_run3};
	int[] txtBowl = {R.id.txt_bowl1, R.id.txt_bowl2, R.id.txt_bowl3};
	int[] txtBowlOver = {R.id.txt_bowl_over1, R.id.txt_bowl_over2, R.id.txt_bowl_over3};

	AnimFunctions AnimFunctions;
	private void playerStats() {

		displayGone();

		TextView txtCareer = (TextView)parentView.findViewById(R.id.txt_career);
		TextView txtBatsman = (TextView)parentView.findViewById(R.id.txt_batsman_name);
		ImageView imgBatsman = (ImageView)parentView.findViewById(R.id.img_batsman);
		ImageView imgCountry= (ImageView)parentView.findViewById(R.id.img_next_batsman_country);
		// The flag resource is looked up from the last element of the team's name array. A result
		// of 0 or -1 falls back to the default flag, and the remote image is then loaded only if a
		// URL is present.
		int teamres=Constants.getResID("img_"+ Constants.teamName[position][Constants.teamName[position].length-1].toLowerCase() );	
		if(teamres==0 || teamres==-1){
			imgCountry.setImageResource(R.drawable.img_default_flag);
			if(Constants.teamImageUrl[position]!=null && Constants.teamImageUrl[position].compareTo("")!=0){
				new LoadTeamImage(imgCountry, Constants.teamName[position][Constants.teamName[position].length-1] ,
						Constants.teamImageUrl[position] );
			}
		}
		else{
			imgCountry.setImageResource(teamres);
		}

		txtCareer.setText(Constants.strMatchType[position] + " Career");


		try {

			JSONObject playerStats = Constants.playerAttribs[position].getJSONObject("details");

			// The feed sends missing values as the string "null", so it is compared as text rather
			// than checked for Java null.
			if(playerStats.getString("Player_name").compareTo("null")==0){
				txtBatsman.setText("");
			}else{
				txtBatsman.setText(playerStats.getString("Player_name"));
			}
			if(playerStats.getString("Player_img")!=null){
				Bitmap bitmap = Constants.getPlayerFromCache(playerStats.getString("Player_img"));
				if(bitmap!=null){
					imgBatsman.setImageBitmap(bitmap);
				}
				else{
					imgBatsman.setImageResource(R.drawable.img_player_default);
					if(playerStats.getString("Player_img").compareTo("null")!=0 && 
							playerStats.getString("Player_img").compareTo("")!=0)
						new LoadPlayerImage(imgBatsman, playerStats.getString("Player_img"));
				}
			}

			playerStatsInflateLayout = (LinearLayout)parentView.findViewById(R.id.player_stats_inflate_layout);

			JSONObject playerAttrib = playerStats.getJSONObject("info");
			JSONArray attribName = playerAttrib.names();

			// An empty "info" object counts as having no stats. isStats then becomes false, and
			// componentShow uses that to switch to the random screens.
			if(playerAttrib.length()!=0){
				featuresLayout.setVisibility(View.VISIBLE);
				playerStatsLayout.setVisibility(View.VISIBLE);
				// Old rows are removed so that each refresh replaces the list instead of adding to
				// it.
				playerStatsInflateLayout.removeAllViews();
				for(int i=0 ; i<playerAttrib.length(); i++){
					View inflatedLayout = layoutInflater.inflate(R.layout.player_summary, null, false);

					TextView txtStart = (TextView)inflatedLayout.findViewById(R.id.txt_start);
					TextView txtEnd = (TextView)inflatedLayout.findViewById(R.id.txt_end);

					txtStart.setText(attribName.getString(i));

					if(playerAttrib.getString(attribName.getString(i)).compareTo("null")==0){
						txtEnd.setText("");
					}else{
						txtEnd.setText(playerAttrib.getString(attribName.getString(i)));
					}
					playerStatsInflateLayout.addView(inflatedLayout);
				}
				isStats = true;
			}else{
				displayGone();
				isStats = false;
			}

			if(isStats){
				displayHandler();
			}	

		} catch (Exception e) {
			e.printStackTrace();
			displayGone();
			isStats = false;
		}

	}

	LayoutInflater layoutInflater;
	private void matchSummary() {

		try {
			TextView txtCountry = (TextView)parentView.findViewById(R.id.txt_country);
			txtCountry.setText(Constants.team1Name[position].toUpperCase() + " vs " + Constants.team2Name[position].toUpperCase());

			TextView txtVenue = (TextView)parentView.findViewById(R.id.txt_venue);
			txtVenue.setText(Constants.matchName[position] + "  " + Constants.matchVenue[position]);


			summaryInflateLayout = (LinearLayout)parentView.findViewById(R.id.summary_inflate_layout);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1f);

			summaryInflateLayout.removeAllViews();
			JSONArray summaryArray = Constants.matchSummary[position].getJSONArray("summary");

			if(summaryArray.length()!=0){

				isValue = true;

				for(int i=0; i<summaryArray.length() ; i++){
					JSONObject teamValues = summaryArray.getJSONObject(i);

					View inflateTeamLayout = layoutInflater.inflate(R.layout.match_summary, null, false);

					TextView txtTeamName = (TextView)inflateTeamLayout.findViewById(R.id.txt_start);
					TextView txtTeamOvers = (TextView)inflateTeamLayout.findViewById(R.id.txt_middle);
					TextView txtTeamScore = (TextView)inflateTeamLayout.findViewById(R.id.txt_end);

					if(teamValues.getString("team_name").compareTo("null")==0){
						txtTeamName.setText("");
					}else{
						txtTeamName.setText(teamValues.getString("team_name").toUpperCase());
					}

					if(teamValues.getString("team_overs").compareTo("null")==0){
						txtTeamOvers.setText("");
					}else{
						txtTeamOvers.setText(teamValues.getString("team_overs") + " Overs");
					}

					// A literal "null" string from the feed is shown as empty text.
					String teamRuns = teamValues.getString("team_runs").compareTo("null")==0? "": 
						teamValues.getString("team_runs");

					String teamWic = teamValues.getString("team_wic").compareTo("null")==0? "": 
						teamValues.getString("team_wic");

					// The "d" suffix is shown only when team_dec is not "0", not empty and not
					// "null".
					String teamDec = teamValues.getString("team_dec").compareTo("0")==0 || teamValues.getString("team_dec").compareTo("")==0 || 
							teamValues.getString("team_dec").compareTo("null")==0 ? ""
							:"d";

					txtTeamScore.setText(teamRuns + "/" + teamWic + " " + teamDec);

					inflateTeamLayout.setLayoutParams(layoutParams);

					// The view arrays are rebuilt for every team so that they point at the rows of
					// the layout just inflated.
					layoutBat = new LinearLayout[3];
					layoutBowl = new LinearLayout[3];

					bat = new TextView[3];
					batRun = new TextView[3];

					bowlSummary = new TextView[3];
					bowlOver = new TextView[3];

					for(int j=0; j<3; j++){

						layoutBat[j] = (LinearLayout)inflateTeamLayout.findViewById(layBat[j]);
						layoutBowl[j] = (LinearLayout)inflateTeamLayout.findViewById(layBowl[j]);

						bat[j] = (TextView)inflateTeamLayout.findViewById(txtBat[j]);
						batRun[j] = (TextView)inflateTeamLayout.findViewById(txtBatRun[j]);

						bowlSummary[j] = (TextView)inflateTeamLayout.findViewById(txtBowl[j]);
						bowlOver[j] = (TextView)inflateTeamLayout.findViewById(txtBowlOver[j]);

					}


					JSONArray batsmanArray = teamValues.getJSONArray("batsmen");
					// The batsman and bowler text views are sized 3 above. An array longer than 3
					// throws, and that exception is caught below and hides the whole display.
					for(int j=0; j<batsmanArray.length(); j++){
						JSONObject batsmanValues = batsmanArray.getJSONObject(j);

						if(batsmanValues.getString("player_name").compareTo("null")==0){
							bat[j].setText("");							
						}else{
							bat[j].setText(batsmanValues.getString("player_name"));
						}

						if(batsmanValues.getString("player_runs").compareTo("null")==0){
							batRun[j].setText("");
						}else{
							batRun[j].setText(batsmanValues.getString("player_runs"));
						}

					}

					JSONArray bowlerArray = teamValues.getJSONArray("bowlers");
					for(int j=0; j<bowlerArray.length(); j++){
						JSONObject bowlerValues = bowlerArray.getJSONObject(j);

						if(bowlerValues.getString("player_name").compareTo("null")==0){
							bowlSummary[j].setText("");
						}else{
							bowlSummary[j].setText(bowlerValues.getString("player_name"));
						}

						String playerRuns = bowlerValues.getString("player_runs").compareTo("null")==0 ? "": 
							bowlerValues.getString("player_runs");
						String playerWics = bowlerValues.getString("player_wic").compareTo("null")==0 ? "":
							bowlerValues.getString("player_wic");

						bowlOver[j].setText( playerRuns + "-" + playerWics);
					}

					// Rows beyond the number of returned players are hidden, so fewer than 3
					// entries leave no stale or empty rows.
					for(int j=0; j<3; j++){
						if(j<batsmanArray.length()){
							layoutBat[j].setVisibility(View.VISIBLE);
						}else{
							layoutBat[j].setVisibility(View.GONE);
						}

						if(j<bowlerArray.length()){
							layoutBowl[j].setVisibility(View.VISIBLE);
						}else{
							layoutBowl[j].setVisibility(View.GONE);
						}
					}

					summaryInflateLayout.addView(inflateTeamLayout);

				}

				// isRandom marks a call that came from the random screen picker. In that case this
				// method shows its own layout and runs displayHandler, and with an empty summary
				// it falls through to another random screen.
				if(isRandom){
					matchSummaryLayout.setVisibility(View.VISIBLE);
					frameLayout.setVisibility(View.VISIBLE);
				}


			}else{
				if(isRandom){
					displayGone();
					selectRandomScreen();
				}else{
					isValue = false;
				}
			}


			if(isRandom){
				displayHandler();
				// isRandom is reset so that later direct calls do not repeat the random flow.
				isRandom = false;
			}



		}catch(Exception E){
			E.printStackTrace();
			isValue = false;
			displayGone();
		}



	}

	private void subMenuComponents(){
		int summaryArrayCheck = 0, partnershipDetailsCheck = 0, graphArrayCheck = 0;
		try{
			// Each source is checked in its own try block, so a missing or malformed entry hides
			// only its own menu item.
			try{
				summaryArrayCheck = Constants.matchSummary[position].getJSONArray("summary").length()==0 ? 0 : 
					Constants.matchSummary[position].getJSONArray("summary").length();

			}catch(Exception e){
				summaryArrayCheck = 0;
				e.printStackTrace();
			}
			try{

				// The partnership entry counts as usable only when its last element splits on "-"
				// into exactly 10 fields; any other count is treated as zero.
				partnershipDetailsCheck = Constants.matchPartnership[position][Constants.matchPartnership[position].length-1].toString().split("-").length!=10?
						0: Constants.matchPartnership[position][Constants.matchPartnership[position].length-1].toString().split("-").length;				

			}catch(Exception e){
				partnershipDetailsCheck = 0;
				e.printStackTrace();
			}
			try{
				graphArrayCheck = Constants.matchBarGraph[position].getJSONArray("info").length()==0 ? 0: Constants.matchBarGraph[position].getJSONArray("info").length();

			}
			catch(Exception e){
				graphArrayCheck = 0;
				e.printStackTrace();
			}

			if(summaryArrayCheck==0) layoutMatchSummary.setVisibility(View.GONE);
			else layoutMatchSummary.setVisibility(View.VISIBLE);

			if(partnershipDetailsCheck!=10) layoutPartnership.setVisibility(View.GONE);
			else layoutPartnership.setVisibility(View.VISIBLE);

			if(graphArrayCheck==0) {
				layoutBarGraph.setVisibility(View.GONE);
				layoutLineGraph.setVisibility(View.GONE);
			}else{
				layoutBarGraph.setVisibility(View.VISIBLE);
				layoutLineGraph.setVisibility(View.VISIBLE);
			}

			// The sub-menu icon is hidden only when none of the summary, partnership or graph
			// sources has data.
			if(summaryArrayCheck==0 && partnershipDetailsCheck!=10 && graphArrayCheck==0)
				imgSubMenu.setVisibility(View.GONE);	
			else
				imgSubMenu.setVisibility(View.VISIBLE);

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// Converts design pixels to device pixels, shrinking the result on screens wider than 360dp
	float pxtodptoPX(float initpx){
		Float x, y, z;
		// Design values are halved before scaling by density. For example, 270 at density 2.0
		// becomes 135 * 2 = 270 device pixels, or 240 on a screen wider than 360dp.
		x = initpx/2;

		y = Constants.applicationContext.getResources().getDisplayMetrics().density;

		int dp_whole = Constants.applicationContext.getResources().getDisplayMetrics().widthPixels;

		z = (x)*y;

		// 360 is the reference width in dp; widthPixels is compared against 360 scaled by density,
		// so the 8/9 shrink applies only on screens wider than 360dp.
		if(360*y < dp_whole){
			z = z*(8f/9f);
		}

		return z;
	}

	private class MyCustomPanel extends View {

		Paint paint;
		int value, count;

		public MyCustomPanel(Context context, int value, int count) {
			super(context);
			paint = new Paint();
			this.value = value;
			this.count = count;

			paint.setStrokeWidth(5f);
		}

		@Override
		public void draw(Canvas c) {

			// Colours are set only for indices 0 to 4; any higher index keeps the colour of the
			// previous pass. If value >= count, nothing is drawn.
			for(int i=value; i<count; i++){
				if(i==0)
					paint.setColor(Color.parseColor("#FFFF00"));
				else if(i==1)
					paint.setColor(Color.parseColor("#FF8B00"));
				else if(i==2)
					paint.setColor(Color.parseColor("#660066"));
				else if(i==3)
					paint.setColor(Color.parseColor("#0000FF"));
				else if(i==4)
					paint.setColor(Color.parseColor("#FF2B63"));


				try {
					JSONObject positionValues = positionArray.getJSONObject(i);
					JSONArray xValueArray = positionValues.getJSONArray("x_position");
					JSONArray yValueArray = positionValues.getJSONArray("y_position");
					for(int j=0; j<xValueArray.length(); j++){
						// Every line starts from the same design point (270, 220). Stored x and y
						// positions are doubled here because pxtodptoPX halves its input.
						c.drawLine(pxtodptoPX(270), pxtodptoPX(220), 
								pxtodptoPX(Integer.parseInt(xValueArray.getString(j))*2), pxtodptoPX(Integer.parseInt(yValueArray.getString(j))*2), 
								paint);
					}

				} catch (Exception E) {
					E.printStackTrace();
					// A parse failure while drawing clears isValue and hides the panels, even part
					// way through the loop.
					isValue = false;
					displayGone();
				}



			}
		}

	}



	private void componentShow(){
		try{
			// Stats are reloaded only once per new ball. The over.ball key is compared with the
			// last one shown; a null previous key skips the refresh entirely.
			if(Constants.oldOverBalls[position]!=null && Constants.oldOverBalls[position].compareTo(Constants.ballArrayOver[position]+"."+Constants.ballArrayBallNo[position])!=0){
				try{
					playerStats();
				}catch(Exception e){
					e.printStackTrace();
				}
				Constants.oldOverBalls[position] = Constants.ballArrayOver[position]+"."+Constants.ballArrayBallNo[position];
			}
		}catch(Exception E){
			E.printStackTrace();
			isStats = false;
		}

		// Without stats, a random screen is picked only when a new ball is the sixth of the over,
		// and the key is recorded so the same ball does not trigger it again.
		if(!isStats){
			if(Constants.oldOverDisplay[position]!=null && Constants.oldOverDisplay[position].compareTo(Constants.ballArrayOver[position]+"."+Constants.ballArrayBallNo[position])!=0){		
				try{
					// The key is updated only when this block does not throw.
					if(Constants.ballArrayBallNo[position].compareTo("6")==0)
						selectRandomScreen();
					Constants.oldOverDisplay[position] = Constants.ballArrayOver[position]+"."+Constants.ballArrayBallNo[position];
				}catch(Exception e){

				}
			}
		}
	}
	
	private class DisplayCall extends
	AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			return null;
		}

		@Override
		protected void onPostExecute(Void arg0) {
			try {
				isRandom = false;

				if(displayPosition==1){
					matchSummary();
				}
				else if(displayPosition==2){
					playerPartnership();
				}else if(displayPosition==3){
					selectPlayerWagon();
				}else if(displayPosition==4){
					isLine = true;
					graph();
				}else if(displayPosition==5){
					isLine = false;
					graph();
				}
			} catch (Exception E) {
				E.printStackTrace();
			}

			// Layouts are shown only if the loader set isValue; otherwise everything is hidden.
			if(isValue){

				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {

						featuresLayout.setVisibility(View.VISIBLE);
						if(displayPosition==1){
							matchSummaryLayout.setVisibility(View.VISIBLE);
							frameLayout.setVisibility(View.VISIBLE);
						}
						else if(displayPosition==2){
							partnershipLayout.setVisibility(View.VISIBLE);
						}
						else if(displayPosition==3){
						}
						else if(displayPosition==4){
							graphLayout.setVisibility(View.VISIBLE);
						}
						else if(displayPosition==5){
							graphLayout.setVisibility(View.VISIBLE);
						}
						else{
							displayGone();
						}
					}
				});




			}else{
				displayGone();
			}

			// The spinner is stopped and hidden on every path, including when loading fails.
			imgLoader.clearAnimation();
			loader.setVisibility(RelativeLayout.GONE);

		}

		@Override
		protected void onPreExecute() {

			// The loader is shown before any content is built and is cleared in onPostExecute.
			loader.setVisibility(RelativeLayout.VISIBLE);
			imgLoader.startAnimation(AnimFunctions.rotateAnimationToSelf(1000));

		}
	}


}
