package com.syledor.liveStream2DAnimated;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.NSZMediaPlayer;

public class LiveStreamLayout extends Fragment  {
    private int position;
    ImageView imgThisBall, imgUmpire, imgGround;
    int groundMoveX,groundMoveY,subStringRun,ballDuration;
    String thisBallRun,getThisBallRun;

    RelativeLayout playerLayout;
    TextView runs,wickets,overs;
    LinearLayout commentaryLayout;
    LayoutInflater layoutInflater;
    AnimationSet animationSetBall1 ;
    AnimFunctions AnimFunctions;
    // Commentary
    String wicketType[] =  {"","Bowled","Caught By Keeper","Caught Out","Run Out","Hit Out","Stumped","Retired hurt","Handling The Ball","Time Out","Obstructing Field","L.B.W"};

    Boolean isAnim = false;
    Boolean isInit = false;

    // Umpire Animation
    private void umpireAnimation(int val){
        if(val==0){

            // A plain extra with no runs is matched exactly; the umpire signal only changes for
            // these four codes.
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
                // For a ball that combines runs and an extra, everything after the last occurrence
                // of the first character is taken as the extra code. Example: "1wd" gives "wd",
                // and "2lb" gives "lb".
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
            if(subStringRun==4){
                imgUmpire.setImageResource(R.drawable.umpire_boundary);
                // Starting it this way needs umpire_boundary to be an animation-list drawable; any
                // other drawable type fails this cast.
                AnimationDrawable frameAnimation = (AnimationDrawable) imgUmpire.getDrawable();
                frameAnimation.start();
            }
            if(subStringRun==6){
                imgUmpire.setImageResource(R.drawable.img_umpire_six);
            }
            // Checked last, so a wicket signal replaces any boundary image set above.
            if(getThisBallRun.contains("W")){
                imgUmpire.setImageResource(R.drawable.img_umpire_out);
            }
        }
    }

