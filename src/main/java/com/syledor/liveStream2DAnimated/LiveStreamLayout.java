/*
 * Renders one live cricket match page: a score header, a ball-by-ball commentary list, feature
 * panels and an animated ground that replays the latest delivery. All match data comes from shared
 * static arrays in Constants at index position, and some entries are rewritten in place.
 * setViewValues runs from onCreateView and updateData. It refreshes the header and, on the page
 * LiveStream shows, starts animationStart, whose end listeners chain the bowler, ball, fielder and
 * batsman steps up to animationEnds. Fields set in animationStart, such as subStringRun,
 * playerMovement and ballDuration, are read by every later step. Panels are filled by DisplayCall
 * on a menu tap or by selectRandomScreen, and hidden by a 15-second Handler.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.ArcTranslate;
import com.syledor.utilities.Constants;
import com.syledor.utilities.LoadPlayerImage;
import com.syledor.utilities.LoadTeamImage;
import com.syledor.utilities.NSZMediaPlayer;
import com.syledor.utilities.PlayerPosition;
import com.syledor.utilities.UserDB;
import java.lang.reflect.Array;
import java.util.Random;
import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONObject;

public class LiveStreamLayout extends Fragment {

	/**
	 * Arguments key under which newInstance stores the page index; onCreate reads the index back
	 * with the same key.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";

	/**
	 * Index of this match in every per-match array of Constants; nearly every lookup here is
	 * Constants.x[position], so an index past those arrays throws on first use.
	 */
	private int position;
	LayoutInflater layoutInflater;

	public static NewLiveStreamAdapter adapter;
	/**
	 * Static, so shared by every page: displayHandler replaces both this Handler and runner, and
	 * displayGone removes only the runner stored last, which may have been posted for another
	 * page's panel.
	 */
	public static Handler displayFeatures;
	public static Runnable runner;

	/**
	 * Fields are set directly; position is also kept in the arguments Bundle, so that a fragment
	 * that the system recreates with its no-arg constructor reads it back in onCreate, and takes
	 * its activity as context there.
	 */
	public static LiveStreamLayout newInstance(int position, Context context) {
		LiveStreamLayout f = new LiveStreamLayout();
		f.position = position;
		f.AnimFunctions = new AnimFunctions();
		f.context = context;
		Bundle args = new Bundle();
		args.putInt(KEY_CONTENT, position);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(KEY_CONTENT);
		context = getActivity();
		// Built from Constants.applicationContext instead of the context given to newInstance.
		userDB = new UserDB(Constants.applicationContext);
	}

	/**
	 * Root of the inflated page; stays null when onCreateView runs with Constants.labelValue other
	 * than 1. Page-level view lookups all go through it.
	 */
	View parentView;

	/**
	 * Used by the audio toggle in setViewValues, which calls addData each time Constants.isMusic
	 * flips.
	 */
	UserDB userDB;

	/**
	 * Set in newInstance and replaced by getActivity() in onCreate; used to build views, intents
	 * and the chart.
	 */
	Context context;

	/**
	 * The field named like its class obscures the type, so every AnimFunctions.x(...) call in this
	 * class goes through this instance; menuAnimFunction is used only by subMenuAnimation.
	 */
	AnimFunctions AnimFunctions, menuAnimFunction;

	/***************For Full Size Image*****************/
    /***************For Small Size Image*****************/
	ImageView imgTeam1, imgTeam2, imgSmallNonStriker, imgSmallStriker,
			imgBowler, imgAudio, imgLoader, imgSubMenu, imgPartnership,
			imgLineGraph, imgBarGraph, imgMatchSummary, imgFullScorecard,
			imgBatsmanStriker, imgBatsmanNonStriker, imgUmpire, imgBallMove,
			imgGround,imgThisBall, line;

	/**
	 * One view per playerId entry, indexed in step with scalePosition and the four coordinate
	 * arrays; index 0 is drawn as the keeper and index 1 is animated as the bowler. animationEnds
	 * looks the entries up again.
	 */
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

	/**
	 * Chart built by graph and added to graphLayout; each graph call builds a new one.
	 */
	GraphicalView mChart;

	TextView txtCurrTeam, txtRunrate, txtMatchStatus, txtTeamTotal,overs,runs,wickets;

	/**
	 * Scroll views of the wagon and next-batsman panels; their arrow buttons move them by
	 * viewWidth.
	 */
	HorizontalScrollView wagonPlayerScroll, nextBatsmanScroll;

	int overLength = 0;

    // Commentary
	String[] wicketType = { "", "Bowled", "Caught By Keeper", "Caught Out",
			"Run Out", "Hit Out", "Stumped", "Retired hurt",
			"Handling The Ball", "Time Out", "Obstructing Field", "L.B.W" };

	/**
	 * Ids for the two batsman summary rows: row 0 striker, row 1 non-striker; column 0 name,
	 * column 1 runs. onCreateView looks them up into txtSummary with the same indexes, and
	 * setBatsmanDetails relies on that.
	 */
	int[][] txtSummaryId = {
			{ R.id.txt_striker_name, R.id.txt_striker_runs },
			{ R.id.txt_non_striker_name, R.id.txt_non_striker_runs } };

	TextView[][] txtSummary;
	/**
	 * Views of the three batsman and bowler rows of the match_summary row inflated last;
	 * matchSummary refills them for each team.
	 */
	TextView[] bat, batRun, bowlOver, bowlSummary;
	/**
	 * L or R, derived from Constants.thisBatsmanHand in batsmanSetImageResource; picks the batsman
	 * images, start margins, ball offsets and the field setting.
	 */
	String batsmanPosition;
	/**
	 * Runs the batsmen are animated for, 1 to 3; the big and small ground animations share it, and
	 * their listeners read it when each leg ends.
	 */
	int batsmanRuns;

	/**
	 * positionArray holds the position array of the wagon player shown last. MyCustomPanel reads
	 * it when it draws, not when it is built.
	 */
	JSONArray positionArray, wagonPlayerArray;

	LinearLayout layoutBat[], layoutBowl[];

	/**
	 * Current running-leg animations; for 2 or 3 runs the listeners replace them with the next
	 * leg.
	 */
	Animation nonStrikerRun, strikerRun, smallGroundStrikerRun,
			smallGroundNonStrikerRun;

	Cursor data;

	/**
	 * bowl is the ball's path to the batsman in ballMidToBatsman and fielder is the fielder's run
	 * in fieldingPosition; their listeners drive the next steps.
	 */
	TranslateAnimation bowl, fielder;

	ArcTranslate translationAnimation;

	/**
	 * Separate AnimFunctions instance used only for the small-ground batsmen.
	 */
	AnimFunctions smallGroundAnimFunctions;

	/**
	 * Latest panel loader; displayGone cancels it so that a closed panel is not filled and shown
	 * afterwards.
	 */
	DisplayCall displayCall;

	/**
	 * Panel chosen for DisplayCall: 1 match summary, 2 partnership, 3 wagon, 4 line graph, 5 bar
	 * graph. The menu listeners set it just before execute.
	 */
	int displayPosition;

	/**
	 * isInit is true from onCreateView until the first updateData. While it is true, setViewValues
	 * replays the last ball even if the ball count has not changed, and ballByBallAdd keeps the
	 * existing rows. isStats turns false when playerStats finds no data, which lets componentShow
	 * open a random panel instead.
	 */
	Boolean isAnim = false, isInit = false, isStats = true;

	int[] imgId = { R.drawable.img_umpire_four_1,
			R.drawable.img_umpire_no_ball };

	/**
	 * Each flips between 0 and 1 every time its switching branch runs, so the run-rate label and
	 * the batsman detail strip alternate what they show from one refresh to the next.
	 */
	int runRateToggle = 0, batsmanDetailToggle = 0;

	/**
	 * ballDuration is a multiplier: most ball, ground and fielder animations last ballDuration *
	 * 2000 ms, so 2 gives 4000 ms and 0 gives none. ballMoveXVal and ballMoveYVal are the ball's
	 * target in big-ground design pixels.
	 */
	int ballDuration, ballMoveXVal, ballMoveYVal;

	/**
	 * Offset in device pixels by which the ground and fielder layers pan; animationStart computes
	 * and clamps it.
	 */
	int groundMoveX, groundMoveY;

	/**
	 * Coordinates of the target fielder in the big (new) and small (old) ground systems, read from
	 * the position arrays at index playerMovement.
	 */
	int getNewFielderX, getNewFielderY, getOldFielderX, getOldFielderY;

	/**
	 * Centre points of the two systems, set in setViewValues to 990,680 for the big one and
	 * 195,166 for the small one. animationStart scales offsets from one system to the other, and
	 * all ball and ground moves are measured from the big centre.
	 */
	int midNewValueX, midNewValueY, midOldValueX, midOldValueY;

	/**
	 * Ball target in big-ground design pixels after mapping from the feed's coordinates.
	 */
	int newThisOverX, newThisOverY;

	/**
	 * One third of a scroll container's declared width; each arrow tap scrolls by this much.
	 */
	int viewWidth;

	/**
	 * Animation sets rebuilt for each ball; animationSetBall1 receives the scale steps of
	 * zoomAnimation before the arc, so all of them run together.
	 */
	AnimationSet animationFielder, animationSetStriker, animationSetNonStriker,
			animationSetBall, animationSetBall1;

	/**
	 * Per fielder index, selects the default fielder image (values 0 to 4 and 6 to 9) in
	 * onCreateView and animationEnds, and the catching image in fieldingPosition; 0 also chooses
	 * the ball zoom in ballMoveAnimation. A 5 assigns no image, so the layout's own image stays.
	 */
	int[] scalePosition = { 5, 5, 6, 6, 6, 0, 8, 7, 7, 7, 2, 0, 3, 3, 6, 6, 6,
			1, 0, 3, 7, 7, 2, 0, 8, 6, 0, 0, 6, 7, 9, 7, 4, 4, 4, 6 };

	/**
	 * 36 fielder view ids; the array index is the fielder index used everywhere else, so 0 is the
	 * keeper view and 1 the bowler. second_slip appears at indexes 32 to 34, so those three
	 * entries resolve to one view.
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
	 * Small-ground coordinates per fielder index, paired with playerYPosition; animationStart uses
	 * them with the midOld values to scale feed coordinates. Index 0 equals the default point
	 * 194,154.
	 */
	int[] playerXPosition = { 194, 195, 37, 32, 65, 138, 276, 329, 362, 362,
			330, 264, 172, 155, 139, 135, 135, 142, 165, 228, 249, 257, 255,
			233, 131, 71, 183, 213, 183, 212, 216, 228, 192, 186, 179, 170 };

	int[] playerYPosition = { 154, 235, 151, 225, 296, 346, 45, 93, 154, 230,
			297, 346, 115, 127, 144, 167, 203, 230, 257, 119, 138, 164, 211,
			258, 39, 86, 202, 203, 174, 174, 140, 153, 146, 147, 148, 157 };

	/**
	 * Big-ground design-pixel coordinates per fielder index. onCreateView and animationEnds place
	 * each fielder with left margin x and top margin y minus 90, both passed through pxtodptoPX.
	 * Index 0 equals the manual default point 972,660.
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
	 * Field settings by name; matchType turns each name into a fielder index through
	 * PlayerPosition.playerPosition. Right and Left variants serve right- and left-handed batsmen.
	 * Every set has eleven names and starts with wicketKeeper and bowler, which visibleNewFielder
	 * relies on when it skips positions 0 and 1.
	 */
	String[] odiPlayerIdRight = { "wicketKeeper", "bowler", "midOff",
			"longOn", "point", "secondSlip", "midWicket", "fineLeg",
			"deepExtraCover", "thirdMan", "deepSquareLeg" };

	/**
	 * Chosen by matchType for an ODI while the over number is 10 or less.
	 */
	String[] odiPowerPlayPlayerIdRight = { "wicketKeeper", "bowler",
			"thirdMan", "midWicket", "secondSlip", "squareLeg", "fineLeg",
			"shortFineLeg", "midOff", "midOn", "point" };

	/**
	 * T20 counterpart, chosen while the over number is 6 or less.
	 */
	String[] t20PowerPlayerIdRight = { "wicketKeeper", "bowler", "thirdMan",
			"midWicket", "secondSlip", "squareLeg", "fineLeg",
			"shortFineLeg", "midOff", "midOn", "point" };

	String[] t20PlayerIdRight = { "wicketKeeper", "bowler", "midOff",
			"longOn", "point", "secondSlip", "midWicket", "fineLeg",
			"deepExtraCover", "thirdMan", "deepSquareLeg" };

	/**
	 * Test field setting, used for every over.
	 */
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

	/**
	 * Fielder index the ball goes to, taken from the field position name in the feed. 0, which 1
	 * is also forced to, means no fielder runs and the ball stops near the keeper. It indexes all
	 * per-fielder arrays, so it must be below 36.
	 */
	int playerMovement;

	/**
	 * Size shared by the tiles of the wagon and next-batsman lists.
	 */
	ViewGroup.LayoutParams params;

	/**
	 * Fielder indexes visible for this ball, filled by matchType; visibleNewFielder and
	 * animationEnds index into it.
	 */
	int randomPlayerId[];

	/**
	 * Set true only once non-empty data was found, and reset to false when the data is empty
	 * or any step throws.
	 */
	Boolean isLine = true, isWicket = false, isRandom = false, isValue = false;

	/**
	 * getThisBallRun is the raw last entry of the over, e.g. "2lb". thisBallRun starts as a copy
	 * and may be reduced to a bare number such as "4". getSubStringRun is its first character.
	 */
	String thisBallRun, getThisBallRun, getSubStringRun;

	/**
	 * Runs credited to the ball after the extras handling in animationStart; they drive the
	 * duration, the batsman runs and the boundary handling.
	 */
	int subStringRun;

	/**
	 * Feed values for the current ball: field position name and x/y as text, possibly replaced by
	 * the default point.
	 */
	String thisOver, thisOverFieldPos, thisOverXPos, thisOverYPos;

	/**
	 * Ids of the up to three batsman and bowler rows inside one match_summary layout; matchSummary
	 * hides the rows beyond the JSON arrays.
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

   /**
    * Builds the page only when Constants.labelValue is 1; otherwise nothing is inflated and null
    * is returned. It binds the views, places the fielders, and wires the menu and panel listeners
    * before filling commentary and values. isInit is set here so that the first setViewValues
    * replays the last ball.
    */
   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       if(Constants.labelValue ==1) {
           parentView = getLayoutInflater(savedInstanceState).inflate(R.layout.livestream_layout, container, false);
           AnimFunctions = new AnimFunctions();
           smallGroundAnimFunctions = new AnimFunctions();
           menuAnimFunction = new AnimFunctions();
           layoutMatchSummary = (LinearLayout) parentView.findViewById(R.id.layout_summary);
           layoutPartnership = (LinearLayout) parentView.findViewById(R.id.layout_partnership);
           layoutBarGraph = (LinearLayout) parentView.findViewById(R.id.layout_bar_graph);
           layoutLineGraph = (LinearLayout) parentView.findViewById(R.id.layout_line_graph);
           layoutWagon = (LinearLayout) parentView.findViewById(R.id.layout_wagon);
           imgBallMove = (ImageView) parentView.findViewById(R.id.img_ball);
           imgGround = (ImageView) parentView.findViewById(R.id.img_ground);
           playerLayout = (RelativeLayout) parentView.findViewById(R.id.players_layout);
           flagLayout = (RelativeLayout) parentView.findViewById(R.id.flag_layout);
           innerPitchLayout = (RelativeLayout) parentView.findViewById(R.id.inner_pitch_layout);
           imgBowler = (ImageView) parentView.findViewById(R.id.img_bowler_start);
           imgUmpire = (ImageView) parentView.findViewById(R.id.img_umpire);
           imgBatsmanStriker = (ImageView) parentView.findViewById(R.id.img_striker_normal);
           imgBatsmanNonStriker = (ImageView) parentView.findViewById(R.id.img_non_striker);
           imgSmallStriker = (ImageView) parentView.findViewById(R.id.img_small_batsman_striker);

           imgSmallNonStriker = (ImageView) parentView.findViewById(R.id.img_small_batsman_non_strik);

           ballbyBallScroll = (LinearLayout) parentView.findViewById(R.id.ball_by_ball_scroll);
           ballByBallContainer = (RelativeLayout) parentView.findViewById(R.id.ball_by_ball_container);
           commentaryLayout = (LinearLayout) parentView.findViewById(R.id.commentary_layout);
           imgTeam1 = (ImageView) parentView.findViewById(R.id.img_team1);
           imgTeam2 = (ImageView) parentView.findViewById(R.id.img_team2);
           txtCurrTeam = (TextView) parentView.findViewById(R.id.txt_current_team);
           runs = (TextView) parentView.findViewById(R.id.txt_playing_team_runs);
           wickets = (TextView) parentView.findViewById(R.id.txt_playing_team_wicket);
           overs = (TextView) parentView.findViewById(R.id.txt_playing_team_over);
           txtTeamTotal = (TextView) parentView.findViewById(R.id.txt_team_total);
           txtRunrate = (TextView) parentView.findViewById(R.id.txt_run_rate);
           // Builds a 2 by 2 TextView array, the same shape as txtSummaryId.
           int dim[] = {2, 2};
           txtSummary = (TextView[][]) Array.newInstance(TextView.class, dim);
           for (int i = 0; i < txtSummary.length; i++) {
               for (int j = 0; j < txtSummary[i].length; j++)
                   txtSummary[i][j] = (TextView) parentView.findViewById(txtSummaryId[i][j]);
           }
           imgSubMenu = (ImageView) parentView.findViewById(R.id.img_sub_menu);
           subMenuLayout = (LinearLayout) parentView.findViewById(R.id.sub_menu_layout);
           thisOverTxtLayout = (RelativeLayout) parentView.findViewById(R.id.this_over_txt_layout);
           // Each fielder starts at its big-ground place; for the keeper (index 0) that is left
           // pxtodptoPX(972) and top pxtodptoPX(660 - 90). The image comes from its scalePosition
           // value.
           playerImages = new ImageView[playerId.length];
           for (int i = 0; i < playerId.length; i++) {
               playerImages[i] = (ImageView) parentView.findViewById(playerId[i]);
               ((RelativeLayout.LayoutParams) playerImages[i].getLayoutParams()).topMargin = (int) pxtodptoPX(newPlayerYPosition[i] - 90);
               ((RelativeLayout.LayoutParams) playerImages[i].getLayoutParams()).leftMargin = (int) pxtodptoPX(newPlayerXPosition[i]);

               if (scalePosition[i] == 0)
                   playerImages[i].setImageResource(R.drawable.img_fielder_front_end_new);                     /*scalePosition is the positions of the fielding  on the ground*/
               else if (scalePosition[i] == 1)
                   playerImages[i].setImageResource(R.drawable.img_fielder_off_side_new_five);
               else if (scalePosition[i] == 2)
                   playerImages[i].setImageResource(R.drawable.img_fielder_leg_side_new_five);
               else if (scalePosition[i] == 3)
                   playerImages[i].setImageResource(R.drawable.img_fielder_back_end_new_zero);

               else if (scalePosition[i] == 6)
                   playerImages[i].setImageResource(R.drawable.img_fielder_off_side_new_zero);
               else if (scalePosition[i] == 7)
                   playerImages[i].setImageResource(R.drawable.img_fielder_leg_side_new_zero);
               else if (scalePosition[i] == 8)
                   playerImages[i].setImageResource(R.drawable.img_fielder_back_end_new_five);

               else if (scalePosition[i] == 4)
                   playerImages[i].setImageResource(R.drawable.img_fielder_slip_offdefault_zero);
               else if (scalePosition[i] == 9)
                   playerImages[i].setImageResource(R.drawable.img_fielder_slip_leg_default_zero);

               // All fielders start hidden; matchType, reached through batsmanSetImageResource,
               // shows the match's field setting.
               playerImages[i].setVisibility(View.GONE);
           }
           // The marquee line scrolls right to left every 5000 ms without end; a failure here is
           // logged and setup goes on.
           try {
               marqueeImage = (RelativeLayout) parentView.findViewById(R.id.image_marquee_layou);
               line = (ImageView) parentView.findViewById(R.id.image_line);
               Animation streamLine = AnimFunctions.moveRightToLeftLine(line, 5000);
               streamLine.setRepeatCount(Animation.INFINITE);
               line.startAnimation(streamLine);
           } catch (Exception e) {
               e.printStackTrace();
           }

           imgFullScorecard = (ImageView) parentView.findViewById(R.id.img_full_scorecard);
           imgAudio = (ImageView) parentView.findViewById(R.id.img_audio);
           imgFullScorecard.setContentDescription("" + position);
           imgFullScorecard.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Bundle b = new Bundle();
                   // Before the scorecard launches, the one-letter match type T, O or W is
                   // replaced by TEST, ODI or T20. The full name is written back into the shared
                   // Constants.matchType entry, not only into the Bundle. A missing label 2 falls
                   // back to the match status.
                   if (Constants.matchType[position] != null)
                       if (Constants.matchType[position].compareTo("T") == 0)
                           Constants.matchType[position] = "TEST";
                       else if (Constants.matchType[position].compareTo("O") == 0)
                           Constants.matchType[position] = "ODI";
                       else if (Constants.matchType[position].compareTo("W") == 0)
                           Constants.matchType[position] = "T20";
                   if (Constants.strLabel2Text[position] == null)
                       Constants.strLabel2Text[position] = Constants.matchStatus[position];
                   b.putString("matchId", Constants.liveMatchesIds[position]);
                   b.putString("matchType", Constants.matchType[position]);
                   b.putString("tournamentName", Constants.strTournamentName[position]);
                   b.putString("team1Name", Constants.team1Name[position]);
                   b.putString("team2Name", Constants.team2Name[position]);
                   b.putString("label1Text", Constants.strLabel1Text[position]);
                   b.putString("label2Text", Constants.strLabel2Text[position]);
                   b.putString("label3Text", Constants.strLabel3Text[position]);
                   Intent scorecard = new Intent(context, FullScorecard.class);
                   scorecard.putExtras(b);
                   startActivity(scorecard);
               }
           });

           // Striker image is sized 40 by 80 design pixels; batsmanAction enlarges it for some
           // poses and later steps size it back.
           imgBatsmanStriker.getLayoutParams().width = (int) pxtodptoPX(40);
           imgBatsmanStriker.getLayoutParams().height = (int) pxtodptoPX(80);

           imgThisBall = (ImageView) parentView.findViewById(R.id.img_current_run);
           batsmanDetailLayout = (RelativeLayout) parentView.findViewById(R.id.batsman_detail_layout);
           matchStatusLayout = (RelativeLayout) parentView.findViewById(R.id.match_status_layout);
           txtMatchStatus = (TextView) parentView.findViewById(R.id.txt_match_status);

           isInit = true;
           layoutInflater = LayoutInflater.from(context);
           matchSummaryLayout = (LinearLayout) parentView.findViewById(R.id.match_summary_layout);
           playerStatsLayout = (RelativeLayout) parentView.findViewById(R.id.player_stats_layout);
           partnershipLayout = (RelativeLayout) parentView.findViewById(R.id.partnership_layout);
           nextBatsmanLayout = (LinearLayout) parentView.findViewById(R.id.next_batsman_layout);
           graphLayout = (RelativeLayout) parentView.findViewById(R.id.graph_layout);
           frameLayout = (RelativeLayout) parentView.findViewById(R.id.frame_layout);
           loader = (RelativeLayout) parentView.findViewById(R.id.loader);
           imgLoader = (ImageView) parentView.findViewById(R.id.img_loader);
           featuresLayout = (RelativeLayout) parentView.findViewById(R.id.features_layout);
           // Tapping the dimmed backdrop hides every panel and the backdrop itself, clears the
           // menu icon states, and cancels both a pending loader and the auto-hide timer.
           featuresLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   matchSummaryLayout.setVisibility(View.GONE);
                   playerStatsLayout.setVisibility(View.GONE);
                   partnershipLayout.setVisibility(View.GONE);
                   nextBatsmanLayout.setVisibility(View.GONE);
                   graphLayout.setVisibility(View.GONE);

                   if (matchSummaryLayout.getVisibility() == View.GONE || playerStatsLayout.getVisibility() == View.GONE || partnershipLayout.getVisibility() == View.GONE || nextBatsmanLayout.getVisibility() == View.GONE || graphLayout.getVisibility() == View.GONE) {
                       featuresLayout.setVisibility(View.GONE);
                       frameLayout.setVisibility(View.GONE);
                   }
                   imgMatchSummary.setSelected(false);
                   imgPartnership.setSelected(false);
                   imgLineGraph.setSelected(false);
                   imgBarGraph.setSelected(false);

                   if (displayCall != null)
                       displayCall.cancel(true);
                   if (displayFeatures != null)
                       displayFeatures.removeCallbacks(runner);
               }
           });

           imgMatchSummary = (ImageView) parentView.findViewById(R.id.img_summary);
           // Each menu icon toggles its panel. When the panel is hidden, the others are closed,
           // displayPosition picks the panel and a new DisplayCall fills and shows it. When it is
           // shown, everything closes.
           imgMatchSummary.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (matchSummaryLayout.getVisibility() == View.GONE) {
                       displayGone();
                       displayPosition = 1;
                       displayCall = new DisplayCall();
                       displayCall.execute();
                       imgMatchSummary.setSelected(true);
                   } else
                       displayGone();
               }
           });

           imgPartnership = (ImageView) parentView.findViewById(R.id.img_partnership);
           imgPartnership.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   if (partnershipLayout.getVisibility() == View.GONE) {
                       displayGone();
                       displayPosition = 2;
                       displayCall = new DisplayCall();
                       displayCall.execute();
                       imgPartnership.setSelected(true);

                   } else
                       displayGone();
               }
           });

           imgLineGraph = (ImageView) parentView.findViewById(R.id.img_line_graph);
           // The line and bar graph icons both check graphLayout, so while either graph is up,
           // either icon closes it.
           imgLineGraph.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   if (graphLayout.getVisibility() == View.GONE) {
                       displayGone();
                       displayPosition = 4;
                       displayCall = new DisplayCall();
                       displayCall.execute();
                       imgLineGraph.setSelected(true);

                   } else
                       displayGone();
               }
           });

           imgBarGraph = (ImageView) parentView.findViewById(R.id.img_bar_graph);
           imgBarGraph.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (graphLayout.getVisibility() == View.GONE) {
                       displayGone();
                       displayPosition = 5;
                       displayCall = new DisplayCall();
                       displayCall.execute();
                       imgBarGraph.setSelected(true);
                   } else
                       displayGone();
               }
           });

           // Tapping any open panel closes all of them.
           graphLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (graphLayout.getVisibility() != View.GONE) {
                       displayGone();
                   }
               }
           });
           partnershipLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (partnershipLayout.getVisibility() != View.GONE) {
                       displayGone();
                   }
               }
           });
           nextBatsmanLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (nextBatsmanLayout.getVisibility() != View.GONE) {
                       displayGone();
                   }
               }
           });
           matchSummaryLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (matchSummaryLayout.getVisibility() != View.GONE) {
                       displayGone();
                   }
               }
           });
           playerStatsLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (playerStatsLayout.getVisibility() != View.GONE) {
                       displayGone();
                   }
               }
           });
           // Sub menu toggle; closing it also closes any open panel.
           imgSubMenu.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (subMenuLayout.getVisibility() == View.VISIBLE) {
                       subMenuAnimation(0);
                       imgSubMenu.setImageResource(R.drawable.img_sub_menu);
                       displayGone();
                   } else {
                       subMenuAnimation(1);
                       imgSubMenu.setImageResource(R.drawable.img_sub_menu_sel);
                   }
               }
           });
           // First fill: ballByBallAdd runs while isInit is true, so it leaves out the newest ball
           // for animationEnds to add after the replay. Errors are logged so that the view is
           // still returned.
           try {
               ballByBallAdd();
               setViewValues();
           } catch (Exception e) {
               e.printStackTrace();
           }

           // Shows only the menu items whose data exists.
           try {
               subMenuComponents();
           } catch (Exception e) {
               e.printStackTrace();
           }

       }
       return parentView;
   }

    /**
     * 0 collapses the sub menu over 500 ms and hides it when the collapse ends; any other value
     * makes it visible first and then expands it over 500 ms.
     */
    private void subMenuAnimation(final int subMenuAnimValue) {
        if (subMenuAnimValue == 0) {
            Animation  collapseMenu = menuAnimFunction.collapse(subMenuLayout, 500);
            subMenuLayout.startAnimation(collapseMenu);
            collapseMenu.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    subMenuLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            subMenuLayout.setVisibility(View.VISIBLE);
            Animation  expandMenu = menuAnimFunction.expand(subMenuLayout, 500);
            subMenuLayout.startAnimation(expandMenu);
        }
    }

	/**
	 * Central refresh of the page, run on creation and on every updateData. It sets the scorecard
	 * and audio buttons, resets ground positions, flags and header labels, and normalises over and
	 * ball numbers. It then either replays the newest ball when the page is in view, or only adds
	 * commentary rows when the page is off screen. Sub menu items are refreshed last.
	 */
	private void setViewValues(){
		//for showing hide full scoreboard btn on live stream page
		if(Constants.hasFull[position])
			imgFullScorecard.setVisibility(View.VISIBLE);
		else
			imgFullScorecard.setVisibility(View.INVISIBLE);
		// The scorecard label follows the button's visibility.
		parentView.findViewById(R.id.txt_full_scorecard).setVisibility(imgFullScorecard.getVisibility());
		
		if(Constants.isMusic)
			imgAudio.setImageResource(R.drawable.img_speaker);
		else
			imgAudio.setImageResource(R.drawable.img_speaker_mute);
		// Flips the shared sound flag used by every page, calls userDB.addData, then redraws the
		// icon.
		imgAudio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Constants.isMusic)
					Constants.isMusic = false;
				else 
					Constants.isMusic=true;
				userDB.addData();
				
				if(Constants.isMusic)
					imgAudio.setImageResource(R.drawable.img_speaker);
				else
					imgAudio.setImageResource(R.drawable.img_speaker_mute);
			}
		});
				
		
		
		(( RelativeLayout.LayoutParams ) (playerLayout.getLayoutParams())).leftMargin = (int) pxtodptoPX(-640);
		(( RelativeLayout.LayoutParams ) (playerLayout.getLayoutParams())).topMargin = (int) pxtodptoPX(-200);
		(( RelativeLayout.LayoutParams ) (imgGround.getLayoutParams())).leftMargin = (int) pxtodptoPX(-640);
		(( RelativeLayout.LayoutParams ) (imgGround.getLayoutParams())).topMargin = (int) pxtodptoPX(-200);
		(( RelativeLayout.LayoutParams ) (imgSmallStriker.getLayoutParams())).leftMargin = (int) pxtodptoPX(100);
		(( RelativeLayout.LayoutParams ) (imgSmallStriker.getLayoutParams())).topMargin = (int) pxtodptoPX(20);
		(( RelativeLayout.LayoutParams ) (imgSmallNonStriker.getLayoutParams())).leftMargin = (int) pxtodptoPX(120);
		(( RelativeLayout.LayoutParams ) (imgSmallNonStriker.getLayoutParams())).topMargin = (int) pxtodptoPX(90);
		(( RelativeLayout.LayoutParams ) (imgBallMove.getLayoutParams())).leftMargin = (int) pxtodptoPX(980);
		(( RelativeLayout.LayoutParams ) (imgBallMove.getLayoutParams())).topMargin = (int) pxtodptoPX(710);
		
		// The ground image and fielder layer got the same -640,-200 offset above, and they later
		// receive the same pan animations, so they move together; the ball starts at 980,710. The
		// keeper view is then enlarged to 52 by 76 with its own image, replacing the scalePosition
		// one.
		playerImages[0].getLayoutParams().width = (int) pxtodptoPX(52);
		playerImages[0].getLayoutParams().height = (int) pxtodptoPX(76);
		playerImages[0].setImageResource(R.drawable.img_wicket_keeper);
		// Centres of the big and small coordinate systems; animationStart maps feed coordinates
		// from one to the other around these points.
		midOldValueX = 195;
    	midOldValueY = 166;
    	midNewValueX = 990;
    	midNewValueY = 680;
    	// The pitch inset is shown only while the batsmen run 1 to 3.
    	innerPitchLayout.setVisibility ( View.GONE );
		
    	//set team 1 image
		if(Constants.team1Res[position]!=0 && Constants.team1Res[position]!=-1)
		{
			// Team 1 flag: a bundled resource id unless it is 0 or -1, otherwise a cached bitmap
			// keyed by team name, otherwise the default flag while LoadTeamImage fetches from
			// teamImageUrl when that is non-empty.
			imgTeam1.setImageResource(Constants.team1Res[position]);
		}
		else
		{
			try
			{
				Bitmap bImage = Constants.getPlayerFromCache(Constants.team1Name[position]);
				if(bImage!=null)
			{
					imgTeam1.setImageBitmap(bImage);
			}
			else
			{
				imgTeam1.setImageResource(R.drawable.img_default_flag);
				if(Constants.teamImageUrl[position]!=null &&Constants.teamImageUrl[position].compareTo("")!=0)
					new LoadTeamImage(imgTeam1, Constants.team1Name[position], Constants.teamImageUrl[position]);
			}
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		//set team 2 image
		if(Constants.team2Res[position]!=0 && Constants.team2Res[position]!=-1)
		{
			// Team 2 flag, same order as team 1 with team2Name as the cache key.
			imgTeam2.setImageResource(Constants.team2Res[position]);
		}
		else
		{
			try
			{
			Bitmap bImage = Constants.getPlayerFromCache(Constants.team2Name[position]);
			if(bImage!=null)
			{
				imgTeam2.setImageBitmap(bImage);
			}
			else
			{
				imgTeam2.setImageResource(R.drawable.img_default_flag);
				if(Constants.teamImageUrl[position]!=null &&Constants.teamImageUrl[position].compareTo("")!=0)
					new LoadTeamImage(imgTeam2, Constants.team2Name[position], Constants.teamImageUrl[position]);
			}
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		// Short team name, else team1NameSrt.
		if(Constants.strShortName[position]!=null)
		{
				txtCurrTeam.setText(Constants.strShortName[position]);
		}else
			txtCurrTeam.setText(Constants.team1NameSrt[position]);
		
		// A missing or literal "null" over or ball number becomes "0", because the header text,
		// matchType and updateData print or parse these values. Any failure here also resets both
		// to "0".
		try {
			if (Constants.ballArrayOver[position] == null
					|| Constants.ballArrayOver[position]
							.compareTo("null") == 0) {
				Constants.ballArrayOver[position] = "0";
			}
			if (Constants.ballArrayBallNo[position] == null
					|| Constants.ballArrayBallNo[position]
							.compareTo("null") == 0) {
				Constants.ballArrayBallNo[position] = "0";
			}

		} catch (Exception e) {
			e.printStackTrace();
			Constants.ballArrayOver[position] = "0";
			Constants.ballArrayBallNo[position] = "0";
		}
		
		//update run overs and wicket textview
		if (Constants.isPauseRun) {
						
			// One-shot flag: the header is written from Constants once and the flag is cleared, so
			// later refreshes leave the header to ballByBallAdd.
			runs.setText("" + Constants.runs[position] );
			wickets.setText("" + Constants.wickets[position]);
			overs.setText(Constants.ballArrayOver[position] + "."+ Constants.ballArrayBallNo[position]);
			
			Constants.isPauseRun = false;
			
		}
			
		// Without label 2, the match status is shown alone. With it, the status text is collapsed
		// to height 0 and setBatsmanDetailsAnimation switches between batsman details and status.
		if(Constants.strLabel2Text[position]==null) 
		{
			matchStatusLayout.setVisibility(View.VISIBLE);
			txtMatchStatus.getLayoutParams().height=RelativeLayout.LayoutParams.WRAP_CONTENT;
			txtMatchStatus.setText(Constants.matchStatus[position]);
		}
		else
		{
			txtMatchStatus.getLayoutParams().height=0;
			txtMatchStatus.setText(Constants.strLabel2Text[position]);
			setBatsmanDetailsAnimation();
		}
		
		txtTeamTotal.setText(Constants.strLabel1Text[position]);
		
		// Test matches (code T) turn innings numbers 1 or 2 into "1st Innings" and 3 or 4 into
		// "2nd Innings", written back into Constants. Later refreshes see the text, match neither
		// pair and keep it.
		if(Constants.matchType[position]!=null && Constants.matchType[position].compareTo("")!=0)
		{
			if(Constants.matchType[position].compareTo("T")==0)
			{
				if(Constants.strCurrentInnings[position].compareTo("1")==0 || Constants.strCurrentInnings[position].compareTo("2")==0)
				{
					Constants.strCurrentInnings[position]="1st Innings";
				}
				if(Constants.strCurrentInnings[position].compareTo("3")==0 || Constants.strCurrentInnings[position].compareTo("4")==0)
				{
					Constants.strCurrentInnings[position]="2nd Innings";
				}
					
				if(Constants.strLabel3Text[position]!=null && Constants.strLabel3Text[position].compareTo("")!=0 && Constants.strLabel3Text[position].compareTo(" ")!=0)
				{
					// runRateToggle makes successive calls alternate. One call fades to the innings
					// label and the next to the label-3 text; the text is swapped only after the
					// collapse ends.
					if(runRateToggle==0)
					{
						Animation anim2 = AnimFunctions.collapses1(txtRunrate, 1500);
						txtRunrate.startAnimation(anim2);
						anim2.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation arg0) {
							}
							@Override
							public void onAnimationRepeat(Animation arg0) {
							}
							@Override
							public void onAnimationEnd(Animation arg0) {
								txtRunrate.setText(Constants.strCurrentInnings[position]);
								Animation anim3 = AnimFunctions.expands(txtRunrate, 2000);
								txtRunrate.startAnimation(anim3);
							}
						});
						runRateToggle=1;
					}
					else
					{
						Animation anim2 = AnimFunctions.collapses1(txtRunrate, 1500);
						txtRunrate.startAnimation(anim2);
						anim2.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation arg0) {
							}
	
							@Override
							public void onAnimationRepeat(Animation arg0) {
							}
	
							@Override
							public void onAnimationEnd(Animation arg0) {
								txtRunrate.setText(Constants.strLabel3Text[position]);
								Animation anim3 = AnimFunctions.expands(txtRunrate, 2000);
								txtRunrate.startAnimation(anim3);
							}
						});
						runRateToggle=0;
					}
				}else
				{
					txtRunrate.setText(Constants.strCurrentInnings[position]);
				}
					
				
			}
			else
			{
				// Other match types alternate label 3 and the required run rate on successive
				// refreshes when a required rate exists; otherwise label 3 is shown unchanged.
				// Each switch collapses over 1500 ms, swaps the text when the collapse ends, then
				// expands over 2000 ms.
				if(Constants.strReqRunRate[position]!=null && Constants.strReqRunRate[position].compareTo("")!=0)
				{
					
					if(runRateToggle==0)
					{
						Animation anim2 = AnimFunctions.collapses1(txtRunrate, 1500);
						txtRunrate.startAnimation(anim2);
						anim2.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation arg0) {
							}
	
							@Override
							public void onAnimationRepeat(Animation arg0) {
							}
	
							@Override
							public void onAnimationEnd(Animation arg0) {
								
								txtRunrate.setText(Constants.strLabel3Text[position]);
	
								Animation anim3 = AnimFunctions.expands(txtRunrate, 2000);
								txtRunrate.startAnimation(anim3);
							}
						});
						runRateToggle=1;
					}
					else
					{
						Animation anim2 = AnimFunctions.collapses1(txtRunrate, 1500);
						txtRunrate.startAnimation(anim2);
						anim2.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation arg0) {
							}
	
							@Override
							public void onAnimationRepeat(Animation arg0) {
							}
	
							@Override
							public void onAnimationEnd(Animation arg0) {
								txtRunrate.setText(Constants.strReqRunRate[position]);
								Animation anim3 = AnimFunctions.expands(txtRunrate, 2000);
								txtRunrate.startAnimation(anim3);
							}
						});
						runRateToggle=0;
					}
					
				}else
				{
					txtRunrate.setText(Constants.strLabel3Text[position]);
				}
			}
		}else
		{
			
			// Same alternation when no match type is known.
			if(Constants.strReqRunRate[position]!=null && Constants.strReqRunRate[position].compareTo("")!=0)
			{
				
				if(runRateToggle==0)
				{
					Animation anim2 = AnimFunctions.collapses1(txtRunrate, 1500);
					txtRunrate.startAnimation(anim2);
					anim2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation arg0) {
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							txtRunrate.setText(Constants.strLabel3Text[position]);
							Animation anim3 = AnimFunctions.expands(txtRunrate, 2000);
							txtRunrate.startAnimation(anim3);
						}
					});
					runRateToggle=1;
				}
				else
				{
					Animation anim2 = AnimFunctions.collapses1(txtRunrate, 1500);
					txtRunrate.startAnimation(anim2);
					anim2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation arg0) {
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							txtRunrate.setText(Constants.strReqRunRate[position]);
							Animation anim3 = AnimFunctions.expands(txtRunrate, 2000);
							txtRunrate.startAnimation(anim3);
						}
					});
					runRateToggle=0;
				}
				
			}else
			{
				txtRunrate.setText(Constants.strLabel3Text[position]);
			}
		}
		
		
		
		// Only an empty, non-null label hides its view; a null one leaves the view as it was.
		if(Constants.strLabel1Text[position]!=null && Constants.strLabel1Text[position].compareTo("")==0)
			txtTeamTotal.setVisibility(View.GONE);
		if(Constants.strLabel3Text[position]!=null && Constants.strLabel3Text[position].compareTo("")==0)
			txtRunrate.setVisibility(View.GONE);
		
		
		// Ball, umpire and batsmen are reset before any replay, so images left by an earlier
		// replay do not carry over.
		imgBallMove.setVisibility(View.GONE);
		imgBallMove.clearAnimation();
		imgUmpire.clearAnimation();
		imgUmpire.setImageResource(R.drawable.img_umpire_default);
		batsmanSetImageResource(0);
			
		// Only the page LiveStream shows replays the ball. A replay needs a non-empty this-over
		// array and a field position other than literal "null". It also needs a ball count
		// different from the last replay (oldOverCountMusic) or first setup. An off-screen page
		// only gets its commentary rows.
		if (LiveStream.currentPage == position) {

			//to check if this over array is null or not
			if (Constants.thisOver[position] != null
					&& Constants.thisOver[position].length != 0
					&& Constants.ballArrayFieldPosition[position]
							.compareTo("null") != 0
					&& (Constants.oldOverCountMusic[position] != Constants.thisOver[position].length || isInit)) {

				// The newest entry of the over is the ball to replay.
				thisOverXPos = Constants.ballArrayXPosition[position];
				thisOverYPos = Constants.ballArrayYPosition[position];
				thisOverFieldPos = Constants.ballArrayFieldPosition[position];
				getThisBallRun = Constants.thisOver[position][Constants.thisOver[position].length - 1];

				if (thisOverXPos.compareTo("0") != 0
						&& thisOverYPos.compareTo("0") != 0) {
					// A position name missing from PlayerPosition yields null, whose unboxing
					// throws; the catch then uses fielder 0.
					try {
						
						playerMovement = PlayerPosition.playerPosition
								.get(thisOverFieldPos);
					} catch (Exception e) {
						playerMovement = 0;
						e.printStackTrace();
					}
				} else {
					// Zero coordinates mean no placement, so the ball goes to a default point.
					// Manual feeds use 972,660, which is the keeper's big-ground entry; others use
					// 194,154, the keeper's small-ground entry.
					if (Constants.isManual[position].compareTo("1") == 0) {
						thisOverXPos = "972";
						thisOverYPos = "660";
					} else {
						thisOverXPos = "194";
						thisOverYPos = "154";
					}
					playerMovement = 0;
				}
				try {
					imgThisBall.clearAnimation();
					imgThisBall.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Remembers the ball count so that the same ball is not replayed on the next
				// refresh.
				Constants.oldOverCountMusic[position] = Constants.thisOver[position].length;
				animationStart();
			}} else {
			ballByBallAdd();
		}
		
		try
		{
			subMenuComponents();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}	private void animationStart() {
		// Decodes the newest this-over entry into runs, duration and target, then starts the
		// bowler animation; everything later in the chain reads the fields set here. For example,
		// "2lb" gives subStringRun 2 and ballDuration 2. "4b" becomes "4" with duration 2, and
		// "5wd" becomes 4 runs with duration 2.
		batsmanSetImageResource(0);
		for (int i = 0; i < playerId.length; i++) {
			playerImages[i].clearAnimation();
		}
		
		imgBallMove.setVisibility(View.GONE);
		imgBallMove.clearAnimation();
		imgUmpire.setImageResource(R.drawable.img_umpire_default);
		thisBallRun = getThisBallRun;

		// The entry must be non-empty; its first character decides the runs below.
		getSubStringRun = thisBallRun.substring(0, 1);
		
		
		// Keeper (0) and bowler (1) are not chasers, so the ball goes to the default point and no
		// fielder moves.
		if (playerMovement == 0 || playerMovement == 1) {
			if (Constants.isManual[position].compareTo("1") == 0) {
				thisOverXPos = "972";
				thisOverYPos = "660";
			} else {
				thisOverXPos = "194";
				thisOverYPos = "154";
			}
			playerMovement = 0;
		}

		// A bare "wd" or "nb", and any entry starting with W, count 0 runs. Any other entry must
		// start with a digit, or parseInt throws out of this method.
		if (thisBallRun.compareTo("wd") == 0
				|| thisBallRun.compareTo("nb") == 0) {
			subStringRun = 0;
		} else {
			if (getSubStringRun.compareTo("W") == 0) {
				subStringRun = 0;
			} else {
				subStringRun = Integer.parseInt(thisBallRun.substring(0, 1));
			}
		}

		// Legal deliveries first. Byes and leg byes ("lb" also contains "b") last as many units as
		// runs, except a 4 or 6, which becomes a bare "4" or "6" with duration 2.
		if (!thisBallRun.contains("wd") && !thisBallRun.contains("nb")) {
			if (thisBallRun.contains("lb") || thisBallRun.contains("b")) {
				if (subStringRun == 4 || subStringRun == 6) {
					thisBallRun = Integer.toString(subStringRun);
					ballDuration = 2;		
				} else
					ballDuration = subStringRun;

			} else {
				// 1 to 3 runs: the duration equals the runs. An entry with W gets one extra run
				// and resources named from the entry, so "1W" keeps duration 1, plays as 2 runs
				// and uses img_1w and audio_1w. Otherwise the names come from the run count, e.g.
				// img_2.
				if (subStringRun == 1 || subStringRun == 2 || subStringRun == 3) {
					ballDuration = subStringRun;
					
					if (thisBallRun.contains("W")) {
						subStringRun = subStringRun + 1;
						
						Constants.thisBallRes[position]=Constants.getResID("img_"+thisBallRun.toLowerCase());
						Constants.thisBallAudioRes[position]=Constants.getResID("audio_"+thisBallRun.toLowerCase());
						
					} else	{
						
						Constants.thisBallRes[position]=Constants.getResID("img_"+Integer.toString(subStringRun).toLowerCase());
						Constants.thisBallAudioRes[position]=Constants.getResID("audio_"+Integer.toString(subStringRun).toLowerCase());
					}
				} else {
					
					// W, 4 or 6 take resources named from the entry and duration 2. Anything else,
					// such as a dot ball, takes duration 1 and keeps the badge and sound resources
					// already stored for this match.
					if (thisBallRun.contains("W") || thisBallRun.contains("6") || thisBallRun.contains("4")) {
						Constants.thisBallRes[position]=Constants.getResID("img_"+thisBallRun.toLowerCase());
						Constants.thisBallAudioRes[position]=Constants.getResID("audio_"+thisBallRun.toLowerCase());
						ballDuration = 2;
					} else
						ballDuration = 1;
				}
			}
		} else {
			// Wides and no-balls: the leading number includes the extra itself, so one is taken
			// off; "3nb" runs 2 with duration 2. A resulting 4 or 6 becomes a bare number with
			// duration 2.
			if (subStringRun != 0) {
				subStringRun = subStringRun - 1;
				ballDuration = subStringRun;
				if (subStringRun == 4 || subStringRun == 6){
					thisBallRun = Integer.toString(subStringRun);
					ballDuration = 2;
				}
				//single run off a wide keeps the ball at the default position
				if (thisBallRun.contains("wd") && subStringRun == 1) {	
					if (Constants.isManual[position].compareTo("1") == 0) {
						thisOverXPos = "972";
						thisOverYPos = "660";
					} else {
						thisOverXPos = "194";
						thisOverYPos = "154";
					}
				}
			}
		}

		// Manual feeds give big-ground coordinates directly. Other feeds give small-ground
		// coordinates: a boundary is first scaled by 1.2 on both axes when x is above 194, else by
		// 0.8. Then the offset from the small centre is scaled by the target fielder's own
		// big-to-small ratio.
		if (Constants.isManual[position].compareTo("1") == 0) {
			newThisOverX = Integer.parseInt(thisOverXPos);
			newThisOverY = Integer.parseInt(thisOverYPos);
		} else {
			if (String.valueOf(subStringRun).compareTo("4") == 0
					|| String.valueOf(subStringRun).compareTo("6") == 0) {
				if (Integer.parseInt(thisOverXPos) > 194) {
					thisOverXPos = Integer.toString((int) (Integer
							.parseInt(thisOverXPos) * 1.2));
					thisOverYPos = Integer.toString((int) (Integer
							.parseInt(thisOverYPos) * 1.2));
				} else {
					thisOverXPos = Integer.toString((int) (Integer
							.parseInt(thisOverXPos) * 0.8));
					thisOverYPos = Integer.toString((int) (Integer
							.parseInt(thisOverYPos) * 0.8));
				}
			}
			// Example with fielder 8: big 1755,675 and small 362,154 give offsets 765,-5 and
			// 167,-12, so the ratios are 4.58 and 0.417. A ball at 300,150 is 105,-16 from the
			// small centre. It maps to 990 + 481 = 1470 and 680 - 6.7 = 673 after the int casts.
			getNewFielderX = newPlayerXPosition[playerMovement];
			getNewFielderY = newPlayerYPosition[playerMovement];
			getOldFielderX = playerXPosition[playerMovement];
			getOldFielderY = playerYPosition[playerMovement];

			int setNewFielderX = (getNewFielderX - midNewValueX);
			int setNewFielderY = (getNewFielderY - midNewValueY);
			int setOldFielderX = (getOldFielderX - midOldValueX);
			int setOldFielderY = (getOldFielderY - midOldValueY);

			int thisOverXVal = (Integer.parseInt(thisOverXPos) - midOldValueX);
			int thisOverYVal = (Integer.parseInt(thisOverYPos) - midOldValueY);

			Double xRatio = setNewFielderX / (double) setOldFielderX;
			Double yRatio = setNewFielderY / (double) setOldFielderY;

			Double ratioXVal = (thisOverXVal * xRatio);
			Double ratioYVal = (thisOverYVal * yRatio);

			newThisOverX = (int) (midNewValueX + ratioXVal);
			newThisOverY = (int) (midNewValueY + ratioYVal);

			// Fielder 15 always sends the ball to the fixed point 585,642.
			if (playerMovement == 15) {
				newThisOverX = 585;
				newThisOverY = 642;
			}
		}

		ballMoveXVal = newThisOverX;
		ballMoveYVal = newThisOverY;
		// The ground pans by the centre minus the target, which brings the target point to where
		// the centre was. x is clamped to ±640 and y to -400..200 design pixels, both converted.
		groundMoveX = (int) pxtodptoPX((midNewValueX - ballMoveXVal));
		groundMoveY = (int) pxtodptoPX((midNewValueY - ballMoveYVal));

		if (groundMoveX < (int) pxtodptoPX(-640)
				|| groundMoveX > (int) pxtodptoPX(640)) {
			if (groundMoveX < (int) pxtodptoPX(-640))
				groundMoveX = (int) pxtodptoPX(-640);

			if (groundMoveX > (int) pxtodptoPX(640))
				groundMoveX = (int) pxtodptoPX(640);

		}
		if (groundMoveY < (int) pxtodptoPX(-400)
				|| groundMoveY > (int) pxtodptoPX(200)) {
			if (groundMoveY < (int) pxtodptoPX(-400))
				groundMoveY = (int) pxtodptoPX(-400);

			if (groundMoveY > (int) pxtodptoPX(200))
				groundMoveY = (int) pxtodptoPX(200);
		}

		// visibleNewFielder(0) makes sure the target fielder is visible for ordinary balls; for a
		// four, visibleNewFielder(1) swaps the target fielder out for a hidden one.
		if (subStringRun != 4) {
			visibleNewFielder(0);	
		} else								
			visibleNewFielder(1);
											
		// The bowler view moves over 3000 ms; its end starts the delivery stride.
		Animation bowl = AnimFunctions.bowlBottomToTop(playerImages[1], 3000);
		playerImages[1].startAnimation(bowl);
		bowl.setAnimationListener(new Animation.AnimationListener() {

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

	}

	/**
	 * Delivery stride: the bowler gets the next frame and new margins. A zero-distance 300 ms
	 * translate then serves as a timer before the release frame and ballStartAnimation. New
	 * LayoutParams are built from the old ones, so width and height are kept.
	 */
	private void bowlerStartAnimation() {
		playerImages[1].setImageResource(R.drawable.img_bowler_3_new);
		LayoutParams lp = new LayoutParams(playerImages[1].getLayoutParams());
		lp.setMargins((int) pxtodptoPX(950.0f), (int) pxtodptoPX(720.0f), 0, 0);
		playerImages[1].setLayoutParams(lp);

		TranslateAnimation bowl = new TranslateAnimation(0.0f, 0.0f, 0, 0);
		bowl.setDuration(300);
		bowl.setFillAfter(true);
		playerImages[1].startAnimation(bowl);
		bowl.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				playerImages[1].clearAnimation();
				LayoutParams lp = new LayoutParams(playerImages[1].getLayoutParams());
				lp.setMargins((int) pxtodptoPX(950.0f), (int) pxtodptoPX(710.0f), 0, 0);
				playerImages[1].setLayoutParams(lp);
				playerImages[1].setImageResource(R.drawable.img_bowler_4_new);
				ballStartAnimation();
			}
		});
	}

	/* method to start ball animation */
	private void ballStartAnimation() {

		// The ball appears and rises 10 design pixels over 600 ms; the end starts its path to the
		// batsman.
		animationSetBall = new AnimationSet(true);
		imgBallMove.setVisibility(View.VISIBLE);

		TranslateAnimation ballStartAnim = new TranslateAnimation(0.0f, 0.0f, 0, (int) pxtodptoPX(-10.0f));
		ballStartAnim.setDuration(600);
		animationSetBall.addAnimation(ballStartAnim);
		imgBallMove.startAnimation(animationSetBall);
		ballStartAnim.setAnimationListener(new AnimationListener() {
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
	 * Ball path to the batsman over 800 ms while batsmanAction plays the shot. When a fielder will
	 * move and the ball is not a wide, the ball ends 60 design pixels up, a little further right
	 * for a left-hander. Otherwise it travels 80 up, or 80 up and 15 left for a wide,
	 * playerMovement is set to 0 and the ball view is hidden. A no-ball shows its signal at once.
	 */
	private void ballMidToBatsman() {

		if (getThisBallRun.contains("nb")) {
			// umpire deciding animation
			umpireAnimation(0);
		}

		playerImages[0].setImageResource(R.drawable.img_wicket_keeper_standing);

		if (playerMovement != 0 && !thisBallRun.contains("wd")) {
			if (batsmanPosition != null && batsmanPosition.compareTo("null") != 0 && batsmanPosition.compareTo("L") == 0) {
				bowl = new TranslateAnimation(0, (int) pxtodptoPX(10.0f), (int) pxtodptoPX(-10.0f), (int) pxtodptoPX(-60));
			} else {
				bowl = new TranslateAnimation(0, (int) pxtodptoPX(3.0f), (int) pxtodptoPX(-10.0f), (int) pxtodptoPX(-60));
			}
		} else {
			playerMovement = 0;
			if (thisBallRun.contains("wd")) {
				bowl = new TranslateAnimation(0, (int) pxtodptoPX(-15.0f), (int) pxtodptoPX(-10.0f), (int) pxtodptoPX(-80));
			} else {
				bowl = new TranslateAnimation(0, (int) pxtodptoPX(0.0f), (int) pxtodptoPX(-10.0f), (int) pxtodptoPX(-80));
			}
			imgBallMove.clearAnimation();
			imgBallMove.setVisibility(View.GONE);
		}

		bowl.setDuration(800);
		imgBallMove.startAnimation(bowl);
		batsmanAction();

		bowl.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// At the end, the bowler turns back into a fielder image and the notification sound
			// plays on the visible page. The chain goes on with ballMoveAnimation when a fielder
			// moves, or animationEnds when none does. Wides and leg byes with a moving fielder get
			// the umpire signal here.
			@Override
			public void onAnimationEnd(Animation animation) {

				// return of bowler
				playerImages[1].setImageResource(R.drawable.img_fielder_front_end_new);

				// Music notification starts
				if (LiveStream.currentPage == position && Constants.labelValue == 1) {
					NSZMediaPlayer.playMusic(R.raw.audio_notification, Constants.applicationContext);
				}
				// Music notification ends
				if (playerMovement != 0) {
					// animation on ground as ball moves
					ballMoveAnimation();
				} else {
					// animation ends
					animationEnds();
				}
				// umpire signaling wide & leg byes
				if (playerMovement != 0) {
					if (getThisBallRun.contains("wd") || getThisBallRun.contains("lb")) {
						umpireAnimation(0);
					}
				}
			}
		});
	}

	/**
	 * Plays the ball's travel when a fielder is involved. The target fielder runs for 0 to 3 runs
	 * or an exact "W", and the batsmen run for 1 to 3. The ball either translates straight and
	 * then returns or stops, or, for a six or exact "W", flies on an arc.
	 */
	private void ballMoveAnimation() {

		animationSetBall1 = new AnimationSet(true);

		// Ground and fielder layers pan together by groundMoveX/Y over ballDuration * 2000 ms; the
		// ball is reset to 980,640 so that its translation starts from the pitch.
		Animation ani = AnimFunctions.leftToRight(imgGround, ballDuration * 2000, groundMoveX, groundMoveY);
		imgGround.startAnimation(ani);

		ani = AnimFunctions.leftToRight(playerLayout, ballDuration * 2000, groundMoveX, groundMoveY);
		playerLayout.startAnimation(ani);

		((LayoutParams) imgBallMove.getLayoutParams()).leftMargin = (int) pxtodptoPX(980.0f);
		((LayoutParams) imgBallMove.getLayoutParams()).topMargin = (int) pxtodptoPX(640.0f);

		if ((subStringRun == 0 || subStringRun == 1 || subStringRun == 2 || subStringRun == 3 || thisBallRun.compareTo("W") == 0)
				&& playerMovement != 50) {
			fieldingPosition();
		}
		// Runs 1 to 3 show the pitch inset and animate both sets of batsmen.
		if (subStringRun == 1 || subStringRun == 2 || subStringRun == 3) {
			innerPitchLayout.setVisibility(View.VISIBLE);
			batsmanAnimation(subStringRun);
			batsmanSmallGroundAnimation(subStringRun);
		}
		if (String.valueOf(subStringRun).compareTo("6") != 0 && thisBallRun.compareTo("W") != 0) {

			// The ball travels from the pitch to the target, measured relative to the mid point.
			// For example, ballMoveXVal 1200 and midNewValueX 990 give an X offset of
			// pxtodptoPX(210).
			TranslateAnimation ballAnim = new TranslateAnimation((int) pxtodptoPX(0), (int) pxtodptoPX(ballMoveXVal - midNewValueX), 0.0f, (int) pxtodptoPX(ballMoveYVal
					- midNewValueY));

			ballAnim.setDuration(ballDuration * 2000);
			animationSetBall1.addAnimation(ballAnim);
			imgBallMove.startAnimation(animationSetBall1);

			ballAnim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					// return of ball with ground animation
					if (subStringRun == 4 && playerMovement != 0) {
						if (subStringRun == 4) {
							// ball reach to boundary line by roll
							imgBallMove.clearAnimation();
							imgBallMove.setVisibility(View.GONE);
						}
					} else {
						// Any other ball is thrown back by ballReturn; groundReturn pans back in
						// both cases, and for a four it also ends the replay.
						ballReturn();
					}
					groundReturn();
				}
			});
		}
		// SIX and WICKET
		else {
			// Six or exact W: for scalePosition 0 the ball scales while on the arc. ArcTranslate
			// gets the same target offsets as the straight path, and only its start x differs for
			// a left-hander.
			if (scalePosition[playerMovement] == 0) {
				zoomAnimation(0);
			} else if (scalePosition[playerMovement] == 1) {
				zoomAnimation(1);
			}
			if (batsmanPosition != null && batsmanPosition.compareTo("null") != 0 && batsmanPosition.compareTo("L") == 0) {
				translationAnimation = new ArcTranslate(ballDuration * 2000, 1, (int) pxtodptoPX(1),
	                    1, (int) pxtodptoPX(ballMoveXVal - midNewValueX), 1, -50,
	                    (int) pxtodptoPX(ballMoveYVal - midNewValueY));
			} else {
				translationAnimation = new ArcTranslate(ballDuration * 2000, 1, (int) pxtodptoPX(0),
	                    1, (int) pxtodptoPX(ballMoveXVal - midNewValueX), 1, -50,
	                    (int) pxtodptoPX(ballMoveYVal - midNewValueY));
			}

			animationSetBall1.addAnimation(translationAnimation);
			imgBallMove.startAnimation(animationSetBall1);

			translationAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The ball disappears at the end and groundReturn finishes the replay.
					imgBallMove.clearAnimation();
					imgBallMove.setVisibility(View.GONE);
					groundReturn();
				}
			});
		}
	}

	/**
	 * Throws the ball from the target back near the keeper, 10,-35 design pixels from the start,
	 * over the same duration, then ends the replay.
	 */
	private void ballReturn() {
		TranslateAnimation ballAnim = new TranslateAnimation((int) pxtodptoPX(ballMoveXVal - midNewValueX), (int) pxtodptoPX(10.0f), (int) pxtodptoPX(ballMoveYVal
				- midNewValueY), (int) pxtodptoPX(-35.0f));

		ballAnim.setDuration(ballDuration * 2000);
		imgBallMove.startAnimation(ballAnim);
		ballAnim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animationEnds();
			}
		});
	}

	/**
	 * Last step of every replay: umpire signal, this-ball badge, ball sound, commentary row and
	 * fielder reset. The badge expands over 1000 ms and its end calls componentShow, which may
	 * open player stats or a random panel. Plain wides and no-balls get no badge and therefore no
	 * componentShow.
	 */
	private void animationEnds() {

		imgBallMove.clearAnimation();
		imgBallMove.setVisibility(View.GONE);

		// Ordinary balls get the extras signal (0); wickets, fours and sixes get the final signal
		// (1).
		if (!getThisBallRun.contains("W") && subStringRun != 4 && subStringRun != 6) {
			umpireAnimation(0);
		} else {
			umpireAnimation(1);
		}

		// postion state notification starts
		imgThisBall.setImageResource(Constants.thisBallRes[position]);
		try {
			/* used to expand according to height & width */
			if ((getThisBallRun.contains("wd") && (subStringRun != 4 && subStringRun != 6)) || (getThisBallRun.contains("nb") && (subStringRun != 4 && subStringRun != 6))) {
				imgThisBall.clearAnimation();
				imgThisBall.setVisibility(View.GONE);				
			} else {
				Animation ball = AnimFunctions.expand(imgThisBall, 1000);			
				imgThisBall.clearAnimation();
				imgThisBall.startAnimation(ball);
				ball.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						try {
							componentShow();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If the badge animation fails, componentShow still runs.
			componentShow();
		}
		// postion state notification ends

		// A six, four or wicket sounds in groundReturn; one whose ball never went out (playerMovement
		// 0, e.g. bowled) has no groundReturn and sounds here.
		if ((String.valueOf(subStringRun).compareTo("6") != 0 && (String.valueOf(subStringRun).compareTo("4") != 0) && getThisBallRun.compareTo("W") != 0 || playerMovement == 0)
				&& LiveStream.currentPage == position && Constants.labelValue == 1) {
			NSZMediaPlayer.playMusic(Constants.thisBallAudioRes[LiveStream.currentPage], Constants.applicationContext);
		}

		// ball add on ball by ball
		if (!isAnim) {
			// On the visible page the commentary row for the replayed ball is added here, after
			// the animation, not in setViewValues.
			ballByBallAdd();
		}
		// The batsman goes back to the standing image; this also reruns matchType for the field
		// setting.
		batsmanSetImageResource(1);
		
		innerPitchLayout.setVisibility(View.GONE);

		// Running animations are cleared before positions are restored.
		for (int i = 0; i < playerId.length; i++) {
			playerImages[i].clearAnimation();
			playerImages[i].setVisibility(View.GONE);
		}
		// reset every fielder to its default place and image, hidden
		int i;
		// Every fielder view is looked up again, moved back to its default margins and given the
		// image chosen by its scalePosition entry, then hidden. Entries 0 to 4 and 6 to 9 are
		// handled; 5 or any other value keeps the previous image. This loop indexes playerImages,
		// newPlayerXPosition, newPlayerYPosition and scalePosition by the same i, so those arrays
		// must all be at least playerId.length long.
		for (i = 0; i < playerId.length; i++) {

			playerImages[i] = (ImageView) parentView.findViewById(playerId[i]);
			((LayoutParams) playerImages[i].getLayoutParams()).topMargin = (int) pxtodptoPX(newPlayerYPosition[i] - 90);
			((LayoutParams) playerImages[i].getLayoutParams()).leftMargin = (int) pxtodptoPX(newPlayerXPosition[i]);

			if (scalePosition[i] == 0) {
				playerImages[i].setImageResource(R.drawable.img_fielder_front_end_new);
			} else if (scalePosition[i] == 1) {
				playerImages[i].setImageResource(R.drawable.img_fielder_off_side_new_five);
			} else if (scalePosition[i] == 2) {
				playerImages[i].setImageResource(R.drawable.img_fielder_leg_side_new_five);
			} else if (scalePosition[i] == 3) {
				playerImages[i].setImageResource(R.drawable.img_fielder_back_end_new_zero);
			} else if (scalePosition[i] == 6) {
				playerImages[i].setImageResource(R.drawable.img_fielder_off_side_new_zero);
			} else if (scalePosition[i] == 7) {
				playerImages[i].setImageResource(R.drawable.img_fielder_leg_side_new_zero);
			} else if (scalePosition[i] == 8) {
				playerImages[i].setImageResource(R.drawable.img_fielder_back_end_new_five);
				
			} else if (scalePosition[i] == 4) {
				playerImages[i].setImageResource(R.drawable.img_fielder_slip_offdefault_zero);
			} else if (scalePosition[i] == 9) {
				playerImages[i].setImageResource(R.drawable.img_fielder_slip_leg_default_zero);
			}
			playerImages[i].setVisibility(View.GONE);
		}

		// show only the fielders chosen for this ball
		for (i = 0; i < randomPlayerId.length; i++) {

			((LayoutParams) playerImages[randomPlayerId[i]].getLayoutParams()).topMargin = (int) pxtodptoPX(newPlayerYPosition[randomPlayerId[i]] - 90);
			((LayoutParams) playerImages[randomPlayerId[i]].getLayoutParams()).leftMargin = (int) pxtodptoPX(newPlayerXPosition[randomPlayerId[i]]);
			// randomPlayerId comes from the latest matchType call, so any swaps made by
			// visibleNewFielder during the replay are undone here.
			playerImages[randomPlayerId[i]].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Puts umpire and batsmen at their start places and images. Only a hand of "lhb" gives L;
	 * anything else, null included, gives R. imageState 1 picks the standing striker image used
	 * after a replay, and 0 the ready image. It ends by calling matchType with 1 for L and 0 for
	 * R, so the field setting follows the hand.
	 */
	private void batsmanSetImageResource(int imageState) {
		
		((LayoutParams) imgUmpire.getLayoutParams()).leftMargin = (int) pxtodptoPX(950.0f);
		((LayoutParams) imgUmpire.getLayoutParams()).topMargin = (int) pxtodptoPX(730.0f);

		imgBatsmanStriker.getLayoutParams().width = (int) pxtodptoPX(40.0f);
		imgBatsmanStriker.getLayoutParams().height = (int) pxtodptoPX(80.0f);

		if (Constants.thisBatsmanHand != null) {
			batsmanPosition = Constants.thisBatsmanHand[position];
			if (batsmanPosition != null && batsmanPosition.compareTo("null") != 0 && batsmanPosition.compareTo("lhb") == 0) {
				batsmanPosition = "L";
			} else {
				batsmanPosition = "R";
			}
		} else {
			batsmanPosition = "R";
		}

		if (batsmanPosition != null && batsmanPosition.compareTo("L") == 0) {
			// batsman starting positions
			((LayoutParams) imgBatsmanStriker.getLayoutParams()).leftMargin = (int) pxtodptoPX(966);
			((LayoutParams) imgBatsmanStriker.getLayoutParams()).topMargin = (int) pxtodptoPX(610);

			((LayoutParams) imgBatsmanNonStriker.getLayoutParams()).leftMargin = (int) pxtodptoPX(1020);
			((LayoutParams) imgBatsmanNonStriker.getLayoutParams()).topMargin = (int) pxtodptoPX(716);

			((LayoutParams) imgSmallStriker.getLayoutParams()).leftMargin = (int) pxtodptoPX(100);
			((LayoutParams) imgSmallStriker.getLayoutParams()).topMargin = (int) pxtodptoPX(20);

			((LayoutParams) imgSmallNonStriker.getLayoutParams()).leftMargin = (int) pxtodptoPX(120);
			((LayoutParams) imgSmallNonStriker.getLayoutParams()).topMargin = (int) pxtodptoPX(90);

			if (imageState == 1) {
				imgBatsmanStriker.setImageResource(R.drawable.img_batsman_standing_default_l);
			} else {
				imgBatsmanStriker.setImageResource(R.drawable.img_batsman_default_l);
			}
			imgBatsmanNonStriker.setImageResource(R.drawable.img_batsman_non_striker_d);
			imgSmallStriker.setImageResource(R.drawable.img_batsman_default_l);
			imgSmallNonStriker.setImageResource(R.drawable.img_batsman_non_striker_d);

			matchType(1);
		} else {

			imgBatsmanStriker.clearAnimation();
			imgBatsmanNonStriker.clearAnimation();
			imgSmallStriker.clearAnimation();
			imgSmallNonStriker.clearAnimation();

			// batsman starting positions
			((LayoutParams) imgBatsmanStriker.getLayoutParams()).leftMargin = (int) pxtodptoPX(980);
			((LayoutParams) imgBatsmanStriker.getLayoutParams()).topMargin = (int) pxtodptoPX(610);

			((LayoutParams) imgBatsmanNonStriker.getLayoutParams()).leftMargin = (int) pxtodptoPX(1020);
			((LayoutParams) imgBatsmanNonStriker.getLayoutParams()).topMargin = (int) pxtodptoPX(716);

			((LayoutParams) imgSmallStriker.getLayoutParams()).leftMargin = (int) pxtodptoPX(100);
			((LayoutParams) imgSmallStriker.getLayoutParams()).topMargin = (int) pxtodptoPX(20);

			((LayoutParams) imgSmallNonStriker.getLayoutParams()).leftMargin = (int) pxtodptoPX(120);
			((LayoutParams) imgSmallNonStriker.getLayoutParams()).topMargin = (int) pxtodptoPX(90);

			if (imageState == 1) {
				imgBatsmanStriker.setImageResource(R.drawable.img_batsman_standing_default_r);
			} else {
				imgBatsmanStriker.setImageResource(R.drawable.img_batsman_default_r);
			}
			imgBatsmanNonStriker.setImageResource(R.drawable.img_batsman_non_striker_d);
			imgSmallStriker.setImageResource(R.drawable.img_batsman_default_r);
			imgSmallNonStriker.setImageResource(R.drawable.img_batsman_non_striker_d);

			matchType(0);
		}
	}

	/**************TO SET FIELDING ANIMATION & COUNTER ANIMATION FOR PIXEL VALUE******************/

	private void batsmanAction(){

		// Shot pose: a zero-distance 300 ms translate starting after 200 ms only delays the pose
		// change. A target left of the big centre (ballMoveXVal < 990) counts as leg side for a
		// left-hander and off side for a right-hander. For 0 or 1 runs the second pose is used,
		// except for an exact "W"; other runs use the first pose. Off-side poses for 0 or 1 runs
		// enlarge the view to 60 by 100.
		imgBatsmanStriker.getLayoutParams().width=(int) pxtodptoPX(40);
		imgBatsmanStriker.getLayoutParams().height=(int) pxtodptoPX(80);
		
		TranslateAnimation batsmanAnimation=new TranslateAnimation(0,0,0,0);
		batsmanAnimation.setDuration(300);
		batsmanAnimation.setStartOffset(200);
		imgBatsmanStriker.startAnimation(batsmanAnimation); 
		batsmanAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) { 
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				//**************LEFT HANDED**************//
				if(batsmanPosition.compareTo("L")==0){
					if(ballMoveXVal<midNewValueX){
						if(subStringRun==0 || subStringRun==1){
							if(getThisBallRun.compareTo("W")==0){
								imgBatsmanStriker.setImageResource(R.drawable.img_batsman_l_leg_1);
							}
							else{
								imgBatsmanStriker.setImageResource(R.drawable.img_batsman_l_leg_2); 
							}
						}
						else{
							imgBatsmanStriker.setImageResource(R.drawable.img_batsman_l_leg_1);
						}
					}
					else{
						if(subStringRun==0 || subStringRun==1){
							imgBatsmanStriker.getLayoutParams().width=(int) pxtodptoPX(60);
							imgBatsmanStriker.getLayoutParams().height=(int) pxtodptoPX(100);
							if(getThisBallRun.compareTo("W")==0){
								imgBatsmanStriker.setImageResource(R.drawable.img_batsman_l_off_1);
							}
							else{
								imgBatsmanStriker.setImageResource(R.drawable.img_batsman_l_off_2);
							}
						}
						else{
							imgBatsmanStriker.setImageResource(R.drawable.img_batsman_l_off_1);
						}
					}
				}
				/**********************RIGHT HANDED*************************/ 
				else{
					if(ballMoveXVal<midNewValueX){
						if(subStringRun==0 || subStringRun==1){
							imgBatsmanStriker.getLayoutParams().width=(int) pxtodptoPX(60);
							imgBatsmanStriker.getLayoutParams().height=(int) pxtodptoPX(100);
							if(getThisBallRun.compareTo("W")==0){
								imgBatsmanStriker.setImageResource(R.drawable.img_batsman_r_off_1);
							}
							else{ 
								imgBatsmanStriker.setImageResource(R.drawable.img_batsman_r_off_2);
							}
						}
						else{
							imgBatsmanStriker.setImageResource(R.drawable.img_batsman_r_off_1);
						}
					}
					else{
						if(subStringRun==0 || subStringRun==1){
							if(getThisBallRun.compareTo("W")==0){
								imgBatsmanStriker.setImageResource(R.drawable.img_batsman_r_leg_1);
							}
							else{
								imgBatsmanStriker.setImageResource(R.drawable.img_batsman_r_leg_2);
							}
						}
						else{
							imgBatsmanStriker.setImageResource(R.drawable.img_batsman_r_leg_1);
						}
					}
				}
			}
		});
	}

	/**
	 * Both batsmen run: striker and non-striker each cross in 3000 ms. For 2 or 3 runs each
	 * listener starts the way back, and for 3 runs a third crossing, so 3 runs take 9000 ms.
	 * batsmanRuns is a field, so the nested listeners read the value from the latest call.
	 */
	private void batsmanAnimation(int runs){
		
		imgBatsmanStriker.getLayoutParams().width=(int) pxtodptoPX(40);
		imgBatsmanStriker.getLayoutParams().height=(int) pxtodptoPX(80);
		batsmanRuns=runs;
	 
		strikerRun=AnimFunctions.batsmanStriker(imgBatsmanStriker, 3000,970,610,100); 
		nonStrikerRun=AnimFunctions.batsmanNonStriker(imgBatsmanNonStriker, 3000,1020,710,100);
		
		imgBatsmanStriker.startAnimation(strikerRun); 
		imgBatsmanNonStriker.startAnimation(nonStrikerRun);
		
		/**************Only for 2 & 3 Runs**********************/
		strikerRun.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if(batsmanRuns==2 || batsmanRuns==3){
					strikerRun=AnimFunctions.batsmanNonStriker(imgBatsmanStriker, 3000,970,710,100);
					imgBatsmanStriker.startAnimation(strikerRun); 
					strikerRun.setAnimationListener(new AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation arg0) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							if(batsmanRuns==3){
								strikerRun=AnimFunctions.batsmanStriker(imgBatsmanStriker, 3000,970,610,100);
								imgBatsmanStriker.startAnimation(strikerRun); 
							}
						}
					});
				}
			}
		});
		
		nonStrikerRun.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if(batsmanRuns==2 || batsmanRuns==3){
					nonStrikerRun=AnimFunctions.batsmanStriker(imgBatsmanNonStriker, 3000,1020,610,100);
					imgBatsmanNonStriker.startAnimation(nonStrikerRun);
					nonStrikerRun.setAnimationListener(new AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation arg0) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							if(batsmanRuns==3){
								nonStrikerRun=AnimFunctions.batsmanNonStriker(imgBatsmanNonStriker, 3000,1020,710,100);
								imgBatsmanNonStriker.startAnimation(nonStrikerRun);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Same run sequence on the small inset ground, with its own coordinates and AnimFunctions
	 * instance; it sets the shared batsmanRuns to the same value.
	 */
	private void batsmanSmallGroundAnimation(int runs){
		
		batsmanRuns=runs;
		
		smallGroundStrikerRun=smallGroundAnimFunctions.batsmanStriker(imgSmallStriker, 3000,100,20,70); 
		smallGroundNonStrikerRun=smallGroundAnimFunctions.batsmanNonStriker(imgSmallNonStriker, 3000,120,90,70);
		
		imgSmallStriker.startAnimation(smallGroundStrikerRun);
		imgSmallNonStriker.startAnimation(smallGroundNonStrikerRun);
		
		/**************Only for 2 & 3 Runs**********************/
		smallGroundStrikerRun.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				if(batsmanRuns==2 || batsmanRuns==3){
					smallGroundStrikerRun=smallGroundAnimFunctions.batsmanNonStriker(imgSmallStriker, 3000,100,90,70);
					imgSmallStriker.startAnimation(smallGroundStrikerRun); 
					smallGroundStrikerRun.setAnimationListener(new AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							if(batsmanRuns==3){ 
								smallGroundStrikerRun=smallGroundAnimFunctions.batsmanStriker(imgSmallStriker, 3000,100,20,70);
								imgSmallStriker.startAnimation(smallGroundStrikerRun);
							}
						}
					});
				}
			}
		});
		
		smallGroundNonStrikerRun.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if(batsmanRuns==2 || batsmanRuns==3){
					smallGroundNonStrikerRun=smallGroundAnimFunctions.batsmanStriker(imgSmallNonStriker, 3000,120,20,70);
					imgSmallNonStriker.startAnimation(smallGroundNonStrikerRun);
					smallGroundNonStrikerRun.setAnimationListener(new AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							if(batsmanRuns==3){ 
								smallGroundNonStrikerRun=smallGroundAnimFunctions.batsmanNonStriker(imgSmallNonStriker, 3000,120,90,70);
								imgSmallNonStriker.startAnimation(smallGroundNonStrikerRun);
							}
						}
					});
				}
			}
		});
	}

	/******************Batsman Details*********************/

	private void setBatsmanDetailsAnimation(){
		
		// Texts are filled first. Without a usable label 2 (null, literal "null", blank or empty)
		// the batsman details stay shown. Otherwise each call switches between details and match
		// status with a 1500 ms expand.
		setBatsmanDetails();
 
		if(Constants.strLabel2Text[position]==null || Constants.strLabel2Text[position].compareTo("null")==0 || Constants.strLabel2Text[position].compareTo(" ")==0 || Constants.strLabel2Text[position].compareTo("")==0){
 
			batsmanDetailLayout.setVisibility(View.VISIBLE);
			matchStatusLayout.setVisibility(View.GONE);
			batsmanDetailLayout.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
			batsmanDetailLayout.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
			
			setBatsmanDetails();
		}
		else{
		// alternate between the batsman details and the match status on each call
		if(batsmanDetailToggle==0){ 
			batsmanDetailLayout.setVisibility(View.VISIBLE);
			matchStatusLayout.setVisibility(View.GONE);
			
			Animation expands=AnimFunctions.expands(batsmanDetailLayout,1500);
			batsmanDetailLayout.startAnimation(expands);
			
			batsmanDetailToggle=1; 
		}
		else{
			batsmanDetailLayout.setVisibility(View.GONE);
			matchStatusLayout.setVisibility(View.VISIBLE); 
			
			Animation expandStatus=AnimFunctions.expands(matchStatusLayout,1500);
			matchStatusLayout.startAnimation(expandStatus);
			
			batsmanDetailToggle=0;
		}
	}
	}

	/**
	 * Fills the striker and non-striker rows from Constants.summaryDetails[position][i], read as
	 * name, runs, balls. The striker's name gets "*", and runs become "runs(balls)" when balls is
	 * non-empty, e.g. {"Name","45","30"} gives "Name*" and "45(30)". When balls is empty the runs
	 * cell keeps its old text. A null, "null" or empty name blanks both cells of that row.
	 */
	private void setBatsmanDetails(){
		for(int i=0;i<txtSummary.length;i++){
			for(int j=0;j<txtSummary[i].length;j++){
				if(Constants.summaryDetails[position][i][0]==null || Constants.summaryDetails[position][i][0].compareTo("null")==0 || Constants.summaryDetails[position][i][0].compareTo("")==0){
					txtSummary[i][j].setText(" ");
				}
				else{
					if(j==0){
						txtSummary[i][j].setText(Constants.summaryDetails[position][i][j]);
						if(i==0 && j ==0){
							txtSummary[i][j].setText(Constants.summaryDetails[position][i][j]+"*");
						}
						if(i==1){
							txtSummary[i][j].setText(Constants.summaryDetails[position][i][j]+" ");
						}
					}
					else if(j==1 && i!=2){
						if(Constants.summaryDetails[position][i][j+1].compareTo("")!=0){
							txtSummary[i][j].setText(Constants.summaryDetails[position][i][j]+"("+Constants.summaryDetails[position][i][j+1]+")");
						}
					}
					else if(j==1 && i==2){
						txtSummary[i][j].setText(Constants.summaryDetails[position][i][j]);
					}
				}
			}
		}
	}
	/**************************************************************/

	// Swaps the moving fielder with a randomly chosen one so the number of visible fielders stays the same
	private void visibleNewFielder(int val){
		// For an ordinary ball whose target fielder is hidden, a fielder from positions 2 to 9 of
		// randomPlayerId is drawn; these are never keeper or bowler, which every field set lists
		// first. If that fielder is visible, he is hidden and the target shown, keeping the count;
		// if he is already hidden, nothing changes.
		if(val==0 && playerImages[playerMovement].getVisibility() != View.VISIBLE){
			Random rand = new Random();
		   
		    randomId = rand.nextInt(randomPlayerId.length-1);
		    randomId=rand.nextInt(8)+2;
		   
		    if(playerImages[randomPlayerId[randomId]].getVisibility()==View.VISIBLE){
		    	playerImages[randomPlayerId[randomId]].setVisibility(View.GONE);
		    	playerImages[playerMovement].setVisibility(View.VISIBLE);
		    }
		}
		
		// For a four with the target fielder visible, a view index from 2 to 19 is drawn. If that
		// view is hidden it takes the target's place; otherwise nothing changes.
		if(val==1 && playerImages[playerMovement].getVisibility() == View.VISIBLE){
			Random rand = new Random();
		    
			randomId = rand.nextInt(playerId.length-1);
		    randomId=rand.nextInt(18)+2;
		    
		    if(playerImages[randomId].getVisibility()!=View.VISIBLE){
		    	playerImages[playerMovement].setVisibility(View.GONE);
		    	playerImages[randomId].setVisibility(View.VISIBLE);
		    }
		}
	}

	// Moves the fielder towards the ball; on a wicket the fielder ends in a catching pose
	private void fieldingPosition() {

		// w and h are offsets from the ball point to where the fielder ends, 20 design pixels each
		// by default. Fielders 24 and 6 grow to 1.3 when the target's y exceeds 540. Fielders 12,
		// 13, 19 and 30 to 35 shrink to 0.7 when it is under 560. Both scales run over the ball's
		// duration.
		int w=(int) pxtodptoPX(20);
		int h=(int) pxtodptoPX(20);
		animationFielder = new AnimationSet(true);
		
		if((playerMovement==24 || playerMovement==6)&&newThisOverY>540){
			{
				ScaleAnimation zoomIn = new ScaleAnimation(
						1.0f, 1.3f, 1.0f, 1.3f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);

				zoomIn.setDuration(ballDuration*2000);
				animationFielder.addAnimation(zoomIn);
			}
		}
		if((playerMovement==13 || playerMovement==12 || playerMovement==19 || (playerMovement>=30 && playerMovement<=35))&&newThisOverY<560){
			{
				ScaleAnimation zoomIn = new ScaleAnimation(
						1.0f, 0.7f, 1.0f, 0.7f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);

				zoomIn.setDuration(ballDuration*2000);
				animationFielder.addAnimation(zoomIn);
			}
		}
		// For an exact W the offsets depend on the fielder's image type, and the run is faster at
		// 1500 ms per duration unit. For example, fielder 8 (scalePosition 7) ends at the ball x
		// minus 17 and y plus 50 design pixels.
		if(getThisBallRun.compareTo("W")==0){
			
			if(scalePosition[playerMovement] == 2){w=(int) pxtodptoPX(20);h=(int) pxtodptoPX(50);}
			else if(scalePosition[playerMovement] == 1){w=(int) pxtodptoPX(26);h=(int) pxtodptoPX(50);}
			else if(scalePosition[playerMovement] == 7){w=(int) pxtodptoPX(17);h=(int) pxtodptoPX(50);}
			else if(scalePosition[playerMovement] == 6){w=(int) pxtodptoPX(30);h=(int) pxtodptoPX(50);}

			fielder = new TranslateAnimation(0,
					(int) pxtodptoPX(ballMoveXVal) - w-(int) pxtodptoPX(newPlayerXPosition[playerMovement]), 0,
                    (int) pxtodptoPX(ballMoveYVal)+h-(int) pxtodptoPX(newPlayerYPosition[playerMovement]));
			fielder.setDuration(ballDuration*1500);
			fielder.setFillAfter(true);
			animationFielder.addAnimation(fielder);
			animationFielder.setFillAfter(true);
		}
		else{
		// Other balls: the fielder runs from his place to 20 left of and 20 below the ball point
		// over ballDuration * 2000 ms, and stays there because of fillAfter.
		fielder = new TranslateAnimation(0,
				(int) pxtodptoPX(ballMoveXVal) - w-(int) pxtodptoPX(newPlayerXPosition[playerMovement]), 0,
	                         (int) pxtodptoPX(ballMoveYVal)+h-(int) pxtodptoPX(newPlayerYPosition[playerMovement]));
				fielder.setDuration(ballDuration*2000);
			fielder.setFillAfter(true);
			animationFielder.addAnimation(fielder);
			animationFielder.setFillAfter(true);
		}
		
		playerImages[playerMovement].startAnimation(animationFielder);
		// When the run ends on a wicket, the fielder switches to a catching image chosen by
		// scalePosition; other values, such as 0 or 4, keep the running image.
		fielder.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				if(getThisBallRun.compareTo("W")==0){
					if(scalePosition[playerMovement] == 2){
						playerImages[playerMovement].setImageResource(R.drawable.img_fielder_leg_side_catch_five);
					}
					else if(scalePosition[playerMovement] == 1){
						playerImages[playerMovement].setImageResource(R.drawable.img_fielder_off_side_catch_five);
					}
					else if(scalePosition[playerMovement] == 3){
						playerImages[playerMovement].setImageResource(R.drawable.img_fielder_back_end_catch_zero);
					}
					else if(scalePosition[playerMovement] == 7){
						playerImages[playerMovement].setImageResource(R.drawable.img_fielder_leg_side_catch_zero);
					}
					else if(scalePosition[playerMovement] == 6){
						playerImages[playerMovement].setImageResource(R.drawable.img_fielder_off_side_catch_zero);
					}
					else if(scalePosition[playerMovement] == 8){
						playerImages[playerMovement].setImageResource(R.drawable.img_fielder_back_end_catch_five);
					} 
				}
			}
		});
	}

    // Umpire Animation
    private void umpireAnimation(int val){
        // val 0 shows an extras signal. An exact code "wd", "nb", "lb" or "b" maps straight to its
        // image. Otherwise the text after the last occurrence of the first character is compared,
        // so "2lb" gives "lb" and "1wd" gives "wd". Other entries change nothing.
        if(val==0){

            if(getThisBallRun.compareTo("wd")==0||getThisBallRun.compareTo("nb")==0||getThisBallRun.compareTo("lb")==0||getThisBallRun.compareTo("b")==0){
                if(getThisBallRun.compareTo("wd")==0){
                    imgUmpire.setImageResource(R.drawable.img_umpire_wide);
                }
                if(getThisBallRun.compareTo("nb")==0){
                    imgUmpire.setImageResource(R.drawable.img_umpire_no_ball);
                }

                if(getThisBallRun.compareTo("lb")==0){
                    imgUmpire.setImageResource(R.drawable.img_umpire_lb);
                }

                if(getThisBallRun.compareTo("b")==0){
                    imgUmpire.setImageResource(R.drawable.img_umpire_byes);
                }
            }
            else{
                if(getThisBallRun.contains("wd")||getThisBallRun.contains("nb")||getThisBallRun.contains("lb")||getThisBallRun.contains("b")){
                    String getSubStringValue = getThisBallRun.substring(0,1);
                    String getLastSubString = getThisBallRun.substring(getThisBallRun.lastIndexOf(getSubStringValue)+1);
                    if(getLastSubString.compareTo("wd")==0){
                        imgUmpire.setImageResource(R.drawable.img_umpire_wide);
                    }
                    if(getLastSubString.compareTo("nb")==0){
                        imgUmpire.setImageResource(R.drawable.img_umpire_no_ball);
                    }

                    if(getLastSubString.compareTo("lb")==0){
                        imgUmpire.setImageResource(R.drawable.img_umpire_lb);
                    }

                    if(getLastSubString.compareTo("b")==0){
                        imgUmpire.setImageResource(R.drawable.img_umpire_byes);
                    }
                }
            }
        }
        else if(val==1){
            // val 1: a four starts the boundary frame animation, which needs umpire_boundary to be
            // an AnimationDrawable or the cast throws. A six shows its image, and any W, checked
            // last, wins over both.
            if(subStringRun==4){
                imgUmpire.setImageResource(R.drawable.umpire_boundary);
                AnimationDrawable frameAnimation = (AnimationDrawable) imgUmpire.getDrawable();
                frameAnimation.start();
            }
            if(subStringRun==6){
                imgUmpire.setImageResource(R.drawable.img_umpire_six);
            }
            if(getThisBallRun.contains("W")){
                imgUmpire.setImageResource(R.drawable.img_umpire_out);
            }
        }
    }

    // Ground ReversAnimation
    private void groundReturn(){
        // Sixes, fours and exact "W" play their sound here, before the ground pans back to its
        // start over ballDuration * 2000 ms. For those balls the pan's end also calls
        // animationEnds; other balls end through ballReturn.
        if(String.valueOf(subStringRun).compareTo("6") == 0 || String.valueOf(subStringRun).compareTo("4") == 0 || getThisBallRun.compareTo("W") == 0 ){
            if(LiveStream.currentPage == position && Constants.labelValue == 1){
                NSZMediaPlayer.playMusic(Constants.thisBallAudioRes[LiveStream.currentPage], Constants.applicationContext);
            }
        }
        Animation groundMove = AnimFunctions.reverseLeftToRight(imgGround, ballDuration*2000,groundMoveX,groundMoveY);
        imgGround.startAnimation(groundMove);
        Animation playersMove = AnimFunctions.reverseLeftToRight(playerLayout, ballDuration*2000,groundMoveX,groundMoveY);
        playerLayout.startAnimation(playersMove);
        groundMove.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(String.valueOf(subStringRun).compareTo("6") == 0 || String.valueOf(subStringRun).compareTo("4") == 0 || thisBallRun.compareTo("W") == 0){
                    animationEnds();
                }
            }
        });
    }

    // Zoom Animation
    private void zoomAnimation(int val){
        // Adds scaling to animationSetBall1 before the arc joins it: up to 1.6 over the first 2000
        // ms, then from 2000 ms a further 0.8.
        if(val==0){
            ScaleAnimation zoomIn = new ScaleAnimation(1.0f, 1.6f, 1.0f, 1.6f, Animation.RELATIVE_TO_SELF, 0.0f ,  Animation.RELATIVE_TO_SELF, 0.0f);
            zoomIn.setDuration (2000);
            animationSetBall1.addAnimation(zoomIn);

            ScaleAnimation zoomOut = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.0f ,  Animation.RELATIVE_TO_SELF, 0.0f);
            zoomOut.setDuration (2000);
            zoomOut.setStartOffset(2000);
            animationSetBall1.addAnimation(zoomOut);
        }

        if(val==3){
            ScaleAnimation zoomIn = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f ,  Animation.RELATIVE_TO_SELF, 0.0f);
            zoomIn.setDuration (2000);
            animationSetBall1.addAnimation(zoomIn);

            ScaleAnimation zoomOut = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, Animation.RELATIVE_TO_SELF, 0.0f ,  Animation.RELATIVE_TO_SELF, 0.0f);
            zoomOut.setDuration (2000);
            zoomOut.setStartOffset(2000);
            animationSetBall1.addAnimation(zoomOut);
        }
    }

    // UpdateScores
    public void updateData() {
        // Public refresh entry point. When the current over number differs from the whole-over
        // part of Constants.oldOvers, the saved row count is reset to 0 so that ballByBallAdd
        // clears the list, except during first setup; e.g. oldOvers "12.4" with over "13" resets
        // it. An oldOvers value without a dot makes substring throw, and the catch then skips
        // setViewValues for this refresh.
        try{
            int getOldOverValue = 0;
            if(Constants.oldOvers[position] != null){
                getOldOverValue = Integer.parseInt(Constants.oldOvers[position].substring(0, Constants.oldOvers[position].indexOf(".")));
            }

            if(Constants.ballArrayOver[position] != null){
                int overValue = Integer.parseInt(Constants.ballArrayOver[position]);
                if(overValue!=getOldOverValue) {
                    if(!isInit){
                        Constants.thisOverOldCount[position] = 0;
                    }
                }
            }
            // After the first refresh the page no longer counts as first setup.
            isInit=false;
            imgThisBall.clearAnimation();
            imgThisBall.setVisibility(View.GONE);
            setViewValues();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // isUpdating is cleared after every refresh, also one that failed, so that a page that
        // cannot be drawn yet (a match not begun) does not stop the refreshes of all pages.
        Constants.isUpdating = false;
    }

    // Ball By Ball
    private void ballByBallAdd(){
        // Appends one commentary row per ball of Constants.thisOver[position] not yet shown. A
        // saved count of 0 means a new over and, outside first setup, clears the list. New rows
        // start at the current child count. In first setup with an empty list the newest ball is
        // held back, e.g. 4 balls add rows 0 to 2 and the replay's animationEnds adds the fourth.
        if(isAnim)
            Constants.thisOverOldCount[position] = 0;
        if(Constants.thisOverOldCount[position] == 0) {
            if(!isInit) {
                int childCount = commentaryLayout.getChildCount();
                for(int i = 0 ; i < childCount ; i++){
                    commentaryLayout.removeViewAt(0);
                }
            }
        }
        int totalBalls = 0;
        try {
            if (Constants.thisOver[position] != null) {
                totalBalls=Constants.thisOver[position].length;
            }
            if(isInit){
                if(commentaryLayout.getChildCount()==0){
                    totalBalls--;
                    Constants.thisOverOldCount[position] = totalBalls;
                }
            }
            int cnt = commentaryLayout.getChildCount();
            for(int i=cnt;i<totalBalls;i++) {
                View inflateNavDrawItem = layoutInflater.inflate(R.layout.commentary_layout, null, false);
                TextView txtOverBall = (TextView)inflateNavDrawItem.findViewById(R.id.txt_over_ball);
                TextView txtRuns = (TextView)inflateNavDrawItem.findViewById(R.id.txt_run);
                TextView txtCommentary = (TextView)inflateNavDrawItem.findViewById(R.id.txt_commentary);
                ImageView  imgBall = (ImageView)inflateNavDrawItem.findViewById(R.id.img_run_bg);
                imgBall.setImageResource(R.drawable.img_ball_by_ball_white);
                txtRuns.setTextColor(Color.parseColor("#000000"));
                // Wickets show the dismissal text from wicketType at the numeric wicket type,
                // falling back to "WICKET" when that is not a valid index. Wides and no-balls set
                // the ball number minus one, since they do not count; other balls set it as given.
                try  {
                    // An empty over adds no commentary row, but the score is still refreshed
                    if(Constants.ballArrayOver[position].compareTo("")!=0) {
                        String ballRunsCommentary=null;
                        if(Constants.ballArrayIsWicket[position][i].compareTo("1")==0) {
                            Constants.ballArrayBallNo[position] = Constants.ballArrayBall[position][i];
                            try {
                                ballRunsCommentary = "WICKET, " + wicketType[Integer.parseInt(Constants.ballArrayWicketType[position][i])];
                            } catch (Exception e) {
                                e.printStackTrace();
                                ballRunsCommentary = "WICKET";
                            }
                            imgBall.setImageResource(R.drawable.img_ball_by_ball_w);

                        } else {
                            if (Constants.ballArrayIsExtra[position][i].compareTo("1") == 0) {
                                try {
                                    ballRunsCommentary = "Wide ";
                                    Constants.ballArrayBallNo[position] = Integer.toString(Integer.parseInt(Constants.ballArrayBall[position][i])-1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else  if(Constants.ballArrayIsExtra[position][i].compareTo("2")==0) {
                                try {
                                    ballRunsCommentary = "No Ball ";
                                    Constants.ballArrayBallNo[position] = Integer.toString(Integer.parseInt(Constants.ballArrayBall[position][i])-1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if(Constants.ballArrayIsExtra[position][i].compareTo("3")==0) {
                                ballRunsCommentary = "Leg Bye ";
                                Constants.ballArrayBallNo[position] = Constants.ballArrayBall[position][i];

                            } else  if(Constants.ballArrayIsExtra[position][i].compareTo("4")==0) {
                                ballRunsCommentary = "Byes ";
                                Constants.ballArrayBallNo[position] = Constants.ballArrayBall[position][i];
                            } else  if(Constants.ballArrayRuns[position][i].compareTo("6") ==0) {
                                // Sixes and fours rewrite the shared this-over entry to bold
                                // markup for the run badge, which Html.fromHtml renders, and use
                                // the green ball with white text.
                                ballRunsCommentary = "<b> SIX </b>";
                                Constants.thisOver[position][i]="<b> 6 </b>";
                                imgBall.setImageResource(R.drawable.img_ball_by_ball_green);
                                txtRuns.setTextColor(Color.parseColor("#FFFFFF"));
                                Constants.ballArrayBallNo[position] = Constants.ballArrayBall[position][i];
                            } else if(Constants.ballArrayRuns[position][i].compareTo("4") ==0) {
                                ballRunsCommentary = "<b> FOUR </b>";
                                Constants.thisOver[position][i]="<b> 4 </b>";
                                imgBall.setImageResource(R.drawable.img_ball_by_ball_green);
                                txtRuns.setTextColor(Color.parseColor("#FFFFFF"));
                                Constants.ballArrayBallNo[position] = Constants.ballArrayBall[position][i];
                            }  else if(Constants.ballArrayRuns[position][i].compareTo("0") ==0) {
                                ballRunsCommentary = "No Run";
                                Constants.ballArrayBallNo[position] = Constants.ballArrayBall[position][i];
                            } else if(Constants.ballArrayRuns[position][i].compareTo("1") ==0) {
                                ballRunsCommentary = Constants.ballArrayRuns[position][i] + " Run";
                                Constants.ballArrayBallNo[position] = Constants.ballArrayBall[position][i];
                            } else {
                                ballRunsCommentary = Constants.ballArrayRuns[position][i] + " Runs";
                                Constants.ballArrayBallNo[position] = Constants.ballArrayBall[position][i];
                            }
                        }
                        // A non-zero extra run count is prefixed. For wides and no-balls this
                        // happens only when it is above 1, as runs plus extras minus one; runs 0
                        // and extras 3 give "2 Wide ". For byes and leg byes it is prefixed as
                        // given, e.g. "2 Leg Bye ".
                        if(Constants.ballArrayExtraRun[position][i].compareTo("0") != 0) {
                            if(Integer.parseInt(Constants.ballArrayIsExtra[position][i])>0) {
                                if(Constants.ballArrayIsExtra[position][i].compareTo("1")==0||Constants.ballArrayIsExtra[position][i].compareTo("2")==0){
                                    try{
                                        if(Integer.parseInt(Constants.ballArrayExtraRun[position][i])>1){
                                            ballRunsCommentary = Integer.toString(Integer.parseInt(Constants.ballArrayRuns[position][i]) + Integer.parseInt(Constants.ballArrayExtraRun[position][i])-1) + " " + ballRunsCommentary;
                                        }
                                    }
                                    catch (Exception e){
                                        ballRunsCommentary = Constants.ballArrayExtraRun[position][i] + " " + ballRunsCommentary;
                                        e.printStackTrace();
                                    }
                                }
                                else{
                                    ballRunsCommentary = Constants.ballArrayExtraRun[position][i] + " " + ballRunsCommentary;
                                }
                            }
                        }

                        String BowlerName = Constants.ballArrayBowlerName[position][i];
                        String batsmanName = Constants.ballArrayBatsmanName[position][i];
                        // The row shows over.ball and, except for wickets, the run badge.
                        txtOverBall.setText(Constants.ballArrayOver[position] + "." + Constants.ballArrayBall[position][i]);
                        if(Constants.ballArrayIsWicket[position][i].compareTo("1")!=0)
                        {
                            txtRuns.setText(Html.fromHtml(Constants.thisOver[position][i]));
                        }
                        else{
                            txtRuns.setText("");
                        }
                        txtCommentary.setText(Html.fromHtml(BowlerName + " to " + batsmanName + ", " + ballRunsCommentary));

                        commentaryLayout.addView(inflateNavDrawItem);
                    }

                    // The header is refreshed per ball, so it ends on the newest ball's number.
                    runs.setText("" + Constants.runs[position]);
                    wickets.setText("" + Constants.wickets[position]);
                    overs.setText(Constants.ballArrayOver[position] + "." + Constants.ballArrayBallNo[position]);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The saved count lets the next call skip balls already listed.
            if(Constants.thisOver[position] != null){
                Constants.thisOverOldCount[position] = Constants.thisOver[position].length;
            }

        } catch (Exception e) {
            e.printStackTrace();

            runs.setText("" + Constants.runs[position]);
            wickets.setText("" + Constants.wickets[position]);
            overs.setText(Constants.ballArrayOver[position] + "." + Constants.ballArrayBallNo[position]);
        }
        if(isAnim) {
            isAnim = false;
        }
    }

	/**
	 * Shows the fielders' imageViews for the match type and over
	 */
	private void matchType(int i) {
		// i 1 uses the left-handed sets, anything else the right-handed ones. Tests use one set;
		// ODIs use the normal set after over 10 and the powerplay set up to it; T20s switch after
		// over 6. Each name becomes a fielder index in randomPlayerId, and that view is shown;
		// views shown before stay shown. A non-numeric over throws after randomPlayerId is
		// allocated, leaving it all zeros. Other match type codes leave randomPlayerId unchanged.
		try {
			if (i == 1) {
				if (Constants.matchType[position] != null
						&& Constants.matchType[position].compareTo("T") == 0) {

					randomPlayerId = new int[testPlayerPositionLeft.length];
					for (int j = 0; j < testPlayerPositionLeft.length; j++) {
						randomPlayerId[j] = PlayerPosition.playerPosition
								.get(testPlayerPositionLeft[j]);
						playerImages[(int) PlayerPosition.playerPosition
								.get(testPlayerPositionLeft[j])]
								.setVisibility(View.VISIBLE);
					}
				} else if (Constants.matchType[position] != null
						&& Constants.matchType[position].compareTo("O") == 0) {

					randomPlayerId = new int[odiPlayerIdLeft.length];
					if (Integer.parseInt(Constants.ballArrayOver[position]) > 10) {
						for (int j = 0; j < odiPlayerIdLeft.length; j++) {
							randomPlayerId[j] = PlayerPosition.playerPosition
									.get(odiPlayerIdLeft[j]);
							playerImages[(int) PlayerPosition.playerPosition
									.get(odiPlayerIdLeft[j])]
									.setVisibility(View.VISIBLE);
						}
					} else {
						for (int j = 0; j < odiPowerPlayPlayerIdLeft.length; j++) {
							randomPlayerId[j] = PlayerPosition.playerPosition
									.get(odiPowerPlayPlayerIdLeft[j]);
							playerImages[(int) PlayerPosition.playerPosition
									.get(odiPowerPlayPlayerIdLeft[j])]
									.setVisibility(View.VISIBLE);
						}
					}
				} else if (Constants.matchType[position] != null
						&& Constants.matchType[position].compareTo("W") == 0) {

					randomPlayerId = new int[t20PlayerIdLeft.length];
					if (Integer.parseInt(Constants.ballArrayOver[position]) > 6) {
						for (int j = 0; j < t20PlayerIdLeft.length; j++) {
							randomPlayerId[j] = PlayerPosition.playerPosition
									.get(t20PlayerIdLeft[j]);
							playerImages[(int) PlayerPosition.playerPosition
									.get(t20PlayerIdLeft[j])]
									.setVisibility(View.VISIBLE);
						}
					} else {
						for (int j = 0; j < t20PowerPlayerIdLeft.length; j++) {
							randomPlayerId[j] = PlayerPosition.playerPosition
									.get(t20PowerPlayerIdLeft[j]);
							playerImages[(int) PlayerPosition.playerPosition
									.get(t20PowerPlayerIdLeft[j])]
									.setVisibility(View.VISIBLE);
						}
					}
				}
			} else {
				if (Constants.matchType[position] != null
						&& Constants.matchType[position].compareTo("T") == 0) {

					randomPlayerId = new int[testPlayerPositionRight.length];
					for (int j = 0; j < testPlayerPositionRight.length; j++) {
						randomPlayerId[j] = PlayerPosition.playerPosition
								.get(testPlayerPositionRight[j]);
						playerImages[(int) PlayerPosition.playerPosition
								.get(testPlayerPositionRight[j])]
								.setVisibility(View.VISIBLE);
					}
				} else if (Constants.matchType[position] != null
						&& Constants.matchType[position].compareTo("O") == 0) {

					randomPlayerId = new int[odiPlayerIdRight.length];
					if (Integer.parseInt(Constants.ballArrayOver[position]) > 10) {
						for (int j = 0; j < odiPlayerIdRight.length; j++) {
							randomPlayerId[j] = PlayerPosition.playerPosition
									.get(odiPlayerIdRight[j]);
							playerImages[(int) PlayerPosition.playerPosition
									.get(odiPlayerIdRight[j])]
									.setVisibility(View.VISIBLE);
						}
					} else {
						for (int j = 0; j < odiPowerPlayPlayerIdRight.length; j++) {
							randomPlayerId[j] = PlayerPosition.playerPosition
									.get(odiPowerPlayPlayerIdRight[j]);
							playerImages[(int) PlayerPosition.playerPosition
									.get(odiPowerPlayPlayerIdRight[j])]
									.setVisibility(View.VISIBLE);
						}
					}
				} else if (Constants.matchType[position] != null
						&& Constants.matchType[position].compareTo("W") == 0) {

					randomPlayerId = new int[t20PlayerIdRight.length];
					if (Integer.parseInt(Constants.ballArrayOver[position]) > 6) {
						for (int j = 0; j < t20PlayerIdRight.length; j++) {
							randomPlayerId[j] = PlayerPosition.playerPosition
									.get(t20PlayerIdRight[j]);
							playerImages[(int) PlayerPosition.playerPosition
									.get(t20PlayerIdRight[j])]
									.setVisibility(View.VISIBLE);
						}
					} else {
						for (int j = 0; j < t20PowerPlayerIdRight.length; j++) {
							randomPlayerId[j] = PlayerPosition.playerPosition
									.get(t20PowerPlayerIdRight[j]);
							playerImages[(int) PlayerPosition.playerPosition
									.get(t20PowerPlayerIdRight[j])]
									.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		} catch (Exception E) {
			E.printStackTrace();
		}
	}

	/**
	 * Select a random feature screen
	 */
	private void selectRandomScreen() {
		// isRandom marks an automatic pick: panel methods then show their own panel, pick again on
		// empty data and start the 15-second hide timer. nextInt(6) yields 0 to 5, and
		// selectScreen draws again for 0.
		isRandom = true;
		displayGone();
		featuresLayout.setVisibility(View.VISIBLE);
		Random rand = new Random();
		int randomId = rand.nextInt(6);

		selectScreen(randomId);
	}

	/**
	 * Display the screen for randomId; 0 picks again.
	 */
	private void selectScreen(int randomId) {
		// Numbering here is 1 match summary, 2 next batsmen, 3 partnership, 4 line graph, 5 bar
		// graph, which differs from displayPosition's.
		if (randomId == 0) {
			selectRandomScreen();
		} else if (randomId == 1) {
			matchSummary();
		} else if (randomId == 2) {
			nextBatsmanList();
		} else if (randomId == 3) {
			playerPartnership();
		} else if (randomId == 4) {
			isLine = true;
			graph();
		} else if (randomId == 5) {
			isLine = false;
			graph();
		}
	}

	/**
	 * Handler to set the feature screens to gone after 15 seconds
	 */
	private void displayHandler() {
		// Each call makes a new Handler on the calling thread and overwrites the static pair, so
		// displayGone can only remove the latest runner.
		displayFeatures = new Handler();
		runner = new Runnable() {
			@Override
			public void run() {
				displayGone();
			}
		};
		displayFeatures.postDelayed(runner, 15 * 1000);
	}

	/**
	 * Single reset for the feature area: hides every panel, the backdrop and the frame, clears the
	 * menu icon states, and cancels the loader and the pending hide timer. Many methods call it on
	 * failure.
	 */
	public void displayGone() {
		featuresLayout.setVisibility(View.GONE);
		matchSummaryLayout.setVisibility(View.GONE);
		playerStatsLayout.setVisibility(View.GONE);
		partnershipLayout.setVisibility(View.GONE);
		nextBatsmanLayout.setVisibility(View.GONE);
		graphLayout.setVisibility(View.GONE);
		frameLayout.setVisibility(View.GONE);
		imgMatchSummary.setSelected(false);
		imgPartnership.setSelected(false);
		imgLineGraph.setSelected(false);
		imgBarGraph.setSelected(false);
		if (displayCall != null)
			displayCall.cancel(true);
		if (displayFeatures != null)
			displayFeatures.removeCallbacks(runner);

	}

	/********************* Set Player Partnership Screen ********************/
	private void playerPartnership() {
		// Fills the partnership panel. The team shown is the last entry of
		// Constants.teamName[position]. The partnership is the last entry of
		// Constants.matchPartnership[position], split on "-" into exactly ten parts: name, logo,
		// score and balls for each batsman, then total runs and total balls. A hyphen inside a
		// value changes the count, and the data is then treated as absent.
		TextView txtTournamentName, txtPlayer1, txtPlayer2, txtTotalRuns, txtTotalBalls, txtPlayer1Score, txtPlayer2Score, txtPartnershipTotal;
		ImageView imgCountry, imgPlayer1, imgPlayer2;
		txtTournamentName = (TextView) parentView
				.findViewById(R.id.txt_tournament_name);
		imgCountry = (ImageView) parentView.findViewById(R.id.img_country);
		txtPlayer1 = (TextView) parentView.findViewById(R.id.txt_player1);
		txtPlayer2 = (TextView) parentView.findViewById(R.id.txt_player2);
		imgPlayer1 = (ImageView) parentView.findViewById(R.id.img_player1);
		imgPlayer2 = (ImageView) parentView.findViewById(R.id.img_player2);
		txtTotalRuns = (TextView) parentView
				.findViewById(R.id.txt_partnership_score);
		txtTotalBalls = (TextView) parentView
				.findViewById(R.id.txt_partnership_balls);
		txtPlayer1Score = (TextView) parentView
				.findViewById(R.id.txt_player1_score);
		txtPlayer2Score = (TextView) parentView
				.findViewById(R.id.txt_player2_score);
		txtPartnershipTotal = (TextView) parentView
				.findViewById(R.id.txt_partnership_total_score);
		try {
			/****** Entering Team Details *******/
			txtTournamentName
					.setText(Constants.teamName[position][Constants.teamName[position].length - 1]);
			int res = Constants
					.getResID("img_"
							+ Constants.teamName[position][Constants.teamName[position].length - 1]
									.toLowerCase());
			if (res != 0 && res != -1)
				imgCountry.setImageResource(res);
			else {
				imgCountry.setImageResource(R.drawable.img_default_flag);
				if (Constants.teamImageUrl[position] != null
						&& Constants.teamImageUrl[position].compareTo("") != 0) {
					new LoadTeamImage(
							imgCountry,
							Constants.teamName[position][Constants.teamName[position].length - 1],
							Constants.teamImageUrl[position]);
				}
			}
			/****** Leaving Team Details *******/

			/****** Entering Player Details *********/
			String[] playerDetails = Constants.matchPartnership[position][Constants.matchPartnership[position].length - 1]
					.toString().split("-");
			// Example: "P1-p1.png-20-15-P2-p2.png-5-6-25-21" gives "P1 20(15)", "P2 5(6)", total
			// 25 and "from 21 Balls". Missing names and logos become empty; missing scores and
			// balls become "0".
			if (playerDetails.length == 10) {
				isValue = true;
				String strPlayer1, strPlayer1Logo, strPlayer1Score, strPlayer1Balls, strPlayer2, strPlayer2Logo, strPlayer2Score, strPlayer2Balls, strTotalPartnership, strTotalBalls;
				if (playerDetails[0].compareTo("null") != 0
						&& playerDetails[0].compareTo("") != 0) {
					strPlayer1 = playerDetails[0];
				} else
					strPlayer1 = "";
				if (playerDetails[1].compareTo("null") != 0
						&& playerDetails[1].compareTo("") != 0) {
					strPlayer1Logo = playerDetails[1];
				} else
					strPlayer1Logo = "";
				if (playerDetails[2].compareTo("null") != 0
						&& playerDetails[2].compareTo("") != 0) {
					strPlayer1Score = playerDetails[2];
				} else
					strPlayer1Score = "0";
				if (playerDetails[3].compareTo("null") != 0
						&& playerDetails[3].compareTo("") != 0) {
					strPlayer1Balls = playerDetails[3];
				} else
					strPlayer1Balls = "0";
				if (playerDetails[4].compareTo("null") != 0
						&& playerDetails[4].compareTo("") != 0) {
					strPlayer2 = playerDetails[4];
				} else
					strPlayer2 = "";
				if (playerDetails[5].compareTo("null") != 0
						&& playerDetails[5].compareTo("") != 0) {
					strPlayer2Logo = playerDetails[5];
				} else
					strPlayer2Logo = "";
				if (playerDetails[6].compareTo("null") != 0
						&& playerDetails[6].compareTo("") != 0) {
					strPlayer2Score = playerDetails[6];
				} else
					strPlayer2Score = "0";
				if (playerDetails[7].compareTo("null") != 0
						&& playerDetails[7].compareTo("") != 0) {
					strPlayer2Balls = playerDetails[7];
				} else
					strPlayer2Balls = "0";
				if (playerDetails[8].compareTo("null") != 0
						&& playerDetails[8].compareTo("") != 0) {
					strTotalPartnership = playerDetails[8];
				} else
					strTotalPartnership = "";
				if (playerDetails[9].compareTo("null") != 0
						&& playerDetails[9].compareTo("") != 0) {
					strTotalBalls = playerDetails[9];
				} else
					strTotalBalls = "";

				txtPlayer1.setText(strPlayer1);
				txtPlayer2.setText(strPlayer2);
				txtTotalRuns.setText(strTotalPartnership);
				txtTotalBalls.setText("from " + strTotalBalls + " Balls");
				txtPartnershipTotal.setText(strTotalPartnership);

				// A batsman with 0 runs and 0 balls shows just the name, one with 0 balls shows
				// name and score, and any other shows name, score and balls.
				if (strPlayer1.compareTo("") != 0) {
					if (strPlayer1Score.compareTo("0") == 0
							&& strPlayer1Balls.compareTo("0") == 0)
						txtPlayer1Score.setText(strPlayer1);
					else if (strPlayer1Balls.compareTo("0") == 0)
						txtPlayer1Score.setText(strPlayer1 + " "
								+ strPlayer1Score);
					else
						txtPlayer1Score.setText(strPlayer1 + " "
								+ strPlayer1Score + "(" + strPlayer1Balls + ")");
				}

				if (strPlayer2.compareTo("") != 0) {
					if (strPlayer2Score.compareTo("0") == 0
							&& strPlayer2Balls.compareTo("0") == 0)
						txtPlayer2Score.setText(strPlayer2);
					else if (strPlayer2Balls.compareTo("0") == 0)
						txtPlayer2Score.setText(strPlayer2 + " "
								+ strPlayer2Score);
					else
						txtPlayer2Score.setText(strPlayer2 + " "
								+ strPlayer2Score + "(" + strPlayer2Balls + ")");
				}

				// Logos are relative and are joined to strPlayerUrl. A cached bitmap is used when
				// there is one; otherwise the default image is shown while LoadPlayerImage loads
				// the logo.
				if (strPlayer1Logo != null) {

					strPlayer1Logo = Constants.strPlayerUrl[position]
							+ strPlayer1Logo;
					Bitmap bitmap = Constants.getPlayerFromCache(strPlayer1Logo);
					if (bitmap != null) {
						imgPlayer1.setImageBitmap(bitmap);
					} else {
						imgPlayer1.setImageResource(R.drawable.img_player_default);
						if (strPlayer1Logo.compareTo("null") != 0
								&& strPlayer1Logo.compareTo("") != 0) {
							new LoadPlayerImage(imgPlayer1, strPlayer1Logo);
						}
					}
				}
				if (strPlayer2Logo != null) {

					strPlayer2Logo = Constants.strPlayerUrl[position]
							+ strPlayer2Logo;
					Bitmap bitmap = Constants.getPlayerFromCache(strPlayer2Logo);
					if (bitmap != null) {
						imgPlayer2.setImageBitmap(bitmap);
					} else {
						imgPlayer2.setImageResource(R.drawable.img_player_default);
						if (strPlayer2Logo.compareTo("null") != 0
								&& strPlayer2Logo.compareTo("") != 0) {
							new LoadPlayerImage(imgPlayer2, strPlayer2Logo);
						}
					}
				}
				// Only an automatic pick shows the panel here; a tapped one is shown by
				// DisplayCall based on isValue.
				if (isRandom)
					partnershipLayout.setVisibility(View.VISIBLE);
			} else {
				// Wrong shape: an automatic pick tries another panel, and a tapped one reports no
				// value so that DisplayCall closes the area.
				if (isRandom) {
					displayGone();
					selectRandomScreen();
				} else
					isValue = false;
			}
			/****** Leaving Player Details *********/

			if (isRandom) {
				// Automatic picks start the hide timer and clear isRandom. When a nested pick has
				// already done so, this check finds it false.
				displayHandler();
				isRandom = false;
			}
		} catch (Exception E) {
			E.printStackTrace();
			isValue = false;
			displayGone();
		}
	}

	/********************* Player Performance Screen ********************/
	// fills the scrollable wagon player list and shows the last player's wagon
	private void selectPlayerWagon() {
		// Player list comes from the wagon_info array of Constants.matchWagon[position], and the
		// last player's wagon is drawn first. Each tile is one third of the container's declared
		// width and holds the logo over the upper-case name.
		ImageView imgPrevWagon, imgNextWagon;

		imgPrevWagon = (ImageView) parentView.findViewById(R.id.img_prev_wagon);
		imgNextWagon = (ImageView) parentView.findViewById(R.id.img_next_wagon);

		wagonPlayerScroll = (HorizontalScrollView) parentView
				.findViewById(R.id.wagon_player_scroll);
		LinearLayout wagonPlayerAddLayout = (LinearLayout) parentView
				.findViewById(R.id.wagon_players_layout);
		viewWidth = wagonPlayerAddLayout.getLayoutParams().width / 3;
		params = new ViewGroup.LayoutParams(viewWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		try {
			wagonPlayerArray = Constants.matchWagon[position]
					.getJSONArray("wagon_info");
			if (wagonPlayerArray.length() != 0) {
				isValue = true;
				JSONObject playerValue = wagonPlayerArray.getJSONObject(wagonPlayerArray.length() - 1);
				playerWagon(playerValue);
				wagonPlayerAddLayout.removeAllViews();
				for (int i = 0; i < wagonPlayerArray.length(); i++) {

					JSONObject playerValues = wagonPlayerArray
							.getJSONObject(i);

					// create linearlayout to add imageview
					LinearLayout playerLayout = new LinearLayout(context);
					playerLayout.setOrientation(LinearLayout.VERTICAL);
					// create imageView to add

					ImageView imgPlayer = new ImageView(context);
					// The tile's content description holds its index, which the click handler
					// parses back to pick the player's JSON.
					playerLayout.setContentDescription("" + i);

					if (playerValues.getString("player_logo") != null) {

						Bitmap bitmap = Constants.getPlayerFromCache(playerValues.getString("player_logo"));
						if (bitmap != null) {
							imgPlayer.setImageBitmap(bitmap);
						} else {
							imgPlayer.setImageResource(R.drawable.img_player_default);
							if (playerValues.getString("player_logo").compareTo("null") != 0
									&& playerValues.getString("player_logo").compareTo("") != 0) {
								new LoadPlayerImage(imgPlayer, playerValues.getString("player_logo"));
							}
						}
					}
					imgPlayer.setLayoutParams(params);
					playerLayout.addView(imgPlayer);

					TextView txtPlayer = new TextView(context);
					if (playerValues.getString("player_name")
							.compareTo("null") == 0) {
						txtPlayer.setText("");
					} else {
						txtPlayer.setText(playerValues.getString(
								"player_name").toUpperCase());
					}
					txtPlayer.setTextColor(Color.parseColor("#000000"));
					txtPlayer.setGravity(Gravity.CENTER);
					txtPlayer.setTextSize(12);
					txtPlayer.setLayoutParams(params);
					playerLayout.addView(txtPlayer);

					playerLayout.setGravity(Gravity.CENTER);

					wagonPlayerAddLayout.addView(playerLayout);

					playerLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View V) {
							try {

								JSONObject playerValues = wagonPlayerArray
										.getJSONObject(Integer.parseInt(V
												.getContentDescription()
												.toString()));
								playerWagon(playerValues);

							} catch (Exception E) {
								E.printStackTrace();
							}
						}
					});
				}
			} else {
				isValue = false;
			}
			// The arrows scroll by one tile width after a 100 ms delay.
			imgPrevWagon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							wagonPlayerScroll.smoothScrollTo(wagonPlayerScroll
									.getScrollX() + viewWidth, wagonPlayerScroll
									.getScrollY());
						}
					}, 100L);

				}
			});
			imgNextWagon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							wagonPlayerScroll.smoothScrollTo(wagonPlayerScroll
									.getScrollX() - viewWidth, wagonPlayerScroll
									.getScrollY());
						}
					}, 100L);

				}
			});
		} catch (Exception E) {
			E.printStackTrace();
			isValue = false;
			displayGone();
		}
	}

	/**
	 * Shows one player's wagon: name with runs, off-side and leg-side texts, "runs in balls" and
	 * logo. The counts of 1s, 2s, 3s, 4s and 6s are the lengths of the x_position arrays in the
	 * position array. When exactly five entries exist, a panel with every line is added, and each
	 * count label redraws only its own entry. positionArray is stored in the field MyCustomPanel
	 * draws from.
	 */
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
					if(playerValues.getString("player_logo").compareTo("null")!=0 && playerValues.getString("player_logo").compareTo("")!=0)
					 new LoadPlayerImage(imgPlayerWagon,playerValues.getString("player_logo"));
				}
			}
			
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

			// MyCustomPanel(value, count) draws entries value to count - 1, so (0, 5) draws all of
			// them and (3, 4) only the fours.
			if (positionArray.length() == 5) {

				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);

				LiveStreamLayout.MyCustomPanel view = new LiveStreamLayout.MyCustomPanel(
						context, 0, 5);
				wagonGroundLayout.addView(view, params);

				onesLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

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

	/**
	 * Fills the next-batsman strip from info.player_list of Constants.matchNexTBatList[position].
	 * Each tile is a 120 by 120 design-pixel logo over an upper-case white name, and the tile is
	 * sized viewWidth by 200. An empty list makes an automatic pick choose again and closes the
	 * area for a tapped one.
	 */
	private void nextBatsmanList(){
	
		try{

			JSONObject infoObject = Constants.matchNexTBatList[position].getJSONObject("info");
			
			JSONArray playerArray = infoObject.getJSONArray("player_list");
			
			TextView txtCountry = (TextView) parentView.findViewById(R.id.txt_next_batsman_country);
			ImageView imgPrevSelect = (ImageView) parentView.findViewById(R.id.img_prev_select);
			ImageView imgNextSelect = (ImageView) parentView.findViewById(R.id.img_next_select);
			
			txtCountry.setText(Constants.teamName[position][Constants.teamName[position].length - 1].toUpperCase());
			
			nextBatsmanScroll = (HorizontalScrollView) parentView.findViewById(R.id.next_batsman_scroll_view);
			LinearLayout playerAddLayout = (LinearLayout) parentView.findViewById(R.id.next_player_add_layout);
			
			viewWidth = playerAddLayout.getLayoutParams().width/3;
			params = new ViewGroup.LayoutParams(viewWidth, (int) pxtodptoPX(200));
			
			if(playerArray.length() !=0){
				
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

				// isValue is set only after every tile was built.
				isValue = true;
				
				if(isRandom)
					nextBatsmanLayout.setVisibility(View.VISIBLE);
				
			}else{
				
				if(isRandom){
					displayGone();
					selectRandomScreen();
				}else{
					displayGone();
				}
				
			}
			
			if(isRandom){
				displayHandler();
				isRandom = false;
			}
			
			imgNextSelect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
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
								nextBatsmanScroll.smoothScrollTo(nextBatsmanScroll.getScrollX() - viewWidth,nextBatsmanScroll.getScrollY());
					     }
					}, 100L);
					
				}
			});
		
		}catch(Exception e1){
			e1.printStackTrace();
			displayGone();
		}
	}

		/**
		 * Builds the runs chart from Constants.matchBarGraph[position].info; entry 0 is team 1 and
		 * entry 1 team 2, each a list of objects with over, runs and wickets. isLine chooses a
		 * cumulative line or per-over bars. Wickets become scatter markers at the run value,
		 * stacked upwards for 1 to 6 wickets. Entries whose over or runs is literal "null" are
		 * skipped.
		 */
		private void graph() {
			try {
				
				JSONArray jsonArrayGraph = Constants.matchBarGraph[position].getJSONArray("info");
				if (jsonArrayGraph.length() == 0) {
					if(isRandom){
						displayGone();
						selectRandomScreen();
					}
					else
					{
						isValue=false;
					}
				} else {
					isValue = true;
					XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
					XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
					multiRenderer.setBackgroundColor(Color.TRANSPARENT);
					multiRenderer.setXLabels(0);
					multiRenderer.setChartTitle(Constants.team1Name[position]+" vs "+Constants.team2Name[position]);
					multiRenderer.setXTitle("Overs");
					multiRenderer.setYTitle("Runs");
					multiRenderer.setChartTitleTextSize(28);
					multiRenderer.setAxisTitleTextSize(24);
					multiRenderer.setLabelsTextSize(24);
					multiRenderer.setZoomButtonsVisible(false);
					multiRenderer.setPanEnabled(false, false);
					multiRenderer.setClickEnabled(false);
					multiRenderer.setZoomEnabled(true, true);
					multiRenderer.setShowGridY(false);
					multiRenderer.setShowGridX(false);
					multiRenderer.setFitLegend(true);
					multiRenderer.setShowGrid(false);
					multiRenderer.setZoomEnabled(true);
					multiRenderer.setExternalZoomEnabled(true);
					multiRenderer.setAntialiasing(true);
					multiRenderer.setInScroll(true);
					multiRenderer.setLegendHeight(30);
					multiRenderer.setXLabelsAlign(Paint.Align.CENTER);
					multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
					multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
					multiRenderer.setYLabels(16);
					multiRenderer.setXLabels(10);
					multiRenderer.setXAxisMin(0);
					multiRenderer.setYAxisMin(0);
					// ODI gets 50 overs and anything else 20; team 1's data length narrows this
					// below.
					if(Constants.strMatchType[position].compareTo("ODI")==0)
					{
						multiRenderer.setXAxisMax(50);
					}
					else
					{
						multiRenderer.setXAxisMax(20);
					}
					
					if (!isLine) {
						multiRenderer.setBarSpacing(1.0f);
					}

					multiRenderer.setApplyBackgroundColor(true);
					multiRenderer.setBackgroundColor(Color.TRANSPARENT);
					multiRenderer.setMarginsColor(getResources().getColor(
							android.R.color.transparent));
					multiRenderer.setScale(2f);
					multiRenderer.setPointSize(5f);

					multiRenderer.setMargins(new int[] { 80, 50, 50, 15 }); // Top,
					// Left,// Bottom,// Right
					multiRenderer.setMarginsColor(Color.argb(0, 0xFF, 0x00,
							0x00)); // Transparent margins

				int maxLineRuns=10;
				int maxBarRuns=10;
					for (int i = 0; i < jsonArrayGraph.length(); i++) {
						if (i == 0)// team 1
						{
							XYSeries Team1OverSeries = new XYSeries(
									Constants.team1Name[position]);

							XYSeries Team1WicketSeries = new XYSeries(
									" Wickets");
							Team1OverSeries.add(0, 0);
							JSONArray jsonArrayTeam1Data = jsonArrayGraph
									.getJSONArray(i);
							
							
							// The x range follows team 1's overs: an ODI with under 40 entries
							// gets length + 5, so 30 gives 35; other types with under 15 entries
							// get length + 2.
							if(Constants.strMatchType[position].compareTo("ODI")==0)
							{
								if(jsonArrayTeam1Data.length()<40)
								{
									multiRenderer.setXAxisMax(jsonArrayTeam1Data.length()+5);
								}
								else
								{
									multiRenderer.setXAxisMax(50);
								}
							}
							else
							{
								if(jsonArrayTeam1Data.length()<15)
								{
									multiRenderer.setXAxisMax(jsonArrayTeam1Data.length()+2);
								}
								else
								{
									multiRenderer.setXAxisMax(20);
								}
							}
							

							// Running total of runs for the line chart.
							int overValues = 0;
						
						      for (int j=0;j<jsonArrayTeam1Data.length();j++) 
							{

								JSONObject jsonObjectTeam1 = jsonArrayTeam1Data
										.getJSONObject(j);
							
								if (!isLine) 
								{
							
									if((jsonObjectTeam1.getString("over").compareTo("null")==0 || jsonObjectTeam1.getString("runs").compareTo("null")==0))
										continue;
									
							// team 1 bars are shifted further left than team 2 so both fit in one over
							Team1OverSeries
									.add(Integer.parseInt(jsonObjectTeam1.getString("over"))-.75,
											Integer.parseInt(jsonObjectTeam1
													.getString("runs")));
							
							// Bar headroom: a new highest over sets maxBarRuns to that value plus
							// 5, and the axis adds 5 more, so a top over of 12 gives a y maximum
							// of 22.
							if(Integer.parseInt(jsonObjectTeam1
									.getString("runs"))>maxBarRuns)
							{
								maxBarRuns=Integer.parseInt(jsonObjectTeam1
										.getString("runs"))+5;
							}
							
							if (jsonObjectTeam1.getString("wickets")
									.compareTo("null") != 0
									&& jsonObjectTeam1.getString("wickets")
											.compareTo("") != 0) 
							{
					
								// Bars: wickets in an over stack markers 0.2 runs apart above the
								// bar top; 7 or more wickets add none.
								int wicketCount = Integer
										.parseInt(jsonObjectTeam1
												.getString("wickets"));
								// one marker per wicket, stacked slightly apart
								if (wicketCount != 0) {
									if (wicketCount ==1) {
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs")));

									} else if (wicketCount ==2) {
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs")));
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.2);
									} else if (wicketCount ==3) {
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs")));
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.2);
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.4);
									} else if (wicketCount ==4) {
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs")));
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.2);
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.4);
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.6);
									} else if (wicketCount ==5) {
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs")));
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.2);
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.4);
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.6);
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.8);
									} else if (wicketCount ==6) {
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs")));
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.2);
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.4);
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.6);
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+.8);
										Team1WicketSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over"))-.75,
														Integer.parseInt(jsonObjectTeam1
														.getString("runs"))+1.0);
									}
								}

							}
					
								}
								else
								{
									if((jsonObjectTeam1.getString("over").compareTo("null")==0 || jsonObjectTeam1.getString("runs").compareTo("null")==0))
										continue;
										// Line: over points carry the running total. A total above
										// maxLineRuns sets it to total + 25 and the axis adds 25
										// more, so a single 12-run over gives a y maximum of 62.
										overValues += Integer
												.parseInt(jsonObjectTeam1
														.getString("runs"));
										
										Team1OverSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over")),
														overValues);
										
										if(overValues>maxLineRuns)
										{
											maxLineRuns=overValues+25;
										}


									if (jsonObjectTeam1.getString("wickets")
											.compareTo("null") != 0
											&& jsonObjectTeam1.getString(
											"wickets").compareTo("") != 0) {
										// Line wicket markers stack 4 runs apart above the running
										// total.
										int wicketCount = Integer
												.parseInt(jsonObjectTeam1
														.getString("wickets"));
										int runCount = overValues;
										if (wicketCount != 0) {
											if (wicketCount == 1) {
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount);
											} else if (wicketCount == 2) {
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 4);
											} else if (wicketCount == 3) {
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 4);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 8);
											} else if (wicketCount == 4) {
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 4);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 8);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 12);
											} else if (wicketCount == 5) {
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 4);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 8);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 12);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 16);
											} else if (wicketCount == 6) {
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 4);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 8);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 12);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 16);
												Team1WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam1
																		.getString("over")),
																runCount + 20);
											}
										}
									}
									

								}
							}

							// Series are added in pairs, runs then wickets, and the renderers in
							// the same order, since the chart matches renderers to series by
							// position.
							dataset.addSeries(Team1OverSeries); // for Overs
							dataset.addSeries(Team1WicketSeries); // for Wickets

							XYSeriesRenderer Team1OverRenderer = new XYSeriesRenderer();
							Team1OverRenderer.setColor(Color.BLACK);
							Team1OverRenderer.setFillPoints(true);
							Team1OverRenderer.setLineWidth(4f);
							Team1OverRenderer.setDisplayChartValues(false);
							Team1OverRenderer.setDisplayChartValuesDistance(20);
							Team1OverRenderer.setStroke(BasicStroke.SOLID);

							XYSeriesRenderer Team1WicketRenderer = new XYSeriesRenderer();
							Team1WicketRenderer.setColor(Color.WHITE);
							Team1WicketRenderer.setFillPoints(true);
							Team1WicketRenderer.setLineWidth(0f);
							Team1WicketRenderer.setDisplayChartValues(false);
							Team1WicketRenderer.setPointStyle(PointStyle.CIRCLE);
							Team1WicketRenderer.setStroke(BasicStroke.SOLID);

							multiRenderer.addSeriesRenderer(Team1OverRenderer);
							multiRenderer
									.addSeriesRenderer(Team1WicketRenderer);

						} 
						else if (i == 1) {
							XYSeries Team2OverSeries = new XYSeries(
									Constants.team2Name[position]);
							XYSeries Team2WicketSeries = new XYSeries(
									" Wickets");
							Team2OverSeries.add(0, 0);
							JSONArray jsonArrayTeam2Data = jsonArrayGraph
									.getJSONArray(i);
							int overValues = 0;
			
							for (int j = 0; j < jsonArrayTeam2Data.length(); j++) {

								JSONObject jsonObjectTeam2 = jsonArrayTeam2Data
										.getJSONObject(j);
								if (!isLine) 
								{
									
									if((jsonObjectTeam2.getString("over").compareTo("null")==0 || jsonObjectTeam2.getString("runs").compareTo("null")==0))
										continue;
									
									// Team 2's offset of -0.25 places its bars right of team 1's
									// within each over's slot.
									Team2OverSeries
											.add(Integer.parseInt(jsonObjectTeam2.getString("over"))-.25,
													Integer.parseInt(jsonObjectTeam2
															.getString("runs")));
									
									if(Integer.parseInt(jsonObjectTeam2
											.getString("runs"))>maxBarRuns)
									{
										maxBarRuns=Integer.parseInt(jsonObjectTeam2
												.getString("runs"))+5;
									}


									if (jsonObjectTeam2.getString("wickets")
											.compareTo("null") != 0
											&& jsonObjectTeam2.getString(
													"wickets").compareTo("") != 0) 
									{
										
										int wicketCount = Integer
												.parseInt(jsonObjectTeam2
														.getString("wickets"));
										if (wicketCount != 0) {
											if (wicketCount ==1) {
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs")));

											} else if (wicketCount ==2) {
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs")));
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.2);
											} else if (wicketCount ==3) {
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs")));
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.2);
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.4);
											} else if (wicketCount ==4) {
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs")));
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.2);
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.4);
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.6);
											} else if (wicketCount ==5) {
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs")));
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.2);
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.4);
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.6);
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.8);
											} else if (wicketCount ==6) {
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs")));
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.2);
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.4);
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.6);
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+.8);
												Team2WicketSeries
														.add(Integer.parseInt(jsonObjectTeam2
																.getString("over"))-.25,
																Integer.parseInt(jsonObjectTeam2
																.getString("runs"))+1.0);
											}
										}

									}
									
								} 
								else 
								{
									
									if((jsonObjectTeam2.getString("over").compareTo("null")==0 || jsonObjectTeam2.getString("runs").compareTo("null")==0))
										continue;
									
									overValues += Integer
											.parseInt(jsonObjectTeam2
													.getString("runs"));

									Team2OverSeries
											.add(Integer.parseInt(jsonObjectTeam2
													.getString("over")),
													overValues);
									if(overValues>maxLineRuns)
									{
										maxLineRuns=overValues+25;
									}


									if (jsonObjectTeam2.getString("wickets")
											.compareTo("null") != 0
											&& jsonObjectTeam2.getString(
													"wickets").compareTo("") != 0) {
										int wicketCount = Integer
												.parseInt(jsonObjectTeam2
														.getString("wickets"));
										int runCount = overValues;
										if (wicketCount != 0) {
											if (wicketCount == 1) {
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount);
											} else if (wicketCount == 2) {
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 4);
											} else if (wicketCount == 3) {
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 4);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 8);
											} else if (wicketCount == 4) {
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 4);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 8);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 12);
											} else if (wicketCount == 5) {
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 4);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 8);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 12);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 16);
											} else if (wicketCount == 6) {
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 4);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 8);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 12);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 16);
												Team2WicketSeries
														.add(Integer
																.parseInt(jsonObjectTeam2
																		.getString("over")),
																runCount + 20);
											}
										}
									}

								}
							}
							dataset.addSeries(Team2OverSeries); // for Overs
							dataset.addSeries(Team2WicketSeries); // for Wickets

							XYSeriesRenderer Team2OverRenderer = new XYSeriesRenderer();
							Team2OverRenderer.setColor(Color.parseColor("#FB0387"));
							Team2OverRenderer.setFillPoints(true);
							Team2OverRenderer.setLineWidth(4f);
							Team2OverRenderer.setDisplayChartValues(false);
							Team2OverRenderer.setDisplayChartValuesDistance(20);
							Team2OverRenderer.setStroke(BasicStroke.SOLID);

							XYSeriesRenderer Team2WicketRenderer = new XYSeriesRenderer();
							Team2WicketRenderer.setColor(Color.parseColor("#FFF710"));
							Team2WicketRenderer.setFillPoints(true);
							Team2WicketRenderer.setLineWidth(0f);
							Team2WicketRenderer.setDisplayChartValues(false);
							Team2WicketRenderer.setPointStyle(PointStyle.CIRCLE);
							Team2WicketRenderer.setStroke(BasicStroke.SOLID);

							multiRenderer.addSeriesRenderer(Team2OverRenderer);
							multiRenderer
									.addSeriesRenderer(Team2WicketRenderer);

						}
					}
					
					if (!isLine) {
						multiRenderer.setYAxisMax(maxBarRuns + 5);
					}
					else
					{
						multiRenderer.setYAxisMax(maxLineRuns +25);
					}
					graphLayout.removeAllViews();
					// One chart type per series: two types for one team and four for two,
					// alternating the runs series type with Scatter for the wickets.
					String[] types = null;
					if(!isLine){
						if(jsonArrayGraph.length()==1)
						{
							 types = new String[] { "Bar", "Scatter" };

						}
						else
						{
							 types = new String[] { "Bar", "Scatter","Bar", "Scatter" };
						}
					}
					else
					{
						if(jsonArrayGraph.length()==1)
						{
							 types = new String[] { "Line", "Scatter" };

						}
						else
						{
							 types = new String[] { "Line", "Scatter","Line", "Scatter" };
						}
					}
					
					// The new combined chart replaces the old one in graphLayout; clicks are
					// enabled only after it is built.
					mChart = ChartFactory.getCombinedXYChartView(context,
							dataset, multiRenderer, types);
					
					mChart.repaint();							
					graphLayout.addView(mChart);
					multiRenderer.setClickEnabled(true);
					if(isRandom){
						graphLayout.setVisibility(View.VISIBLE);
					}
				}
				
				if(isRandom)
				{
					displayHandler();
					isRandom=false;
				}

			} catch (Exception E) {
				E.printStackTrace();
				isValue = false;
				displayGone();
			}

		}

	/**
	 * Opens the batsman stats panel at once, without DisplayCall. Name and image come from
	 * Constants.playerAttribs[position].details, and every key of its info object becomes one row
	 * of key and value. Non-empty info sets isStats and starts the 15-second hide timer. Empty
	 * info or any failure closes the area and clears isStats, so componentShow may open a random
	 * panel instead.
	 */
	private void playerStats() {

		displayGone();

		TextView txtCareer = (TextView)parentView.findViewById(R.id.txt_career);
		TextView txtBatsman = (TextView)parentView.findViewById(R.id.txt_batsman_name);
		ImageView imgBatsman = (ImageView)parentView.findViewById(R.id.img_batsman);
		ImageView imgCountry= (ImageView)parentView.findViewById(R.id.img_next_batsman_country);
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

			if(playerAttrib.length()!=0){
				featuresLayout.setVisibility(View.VISIBLE);
				playerStatsLayout.setVisibility(View.VISIBLE);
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

	/**
	 * Fills the match summary: "TEAM1 vs TEAM2", match name and venue, then one match_summary row
	 * per summary entry. Each row shows the name, "overs Overs" and "runs/wickets d", where d
	 * appears unless team_dec is "0", empty or "null"; 245, 7 and 1 give "245/7 d". Up to three
	 * batsmen and bowlers fill the row, and more than three make an index throw, which closes the
	 * area.
	 */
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

					String teamRuns = teamValues.getString("team_runs").compareTo("null")==0? "": 
						teamValues.getString("team_runs");

					String teamWic = teamValues.getString("team_wic").compareTo("null")==0? "": 
						teamValues.getString("team_wic");

					String teamDec = teamValues.getString("team_dec").compareTo("0")==0 || teamValues.getString("team_dec").compareTo("")==0 || 
							teamValues.getString("team_dec").compareTo("null")==0 ? ""
							:"d";

					txtTeamScore.setText(teamRuns + "/" + teamWic + " " + teamDec);

					inflateTeamLayout.setLayoutParams(layoutParams);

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

						// Bowler figures as runs-wickets, e.g. "32-2".
						bowlOver[j].setText( playerRuns + "-" + playerWics);
					}

					// Rows beyond the JSON arrays are hidden, so fewer than three entries leave no
					// empty rows.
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

				// Automatic picks show the panel and its frame here.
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
				isRandom = false;
			}



		}catch(Exception E){
			E.printStackTrace();
			isValue = false;
			displayGone();
		}



	}

	/**
	 * Shows each menu item only when its data exists: a non-empty summary, a partnership string of
	 * exactly ten parts, or a non-empty graph list for both graph items. With none of them, the
	 * menu icon and its label are hidden. A lookup that throws counts as no data.
	 */
	private void subMenuComponents(){
		int summaryArrayCheck = 0, partnershipDetailsCheck = 0, graphArrayCheck = 0;
		try{
			try{
				summaryArrayCheck = Constants.matchSummary[position].getJSONArray("summary").length()==0 ? 0 : 
					Constants.matchSummary[position].getJSONArray("summary").length();

			}catch(Exception e){
				summaryArrayCheck = 0;
				e.printStackTrace();
			}
			try{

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

			if(summaryArrayCheck==0 && partnershipDetailsCheck!=10 && graphArrayCheck==0)
				imgSubMenu.setVisibility(View.GONE);	
			else
				imgSubMenu.setVisibility(View.VISIBLE);
			parentView.findViewById(R.id.txt_sub_menu).setVisibility(imgSubMenu.getVisibility());

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// Converts design pixels to device pixels, shrinking the result on screens wider than 360dp
	float pxtodptoPX(float initpx){
		// Halves the design value and multiplies it by density; wider screens are also scaled by
		// 8/9. Example: 640 at density 2 is 320 * 2 = 640 px, and on an 800 px wide screen (720 <
		// 800) it becomes about 568.9.
		Float halfPx, density, px;
		halfPx = initpx/2;

		density = Constants.applicationContext.getResources().getDisplayMetrics().density;

		int widthPixels = Constants.applicationContext.getResources().getDisplayMetrics().widthPixels;

		px = halfPx*density;

		if(360*density < widthPixels){
			px = px*(8f/9f);
		}

		return px;
	}

	/**
	 * Draws a wagon wheel: lines from a fixed origin, pxtodptoPX(270), pxtodptoPX(220), to each
	 * shot point with its coordinates doubled, coloured by run type. It draws entries value to
	 * count - 1 of the outer positionArray, read at draw time.
	 */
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

			// Colour per entry index: 0 ones, 1 twos, 2 threes, 3 fours, 4 sixes, matching the
			// count labels in playerWagon.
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
						// Example: a shot at 100,80 draws a line to pxtodptoPX(200),
						// pxtodptoPX(160).
						c.drawLine(pxtodptoPX(270), pxtodptoPX(220), 
								pxtodptoPX(Integer.parseInt(xValueArray.getString(j))*2), pxtodptoPX(Integer.parseInt(yValueArray.getString(j))*2), 
								paint);
					}

				} catch (Exception E) {
					E.printStackTrace();
					isValue = false;
					displayGone();
				}



			}
		}

	}

	/**
	 * Runs after each ball's badge. When the over.ball label differs from Constants.oldOverBalls,
	 * the stats panel opens and the label is stored. If stats are off and the label differs from
	 * oldOverDisplay, the sixth ball of an over opens a random panel; over 12, ball 6 gives
	 * "12.6". Nothing happens while a stored label is null, since this class only overwrites
	 * non-null ones.
	 */
	private void componentShow(){
		try{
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

		if(!isStats){
			if(Constants.oldOverDisplay[position]!=null && Constants.oldOverDisplay[position].compareTo(Constants.ballArrayOver[position]+"."+Constants.ballArrayBallNo[position])!=0){		
				try{
					if(Constants.ballArrayBallNo[position].compareTo("6")==0)
						selectRandomScreen();
					Constants.oldOverDisplay[position] = Constants.ballArrayOver[position]+"."+Constants.ballArrayBallNo[position];
				}catch(Exception e){

				}
			}
		}
	}

	/**
	 * Does no background work; it only orders the panel fill after the loader spinner.
	 * onPreExecute shows the spinner. onPostExecute fills the panel chosen by displayPosition with
	 * isRandom false, shows it when isValue is set, and hides the spinner. A task cancelled by
	 * displayGone receives onCancelled instead of onPostExecute, so its panel never shows.
	 */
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

			// isValue tells whether the fill found data; without it the area is closed.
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

			imgLoader.clearAnimation();
			loader.setVisibility(RelativeLayout.GONE);

		}

		@Override
		protected void onPreExecute() {

			// The spinner is shown and rotated with a 1000 ms animation until onPostExecute clears
			// it.
			loader.setVisibility(RelativeLayout.VISIBLE);
			imgLoader.startAnimation(AnimFunctions.rotateAnimationToSelf(1000));

		}
	}

}
