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
import com.syledor.utilities.LoadTeamImage;
import com.syledor.utilities.PlayerPosition;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONObject;

public class LiveStreamLayout extends Fragment {
	Context context;
	View parentView;
	ImageView imgMatchSummary, imgPartnership, imgLineGraph, imgBarGraph;
	RelativeLayout playerLayout, playerStatsLayout, graphLayout,
			frameLayout, featuresLayout, partnershipLayout;
	LinearLayout matchSummaryLayout, nextBatsmanLayout;
	ViewGroup.LayoutParams params;
	JSONArray wagonPlayerArray;
	HorizontalScrollView wagonPlayerScroll;
	private int position;
	int viewWidth;
	ImageView playerImages[];
	int[] randomPlayerId;
	DisplayCall displayCall;
	public static Runnable runner;
	public static Handler displayFeatures;
	String odiPlayerIdRight[] = { "wicketKeeper", "bowler", "midOff",
			"longOn", "point", "secondSlip", "midWicket", "fineLeg",
			"deepExtraCover", "thirdMan", "deepSquareLeg" };
	String odiPowerPlayPlayerIdRight[] = { "wicketKeeper", "bowler",
			"thirdMan", "midWicket", "secondSlip", "squareLeg", "fineLeg",
			"shortFineLeg", "midOff", "midOn", "point" };
	String t20PowerPlayerIdRight[] = { "wicketKeeper", "bowler", "thirdMan",
			"midWicket", "secondSlip", "squareLeg", "fineLeg", "shortFineLeg",
			"midOff", "midOn", "point" };
	String t20PlayerIdRight[] = { "wicketKeeper", "bowler", "midOff",
			"longOn", "point", "secondSlip", "midWicket", "fineLeg",
			"deepExtraCover", "thirdMan", "deepSquareLeg" };
	String testPlayerPositionRight[] = { "wicketKeeper", "bowler", "point",
			"longOn", "midOff", "secondSlip", "midWicket", "legSlip",
			"deepCover", "thirdMan", "deepSquareLeg" };
	String odiPlayerIdLeft[] = { "wicketKeeper", "bowler", "midOff", "longOn",
			"point", "shortFineLeg", "midWicket", "fineLeg", "deepExtraCover",
			"thirdMan", "deepSquareLeg" };
	String odiPowerPlayPlayerIdLeft[] = { "wicketKeeper", "bowler", "thirdMan",
			"midWicket", "shortFineLeg", "squareLeg", "fineLeg",
			"backwardPoint", "midOff", "midOn", "point" };
	String t20PowerPlayerIdLeft[] = { "wicketKeeper", "bowler", "thirdMan",
			"midWicket", "shortFineLeg", "squareLeg", "fineLeg",
			"backwardPoint", "midOff", "midOn", "point" };
	String t20PlayerIdLeft[] = { "wicketKeeper", "bowler", "midOff", "longOn",
			"point", "shortFineLeg", "midWicket", "fineLeg", "deepExtraCover",
			"thirdMan", "deepSquareLeg" };
	String testPlayerPositionLeft[] = { "wicketKeeper", "bowler", "point",
			"longOn", "midOff", "shortFineLeg", "midWicket", "gully",
			"deepCover", "thirdMan", "deepSquareLeg" };

