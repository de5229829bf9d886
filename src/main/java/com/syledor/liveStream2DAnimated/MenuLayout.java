/*
 * Inflates the navigation menu that a screen adds to its own container, marks the entry for the
 * host screen as selected, and wires each entry to open its screen. The constructor's position
 * code (1 home, 2 fixtures, 3 points table, 4 results, 5 rankings, 6 tournaments) picks both the
 * highlighted entry and which screen's static menuInflateLayout the close button hides. The menu
 * and background panels are static, so each new instance replaces them, and FixturesActivity's
 * menu button shows the panels of the most recently built menu.
 */
package com.syledor.liveStream2DAnimated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MenuLayout extends RelativeLayout {
	
	Context context;
	int position;
	public ImageView  imgMenuHome, imgMenuSchedule, imgMenuPoints, imgMenuResults, imgMenuRanking, imgMenuTournaments, imgMenuClose;
	/**
	 * Static so host activities can show these panels from their menu button without holding this
	 * instance.
	 */
	public static RelativeLayout menuLayout, menuBgLayout;
	MenuLayout menu;
	int pos;
	
	/**
	 * init runs before the fields are assigned; its listeners use init's own context parameter,
	 * which is the same value.
	 */
	public MenuLayout(Context context, int position){
		super(context);		
		init(context, position);	
		this.context = context;
		this.position = position;
		
		
	}
	
	private void init(Context context, int position) {
	   LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   inflater.inflate(R.layout.menu_layout, this);
	   
	   // Kept for the close handler, which runs after the constructor has returned.
	   pos = position;
	   
	   menuBgLayout = (RelativeLayout) findViewById(R.id.menu_bg_layout);
	   menuLayout = (RelativeLayout) findViewById(R.id.menu_layout);
	   menuLayout.setVisibility(View.VISIBLE);
	   menuBgLayout.setVisibility(View.VISIBLE);
	   
	   imgMenuHome = (ImageView) findViewById(R.id.img_menu_home);
	   imgMenuSchedule = (ImageView) findViewById(R.id.img_menu_schedule);
	   imgMenuPoints = (ImageView) findViewById(R.id.img_menu_points_table);
	   imgMenuResults = (ImageView) findViewById(R.id.img_menu_results);
	   imgMenuRanking = (ImageView) findViewById(R.id.img_menu_rankings);
	   imgMenuTournaments = (ImageView) findViewById(R.id.img_menu_tournaments);
	   imgMenuClose = (ImageView) findViewById(R.id.img_menu_close);
	   
	   // Any code outside 1 to 6 falls back to highlighting home and clears every other entry.
	   if (position == 1) {
		   imgMenuHome.setSelected(true);
	   } else if (position == 2) {
		   imgMenuSchedule.setSelected(true);
	   } else if (position == 3) {
		   imgMenuPoints.setSelected(true);
	   } else if (position == 4) {
		   imgMenuResults.setSelected(true);
	   }  else if (position == 5) {
		   imgMenuRanking.setSelected(true);
	   }  else if (position == 6) {
		   imgMenuTournaments.setSelected(true);
	   } else {
		   imgMenuHome.setSelected(true);
		   imgMenuSchedule.setSelected(false);
		   imgMenuPoints.setSelected(false);
		   imgMenuResults.setSelected(false);
		   imgMenuRanking.setSelected(false);
		   imgMenuTournaments.setSelected(false);
	   }
	   
	   imgMenuHome.setOnClickListener(new OnClickListener() {
			
		@Override
		public void onClick(View v) {
			// CLEAR_TOP returns to an existing LiveStream instead of stacking a new one, and the
			// current screen is finished. On LiveStream itself, the tap only sets the highlight.
			Intent intent = new Intent(context, LiveStream.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			if (context instanceof LiveStream) {
				imgMenuHome.setSelected(true);
			} else {
				context.startActivity(intent);		
				((Activity) context).finish();
			}
			}
		});
	   
	   imgMenuSchedule.setOnClickListener(new OnClickListener() {
			
		@Override
		public void onClick(View v) {
			// Each remaining entry works the same way. On its own screen it only re-marks itself.
			// From LiveStream it starts the target and leaves LiveStream below it. From any other
			// screen it also finishes the current one.
			Intent intent = new Intent(context, FixturesActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			if (context instanceof FixturesActivity) {
				imgMenuSchedule.setSelected(true);
			} else {
				if (context instanceof LiveStream) {
					context.startActivity(intent);
				} else {
					context.startActivity(intent);
					((Activity) context).finish();
				}
			}

			}
		});
	   
	   imgMenuPoints.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, PointsTableActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (context instanceof PointsTableActivity) {
				imgMenuPoints.setSelected(true);
			} else {
				if (context instanceof LiveStream) {
					context.startActivity(intent);
				} else {
					context.startActivity(intent);
					((Activity) context).finish();
				}
			}
			}
		});
	   
	   imgMenuResults.setOnClickListener(new OnClickListener() {
			
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, ResultActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			if (context instanceof ResultActivity) {
				imgMenuResults.setSelected(true);
		   } else {
			   if (context instanceof LiveStream) {
					context.startActivity(intent);
				} else {
					context.startActivity(intent);
					((Activity) context).finish();
				}
		   }
			
			}
		});
	   
	   imgMenuRanking.setOnClickListener(new OnClickListener() {
			
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, RankActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			if (context instanceof RankActivity) {
				imgMenuRanking.setSelected(true);
		   } else {
			   if (context instanceof LiveStream) {
					context.startActivity(intent);
				} else {
					context.startActivity(intent);
					((Activity) context).finish();
				}
		   }
			
			}
		});
	   
	   imgMenuTournaments.setOnClickListener(new OnClickListener() {
			
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, TournamentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (context instanceof TournamentActivity) {
				imgMenuTournaments.setSelected(true);
		   } else {
			   if (context instanceof LiveStream) {
					context.startActivity(intent);
				} else {
					context.startActivity(intent);
					((Activity) context).finish();
				}
		   }
			
			}
		});
	   
	   imgMenuClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the panels, then hides the host screen's container chosen by pos; a pos
				// outside 1 to 6 leaves the container visible.
				menuLayout.setVisibility(View.GONE);
				menuBgLayout.setVisibility(View.GONE);
				if (pos == 1) {
					LiveStream.menuInflateLayout.setVisibility(View.GONE);
				} else if (pos == 2) {
					FixturesActivity.menuInflateLayout.setVisibility(View.GONE);
				} else if (pos == 3) {
					PointsTableActivity.menuInflateLayout.setVisibility(View.GONE);
				} else if (pos == 4) {
					ResultActivity.menuInflateLayout.setVisibility(View.GONE);
				} else if (pos == 5) {
					RankActivity.menuInflateLayout.setVisibility(View.GONE);
				} else if (pos == 6) {
					TournamentActivity.menuInflateLayout.setVisibility(View.GONE);
				}
			}
		});
	   
	   // Consumes clicks on the background so they don't reach the views behind the menu
	   menuBgLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}
}
