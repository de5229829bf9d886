package com.syledor.liveStream2DAnimated;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import java.util.Random;

public class LiveStreamLayout extends Fragment{

	/**************TO SET FIELDING ANIMATION & COUNTER ANIMATION FOR PIXEL VALUE******************/
	int ballDuration;
	AnimFunctions AnimFunctions;
	AnimationSet animationFielder;
	TranslateAnimation fielder;
	int newThisOverY;
	ImageView[] playerImages;
	int ballMoveXVal,ballMoveYVal,midNewValueX;
	int playerMovement;
	int batsmanRuns,randomId;
	int[] randomPlayerId;
	
	private int position;
	String batsmanPosition, getThisBallRun;
	int subStringRun;
	int y=0;
	

	/***************For Full Size Image*****************/
    ImageView imgBatsmanStriker,imgBatsmanNonStriker;
    Animation strikerRun,nonStrikerRun;

    /***************For Small Size Image*****************/
    ImageView imgSmallStriker,imgSmallNonStriker;
    Animation smallGroundStrikerRun,smallGroundNonStrikerRun;
    
    TextView[][] txtSummary;
    RelativeLayout batsmanDetailLayout,matchStatusLayout;

    AnimFunctions smallGroundAnimFunctions;
    
	/**
	 * Pose group for each fielder slot. It chooses the catch image and the size offsets in
	 * fieldingPosition.
	 */
	int[] scalePosition={
		      5,
		      5,
		      6,
		      6,
		      6,
		      0,
		      8,
		      7,
		      7,
		      7,
		      2,
		      0,
		      3,
		      3,
		      6,
		      6,
		      6,
		      1,
		      0,
		      3,
		      7,
		      7,
		      2,
		      0,
		      8,
		      6,
		      0,
		      0,
		      6,
		      7,
		      9,
		      7,
		      4,
		      4,
		      4,
		      6
		    };
	
	/**
	 * Design-pixel positions of the fielder slots, indexed by playerMovement. This table,
	 * newPlayerYPosition and scalePosition must all keep the same length (36).
	 */
	int[] newPlayerXPosition={
		      (int) 972,
		      (int) 950,
		      (int) 336,
		      (int) 228,
		      (int) 375,
		      (int) 702,
		      (int) 1212,
		      (int) 1533,
		      (int) 1755,
		      (int) 1842,
		      (int) 1644,
		      (int) 1251,
		      (int) 918,
		      (int) 801,
		      (int) 693,
		      (int) 618,
		      (int) 630,
		      (int) 711,
		      (int) 834,
		      (int) 1089,
		      (int) 1224,
		      (int) 1335,
		      (int) 1353,
		      (int) 1173,
		      (int) 819,
		      (int) 564,
		      (int) 879,
		      (int) 1125,
		      (int) 918,
		      (int) 1094,
		      (int) 1062,
		      (int) 1104,
		      (int) 910,
		      (int) 910,
		      (int) 910,
		      (int) 870
		      };

