/*
 * Checks the results screen opened from the home menu. The row lists come from the fixtures test
 * helpers. The tests cover tournament rows for one-day and Test matches, opening a full scorecard
 * from a card, the series and month filters, the domestic toggle, reloads after a pause or a
 * failed answer, an empty month and the menu. Each test starts on the screen through open and
 * waits out background tasks at the end.
 */
package com.syledor.liveStream2DAnimated;

import static com.syledor.liveStream2DAnimated.FixturesActivityTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Results, opened from the home screen's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResultActivityTest {
	/**
	 * Set before every test by open.
	 */
	AppHost app;

	@After
	public void endBackgroundTasks() throws Exception {
		AppHost.awaitBackgroundTasks();
	}

	@Before
	public void open() throws Exception {
		// Opens the screen from the home menu's results icon and expects ResultActivity on top.
		app = fromMenu(R.id.img_menu_results, ResultActivity.class);
	}

	/**
	 * Looked up on every call, so after a filter or toggle it reads the list of the screen now on
	 * top.
	 */
	ListView list() {
		return (ListView) app.top().findViewById(R.id.result_list);
	}

	@Test
	public void listsResultsByTournamentWithOneDayAndTestScoreLines() throws Exception {
		app.screenshot("results");
		List<String> rows = rows(list());
		// A one-day row: tournament and match number, each side with runs/wickets and overs, the
		// result, then the venue with GMT and local times.
		assertTrue(rows.get(0), rows.get(0).matches("CHAMPIONS CUP #4 dots \\| SOUTH AFRICA \\(\\d+/\\d+ [\\d.]+\\) v ENGLAND \\(\\d+/\\d+ [\\d.]+\\)"
				+ " - England won by \\d+ wickets - Held at OASIS GROUND on \\d\\d [A-Z]{3} \\d{4} \\d\\d:\\d\\d [AP]M GMT .* LOCAL \\| .*"));
		// A Test row shows two innings per side joined by "&".
		assertTrue(rows.get(1), rows.get(1).matches("ENGLAND TOUR OF INDIA #1 \\| INDIA \\(\\d+/\\d+ & \\d+/\\d+\\) v ENGLAND \\(\\d+/\\d+ & \\d+/\\d+\\)"
				+ " - India won by \\d+ runs - Held at MARINE DRIVE OVAL on .*"));
	}

	@Test
	public void tappingACardOpensFullScorecardForThatMatch() throws Exception {
		// The second list row's pager is found by the plain id 2; item 0 of its adapter is the
		// card fragment whose result area the tap goes to.
		View card = ((FixturePagerAdapter) ((ViewPager) list().getChildAt(1).findViewById(2)).getAdapter()).getItem(0).getView();
		((View) card.findViewById(R.id.txt_result).getParent()).performClick();
		app.run(1000);
		assertTrue(app.top() instanceof FullScorecard);
		Intent intent = app.top().getIntent();
		// The intent carries the match id, the type, India's two-innings score line and, as
		// label2Text, the card's own result text.
		assertEquals("2101", intent.getStringExtra("matchId"));
		assertEquals("TEST", intent.getStringExtra("matchType"));
		assertTrue(intent.getStringExtra("label3Text"), intent.getStringExtra("label3Text").matches("INDIA \\d+/\\d+\\([\\d.]+\\) & \\d+/\\d+\\([\\d.]+\\)"));
		assertEquals(text(card, R.id.txt_result), intent.getStringExtra("label2Text"));
	}

	@Test
	public void seriesAndMonthSpinnersFilterByDateAndResetEachOther() throws Exception {
		// With a series chosen, rows start with the date instead of the tournament name and carry
		// no "name: " part.
		choose(app, R.id.series_spinner, 2);
		assertEquals("ENGLAND TOUR OF INDIA", ((Spinner) app.top().findViewById(R.id.series_spinner)).getSelectedItem());
		List<String> rows = rows(list());
		assertTrue(rows.get(0), rows.get(0).matches("\\d\\d [A-Z]{3} \\d{4} #1 \\| INDIA \\(.*"));
		assertFalse(rows.get(0).contains(": "));
		// Each spinner sets the other back to position 0, so only one filter is active at a time.
		choose(app, R.id.month_spinner, 1);
		assertEquals(0, selected(app, R.id.series_spinner));
		assertTrue(rows(list()).get(0).matches("\\d\\d [A-Z]{3} \\d{4} #\\d.*: .*"));
		choose(app, R.id.series_spinner, 1);
		assertEquals(0, selected(app, R.id.month_spinner));
	}

	@Test
	public void toggleSwitchesToDomesticResults() throws Exception {
		toggle(app);
		// After the toggle the series spinner lists domestic tournaments.
		assertEquals("PREMIER T20 LEAGUE", ((Spinner) app.top().findViewById(R.id.series_spinner)).getItemAtPosition(1));
		assertTrue(rows(list()).get(0).startsWith("PREMIER T20 LEAGUE #3 dots | "));
	}

	@Test
	public void pausedDuringTheToggleLoadStillBuildsTheSpinnersForTheNewType() throws Exception {
		toggleAndPauseWhileLoading(app);
		assertEquals("PREMIER T20 LEAGUE", ((Spinner) app.top().findViewById(R.id.series_spinner)).getItemAtPosition(1));
	}

	@Test
	public void choicesAfterAFailedAnswerOrAnOfflineChoiceStillLoad() throws Exception {
		choicesAfterAFailedAnswerAndAnOfflineChoiceLoad(app, ResultActivity.class);
	}

	@Test
	public void aMonthWithoutResultsShowsTheNoResultsText() throws Exception {
		// The last month in the spinner has no results, so the list is empty and the error text
		// shows.
		choose(app, R.id.month_spinner, ((Spinner) app.top().findViewById(R.id.month_spinner)).getCount() - 1);
		assertEquals(0, list().getAdapter().getCount());
		assertEquals(View.VISIBLE, app.top().findViewById(R.id.error_message_text).getVisibility());
	}

	@Test
	public void menuAboutBackAndSponsorSlot() throws Exception {
		menuAboutBackAndSponsor(app, R.id.img_menu);
	}
}
