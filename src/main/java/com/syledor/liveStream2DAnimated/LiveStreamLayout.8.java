package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.syledor.utilities.Constants;
import com.syledor.utilities.LoadPlayerImage;
import org.json.JSONArray;
import org.json.JSONObject;

public class LiveStreamLayout extends Fragment{

	private int position;
	Context context;
	RelativeLayout playerLayout;
	LinearLayout nextBatsmanLayout;
	HorizontalScrollView nextBatsmanScroll;
	TextView runs;
	ViewGroup.LayoutParams params;
	RelativeLayout wagonGroundLayout;
	JSONArray positionArray;
	int viewWidth;
	View parentView;
	Boolean isRandom = false;
	Boolean isValue = false;
	
	private void playerWagon(JSONObject playerValues){

		wagonGroundLayout = (RelativeLayout) parentView.findViewById(R.id.wagon_ground_layout);
		ImageView imgPlayerWagon = (ImageView) parentView.findViewById(R.id.img_player_wagon);
		TextView txtPlayerWagon= (TextView) parentView.findViewById(R.id.txt_player_wagon);
		TextView txtOffside = (TextView) parentView.findViewById(R.id.txt_offside);
		TextView txtLegside = (TextView) parentView.findViewById(R.id.txt_legside);
		TextView txtRunDetails = (TextView) parentView.findViewById(R.id.txt_run_details);
		
    	RelativeLayout onesLayout = (RelativeLayout) parentView.findViewById(R.id.ones_layout);
		RelativeLayout twosLayout = (RelativeLayout) parentView.findViewById(R.id.twos_layout);
		RelativeLayout threesLayout = (RelativeLayout) parentView.findViewById(R.id.threes_layout);
		RelativeLayout foursLayout = (RelativeLayout) parentView.findViewById(R.id.fours_layout);
		RelativeLayout sixsLayout = (RelativeLayout) parentView.findViewById(R.id.sixs_layout);
		
		TextView txt1sCount = (TextView) parentView.findViewById(R.id.txt_1s_count);
		TextView txt2sCount = (TextView) parentView.findViewById(R.id.txt_2s_count);
		TextView txt3sCount = (TextView) parentView.findViewById(R.id.txt_3s_count);
		TextView txt4sCount = (TextView) parentView.findViewById(R.id.txt_4s_count);
		TextView txt6sCount = (TextView) parentView.findViewById(R.id.txt_6s_count);
		
		try{
			
			String runs, balls;
			
			// org.json's getString returns a JSON null as the text "null", so that text is
			// compared here and swapped for an empty string.
			if(playerValues.getString("player_runs").compareTo("null")==0)
				runs ="";
			else
				runs = playerValues.getString("player_runs");
			
			if(playerValues.getString("player_balls").compareTo("null")==0)
				balls ="";
			else
				balls = playerValues.getString("player_balls");
			
			if(playerValues.getString("player_name").compareTo("null")==0)
				txtPlayerWagon.setText("");
			else
				txtPlayerWagon.setText(playerValues.getString("player_name").toUpperCase()+" "+runs);

			
			if(playerValues.getString("player_off_side").compareTo("null")==0)
				txtOffside.setText("");
			else
				txtOffside.setText(playerValues.getString("player_off_side"));
			
			if(playerValues.getString("player_leg_side").compareTo("null")==0)
				txtLegside.setText("");
			else
				txtLegside.setText(playerValues.getString("player_leg_side"));
				
			txtRunDetails.setText(runs+" runs in "+balls+" balls");
			
			if(playerValues.getString("player_logo")!=null){
				
				Bitmap bitmap = null;
				bitmap = Constants.getPlayerFromCache(playerValues.getString("player_logo"));
			
				if(bitmap!=null){
					imgPlayerWagon.setImageBitmap(bitmap);
				}else{
					imgPlayerWagon.setImageResource(R.drawable.img_player_default);
					// The default picture stays in place. A download is started only for a real
					// logo value, never for an empty string or "null".
					if(playerValues.getString("player_logo").compareTo("null")!=0 && playerValues.getString("player_logo").compareTo("")!=0)
					 new LoadPlayerImage(imgPlayerWagon,playerValues.getString("player_logo"));
				}
			}
			
			// getJSONArray throws if "position" is missing or is not an array. The catch below
			// then hides the section.
			positionArray = playerValues.getJSONArray("position");
			
			// entries 0..4 hold the shots for 1s, 2s, 3s, 4s and 6s
			for(int i = 0;i<positionArray.length();i++){
				
				JSONObject positionValues = positionArray.getJSONObject(i);
				JSONArray xValueArray = positionValues.getJSONArray("x_position"); 
			
				if(i == 0){
					txt1sCount.setText(xValueArray.length()+"");
				}else if(i==1){
					txt2sCount.setText(xValueArray.length()+"");
				}else if(i==2){
					txt3sCount.setText(xValueArray.length()+"");
				}else if(i==3){
					txt4sCount.setText(xValueArray.length()+"");
				}else if(i==4){
					txt6sCount.setText(xValueArray.length()+"");
				}
					
			}

			// The first panel and all the tap listeners are set up only when exactly five position
			// entries arrive. With any other count the shot counts are still filled in, but no
			// panel is drawn and tapping does nothing.
			if (positionArray.length() == 5) {

				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);

				// The two numbers follow a start, end pattern over the five position entries. 0 to
				// 5 covers every shot, and each tap below narrows it to one entry, e.g. 3 to 4 for
				// fours.
				LiveStreamLayout.MyCustomPanel view = new LiveStreamLayout.MyCustomPanel(
						context, 0, 5);
				wagonGroundLayout.addView(view, params);

				onesLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// The old panel is removed first, so only one panel is ever inside
						// wagonGroundLayout and repeated taps don't stack views.
						wagonGroundLayout.removeAllViews();
						LiveStreamLayout.MyCustomPanel view = new LiveStreamLayout.MyCustomPanel(
								context, 0, 1);
						wagonGroundLayout.addView(view);

					}
				});

				twosLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						wagonGroundLayout.removeAllViews();
						LiveStreamLayout.MyCustomPanel view = new LiveStreamLayout.MyCustomPanel(
								context, 1, 2);
						wagonGroundLayout.addView(view);

					}
				});

				threesLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						wagonGroundLayout.removeAllViews();
						LiveStreamLayout.MyCustomPanel view = new LiveStreamLayout.MyCustomPanel(
								context, 2, 3);
						wagonGroundLayout.addView(view);

					}
				});

				foursLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						wagonGroundLayout.removeAllViews();
						LiveStreamLayout.MyCustomPanel view = new LiveStreamLayout.MyCustomPanel(
								context, 3, 4);
						wagonGroundLayout.addView(view);

					}
				});

				sixsLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						wagonGroundLayout.removeAllViews();
						LiveStreamLayout.MyCustomPanel view = new LiveStreamLayout.MyCustomPanel(
								context, 4, 5);
						wagonGroundLayout.addView(view);

					}
				});
				
				
				txtPlayerWagon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						wagonGroundLayout.removeAllViews();
						LiveStreamLayout.MyCustomPanel view = new LiveStreamLayout.MyCustomPanel(
								context, 0, 5);
						wagonGroundLayout.addView(view);

					}
				});

			}
		
		}catch(Exception E){
			E.printStackTrace();
			isValue = false;
			displayGone();
		}
		
	}
	
	private void nextBatsmanList(){
	
		try{

			// position picks this fragment's entry in the shared per-match arrays. The country
			// shown is the last name in that match's teamName row.
			JSONObject infoObject = Constants.matchNexTBatList[position].getJSONObject("info");
			
			JSONArray playerArray = infoObject.getJSONArray("player_list");
			
			TextView txtCountry = (TextView) parentView.findViewById(R.id.txt_next_batsman_country);
			ImageView imgPrevSelect = (ImageView) parentView.findViewById(R.id.img_prev_select);
			ImageView imgNextSelect = (ImageView) parentView.findViewById(R.id.img_next_select);
			
			txtCountry.setText(Constants.teamName[position][Constants.teamName[position].length - 1].toUpperCase());
			
			nextBatsmanScroll = (HorizontalScrollView) parentView.findViewById(R.id.next_batsman_scroll_view);
			LinearLayout playerAddLayout = (LinearLayout) parentView.findViewById(R.id.next_player_add_layout);
			
			// Each card takes a third of the row's width, so three cards fit in view. viewWidth is
			// also the scroll step for the arrows, e.g. a width of 900 gives 300 per card and per
			// tap.
			viewWidth = playerAddLayout.getLayoutParams().width/3;
			params = new ViewGroup.LayoutParams(viewWidth, (int) pxtodptoPX(200));
			
			if(playerArray.length() !=0){
				
				// The old cards are cleared before refilling, so calling this again does not
				// duplicate players.
				playerAddLayout.removeAllViews();
				for(int i = 0;i<playerArray.length();i++){
					
					JSONObject playerValues = playerArray.getJSONObject(i);
					
					LinearLayout playerLayout = new LinearLayout(context);
					playerLayout.setOrientation(LinearLayout.VERTICAL);
					ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams((int) pxtodptoPX(120),(int) pxtodptoPX(120));
					
					ImageView imgPlayer = new ImageView(context);

					if(playerValues.getString("player_logo")!=null){
						
						Bitmap bitmap = null;
						
						try {
							bitmap = Constants.getPlayerFromCache(playerValues.getString("player_logo"));
						} catch (Exception E) {
							E.printStackTrace();
						}
					
						if(bitmap!=null){
							imgPlayer.setImageBitmap(bitmap);
						}else{
							imgPlayer.setImageResource(R.drawable.img_player_default);
							if(playerValues.getString("player_logo").compareTo("null")!=0 && playerValues.getString("player_logo").compareTo("")!=0)
							 new LoadPlayerImage(imgPlayer,playerValues.getString("player_logo"));
						}
					}
					imgPlayer.setLayoutParams(layout);
					playerLayout.addView(imgPlayer);
					
					TextView txtPlayer = new TextView(context);
					
					if(playerValues.getString("player_name").compareTo("null")==0)
						txtPlayer.setText("");
					else
						txtPlayer.setText(playerValues.getString("player_name").toUpperCase());
					
					txtPlayer.setTextColor(Color.parseColor("#FFFFFF"));
					txtPlayer.setGravity(Gravity.CENTER);
					txtPlayer.setTextSize(12);
					
					playerLayout.addView(txtPlayer);

					playerLayout.setGravity(Gravity.CENTER);						
					
					playerLayout.setLayoutParams(params);							
					playerAddLayout.addView(playerLayout);
					
				}

				// isValue marks that there is a next-batsman list to show.
				isValue = true;
				
				// The layout is shown right here only when this screen was picked at random.
				// Otherwise its visibility is left unchanged.
				if(isRandom)
					nextBatsmanLayout.setVisibility(View.VISIBLE);
				
			}else{
				
				// With an empty list the section is hidden. If this screen was the random pick,
				// another screen is chosen in its place.
				if(isRandom){
					displayGone();
					selectRandomScreen();
				}else{
					displayGone();
				}
				
			}
			
			// isRandom is used once and then cleared, so a later refresh does not rerun the
			// display step or reselect.
			if(isRandom){
				displayHandler();
				isRandom = false;
			}
			
			imgNextSelect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// The scroll runs 100 ms after the tap. HorizontalScrollView clamps
					// smoothScrollTo to its content, so tapping past either end stays at the edge.
					new Handler().postDelayed(new Runnable() {
					     @Override
					     public void run() {
								nextBatsmanScroll.smoothScrollTo(nextBatsmanScroll.getScrollX() + viewWidth,nextBatsmanScroll.getScrollY());
					     }
					}, 100L);
					
				}
			});
			
			imgPrevSelect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					new Handler().postDelayed(new Runnable() {
					     @Override
					     public void run() {
								// This steps back one card width, the mirror of the next arrow.
								nextBatsmanScroll.smoothScrollTo(nextBatsmanScroll.getScrollX() - viewWidth,nextBatsmanScroll.getScrollY());
					     }
					}, 100L);
					
				}
			});
		
		}catch(Exception e1){
			// Any failure here, including a bad position index or missing "info", hides the
			// section rather than leaving it partly filled.
			e1.printStackTrace();
			displayGone();
		}
	}

}