		  int[] newPlayerYPosition={
		      (int) 660,
		      (int) 800,
		      (int) 630,
		      (int) 813,
		      (int) 1011,
		      (int) 1158,
		      (int) 570,
		      (int) 576,
		      (int) 675,
		      (int) 870,
		      (int) 1059,
		      (int) 1167,
		      (int) 609,
		      (int) 620,
		      (int) 645,
		      (int) 696,
		      (int) 798,
		      (int) 870,
		      (int) 915,
		      (int) 615,
		      (int) 639,
		      (int) 675,
		      (int) 828,
		      (int) 918,
		      (int) 570,
		      (int) 558,
		      (int) 780,
		      (int) 786,
		      (int) 722,
		      (int) 710,
		      (int) 648,
		      (int) 657,
		      (int) 663,
		      (int) 663,
		      (int) 663,
		      (int) 665
		      };
		  
		  
	/**
	 * Sets the striker back to the 40x80 stance, then picks the shot image after a 200 ms delay
	 * plus 300 ms of no-move animation. The choice depends on handedness, which side of
	 * midNewValueX the ball goes, and whether the run is 0/1 or a wicket.
	 */
	private void batsmanAction(){

		imgBatsmanStriker.getLayoutParams().width=(int) pxtodptoPX(40);
		imgBatsmanStriker.getLayoutParams().height=(int) pxtodptoPX(80);
		
		TranslateAnimation batsmanAnimation=new TranslateAnimation(0,0,0,0);
		batsmanAnimation.setDuration(300);
		batsmanAnimation.setStartOffset(200);
		imgBatsmanStriker.startAnimation(batsmanAnimation); 
		// The listener is added after startAnimation. This still works because the animation's
		// first frame runs later, on the next draw.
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
						// Off-side strokes for 0 or 1 run use a larger 60x100 image. Other run
						// counts keep the 40x80 stance size.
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
	 * Runs between the creases on the large ground. The first leg always plays. A second leg is
	 * chained only for 2 or 3 runs, and a third only for 3. Runs 4 and above go no further than
	 * the first leg.
	 */
	private void batsmanAnimation(int runs){
		
		imgBatsmanStriker.getLayoutParams().width=(int) pxtodptoPX(40);
		imgBatsmanStriker.getLayoutParams().height=(int) pxtodptoPX(80);
		// Stored in a field because the listeners read it when each leg ends. A later call before
		// the chain finishes changes how many legs remain.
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
					// The striker's second leg reuses the non-striker's path with the striker's x,
					// so the two batsmen swap ends.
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
	 * Small-ground version of batsmanAnimation with the same 1/2/3-leg chaining, but its own
	 * coordinates and scale.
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
		
		setBatsmanDetails();
 
		// A missing, "null", blank or empty status label means there is no match status to
		// alternate with, so the batsman details stay shown and are not animated.
		if(Constants.strLabel2Text[position]==null || Constants.strLabel2Text[position].compareTo("null")==0 || Constants.strLabel2Text[position].compareTo(" ")==0 || Constants.strLabel2Text[position].compareTo("")==0){
 
			batsmanDetailLayout.setVisibility(View.VISIBLE);
			matchStatusLayout.setVisibility(View.GONE);
			batsmanDetailLayout.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
			batsmanDetailLayout.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
			
			setBatsmanDetails();
		}
		else{
		// alternate between the batsman details and the match status on each call
		if(y==0){ 
			batsmanDetailLayout.setVisibility(View.VISIBLE);
			matchStatusLayout.setVisibility(View.GONE);
			
			Animation expands=AnimFunctions.expands(batsmanDetailLayout,1500);
			batsmanDetailLayout.startAnimation(expands);
			
			y=1; 
		}
		else{
			batsmanDetailLayout.setVisibility(View.GONE);
			matchStatusLayout.setVisibility(View.VISIBLE); 
			
			Animation collapseBg2=AnimFunctions.expands(matchStatusLayout,1500);
			matchStatusLayout.startAnimation(collapseBg2);
			
			y=0;
		}
	}
	}
	
	/**
	 * Fills the summary grid from Constants.summaryDetails[position]. A row whose first cell is
	 * null, "null" or empty is blanked. Row 0 name gets "*". In rows other than 2, column 1 shows
	 * the value plus column 2 in brackets, which needs a third column in that row.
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
						// If column 2 is empty, the text is left unchanged, so the text from the
						// previous ball remains.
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
		// val 0 brings a hidden moving fielder into view by hiding another one. val 1 does the
		// reverse.
		if(val==0 && playerImages[playerMovement].getVisibility() != View.VISIBLE){
			Random rand = new Random();
		   
		    // This first random value is overwritten straight away. The one that counts lies in
		    // 2..9, so randomPlayerId must have at least 10 entries.
		    randomId = rand.nextInt(randomPlayerId.length-1);
		    randomId=rand.nextInt(8)+2;
		   
		    // The swap happens only when the chosen fielder is visible. Otherwise nothing changes,
		    // and the moving fielder stays hidden for this ball.
		    if(playerImages[randomPlayerId[randomId]].getVisibility()==View.VISIBLE){
		    	playerImages[randomPlayerId[randomId]].setVisibility(View.GONE);
		    	playerImages[playerMovement].setVisibility(View.VISIBLE);
		    }
		}
		
		if(val==1 && playerImages[playerMovement].getVisibility() == View.VISIBLE){
			Random rand = new Random();
		    
			randomId = rand.nextInt(playerId.length-1);
		    // Gives a value in 2..19, which is used directly as an index into playerImages.
		    randomId=rand.nextInt(18)+2;
		    
		    if(playerImages[randomId].getVisibility()!=View.VISIBLE){
		    	playerImages[playerMovement].setVisibility(View.GONE);
		    	playerImages[randomId].setVisibility(View.VISIBLE);
		    }
		}
	}
 
	// Moves the fielder towards the ball; on a wicket the fielder ends in a catching pose
	private void fieldingPosition() {

		// Default 20x20 offsets, used when the ball is not a wicket or the pose has no size of its
		// own.
		int w=(int) pxtodptoPX(20);
		int h=(int) pxtodptoPX(20);
		animationFielder = new AnimationSet(true);
		
		// Only fielder slots 24 and 6 grow, and only when the ball ends below y 540; the scale is
		// anchored at the image's top-left corner (pivot 0,0), so the image grows down and to the
		// right.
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
		// Slots 12, 13, 19 and 30 to 35 shrink to 0.7 when the ball ends above y 560; both
		// conditions can hold at once only for a y between 541 and 559, and then both scales go
		// into the set.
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
		// On a wicket the fielder moves in 1500 ms per unit of ballDuration instead of 2000, so it
		// reaches the ball sooner. The offsets w and h change with scalePosition so the catching
		// image lines up with the ball.
		if(getThisBallRun.compareTo("W")==0){
			
			if(scalePosition[playerMovement] == 2){w=(int) pxtodptoPX(20);h=(int) pxtodptoPX(50);}
			else if(scalePosition[playerMovement] == 1){w=(int) pxtodptoPX(26);h=(int) pxtodptoPX(50);}
			else if(scalePosition[playerMovement] == 7){w=(int) pxtodptoPX(17);h=(int) pxtodptoPX(50);}
			else if(scalePosition[playerMovement] == 6){w=(int) pxtodptoPX(30);h=(int) pxtodptoPX(50);}

			// The delta is target minus the fielder's start, both taken from the same design-pixel
			// tables. For example, with slot 0 (972, 660), ball at (1000, 700) and a density
			// factor of 1, the move is x = 1000-20-972 = 8 and y = 700+20-660 = 60.
			fielder = new TranslateAnimation(0,
					(int) pxtodptoPX(ballMoveXVal) - w-(int) pxtodptoPX(newPlayerXPosition[playerMovement]), 0,
                    (int) pxtodptoPX(ballMoveYVal)+h-(int) pxtodptoPX(newPlayerYPosition[playerMovement]));
			fielder.setDuration(ballDuration*1500);
			// Fill-after is set on both the translate and the set, so the fielder stays where the
			// ball is and does not snap back to its slot.
			fielder.setFillAfter(true);
			animationFielder.addAnimation(fielder);
			animationFielder.setFillAfter(true);
		}
		else{
		fielder = new TranslateAnimation(0,
				(int) pxtodptoPX(ballMoveXVal) - w-(int) pxtodptoPX(newPlayerXPosition[playerMovement]), 0,
	                         (int) pxtodptoPX(ballMoveYVal)+h-(int) pxtodptoPX(newPlayerYPosition[playerMovement]));
				fielder.setDuration(ballDuration*2000);
			fielder.setFillAfter(true);
			animationFielder.addAnimation(fielder);
			animationFielder.setFillAfter(true);
		}
		
		playerImages[playerMovement].startAnimation(animationFielder);
		// The listener is attached to the inner translate, not the set. The pose change therefore
		// fires when the move finishes. scalePosition values that have no branch below, such as 0,
		// 4, 5 and 9, keep the running image.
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

}
