package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;

import java.lang.reflect.Array;

/**
 * Fragment that draws the animated 2D live view of one match: fielders on a ground image, a score
 * header, and a sub menu of feature panels (summary, partnership, line and bar graphs). The match
 * is chosen by position, which indexes the per-match arrays in Constants.
 */
public class LiveStreamLayout extends Fragment {
    View parentView;
    private int position;
    AnimFunctions AnimFunctions;
    AnimFunctions smallGroundAnimFunctions;
    int displayPosition;
    Boolean isInit=false;
    LayoutInflater layoutInflater;
    Context context;
    AnimFunctions menuAnimFunction;
    public static Handler displayFeatures;
    LinearLayout layoutMatchSummary,layoutPartnership,layoutBarGraph,layoutLineGraph,layoutWagon,
            commentaryLayout;
    LinearLayout subMenuLayout,ballbyBallScroll;
    RelativeLayout frameLayout,graphLayout,batsmanDetailLayout,playerStatsLayout,partnershipLayout,
            loader,thisOverTxtLayout,ballByBallContainer,featuresLayout,marqueeImage,flagLayout,
            innerPitchLayout,playerLayout,matchStatusLayout;
    LinearLayout matchSummaryLayout,nextBatsmanLayout;
    ImageView imgMatchSummary,imgPartnership,imgLineGraph,imgBarGraph, imgLoader, imgSubMenu,imgFullScorecard, imgAudio,
            imgThisBall, imgBowler,imgBatsmanStriker,imgSmallStriker,imgSmallNonStriker,imgBatsmanNonStriker,
            imgTeam1,imgTeam2,line,imgBallMove, imgGround, imgUmpire;
    ImageView[] playerImages;
    TextView runs,wickets,overs,txtTeamTotal, txtRunrate,txtCurrTeam,txtMatchStatus;
    TextView txtSummary[][];
    int txtSummaryId[][]={{R.id.txt_striker_name,R.id.txt_striker_runs},
            {R.id.txt_non_striker_name,R.id.txt_non_striker_runs}};

    DisplayCall displayCall;

    /**
     * One entry per fielder image, read in the same index order as playerId, newPlayerXPosition
     * and newPlayerYPosition. The value picks the fielder drawable in onCreateView. A value of 5
     * matches no branch there, so that image keeps whatever source the layout gave it.
     */
    int scalePosition[] ={5,5,6,6,6,0,8,7,7,7,2,0,3,3,6,6,6,1,0,3,7,7,2,0,8,6,0,0,6,7,9,7,4,4,4,6};
    public static Runnable runner;

    /**
     * Left margins of the fielder images, given in the same pixel units that pxtodptoPX converts.
     * Index i goes with scalePosition[i] and playerId[i], so all of these arrays must keep the
     * same length and order.
     */
    int newPlayerXPosition[] ={972,950,336,228,375,702,1212,1533,1755,1842,1644,
            1251,918,801,693,
            618,630,711,834,1089,
            1224,1335,1353,1173,
            819,564,879,1125,918,1094,1062,1104,
            910,910,910,870
    };
    /**
     * Top margins of the fielder images, indexed like newPlayerXPosition. onCreateView takes 90
     * off each value before converting it, so 660 places the image at pxtodptoPX(570).
     */
    int newPlayerYPosition[] =      {660,800,630,813,1011,1158,570,576,675,870,1059,
            1167,609,620,645,
            696,798,870,915,615,
            639,675,828,918,
            570,558,780,786,722,710,648,657,663,663,663,665
    };

   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // The view is only built when Constants.labelValue is 1. Otherwise parentView is never
       // assigned and the method returns null, so the fragment shows no view.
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
           // Creates a 2 by 2 TextView array that mirrors txtSummaryId. Row 0 holds the striker's
           // name and runs, row 1 the non striker's.
           int dim[] = {2, 2};
           txtSummary = (TextView[][]) Array.newInstance(TextView.class, dim);
           for (int i = 0; i < txtSummary.length; i++) {
               for (int j = 0; j < txtSummary[i].length; j++)
                   txtSummary[i][j] = (TextView) parentView.findViewById(txtSummaryId[i][j]);
           }
           imgSubMenu = (ImageView) parentView.findViewById(R.id.img_sub_menu);
           subMenuLayout = (LinearLayout) parentView.findViewById(R.id.sub_menu_layout);
           thisOverTxtLayout = (RelativeLayout) parentView.findViewById(R.id.this_over_txt_layout);
           // The loop runs over playerId.length but also reads scalePosition, newPlayerXPosition
           // and newPlayerYPosition at the same index. If playerId grows past their length of 36,
           // this throws an ArrayIndexOutOfBoundsException.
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

