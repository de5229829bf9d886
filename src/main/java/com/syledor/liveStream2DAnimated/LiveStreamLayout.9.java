package com.syledor.liveStream2DAnimated;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.syledor.utilities.Constants;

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

/**
 * Fragment that draws one match's runs-per-over chart from Constants.matchBarGraph[position], as a
 * cumulative line (isLine) or per-over bars, with wicket markers for each team.
 */
public class LiveStreamLayout extends Fragment {

	TextView runs;

	TextView wickets;
	
	GraphicalView mChart;
	/**
	 * Index into the parallel Constants arrays (matchBarGraph, team1Name, team2Name,
	 * strMatchType); all of them must hold an entry at this index.
	 */
	private int position;

	Context context;
	
	RelativeLayout graphLayout;
	Boolean isLine = true;
	Boolean isRandom = false;
	/**
	 * Set true only once non-empty graph data was found, and reset to false when the data is empty
	 * or any step throws.
	 */
	Boolean isValue = false;
		/**
		 * Builds the dataset and renderer, swaps the new chart into graphLayout and, when isRandom
		 * is set, finishes by calling displayHandler and clearing isRandom. Any JSON or
		 * number-format failure lands in the catch, which clears isValue.
		 */
		private void graph() {
			try {
				
				JSONArray jsonArrayGraph = Constants.matchBarGraph[position].getJSONArray("info");
				// No innings data yet: with isRandom set the screen moves on through displayGone
				// and selectRandomScreen; otherwise only isValue is cleared and no chart is drawn.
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
					// This early value is overridden by setXLabels(10) further down.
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
					// Default X range is the full innings length by format; the team 1 block below
					// narrows it while that innings is short.
					if(Constants.strMatchType[position].compareTo("ODI")==0)
					{
						multiRenderer.setXAxisMax(50);
					}
					else
					{
						multiRenderer.setXAxisMax(20);
					}
					
					// Bar spacing only matters for the bar rendering; line charts leave the
					// default.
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

				// Running maxima for the Y axis, one per chart mode; both start at 10 so an
				// innings with few runs still gets a usable axis.
				int maxLineRuns=10;
				int maxBarRuns=10;
					// Only indexes 0 and 1 (team 1 and team 2) are drawn; any further entries in
					// "info" are skipped.
					for (int i = 0; i < jsonArrayGraph.length(); i++) {
						if (i == 0)// team 1
						{
							XYSeries Team1OverSeries = new XYSeries(
									Constants.team1Name[position]);

							XYSeries Team1WicketSeries = new XYSeries(
									" Wickets");
							// Starts the team's series at the origin so the line or first bar is
							// anchored at over 0, 0 runs.
							Team1OverSeries.add(0, 0);
							JSONArray jsonArrayTeam1Data = jsonArrayGraph
									.getJSONArray(i);
							
							
							// X range follows team 1's progress with a little headroom. ODI with
							// 30 entries gives an X max of 35; with 40 or more it stays at 50.
							// Other formats with 10 entries give 12; with 15 or more it stays at
							// 20. Team 2's length never changes the range.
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
							

							int overValues = 0;
						
						      for (int j=0;j<jsonArrayTeam1Data.length();j++) 
							{

								JSONObject jsonObjectTeam1 = jsonArrayTeam1Data
										.getJSONObject(j);
							
								if (!isLine) 
								{
							
									// org.json returns the text "null" for a JSON null, so a
									// missing over or runs value is filtered here before
									// Integer.parseInt would throw.
									if((jsonObjectTeam1.getString("over").compareTo("null")==0 || jsonObjectTeam1.getString("runs").compareTo("null")==0))
										continue;
									
							// team 1 bars are shifted further left than team 2 so both fit in one over
							Team1OverSeries
									.add(Integer.parseInt(jsonObjectTeam1.getString("over"))-.75,
											Integer.parseInt(jsonObjectTeam1
													.getString("runs")));
							
							// When an over beats the current maximum the maximum becomes runs + 5,
							// and the axis later adds 5 more: an 18-run over gives maxBarRuns 23
							// and a Y max of 28.
							if(Integer.parseInt(jsonObjectTeam1
									.getString("runs"))>maxBarRuns)
							{
								maxBarRuns=Integer.parseInt(jsonObjectTeam1
										.getString("runs"))+5;
							}
							
							// Wicket markers need a numeric count; "null" and empty text are
							// skipped, while any other non-numeric text throws and ends drawing in
							// the catch.
							if (jsonObjectTeam1.getString("wickets")
									.compareTo("null") != 0
									&& jsonObjectTeam1.getString("wickets")
											.compareTo("") != 0) 
							{
					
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
														.getString("runs"))+.1);
									}
								}

							}
					
								}
								else
								{
									// Line mode plots cumulative runs, so an over skipped here
									// adds nothing to the running total.
									if((jsonObjectTeam1.getString("over").compareTo("null")==0 || jsonObjectTeam1.getString("runs").compareTo("null")==0))
										continue;
										// overValues is the innings total so far: overs of 4, 6
										// and 10 runs plot 4, 10 and 20.
										overValues += Integer
												.parseInt(jsonObjectTeam1
														.getString("runs"));
										
										Team1OverSeries
												.add(Integer.parseInt(jsonObjectTeam1
														.getString("over")),
														overValues);
										
										// Headroom for the line chart: a total of 120 sets
										// maxLineRuns to 145 and the final Y max to 170.
										if(overValues>maxLineRuns)
										{
											maxLineRuns=overValues+25;
										}


									if (jsonObjectTeam1.getString("wickets")
											.compareTo("null") != 0
											&& jsonObjectTeam1.getString(
											"wickets").compareTo("") != 0) {
										int wicketCount = Integer
												.parseInt(jsonObjectTeam1
														.getString("wickets"));
										// Line-mode wicket markers sit on the cumulative total and
										// stack 4 runs apart, a gap wide enough to show on a Y
										// axis scaled to the whole innings. Counts above 6 add no
										// markers.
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

							// Series order matters: each team adds its runs series, then its
							// wicket series, and the renderers and the types array below must
							// follow the same order.
							dataset.addSeries(Team1OverSeries); // for Overs
							dataset.addSeries(Team1WicketSeries); // for Wickets

							// Renderers are matched to dataset series by position, so this pair
							// must be added in the same order as the two series above.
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
							// Team 2 mirrors team 1 but leaves the X range unchanged.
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
									
									// Team 2 bars are shifted by 0.25 against team 1's 0.75, so in
									// over 5 the bars sit at 4.25 and 4.75 rather than
									// overlapping.
									Team2OverSeries
											.add(Integer.parseInt(jsonObjectTeam2.getString("over"))-.25,
													Integer.parseInt(jsonObjectTeam2
															.getString("runs")));
									
									// Same headroom rule as team 1; both teams share maxBarRuns so
									// the axis fits the higher of the two.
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
																.getString("runs"))+.1);
											}
										}

									}
									
								} 
								else 
								{
									
									if((jsonObjectTeam2.getString("over").compareTo("null")==0 || jsonObjectTeam2.getString("runs").compareTo("null")==0))
										continue;
									
									// Cumulative total for team 2, kept separate from team 1's
									// overValues.
									overValues += Integer
											.parseInt(jsonObjectTeam2
													.getString("runs"));

									Team2OverSeries
											.add(Integer.parseInt(jsonObjectTeam2
													.getString("over")),
													overValues);
									// Shares maxLineRuns with team 1 so both innings fit under one
									// Y max.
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
										// Markers stack 4 runs apart above team 2's running total,
										// as for team 1.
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
							// Added after team 1's pair, so team 2's series sit at positions 2 and
							// 3.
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
					
					// Final Y max adds a second margin on top of the tracked maximum: 5 for bars,
					// 25 for lines.
					if (!isLine) {
						multiRenderer.setYAxisMax(maxBarRuns + 5);
					}
					else
					{
						multiRenderer.setYAxisMax(maxLineRuns +25);
					}
					// Clears any earlier chart so repeated calls replace it instead of stacking
					// views.
					graphLayout.removeAllViews();
					String[] types = null;
					// One chart type per series, in dataset order: runs then wickets per team. The
					// count must equal the number of series, 2 for one innings and 4 for two.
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
					
					mChart = (GraphicalView) ChartFactory.getCombinedXYChartView(context,
							dataset, multiRenderer, types);
					
					mChart.repaint();							
					graphLayout.addView(mChart);
					// Clicks are switched on only after the view has been built and added.
					multiRenderer.setClickEnabled(true);
					if(isRandom){
						graphLayout.setVisibility(View.VISIBLE);
					}
				}
				
				// Runs whether or not data was found, as long as no exception occurred; isRandom
				// is cleared so the next call does not repeat this step.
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

	}
