/*
 * Robolectric tests of the FullScorecard screen. It is reached from the Live page's scorecard
 * icon, a results card, a points-table row, or directly by an Intent carrying the extras a result
 * card passes. The tests check the innings tabs and totals for Test and T20 matches, the error
 * messages, and innings with missing batsmen, bowlers or images. The helper scorecard waits until
 * the screen's answer is shown, and every test reads views through it. Tests that swap the static
 * Constants.accessKey or Constants.URL put them back as soon as open has returned.
 */
package com.syledor.liveStream2DAnimated;

import static com.syledor.liveStream2DAnimated.ScorecardViews.all;
import static com.syledor.liveStream2DAnimated.ScorecardViews.battingRows;
import static com.syledor.liveStream2DAnimated.ScorecardViews.click;
import static com.syledor.liveStream2DAnimated.ScorecardViews.shown;
import static com.syledor.liveStream2DAnimated.ScorecardViews.tap;
import static com.syledor.liveStream2DAnimated.ScorecardViews.text;
import static com.syledor.liveStream2DAnimated.ScorecardViews.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syledor.utilities.Constants;

import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The full scorecard screen, fetched with getFullScorecardNew. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FullScorecardTest {

	/** Waits for the scorecard screen to be on top with its answer shown. */
	static View scorecard(AppHost app) throws Exception {
		// Waits until FullScorecard is on top and its loader is GONE, meaning the fetch has
		// answered, bounded by 30000 ms; the assertion after it fails the test if the bound was
		// reached instead.
		app.runUntil(() -> app.top() instanceof FullScorecard
				&& app.top().findViewById(R.id.loader).getVisibility() == View.GONE, 30000);
		assertTrue(app.top() instanceof FullScorecard);
		// One more second lets views filled in after the answer be set before the caller reads
		// them.
		app.run(1000);
		// The decor view lets callers find ids anywhere in the window.
		return app.top().getWindow().getDecorView();
	}

	/** The extras a result card passes (FixturePagerLayout). */
	static View open(AppHost app, String id, String type, String team1, String team2, String result) throws Exception {
		// label1Text gets team2 and label3Text gets team1, the same order the callers in this file
		// rely on.
		Intent intent = new Intent(app.top(), FullScorecard.class).putExtra("matchId", id).putExtra("matchType", type)
				.putExtra("tournamentName", "Tour").putExtra("team1Name", team1).putExtra("team2Name", team2)
				.putExtra("label1Text", team2).putExtra("label2Text", result).putExtra("label3Text", team1);
		app.start(intent);
		return scorecard(app);
	}

	static boolean active(View s, int id) {
		// A tab counts as selected when its text is drawn in Constants.textActive.
		return ((TextView) s.findViewById(id)).getCurrentTextColor() == Color.parseColor(Constants.textActive);
	}

	@After
	public void endBackgroundTasks() throws Exception {
		// Waits for background work, so a fetch started in one test cannot finish inside the next.
		AppHost.awaitBackgroundTasks();
	}

	@Test
	public void opensFromLivePageResultCardAndPointsRow() throws Exception {
		AppHost app = ScorecardViews.home();
		// live page 0 is the 2nd Test, India batting in the third innings
		ViewPager live = (ViewPager) app.top().findViewById(R.id.pager);
		// Each live page's scorecard icon carries its page index as content description, so only
		// the icon of the page in view is clicked.
		for (View v : all(app.top().getWindow().getDecorView(), new ArrayList<>()))
			if (v.getId() == R.id.img_full_scorecard && ("" + live.getCurrentItem()).equals(v.getContentDescription())) {
				v.performClick();
				break;
			}
		View s = scorecard(app);
		assertEquals("ENGLAND TOUR OF INDIA", text(s, R.id.txt_fix_tournament_name));
		assertTrue(active(s, R.id.txt_test_innings_2)); // the innings in play opens first
		assertTrue(text(s, R.id.txt_dnb).startsWith("To Bat : "));
		assertTrue(shown(s, R.id.sponsor_image));
		click(app, s, R.id.txt_team2_name); // England have batted once
		assertFalse(shown(s, R.id.txt_test_innings_2));
		// Only the runs are fixed here; the overs part after "(" is not checked.
		assertTrue(total(s).startsWith("318 ("));
		app.screenshot("scorecard-live");
		app.back();

		click(app, R.id.img_menu);
		click(app, R.id.img_menu_results);
		// Opens the scorecard from the results list's card with this text.
		tap(app, "India won by 62 runs");
		s = scorecard(app);
		assertEquals("India won by 62 runs", text(s, R.id.txt_match_msg));
		assertTrue(active(s, R.id.txt_test_innings_2));
		assertEquals("244 (61.4 Ov)", total(s));
		// The team flag switches innings like the team name does.
		click(app, s, R.id.img_team1);
		assertTrue(shown(s, R.id.txt_test_innings_2));
		assertEquals("193/5d (34 Ov)", total(s));
		app.back();

		click(app, R.id.img_menu);
		click(app, R.id.img_menu_points_table);
		tap(app, "HARBOUR HAWKS  VS  DESERT KINGS");
		s = scorecard(app);
		app.screenshot("scorecard-points-row");
		assertEquals("PREMIER T20 LEAGUE", text(s, R.id.txt_fix_tournament_name));
		// A T20 has one innings a side, so the Test innings tabs are hidden.
		assertFalse(shown(s, R.id.test_innings_layout));
		assertEquals("191/5 (20 Ov)", total(s));
		click(app, s, R.id.txt_team1_name);
		assertEquals("201/7 (20 Ov)", total(s));
	}

	/** 2201 has no third innings (New Zealand won by an innings); the tabs keep to it after a refetch. */
	@Test
	public void testInningsTabsWithOneMissingAlsoAfterRefetch() throws Exception {
		AppHost app = ScorecardViews.home();
		View s = open(app, "2201", "TEST", "New Zealand", "Pakistan", "New Zealand won by an innings and 22 runs");
		assertTrue(active(s, R.id.txt_test_innings_2));
		assertEquals("308 (84.1 Ov)", total(s));
		click(app, s, R.id.txt_team1_name);
		assertFalse(shown(s, R.id.txt_test_innings_2));
		assertEquals("481/8d (110 Ov)", total(s));
		click(app, s, R.id.img_team2);
		assertTrue(shown(s, R.id.txt_test_innings_2));
		assertEquals("151 (38 Ov)", total(s));

		// away and back: the screen fetches again
		app.start(new Intent(app.top(), AboutActivity.class));
		app.back();
		s = scorecard(app);
		assertEquals("308 (84.1 Ov)", total(s));
		click(app, s, R.id.txt_team1_name);
		assertFalse(shown(s, R.id.txt_test_innings_2));
		assertEquals("481/8d (110 Ov)", total(s));
	}

	@Test
	public void errorMessagesWhenNoScorecardOrNoServer() throws Exception {
		AppHost app = ScorecardViews.home();
		// An empty result for a match not yet played gives the no-scorecard message and hides the
		// content.
		View s = open(app, "2005", "ODI", "New Zealand", "India", ""); // not played yet
		assertEquals("Scorecard \n is \n not available", text(s, R.id.error_msg));
		assertFalse(shown(s, R.id.content));
		app.back();

		AppHost.network(false);
		s = open(app, "2101", "TEST", "India", "England", "");
		assertEquals("Unable to reach our server please check the internet connection", text(s, R.id.error_msg));
		// The network is restored before any assertion that could fail, so later tests are not
		// left offline.
		AppHost.network(true);
		// back online, away and back: the refetch shows the scorecard
		app.start(new Intent(app.top(), AboutActivity.class));
		app.back();
		assertTrue(shown(scorecard(app), R.id.content));
		app.back();

		String key = Constants.accessKey; // a key the server no longer knows gets code "0"
		Constants.accessKey = "unknown";
		s = open(app, "2101", "TEST", "India", "England", "");
		// The key is restored right after open has waited for the answer, so later tests use the
		// real key.
		Constants.accessKey = key;
		assertEquals("Unable to reach our server please check the internet connection", text(s, R.id.error_msg));
		assertTrue(shown(s, R.id.error_layout));
	}

	/** Innings without batsmen, without bowlers, or whose first batsman has no image show without a crash. */
	@Test
	public void inningsWithMissingPartsShowWithoutACrash() throws Exception {
		AppHost app = ScorecardViews.home();
		// "null" is sent as a string, not a JSON null.
		String bat = "{'playerImage':'null','player':'Cal','out_text':'not out','runs':'1','balls':'2','fours':'0','sixes':'0','strike_rate':'50'}";
		// Four innings, each missing something: empty batsman and bowler lists, only a dnb, one
		// batsman with image "null", and a batsman with only a name; single quotes become double
		// quotes to make valid JSON.
		byte[] reply = ("{'code':'1','values':{'current_innings_num':'1','details':[{'batsmen':[],'bowlers':[]},"
				+ "{'dnb':'Ann'},{'batsmen':[" + bat + "]},{'batsmen':[{'player':'Bea'}]}]}}").replace('\'', '"').getBytes();
		// Port 0 lets the system pick a free port, which is then read back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/getFullScorecardNew", x -> {
			x.sendResponseHeaders(200, reply.length);
			x.getResponseBody().write(reply);
			x.close();
		});
		server.start();
		String url = Constants.URL;
		// Requests go to the local server only while open runs and waits; the real URL is back
		// before any assertion.
		Constants.URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		View s = open(app, "1", "TEST", "Red", "Blue", "");
		Constants.URL = url;
		server.stop(0);
		click(app, s, R.id.txt_team2_name); // no batsmen
		// With no batsmen the line reads "Playing XI" rather than the "To Bat" of a normal
		// innings.
		assertEquals("Playing XI : \n\t\t\tAnn", text(s, R.id.txt_dnb));
		click(app, s, R.id.txt_test_innings_2); // the first batsman has no image
		assertEquals(0, battingRows(s));
		click(app, s, R.id.txt_team1_name); // no bowlers
		assertEquals(3, battingRows(s));
	}
}