               // Every fielder starts hidden, whatever drawable it was given.
               playerImages[i].setVisibility(View.GONE);
           }
           // A failure while starting the scrolling line is caught and logged, so it cannot stop
           // the rest of the view from being built.
           try {
               marqueeImage = (RelativeLayout) parentView.findViewById(R.id.image_marquee_layou);
               line = (ImageView) parentView.findViewById(R.id.image_line);
               Animation streamLine = AnimFunctions.moveRightToLeftLine(line, 5000);
               // The line animation repeats without end, moving the line right to left over 5000
               // ms each cycle.
               streamLine.setRepeatCount(Animation.INFINITE);
               line.startAnimation(streamLine);
           } catch (Exception e) {
               e.printStackTrace();
           }

           imgFullScorecard = (ImageView) parentView.findViewById(R.id.img_full_scorecard);
           imgAudio = (ImageView) parentView.findViewById(R.id.img_audio);
           // The content description holds position as text, for example "3" for the fourth match.
           imgFullScorecard.setContentDescription("" + position);
           imgFullScorecard.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Bundle b = new Bundle();
                   // Turns the one-letter match type into the full label (T becomes TEST, O
                   // becomes ODI, W becomes T20). It writes the result back into
                   // Constants.matchType, so the change stays in the shared array. A value that is
                   // already expanded matches none of the letters and is left as it is.
                   if (Constants.matchType[position] != null)
                       if (Constants.matchType[position].compareTo("T") == 0)
                           Constants.matchType[position] = "TEST";
                       else if (Constants.matchType[position].compareTo("O") == 0)
                           Constants.matchType[position] = "ODI";
                       else if (Constants.matchType[position].compareTo("W") == 0)
                           Constants.matchType[position] = "T20";
                   // Falls back to the match status when no second label text is set. This also
                   // writes back into the shared Constants array.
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

           imgBatsmanStriker.getLayoutParams().width = (int) pxtodptoPX(40);
           imgBatsmanStriker.getLayoutParams().height = (int) pxtodptoPX(80);

           imgThisBall = (ImageView) parentView.findViewById(R.id.img_current_run);
           batsmanDetailLayout = (RelativeLayout) parentView.findViewById(R.id.batsman_detail_layout);
           matchStatusLayout = (RelativeLayout) parentView.findViewById(R.id.match_status_layout);
           txtMatchStatus = (TextView) parentView.findViewById(R.id.txt_match_status);

           // isInit is set before the remaining listeners exist. Anything that reads it cannot
           // take it to mean that setup has finished.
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
           // Tapping the backdrop hides every feature panel, clears the selected state of the menu
           // icons, cancels any running DisplayCall and removes the pending runner from
           // displayFeatures.
           featuresLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   matchSummaryLayout.setVisibility(View.GONE);
                   playerStatsLayout.setVisibility(View.GONE);
                   partnershipLayout.setVisibility(View.GONE);
                   nextBatsmanLayout.setVisibility(View.GONE);
                   graphLayout.setVisibility(View.GONE);

                   // The five panels were hidden on the lines just before, so this condition is
                   // always true when it is reached.
                   if (matchSummaryLayout.getVisibility() == View.GONE || playerStatsLayout.getVisibility() == View.GONE || partnershipLayout.getVisibility() == View.GONE || nextBatsmanLayout.getVisibility() == View.GONE || graphLayout.getVisibility() == View.GONE) {
                       featuresLayout.setVisibility(View.GONE);
                       frameLayout.setVisibility(View.GONE);
                   }
                   // The four menu icons are assigned after this listener is set. They are
                   // non-null by the time a tap can happen, because the whole setup runs in this
                   // one method.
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
           imgMatchSummary.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Like the other menu icons, this works as a toggle. If the panel is hidden, it
                   // clears any other panel, records which feature to show in displayPosition and
                   // starts a new DisplayCall. If the panel is showing, it only hides it.
                   if (matchSummaryLayout.getVisibility() == View.GONE) {
                       displayGone();
                       // displayPosition tells DisplayCall which feature to load: 1 is the
                       // summary, 2 the partnership, 4 the line graph and 5 the bar graph.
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
           imgLineGraph.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   // The line graph and the bar graph share graphLayout. While one of them is
                   // showing, tapping either icon hides the graph rather than switching to the
                   // other one.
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

           // Tapping a panel that is showing dismisses it. The panel listeners below follow the
           // same rule.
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
           imgSubMenu.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The menu state is read from the visibility of subMenuLayout. Collapsing the
                   // menu also hides any open feature panel.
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
           // ballByBallAdd and setViewValues share one try block, so an exception in ballByBallAdd
           // also skips setViewValues. Such exceptions are only logged.
           try {
               ballByBallAdd();
               setViewValues();
           } catch (Exception e) {
               e.printStackTrace();
           }

           // Kept in its own try block so that a failure in the steps above still lets the sub
           // menu be set up.
           try {
               subMenuComponents();
           } catch (Exception e) {
               e.printStackTrace();
           }

       }
       return parentView;
   }

    /**
     * Animates the sub menu: 0 collapses it, and any other value expands it. Each animation takes
     * 500 ms.
     */
    private void subMenuAnimation(final int subMenuAnimValue) {
        if (subMenuAnimValue == 0) {
            Animation  collapseMenu = menuAnimFunction.collapse(subMenuLayout, 500);
            subMenuLayout.startAnimation(collapseMenu);
            // The listener is attached after startAnimation. It still runs, because the animation
            // only advances on a later frame.
            collapseMenu.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The menu is set to GONE only once the collapse finishes, so it stays visible
                    // while it animates.
                    subMenuLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // The menu is made visible before the expand starts, because a view that is GONE does
            // not draw its animation.
            subMenuLayout.setVisibility(View.VISIBLE);
            Animation  collapseMenu = menuAnimFunction.expand(subMenuLayout, 500);
            subMenuLayout.startAnimation(collapseMenu);
        }
    }

}
