package com.syledor.liveStream2DAnimated;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.ArcTranslate;
import com.syledor.utilities.Constants;
import com.syledor.utilities.NSZMediaPlayer;

public class LiveStreamLayout extends Fragment {

	View parentView;

	private int position;
	ArcTranslate translationAnimation;
	Boolean isAnim = false;

	String thisBallRun;
	String getThisBallRun;

	String batsmanPosition;
	ImageView imgGround, imgBallMove, imgSmallNonStriker, imgBatsmanNonStriker, imgUmpire;

	ImageView imgSmallStriker, imgBatsmanStriker, imgThisBall;

	AnimFunctions AnimFunctions;
	RelativeLayout innerPitchLayout;

	TranslateAnimation bowl;

	ImageView[] playerImages;
	AnimationSet animationSetBall, animationSetBall1;

	RelativeLayout playerLayout;
	int groundMoveY, groundMoveX;
	int ballMoveYVal, ballMoveXVal, subStringRun;

	int midNewValueX, midNewValueY, playerMovement, ballDuration;

	int[] randomPlayerId;

	int[] scalePosition = { 5, 5, 6, 6, 6, 0, 8, 7, 7, 7, 2, 0, 3, 3, 6, 6, 6, 1, 0, 3, 7, 7, 2, 0, 8, 6, 0, 0, 6, 7, 9, 7, 4, 4, 4, 6 };

	int[] newPlayerXPosition = { 972, 950, 336, 228, 375, 702, 1212, 1533, 1755, 1842, 1644, 1251, 918, 801, 693, 618, 630, 711, 834, 1089, 1224, 1335, 1353,
			1173, 819, 564, 879, 1125, 918, 1094, 1062, 1104, 910, 910, 910, 870 };

	int[] newPlayerYPosition = { 660, 800, 630, 813, 1011, 1158, 570, 576, 675, 870, 1059, 1167, 609, 620, 645, 696, 798, 870, 915, 615, 639, 675, 828, 918,
			570, 558, 780, 786, 722, 710, 648, 657, 663, 663, 663, 665 };

