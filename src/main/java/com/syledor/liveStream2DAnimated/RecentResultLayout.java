/*
 * Shows one match's scorecard, charts and wagon wheel inside a fragment, with the match picked by
 * position, an index into the per-match arrays and JSON objects in Constants. onCreateView wires
 * five menu icons that switch between a full scorecard, a match summary layout, a wagon wheel and
 * a line or bar chart by toggling visibility and selected state, and it shows the scorecard first.
 * fullScoreCard fills the header and the team and innings tabs. Every tab change goes through
 * updateRecentData, which clears the batting and bowling tables and lets displayData rebuild them
 * from viewingTeamPosition and viewingInningsPosition. The wagon wheel stores the chosen player's
 * shot lists in positionArray, which the inner MyCustomPanel reads whenever it draws. graph()
 * builds a combined achartengine chart whose kind follows isLine, and parse or lookup failures in
 * the wagon and chart paths hide that feature's menu entry.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.syledor.utilities.AnimFunctions;
import com.syledor.utilities.Constants;
import com.syledor.utilities.LoadPlayerImage;
import com.syledor.utilities.LoadTeamImage;
import com.syledor.utilities.UserDB;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.chart.ScatterChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds its view only when Constants.labelValue is 3. All state lives in instance fields that the
 * lifecycle methods, the many click listeners and the inner drawing view share, so a listener
 * always sees the latest team, innings and player values rather than those current when it was
 * attached.
 */
public final class RecentResultLayout extends Fragment {

	/**
	 * Bundle key that carries position across recreation; onSaveInstanceState writes it and
	 * onCreate reads it.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";
	/**
	 * Match index used in every Constants lookup here, for example strRecentTeam1Name[position] or
	 * recentMatchWagon[position]. It must be in range for all of those arrays, or the first lookup
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private int position;

	/**
	 * Root of the inflated layout. Every findViewById in this class goes through it, so
	 * fullScoreCard, selectRecentPlayerWagon, recentPlayerWagon and graph all need onCreateView to
	 * have inflated it first.
	 */
	View parentView;

	/**
	 * The five menu icons (summary, wagon, line, bar, full scorecard) plus the two team flags in
	 * the scorecard header. The icon listeners keep exactly one of the five icons selected at a
	 * time.
	 */
	ImageView imgMatchSummary, imgWagonwheel, imgLineGraph, imgBarGraph,imgPartnership,imgScoreCard, imgRecentTeam1, imgRecentTeam2;

	/**
	 * recMatchSummary, recWagon, recLine and recBar are the four feature panels under
	 * recentFeaturesLayout, and fullScoreLayout is the scorecard, which replaces that whole group
	 * when shown. team1Select and team2Select mark which team's card is on screen.
	 */
	RelativeLayout team1Select, team2Select, wagonGroundLayout, recMatchSummary, recWagon, recLine,recBar, fullScoreLayout;


	/**
	 * Header and scorecard text views, looked up again on each fullScoreCard call.
	 * txtErrorFullScorecard replaces the scorecard when displayData finds no card to show.
	 */
	TextView txtRecentTeam1Name, txtRecentTeam2Name, txtRecentTeamTotal, txtRecentMatchMsg, txtRecentRunrate, txtTestInnings1, txtTestInnings2, txtRecentFow, txtRecentDnb, txtErrorFullScorecard;

	/**
	 * menuLayout* wrap the menu icons and are hidden when their feature has no data.
	 * testInningsLayout holds the two innings tabs and is shown only for TEST matches.
	 */
	LinearLayout recentFeaturesLayout, menuLayoutMatchSummary, menuLayoutWagon,menuLayoutPartnership, menuLayoutLineGraph, menuLayoutBarGraph, menuScoreLayout, team1Tab, team2Tab, testInningsLayout;

	/**
	 * Batting and bowling tables. Child 0 of each is kept as the header, and every other row is
	 * created in displayData.
	 */
	TableLayout battingCardLayout, bowlingCardLayout;

	public static RecentResultAdapter recentadapter;
	/**
	 * Width and height for the wagon player strip cells, set in selectRecentPlayerWagon from
	 * viewWidth.
	 */
	ViewGroup.LayoutParams params;

	HorizontalScrollView wagonPlayerScroll;
	/**
	 * wagonPlayerArray is the wagon_info list that the strip's click handler indexes into.
	 * positionArray holds the shot lists of the player on show and is read by MyCustomPanel.draw
	 * at draw time, so replacing it changes what the next draw shows.
	 */
	JSONArray wagonPlayerArray, positionArray;
	int currentTeamPosition, currentInningsPosition;

	/**
	 * Latest chart view. graph() replaces it each time it runs and places it in recLine or recBar.
	 */
	GraphicalView mChart;
	Context context;

	AnimFunctions AnimFunctions;
	UserDB userDB;
	String label1Text,label2Text,label3Text;
    /**
     * viewingTeamPosition (0 or 1) and viewingInningsPosition (0 or 1) index the second and third
     * dimensions of the Constants scorecard arrays. They persist across fullScoreCard calls, so
     * reopening the scorecard keeps the last team and innings. viewWidth is both the strip cell
     * width and the scroll step of the prev and next arrows.
     */
    int viewingTeamPosition = 0, viewingInningsPosition = 0,viewWidth;
    /**
     * Read by graph() to choose line or bar mode and the target panel. The line and bar icons set
     * it just before calling graph(). It starts true, so the chart built during onCreateView is
     * the line chart.
     */
    Boolean isLine = true;
	ListView recentList;

