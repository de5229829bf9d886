/*
 * Exercises the result pages of the home screen's Recent tab: scorecard team switching, Test
 * innings tabs, wagon wheel and graph views, a batsman without an image key, and pages restored
 * after recreation. page(i) starts the app and opens the Recent tab on its first call. Every call
 * then jumps the pager to i, runs 2 s of app time and reads fragment i's view from the adapter's
 * mFragments list. Lookups come from ScorecardViews. pixels counts exact colour matches in a fresh
 * drawing of the ground layout, so the wheel checks test what is drawn.
 */
package com.syledor.liveStream2DAnimated;

import static com.syledor.liveStream2DAnimated.ScorecardViews.battingRows;
import static com.syledor.liveStream2DAnimated.ScorecardViews.click;
import static com.syledor.liveStream2DAnimated.ScorecardViews.shown;
import static com.syledor.liveStream2DAnimated.ScorecardViews.text;
import static com.syledor.liveStream2DAnimated.ScorecardViews.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.syledor.utilities.Constants;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Recent tab of the home screen: one page per result, opening on its scorecard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecentResultLayoutTest {
	/**
	 * Stays null until the first page call, so the app is started only by a test that asks for a
	 * page.
	 */
	AppHost app;

	/** Page i of the Recent tab (newest result first), swiped to. */
	View page(int i) throws Exception {
		// Only the first call starts the app and taps the Recent tab; later calls just swipe
		// within the same run.
		if (app == null) {
			app = ScorecardViews.home();
			click(app, R.id.txt_recent_match);
		}
		ViewPager pager = (ViewPager) app.top().findViewById(R.id.pager_recent);
		// false skips the smooth scroll, and the 2000 ms of app time let the page's fragment
		// create its view and load its result.
		pager.setCurrentItem(i, false);
		app.run(2000);
		// Fragment i must have a view by now; the swipe and run above make it current, so the
		// pager has created it.
		return ((RecentResultAdapter) pager.getAdapter()).mFragments.get(i).getView();
	}

	@After
	public void endBackgroundTasks() throws Exception {
		AppHost.awaitBackgroundTasks();
	}

	@Test
	public void opensOnScorecardAndSwitchesTeam() throws Exception {
		View p = page(0); // T20: Desert Kings 184/8, Valley Tigers 185/7
		app.screenshot("recent-scorecard");
		// Team 1's line is read from txt_run_rate and team 2's from txt_team_total. Each has the
		// form name, runs/wickets, then overs in "( )".
		assertEquals("Desert Kings 184/8( 20 )", text(p, R.id.txt_run_rate));
		assertEquals("Valley Tigers 185/7( 20 )", text(p, R.id.txt_team_total));
		assertEquals("Valley Tigers won by 3 wickets", text(p, R.id.txt_match_msg));
		assertFalse(shown(p, R.id.test_innings_layout));
		assertEquals(10 + 2, battingRows(p)); // batsmen, extras, total
		assertEquals("184/8 (20 Ov)", total(p));
		// One header row plus six bowlers.
		assertEquals(6 + 1, ((TableLayout) p.findViewById(R.id.bowling_card)).getChildCount());
		// Each wicket entry reads "score-wicket (batsman, over)"; only the start is fixed, so the
		// later entries can vary.
		assertTrue(text(p, R.id.txt_fow).startsWith("Fall of Wickets : \n\t\t\t1-1 (Ravi Sundaram, 0.4 ov)"));
		assertEquals("Did Not Bat : \n\t\t\tBrett Calloway", text(p, R.id.txt_dnb));
		// A flag built from the default flag resource would mean no team flag was found, so both
		// must come from another resource.
		for (int flag : new int[] {R.id.img_recent_team1, R.id.img_recent_team2})
			assertNotEquals(R.drawable.img_default_flag,
					shadowOf(((ImageView) p.findViewById(flag)).getDrawable()).getCreatedFromResId());

		// Tapping team 2's name switches the cards: nine batsmen plus the extras and total rows,
		// and two names under did not bat.
		click(app, p, R.id.txt_recent_team2_name);
		assertTrue(shown(p, R.id.team2_select));
		assertEquals(9 + 2, battingRows(p));
		assertEquals("185/7 (20 Ov)", total(p));
		assertEquals("Did Not Bat : \n\t\t\tLewis Carrick, Ajay Thakur", text(p, R.id.txt_dnb));
		// Tapping team 1's flag, not its name, also switches back.
		click(app, p, R.id.img_recent_team1);
		assertTrue(shown(p, R.id.team1_select));
		assertEquals("184/8 (20 Ov)", total(p));
	}

	/** Tests: 2101 has all four innings; 2201 has no third (New Zealand won by an innings). */
	@Test
	public void testInningsTabsOfferOnlyPlayedInnings() throws Exception {
		View p = page(7); // India 359 & 193/5d, England 246 & 244
		assertTrue(shown(p, R.id.test_innings_layout));
		assertEquals("359 (88.5 Ov)", total(p));
		assertFalse(shown(p, R.id.txt_dnb)); // all out: no did-not-bat heading
		// India's declared second innings leaves batsmen unused, so the did-not-bat heading shows
		// again.
		click(app, p, R.id.txt_test_innings_2);
		assertEquals("193/5d (34 Ov)", total(p));
		assertTrue(shown(p, R.id.txt_dnb));
		// The innings tab chosen stays chosen across the team switch: England's card opens on its
		// second innings, 244, until innings 1 is tapped.
		click(app, p, R.id.txt_recent_team2_name);
		assertTrue(shown(p, R.id.txt_test_innings_2));
		assertEquals("244 (61.4 Ov)", total(p));
		click(app, p, R.id.txt_test_innings_1);
		assertEquals("246 (58 Ov)", total(p));

		// Here team 1 batted once and team 2 twice, so only team 2 offers a second innings tab.
		p = page(10); // New Zealand 481/8d, Pakistan 151 & 308
		app.screenshot("recent-test-innings-missing");
		assertFalse(shown(p, R.id.txt_test_innings_2));
		assertEquals("481/8d (110 Ov)", total(p));
		click(app, p, R.id.txt_recent_team2_name);
		assertTrue(shown(p, R.id.txt_test_innings_2));
		click(app, p, R.id.txt_test_innings_2);
		assertEquals("308 (84.1 Ov)", total(p));
		// Back on team 1 the second innings tab is hidden, and the card falls back to its one
		// innings even though innings 2 was the last chosen.
		click(app, p, R.id.img_recent_team1);
		assertFalse(shown(p, R.id.txt_test_innings_2));
		assertEquals("481/8d (110 Ov)", total(p));
		assertTrue(shown(p, R.id.fullscorecard_layout));
	}

	@Test
	public void wagonWheelAndGraphsOpenFromTheirIcons() throws Exception {
		View p = page(0);
		// The wagon wheel replaces the full scorecard in the same page.
		click(app, p, R.id.img_wagon_wheel);
		assertTrue(shown(p, R.id.wagon_wheel_layout));
		assertFalse(shown(p, R.id.fullscorecard_layout));
		ViewGroup strip = (ViewGroup) p.findViewById(R.id.wagon_players_layout);
		assertEquals(10 + 9, strip.getChildCount()); // every batsman of the match
		assertEquals("OMAR HADDAD", text(p, R.id.txt_player_wagon));
		// The strip opens on its first batsman. The counts below follow counts' order: ones, twos,
		// threes, fours, sixes.
		assertEquals("14 runs in 15 balls", text(p, R.id.txt_run_details));
		assertEquals("3", text(p, R.id.txt_offside));
		assertEquals("11", text(p, R.id.txt_legside));
		assertEquals("4 2 0 0 1", counts(p));
		assertTrue(pixels(p, 0xFFFFFF00) > 0 && pixels(p, 0xFFFF2B63) > 0); // ones yellow, sixes pink

		// The sixes filter clears every other shot colour; tapping the player name restores all
		// shots.
		click(app, p, R.id.sixs_layout);
		assertEquals(0, pixels(p, 0xFFFFFF00));
		assertTrue(pixels(p, 0xFFFF2B63) > 0);
		click(app, p, R.id.txt_player_wagon);
		assertTrue(pixels(p, 0xFFFFFF00) > 0);

		// Child 4 of the strip is the fifth batsman; the 500 ms run lets the wheel and its texts
		// redraw for him.
		strip.getChildAt(4).performClick();
		app.run(500);
		assertEquals("NATHAN BROOKE", text(p, R.id.txt_player_wagon));
		assertEquals("47 runs in 23 balls", text(p, R.id.txt_run_details));
		assertEquals("5", text(p, R.id.txt_4s_count));
		click(app, p, R.id.img_next_wagon);
		app.screenshot("recent-wagon"); // a drawn frame moves the strip's smooth scroll on
		// The next-player arrow scrolls the strip, so its scroll offset leaves 0.
		assertTrue(p.findViewById(R.id.wagon_player_scroll).getScrollX() > 0);

		click(app, p, R.id.img_line_graph);
		assertTrue(shown(p, R.id.line_graph_layout));
		assertFalse(shown(p, R.id.wagon_wheel_layout));
		// Each graph layout holds exactly one chart view after its icon is tapped.
		assertEquals(1, ((ViewGroup) p.findViewById(R.id.line_graph_layout)).getChildCount());
		click(app, p, R.id.img_bar_graph);
		app.screenshot("recent-bar-graph");
		assertTrue(shown(p, R.id.bar_graph_layout));
		assertFalse(shown(p, R.id.line_graph_layout));
		assertEquals(1, ((ViewGroup) p.findViewById(R.id.bar_graph_layout)).getChildCount());
		click(app, p, R.id.img_fullscorecard);
		assertTrue(shown(p, R.id.fullscorecard_layout));
	}

	/** A first batsman without an image key shows the page without its batting card. */
	@Test
	public void firstBatsmanWithoutImageKeyLeavesTheCardOff() throws Exception {
		View p = page(0);
		// Clears one image key in the shared result array before the team 2 tap rebuilds the
		// batting card from it.
		Constants.strRecentBattingCardValues[0][1][0][0][0] = null;
		click(app, p, R.id.txt_recent_team2_name);
		assertTrue(shown(p, R.id.team2_select));
		assertFalse(shown(p, R.id.batting_card));
	}

	/** After the system recreates the screen, each restored page still shows its own result. */
	@Test
	public void restoredPagesKeepTheirResult() throws Exception {
		// Visiting page 1 makes its fragment exist before recreate, so there is a fragment to
		// restore.
		page(1);
		// the new screen's own fetch waits on a silent server, so the restored pages show the data they had
		try (ServerSocket silent = PointsTableActivityTest.silentServer()) {
			app.stack.peek().recreate();
			// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
			// this finds the restored fragment for position 1 in the new screen.
			View p = ((FragmentActivity) app.top()).getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.pager_recent + ":1").getView();
			// The header shows the upper-cased team 1 name of result 1.
			assertEquals(Constants.strRecentTeam1Name[1].toUpperCase(), text(p, R.id.txt_recent_team1_name));
		} finally {
			// The socket is already closed here; this points the app back at a newly started data
			// server.
			Constants.URL = AppHost.startServer();
		}
	}

	/**
	 * Space-joined counts of ones, twos, threes, fours and sixes, for example "4 2 0 0 1".
	 */
	static String counts(View p) {
		return text(p, R.id.txt_1s_count) + " " + text(p, R.id.txt_2s_count) + " " + text(p, R.id.txt_3s_count)
				+ " " + text(p, R.id.txt_4s_count) + " " + text(p, R.id.txt_6s_count);
	}

	/** Pixels of this colour in the wheel as drawn on the ground. */
	static int pixels(View p, int colour) {
		// The ground must be laid out: Bitmap.createBitmap throws IllegalArgumentException for a
		// width or height of 0.
		View ground = p.findViewById(R.id.wagon_ground_layout);
		Bitmap bitmap = Bitmap.createBitmap(ground.getWidth(), ground.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing the view tree onto the bitmap renders the wheel's lines just as they appear on
		// screen.
		ground.draw(new Canvas(bitmap));
		// Only pixels equal to colour in all four ARGB bytes count, so blended edge pixels are
		// left out.
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == colour) n++;
		return n;
	}
}
