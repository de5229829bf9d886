package com.syledor.liveStream2DAnimated;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.LoadTeamImage;
import com.syledor.utilities.PlayerPosition;
import com.syledor.utilities.UserDB;

public class LiveStreamLayout extends Fragment{
	
	
	RelativeLayout playerLayout,matchStatusLayout,innerPitchLayout;
	ImageView imgUmpire,imgGround,imgThisBall,imgBallMove,imgSmallStriker,imgSmallNonStriker,imgAudio,imgFullScorecard,imgTeam1,imgTeam2;
	
	private int position;
	TextView overs,runs,wickets,txtMatchStatus,txtTeamTotal,txtRunrate,txtCurrTeam;

	int x = 0;
	ImageView[] playerImages;	
	Boolean isInit= false;
	
	AnimFunctions AnimFunctions;
	UserDB userDB;
	int midOldValueX,midOldValueY,midNewValueX,midNewValueY,playerMovement,ballDuration,groundMoveX,groundMoveY;
	int newThisOverX,newThisOverY,getOldFielderX,getOldFielderY,getNewFielderX,getNewFielderY,ballMoveYVal,ballMoveXVal;
	String thisBallRun,getSubStringRun,thisOverXPos,thisOverYPos,thisOver,thisOverFieldPos,getThisBallRun;
	int subStringRun;
	
