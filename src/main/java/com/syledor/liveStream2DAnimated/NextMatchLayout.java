/*
 * Shows one upcoming match as a pager page. The fragment's position indexes the parallel arrays in
 * Constants for match name, team names, times, venue and tournament, and the views are filled from
 * them when the view is created. newInstance sets the position, which onSaveInstanceState and
 * onCreate carry across recreation. The layout is inflated only while Constants.labelValue is 2;
 * otherwise onCreateView returns whatever parentView already holds, which is null on a new
 * fragment. Each team flag comes from a bundled drawable named after the team, or else a default
 * flag plus a LoadTeamImage when a URL is given.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.LoadTeamImage;
import com.syledor.utilities.UserDB;

public final class NextMatchLayout extends Fragment {
	private static final String KEY_CONTENT = "TestFragment:Content";
	private int position;
	View parentView;

	public static NextMatchAdapter nextadapter;

	LinearLayout ballbyBallScroll;
	UserDB userDB;
	ImageView imgAudio, ballMove, batsmanStriker, batsmanNonStriker,
			imgTeam1, imgTeam2, imgNextTeam1, imgNextTeam2, imgThisBall,
			imgFullScorecard;
	TextView txtCurrTeam, txtTeamTotal, txtTrivia, txtSessionDetails,
			runs, wickets, overs, txtRunrate, txtTournament, txtMatchMsg,
			txtMatchType;
	LinearLayout sessionDetailsContainer, triviaContainer;
	int ballDuration;
	AnimationSet animationSetBall, animationSetStriker,
			animationSetNonStriker;
	int ballMovementValue, randomXNumber, randomYNumber, subStringRun;
	String label1Text, label2Text, label3Text;
	int currentInningsPosition, currentTeamPosition;
	int[] fielderXPosition;
	String[] fielderYPosition;
	TextView txtTriviaTitle;
	AnimFunctions AnimFunctions;
	Context context;
	TableLayout summary;

	TextView txtNextMatchNum,txtNextTeam1Name,txtNextTeam2Name,txtNextGmtTime,
	txtNextGmtDate,txtNextLocalTime,txtNextLocalDate,txtNextIstTime,txtNextIstDate,
	txtNextMatchVenue,txtNextTournamentName;
	
	Boolean isCreateM = true;
	Boolean isAnim = false;
	Boolean isInit = false;
	/**
	 * Position and context are held in fields, not arguments. A fragment recreated by the system
	 * reads its position back from the saved state in onCreate, but keeps no context.
	 */
	public static NextMatchLayout newInstance(int position,Context context) {
		NextMatchLayout f = new NextMatchLayout();
		f.position = position;
		f.AnimFunctions = new AnimFunctions();
		f.context=context;
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the position saved in onSaveInstanceState, so a fragment rebuilt by the
			// system shows the same match as before.
			position = savedInstanceState.getInt(KEY_CONTENT);
		}
		// Built from the app-wide Constants.applicationContext rather than the context passed to
		// newInstance, which a recreated fragment does not get back.
		userDB = new UserDB(Constants.applicationContext);
	}

	int viewingTeamPosition = 0, viewingInningsPosition = 0;
				
		


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (Constants.labelValue == 2) {

			// attachToRoot is false, so the pager adds the returned view itself.
			parentView = getLayoutInflater(savedInstanceState).inflate(
					R.layout.upcoming_match_layout,
					container, false);
			imgNextTeam1 = (ImageView) parentView.findViewById(R.id.img_team1);
			imgNextTeam2 = (ImageView) parentView.findViewById(R.id.img_team2);
			txtNextMatchNum = (TextView) parentView.findViewById(R.id.txt_match_num);
			txtNextTeam1Name = (TextView) parentView.findViewById(R.id.txt_team1_name);
			txtNextTeam2Name = (TextView) parentView.findViewById(R.id.txt_team2_name);
			txtNextGmtTime = (TextView) parentView.findViewById(R.id.txt_gmt_time);
			txtNextLocalTime = (TextView) parentView.findViewById(R.id.txt_local_time);
			txtNextIstTime = (TextView) parentView.findViewById(R.id.txt_ist_time);
			txtNextGmtDate = (TextView) parentView.findViewById(R.id.txt_gmt_date);
			txtNextLocalDate = (TextView) parentView.findViewById(R.id.txt_local_date);
			txtNextIstDate = (TextView) parentView.findViewById(R.id.txt_ist_date);
			txtNextMatchVenue = (TextView) parentView.findViewById(R.id.txt_venue);
			txtNextTournamentName = (TextView) parentView.findViewById(R.id.txt_tournament_name);
			// Every Constants array read below must hold an entry at this position; a shorter
			// array throws while the view is being built.
			txtNextMatchNum.setText(Constants.strNextMatchName[position]);
			txtNextTeam1Name.setText(Constants.strNextTeam1Name[position]);
			txtNextTeam2Name.setText(Constants.strNextTeam2Name[position]);
			// The time views pass 2 and the date views pass 1 to the formatters; the IST values
			// are derived from the GMT string, not from the local one.
			txtNextGmtTime.setText(Constants.getDateTime(Constants.strNextGMTTime[position], 2));
			txtNextLocalTime.setText(Constants.getDateTime(Constants.strNextLocalTime[position], 2));
			txtNextIstTime.setText(Constants.getISTDateTime(Constants.strNextGMTTime[position], 2));
			txtNextGmtDate.setText(Constants.getDateTime(Constants.strNextGMTTime[position], 1));
			txtNextLocalDate.setText(Constants.getDateTime(Constants.strNextLocalTime[position], 1));
			txtNextIstDate.setText(Constants.getISTDateTime(Constants.strNextGMTTime[position], 1));
			txtNextMatchVenue.setText(Constants.strNextMatchStadiumName[position]);
			txtNextTournamentName.setText(Constants.strNextMatchTournamentName[position]);

			// The resource name is "img_" plus the lower-cased team name, so a team named Kenya
			// looks up img_kenya; a result of 0 or -1 counts as not found.
			int resID1 = Constants.getResID("img_"
					+ Constants.strNextTeam1Name[position].toLowerCase());
			if (resID1 != 0 && resID1 != -1) {
				imgNextTeam1.setImageResource(resID1);
			} else {
				imgNextTeam1.setImageResource(R.drawable.img_default_flag);
				// The default flag is set first, so the view holds a flag even when no image is
				// loaded; the remote fetch is started only for a non-null, non-empty URL.
				if (!(Constants.strNextTeamUrl[position] == null)
						&& !(Constants.strNextTeamUrl[position].compareTo("") == 0)) {
					new LoadTeamImage(imgNextTeam1, Constants.strNextTeam1Name[position],
							Constants.strNextTeamUrl[position]);
				}
			}

			int resID2 = Constants.getResID("img_"
					+ Constants.strNextTeam2Name[position].toLowerCase());
			if (resID2 != 0 && resID2 != -1) {
				imgNextTeam2.setImageResource(resID2);
			} else {
				imgNextTeam2.setImageResource(R.drawable.img_default_flag);
				// Both teams read the same strNextTeamUrl entry for this position; only the team
				// name passed along differs.
				if (!(Constants.strNextTeamUrl[position] == null)
						&& !(Constants.strNextTeamUrl[position].compareTo("") == 0)) {
					new LoadTeamImage(imgNextTeam2, Constants.strNextTeam2Name[position],
							Constants.strNextTeamUrl[position]);
				}
			}
		
		}
		return parentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under KEY_CONTENT, and read back in onCreate.
		outState.putInt(KEY_CONTENT, position);
	}

	
	/**
	 * Divides by 1.1, multiplies by screen density, then shrinks by 8/9 when the screen is
	 * narrower than 360dp. For example, 110 at density 2 on a 600px-wide screen gives 100 * 2 =
	 * 200, and since 720 > 600 the result is about 177.8.
	 */
	float pxtodptoPX(float initpx) {

		float newpx = initpx / 1.1f; 

		float densitypix = getResources().getDisplayMetrics().density;
		int widthPX = getResources().getDisplayMetrics().widthPixels;
		float finalpx = newpx * densitypix;

		// scale down on screens narrower than 360dp
		if (360 * densitypix > widthPX) {
			finalpx = finalpx * (8.0f / 9.0f);
		}

		return finalpx;
	}

}