    // Ground ReversAnimation
    private void groundReturn(){
        // Audio plays only for a six, a four or a wicket, and only when this fragment is the page
        // currently shown and labelValue is 1.
        if(String.valueOf(subStringRun).compareTo("6") == 0 || String.valueOf(subStringRun).compareTo("4") == 0 || getThisBallRun.compareTo("W") == 0 ){
            if(LiveStream.currentPage == position && Constants.labelValue == 1){
                NSZMediaPlayer.playMusic(Constants.thisBallAudioRes[LiveStream.currentPage], Constants.applicationContext);
            }
        }
        // Ground and players are reversed with the same duration and offsets, so they move
        // together; ballDuration is in units of two seconds.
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
                // This check reads thisBallRun, but the one before the sound reads getThisBallRun.
                // Only a six, four or wicket finishes the sequence through animationEnds.
                if(String.valueOf(subStringRun).compareTo("6") == 0 || String.valueOf(subStringRun).compareTo("4") == 0 || thisBallRun.compareTo("W") == 0){
                    animationEnds();
                }
            }
        });
    }

    // Zoom Animation
    private void zoomAnimation(int val){
        if(val==0){
            // Pivot 0,0 scales from the top-left corner. The zoom-out starts at 2000 ms, after the
            // zoom-in ends, and both are added to animationSetBall1, so the set runs about four
            // seconds in all.
            ScaleAnimation zoomIn = new ScaleAnimation(1.0f, 1.6f, 1.0f, 1.6f, Animation.RELATIVE_TO_SELF, 0.0f ,  Animation.RELATIVE_TO_SELF, 0.0f);
            zoomIn.setDuration (2000);
            animationSetBall1.addAnimation(zoomIn);

            ScaleAnimation zoomOut = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.0f ,  Animation.RELATIVE_TO_SELF, 0.0f);
            zoomOut.setDuration (2000);
            zoomOut.setStartOffset(2000);
            animationSetBall1.addAnimation(zoomOut);
        }

        if(val==3){
            // Scaling 1.0 to 1.0 only holds the view at its size for the first two seconds before
            // it shrinks to 0.7.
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
        try{
            int getOldOverValue = 0;
            // The old over count is the whole-number part before the dot, e.g. "12.3" gives 12. A
            // value without a dot throws and the catch below skips the refresh.
            if(Constants.oldOvers[position] != null){
                getOldOverValue = Integer.parseInt(Constants.oldOvers[position].substring(0, Constants.oldOvers[position].indexOf(".")));
            }

            if(Constants.ballArrayOver[position] != null){
                int overValue = Integer.parseInt(Constants.ballArrayOver[position]);
                // When the over changes outside of the first build, the old count is set to zero
                // so the ball list is rebuilt for the new over.
                if(overValue!=getOldOverValue) {
                    if(!isInit){
                        Constants.thisOverOldCount[position] = 0;
                    }
                }
            }
            // Clearing isInit before setViewValues means only the first build is treated as the
            // initial load.
            isInit=false;
            imgThisBall.clearAnimation();
            imgThisBall.setVisibility(View.GONE);
            setViewValues();
            // isUpdating is cleared only when the refresh succeeds; an exception leaves it as it
            // was.
            Constants.isUpdating = false;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    // Ball By Ball
    private void ballByBallAdd(){
        // An animated update always resets the old count, so the branch below clears and rebuilds
        // the commentary.
        if(isAnim)
            Constants.thisOverOldCount[position] = 0;
        if(Constants.thisOverOldCount[position] == 0) {
            if(!isInit) {
                int childCount = commentaryLayout.getChildCount();
                for(int i = 0 ; i < childCount ; i++){
                    // Removing index 0 once per original child empties the list; the count is read
                    // once beforehand because getChildCount shrinks with every removal.
                    commentaryLayout.removeViewAt(0);
                }
            }
        }
        int totalBalls = 0;
        try {
            if (Constants.thisOver[position] != null) {
                totalBalls=Constants.thisOver[position].length;
            }
            // On the first build with an empty list, the last ball is held back and
            // thisOverOldCount set to match, so that ball can be added later as the new one.
            if(isInit){
                if(commentaryLayout.getChildCount()==0){
                    totalBalls--;
                    Constants.thisOverOldCount[position] = totalBalls;
                }
            }
            int cnt = commentaryLayout.getChildCount();
            // Rows are appended from the current child count onward, so balls already shown are
            // kept and only new entries of thisOver get a row; a cleared list redraws the whole
            // over.
            for(int i=cnt;i<totalBalls;i++) {
                View inflateNavDrawItem = layoutInflater.inflate(R.layout.commentary_layout, null, false);
                TextView txtOverBall = (TextView)inflateNavDrawItem.findViewById(R.id.txt_over_ball);
                TextView txtRuns = (TextView)inflateNavDrawItem.findViewById(R.id.txt_run);
                TextView txtCommentary = (TextView)inflateNavDrawItem.findViewById(R.id.txt_commentary);
                ImageView  imgBall = (ImageView)inflateNavDrawItem.findViewById(R.id.img_run_bg);
                imgBall.setImageResource(R.drawable.img_ball_by_ball_white);
                txtRuns.setTextColor(Color.parseColor("#000000"));
                try  {
                    // An empty over adds no commentary row, but the score is still refreshed
                    if(Constants.ballArrayOver[position].compareTo("")!=0) {
                        String ballRunsCommentary=null;
                        if(Constants.ballArrayIsWicket[position][i].compareTo("1")==0) {
                            Constants.ballArrayBallNo[position] = Constants.ballArrayBall[position][i];
                            try {
                                // wicketType is indexed by the numeric type code; index 0 is an
                                // empty label. A code that is not a number or is out of range
                                // falls back to plain "WICKET".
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
                                    // Wides and no balls take the ball number minus one for the
                                    // score line. Example: ball "4" shows as over.3.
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
                                ballRunsCommentary = "<b> SIX </b>";
                                // thisOver is overwritten in place with bold markup, so this array
                                // already holds HTML when the row text is set below.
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
                        if(Constants.ballArrayExtraRun[position][i].compareTo("0") != 0) {
                            // Only rows whose extra flag is positive get the extra-run prefix; a
                            // non-numeric flag throws and the row is skipped by the outer catch.
                            if(Integer.parseInt(Constants.ballArrayIsExtra[position][i])>0) {
                                if(Constants.ballArrayIsExtra[position][i].compareTo("1")==0||Constants.ballArrayIsExtra[position][i].compareTo("2")==0){
                                    try{
                                        if(Integer.parseInt(Constants.ballArrayExtraRun[position][i])>1){
                                            // For a wide or no ball, the shown figure is runs plus
                                            // extra runs minus one. Example: runs "2", extra "3"
                                            // gives 2 + 3 - 1 = 4, shown as "4 Wide ".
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
                        txtOverBall.setText(Constants.ballArrayOver[position] + "." + Constants.ballArrayBall[position][i]);
                        // A wicket row leaves the runs badge empty; other rows render the thisOver
                        // entry as HTML.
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

                    // The score is refreshed once for every ball processed, so the last processed
                    // ball decides what is shown.
                    runs.setText("" + Constants.runs[position]);
                    wickets.setText("" + Constants.wickets[position]);
                    overs.setText(Constants.ballArrayOver[position] + "." + Constants.ballArrayBallNo[position]);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Records how many balls are now drawn; the next call starts adding rows from this
            // point.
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
}