	/**
	 * Sets the fields directly rather than through fragment arguments. When the system recreates
	 * the fragment, the no-argument constructor runs instead, so only position comes back (through
	 * the saved bundle) while context and AnimFunctions stay null.
	 */
	public static RecentResultLayout newInstance(int position, Context context) {
		RecentResultLayout fragment = new RecentResultLayout();
		fragment.position = position;
		fragment.AnimFunctions = new AnimFunctions();
		fragment.context = context;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the match index before onCreateView reads it. When there is no saved state, the
		// value set by newInstance is kept.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt(KEY_CONTENT);
		}
		userDB = new UserDB(Constants.applicationContext);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// When labelValue is anything but 3, nothing is inflated and parentView is returned as it
		// stands, which is null on the first creation of this fragment.
		if (Constants.labelValue == 3) {
			parentView = getLayoutInflater(savedInstanceState).inflate(
					R.layout.recent_result_layout, container, false);

			fullScoreLayout = (RelativeLayout) parentView
					.findViewById(R.id.fullscorecard_layout);

			recentFeaturesLayout = (LinearLayout) parentView
					.findViewById(R.id.recent_features_layout);

			recMatchSummary = (RelativeLayout) parentView
					.findViewById(R.id.match_summary_layout);

			recWagon = (RelativeLayout) parentView
					.findViewById(R.id.wagon_wheel_layout);

			recLine = (RelativeLayout) parentView
					.findViewById(R.id.line_graph_layout);

			recBar = (RelativeLayout) parentView
					.findViewById(R.id.bar_graph_layout);

			menuLayoutMatchSummary = (LinearLayout) parentView
					.findViewById(R.id.menu_summary_layout);

			menuScoreLayout = (LinearLayout) parentView
					.findViewById(R.id.menu_score_layout);

			menuLayoutLineGraph = (LinearLayout) parentView
					.findViewById(R.id.menu_line_layout);
			menuLayoutBarGraph = (LinearLayout) parentView
					.findViewById(R.id.menu_bar_layout);
			menuLayoutWagon = (LinearLayout) parentView
					.findViewById(R.id.menu_wagon_layout);

			// Each of the five icon listeners below acts only while its own panel is GONE, so a
			// second tap on the active icon does nothing. Each hides the other panels and clears
			// the other icons' selected state, leaving one panel and one icon active.
			imgMatchSummary = (ImageView) parentView
					.findViewById(R.id.img_summary);

			imgMatchSummary.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only visibility changes here. The summary layout's content is not rebuilt,
					// unlike the wagon and chart panels.
					if (recMatchSummary.getVisibility() == View.GONE) {

						fullScoreLayout.setVisibility(View.GONE);
						recentFeaturesLayout.setVisibility(View.VISIBLE);
						txtErrorFullScorecard.setVisibility(View.GONE);
						recMatchSummary.setVisibility(View.VISIBLE);
						recWagon.setVisibility(View.GONE);
						recLine.setVisibility(View.GONE);
						recBar.setVisibility(View.GONE);
						imgMatchSummary.setSelected(true);
						imgWagonwheel.setSelected(false);
						imgLineGraph.setSelected(false);
						imgBarGraph.setSelected(false);
						imgScoreCard.setSelected(false);

					}
				}
			});

			imgWagonwheel = (ImageView) parentView
					.findViewById(R.id.img_wagon_wheel);

			imgWagonwheel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (recWagon.getVisibility() == View.GONE) {
						// Rebuilds the player strip every time the wagon panel is opened, which
						// also resets the ground to the first player in wagon_info.
						selectRecentPlayerWagon();
						txtErrorFullScorecard.setVisibility(View.GONE);
						fullScoreLayout.setVisibility(View.GONE);
						recentFeaturesLayout.setVisibility(View.VISIBLE);
						recMatchSummary.setVisibility(View.GONE);
						recWagon.setVisibility(View.VISIBLE);
						recLine.setVisibility(View.GONE);
						recBar.setVisibility(View.GONE);
						imgMatchSummary.setSelected(false);
						imgWagonwheel.setSelected(true);
						imgLineGraph.setSelected(false);
						imgBarGraph.setSelected(false);
						imgScoreCard.setSelected(false);
					}
				}
			});


			imgLineGraph = (ImageView) parentView
					.findViewById(R.id.img_line_graph);

			imgLineGraph.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (recLine.getVisibility() == View.GONE) {
						// isLine must be set before graph(), which reads it to pick LineChart or
						// BarChart types and to choose recLine as the target. The chart is rebuilt
						// on every opening.
						isLine = true;
						graph();
						txtErrorFullScorecard.setVisibility(View.GONE);
						fullScoreLayout.setVisibility(View.GONE);
						recentFeaturesLayout.setVisibility(View.VISIBLE);
						recMatchSummary.setVisibility(View.GONE);
						recWagon.setVisibility(View.GONE);
						recLine.setVisibility(View.VISIBLE);
						recBar.setVisibility(View.GONE);
						imgMatchSummary.setSelected(false);
						imgWagonwheel.setSelected(false);
						imgLineGraph.setSelected(true);
						imgBarGraph.setSelected(false);
						imgScoreCard.setSelected(false);

					}
				}
			});

			imgBarGraph = (ImageView) parentView
					.findViewById(R.id.img_bar_graph);

			imgBarGraph.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (recBar.getVisibility() == View.GONE) {
						// Selects bar mode before graph(), so the chart is built with BarChart
						// types and per-over runs and is placed in recBar.
						isLine = false;
						graph();
						txtErrorFullScorecard.setVisibility(View.GONE);
						fullScoreLayout.setVisibility(View.GONE);
						recentFeaturesLayout.setVisibility(View.VISIBLE);
						recMatchSummary.setVisibility(View.GONE);
						recWagon.setVisibility(View.GONE);
						recLine.setVisibility(View.GONE);
						recBar.setVisibility(View.VISIBLE);
						imgMatchSummary.setSelected(false);
						imgWagonwheel.setSelected(false);
						imgLineGraph.setSelected(false);
						imgBarGraph.setSelected(true);
						imgScoreCard.setSelected(false);

					}
				}
			});

			imgScoreCard = (ImageView) parentView.findViewById(R.id.img_fullscorecard);
			
			imgScoreCard.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// This handler leaves fullScoreLayout and the error text alone because
					// fullScoreCard first makes the scorecard visible and then lets displayData
					// swap in the error text if no card exists. The call also re-finds the header
					// views and re-attaches their listeners.
					if(fullScoreLayout.getVisibility() == View.GONE){
						fullScoreCard();
						recentFeaturesLayout.setVisibility(View.GONE);
						recMatchSummary.setVisibility(View.GONE);
						recWagon.setVisibility(View.GONE);
						recLine.setVisibility(View.GONE);
						recBar.setVisibility(View.GONE);
						imgMatchSummary.setSelected(false);
						imgWagonwheel.setSelected(false);
						imgLineGraph.setSelected(false);
						imgBarGraph.setSelected(false);
						imgScoreCard.setSelected(true);
					}
				}
			});


			
			// This call must stay here: it assigns txtErrorFullScorecard, which the other icon
			// listeners hide, and it builds the tables for the initial team and innings. That
			// makes the scorecard the first panel shown.
			fullScoreCard();
			imgScoreCard.setSelected(true);

			// The wagon strip is built up front only when Constants.osVersion is not 19. Otherwise
			// its menu entry is hidden.
			if(Constants.osVersion != 19) {
				selectRecentPlayerWagon();
			}else{
				menuLayoutWagon.setVisibility(View.GONE);
			}

			// Runs with isLine still true, so the line chart is ready in recLine. The bar chart is
			// built only on the first bar icon tap.
			graph();
		}

		return parentView;
	}
	
	/**
	 * Fills the scorecard header (flags, score lines, result, team names) and attaches team and
	 * innings tab listeners, then builds the tables through updateRecentData. It is called at
	 * start-up and again on every scorecard icon tap, and it keeps the current team and innings.
	 */
	public void fullScoreCard() {

		imgRecentTeam1 = (ImageView) parentView
				.findViewById(R.id.img_recent_team1);

		imgRecentTeam2 = (ImageView) parentView
				.findViewById(R.id.img_recent_team2);

		txtRecentTeamTotal = (TextView) parentView
				.findViewById(R.id.txt_team_total);

		txtRecentMatchMsg = (TextView) parentView
				.findViewById(R.id.txt_match_msg);

		txtRecentRunrate = (TextView) parentView
				.findViewById(R.id.txt_run_rate);

		team1Select = (RelativeLayout) parentView
				.findViewById(R.id.team1_select);

		team2Select = (RelativeLayout) parentView
				.findViewById(R.id.team2_select);

		team1Tab = (LinearLayout) parentView
				.findViewById(R.id.team1_tab);

		team2Tab = (LinearLayout) parentView
				.findViewById(R.id.team2_tab);

		txtRecentTeam1Name = (TextView) parentView
				.findViewById(R.id.txt_recent_team1_name);

		txtRecentTeam2Name = (TextView) parentView
				.findViewById(R.id.txt_recent_team2_name);
		
		txtErrorFullScorecard = (TextView) parentView
				.findViewById(R.id.recent_result_error);

		battingCardLayout = (TableLayout) parentView
				.findViewById(R.id.batting_card);

		bowlingCardLayout = (TableLayout) parentView
				.findViewById(R.id.bowling_card);

		testInningsLayout = (LinearLayout) parentView
				.findViewById(R.id.test_innings_layout);

		txtTestInnings1 = (TextView) parentView
				.findViewById(R.id.txt_test_innings_1);

		txtTestInnings2 = (TextView) parentView
				.findViewById(R.id.txt_test_innings_2);

		txtRecentFow = (TextView) parentView
				.findViewById(R.id.txt_fow);

		txtRecentDnb = (TextView) parentView
				.findViewById(R.id.txt_dnb);

		// The scorecard is made visible first. displayData, reached at the end of this method, may
		// hide it again and show the error text if no card data exists.
		txtErrorFullScorecard.setVisibility(View.GONE);
		fullScoreLayout.setVisibility(View.VISIBLE);

		// Looks up a bundled flag named "img_" plus the lower-cased team name, so a team "ABC"
		// gives "img_abc". A result of 0 or -1 counts as not found; the default flag is then shown
		// and an image loader is started only when the match's URL is neither null nor empty.
		int team1res = Constants.getResID("img_"
				+ Constants.strRecentTeam1Name[position].toLowerCase());

		if (team1res != 0 && team1res != -1) {
			imgRecentTeam1.setImageResource(team1res);
		} else {
			imgRecentTeam1.setImageResource(R.drawable.img_default_flag);
			try {
				if (Constants.strRecentTeamUrl[position] != null
						&& Constants.strRecentTeamUrl[position].compareTo("") != 0) {
					new LoadTeamImage(imgRecentTeam1,
							Constants.strRecentTeam1Name[position],
							Constants.strRecentTeamUrl[position]);
				}
			} catch (Exception E) {
				// Failures from starting the loader are only printed, so the default flag stays in
				// place.
				E.printStackTrace();
			}
		}

		// Same lookup and fallback as for the first team, applied to the second team's flag.
		int team2res = Constants.getResID("img_"
				+ Constants.strRecentTeam2Name[position].toLowerCase());

		if (team2res != 0 && team2res != -1) {
			imgRecentTeam2.setImageResource(team2res);
		} else {
			imgRecentTeam2.setImageResource(R.drawable.img_default_flag);
			try {
				if (Constants.strRecentTeamUrl[position] != null
						&& Constants.strRecentTeamUrl[position].compareTo("") != 0) {
					new LoadTeamImage(imgRecentTeam2,
							Constants.strRecentTeam2Name[position],
							Constants.strRecentTeamUrl[position]);
				}
			} catch (Exception E) {
				E.printStackTrace();
			}

		}

        // label2Text is the result line. label3Text (first team) goes to txtRecentRunrate and
        // label1Text (second team) to txtRecentTeamTotal, so the view names do not match their
        // content.
        label2Text = Constants.strRecentResult[position];

        // TEST matches show both innings as runs/wickets, for example "ABC 250/10 & 120/3". Other
        // types show one innings with overs, for example "ABC 180/6( 20 )".
        if(Constants.strRecentMatchType[position].compareTo("TEST") == 0){
            label3Text = Constants.strRecentTeam1Name[position] + " " + Constants.strRecentTeam1Innings1Runs[position] + "/" + Constants.strRecentTeam1Innings1Wickets[position] + " & " +
                    Constants.strRecentTeam1Innings2Runs[position] + "/" + Constants.strRecentTeam1Innings2Wickets[position];
            label1Text = Constants.strRecentTeam2Name[position] + " " + Constants.strRecentTeam2Innings1Runs[position] + "/" + Constants.strRecentTeam2Innings1Wickets[position] + " & " +
                    Constants.strRecentTeam2Innings2Runs[position] + "/" + Constants.strRecentTeam2Innings2Wickets[position];
            testInningsLayout.setVisibility(View.VISIBLE);
            // Innings tabs get listeners only in TEST matches. Each acts only when switching to a
            // different innings, then clears and rebuilds the tables for the current team.
            txtTestInnings1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (viewingInningsPosition != 0) {
                        viewingInningsPosition = 0;
                        updateRecentData();
                    }
                }
            });

            txtTestInnings2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (viewingInningsPosition != 1) {
                        viewingInningsPosition = 1;
                        updateRecentData();
                    }
                }
            });
        }else{
            label3Text = Constants.strRecentTeam1Name[position] + " " + Constants.strRecentTeam1Innings1Runs[position] + "/" + Constants.strRecentTeam1Innings1Wickets[position] + "( " +
                    Constants.strRecentTeam1Innings1Overs[position] + " )";
            label1Text = Constants.strRecentTeam2Name[position] + " " + Constants.strRecentTeam2Innings1Runs[position] + "/" + Constants.strRecentTeam2Innings1Wickets[position] + "( " +
                    Constants.strRecentTeam2Innings1Overs[position] + " )";
			// For non-TEST matches the innings listeners are never attached, so
			// viewingInningsPosition stays 0 and only the first innings of each team is indexed.
			testInningsLayout.setVisibility(View.GONE);
        }

        txtRecentTeamTotal.setText(label1Text);
        txtRecentMatchMsg.setText(label2Text);
        txtRecentRunrate.setText(label3Text);

		// Each header line whose text is empty is hidden. Nothing here sets it visible again on a
		// later call.
		if(label1Text.compareTo("") == 0){
			txtRecentTeamTotal.setVisibility(View.GONE);

		}
		if(label2Text.compareTo("") == 0){
			txtRecentMatchMsg.setVisibility(View.GONE);
		}
		if(label3Text.compareTo("") == 0){
			txtRecentRunrate.setVisibility(View.GONE);
		}

		txtRecentTeam1Name.setText(Constants.strRecentTeam1Name[position].toUpperCase());
		txtRecentTeam2Name.setText(Constants.strRecentTeam2Name[position].toUpperCase());

		// Switching to the first team: with availableInnings 3 and unAvailableInnings 4 the
		// second-innings tab is shown. With 3 and 3 it is hidden and the innings resets to 0, so
		// the card does not stay on an innings whose tab is gone. Other values leave the tab as it
		// is, and displayData then applies its own availability checks.
		txtRecentTeam1Name.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (viewingTeamPosition != 0) {
					viewingTeamPosition = 0;

					if (Constants.availableInnings[position] == 3
							&& Constants.unAvailableInnings[position] == 4) {
						txtTestInnings2.setVisibility(View.VISIBLE);
					} else if (Constants.availableInnings[position] == 3
							&& Constants.unAvailableInnings[position] == 3) {
						txtTestInnings2.setVisibility(View.GONE);
						viewingInningsPosition = 0;
					}

					updateRecentData();
				}
			}
		});

		// Switching to the second team: availableInnings 4, or 3 with unAvailableInnings 3, shows
		// the second-innings tab, while 3 with 4 hides it and resets to the first innings. With
		// three innings available, only one team has a second tab: the first team when
		// unAvailableInnings is 4, the second when it is 3.
		txtRecentTeam2Name.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (viewingTeamPosition != 1) {
					viewingTeamPosition = 1;

					if (Constants.availableInnings[position] == 4) {
						txtTestInnings2.setVisibility(View.VISIBLE);
					} else if (Constants.availableInnings[position] == 3
							&& Constants.unAvailableInnings[position] == 3) {
						txtTestInnings2.setVisibility(View.VISIBLE);
					} else if (Constants.availableInnings[position] == 3
							&& Constants.unAvailableInnings[position] == 4) {
						txtTestInnings2.setVisibility(View.GONE);
						viewingInningsPosition = 0;
					}

					updateRecentData();
				}
			}
		});
		
		// The flag images repeat the name labels' rules exactly. Any change to the
		// innings-availability rule has to be made in both pairs of listeners.
		imgRecentTeam1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewingTeamPosition != 0) {
                    viewingTeamPosition = 0;

                    if (Constants.availableInnings[position] == 3
                            && Constants.unAvailableInnings[position] == 4) {
                        txtTestInnings2.setVisibility(View.VISIBLE);
                    } else if (Constants.availableInnings[position] == 3
                            && Constants.unAvailableInnings[position] == 3) {
                        txtTestInnings2.setVisibility(View.GONE);
                        viewingInningsPosition = 0;
                    }

                    updateRecentData();
                }
            }
        });

		imgRecentTeam2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewingTeamPosition != 1) {
                    viewingTeamPosition = 1;

                    if (Constants.availableInnings[position] == 4) {
                        txtTestInnings2.setVisibility(View.VISIBLE);
                    } else if (Constants.availableInnings[position] == 3
                            && Constants.unAvailableInnings[position] == 3) {
                        txtTestInnings2.setVisibility(View.VISIBLE);
                    } else if (Constants.availableInnings[position] == 3
                            && Constants.unAvailableInnings[position] == 4) {
                        txtTestInnings2.setVisibility(View.GONE);
                        viewingInningsPosition = 0;
                    }

                    updateRecentData();
                }
            }
        });

		// First build of the tables for whatever team and innings are currently selected.
		updateRecentData();
	}

    /**
     * Entry point for every team or innings change. Clearing first is what keeps the tables to one
     * header plus the current rows; calling displayData alone would append a second copy.
     */
    public void updateRecentData() {
        // keep the header row, drop all previously added rows
        for (int i = 1; i < battingCardLayout.getChildCount();) {
            // i is never incremented, because each removeViewAt(1) shifts the later rows down to
            // index 1. The loop repeats until getChildCount() is 1; for example, five children
            // take four removals.
            battingCardLayout.removeViewAt(i);
        }
        for (int i = 1; i < bowlingCardLayout.getChildCount();) {
            // Same clearing for the bowling table, keeping its header at index 0.
            bowlingCardLayout.removeViewAt(i);
        }

        displayData();

    }

    /**
     * Paints tab and team highlights for the current selection, then builds the fall of wickets,
     * did-not-bat text and both tables from the Constants arrays indexed
     * [position][viewingTeamPosition][viewingInningsPosition]. It shows the error text instead
     * when the match is not marked for display or has no batting card.
     */
    private void displayData() {

        if (viewingInningsPosition == 0) {
            // The active and inactive colours come from Constants strings. Color.parseColor throws
            // IllegalArgumentException if one is not a valid colour string.
            txtTestInnings1.setTextColor(Color
                    .parseColor(Constants.textActive));
            txtTestInnings1
                    .setBackgroundColor(Color
                            .parseColor(Constants.inningsActive));

            txtTestInnings2.setTextColor(Color
                    .parseColor(Constants.textInActive));
            txtTestInnings2.setBackgroundColor(Color
                    .parseColor(Constants.inningsInactive));
        } else {
            txtTestInnings1.setTextColor(Color
                    .parseColor(Constants.textInActive));
            txtTestInnings1.setBackgroundColor(Color
                    .parseColor(Constants.inningsInactive));

            txtTestInnings2.setTextColor(Color
                    .parseColor(Constants.textActive));
            txtTestInnings2.setBackgroundColor(Color
                    .parseColor(Constants.inningsActive));
        }

        // The selected team name is drawn black and the other grey, and only the selected team's
        // marker under its name is visible.
        if (viewingTeamPosition == 1) {
            txtRecentTeam1Name.setTextColor(Color.parseColor("#707070"));
            txtRecentTeam2Name.setTextColor(Color.parseColor("#000000"));
            team1Select.setVisibility(View.GONE);
            team2Select.setVisibility(View.VISIBLE);

        } else {
            txtRecentTeam1Name.setTextColor(Color.parseColor("#000000"));
            txtRecentTeam2Name.setTextColor(Color.parseColor("#707070"));
            team1Select.setVisibility(View.VISIBLE);
            team2Select.setVisibility(View.GONE);
        }

        // With only two innings available, the second-innings tab is hidden for both teams
        // whatever the click handlers decided.
        if (Constants.availableInnings[position] == 2) {
            txtTestInnings2.setVisibility(View.GONE);
        }
        // The team-1 rule of the click handlers also holds on the first view of the page.
        if (viewingTeamPosition == 0 && Constants.availableInnings[position] == 3
                && Constants.unAvailableInnings[position] == 3) {
            txtTestInnings2.setVisibility(View.GONE);
        }

        // isDisplay false skips all card building and shows only the error text.
        if (Constants.isDisplay[position]) {

            // A null did-not-bat entry hides the line. An empty one also hides it, and the relabel
            // below then stays invisible.
            if (Constants.strRecentDnbValues[position][viewingTeamPosition][viewingInningsPosition] != null) {
                if (Constants.strRecentDnbValues[position][viewingTeamPosition][viewingInningsPosition]
                        .compareTo("") != 0) {
                    txtRecentDnb
                            .setVisibility(View.VISIBLE);
                    txtRecentDnb
                            .setText("Did Not Bat : \n\t\t\t" + Constants.strRecentDnbValues[position][viewingTeamPosition][viewingInningsPosition]);
                    // pxtodptoPX halves and scales by density, so these paddings are 20, 8, 8, 8
                    // px at density 2.0 and 30, 12, 12, 12 px at density 3.0.
                    txtRecentDnb.setPadding((int)pxtodptoPX(20),(int)pxtodptoPX(8),(int)pxtodptoPX(8),(int)pxtodptoPX(8));

                } else {
                    txtRecentDnb.setVisibility(View.GONE);
                }
                // With an empty batting card, or a first image key that is null or the text
                // "null", the same did-not-bat value is relabelled "Playing XI" and the tables and
                // fall of wickets are hidden.
                if (Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition].length != 0
						&& Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][0][0] != null
                        && Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][0][0]
                        .compareTo("null") != 0) {
                    txtRecentFow.setVisibility(View.VISIBLE);
                    battingCardLayout.setVisibility(View.VISIBLE);
                    bowlingCardLayout.setVisibility(View.VISIBLE);
                } else {
                    txtRecentDnb.setText("Playing XI : \n\t\t\t" + Constants.strRecentDnbValues[position][viewingTeamPosition][viewingInningsPosition]);
                    txtRecentDnb.setPadding((int)pxtodptoPX(20),(int)pxtodptoPX(8),(int)pxtodptoPX(8),(int)pxtodptoPX(8));
                    txtRecentFow.setVisibility(View.GONE);
                    battingCardLayout.setVisibility(View.GONE);
                    bowlingCardLayout.setVisibility(View.GONE);
                }

            } else {
                txtRecentDnb.setVisibility(View.GONE);
            }

            // This check runs after the did-not-bat block, so its visibility decision for
            // txtRecentFow overrides the one made above.
            if (Constants.strRecentFowValue[position][viewingTeamPosition][viewingInningsPosition] != null
                    && Constants.strRecentFowValue[position][viewingTeamPosition][viewingInningsPosition]
                    .compareTo("") != 0) {
                txtRecentFow.setVisibility(View.VISIBLE);
                txtRecentFow
                        .setText("Fall of Wickets : \n\t\t\t"
								+ Constants.strRecentFowValue[position][viewingTeamPosition][viewingInningsPosition]);
                txtRecentFow.setPadding((int)pxtodptoPX(20),(int)pxtodptoPX(8),(int)pxtodptoPX(8),(int)pxtodptoPX(8));
            } else {
                txtRecentFow.setVisibility(View.GONE);
            }

            // The table is built only when the first batter's image key is not the string "null". The
            // server sends the text "null" for missing values, which is why compareTo("null") is
            // used throughout instead of a null check alone.
            if (Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition] != null
					&& Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition].length != 0
					&& Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][0][0] != null
					&& Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][0][0]
                    .compareTo("null") != 0) {
                // One set of row parameters is shared by every batting and bowling row. setMargins
                // takes raw pixels, so the 1-pixel gaps do not scale with density.
                TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.WRAP_CONTENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);

                int leftMargin = 1;
                int topMargin = 0;
                int rightMargin = 1;
                int bottomMargin = 1;

                tableRowParams.setMargins(leftMargin, topMargin, rightMargin,
                        bottomMargin);

				// One row per batter: column 0 is the image key, column 1 the name, column 2 a
				// second line under the name, and columns 3 onward one centred cell each. The
				// number of cells therefore follows each row's array length.
				for (int i = 0; i < Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition].length; i++) {
                    TableRow newRow = new TableRow(getActivity());
                    LinearLayout playerNameImage = new LinearLayout(getActivity());
                    playerNameImage.setOrientation(LinearLayout.HORIZONTAL);

                    ImageView batsmenImage = new ImageView(getActivity());
					// With a null image key the ImageView stays empty. Otherwise a cached bitmap
					// is used if present, and if not the default batsman drawable is shown while
					// LoadPlayerImage fetches by that key.
					if (Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][0] != null) {

                        Bitmap bitmap = Constants.getPlayerFromCache(Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][0]);
                        if (bitmap != null) {
                            batsmenImage.setImageBitmap(bitmap);
                        } else {
                            batsmenImage
                                    .setImageResource(R.drawable.img_player_default_batsman);
                            new LoadPlayerImage(batsmenImage,Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][0]);
                        }
                    }

                    batsmenImage.setPadding(8,0,0,0);

                    // Square image 100 px wide at density 2.0 and 150 px at density 3.0. The same
                    // size is used for bowlers.
                    int height = (int) pxtodptoPX(100);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            height, height);
                    batsmenImage.setLayoutParams(params);
                    playerNameImage.addView(batsmenImage);

					LinearLayout playerName = new LinearLayout(getActivity());
					playerName.setOrientation(LinearLayout.VERTICAL);

                    TextView name = new TextView(getActivity());
					// Names over 22 characters are cut to their first 20 plus "...", so a
					// 25-character name shows as 23 characters, while 21- or 22-character names
					// are shown whole. Column 1 must not be null, or length() throws
					// NullPointerException.
					int strLength = Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][1].length();
                    if (strLength > 22) {
						String shortName = Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][1].substring(0, 20);
                        name.setText(shortName + "...");
                    } else {
						name.setText(Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][1]);
                    }

                    name.setTextColor(Color.parseColor("#000000"));
                    name.setPadding(5, 0, 0, 0);
                    name.setTextSize(12);

					TextView how = new TextView(getActivity());

					// Column 2 follows the same 22/20 truncation and is drawn smaller and grey
					// under the name.
					int strLength1 = Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][2].length();
					if (strLength1 > 22) {
						String shortHow = Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][2].substring(0, 20);
						how.setText(shortHow + "...");
					} else {
						how.setText(Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][2]);
					}

                    how.setTextColor(Color.parseColor("#606060"));
                    how.setPadding(5, 0, 0, 0);
                    how.setTextSize(10);

                    playerName.addView(name);
                    playerName.addView(how);

                    playerNameImage.setGravity(Gravity.CENTER_VERTICAL);
                    playerNameImage.addView(playerName);

                    newRow.addView(playerNameImage);

					// Starts at 3 because columns 0 to 2 were used for the image and the two text
					// lines.
					for (int j = 3; j < Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i].length; j++) {
                        TextView details = new TextView(getActivity());
						details.setText(Constants.strRecentBattingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][j]);
                        details.setTextColor(Color.parseColor("#000000"));
                        details.setTextSize(12);
                        details.setGravity(Gravity.CENTER);

                        newRow.addView(details);
                    }
                    newRow.setGravity(Gravity.CENTER_VERTICAL);
                    newRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    newRow.setLayoutParams(tableRowParams);
                    // The 10-px vertical padding is applied only to batting rows. Bowling rows are
                    // built without it.
                    newRow.setPadding(0, 10, 0, 10);

                    battingCardLayout.addView(newRow);
                }

                // Extras row: "Extras " plus the extras text unless that text is null or "null".
                // The total goes in the row's second cell, which lines up with the first stat
                // column after the name block.
                TableRow extrasRow = new TableRow(getActivity());

                TextView extraTitle = new TextView(getActivity());
				if (Constants.strRecentExtrasTxt[position][viewingTeamPosition][viewingInningsPosition] != null
						&& Constants.strRecentExtrasTxt[position][viewingTeamPosition][viewingInningsPosition]
                        .compareTo("null") != 0) {
					extraTitle.setText("Extras " + Constants.strRecentExtrasTxt[position][viewingTeamPosition][viewingInningsPosition]);
                } else {
                    extraTitle.setText("Extras ");
                }

                extraTitle.setTextColor(Color.parseColor("#000000"));
                extraTitle.setTextSize(12);
                extraTitle.setPadding(8,0,0,0);

                TextView extraTotal = new TextView(getActivity());
				// The extras total is shown as it stands, with no check for null or "null".
				extraTotal.setText(Constants.strRecentExtraTotal[position][viewingTeamPosition][viewingInningsPosition]);
                extraTotal.setTextColor(Color.parseColor("#000000"));
                extraTotal.setTextSize(12);
                extraTotal.setGravity(Gravity.CENTER);
                extraTotal.setPadding(8,0,0,0);

                extrasRow.addView(extraTitle);
                extrasRow.addView(extraTotal);

                extrasRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                extrasRow.setGravity(Gravity.CENTER_VERTICAL);
                battingCardLayout.addView(extrasRow);


                // Total row is built the same way, with the innings total from strRecentTotalRuns
                // in the second cell.
                TableRow totalRow = new TableRow(getActivity());

                TextView total = new TextView(getActivity());
                total.setText("Total ");

                total.setTextColor(Color.parseColor("#000000"));
                total.setTextSize(12);
                total.setPadding(8,0,0,0);

                TextView totalRuns = new TextView(getActivity());
				totalRuns.setText(Constants.strRecentTotalRuns[position][viewingTeamPosition][viewingInningsPosition]);
                totalRuns
                        .setTextColor(Color.parseColor("#000000"));
                totalRuns.setTextSize(12);
                totalRuns.setGravity(Gravity.CENTER);
                totalRuns.setPadding(8,0,0,0);

                totalRow.addView(total);
                totalRow.addView(totalRuns);

                totalRow.setGravity(Gravity.CENTER_VERTICAL);
                totalRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                battingCardLayout.addView(totalRow);

				// Bowling rows are built only when the batting card passed the check above. Column
				// 0 is the image key, 1 the name, and 2 onward the stats; an empty bowling array
				// simply adds no rows.
				for (int i = 0; i < Constants.strRecentBowlingCardValues[position][viewingTeamPosition][viewingInningsPosition].length; i++) {
                    TableRow newRow = new TableRow(getActivity());
					LinearLayout playerNameImage = new LinearLayout(getActivity());
					playerNameImage.setOrientation(LinearLayout.HORIZONTAL);
					ImageView bowlerImage = new ImageView(getActivity());
					if (Constants.strRecentBowlingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][0] != null) {
                        Bitmap bitmap = Constants.getPlayerFromCache(Constants.strRecentBowlingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][0]);
                        if (bitmap != null) {
                            bowlerImage.setImageBitmap(bitmap);
                        } else {
                            bowlerImage.setImageResource(R.drawable.img_player_default_bowler);
							new LoadPlayerImage(bowlerImage, Constants.strRecentBowlingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][0]);
                        }
                    }

					bowlerImage.setPadding(8, 0, 0, 0);

					int height = (int) pxtodptoPX(100);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							height, height);
					bowlerImage.setLayoutParams(params);
					playerNameImage.addView(bowlerImage);

					TextView bowlerName = new TextView(getActivity());
					int strLength1 = Constants.strRecentBowlingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][1].length();
					// Bowler names over 16 characters are cut to 14 plus "...", so an 18-character
					// name shows as 17 characters.
					if (strLength1 > 16) {
						String shortName = Constants.strRecentBowlingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][1].substring(0, 14);
						bowlerName.setText(shortName + "...");
					} else {
						bowlerName.setText(Constants.strRecentBowlingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][1]);
					}

                    bowlerName.setTextColor(Color.parseColor("#000000"));
                    bowlerName.setTextSize(12);
                    bowlerName.setPadding(5, 0, 0, 0);

					playerNameImage.setGravity(Gravity.CENTER_VERTICAL);
					playerNameImage.addView(bowlerName);

					newRow.addView(playerNameImage);

					for (int j = 2; j < Constants.strRecentBowlingCardValues[position][viewingTeamPosition][viewingInningsPosition][i].length; j++) {
                        TextView details = new TextView(getActivity());
						details.setText(Constants.strRecentBowlingCardValues[position][viewingTeamPosition][viewingInningsPosition][i][j]);
                        details.setTextColor(Color.parseColor("#000000"));
                        details.setTextSize(12);
                        details.setGravity(Gravity.CENTER);

                        newRow.addView(details);
                    }
                    newRow.setGravity(Gravity.CENTER_VERTICAL);
					newRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
					newRow.setLayoutParams(tableRowParams);

                    bowlingCardLayout.addView(newRow);
                }

            } else {
                // No usable batting card: the whole scorecard is replaced by the error text, and
                // no bowling rows are built either.
                txtErrorFullScorecard.setVisibility(View.VISIBLE);
                fullScoreLayout.setVisibility(View.GONE);
            }

        } else {
            // Match not marked for display: same error state as a missing batting card.
            txtErrorFullScorecard.setVisibility(View.VISIBLE);
            fullScoreLayout.setVisibility(View.GONE);
        }
    }

	// wagon wheel details
	private void selectRecentPlayerWagon() {
		// Builds the horizontal player strip from the wagon_info array of
		// Constants.recentMatchWagon[position]. It shows the first player on the ground, then
		// fills one cell per player. A missing key or a JSON error lands in the catch below and
		// hides the wagon menu.
		ImageView imgPrevWagon = (ImageView) parentView
				.findViewById(R.id.img_prev_wagon);
		ImageView imgNextWagon = (ImageView) parentView
				.findViewById(R.id.img_next_wagon);

		wagonPlayerScroll = (HorizontalScrollView) parentView
				.findViewById(R.id.wagon_player_scroll);
		LinearLayout wagonPlayerAddLayout = (LinearLayout) parentView
				.findViewById(R.id.wagon_players_layout);

		 // Each strip cell is one third of the strip's declared width, so 900 gives 300-px cells.
		 // Three cells fill the strip, and the arrows scroll by one cell.
		 viewWidth = wagonPlayerAddLayout.getLayoutParams().width / 3;
		params = new ViewGroup.LayoutParams(viewWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		try {
			// Replaces the shared array, so strip clicks made after a rebuild index the newest
			// wagon_info.
			wagonPlayerArray = Constants.recentMatchWagon[position]
					.getJSONArray("wagon_info");

			if (wagonPlayerArray.length() != 0) {
				JSONObject playerValue = wagonPlayerArray.getJSONObject(0);

				// The first player is drawn before the strip is built, so the ground and run
				// counts are filled even if a later cell fails to build.
				recentPlayerWagon(playerValue);
				// Clearing here keeps repeated openings of the wagon panel from stacking duplicate
				// cells.
				wagonPlayerAddLayout.removeAllViews();

				for (int i = 0; i < wagonPlayerArray.length(); i++) {

					JSONObject playerValues = wagonPlayerArray.getJSONObject(i);
					LinearLayout playerLayout = new LinearLayout(getActivity());

					playerLayout.setOrientation(LinearLayout.VERTICAL);

					ImageView imgPlayer = new ImageView(getActivity());
					// the index is kept in the content description so the click handler can find the player
					playerLayout.setContentDescription(i+"");
					// A cached bitmap is used when present. Otherwise the default player image is
					// shown, and a download starts only when the logo key is neither "null" nor
					// empty.
					if (playerValues.getString("player_logo") != null) {
						Bitmap bitmap = Constants.getPlayerFromCache(playerValues.getString("player_logo"));
						if (bitmap != null) {
							imgPlayer.setImageBitmap(bitmap);
						} else {
							imgPlayer.setImageResource(R.drawable.img_player_default);

							if(playerValues.getString("player_logo").compareTo("null") != 0 &&
									playerValues.getString("player_logo").compareTo("") != 0){
								new LoadPlayerImage(imgPlayer, playerValues.getString("player_logo"));
							}

						}
					}

					imgPlayer.setLayoutParams(params);

					playerLayout.addView(imgPlayer);

					TextView txtPlayer = new TextView(getActivity());

					// The text "null" is shown as a blank name. Any other value is upper-cased.
					if(playerValues.getString("player_name").compareTo("null")== 0){
						txtPlayer.setText("");
					}else{
						txtPlayer.setText(playerValues.getString("player_name").toUpperCase());
					}
					txtPlayer.setTextColor(Color.parseColor("#FFFFFF"));
					txtPlayer.setGravity(Gravity.CENTER);
					txtPlayer.setTextSize(8);
					txtPlayer.setLayoutParams(params);

					playerLayout.addView(txtPlayer);

					playerLayout.setGravity(Gravity.CENTER);
					wagonPlayerAddLayout.addView(playerLayout);

					playerLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View V) {

							try {
								// The content description, for example "2", is parsed back to an
								// index into wagonPlayerArray. A parse or JSON error is only
								// printed, and the ground keeps the previous player.
								JSONObject playerValues = wagonPlayerArray.getJSONObject(Integer.parseInt(V.getContentDescription().toString()));
								recentPlayerWagon(playerValues);
							} catch (Exception E) {
								E.printStackTrace();
							}
						}
					});

				}

			} else {
				// No players in wagon_info: the wagon icon's menu entry is hidden, although the
				// arrow listeners below are still attached.
				menuLayoutWagon.setVisibility(View.GONE);
			}

			imgPrevWagon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The scroll runs 100 ms later through a Handler created on the UI thread,
					// moving left by one cell width from the current position.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {

							wagonPlayerScroll.smoothScrollTo(
									wagonPlayerScroll.getScrollX() - viewWidth,
									wagonPlayerScroll.getScrollY());

						}
					}, 100L);
				}
			});

			imgNextWagon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same delayed scroll, one cell width to the right.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {

							wagonPlayerScroll.smoothScrollTo(
									wagonPlayerScroll.getScrollX() + viewWidth,
									wagonPlayerScroll.getScrollY());

						}
					}, 100L);

				}
			});

		} catch (Exception E) {
			E.printStackTrace();
			// Any failure hides the wagon menu. If it happens before the arrow listeners are set,
			// the arrows keep no handler.
			menuLayoutWagon.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows one player on the ground: name, image, off- and leg-side text, a runs-and-balls line
	 * and the count of shots per run type. When exactly five shot lists exist, it draws all shots
	 * and binds the legend taps that filter by run type.
	 */
	private void recentPlayerWagon(JSONObject playerValues) {

		wagonGroundLayout = (RelativeLayout) parentView
				.findViewById(R.id.wagon_ground_layout);

		// The previous player's drawing is removed before the new data is read. If the new player
		// has no five lists, the ground stays empty.
		wagonGroundLayout.removeAllViews();

		ImageView imgPlayerWagon = (ImageView) parentView
				.findViewById(R.id.img_player_wagon);

		TextView txtPlayerWagon = (TextView) parentView
				.findViewById(R.id.txt_player_wagon);
		TextView txtOffside = (TextView) parentView
				.findViewById(R.id.txt_offside);
		TextView txtLegside = (TextView) parentView
				.findViewById(R.id.txt_legside);
		TextView txtRunDetails = (TextView) parentView
				.findViewById(R.id.txt_run_details);

		RelativeLayout onesLayout = (RelativeLayout) parentView
				.findViewById(R.id.ones_layout);
		RelativeLayout twosLayout = (RelativeLayout) parentView
				.findViewById(R.id.twos_layout);
		RelativeLayout threesLayout = (RelativeLayout) parentView
				.findViewById(R.id.threes_layout);
		RelativeLayout foursLayout = (RelativeLayout) parentView
				.findViewById(R.id.fours_layout);
		RelativeLayout sixsLayout = (RelativeLayout) parentView
				.findViewById(R.id.sixs_layout);

		TextView txt1sCount = (TextView) parentView
				.findViewById(R.id.txt_1s_count);
		TextView txt2sCount = (TextView) parentView
				.findViewById(R.id.txt_2s_count);
		TextView txt3sCount = (TextView) parentView
				.findViewById(R.id.txt_3s_count);
		TextView txt4sCount = (TextView) parentView
				.findViewById(R.id.txt_4s_count);
		TextView txt6sCount = (TextView) parentView
				.findViewById(R.id.txt_6s_count);

		try {

			String runs;

			// The text "null" for runs or balls becomes an empty string, which the details line
			// below treats as missing.
			if(playerValues.getString("player_runs").compareTo("null") == 0){
				runs = "";
			}else{
				runs = playerValues.getString("player_runs");
			}

			String balls;

			if(playerValues.getString("player_balls").compareTo("null") == 0){
				balls = "";
			}else{
				balls = playerValues.getString("player_balls");
			}

			if(playerValues.getString("player_name").compareTo("null")== 0){
				txtPlayerWagon.setText("");
			}else{
				txtPlayerWagon.setText(playerValues.getString("player_name").toUpperCase());
			}

			// Off-side and leg-side values are shown unless they are "null" or "0", in which case
			// the text is cleared.
			if(playerValues.getString("player_off_side").compareTo("null") != 0 &&
							playerValues.getString("player_off_side").compareTo("0") != 0){
				txtOffside.setText(playerValues.getString("player_off_side"));
			}else{
				txtOffside.setText("");
			}

			if(playerValues.getString("player_leg_side").compareTo("null") != 0 &&
					playerValues.getString("player_leg_side").compareTo("0") != 0){
				txtLegside.setText(playerValues.getString("player_leg_side"));
			}else{
				txtLegside.setText("");
			}

			// Runs "45" and balls "30" give "45 runs in 30 balls". Either value being "0" or empty
			// clears the line.
			if(runs.compareTo("0") != 0 && balls.compareTo("0") != 0 && runs.compareTo("") != 0 && balls.compareTo("") != 0){
				txtRunDetails.setText(runs + " runs in " + balls + " balls");
			}else{
				txtRunDetails.setText("");
			}

			// Same cache, default image and download order as the strip cells, applied to the
			// large player image.
			if (playerValues.getString("player_logo") != null) {
				Bitmap bitmap =  Constants.getPlayerFromCache(playerValues.getString("player_logo"));
				if (bitmap != null) {
					imgPlayerWagon.setImageBitmap(bitmap);
				} else {
					imgPlayerWagon.setImageResource(R.drawable.img_player_default);
					if(playerValues.getString("player_logo").compareTo("null") != 0 &&
							playerValues.getString("player_logo").compareTo("") != 0){
						new LoadPlayerImage(imgPlayerWagon, playerValues.getString("player_logo"));
					}

				}
			}

			// Replaces the shared positionArray. Any MyCustomPanel drawn from now on, including
			// one created by an earlier legend listener, reads this player's lists.
			positionArray = playerValues.getJSONArray("position");

			// List index 0 to 4 maps to the 1s, 2s, 3s, 4s and 6s counters, and each count is the
			// number of x positions. A 1s list with 7 points shows "7". Lists past index 4 are not
			// counted.
			for (int i = 0; i < positionArray.length(); i++) {
				JSONObject positionValues = positionArray.getJSONObject(i);

				JSONArray xValueArray = positionValues
						.getJSONArray("x_position");

				if (i == 0) {
					txt1sCount.setText("" + xValueArray.length());
				} else if (i == 1) {
					txt2sCount.setText("" + xValueArray.length());
				} else if (i == 2) {
					txt3sCount.setText("" + xValueArray.length());
				} else if (i == 3) {
					txt4sCount.setText("" + xValueArray.length());
				} else if (i == 4) {
					txt6sCount.setText("" + xValueArray.length());
				}
			}

			// Drawing and legend listeners exist only when there are exactly five lists. Each
			// legend tap replaces the ground with a panel for one index: fours gives the range (3,
			// 4), and a tap on the player name restores (0, 5).
			if (positionArray.length() == 5) {
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);

				// The first panel is added with fill-parent parameters and covers all five run
				// types.
				MyCustomPanel view = new MyCustomPanel(getActivity(), 0, 5);
				view.setDrawingCacheEnabled(true);
				wagonGroundLayout.addView(view, params);

				onesLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						wagonGroundLayout.removeAllViews();
								MyCustomPanel view = new MyCustomPanel(
										getActivity(),0, 1);
						view.setDrawingCacheEnabled(true);
						wagonGroundLayout.addView(view);

					}
				});

				twosLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						wagonGroundLayout.removeAllViews();
								MyCustomPanel view = new MyCustomPanel(
										getActivity(),1, 2);
						view.setDrawingCacheEnabled(true);
						wagonGroundLayout.addView(view);

					}
				});

				threesLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						wagonGroundLayout.removeAllViews();
								MyCustomPanel view = new MyCustomPanel(
										getActivity(),2, 3);
						view.setDrawingCacheEnabled(true);
						wagonGroundLayout.addView(view);

					}
				});

				foursLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						wagonGroundLayout.removeAllViews();
								MyCustomPanel view = new MyCustomPanel(
										getActivity(),3, 4);
						view.setDrawingCacheEnabled(true);
						wagonGroundLayout.addView(view);

					}
				});

				sixsLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						wagonGroundLayout.removeAllViews();
								MyCustomPanel view = new MyCustomPanel(
										getActivity(),4, 5);
						view.setDrawingCacheEnabled(true);
						wagonGroundLayout.addView(view);

					}
				});

				txtPlayerWagon.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						wagonGroundLayout.removeAllViews();
								MyCustomPanel view = new MyCustomPanel(
										getActivity(),0, 5);
						view.setDrawingCacheEnabled(true);
						wagonGroundLayout.addView(view);

					}
				});

			}
		} catch (Exception E) {
			E.printStackTrace();
			menuLayoutWagon.setVisibility(View.GONE);
		}
	}

	// draws the wagon wheel shot lines for the run types in [value, count)
	private class MyCustomPanel extends View {

		/**
		 * One Paint per panel, with a 5-px stroke. Its colour is changed per run type inside draw.
		 */
		Paint paint = new Paint();
		/**
		 * Half-open range of positionArray indexes to draw: (0, 5) draws every list and (2, 3)
		 * only the third.
		 */
		int value, count;

		public MyCustomPanel(Context context, int value, int count) {

			super(context);
			this.value = value;
			this.count = count;
			paint.setStrokeWidth(5);

		}

		@Override
		public void draw(Canvas canvas) {

			// For each run type in range, picks its colour and draws a line from a fixed origin to
			// every shot point. All coordinates go through pxtodptoPXWagon.
			for (int i = value; i < count; i++) {

				// Indexes 0 to 4 each get their own colour. An index outside 0 to 4 keeps the
				// previous colour.
				if (i == 0) {
					paint.setColor(Color.parseColor("#FFFF00"));
				} else if (i == 1) {
					paint.setColor(Color.parseColor("#FF8B00"));
				} else if (i == 2) {
					paint.setColor(Color.parseColor("#660066"));
				} else if (i == 3) {
					paint.setColor(Color.parseColor("#0000FF"));
				} else if (i == 4) {
					paint.setColor(Color.parseColor("#FF2B63"));
				}

				// Reads the outer positionArray at draw time, not at construction. A missing key,
				// a non-numeric coordinate or an index past the array's end is printed, and the
				// wagon menu is hidden from inside draw.
				try {
					JSONObject positionValues = positionArray.getJSONObject(i);

					JSONArray xValueArray = positionValues
							.getJSONArray("x_position");

					JSONArray yValueArray = positionValues
							.getJSONArray("y_position");

					for (int j = 0; j < xValueArray.length(); j++) {
						// Every branch of this zero test draws the same line with the same
						// scaling, so an entry whose x or y is "0" is still drawn; one with both
						// at "0" is skipped.
						if (xValueArray.getString(j).compareTo("0") != 0) {
							if (yValueArray.getString(j).compareTo("0") != 0) {
								if (j == 3 || j == 4) {
									// The origin (195, 165) goes through pxtodptoPXWagon like the
									// points. At density 2.0 on a 720-px-wide screen, it lands at
									// (260, 220) with no shrink, because 2.0 × 360 is not below
									// 720.
									canvas.drawLine(pxtodptoPXWagon(195),
											pxtodptoPXWagon(165),
											pxtodptoPXWagon((int) (Integer.parseInt(xValueArray
													.getString(j)) * 1.4)),
											pxtodptoPXWagon((int) (Integer.parseInt(yValueArray
													.getString(j)) * 1.4)),
											paint);
								} else {
									canvas.drawLine(pxtodptoPXWagon(195),
											pxtodptoPXWagon(165),
											pxtodptoPXWagon(Integer
													.parseInt(xValueArray
															.getString(j))),
											pxtodptoPXWagon(Integer
													.parseInt(yValueArray
															.getString(j))),
											paint);
								}
							} else {
								if (j == 3 || j == 4) {
									canvas.drawLine(pxtodptoPXWagon(195),
											pxtodptoPXWagon(165),
											pxtodptoPXWagon((int) (Integer.parseInt(xValueArray
													.getString(j)) * 1.4)),
											pxtodptoPXWagon((int) (Integer.parseInt(yValueArray
													.getString(j)) * 1.4)),
											paint);
								} else {
									canvas.drawLine(pxtodptoPXWagon(195),
											pxtodptoPXWagon(165),
											pxtodptoPXWagon(Integer
													.parseInt(xValueArray
															.getString(j))),
											pxtodptoPXWagon(Integer
													.parseInt(yValueArray
															.getString(j))),
											paint);
								}

							}
						} else {
							if (yValueArray.getString(j).compareTo("0") != 0) {
								if (j == 3 || j == 4) {
									canvas.drawLine(pxtodptoPXWagon(195),
											pxtodptoPXWagon(165),
											pxtodptoPXWagon((int) (Integer.parseInt(xValueArray
													.getString(j)) * 1.4)),
											pxtodptoPXWagon((int) (Integer.parseInt(yValueArray
													.getString(j)) * 1.4)),
											paint);
								} else {
									canvas.drawLine(pxtodptoPXWagon(195),
											pxtodptoPXWagon(165),
											pxtodptoPXWagon(Integer
													.parseInt(xValueArray
															.getString(j))),
											pxtodptoPXWagon(Integer
													.parseInt(yValueArray
															.getString(j))),
											paint);
								}
							}
						}

					}
				} catch (Exception E) {
					E.printStackTrace();
					menuLayoutWagon.setVisibility(View.GONE);
				}
			}

		}
	}

	// bar graph and line graph only
	private void graph() {

		// Reads the info array of Constants.recentMatchBarGraph[position]. Entry 0 is the first
		// team's overs and entry 1 the second's, each a list of objects with over, runs and
		// wickets strings. Each team adds a run series and a wicket-marker series, and they are
		// drawn together as one combined chart.
		try {
			JSONArray graphArray = Constants.recentMatchBarGraph[position]
					.getJSONArray("info");

			if (graphArray != null && graphArray.length() != 0) {

				XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
				XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();

				multiRenderer.setBackgroundColor(Color.TRANSPARENT);
				multiRenderer.setXLabels(0);


				// Chart title is "first team vs second team", with the names as stored in
				// Constants.
				multiRenderer.setChartTitle(Constants.strRecentTeam1Name[position] + " vs " +
						Constants.strRecentTeam2Name[position]);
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

				// Both axes start at 0. The x maximum is set from the first team's list and the y
				// maximum after both teams are read.
				multiRenderer.setXAxisMin(0);
				multiRenderer.setYAxisMin(0);

                if(isLine == false){
                    // Bar spacing is set only in bar mode, where both teams' bars share each over.
                    multiRenderer.setBarSpacing(1);
                }

				multiRenderer.setApplyBackgroundColor(true);
				multiRenderer.setBackgroundColor(Color.TRANSPARENT);
				multiRenderer.setMarginsColor(getResources().getColor(
						android.R.color.transparent));
				multiRenderer.setScale(2f);
				multiRenderer.setPointSize(5f);

				multiRenderer.setMargins(new int[] { 80, 70, 50, 15 });
				multiRenderer.setMarginsColor(Color.argb(0x00, 0xff, 0x00, 0x00));

				// Both maxima start at 10 and are shared by the two teams, so the y axis fits
				// whichever team scored more.
				int maxLineRuns = 10,maxBarRuns = 10;

				for (int i = 0; i < graphArray.length(); i++) {
					if (i == 0) {
						XYSeries Team1OverSeries = new XYSeries(
								Constants.strRecentTeam1Name[position]);
						XYSeries Team1WicketSeries = new XYSeries(" Wickets");

						// Each run series starts at (0, 0), so the line begins at the origin. In
						// bar mode this adds a zero-height bar at 0.
						Team1OverSeries.add(0, 0);

						JSONArray team1Array = graphArray.getJSONArray(i);

						int runs =0,wickets = 0;

						// x-axis range from the first team's over count. An ODI with 32 overs gets
						// 37 and one with 40 or more gets 50; any other type with 12 overs gets 14
						// and with 15 or more gets 20.
						if(Constants.strRecentMatchType[position].compareTo("ODI") == 0){
							if(team1Array.length() < 40){
								multiRenderer.setXAxisMax(team1Array.length() + 5);
							}else {
								multiRenderer.setXAxisMax(50);
							}
						}else{
							if(team1Array.length() < 15){
								multiRenderer.setXAxisMax(team1Array.length() + 2);
							}else {
								multiRenderer.setXAxisMax(20);
							}
						}

						for (int j = 0; j < team1Array.length(); j++) {
							JSONObject team1Values = team1Array.getJSONObject(j);

                            // Bar mode plots each over's own runs at over − 0.75, so over 5 sits
                            // at 4.25, while the second team's bar for the same over sits at 4.75.
                            // Entries with over or runs equal to "null" are skipped.
                            if(isLine == false){
                                if (team1Values.getString("over").compareTo("null") != 0 &&
                                        team1Values.getString("runs").compareTo("null") != 0) {
                                    Team1OverSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                            Integer.parseInt(team1Values.getString("runs")));

									// Raises the bar maximum past the highest over. With overs of
									// 8, 14 and 12 runs, 14 exceeds 10 and sets it to 19, and 12
									// leaves it there.
									if(Integer.parseInt(team1Values.getString("runs")) > maxBarRuns){
										maxBarRuns = Integer.parseInt(team1Values.getString("runs")) + 5;
									}

                                    // One marker per wicket at the same x, stacked at runs, runs +
                                    // 0.2, runs + 0.4 and so on. A wickets value above 6 adds no
                                    // marker.
                                    if (team1Values.getString("wickets").compareTo("null") != 0 &&
                                            team1Values.getString("wickets").compareTo("") != 0) {
                                        wickets = Integer.parseInt(team1Values.getString("wickets"));

                                        if (wickets != 0) {

                                            if (wickets == 1) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")));
                                            } else if (wickets == 2) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")));
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.2);

                                            } else if (wickets == 3) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")));
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.2);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.4);

                                            } else if (wickets == 4) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")));
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.2);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.4);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.6);


                                            } else if (wickets == 5) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")));
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.2);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.4);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.6);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.8);


                                            } else if (wickets == 6) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")));
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.2);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.4);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.6);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.8);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")) - 0.75,
                                                        Integer.parseInt(team1Values.getString("runs")) + 0.1);

                                            }
                                        }
                                    }
                                }
                            }else {

                                // Line mode plots running totals. Overs of 6, 4 and 9 runs give
                                // the points (1, 6), (2, 10) and (3, 19).
                                if (team1Values.getString("over").compareTo("null") != 0 &&
                                        team1Values.getString("runs").compareTo("null") != 0) {

                                    runs = runs + Integer.parseInt(team1Values.getString("runs"));

                                    Team1OverSeries.add(Integer.parseInt(team1Values.getString("over")),
                                            runs);

									// The line maximum jumps to the total plus 25 whenever the
									// total passes it. A total of 30 sets 55, and a later 60 sets
									// 85.
									if(runs > maxLineRuns){
										maxLineRuns = runs + 25;
									}

                                    if (team1Values.getString("wickets").compareTo("null") != 0 &&
                                            team1Values.getString("wickets").compareTo("") != 0) {
                                        // Line-mode wicket markers sit on the running total and
                                        // are spaced 4 runs apart. Two wickets at a total of 40
                                        // give markers at 40 and 44.
                                        wickets = Integer.parseInt(team1Values.getString("wickets"));

                                        if (wickets != 0) {

                                            if (wickets == 1) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs);

                                            } else if (wickets == 2) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 4);

                                            } else if (wickets == 3) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 4);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 8);

                                            } else if (wickets == 4) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 4);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 8);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 12);


                                            } else if (wickets == 5) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 4);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 8);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 12);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 16);


                                            } else if (wickets == 6) {
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 4);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 8);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 12);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 16);
                                                Team1WicketSeries.add(Integer.parseInt(team1Values.getString("over")),
                                                        runs + 20);

                                            }
                                        }
                                    }
                                }
                            }
						}
						// Series order matters. Each team adds its run series and then its wicket
						// series, and the types array built below assigns chart types to series by
						// that same position.
						dataset.addSeries(Team1OverSeries);
						dataset.addSeries(Team1WicketSeries);

						// First team's runs are drawn in black with a 4-px line.
						XYSeriesRenderer Team1OverRenderer = new XYSeriesRenderer();
						Team1OverRenderer.setColor(Color.BLACK);
						Team1OverRenderer.setFillPoints(true);
						Team1OverRenderer.setLineWidth(4f);
						Team1OverRenderer.setDisplayChartValues(false);
						Team1OverRenderer
								.setDisplayChartValuesDistance(20);
						Team1OverRenderer.setStroke(BasicStroke.SOLID);

						// First team's wicket markers are white filled circles.
						XYSeriesRenderer Team1WicketRenderer = new XYSeriesRenderer();
						Team1WicketRenderer.setColor(Color.parseColor("#FFFFFF"));
						Team1WicketRenderer.setFillPoints(true);
						Team1WicketRenderer.setLineWidth(0f);
						Team1WicketRenderer.setDisplayChartValues(false);

						Team1WicketRenderer.setPointStyle(PointStyle.CIRCLE);
						Team1WicketRenderer.setStroke(BasicStroke.SOLID);

						multiRenderer.addSeriesRenderer(Team1OverRenderer);
						multiRenderer.addSeriesRenderer(Team1WicketRenderer);

					} else if (i == 1) {

						// Second team's data is read exactly as for the first team, but it does
						// not change the x-axis range.
						XYSeries Team2OverSeries = new XYSeries(
								Constants.strRecentTeam2Name[position]);
						XYSeries Team2WicketSeries = new XYSeries(" Wickets");

						Team2OverSeries.add(0, 0);


						JSONArray team2Array = graphArray.getJSONArray(i);

						int runs = 0,wickets =0;

						for (int j = 0; j < team2Array.length(); j++) {
							JSONObject team2Values = team2Array.getJSONObject(j);

                            if(isLine == false){
                                if (team2Values.getString("over").compareTo("null") != 0 &&
                                        team2Values.getString("runs").compareTo("null") != 0) {
                                    // The second team's bars use over − 0.25, putting them 0.5 to
                                    // the right of the first team's bars for the same over.
                                    Team2OverSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                            Integer.parseInt(team2Values.getString("runs")));

									if(Integer.parseInt(team2Values.getString("runs")) > maxBarRuns){
										maxBarRuns = Integer.parseInt(team2Values.getString("runs")) + 5;
									}

                                    if (team2Values.getString("wickets").compareTo("null") != 0 &&
                                            team2Values.getString("wickets").compareTo("") != 0) {
                                        wickets = Integer.parseInt(team2Values.getString("wickets"));

                                        if (wickets != 0) {

                                            if (wickets == 1) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")));
                                            } else if (wickets == 2) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")));
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.2);

                                            } else if (wickets == 3) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")));
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.2);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.4);

                                            } else if (wickets == 4) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")));
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.2);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.4);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.6);

                                            } else if (wickets == 5) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")));
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.2);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.4);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.6);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.8);

                                            } else if (wickets == 6) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")));
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.2);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.4);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.6);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.8);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")) - 0.25,
                                                        Integer.parseInt(team2Values.getString("runs")) + 0.1);

                                            }
                                        }
                                    }
                                }
                            }else {

                                if (team2Values.getString("over").compareTo("null") != 0 &&
                                        team2Values.getString("runs").compareTo("null") != 0) {

                                    // Running total for the second team, started from 0
                                    // independently of the first team's total.
                                    runs = runs + Integer.parseInt(team2Values.getString("runs"));

                                    Team2OverSeries.add(Integer.parseInt(team2Values.getString("over")),
                                            runs);

									if(runs > maxLineRuns){
										maxLineRuns = runs + 25;
									}


                                    if (team2Values.getString("wickets").compareTo("null") != 0 &&
                                            team2Values.getString("wickets").compareTo("") != 0) {
                                        wickets = Integer.parseInt(team2Values.getString("wickets"));

                                        if (wickets != 0) {

                                            if (wickets == 1) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs);

                                            } else if (wickets == 2) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 4);

                                            } else if (wickets == 3) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 4);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 8);

                                            } else if (wickets == 4) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 4);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 8);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 12);

                                            } else if (wickets == 5) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 4);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 8);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 12);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 16);

                                            } else if (wickets == 6) {
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 4);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 8);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 12);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 16);
                                                Team2WicketSeries.add(Integer.parseInt(team2Values.getString("over")),
                                                        runs + 20);

                                            }
                                        }
                                    }
                                }
                            }
						}
						dataset.addSeries(Team2OverSeries);
						dataset.addSeries(Team2WicketSeries);

						// Second team's runs use a pink line and its wicket markers yellow
						// circles, both 4 px wide.
						XYSeriesRenderer Team2OverRenderer = new XYSeriesRenderer();
						Team2OverRenderer.setColor(Color.parseColor("#FB0387"));
						Team2OverRenderer.setFillPoints(true);
						Team2OverRenderer.setLineWidth(4f);
						Team2OverRenderer.setDisplayChartValues(false);
						Team2OverRenderer
								.setDisplayChartValuesDistance(20);
						Team2OverRenderer.setStroke(BasicStroke.SOLID);

						XYSeriesRenderer Team2WicketRenderer = new XYSeriesRenderer();
						Team2WicketRenderer.setColor(Color.parseColor("#FFF710"));
						Team2WicketRenderer.setFillPoints(true);
						Team2WicketRenderer.setLineWidth(4f);
						Team2WicketRenderer.setDisplayChartValues(false);
						Team2WicketRenderer.setPointStyle(PointStyle.CIRCLE);
						Team2WicketRenderer.setStroke(BasicStroke.SOLID);

						multiRenderer.addSeriesRenderer(Team2OverRenderer);
						multiRenderer.addSeriesRenderer(Team2WicketRenderer);

					}
				}
				// Adds a final margin. In the bar example the maximum of 19 becomes 24, and in the
				// line example 85 becomes 110.
				if(isLine == false){
					multiRenderer.setYAxisMax(maxBarRuns + 5);
				}else {
					multiRenderer.setYAxisMax(maxLineRuns + 25);
				}
                // Four types for two teams (run, wicket, run, wicket). With only one team's array,
                // two types match the two series that were added.
                String[] types;
                if(isLine == false){
                    types = new String[]{
							BarChart.TYPE,
							ScatterChart.TYPE,
							BarChart.TYPE,
							ScatterChart.TYPE
					};

					if(graphArray.length() == 1){
						types = new String[]{
								BarChart.TYPE,
								ScatterChart.TYPE
						};
					}

                }else{
                    types = new String[]{
							LineChart.TYPE,
							ScatterChart.TYPE,
							LineChart.TYPE,
							ScatterChart.TYPE
					};

					if(graphArray.length() == 1){
						types = new String[]{
								LineChart.TYPE,
								ScatterChart.TYPE
						};
					}

                }

				// Builds the chart view from the dataset, renderer and types. The target panel is
				// cleared first, so only one chart is ever attached to it.
				mChart = ChartFactory.getCombinedXYChartView(getActivity(),
						dataset, multiRenderer, types);
				mChart.repaint();
                if(isLine == true){
                    recLine.removeAllViews();
                    recLine.addView(mChart);
                }else{
                    recBar.removeAllViews();
                    recBar.addView(mChart);
                }
				multiRenderer.setClickEnabled(true);

			} else {
				// An empty info array hides both chart menu entries. Any exception in building
				// does the same.
				menuLayoutLineGraph.setVisibility(View.GONE);
				menuLayoutBarGraph.setVisibility(View.GONE);
			}
		} catch (Exception E) {
			E.printStackTrace();
			menuLayoutLineGraph.setVisibility(View.GONE);
			menuLayoutBarGraph.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The match index is saved under KEY_CONTENT, and read back in onCreate.
		outState.putInt(KEY_CONTENT, position);
	}

	/**
	 * Treats the input as twice a dp value and converts that to pixels: 100 becomes 50 dp, which
	 * is 100 px at density 2.0 and 150 px at density 3.0.
	 */
	float pxtodptoPX(float initpx) {

		float dp = initpx / 2;

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float dpi = displayMetrics.density;

		float px = dp * dpi;

		return px;
	}

	/**
	 * Divides by 1.5, scales by density, then shrinks by 0.888888889 when the screen is wider than
	 * 360 dp. For 195 at density 2.0 on a 1080-px screen: 130 dp, then 260 px, then about 231.1 px
	 * because 720 < 1080.
	 */
	float pxtodptoPXWagon(float initpx) {

		float px;
		float dp = initpx / 1.5f;

		float dpi = Constants.applicationContext.getResources().getDisplayMetrics().density;
		int pixels = Constants.applicationContext.getResources().getDisplayMetrics().widthPixels;

		px = dp * dpi;

		// shrink the drawing on screens wider than 360dp
		if(dpi*360 < pixels){
			px  = (float) (px * 0.888888889);
		}

		return px;
	}
}