	/**
	 * Small-pitch coordinates of each fielding slot. The index is playerMovement and matches the
	 * same index in newPlayerXPosition/newPlayerYPosition, so all four arrays must keep the same
	 * length and order. Index 0 (194,154) is also the default small-pitch ball point used below.
	 */
	int[] playerXPosition = { 194, 195, 37, 32, 65, 138, 276, 329, 362, 362, 330, 264, 172, 155, 139, 135, 135, 142, 165, 228, 249, 257, 255, 233, 131, 71, 183, 213, 183, 212, 216, 228, 192, 186, 179, 170 };
	int[] playerYPosition = { 154, 235, 151, 225, 296, 346, 45, 93, 154, 230, 297, 346, 115, 127, 144, 167, 203, 230, 257, 119, 138, 164, 211, 258, 39, 86, 202, 203, 174, 174, 140, 153, 146, 147, 148, 157 };
	/**
	 * Large-ground coordinates of the same slots. Index 0 (972,660) is the default ball point used
	 * when isManual is "1".
	 */
	int[] newPlayerXPosition = { 972, 950, 336, 228, 375, 702, 1212, 1533, 1755, 1842, 1644, 1251, 918, 801, 693, 618, 630, 711, 834, 1089, 1224, 1335, 1353, 1173, 819, 564, 879, 1125, 918, 1094, 1062, 1104, 910, 910, 910, 870 };
	int[] newPlayerYPosition = { 660, 800, 630, 813, 1011, 1158, 570, 576, 675, 870, 1059, 1167, 609, 620, 645, 696, 798, 870, 915, 615, 639, 675, 828, 918, 570, 558, 780, 786, 722, 710, 648, 657, 663, 663, 663, 665 };
	
	
	private void setViewValues(){
		//for showing hide full scoreboard btn on live stream page
		if(Constants.hasFull[position])
			imgFullScorecard.setVisibility(View.VISIBLE);
		else
			imgFullScorecard.setVisibility(View.INVISIBLE);
		
		if(Constants.isMusic)
			imgAudio.setImageResource(R.drawable.img_speaker);
		else
			imgAudio.setImageResource(R.drawable.img_speaker_mute);
		imgAudio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The setting is flipped and saved through userDB before the icon is updated, so
				// the stored value and the icon stay in step.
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
		
		playerImages[0].getLayoutParams().width = (int) pxtodptoPX(52);
		playerImages[0].getLayoutParams().height = (int) pxtodptoPX(76);
		playerImages[0].setImageResource(R.drawable.img_wicket_keeper);
		// Centre points of the small pitch and the large ground. They are the origin of the ratio
		// mapping in animationStart.
		midOldValueX = 195;
    	midOldValueY = 166;
    	midNewValueX = 990;
    	midNewValueY = 680;
    	innerPitchLayout.setVisibility ( View.GONE );
		
    	//set team 1 image
		if(Constants.team1Res[position]!=0 && Constants.team1Res[position]!=-1)
		{
			imgTeam1.setImageResource(Constants.team1Res[position]);
		}
		else
		{
			// Failures here are only logged, so the default or previous flag stays shown.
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
				// Both teams use the same teamImageUrl entry, each under its own team name.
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
		
		// The short name is preferred; otherwise the short name of team 1 is used.
		if(Constants.strShortName[position]!=null)
		{
				txtCurrTeam.setText(Constants.strShortName[position]);
		}else
			txtCurrTeam.setText(Constants.team1NameSrt[position]);
		
		try {
			// The feed can send the literal text "null". Both it and a real null become "0" so the
			// overs text never shows "null".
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
						
			runs.setText("" + Constants.runs[position] );
			wickets.setText("" + Constants.wickets[position]);
			overs.setText(Constants.ballArrayOver[position] + "."+ Constants.ballArrayBallNo[position]);
			
			// One-shot flag: the score text is refreshed once and then left alone until something
			// sets the flag again.
			Constants.isPauseRun = false;
			
		}
			
		if(Constants.strLabel2Text[position]==null) 
		{
			matchStatusLayout.setVisibility(View.VISIBLE);
			// Height 0 hides the status text while keeping its value, and WRAP_CONTENT shows it
			// again.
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
		
		if(Constants.matchType[position]!=null && Constants.matchType[position].compareTo("")!=0)
		{
			if(Constants.matchType[position].compareTo("T")==0)
			{
				// For match type "T", raw innings numbers are turned into labels: 1 and 2 become
				// the first innings and 3 and 4 the second. Later calls see the label and leave it
				// unchanged.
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
					// x makes successive calls alternate. One call fades to the innings label and
					// the next to the label-3 text; the text is swapped only after the collapse
					// ends.
					if(x==0)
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
						x=1;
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
						x=0;
					}
				}else
				{
					txtRunrate.setText(Constants.strCurrentInnings[position]);
				}
					
				
			}
			else
			{
				// For other match types, the line alternates between the label-3 text and the
				// required run rate, when a required run rate is present.
				if(Constants.strReqRunRate[position]!=null && Constants.strReqRunRate[position].compareTo("")!=0)
				{
					
					if(x==0)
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
						x=1;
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
						x=0;
					}
					
				}else
				{
					txtRunrate.setText(Constants.strLabel3Text[position]);
				}
			}
		}else
		{
			
			if(Constants.strReqRunRate[position]!=null && Constants.strReqRunRate[position].compareTo("")!=0)
			{
				
				if(x==0)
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
					x=1;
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
					x=0;
				}
				
			}else
			{
				txtRunrate.setText(Constants.strLabel3Text[position]);
			}
		}
		
		
		
		// An empty string, unlike null, hides the view completely.
		if(Constants.strLabel1Text[position]!=null && Constants.strLabel1Text[position].compareTo("")==0)
			txtTeamTotal.setVisibility(View.GONE);
		if(Constants.strLabel3Text[position]!=null && Constants.strLabel3Text[position].compareTo("")==0)
			txtRunrate.setVisibility(View.GONE);
		
		
		imgBallMove.setVisibility(View.GONE);
		imgBallMove.clearAnimation();
		imgUmpire.clearAnimation();
		imgUmpire.setImageResource(R.drawable.img_umpire_default);
		batsmanSetImageResource(0);
			
		// Only the page being viewed animates; other pages just add the ball to their ball-by-ball
		// list.
		if (LiveStream.currentPage == position) {

			//to check if this over array is null or not
			if (Constants.thisOver[position] != null
					&& Constants.thisOver[position].length != 0
					&& Constants.ballArrayFieldPosition[position]
							.compareTo("null") != 0
					&& (Constants.oldOverCountMusic[position] != Constants.thisOver[position].length || isInit)) {

				thisOverXPos = Constants.ballArrayXPosition[position];
				thisOverYPos = Constants.ballArrayYPosition[position];
				thisOverFieldPos = Constants.ballArrayFieldPosition[position];
				getThisBallRun = Constants.thisOver[position][Constants.thisOver[position].length - 1];

				if (thisOverXPos.compareTo("0") != 0
						&& thisOverYPos.compareTo("0") != 0) {
					try {
						
						// An unknown field position falls back to slot 0, which means no fielder
						// moves.
						playerMovement = PlayerPosition.playerPosition
								.get(thisOverFieldPos);
					} catch (Exception e) {
						playerMovement = 0;
						e.printStackTrace();
					}
				} else {
					// A zero coordinate means no ball placement was sent, so the default point is
					// used. Manual feeds use large-ground numbers and the rest use small-pitch
					// numbers.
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
				// Recording the length before starting keeps the same ball from being animated
				// again on the next refresh.
				Constants.oldOverCountMusic[position] = Constants.thisOver[position].length;
				animationStart();
			}} else {
			ballByBallAdd();
		}
		
		// Errors while building the sub menu are logged and do not stop the rest of the page from
		// showing.
		try
		{
			subMenuComponents();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}	private void animationStart() {
		batsmanSetImageResource(0);
		// Loops to playerId.length, so playerImages must hold at least that many views.
		for (int i = 0; i < playerId.length; i++) {
			playerImages[i].clearAnimation();
		}
		
		imgBallMove.setVisibility(View.GONE);
		imgBallMove.clearAnimation();
		imgUmpire.setImageResource(R.drawable.img_umpire_default);
		thisBallRun = getThisBallRun;

		getSubStringRun = thisBallRun.substring(0, 1);
		
		
		// Slots 0 and 1 mean no fielder chase, so the ball snaps back to the default point for the
		// feed type.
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

		if (thisBallRun.compareTo("wd") == 0
				|| thisBallRun.compareTo("nb") == 0) {
			subStringRun = 0;
		} else {
			if (getSubStringRun.compareTo("W") == 0) {
				subStringRun = 0;
			} else {
				// Unless the ball is exactly "wd" or "nb", the first character must be a digit or
				// 'W'. Anything else makes parseInt throw here, and an empty string already fails
				// at the substring above.
				subStringRun = Integer.parseInt(thisBallRun.substring(0, 1));
			}
		}

		if (!thisBallRun.contains("wd") && !thisBallRun.contains("nb")) {
			if (thisBallRun.contains("lb") || thisBallRun.contains("b")) {
				if (subStringRun == 4 || subStringRun == 6) {
					thisBallRun = Integer.toString(subStringRun);
					ballDuration = 2;		
				} else
					ballDuration = subStringRun;

			} else {
				if (subStringRun == 1 || subStringRun == 2 || subStringRun == 3) {
					ballDuration = subStringRun;
					
					if (thisBallRun.contains("W")) {
						// A wicket that also scored runs moves the count up by one. The image and
						// audio are looked up by the full ball text, for example "img_" plus its
						// lowercase form.
						subStringRun = subStringRun + 1;
						
						Constants.thisBallRes[position]=Constants.getResID("img_"+thisBallRun.toLowerCase());
						Constants.thisBallAudioRes[position]=Constants.getResID("audio_"+thisBallRun.toLowerCase());
						
					} else	{
						
						Constants.thisBallRes[position]=Constants.getResID("img_"+Integer.toString(subStringRun).toLowerCase());
						Constants.thisBallAudioRes[position]=Constants.getResID("audio_"+Integer.toString(subStringRun).toLowerCase());
					}
				} else {
					
					if (thisBallRun.contains("W") || thisBallRun.contains("6") || thisBallRun.contains("4")) {
						Constants.thisBallRes[position]=Constants.getResID("img_"+thisBallRun.toLowerCase());
						Constants.thisBallAudioRes[position]=Constants.getResID("audio_"+thisBallRun.toLowerCase());
						ballDuration = 2;
					} else
						ballDuration = 1;
				}
			}
		} else {
			// Wides and no-balls carry one run for the extra itself, so it is removed before
			// animating. For example, "5wd" becomes 4 and is shown as a boundary.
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

		if (Constants.isManual[position].compareTo("1") == 0) {
			newThisOverX = Integer.parseInt(thisOverXPos);
			newThisOverY = Integer.parseInt(thisOverYPos);
		} else {
			if (String.valueOf(subStringRun).compareTo("4") == 0
					|| String.valueOf(subStringRun).compareTo("6") == 0) {
				// On non-manual feeds a four or six pushes the ball outward. Points right of the
				// default X are scaled by 1.2 (300 becomes 360) and the rest by 0.8. X and Y use
				// the same factor.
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

			// Each axis is scaled by how far the chosen fielder sits from the middle on the large
			// ground compared with the small pitch. Example with playerMovement 2:
			// (336-990)/(37-195) = -654/-158 ≈ 4.14. A ball X of 100 then gives 990 +
			// (100-195)*4.14 ≈ 597.
			Double xRatio = (double) (setNewFielderX / (double) setOldFielderX);
			Double yRatio = (double) (setNewFielderY / (double) setOldFielderY);

			Double ratioXVal = (thisOverXVal * xRatio);
			Double ratioYVal = (thisOverYVal * yRatio);

			newThisOverX = (int) (midNewValueX + ratioXVal);
			newThisOverY = (int) (midNewValueY + ratioYVal);

			// Slot 15 ignores the ratio mapping and always lands on a fixed ground point.
			if (playerMovement == 15) {
				newThisOverX = 585;
				newThisOverY = 642;
			}
		}

		ballMoveXVal = newThisOverX;
		ballMoveYVal = newThisOverY;
		// The ground is shifted by the ball's offset from the middle so the ball ends up centred
		// on screen. The shift is then clamped: X to ±640 and Y to -400..200, both converted
		// through pxtodptoPX.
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

		// Only a four uses the alternate fielder layout; every other result uses layout 0.
		if (subStringRun != 4) {
			visibleNewFielder(0);	
		} else								
			visibleNewFielder(1);
											
		// The sequence begins with the bowler's run-up. Its end listener chains into
		// bowlerStartAnimation, so the rest of the delivery waits for this 3000 ms animation.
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
	
}