	/**
	 * Shows the fielders' imageViews for the match type and over
	 */
	private void matchType(int i) {
		try {
			// i == 1 picks the left-handed field set; any other value picks the right-handed one.
			// Only "T", "O" and "W" match types show fielders, and a null or other type leaves
			// randomPlayerId as it was.
			if (i == 1) {
				if (Constants.matchType[position] != null
						&& Constants.matchType[position].compareTo("T") == 0) {

					// randomPlayerId is sized from the list that is then walked; the normal and
					// power-play lists both have eleven entries, which keeps the power-play loops
					// inside the array.
					randomPlayerId = new int[testPlayerPositionLeft.length];
					for (int j = 0; j < testPlayerPositionLeft.length; j++) {
						randomPlayerId[j] = PlayerPosition.playerPosition
								.get(testPlayerPositionLeft[j]);
						// The same map lookup gives both the recorded id and the index into
						// playerImages, so every position name must map to a valid index or the
						// loop stops there with an exception.
						playerImages[(int) PlayerPosition.playerPosition
								.get(testPlayerPositionLeft[j])]
								.setVisibility(View.VISIBLE);
					}
				} else if (Constants.matchType[position] != null
						&& Constants.matchType[position].compareTo("O") == 0) {

					randomPlayerId = new int[odiPlayerIdLeft.length];
					// Overs are compared as whole numbers: up to over 10 in a one-day match, and
					// up to over 6 in a "W" match below, the power-play layout is used; a
					// non-numeric over string throws and the catch below leaves no fielders shown.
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
				// Mirror of the branch above with the right-handed lists; keep each pair the same
				// length and in step.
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
	 * isRandom marks a screen chosen by selectRandomScreen, so it shows its own layout and starts
	 * the 15 second hide timer; isValue records whether the last screen found data to show.
	 */
	Boolean isLine = true, isRandom = false, isValue = false;

	/**
	 * Select a random feature screen
	 */
	private void selectRandomScreen() {
		isRandom = true;
		displayGone();
		featuresLayout.setVisibility(View.VISIBLE);
		Random rand = new Random();
		// Draws 0 to 5; 0 has no screen of its own and makes selectScreen draw again, so the real
		// screens 1 to 5 are equally likely.
		int randomId = rand.nextInt(6);

		selectScreen(randomId);
	}

	/**
	 * Display the screen for randomId; 0 picks again.
	 */
	private void selectScreen(int randomId) {
		// A draw of 0 recurses back into selectRandomScreen, which hides everything again before
		// the next draw.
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
		// Handler and runner are static and replaced on every call, so only the latest runner can
		// be removed by displayGone; it must run on a thread with a Looper, as the Handler is
		// bound to the calling thread.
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
	 * Hides every feature layout, clears the selection state of the feature buttons, cancels a
	 * running displayCall and drops the pending hide timer so it cannot fire on a later screen.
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
			// Looks for a bundled flag named "img_" plus the lower-cased last team name; 0 or -1
			// means none is bundled, and the default flag is shown until a remote image, if a URL
			// exists, is loaded.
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
			if (playerDetails.length == 10) {
				isValue = true;
				String strPlayer1, strPlayer1Logo, strPlayer1Score, strPlayer1Balls, strPlayer2, strPlayer2Logo, strPlayer2Score, strPlayer2Balls, strTotalPartnership, strTotalBalls;
				// Each field treats the text "null" the same as empty; run and ball counts default
				// to "0", the other fields to "".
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

				if (strPlayer1.compareTo("") != 0) {
					// Score line rules, e.g. "Smith" with 0 runs off 0 balls shows only the name,
					// 12 runs with balls "0" shows "Smith 12", and 12 off 20 shows "Smith 12(20)".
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

				// The logo is never null here, so the player URL prefix is always added; an empty
				// logo then gives just the prefix, which is not "" or "null" and so is still
				// passed to LoadPlayerImage when not cached.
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
				if (isRandom)
					partnershipLayout.setVisibility(View.VISIBLE);
			} else {
				// With no usable partnership record a randomly chosen screen hides itself and
				// draws another one instead of showing an empty panel.
				if (isRandom) {
					displayGone();
					selectRandomScreen();
				} else
					isValue = false;
			}
			/****** Leaving Player Details *********/

			if (isRandom) {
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
		ImageView imgPrevWagon, imgNextWagon;

		imgPrevWagon = (ImageView) parentView.findViewById(R.id.img_prev_wagon);
		imgNextWagon = (ImageView) parentView.findViewById(R.id.img_next_wagon);

		wagonPlayerScroll = (HorizontalScrollView) parentView
				.findViewById(R.id.wagon_player_scroll);
		LinearLayout wagonPlayerAddLayout = (LinearLayout) parentView
				.findViewById(R.id.wagon_players_layout);
		// Each player cell is a third of the list container's set width, so three cells fit
		// across; this needs a fixed pixel width, as MATCH_PARENT or WRAP_CONTENT are negative
		// constants and give a negative width.
		viewWidth = wagonPlayerAddLayout.getLayoutParams().width / 3;
		params = new ViewGroup.LayoutParams(viewWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		try {
			wagonPlayerArray = Constants.matchWagon[position]
					.getJSONArray("wagon_info");
			if (wagonPlayerArray.length() != 0) {
				isValue = true;
				// The last wagon entry is drawn first, before the list is rebuilt.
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
					// The content description holds the entry's index so the shared click handler
					// can find its JSON object again.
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

								// Reads wagonPlayerArray at click time, so after the list is
								// refilled a click indexes the new array.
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
			// The previous button scrolls one cell width to the right and the next button one to
			// the left; the short delay posts the scroll after the click has been handled.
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
			// A missing "wagon_info" array or bad entry clears isValue and hides the feature
			// layouts.
			E.printStackTrace();
			isValue = false;
			displayGone();
		}
	}

}
