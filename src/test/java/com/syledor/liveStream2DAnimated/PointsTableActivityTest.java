/*
 * Robolectric tests of the points table, which open() reaches through the home screen's menu
 * before every test. Tests read the tournament spinner, the tab titles and the current page's
 * rows, rebuilt through the list adapter, and compare them with the sample data. Three static
 * helpers stage loads that fail or are interrupted: silentServer sends requests to a port that
 * never answers. pausedWhileLoading pauses the screen during a pending request, fails that
 * request, and resumes against the sample server. unusableAnswerThenAGoodOne reloads first with an
 * unknown key, then with the real one. Every path that swaps Constants.URL sets it back to a fresh
 * sample server.
 */
package com.syledor.liveStream2DAnimated;

import static com.syledor.liveStream2DAnimated.FixturesActivityTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syledor.utilities.Constants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Points table, opened from the home screen's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsTableActivityTest {
	/**
	 * Set by open before each test to the host with the points table on top.
	 */
	AppHost app;

	@After
	public void endBackgroundTasks() throws Exception {
		AppHost.awaitBackgroundTasks();
	}

	@Before
	public void open() throws Exception {
		app = fromMenu(R.id.img_menu_points_table, PointsTableActivity.class);
	}

	/** Tab titles of a TabPageIndicator (or any HorizontalScrollView of tab TextViews). */
	static List<String> tabs(View indicator) {
		List<String> out = new ArrayList<>();
		// The indicator's first child is the strip with one TextView per tab; any other child type
		// fails the cast.
		ViewGroup strip = (ViewGroup) ((ViewGroup) indicator).getChildAt(0);
		for (int i = 0; i < strip.getChildCount(); i++) out.add(((TextView) strip.getChildAt(i)).getText().toString());
		return out;
	}

	/** The view of the pager's current page. */
	static View page(AppHost app) {
		ViewPager pager = (ViewPager) app.top().findViewById(R.id.pager);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
		throw new AssertionError("no page at " + pager.getCurrentItem());
	}

	ListView list() {
		return (ListView) page(app).findViewById(R.id.points_table_list);
	}

	/** Every row of the current page as its adapter builds it: "T ..." team rows, "H ..." the match header, "M ..." match rows. */
	List<String> rows() {
		List<String> out = new ArrayList<>();
		ListView list = list();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing a null convertView builds a fresh row for every position, including rows
			// scrolled off screen, which the list's children would miss.
			View row = list.getAdapter().getView(i, null, list);
			// Rows are told apart by the ids they hold: txt_points marks a team row, match marks
			// the match header, and anything else is a match row.
			if (row.findViewById(R.id.txt_points) != null)
				out.add("T " + (row.findViewById(R.id.img_team).getVisibility() == View.VISIBLE ? "flag " : "") + text(row, R.id.txt_team_name)
						+ " " + text(row, R.id.txt_match_played) + " " + text(row, R.id.txt_match_won) + " " + text(row, R.id.txt_match_loss)
						+ " " + text(row, R.id.txt_match_tie) + " " + text(row, R.id.txt_no_result) + " " + text(row, R.id.txt_net_run_rate) + " " + text(row, R.id.txt_points));
			else if (row.findViewById(R.id.match) != null)
				out.add("H " + text(row, R.id.date) + " " + text(row, R.id.match) + " " + text(row, R.id.result));
			else
				out.add("M " + text(row, R.id.date) + " | " + text(row, R.id.match_name) + " | " + text(row, R.id.points_team_name) + " | " + text(row, R.id.match_result));
		}
		return out;
	}

	void chooseTournament(String name) throws Exception {
		Spinner spinner = (Spinner) app.top().findViewById(R.id.tournament_spinner);
		int i = 0;
		while (!spinner.getItemAtPosition(i).equals(name)) i++;
		choose(app, R.id.tournament_spinner, i);
	}

	@Test
	public void opensOnTheServersCurrentTournamentWithOneTabPerGroup() throws Exception {
		app.screenshot("points");
		Spinner spinner = (Spinner) app.top().findViewById(R.id.tournament_spinner);
		assertEquals(8, spinner.getCount());
		assertEquals("PREMIER T20 LEAGUE", spinner.getSelectedItem());
		assertEquals(List.of("LEAGUE STAGE"), tabs(app.top().findViewById(R.id.indicator)));
		assertEquals(View.GONE, app.top().findViewById(R.id.txt_no_values).getVisibility());
		List<String> rows = rows();
		assertEquals("T TEAM MP W L Tie N/R NRR PTS", rows.get(0));
		assertTrue(rows.get(1), rows.get(1).matches("T flag [A-Z .]+ \\d+ \\d+ \\d+ \\d+ \\d+ [+-]\\d\\.\\d{3} \\d+"));
		assertEquals("H DATE MATCH RESULT", rows.get(5));
		assertTrue(rows.get(6), rows.get(6).matches("M \\d\\d [A-Z]{3} \\d{4} \\d\\d:\\d\\d [AP]M GMT \\| MATCH 1 \\| HARBOUR HAWKS  VS  DESERT KINGS \\| HARBOUR HAWKS WON BY \\d+ RUNS"));
	}

	@Test
	public void choosingATournamentLoadsItsGroupsEachPageTeamRowsThenMatchRows() throws Exception {
		chooseTournament("CHAMPIONS CUP");
		app.screenshot("points-champions");
		assertEquals(List.of("GROUP A", "GROUP B"), tabs(app.top().findViewById(R.id.indicator)));
		List<String> rows = rows();
		// One title row, three team rows, one match header and the three matches a group of three
		// plays.
		assertEquals(1 + 3 + 1 + 3, rows.size());
		for (int i = 1; i <= 3; i++) assertTrue(rows.get(i), rows.get(i).matches("T flag (INDIA|PAKISTAN|NEW ZEALAND) .*"));
		assertEquals("H DATE MATCH RESULT", rows.get(4));
		assertTrue(rows.get(5), rows.get(5).contains("| MATCH 1, GROUP A | INDIA  VS  PAKISTAN | "));
		assertTrue(rows.get(7), rows.get(7).matches("M .* \\| NEW ZEALAND  VS  INDIA \\| "));
		((ViewPager) app.top().findViewById(R.id.pager)).setCurrentItem(1, false);
		app.run(500);
		assertTrue(rows().toString(), rows().get(1).matches("T flag (AUSTRALIA|ENGLAND|SOUTH AFRICA) .*"));
	}

	@Test
	public void aTournamentWithoutGroupsShowsTheNoValuesText() throws Exception {
		chooseTournament("ENGLAND TOUR OF INDIA");
		app.screenshot("points-none");
		View noValues = app.top().findViewById(R.id.txt_no_values);
		assertEquals(View.VISIBLE, noValues.getVisibility());
		Rect text = new Rect(), table = new Rect();
		noValues.getGlobalVisibleRect(text);
		app.top().findViewById(R.id.pager).getGlobalVisibleRect(table);
		// The no-values text must cover the whole visible pager area, not just be shown.
		assertTrue(text + " covers " + table, text.contains(table));
		chooseTournament("CHAMPIONS CUP");
		assertEquals(View.GONE, noValues.getVisibility());
	}

	@Test
	public void tappingAMatchRowOpensFullScorecardForThatMatch() throws Exception {
		// Child 6 is the first match row, after the title, four team rows and the header seen in
		// the first test; it must already be laid out.
		list().getChildAt(6).performClick();
		app.run(1000);
		assertTrue(app.top() instanceof FullScorecard);
		assertEquals("3001", app.top().getIntent().getStringExtra("matchId"));
		assertEquals("HARBOUR HAWKS", app.top().getIntent().getStringExtra("team1Name"));
	}

	@Test
	public void menuAboutBackAndSponsorSlot() throws Exception {
		menuAboutBackAndSponsor(app, R.id.menu_click);
	}

	/** A server that takes requests and never answers; the app's fetches wait on it until it closes. */
	static ServerSocket silentServer() throws Exception {
		// Port 0 lets the system pick a free port; nothing ever reads from or replies on the
		// accepted connections.
		ServerSocket silent = new ServerSocket(0);
		Constants.URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
		return silent;
	}

	/** The screen is paused while its request to endpoint, begun by start, waits on a server that never answers; that request fails, and the screen resumes on the sample server. */
	static void pausedWhileLoading(AppHost app, String endpoint, Callable<AsyncTask<?, ?, ?>> start) throws Exception {
		List<Socket> waiting = new ArrayList<>();
		AsyncTask<?, ?, ?> task;
		try (ServerSocket silent = silentServer()) {
			// Accept gives up after 10000 ms, so a request that never comes fails the test instead
			// of hanging it.
			silent.setSoTimeout(10000);
			task = start.call();
			// Each connection's first request line is read until one names endpoint; earlier
			// connections stay open in waiting so they too can be closed later.
			do waiting.add(silent.accept());
			while (!new BufferedReader(new InputStreamReader(waiting.get(waiting.size() - 1).getInputStream())).readLine().contains(endpoint));
			// The screen is paused while its request is still pending, which is the case under
			// test.
			app.stack.peek().pause();
			// Closing the sockets ends the pending requests, so the fetch fails rather than
			// waiting.
			for (Socket s : waiting) s.close();
		}
		// The sample server is in place before the task ends and the screen resumes, so any reload
		// on resume gets real data.
		Constants.URL = AppHost.startServer();
		app.runUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED, 5000);
		app.stack.peek().resume();
		settle(app);
	}

	/** Left and back, the screen gets an answer it can't use (code "0", for an unknown device); left and back again, a good one. */
	static void unusableAnswerThenAGoodOne(AppHost app) throws Exception {
		String key = Constants.accessKey;
		Constants.accessKey = "unknown";
		// The unknown key is in force for the first pause and resume only and is restored before
		// the second, so only the first reload gets the unusable answer.
		app.stack.peek().pause().resume();
		app.run(1000);
		Constants.accessKey = key;
		app.stack.peek().pause().resume();
		settle(app);
	}

	@Test
	public void leftDuringTheFirstLoadItFillsTheSpinnerOnReturn() throws Exception {
		PointsTableActivity[] screen = new PointsTableActivity[1];
		pausedWhileLoading(app, "getPointsTable", () -> {
			screen[0] = (PointsTableActivity) app.start(new Intent(app.top(), PointsTableActivity.class)).top();
			// The screen's own fetch task is handed back so pausedWhileLoading can wait for it to
			// finish.
			return screen[0].pointsDisplayAPI;
		});
		assertSame(screen[0], app.top());
		assertEquals(8, ((Spinner) screen[0].findViewById(R.id.tournament_spinner)).getCount());
	}

	@Test
	public void afterAnAnswerItCouldNotUseTheNextOneShows() throws Exception {
		unusableAnswerThenAGoodOne(app);
		assertEquals(View.GONE, app.top().findViewById(R.id.loader).getVisibility());
	}

	@Test
	public void pagesTheSystemRecreatesKeepTheirTable() throws Exception {
		List<String> before = rows();
		try (ServerSocket silent = silentServer()) {
			// Recreation happens while the URL points at the silent server, so any new fetch
			// stalls and the rows compared come only from restored state.
			app.stack.peek().recreate();
			app.run(300);
			assertEquals(before, rows());
		} finally {
			// The finally block restores the sample server even when the assertion fails.
			Constants.URL = AppHost.startServer();
		}
	}
}
