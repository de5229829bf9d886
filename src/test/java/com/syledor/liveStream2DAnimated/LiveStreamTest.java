package com.syledor.liveStream2DAnimated;

import static com.syledor.liveStream2DAnimated.SplashScreenTest.get;
import static com.syledor.liveStream2DAnimated.SplashScreenTest.stats;
import static org.junit.Assert.assertEquals;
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

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issue 7: the home screen's tabs, live polling, menu and Back, on the sample and the small test data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveStreamTest {
	AppHost app;

	@After
	public void sampleServer() throws Exception {
		SplashScreenTest.point(AppHost.startServer());
	}

	LiveStream home(String url) throws Exception {
		app = SplashScreenTest.launch(url);
		// the splash may ask for the home screen twice (its onResume and its sponsor request each post
		// the jump): wait until no start is pending and the last home screen has loaded
		app.runUntil(() -> app.top() instanceof LiveStream && shadowOf(app.top()).peekNextStartedActivity() == null
				&& shown(app.top(), R.id.loader) == View.GONE, 30000);
		return (LiveStream) app.top();
	}

	static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The view of page i of the pager, as FragmentPagerAdapter tags it. */
	static View page(Activity a, int pager, int i) {
		return ((FragmentActivity) a).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager + ":" + i).getView();
	}

	int pages(int pager) {
		return ((ViewPager) app.top().findViewById(pager)).getAdapter().getCount();
	}

	JSONObject fullDetails() throws Exception {
		return (JSONObject) get(Constants.URL + "getFullDetails?accessKey=" + Constants.accessKey);
	}

	/** The deliveries the server has sent this device, over all live matches. */
	int served() throws Exception {
		JSONObject live = stats().getJSONObject("live").getJSONObject(Constants.accessKey);
		int n = 0;
		for (Iterator<String> k = live.keys(); k.hasNext();) n += live.getInt(k.next());
		return n;
	}

	@Test
	public void loadsAndShowsOneLivePagePerLiveMatch() throws Exception {
		LiveStream ls = home(AppHost.startServer());
		app.screenshot("home-live");
		assertEquals(View.VISIBLE, shown(ls, R.id.txt_live_match));
		assertEquals(View.VISIBLE, shown(ls, R.id.pager));
		assertEquals(View.VISIBLE, shown(ls, R.id.indicator));
		assertEquals(fullDetails().getJSONArray("liveScore").length(), pages(R.id.pager));
		assertEquals(2, pages(R.id.pager));
	}

	@Test
	public void pollsLiveScoreAndPlaysNewBalls() throws Exception {
		LiveStream ls = home(AppHost.startServer());
		String over = text(page(ls, R.id.pager, 0), R.id.txt_playing_team_over);
		int before = served();
		app.run(45000);
		assertTrue(served() >= before + 2 * 2);
		assertNotEquals(over, text(page(ls, R.id.pager, 0), R.id.txt_playing_team_over));
	}

	@Test
	public void upcomingTabShowsOnePagePerUpcomingMatch() throws Exception {
		LiveStream ls = home(AppHost.startServer());
		ls.findViewById(R.id.txt_upcoming_match).performClick();
		app.run(1000);
		app.screenshot("home-upcoming");
		assertEquals(View.GONE, shown(ls, R.id.pager));
		assertEquals(View.VISIBLE, shown(ls, R.id.pager_next));
		assertEquals(View.VISIBLE, shown(ls, R.id.indicator_next));
		assertEquals(fullDetails().getJSONArray("nextMatch").length(), pages(R.id.pager_next));
		// the first upcoming match of the sample data: 2005, New Zealand v India in Dubai (GMT+4), 10:00 GMT
		View p = page(ls, R.id.pager_next, 0);
		assertEquals("New Zealand", text(p, R.id.txt_team1_name));
		assertEquals("India", text(p, R.id.txt_team2_name));
		assertEquals("10:00 AM", text(p, R.id.txt_gmt_time));
		assertEquals("02:00 PM", text(p, R.id.txt_local_time));
		assertEquals("03:30 PM", text(p, R.id.txt_ist_time));
		assertEquals(text(p, R.id.txt_gmt_date), text(p, R.id.txt_ist_date));
		assertEquals("Desert Park Stadium", text(p, R.id.txt_venue));
		assertEquals("Champions Cup", text(p, R.id.txt_tournament_name));
	}

	@Test
	public void recentTabShowsOnePagePerResultOpenOnItsScorecard() throws Exception {
		LiveStream ls = home(AppHost.startServer());
		ls.findViewById(R.id.txt_recent_match).performClick();
		app.run(1000);
		app.screenshot("home-recent");
		JSONArray results = fullDetails().getJSONArray("recentResult");
		assertEquals(View.VISIBLE, shown(ls, R.id.pager_recent));
		assertEquals(results.length(), pages(R.id.pager_recent));
		View p = page(ls, R.id.pager_recent, 0);
		assertEquals(View.VISIBLE, p.findViewById(R.id.fullscorecard_layout).getVisibility());
		assertEquals(results.getJSONObject(0).getString("team1_name").toUpperCase(), text(p, R.id.txt_recent_team1_name));
		assertTrue(((TableLayout) p.findViewById(R.id.batting_card)).getChildCount() > 1);
	}

	@Test
	public void testResultOffersASecondInningsOnlyForTheSideThatBattedTwice() throws Exception {
		LiveStream ls = home(AppHost.startServer());
		ls.findViewById(R.id.txt_recent_match).performClick();
		// the sample's Test result won by an innings: team 1's second innings is missing (null)
		JSONArray results = fullDetails().getJSONArray("recentResult");
		int r = 0;
		for (JSONArray d; (d = results.getJSONObject(r).getJSONObject("fullscorecard").getJSONArray("details"))
				.length() < 4 || !d.isNull(2);) r++;
		((ViewPager) ls.findViewById(R.id.pager_recent)).setCurrentItem(r);
		app.run(1000);
		View p = page(ls, R.id.pager_recent, r);
		p.findViewById(R.id.txt_recent_team2_name).performClick();
		assertEquals(View.VISIBLE, p.findViewById(R.id.txt_test_innings_2).getVisibility());
		p.findViewById(R.id.txt_recent_team1_name).performClick();
		assertEquals(View.GONE, p.findViewById(R.id.txt_test_innings_2).getVisibility());
	}

	@Test
	public void withoutLiveMatchItOpensOnTheSingleUpcomingMatchAndAnEmptyTabSaysSo() throws Exception {
		// the small data without its live match and its result: one upcoming match only
		LiveStream ls = home(SplashScreenTest.smallServer("upcoming-only", d -> {
			d.getJSONArray("matches").remove(2);
			d.getJSONArray("matches").remove(1);
		}));
		app.screenshot("home-no-live");
		assertEquals(View.GONE, shown(ls, R.id.txt_live_match));
		assertEquals(View.VISIBLE, shown(ls, R.id.pager_next));
		assertEquals(View.GONE, shown(ls, R.id.indicator_next));
		assertEquals(1, pages(R.id.pager_next));
		assertEquals("Blue Jays", text(page(ls, R.id.pager_next, 0), R.id.txt_team1_name));
		assertEquals(View.GONE, shown(ls, R.id.no_next_match));

		ls.findViewById(R.id.txt_recent_match).performClick();
		app.run(500);
		assertEquals(View.GONE, shown(ls, R.id.pager_recent));
		assertEquals(View.VISIBLE, shown(ls, R.id.no_next_match));
		assertEquals(View.VISIBLE, shown(ls, R.id.txt_result));
		assertEquals(View.GONE, shown(ls, R.id.txt_next));

		ls.findViewById(R.id.txt_upcoming_match).performClick();
		app.run(500);
		assertEquals(View.VISIBLE, shown(ls, R.id.pager_next));
		assertEquals(View.GONE, shown(ls, R.id.no_next_match));
	}

	@Test
	public void withoutUpcomingMatchItSaysSoAndTheSingleResultShows() throws Exception {
		LiveStream ls = home(SplashScreenTest.smallServer("result-only", d -> {
			d.getJSONArray("matches").remove(1);
			d.getJSONArray("matches").remove(0);
		}));
		assertEquals(View.VISIBLE, shown(ls, R.id.no_next_match));
		assertEquals(View.VISIBLE, shown(ls, R.id.txt_next));
		assertEquals(0, pages(R.id.pager_next));

		ls.findViewById(R.id.txt_recent_match).performClick();
		app.run(500);
		assertEquals(View.VISIBLE, shown(ls, R.id.pager_recent));
		assertEquals(View.GONE, shown(ls, R.id.indicator_recent));
		assertEquals(View.GONE, shown(ls, R.id.no_next_match));
		assertEquals(1, pages(R.id.pager_recent));
		assertEquals("BLUE JAYS", text(page(ls, R.id.pager_recent, 0), R.id.txt_recent_team1_name));
	}

	@Test
	public void matchNotYetBegunMovesOnWhenItsBallsCome() throws Exception {
		LiveStream ls = home(SplashScreenTest.smallServer("not-begun", d -> {}));
		app.screenshot("home-not-begun");
		assertEquals("0.0", text(page(ls, R.id.pager, 0), R.id.txt_playing_team_over));
		app.run(45000);
		app.screenshot("home-begun");
		assertNotEquals("0.0", text(page(ls, R.id.pager, 0), R.id.txt_playing_team_over));
	}

	@Test
	public void menuOpensAndCloses() throws Exception {
		LiveStream ls = home(AppHost.startServer());
		ls.findViewById(R.id.img_menu).performClick();
		app.screenshot("home-menu");
		assertEquals(View.VISIBLE, shown(ls, R.id.menu_inflate));
		assertEquals(View.VISIBLE, ls.findViewById(R.id.menu_inflate).findViewById(R.id.menu_layout).getVisibility());
		ls.findViewById(R.id.img_menu_close).performClick();
		assertEquals(View.GONE, shown(ls, R.id.menu_inflate));
	}

	@Test
	public void backClosesTheMenuFirst() throws Exception {
		LiveStream ls = home(AppHost.startServer());
		ls.findViewById(R.id.img_menu).performClick();
		app.back();
		assertEquals(View.GONE, shown(ls, R.id.menu_inflate));
		assertEquals(ls, app.top());
		assertTrue(!ls.isFinishing());
	}

	@Test
	public void eachMenuItemStartsItsScreenAndHomeComesBack() throws Exception {
		LiveStream ls = home(AppHost.startServer());
		int[] items = { R.id.img_menu_schedule, R.id.img_menu_points_table, R.id.img_menu_results,
				R.id.img_menu_rankings, R.id.img_menu_tournaments };
		Class<?>[] screens = { FixturesActivity.class, PointsTableActivity.class, ResultActivity.class,
				RankActivity.class, TournamentActivity.class };
		for (int i = 0; i < items.length; i++) {
			ls.findViewById(R.id.img_menu).performClick();
			ls.findViewById(R.id.menu_inflate).findViewById(items[i]).performClick();
			app.run(2000);
			Activity screen = app.top();
			assertEquals(screens[i], screen.getClass());
			screen.findViewById(screen instanceof PointsTableActivity ? R.id.menu_click : R.id.img_menu).performClick();
			screen.findViewById(R.id.menu_inflate).findViewById(R.id.img_menu_home).performClick();
			Intent home = shadowOf(screen).getNextStartedActivity();
			assertEquals(LiveStream.class.getName(), home.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
			assertTrue(screen.isFinishing());
			// the host does not clear the task: taken here, the home below simply comes back
			app.run(1000);
			assertEquals(ls, app.top());
		}
	}
}
