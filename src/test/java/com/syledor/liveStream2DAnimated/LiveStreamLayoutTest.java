/*
 * Robolectric tests of the live match pages on the home screen. Each test starts the app afresh
 * against the server replacement, with the frame clock paused and stepped every 100 ms of app
 * time. A media-player hook records each sound's raw resource name in played. Helpers reach a
 * page's views through the fragment the home adapter returns. They rebuild commentary rows as
 * "over|code|text", the fielders on the ground as a sorted set of id names, and image contents as
 * drawable resource names. The "jobs" tests drive taps, panels, sounds and recreation; the "rules"
 * tests wait on server balls and check codes, umpire signals, badges, graph markers, field
 * settings and over changes. watch samples what is animating at every step, and undisturbed gates
 * screenshots so that drawing does not restart an animation.
 */
package com.syledor.liveStream2DAnimated;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syledor.utilities.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The live match page (LiveStreamLayout) on the home screen's Live tab, from the app's start on the
 * server replacement's live matches: page 0 is the 2nd Test (India batting, 17.6 overs), page 1 the
 * T20 (Harbour Hawks chasing, 5.6 overs). Each getLiveScore poll (every 20 s) moves both on a ball.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveStreamLayoutTest {
	/**
	 * Indices of the two pages in the home pager.
	 */
	static final int TEST = 0, T20 = 1;
	AppHost app;
	/**
	 * The last LiveStream seen on top, kept so page still reaches the pages while another
	 * activity, such as FullScorecard, is on top.
	 */
	LiveStream home;
	/** The sounds (raw resource names) NSZMediaPlayer handed to android.media.MediaPlayer, in order. */
	final List<String> played = new ArrayList<>();

	@Before
	public void startApp() throws Exception {
		AppHost.startServer();
		// View animations step once a frame; frames follow the app clock, one per 100 ms step of AppHost.run.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
		// Each data source's URI ends in the raw resource id after the last slash; that id is
		// turned into its entry name and recorded.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { // "android.resource://<package>/<raw id>"
			String uri = ReflectionHelpers.getField(ds, "dataSource");
			played.add(name(Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1))));
			// Gives every sound a 300 ms duration and no preparation delay.
			return new ShadowMediaPlayer.MediaInfo(300, 0);
		});
		// a new process: the static settings start from their defaults; only the database is kept
		Constants.isRegistered = false;
		Constants.accessKey = "";
		Constants.isMusic = true;
		Constants.isUpdating = false;
		Constants.isFullPause = false;
		Constants.labelValue = 1;
		LiveStream.currentPage = 0;
		SplashScreen.isCheck = true;
		SplashScreen.isPause = false;
		app = new AppHost().launch();
		// Waits up to 60 s for the home screen's loader to be gone.
		app.runUntil(() -> app.top() instanceof LiveStream
				&& app.top().findViewById(R.id.loader).getVisibility() == View.GONE, 60000);
		// the first build plays the latest ball of the page in view; then its batsman's stats show
		app.runUntil(() -> rows(TEST) > 0 && shown(TEST, R.id.player_stats_layout), 90000);
	}

	/** Leaves the app, so that nothing of it goes on polling in the next test. */
	@After
	public void leaveApp() throws Exception {
		// At most five backs, stopping as soon as no activity is left on top.
		for (int i = 0; i < 5 && app.top() != null; i++)
			app.back();
		AppHost.awaitBackgroundTasks();
	}

	// ---- the jobs

	@Test
	public void pageShowsFieldFlagsScoreLabelsBatsmenAndThisOver() throws Exception {
		app.screenshot("live-test-page");
		assertEquals("IND", text(TEST, R.id.txt_current_team));
		assertEquals(asList("88", "0", "17.6"), asList(text(TEST, R.id.txt_playing_team_runs),
				text(TEST, R.id.txt_playing_team_wicket), text(TEST, R.id.txt_playing_team_over)));
		assertEquals("ENG 318", text(TEST, R.id.txt_team_total));
		// The label shows either text depending on when it is read, so both are accepted.
		assertTrue(asList("2nd Innings", "CRR: 4.89").contains(text(TEST, R.id.txt_run_rate)));
		assertEquals(asList("Arjun Menon*", "41(49)", "Vikram Kulkarni ", "42(59)"),
				asList(text(TEST, R.id.txt_striker_name), text(TEST, R.id.txt_striker_runs),
						text(TEST, R.id.txt_non_striker_name), text(TEST, R.id.txt_non_striker_runs)));
		// A flag still holding img_default_flag would mean the server's image never loaded.
		for (int flag : new int[] { R.id.img_team1, R.id.img_team2 }) // loaded from the server's flags
			assertNotEquals(R.drawable.img_default_flag, resId((ImageView) view(TEST, flag)));
		assertEquals(TEST_RIGHT, fielders(TEST));
		// Six rows are the six balls 17.1 to 17.6 of the over in play.
		assertEquals(6, rows(TEST));
		assertEquals("17.1|0|Max Greaves to Arjun Menon, No Run", row(TEST, 0));
		assertEquals("17.2|4|Max Greaves to Arjun Menon, FOUR", row(TEST, 1));
		assertEquals("17.6|0|Max Greaves to Arjun Menon, No Run", row(TEST, 5));
	}

	@Test
	public void newBallOnPageInViewPlaysItsDelivery() throws Exception {
		app.runUntil(() -> rows(TEST) == 4 && shown(TEST, R.id.player_stats_layout), 150000); // after 18.3
		tap(view(TEST, R.id.features_layout)); // closes the stats panel over the field
		// Only the sounds of the 18.4 delivery are compared.
		played.clear();
		// 18.4: Vikram Kulkarni (left-handed) hits Luke Tamworth to deep square leg for 2
		Set<String> seen = watch(TEST, () -> rows(TEST) == 5 && shown(TEST, R.id.img_current_run), 60000, true);
		// The set holds each state seen at least once, so the assertion checks that these all
		// appeared at some step, not their order.
		assertTrue(seen.toString(), seen.containsAll(asList("bowler img_bowler_1_new", "bowler img_bowler_2_new",
				"bowler img_bowler_4_new", "ball", "striker img_batsman_l_off_1", "ground moving",
				"deep_square_leg running", "batsmen running", "badge img_2")));
		assertEquals(asList("audio_notification", "audio_2"), played);
		assertEquals("18.4|2|Luke Tamworth to Vikram Kulkarni, 2 Runs", row(TEST, 4));
		// 88 plus 1 leg bye, 1 bye, 1 wide, 0 off the second 18.3 and 2 at 18.4 gives 93.
		assertEquals(asList("93", "18.4"), asList(text(TEST, R.id.txt_playing_team_runs), text(TEST, R.id.txt_playing_team_over)));
	}

	@Test
	public void ballOnAnotherPageAddsItsCommentaryWithoutAnimation() throws Exception {
		// Over 6 starting at 6.1 clears the T20 commentary down to one row.
		app.runUntil(() -> rows(T20) == 1, 60000); // 6.1 opened a new over there
		// No screenshots: this page is out of view, and nothing on it should animate.
		Set<String> seen = watch(T20, () -> rows(T20) == 2, 60000, false);
		assertEquals("6.2|0|Dominic Pryce to Ishaan Varma, No Run", row(T20, 1));
		assertEquals(asList("67", "1", "6.2"), asList(text(T20, R.id.txt_playing_team_runs),
				text(T20, R.id.txt_playing_team_wicket), text(T20, R.id.txt_playing_team_over)));
		assertFalse(seen.toString(), seen.contains("ball") || seen.contains("bowler img_bowler_1_new"));
		// played has not been cleared since start, so no six sound may appear at any point of the
		// run.
		assertFalse(played.contains("audio_6")); // no sound of the T20's six
	}

	@Test
	public void speakerMutesAndUnmutesAndTheChoiceOutlivesARestart() throws Exception {
		tap(view(TEST, R.id.img_audio));
		assertEquals(R.drawable.img_speaker_mute, resId((ImageView) view(TEST, R.id.img_audio)));
		played.clear();
		// Waits for 18.1 to be delivered and its badge shown, a ball that would have made sounds
		// had the speaker been on.
		app.runUntil(() -> "18.1".equals(text(TEST, R.id.txt_playing_team_over)) && shown(TEST, R.id.img_current_run), 90000);
		assertEquals(asList(), played);

		for (int i = 0; i < 3 && app.top() != null; i++)
			app.back(); // closes the stats panel, then leaves the app
		assertEquals(null, app.top());
		// startApp resets Constants.isMusic to true, so the mute seen next can only come from what
		// the app saved.
		startApp(); // a new process: only what the app saved survives
		assertEquals(R.drawable.img_speaker_mute, resId((ImageView) view(TEST, R.id.img_audio)));
		// played is not cleared by startApp, so it is still empty through the new run's first
		// delivery.
		assertEquals(asList(), played); // its first delivery was silent
		tap(view(TEST, R.id.img_audio));
		assertEquals(R.drawable.img_speaker, resId((ImageView) view(TEST, R.id.img_audio)));
		app.runUntil(() -> played.size() >= 2, 90000); // the next ball's notification and result
		// After unmuting, the next ball plays the notification and then a result sound, in that
		// order.
		assertEquals("audio_notification", played.get(0));
		assertNotEquals("audio_notification", played.get(1));
	}

	@Test
	public void subMenuOpensEachPanelWithTheMatchDataAndClosesIt() throws Exception {
		tap(view(TEST, R.id.img_sub_menu));
		// 600 ms is six frames for the sub-menu to open.
		app.run(600);
		assertTrue(shown(TEST, R.id.sub_menu_layout));
		assertEquals(R.drawable.img_sub_menu_sel, resId((ImageView) view(TEST, R.id.img_sub_menu)));
		for (int item : new int[] { R.id.layout_summary, R.id.layout_partnership, R.id.layout_line_graph, R.id.layout_bar_graph })
			assertTrue(shown(TEST, item));

		open(R.id.img_summary, R.id.match_summary_layout);
		assertEquals("INDIA vs ENGLAND", text(TEST, R.id.txt_country));
		ViewGroup innings = (ViewGroup) view(TEST, R.id.summary_inflate_layout);
		// Three summary rows, one per innings played so far: India, England, and India's innings
		// in play.
		assertEquals(3, innings.getChildCount());
		// The trailing space in "375/10 " is part of the shown text.
		assertEquals(asList("INDIA", "91.5 Overs", "375/10 "), asList(text(innings.getChildAt(0), R.id.txt_start),
				text(innings.getChildAt(0), R.id.txt_middle), text(innings.getChildAt(0), R.id.txt_end)));
		assertEquals("Arjun Menon 92", text(innings.getChildAt(0), R.id.txt_bat1) + " " + text(innings.getChildAt(0), R.id.txt_bat_run1));
		tap(view(TEST, R.id.img_summary)); // again: closes
		assertFalse(shown(TEST, R.id.match_summary_layout) || shown(TEST, R.id.features_layout));

		open(R.id.img_partnership, R.id.partnership_layout);
		assertEquals(asList("India", "Arjun Menon 41(49)", "Vikram Kulkarni 42(59)", "88", "from 108 Balls"),
				asList(text(TEST, R.id.txt_tournament_name), text(TEST, R.id.txt_player1_score),
						text(TEST, R.id.txt_player2_score), text(TEST, R.id.txt_partnership_score),
						text(TEST, R.id.txt_partnership_balls)));
		// A tap on the backdrop closes the panel as the icon does.
		tap(view(TEST, R.id.features_layout)); // the backdrop
		assertFalse(shown(TEST, R.id.partnership_layout) || shown(TEST, R.id.features_layout));

		// India's 18 overs from (0,0): the line ends at its 88 runs, the last bar is the 4 of over 18
		int[][] graphs = { { R.id.img_line_graph, 88 }, { R.id.img_bar_graph, 4 } };
		for (int[] graph : graphs) {
			open(graph[0], R.id.graph_layout);
			XYMultipleSeriesDataset chart = ReflectionHelpers.getField(((ViewGroup) view(TEST, R.id.graph_layout)).getChildAt(0), "dataset");
			XYSeries india = chart.getSeriesAt(0);
			// 19 points are the origin plus 18 overs, so getY(18) is the value for over 18.
			assertEquals(asList("India", 19, graph[1]), asList(india.getTitle(), india.getItemCount(), (int) india.getY(18)));
			tap(view(TEST, graph[0])); // again: closes
			assertFalse(shown(TEST, R.id.graph_layout));
		}
		tap(view(TEST, R.id.img_sub_menu));
		app.run(600);
		assertFalse(shown(TEST, R.id.sub_menu_layout));
		assertEquals(R.drawable.img_sub_menu, resId((ImageView) view(TEST, R.id.img_sub_menu)));
	}

	@Test
	public void careerStatsPanelShowsAfterABallAndHidesAfter15s() throws Exception {
		// shown after the first delivery of the page (17.6, Arjun Menon)
		app.screenshot("live-career-stats");
		// features_layout is the backdrop behind whichever panel is open.
		assertTrue(shown(TEST, R.id.features_layout));
		assertEquals(asList("Arjun Menon", "TEST Career"), asList(text(TEST, R.id.txt_batsman_name), text(TEST, R.id.txt_career)));
		ViewGroup stats = (ViewGroup) view(TEST, R.id.player_stats_inflate_layout);
		assertEquals(4, stats.getChildCount());
		assertEquals("Matches 46", text(stats.getChildAt(0), R.id.txt_start) + " " + text(stats.getChildAt(0), R.id.txt_end));
		assertEquals("This innings 41 (49)", text(stats.getChildAt(3), R.id.txt_start) + " " + text(stats.getChildAt(3), R.id.txt_end));
		// At 14 s the panel is still there; 1.2 s later (15.2 s in all) it must be gone.
		app.run(14000);
		assertTrue(shown(TEST, R.id.player_stats_layout));
		app.run(1200);
		assertFalse(shown(TEST, R.id.player_stats_layout) || shown(TEST, R.id.features_layout));
	}

	@Test
	public void featurePanelShowsByItselfAtTheEndOfAnOverWithoutStats() throws Exception {
		swipeTo(T20);
		// 6.6: a leg bye to Ishaan Varma, who has no career stats
		app.runUntil(() -> "6.6".equals(text(T20, R.id.txt_playing_team_over)) && shown(T20, R.id.features_layout), 200000);
		app.screenshot("live-feature-panel");
		// The end of the over opens one panel chosen by the app, so exactly one of the four must
		// show.
		int[] panels = { R.id.match_summary_layout, R.id.next_batsman_layout, R.id.partnership_layout, R.id.graph_layout };
		int open = 0;
		for (int panel : panels)
			open += shown(T20, panel) ? 1 : 0;
		assertEquals(1, open);
		assertFalse(shown(T20, R.id.player_stats_layout));

		// the app's pick among the panels is random: pick again until it is the next-batsmen list
		for (int i = 0; i < 100 && !shown(T20, R.id.next_batsman_layout); i++)
			ReflectionHelpers.callInstanceMethod(page(T20), "selectRandomScreen");
		app.run(100);
		assertTrue(shown(T20, R.id.next_batsman_layout) && shown(T20, R.id.features_layout));
		assertEquals("HARBOUR HAWKS", text(T20, R.id.txt_next_batsman_country));
		ViewGroup cards = (ViewGroup) view(T20, R.id.next_player_add_layout);
		assertEquals(8, cards.getChildCount());
		// The player's name is the second child of the first card.
		assertEquals("DEV ANAND RAO", ((TextView) ((ViewGroup) cards.getChildAt(0)).getChildAt(1)).getText().toString());
		View scroll = view(T20, R.id.next_batsman_scroll_view);
		tap(view(T20, R.id.img_next_select));
		drawn("live-next-batsmen-next"); // the smooth scroll moves on as the window is drawn
		// One tap on next scrolls by one card's width.
		int step = cards.getChildAt(0).getLayoutParams().width;
		assertEquals(step, scroll.getScrollX());
		tap(view(T20, R.id.img_prev_select));
		drawn("live-next-batsmen-prev");
		assertEquals(0, scroll.getScrollX());
		// 15 s later the app closes its own panel.
		app.run(15000);
		assertFalse(shown(T20, R.id.features_layout)); // the app's panel closes by itself
	}

	@Test
	public void fullScorecardButtonOpensTheMatchScorecard() throws Exception {
		assertTrue(shown(TEST, R.id.img_full_scorecard));
		tap(view(TEST, R.id.img_full_scorecard));
		app.run(500);
		assertEquals(FullScorecard.class, app.top().getClass());
		Intent intent = app.top().getIntent();
		// label1Text carries the team total shown on the page.
		assertEquals(asList("2102", "TEST", "India", "England", "ENG 318"), asList(intent.getStringExtra("matchId"),
				intent.getStringExtra("matchType"), intent.getStringExtra("team1Name"), intent.getStringExtra("team2Name"),
				intent.getStringExtra("label1Text")));
	}

	@Test
	public void backClosesAnOpenPanelBeforeLeaving() throws Exception {
		tap(view(TEST, R.id.img_sub_menu));
		app.run(600);
		open(R.id.img_summary, R.id.match_summary_layout);
		// The first back only closes the panel; the second, at 471, finishes the activity.
		app.back();
		assertFalse(shown(TEST, R.id.match_summary_layout) || shown(TEST, R.id.features_layout));
		LiveStream home = (LiveStream) app.top();
		assertFalse(home.isFinishing());
		app.back();
		assertTrue(home.isFinishing());
	}

	@Test
	public void aRecreatedScreenKeepsEachPageOnItsMatch() throws Exception {
		swipeTo(T20);
		// as Android does on rotation: the state is saved, the activity is destroyed and built again from it
		ActivityController<? extends Activity> old = app.stack.pop();
		Bundle state = new Bundle();
		old.pause().saveInstanceState(state).stop().destroy();
		app.stack.push(Robolectric.buildActivity(LiveStream.class, old.getIntent()).setup(state));
		List<String> teams = new ArrayList<>(asList("", ""));
		// Each fragment's private position says which page it is; the loop records that page's
		// team text until both pages show their own team.
		app.runUntil(() -> {
			for (Fragment page : ((LiveStream) app.top()).getSupportFragmentManager().getFragments()) // the pages in the pager
				teams.set(ReflectionHelpers.getField(page, "position"), text(page.getView(), R.id.txt_current_team));
			return teams.equals(asList("IND", "HAW"));
		}, 30000);
		assertEquals(asList("IND", "HAW"), teams);
	}

	// ---- the rules

	@Test
	public void extrasShowTheirCodeWithRunsAndTheUmpireSignal() throws Exception {
		// 18.1 leg bye, 18.2 bye, 18.3 wide, then 18.6 a no-ball with a run off the bat
		String[][] balls = { { "18.1", "1lb", "1 Leg Bye", "img_umpire_lb" }, { "18.2", "1b", "1 Byes", "img_umpire_byes" },
				{ "18.3", "1wd", "Wide", "img_umpire_wide" }, { "18.6", "2nb", "No Ball", "img_umpire_no_ball" } };
		// Row index of each ball in the over: the wide adds a row, so 18.6 is the seventh row,
		// index 6.
		int[] row = { 0, 1, 2, 6 };
		for (int i = 0; i < balls.length; i++) {
			// A copy of the row count that the lambda can capture, since i changes.
			int n = row[i] + 1;
			// Waiting for exactly row index + 1 rows makes the ball in question the last row while
			// the umpire image is read.
			app.runUntil(() -> rows(TEST) == n, 200000);
			String[] r = row(TEST, row[i]).split("\\|");
			assertEquals(balls[i][0], r[0]);
			// Extras show runs plus code: the 18.6 no-ball with one run off the bat reads "2nb".
			assertEquals(balls[i][1], r[1]);
			assertTrue(r[2], r[2].endsWith(", " + balls[i][2]));
			assertEquals(balls[i][3], name(resId((ImageView) view(TEST, R.id.img_umpire))));
		}
	}

	@Test
	public void fourSixAndWicketShowTheirCodesSignalsBadgesAndSounds() throws Exception {
		swipeTo(T20);
		// 6.1 six (Ishaan Varma, deep mid-wicket), 7.5 four (fine leg), 7.6 wicket (bowled)
		String[][] balls = { { "6.1", "6|SIX", "img_umpire_six", "img_6", "audio_6" },
				{ "7.5", "4|FOUR", "umpire_boundary", "img_4", "audio_4" },
				{ "7.6", "|WICKET, Bowled", "img_umpire_out", "img_w", "audio_w" } };
		for (String[] ball : balls) {
			// Waits until the over label reaches this ball, then reads the last commentary row.
			app.runUntil(() -> ball[0].equals(text(T20, R.id.txt_playing_team_over)), 300000);
			String r = row(T20, rows(T20) - 1);
			// ball[1] holds "code|ending"; for the wicket "|WICKET, Bowled" splits to an empty
			// code, so the row must start with "7.6||".
			assertTrue(r, r.startsWith(ball[0] + "|" + ball[1].split("\\|")[0] + "|") && r.endsWith(ball[1].split("\\|")[1]));
			ImageView umpire = (ImageView) view(T20, R.id.img_umpire);
			assertEquals(ball[2], name(resId(umpire)));
			if (ball[2].equals("umpire_boundary"))
				assertTrue(((AnimationDrawable) umpire.getDrawable()).isRunning()); // the animated four
			assertTrue(shown(T20, R.id.img_current_run));
			assertEquals(ball[3], name(resId((ImageView) view(T20, R.id.img_current_run))));
			// the notification, then the result's sound
			assertEquals(asList("audio_notification", ball[4]), played.subList(played.size() - 2, played.size()));
		}
	}

	@Test
	public void barGraphStacksAnOversSixWicketMarkersOneAboveAnother() throws Exception {
		tap(view(TEST, R.id.img_sub_menu));
		app.run(600);
		for (int team = 0; team < 2; team++) {
			// One over of 7 runs and 6 wickets replaces the page's bar graph data, for India in
			// the first list and for the other side in the second.
			Constants.matchBarGraph[TEST] = new JSONObject(team == 0 ? "{'info': [[{'over': '1', 'runs': '7', 'wickets': '6'}]]}"
					: "{'info': [[], [{'over': '1', 'runs': '7', 'wickets': '6'}]]}");
			open(R.id.img_bar_graph, R.id.graph_layout);
			XYMultipleSeriesDataset chart = ReflectionHelpers.getField(((ViewGroup) view(TEST, R.id.graph_layout)).getChildAt(0), "dataset");
			// India's wicket markers are series 1; the other side's are series 3.
			XYSeries wickets = chart.getSeriesAt(team == 0 ? 1 : 3);
			List<Double> marks = new ArrayList<>();
			for (int i = 0; i < wickets.getItemCount(); i++)
				marks.add(Math.round(wickets.getY(i) * 10) / 10.0);
			// Six wickets stack from the bar top at 7 in steps of 0.2, reaching 8.0.
			assertEquals(asList(7.0, 7.2, 7.4, 7.6, 7.8, 8.0), marks);
			tap(view(TEST, R.id.img_bar_graph)); // closes
		}
	}

	@Test
	public void fieldersFollowFormatHandAndPowerPlay() throws Exception {
		assertEquals(TEST_RIGHT, fielders(TEST)); // Arjun Menon
		app.runUntil(() -> "18.1".equals(text(TEST, R.id.txt_playing_team_over)) && shown(TEST, R.id.img_current_run), 90000);
		assertEquals(TEST_LEFT, fielders(TEST)); // Vikram Kulkarni
		swipeTo(T20);
		app.runUntil(() -> rows(T20) == 1 && shown(T20, R.id.img_current_run), 90000); // 6.1: power play
		assertEquals(T20_POWER_PLAY_RIGHT, fielders(T20));
		app.runUntil(() -> "7.1".equals(text(T20, R.id.txt_playing_team_over)) && shown(T20, R.id.img_current_run), 200000);
		assertEquals(T20_RIGHT, fielders(T20));
	}

	@Test
	public void overChangeClearsTheCommentary() throws Exception {
		swipeTo(T20);
		// The T20 opens showing the full over 5.6 was part of.
		assertEquals(6, rows(T20));
		assertEquals("5.6|2|Rishi Goyal to Yusuf Rahimi, 2 Runs", row(T20, 5));
		app.runUntil(() -> "6.1".equals(text(T20, R.id.txt_playing_team_over)), 90000);
		assertEquals(1, rows(T20));
		assertTrue(row(T20, 0), row(T20, 0).startsWith("6.1|6|"));
	}

	// ---- field settings (view ids of LiveStreamLayout's name lists)

	static final Set<String> TEST_RIGHT = set("keeper", "img_bowler_start", "point", "long_on", "mid_off", "second_slip",
			"mid_wicket", "leg_slip", "deep_cover", "third_man", "deep_square_leg");
	/**
	 * Each set holds 11 names, the keeper and bowler among them; for the left-hander gully and
	 * short_fine_leg replace second_slip and leg_slip.
	 */
	static final Set<String> TEST_LEFT = set("keeper", "img_bowler_start", "point", "long_on", "mid_off", "short_fine_leg",
			"mid_wicket", "gully", "deep_cover", "third_man", "deep_square_leg");
	static final Set<String> T20_RIGHT = set("keeper", "img_bowler_start", "mid_off", "long_on", "point", "second_slip",
			"mid_wicket", "fine_leg", "deep_extra_cover", "third_man", "deep_square_leg");
	/**
	 * Against T20_RIGHT, mid_on, square_leg and short_fine_leg stand in place of long_on,
	 * deep_extra_cover and deep_square_leg.
	 */
	static final Set<String> T20_POWER_PLAY_RIGHT = set("keeper", "img_bowler_start", "third_man", "mid_wicket",
			"second_slip", "square_leg", "fine_leg", "short_fine_leg", "mid_off", "mid_on", "point");

	// ---- helpers

	static Set<String> set(String... names) {
		// A TreeSet compares regardless of order and prints sorted names in failure messages.
		return new TreeSet<>(asList(names));
	}

	LiveStreamLayout page(int i) {
		// home is only updated while a LiveStream is on top; otherwise the last one seen is used.
		if (app.top() instanceof LiveStream)
			home = (LiveStream) app.top();
		return (LiveStreamLayout) home.newLiveStreamAdapter.getItem(i);
	}

	View view(int page, int id) {
		return page(page).getView().findViewById(id);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	String text(int page, int id) {
		return ((TextView) view(page, id)).getText().toString();
	}

	boolean shown(int page, int id) {
		return view(page, id).getVisibility() == View.VISIBLE;
	}

	int rows(int page) {
		// Gives -1 until the home screen, its adapter and the page's view all exist, so runUntil
		// conditions can be evaluated early; -1 matches no count a test waits for.
		if (!(app.top() instanceof LiveStream) || ((LiveStream) app.top()).newLiveStreamAdapter == null
				|| page(page).getView() == null)
			return -1;
		return ((ViewGroup) view(page, R.id.commentary_layout)).getChildCount();
	}

	/** A commentary row as "over.ball|code|commentary". */
	String row(int page, int i) {
		View row = ((ViewGroup) view(page, R.id.commentary_layout)).getChildAt(i);
		// The code and commentary are trimmed; the over label is kept as shown.
		return text(row, R.id.txt_over_ball) + "|" + text(row, R.id.txt_run).trim() + "|" + text(row, R.id.txt_commentary).trim();
	}

	/** The fielders standing on the ground (view id names). */
	Set<String> fielders(int page) {
		Set<String> names = new TreeSet<>();
		// Only fielder ids of the page that are currently VISIBLE count.
		for (int id : page(page).playerId)
			if (shown(page, id))
				names.add(name(id));
		return names;
	}

	static int resId(ImageView image) {
		// The shadow reports the resource the drawable was created from, which name turns into its
		// entry name.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	static String name(int resId) {
		return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId);
	}

	void tap(View v) throws Exception {
		// performClick returns false without a click listener, so the assertion also checks the
		// view is tappable; 100 ms is one frame.
		assertTrue(v.performClick());
		app.run(100);
	}

	/** Taps a sub-menu icon and waits for its panel. */
	void open(int icon, int panel) throws Exception {
		tap(view(TEST, icon));
		// Waits for the panel, then requires the backdrop shown and the icon marked selected.
		app.runUntil(() -> shown(TEST, panel), 5000);
		assertTrue(shown(TEST, panel) && shown(TEST, R.id.features_layout) && view(TEST, icon).isSelected());
	}

	void swipeTo(int page) throws Exception {
		((ViewPager) app.top().findViewById(R.id.pager)).setCurrentItem(page);
		app.run(100);
	}

	/** Runs the app until done, noting at every step what moves on the page. */
	Set<String> watch(int page, BooleanSupplier done, long ms, boolean screenshots) throws Exception {
		// A LinkedHashSet keeps first-seen order, and add tells whether a state is new.
		Set<String> seen = new LinkedHashSet<>();
		app.runUntil(() -> {
			// Each step records the bowler's and striker's drawables, so changes of pose show as
			// new entries.
			List<String> now = new ArrayList<>(asList("bowler " + name(resId((ImageView) view(page, R.id.img_bowler_start))),
					"striker " + name(resId((ImageView) view(page, R.id.img_striker_normal)))));
			if (shown(page, R.id.img_ball))
				now.add("ball");
			// A view with an animation attached counts as moving.
			if (view(page, R.id.img_ground).getAnimation() != null)
				now.add("ground moving");
			if (shown(page, R.id.inner_pitch_layout) && view(page, R.id.img_small_batsman_striker).getAnimation() != null)
				now.add("batsmen running");
			for (int id : page(page).playerId)
				if (id != R.id.img_bowler_start && shown(page, id) && view(page, id).getAnimation() != null)
					now.add(name(id) + " running");
			if (shown(page, R.id.img_current_run))
				now.add("badge " + name(resId((ImageView) view(page, R.id.img_current_run))));
			for (String n : now)
				if (seen.add(n) && screenshots && undisturbed(app.top().getWindow().getDecorView()))
					try {
						app.screenshot("delivery-" + n.replace(' ', '-'));
					} catch (Exception e) {
						// The lambda cannot throw a checked exception, so it is wrapped.
						throw new RuntimeException(e);
					}
			return done.getAsBoolean();
		}, ms);
		return seen;
	}

	/** Runs the app a second, then draws its window once no view animation would be disturbed. */
	void drawn(String name) throws Exception {
		// A second first, then up to 5 s until every animation has had its first frame.
		app.run(1000);
		app.runUntil(() -> undisturbed(app.top().getWindow().getDecorView()), 5000);
		app.screenshot(name);
	}

	/** Drawing does not disturb the view animations: each has had its first frame (else drawing restarts it). */
	static boolean undisturbed(View v) {
		// An attached animation that has not started yet would be restarted by a draw.
		if (v.getAnimation() != null && !v.getAnimation().hasStarted())
			return false;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (!undisturbed(((ViewGroup) v).getChildAt(i)))
					return false;
		return true;
	}
}
