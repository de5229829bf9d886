/*
 * Robolectric tests that launch the app against a local server and wait until its home screen has
 * loaded. Each test uses either the sample data from AppHost.startServer or a trimmed copy from
 * smallServer. They then drive the Live, Upcoming and Recent tabs, the live polling, the menu and
 * Back, and check what is shown against the server's own getFullDetails answer. The helpers all
 * read the fields app and ls, so each test calls home first. After every test, background tasks
 * are awaited before a fresh sample server's address goes to SplashScreenTest.point.
 */
package com.syledor.liveStream2DAnimated;

import static com.syledor.liveStream2DAnimated.SplashScreenTest.get;
import static com.syledor.liveStream2DAnimated.SplashScreenTest.smallServer;
import static com.syledor.liveStream2DAnimated.SplashScreenTest.stats;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syledor.utilities.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home screen's tabs, live polling, menu and Back, on the sample and the small test data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveStreamTest {
	static final int GONE = View.GONE, VISIBLE = View.VISIBLE;
	/**
	 * Both are null until home runs; ls is the LiveStream on top of app's stack at that moment.
	 */
	AppHost app;
	LiveStream ls;

	@After
	public void sampleServer() throws Exception {
		// Waiting first keeps a fetch begun in this test from still running when the server
		// address is changed.
		AppHost.awaitBackgroundTasks();
		SplashScreenTest.point(AppHost.startServer());
	}

	/** The app launched against url and run until its home screen has loaded. */
	public static AppHost startHome(String url) throws Exception {
		AppHost app = SplashScreenTest.launch(url);
		// The home screen counts as loaded only when a LiveStream is on top and its loader view is
		// GONE, not merely when it has started; the condition is polled with a limit of 30000.
		app.runUntil(() -> app.top() instanceof LiveStream
				&& app.top().findViewById(R.id.loader).getVisibility() == GONE, 30000);
		return app;
	}

	void home(String url) throws Exception {
		app = startHome(url);
		// The cast holds because startHome waited for a LiveStream to be on top.
		ls = (LiveStream) app.top();
	}

	void click(int id) throws Exception {
		ls.findViewById(id).performClick();
		// The run after the click lets tab switches and started activities happen before the
		// caller asserts.
		app.run(500);
	}

	/** Asserts that these views are shown (or gone). */
	void shows(boolean shown, int... ids) {
		for (int id : ids)
			assertEquals(ls.getResources().getResourceEntryName(id), shown ? VISIBLE : GONE, ls.findViewById(id).getVisibility());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Page i of the pager, found by FragmentPagerAdapter's tag. */
	View page(int pager, int i) {
		// FragmentPagerAdapter tags page i as "android:switcher:<pager id>:<i>"; a page never
		// created has no fragment, and getView then fails on null.
		return ((FragmentActivity) ls).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager + ":" + i).getView();
	}

	int pages(int pager) {
		return ((ViewPager) ls.findViewById(pager)).getAdapter().getCount();
	}

	JSONArray fullDetails(String list) throws Exception {
		// Asks the server for the same full-details answer the app loads, using the current URL
		// and access key, and returns one array such as "liveScore" or "recentResult".
		return ((JSONObject) get(Constants.URL + "getFullDetails?accessKey=" + Constants.accessKey)).getJSONArray(list);
	}

	@Test
	public void loadsAndShowsOneLivePagePerLiveMatch() throws Exception {
		home(AppHost.startServer());
		app.screenshot("home-live");
		shows(true, R.id.txt_live_match, R.id.pager, R.id.indicator);
		assertEquals(fullDetails("liveScore").length(), pages(R.id.pager));
	}

	@Test
	public void pollsLiveScoreAndPlaysNewBalls() throws Exception {
		home(AppHost.startServer());
		String over = text(page(R.id.pager, 0), R.id.txt_playing_team_over);
		// The server's record, under "live", of what it last served this access key; after 45000
		// of running it must differ.
		String served = stats().getJSONObject("live").getString(Constants.accessKey);
		app.run(45000);
		// the server moved this device's live matches on, and the page shows a later ball
		assertNotEquals(served, stats().getJSONObject("live").getString(Constants.accessKey));
		assertNotEquals(over, text(page(R.id.pager, 0), R.id.txt_playing_team_over));
	}

	@Test
	public void upcomingTabShowsOnePagePerUpcomingMatch() throws Exception {
		home(AppHost.startServer());
		click(R.id.txt_upcoming_match);
		shows(true, R.id.pager_next, R.id.indicator_next);
		assertEquals(fullDetails("nextMatch").length(), pages(R.id.pager_next));
	}

	@Test
	public void recentTabShowsOnePagePerResultOpenOnItsScorecard() throws Exception {
		home(AppHost.startServer());
		click(R.id.txt_recent_match);
		JSONArray results = fullDetails("recentResult");
		shows(true, R.id.pager_recent);
		assertEquals(results.length(), pages(R.id.pager_recent));
		View p = page(R.id.pager_recent, 0);
		assertEquals(VISIBLE, p.findViewById(R.id.fullscorecard_layout).getVisibility());
		assertEquals(results.getJSONObject(0).getString("team1_name").toUpperCase(), text(p, R.id.txt_recent_team1_name));
		assertTrue(((TableLayout) p.findViewById(R.id.batting_card)).getChildCount() > 1);
	}

	@Test
	public void testResultOffersASecondInningsOnlyToTheSideThatBattedTwice() throws Exception {
		home(AppHost.startServer());
		click(R.id.txt_recent_match);
		// the sample's Test result whose team 1 batted once: its second innings entry is null
		JSONArray results = fullDetails("recentResult");
		// Walks the results until one has at least four innings entries with index 2 null; if no
		// result qualifies, getJSONObject runs past the end and throws.
		int r = 0;
		for (JSONArray d; (d = results.getJSONObject(r).getJSONObject("fullscorecard").getJSONArray("details"))
				.length() < 4 || !d.isNull(2);) r++;
		((ViewPager) ls.findViewById(R.id.pager_recent)).setCurrentItem(r);
		app.run(1000);
		View p = page(R.id.pager_recent, r);
		// Team 2 batted twice, so selecting its name offers the second-innings tab, while team 1's
		// does not.
		p.findViewById(R.id.txt_recent_team2_name).performClick();
		assertEquals(VISIBLE, p.findViewById(R.id.txt_test_innings_2).getVisibility());
		p.findViewById(R.id.txt_recent_team1_name).performClick();
		assertEquals(GONE, p.findViewById(R.id.txt_test_innings_2).getVisibility());
	}

	@Test
	public void withoutLiveMatchItOpensOnTheSingleUpcomingMatchAndAnEmptyTabSaysSo() throws Exception {
		// the small data without its live match and its result: one upcoming match
		home(smallServer("upcoming-only", d -> {
			// Index 2 goes before index 1, because removing 1 first would shift the old index 2
			// down to 1 and a different match would be removed.
			d.getJSONArray("matches").remove(2);
			d.getJSONArray("matches").remove(1);
		}));
		app.screenshot("home-no-live");
		shows(false, R.id.txt_live_match, R.id.indicator_next);
		shows(true, R.id.pager_next);
		// With one upcoming match there is one page, and indicator_next was checked GONE above.
		assertEquals(1, pages(R.id.pager_next));
		assertEquals("Blue Jays", text(page(R.id.pager_next, 0), R.id.txt_team1_name));

		click(R.id.txt_recent_match);
		// With no result, the Recent tab shows the txt_result message instead of a pager.
		shows(false, R.id.pager_recent, R.id.txt_next);
		shows(true, R.id.txt_result);

		click(R.id.txt_upcoming_match);
		shows(true, R.id.pager_next);
		shows(false, R.id.no_next_match);
	}

	@Test
	public void withoutUpcomingMatchItSaysSoAndTheSingleResultShows() throws Exception {
		home(smallServer("result-only", d -> {
			// Removing 1 and then 0 leaves only the match that stood at index 2.
			d.getJSONArray("matches").remove(1);
			d.getJSONArray("matches").remove(0);
		}));
		shows(true, R.id.txt_next);
		// The empty Upcoming pager has zero pages, and txt_next says so.
		assertEquals(0, pages(R.id.pager_next));

		click(R.id.txt_recent_match);
		shows(true, R.id.pager_recent);
		shows(false, R.id.indicator_recent, R.id.no_next_match);
		assertEquals(1, pages(R.id.pager_recent));
		assertEquals("BLUE JAYS", text(page(R.id.pager_recent, 0), R.id.txt_recent_team1_name));
	}

	@Test
	public void matchNotYetBegunMovesOnWhenItsBallsCome() throws Exception {
		// The small data unchanged: its live match starts at over "0.0" and later polls bring
		// balls.
		home(smallServer("not-begun", d -> {}));
		assertEquals("0.0", text(page(R.id.pager, 0), R.id.txt_playing_team_over));
		app.run(45000);
		app.screenshot("home-begun");
		assertNotEquals("0.0", text(page(R.id.pager, 0), R.id.txt_playing_team_over));
	}

	@Test
	public void resumedWithTheNetworkBackAfterAPollWithoutItLoadsAgain() throws Exception {
		home(AppHost.startServer());
		AppHost.network(false);
		app.run(25000); // a poll finds no network
		AppHost.network(true);
		// Pausing and resuming the top activity is what makes the home screen load again once the
		// network is back.
		app.stack.peek().pause().resume();
		app.runUntil(() -> ls.loader.getVisibility() == GONE, 30000);
		assertEquals(GONE, ls.loader.getVisibility());
		shows(true, R.id.pager);
	}

	@Test
	public void menuOpensAndCloses() throws Exception {
		home(AppHost.startServer());
		click(R.id.img_menu);
		shows(true, R.id.menu_inflate);
		assertTrue(ls.findViewById(R.id.menu_inflate).findViewById(R.id.menu_layout).isShown());
		click(R.id.img_menu_close);
		shows(false, R.id.menu_inflate);
	}

	@Test
	public void backClosesTheMenuFirst() throws Exception {
		home(AppHost.startServer());
		click(R.id.img_menu);
		app.back();
		shows(false, R.id.menu_inflate);
		// Back only closed the menu, so the same LiveStream stays on top and is not finishing.
		assertEquals(ls, app.top());
		assertFalse(ls.isFinishing());
	}

	@Test
	public void eachMenuItemStartsItsScreenAndHomeComesBack() throws Exception {
		home(AppHost.startServer());
		int[] items = { R.id.img_menu_schedule, R.id.img_menu_points_table, R.id.img_menu_results,
				R.id.img_menu_rankings, R.id.img_menu_tournaments };
		Class<?>[] screens = { FixturesActivity.class, PointsTableActivity.class, ResultActivity.class,
				RankActivity.class, TournamentActivity.class };
		for (int i = 0; i < items.length; i++) {
			click(R.id.img_menu);
			ls.findViewById(R.id.menu_inflate).findViewById(items[i]).performClick();
			app.run(2000);
			Activity screen = app.top();
			assertEquals(screens[i], screen.getClass());
			// PointsTableActivity opens its menu through menu_click, the other screens through
			// img_menu.
			screen.findViewById(screen instanceof PointsTableActivity ? R.id.menu_click : R.id.img_menu).performClick();
			screen.findViewById(R.id.menu_inflate).findViewById(R.id.img_menu_home).performClick();
			// The shadow records the intent the Home item started, so its target and flags can be
			// checked; the flags must be exactly FLAG_ACTIVITY_CLEAR_TOP.
			Intent home = shadowOf(screen).getNextStartedActivity();
			assertEquals(LiveStream.class.getName(), home.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
			assertTrue(screen.isFinishing());
			// the host does not clear the task: with the start taken here, the home below comes back
			app.run(1000);
			assertEquals(ls, app.top());
		}
	}
}
