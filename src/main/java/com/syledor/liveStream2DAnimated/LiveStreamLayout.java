package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.ArcTranslate;
import com.syledor.utilities.Constants;
import com.syledor.utilities.UserDB;
import org.achartengine.GraphicalView;
import org.json.JSONArray;

public class LiveStreamLayout extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";

	private int position;
	LayoutInflater layoutInflater;

	/**
	 * These static fields are shared by every instance of this fragment. Any instance that writes
	 * to them replaces what the others see.
	 */
	public static NewLiveStreamAdapter adapter;
	public static Handler displayFeatures;
	public static Runnable runner;

	/**
	 * Fields are set directly instead of through an arguments Bundle. When the system recreates
	 * the fragment with its no-arg constructor, position, AnimFunctions and context go back to
	 * their defaults (0, null, null).
	 */
	public static LiveStreamLayout newInstance(int position, Context context) {
		LiveStreamLayout f = new LiveStreamLayout();
		f.position = position;
		f.AnimFunctions = new AnimFunctions();
		f.context = context;
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built from Constants.applicationContext instead of the context given to newInstance.
		// That context is not restored after recreation, so this still works when the fragment is
		// recreated.
		userDB = new UserDB(Constants.applicationContext);
	}

	View parentView;

	UserDB userDB;

	Context context;

	AnimFunctions AnimFunctions, menuAnimFunction;

	ImageView imgTeam1, imgTeam2, imgSmallNonStriker, imgSmallStriker,
			imgBowler, imgAudio, imgLoader, imgSubMenu, imgPartnership,
			imgLineGraph, imgBarGraph, imgMatchSummary, imgFullScorecard,
			imgBatsmanStriker, imgBatsmanNonStriker, imgUmpire, imgBallMove,
			imgGround,imgThisBall, line;

	ImageView[] playerImages;

	RelativeLayout frameLayout, loader, flagLayout, graphLayout,
			partnershipLayout, wagonGroundLayout, featuresLayout,
			batsmanDetailLayout, playerLayout, matchStatusLayout,
			marqueeImage, ballByBallContainer, playerStatsLayout,thisOverTxtLayout,
			innerPitchLayout;

	LinearLayout subMenuLayout, commentaryLayout, matchSummaryLayout,
			nextBatsmanLayout, summaryInflateLayout, layoutPartnership,
			layoutLineGraph, layoutBarGraph, layoutMatchSummary, layoutWagon,
			ballbyBallScroll, playerStatsInflateLayout;

	GraphicalView mChart;

	TextView txtCurrTeam, txtRunrate, txtMatchStatus, txtTeamTotal,overs,runs,wickets;

	HorizontalScrollView wagonPlayerScroll, nextBatsmanScroll;

	int overLength = 0;

	/**
	 * Index 0 holds no label, so the wicket types proper start at index 1 and run to 11 (L.B.W).
	 */
	String[] wicketType = { "", "Bowled", "Caught By Keeper", "Caught Out",
			"Run Out", "Hit Out", "Stumped", "Retired hurt",
			"Handling The Ball", "Time Out", "Obstructing Field", "L.B.W" };

	/**
	 * Row 0 is the striker and row 1 the non-striker. Column 0 holds the name view and column 1
	 * the runs view.
	 */
	int[][] txtSummaryId = {
			{ R.id.txt_striker_name, R.id.txt_striker_runs },
			{ R.id.txt_non_striker_name, R.id.txt_non_striker_runs } };

	TextView[][] txtSummary;
	TextView[] bat, batRun, bowlOver, bowlSummary;
	String batsmanPosition;
	int batsmanRuns;

	JSONArray positionArray, wagonPlayerArray;

	LinearLayout layoutBat[], layoutBowl[];

	Animation nonStrikerRun, strikerRun, smallGroundStrikerRun,
			smallGroundNonStrikerRun;

	Cursor data;

	TranslateAnimation bowl, fielder;

	ArcTranslate translationAnimation;

	AnimFunctions smallGroundAnimFunctions;

	DisplayCall displayCall;

	int displayPosition;

	Boolean isAnim = false, isInit = false, isStats = true;

	/**
	 * Holds two drawables, so a valid index is 0 or 1.
	 */
	int[] imgId = { R.drawable.img_umpire_four_1,
			R.drawable.img_umpire_no_ball };

	int x = 0, y = 0;

	int ballDuration, ballMoveXVal, ballMoveYVal;

	int groundMoveX, groundMoveY;

	int getNewFielderX, getNewFielderY, getOldFielderX, getOldFielderY;

	int midNewValueX, midNewValueY, midOldValueX, midOldValueY;

	int newThisOverX, newThisOverY;

	int viewWidth;

	AnimationSet animationFielder, animationSetStriker, animationSetNonStriker,
			animationSetBall, animationSetBall1;

	/**
	 * Read by the same index as playerId, playerXPosition, playerYPosition, newPlayerXPosition and
	 * newPlayerYPosition. All six arrays hold 36 entries, so adding or removing a slot in one
	 * means changing all of them.
	 */
	int[] scalePosition = { 5, 5, 6, 6, 6, 0, 8, 7, 7, 7, 2, 0, 3, 3, 6, 6, 6,
			1, 0, 3, 7, 7, 2, 0, 8, 6, 0, 0, 6, 7, 9, 7, 4, 4, 4, 6 };

	/**
	 * Index order matters: the coordinate and scale arrays are matched to this list only by
	 * position. R.id.second_slip appears three times (indices 32 to 34), so those three slots all
	 * resolve to the same view.
	 */
	int[] playerId = { R.id.keeper, R.id.img_bowler_start, R.id.deep_point,
			R.id.deep_cover, R.id.deep_extra_cover, R.id.long_off,
			R.id.fine_leg, R.id.long_leg, R.id.deep_square_leg,
			R.id.deep_mid_wicket, R.id.cow_corner, R.id.long_on,
			R.id.fly_slip, R.id.short_third_man, R.id.backward_point,
			R.id.point, R.id.cover, R.id.extra_cover, R.id.mid_off,
			R.id.short_fine_leg, R.id.backward_square_leg, R.id.square_leg,
			R.id.mid_wicket, R.id.mid_on, R.id.third_man,
			R.id.deep_backward_point, R.id.silly_mid_off, R.id.silly_mid_on,
			R.id.silly_point, R.id.short_leg, R.id.leg_slip, R.id.leg_gully,
			R.id.second_slip, R.id.second_slip, R.id.second_slip, R.id.gully };

	/**
	 * Coordinates on a different scale from newPlayerXPosition. For the keeper (index 0), this
	 * array has 194 and the other has 972.
	 */
	int[] playerXPosition = { 194, 195, 37, 32, 65, 138, 276, 329, 362, 362,
			330, 264, 172, 155, 139, 135, 135, 142, 165, 228, 249, 257, 255,
			233, 131, 71, 183, 213, 183, 212, 216, 228, 192, 186, 179, 170 };

	int[] playerYPosition = { 154, 235, 151, 225, 296, 346, 45, 93, 154, 230,
			297, 346, 115, 127, 144, 167, 203, 230, 257, 119, 138, 164, 211,
			258, 39, 86, 202, 203, 174, 174, 140, 153, 146, 147, 148, 157 };

	/**
	 * The counterpart of playerXPosition for the same index. The two sets of values are not in one
	 * fixed ratio (972/194 for the keeper, 950/195 for the bowler start).
	 */
	int[] newPlayerXPosition = { 972, 950, 336, 228, 375, 702, 1212, 1533,
			1755, 1842, 1644, 1251, 918, 801, 693, 618, 630, 711, 834, 1089,
			1224, 1335, 1353, 1173, 819, 564, 879, 1125, 918, 1094, 1062,
			1104, 910, 910, 910, 870 };

	int[] newPlayerYPosition = { 660, 800, 630, 813, 1011, 1158, 570, 576, 675,
			870, 1059, 1167, 609, 620, 645, 696, 798, 870, 915, 615, 639, 675,
			828, 918, 570, 558, 780, 786, 722, 710, 648, 657, 663, 663, 663,
			665 };

	/**
	 * Every field-setting array has 11 names, with wicketKeeper first and bowler second. The Left
	 * and Right variants of each format differ only in some of the remaining slots, such as
	 * secondSlip and shortFineLeg.
	 */
	String[] odiPlayerIdRight = { "wicketKeeper", "bowler", "midOff",
			"longOn", "point", "secondSlip", "midWicket", "fineLeg",
			"deepExtraCover", "thirdMan", "deepSquareLeg" };

	String[] odiPowerPlayPlayerIdRight = { "wicketKeeper", "bowler",
			"thirdMan", "midWicket", "secondSlip", "squareLeg", "fineLeg",
			"shortFineLeg", "midOff", "midOn", "point" };

	/**
	 * Holds the same names in the same order as odiPowerPlayPlayerIdRight.
	 */
	String[] t20PowerPlayerIdRight = { "wicketKeeper", "bowler", "thirdMan",
			"midWicket", "secondSlip", "squareLeg", "fineLeg",
			"shortFineLeg", "midOff", "midOn", "point" };

	String[] t20PlayerIdRight = { "wicketKeeper", "bowler", "midOff",
			"longOn", "point", "secondSlip", "midWicket", "fineLeg",
			"deepExtraCover", "thirdMan", "deepSquareLeg" };

	String[] testPlayerPositionRight = { "wicketKeeper", "bowler", "point",
			"longOn", "midOff", "secondSlip", "midWicket", "legSlip",
			"deepCover", "thirdMan", "deepSquareLeg" };

	String[] odiPlayerIdLeft = { "wicketKeeper", "bowler", "midOff", "longOn",
			"point", "shortFineLeg", "midWicket", "fineLeg", "deepExtraCover",
			"thirdMan", "deepSquareLeg" };

	String[] odiPowerPlayPlayerIdLeft = { "wicketKeeper", "bowler",
			"thirdMan", "midWicket", "shortFineLeg", "squareLeg", "fineLeg",
			"backwardPoint", "midOff", "midOn", "point" };

	String[] t20PowerPlayerIdLeft = { "wicketKeeper", "bowler", "thirdMan",
			"midWicket", "shortFineLeg", "squareLeg", "fineLeg",
			"backwardPoint", "midOff", "midOn", "point" };

	String[] t20PlayerIdLeft = { "wicketKeeper", "bowler", "midOff", "longOn",
			"point", "shortFineLeg", "midWicket", "fineLeg", "deepExtraCover",
			"thirdMan", "deepSquareLeg" };

	String[] testPlayerPositionLeft = { "wicketKeeper", "bowler", "point",
			"longOn", "midOff", "shortFineLeg", "midWicket", "gully",
			"deepCover", "thirdMan", "deepSquareLeg" };

	int playerMovement;

	ViewGroup.LayoutParams params;

	int randomPlayerId[];

	Boolean isLine = true, isWicket = false, isRandom = false, isValue = false;

	String thisBallRun, getThisBallRun, getSubStringRun;

	int subStringRun;

	String thisOver, thisOverFieldPos, thisOverXPos, thisOverYPos;

	/**
	 * layBat, txtBat and txtBatRun are read by the same index, one slot per batting row. The
	 * bowling arrays work the same way, and each array has three entries.
	 */
	int layBat[] = { R.id.bat1, R.id.bat2, R.id.bat3 };

	int layBowl[] = { R.id.bowl1, R.id.bowl2, R.id.bowl3 };

	int txtBat[] = { R.id.txt_bat1, R.id.txt_bat2, R.id.txt_bat3 };

	int txtBatRun[] = { R.id.txt_bat_run1, R.id.txt_bat_run2,
			R.id.txt_bat_run3 };

	int txtBowl[] = { R.id.txt_bowl1, R.id.txt_bowl2, R.id.txt_bowl3 };

	int txtBowlOver[] = { R.id.txt_bowl_over1, R.id.txt_bowl_over2,
			R.id.txt_bowl_over3 };

	int randomId;

}