	/**
	 * Runs the bowler's delivery stride: a 300 ms hold on the first frame, then a 10-unit step up
	 * with the release frame. Only after that does the ball animation begin, so the ball never
	 * leaves before the release pose.
	 */
	private void bowlerStartAnimation() {
		playerImages[1].setImageResource(R.drawable.img_bowler_3_new);
		LayoutParams lp = new LayoutParams(playerImages[1].getLayoutParams());
		lp.setMargins((int) pxtodptoPX(950.0f), (int) pxtodptoPX(720.0f), 0, 0);
		playerImages[1].setLayoutParams(lp);

		// This is a zero-distance translate used only as a 300 ms timer. Its end callback switches
		// the bowler to the release frame.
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

		animationSetBall = new AnimationSet(true);
		imgBallMove.setVisibility(View.VISIBLE);

		// Lifts the ball 10 units over 600 ms as the release. ballMidToBatsman then starts from
		// that same -10 Y offset.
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

	private void ballMidToBatsman() {

		if (getThisBallRun.contains("nb")) {
			// umpire deciding animation
			umpireAnimation(0);
		}

		playerImages[0].setImageResource(R.drawable.img_wicket_keeper_standing);

		// A wide, or zero movement, ends the delivery at the keeper. playerMovement is forced to 0
		// so the end listener goes straight to animationEnds, and the ball view is hidden.
		if (playerMovement != 0 && !thisBallRun.contains("wd")) {
			// A left-hander's ball drifts 10 to the right, while a right-hander's drifts 3, so the
			// ball meets the bat on the correct side.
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
		// The batsman's stroke starts together with the ball's final approach, not after it.
		batsmanAction();

		bowl.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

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
					// Wides and leg byes get an umpire signal only when the ball has moved on. A
					// no-ball is already signalled at the start of this method.
					if (getThisBallRun.contains("wd") || getThisBallRun.contains("lb")) {
						umpireAnimation(0);
					}
				}
			}
		});
	}

	private void ballMoveAnimation() {

		animationSetBall1 = new AnimationSet(true);

		// The ground and the player layout pan with identical parameters so the fielders stay
		// fixed relative to the field. The duration of ballDuration*2000 ms matches the ball's
		// flight.
		Animation ani = AnimFunctions.leftToRight(imgGround, ballDuration * 2000, groundMoveX, groundMoveY);
		imgGround.startAnimation(ani);

		ani = AnimFunctions.leftToRight(playerLayout, ballDuration * 2000, groundMoveX, groundMoveY);
		playerLayout.startAnimation(ani);

		((LayoutParams) imgBallMove.getLayoutParams()).leftMargin = (int) pxtodptoPX(980.0f);
		((LayoutParams) imgBallMove.getLayoutParams()).topMargin = (int) pxtodptoPX(640.0f);

		// Fielders only react on 0 to 3 runs or a wicket. A playerMovement of 50 skips fielding
		// entirely.
		if ((subStringRun == 0 || subStringRun == 1 || subStringRun == 2 || subStringRun == 3 || thisBallRun.compareTo("W") == 0)
				&& playerMovement != 50) {
			fieldingPosition();
		}
		// The batsmen only run between the wickets for 1, 2 or 3. Both the large inner-pitch view
		// and the small ground view animate by the same run count.
		if (subStringRun == 1 || subStringRun == 2 || subStringRun == 3) {
			innerPitchLayout.setVisibility(View.VISIBLE);
			batsmanAnimation(subStringRun);
			batsmanSmallGroundAnimation(subStringRun);
		}
		// Sixes and wickets take the arc path in the else branch. Every other result rolls the
		// ball in a straight line and then returns it.
		if (String.valueOf(subStringRun).compareTo("6") != 0 && thisBallRun.compareTo("W") != 0) {

			// The ball travels from the pitch to the target, measured relative to the mid point.
			// For example, ballMoveXVal 1200 and midNewValueX 980 give an X offset of
			// pxtodptoPX(220).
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
						ballReturn();
					}
					// The ground and the player layout pan back in both cases, so the view
					// recenters before the next ball.
					groundReturn();
				}
			});
		}
		// SIX and WICKET
		else {
			// scalePosition is indexed by playerMovement here, so playerMovement must lie within 0
			// to 35. Only values 0 and 1 produce a zoom; other values leave the view unscaled.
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
					imgBallMove.clearAnimation();
					imgBallMove.setVisibility(View.GONE);
					groundReturn();
				}
			});
		}
	}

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

	private void animationEnds() {

		imgBallMove.clearAnimation();
		imgBallMove.setVisibility(View.GONE);

		// Umpire state 1 is shown for wickets, fours and sixes. Every other result uses state 0.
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
			componentShow();
		}
		// postion state notification ends

		if (String.valueOf(subStringRun).compareTo("6") != 0 && (String.valueOf(subStringRun).compareTo("4") != 0) && getThisBallRun.compareTo("W") != 0
				&& LiveStream.currentPage == position && Constants.labelValue == 1) {
			NSZMediaPlayer.playMusic(Constants.thisBallAudioRes[LiveStream.currentPage], Constants.applicationContext);
		}

		// ball add on ball by ball
		if (!isAnim) {
			ballByBallAdd();
		}
		batsmanSetImageResource(1);
		
		innerPitchLayout.setVisibility(View.GONE);

		for (int i = 0; i < playerId.length; i++) {
			playerImages[i].clearAnimation();
			playerImages[i].setVisibility(View.GONE);
		}
		// reset every fielder to its default place and image, hidden
		int i;
		// Every fielder view is looked up again, moved back to its default margins and given the
		// image chosen by its scalePosition entry, then hidden. Entries 0 to 9 are handled; any
		// other value keeps the previous image. This loop indexes playerImages,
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
			playerImages[randomPlayerId[i]].setVisibility(View.VISIBLE);
		}
	}

	private void batsmanSetImageResource(int imageState) {
		
		((LayoutParams) imgUmpire.getLayoutParams()).leftMargin = (int) pxtodptoPX(950.0f);
		((LayoutParams) imgUmpire.getLayoutParams()).topMargin = (int) pxtodptoPX(730.0f);

		imgBatsmanStriker.getLayoutParams().width = (int) pxtodptoPX(40.0f);
		imgBatsmanStriker.getLayoutParams().height = (int) pxtodptoPX(80.0f);

		// The hand value "lhb" maps to "L". A missing array, a null entry, the text "null" or any
		// other value all fall back to "R".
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

		// The two branches differ only in the striker's left margin (966 against 980) and the
		// left- or right-handed images. Only the right-handed branch clears running animations
		// first.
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

			// imageState 1 selects the standing pose shown between balls. Any other value selects
			// the default stance.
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
}
