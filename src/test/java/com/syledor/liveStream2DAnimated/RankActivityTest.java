/*
 * Drives the rankings screen under Robolectric on a fixed 360x640dp xhdpi screen. Each test starts
 * on it through the home menu in open and ends by waiting out background tasks. The tests cover
 * the team tables on the format tabs, the player grids and the switch back to team view, the menu
 * and sponsor slot, a reload after leaving during a load, recovery after an unusable answer, and a
 * recreated screen while the server is silent. swipeTo and teamRow are the local steps that the
 * tests build on.
 */
package com.syledor.liveStream2DAnimated;

import static com.syledor.liveStream2DAnimated.FixturesActivityTest.*;
import static com.syledor.liveStream2DAnimated.PointsTableActivityTest.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syledor.utilities.Constants;

import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Rankings, opened from the home screen's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankActivityTest {
	/**
	 * Set again before every test by open, so each test drives its own launch of the app.
	 */
	AppHost app;

	@After
	public void endBackgroundTasks() throws Exception {
		// Lets loads still running from this test finish before the next test starts a server and
		// an app of its own.
		AppHost.awaitBackgroundTasks();
	}

	@Before
	public void open() throws Exception {
		// The host returned for the rankings icon, with RankActivity expected on top, is the one
		// every step below reads and drives.
		app = fromMenu(R.id.img_menu_rankings, RankActivity.class);
	}

	/** "NAME matches points rating" of a team row (its flag is the second cell). */
	static String teamRow(TableLayout table, int row) {
		// Row 0 is the header, so callers pass 1 or more. Cells 0, 2, 3 and 4 are text cells
		// joined by single spaces, giving the form "NAME matches points rating".
		ViewGroup r = (ViewGroup) table.getChildAt(row);
		// The flag in cell 1 must already hold a drawable; a row whose image has not loaded fails
		// here before its text is read.
		assertNotNull(((ImageView) ((ViewGroup) r.getChildAt(1)).getChildAt(0)).getDrawable());
		return ((TextView) r.getChildAt(0)).getText() + " " + ((TextView) r.getChildAt(2)).getText() + " "
				+ ((TextView) r.getChildAt(3)).getText() + " " + ((TextView) r.getChildAt(4)).getText();
	}

	/**
	 * setCurrentItem with false jumps without the scroll animation, and the 500 ms of app time let
	 * the new page build and fill its table.
	 */
	void swipeTo(int page) throws Exception {
		((ViewPager) app.top().findViewById(R.id.pager)).setCurrentItem(page, false);
		app.run(500);
	}

	@Test
	public void teamShowsEachFormatsTeamTableOnOdiTestT20Tabs() throws Exception {
		app.screenshot("rankings-team");
		// The tab order fixes the page indexes, so page 1 below is TEST.
		assertEquals(List.of("ODI", "TEST", "T20"), tabs(app.top().findViewById(R.id.indicator)));
		TableLayout odi = (TableLayout) page(app).findViewById(R.id.team_table);
		assertEquals(View.VISIBLE, odi.getVisibility());
		// One header row plus six team rows.
		assertEquals(1 + 6, odi.getChildCount());
		// The row text is also the failure message, so a mismatch shows exactly what the row held.
		assertTrue(teamRow(odi, 1), teamRow(odi, 1).matches("[A-Z ]+ \\d+ \\d+ \\d+"));
		swipeTo(1);
		TableLayout test = (TableLayout) page(app).findViewById(R.id.team_table);
		// A different table object whose first row differs shows that the TEST page builds from
		// its own data and does not reuse the ODI table.
		assertNotSame(odi, test);
		assertNotEquals(teamRow(odi, 1), teamRow(test, 1));
	}

	@Test
	public void playerShowsBatsmenBowlersAndAllRoundersAndTeamSwitchesBack() throws Exception {
		// The player switch hides the current page's team table and shows its player scroll view
		// instead.
		app.top().findViewById(R.id.txt_player).performClick();
		app.run(500);
		app.screenshot("rankings-player");
		View page = page(app);
		assertEquals(View.GONE, page.findViewById(R.id.team_table).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.player_scrollview).getVisibility());
		for (int grid : new int[] {R.id.grid_batsman, R.id.grid_bowler, R.id.grid_all_rounder}) {
			GridView g = (GridView) page.findViewById(grid);
			assertTrue(g.getAdapter().getCount() > 1);
			View cell = g.getAdapter().getView(0, null, g);
			// The first cell of each grid must read like "1.Name", with a rank prefix and letters,
			// spaces or hyphens, and its rating must be digits only.
			assertTrue(text(cell, R.id.txt_player), text(cell, R.id.txt_player).matches("1\\.[A-Za-z -]+"));
			assertTrue(text(cell, R.id.txt_ratings).matches("\\d+"));
		}
		// Swiping to T20 keeps player view, so the mode holds across pages and is not only set on
		// the page that was current.
		swipeTo(2);
		assertEquals(View.VISIBLE, page(app).findViewById(R.id.player_scrollview).getVisibility());
		app.top().findViewById(R.id.txt_team).performClick();
		app.run(500);
		// The team switch also sends the pager back to the first page, ODI.
		assertEquals(0, ((ViewPager) app.top().findViewById(R.id.pager)).getCurrentItem());
		assertEquals(View.VISIBLE, page(app).findViewById(R.id.team_table).getVisibility());
	}

	@Test
	public void menuAboutBackAndSponsorSlot() throws Exception {
		menuAboutBackAndSponsor(app, R.id.img_menu);
	}

	@Test
	public void leftDuringALoadItLoadsAgainOnReturn() throws Exception {
		RankActivity screen = (RankActivity) app.top();
		// The lambda starts getRankDetails and hands back the screen's iccRankingAPI field for
		// pausedWhileLoading to work with. Afterwards the same screen must still be on top with
		// its loader hidden.
		pausedWhileLoading(app, "rankDetails", () -> {
			screen.getRankDetails();
			return screen.iccRankingAPI;
		});
		assertSame(screen, app.top());
		assertEquals(View.GONE, screen.findViewById(R.id.loader).getVisibility());
	}

	@Test
	public void afterAnAnswerItCouldNotUseTheNextOneShows() throws Exception {
		unusableAnswerThenAGoodOne(app);
		assertEquals(View.GONE, app.top().findViewById(R.id.loader).getVisibility());
	}

	@Test
	public void pagesTheSystemRecreatesKeepTheirTable() throws Exception {
		// try-with-resources closes the silent socket on exit, and finally points Constants.URL
		// back at a newly started data server for the tests after this one.
		try (ServerSocket silent = silentServer()) {
			app.stack.peek().recreate();
			app.run(300);
			// A full 1 + 6 row table after recreate, while fetches get no answer, shows the
			// recreated page kept the table it had.
			assertEquals(1 + 6, ((TableLayout) page(app).findViewById(R.id.team_table)).getChildCount());
		} finally {
			Constants.URL = AppHost.startServer();
		}
	}
}
