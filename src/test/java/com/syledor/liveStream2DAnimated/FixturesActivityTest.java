package com.syledor.liveStream2DAnimated;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Schedule, opened from the home screen's menu; also the helpers the other screens' tests share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FixturesActivityTest {
	AppHost app;

	/** From the launcher to the home screen, then this menu item; returns once the screen has loaded. */
	static AppHost fromMenu(int item, Class<? extends Activity> screen) throws Exception {
		AppHost.startServer();
		AppHost app = new AppHost().launch();
		// The launcher gets up to 60 s of app time to reach the home screen. The extra 500 ms lets
		// it settle before the menu is used.
		app.runUntil(() -> app.top() instanceof LiveStream, 60000).run(500);
		app.top().findViewById(R.id.img_menu).performClick();
		app.top().findViewById(item).performClick();
		return settle(app.runUntil(() -> screen.isInstance(app.top()), 5000));
	}

	/** Runs until the screen's loader is gone (the answer is shown). */
	static AppHost settle(AppHost app) throws Exception {
		// The first 300 ms lets the load begin and show the loader, and the wait then ends once
		// the loader is gone. The last 300 ms lets the rows be laid out.
		return app.run(300).runUntil(() -> app.top().findViewById(R.id.loader).getVisibility() == View.GONE, 10000).run(300);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Menu opens the overlay and Back closes it, About opens AboutActivity, Back leaves for home; the sponsor slot shows an in-app sponsor. */
	static void menuAboutBackAndSponsor(AppHost app, int menuIcon) throws Exception {
		Activity screen = app.top();
		View sponsor = screen.findViewById(R.id.sponsor_image);
		assertEquals(View.VISIBLE, sponsor.getVisibility());
		assertNotNull(((ImageView) sponsor).getDrawable());
		// The sponsor image's content description holds its index in inAppSponsorIds.
		String id = com.syledor.utilities.Constants.inAppSponsorIds[Integer.parseInt("" + sponsor.getContentDescription())];
		// The server's stats must count at least one impression for this sponsor id. That means a
		// count starting with 1 to 9, inside the impressions object.
		assertTrue(stats().matches("(?s).*\"impressions\":\\{[^}]*\"" + id + "\":[1-9].*"));
		screen.findViewById(menuIcon).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.menu_inflate).getVisibility());
		// The first back only closes the menu overlay and leaves the screen in place.
		app.back();
		assertEquals(View.GONE, screen.findViewById(R.id.menu_inflate).getVisibility());
		assertSame(screen, app.top());
		screen.findViewById(R.id.img_about_us).performClick();
		app.run(500);
		assertTrue(app.top() instanceof AboutActivity);
		app.back().run(500);
		assertSame(screen, app.top());
		// The second back leaves the screen for home.
		app.back().run(500);
		assertTrue(app.top() instanceof LiveStream);
	}

	static String stats() throws Exception {
		// The stats are read from the same server replacement the app talks to.
		try (InputStream in = new URL(AppHost.startServer() + "standInStats").openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The header of each visible row and, per row, the visible text of each built card (one string per card). */
	static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			StringBuilder sb = new StringBuilder(text(row, R.id.txt_fixture_date));
			// Row i's pager is looked up by the id i + 1.
			FixturePagerAdapter pages = (FixturePagerAdapter) ((ViewPager) row.findViewById(i + 1)).getAdapter();
			sb.append(" #").append(pages.getCount()).append(row.findViewById(R.id.indicator).getVisibility() == View.VISIBLE ? " dots" : "");
			for (int k = 0; k < pages.getCount(); k++) {
				View card = pages.getItem(k).getView();
				if (card == null) continue;
				View name = card.findViewById(R.id.txt_fix_tournament_name);
				// The tournament name is included, as "NAME: ", only when its view is visible.
				sb.append(" | ").append(name.getVisibility() == View.VISIBLE ? text(card, R.id.txt_fix_tournament_name) + ": " : "")
						.append(text(card, R.id.txt_fix_team1_name)).append(" v ").append(text(card, R.id.txt_fix_team2_name))
						.append(" - ").append(text(card, R.id.txt_result));
				View stadium = card.findViewById(R.id.txt_fix_stadium_name);
				if (stadium.getVisibility() == View.VISIBLE) sb.append(" - ").append(text(card, R.id.txt_fix_stadium_name));
			}
			out.add(sb.toString());
		}
		return out;
	}

	static void choose(AppHost app, int spinner, int position) throws Exception {
		((Spinner) app.top().findViewById(spinner)).setSelection(position);
		settle(app);
	}

	static int selected(AppHost app, int spinner) {
		return ((Spinner) app.top().findViewById(spinner)).getSelectedItemPosition();
	}

	static void toggle(AppHost app) throws Exception {
		((ViewGroup) app.top().findViewById(R.id.month_spinner).getParent()).getChildAt(0).performClick();
		settle(app);
	}

	/** The toggle, then a pause and a resume before its answer (the load is cancelled); runs until shown. */
	static void toggleAndPauseWhileLoading(AppHost app) throws Exception {
		((ViewGroup) app.top().findViewById(R.id.month_spinner).getParent()).getChildAt(0).performClick();
		// The screen is paused and resumed before the looper runs, so the answer arrives after the
		// resume.
		app.stack.peek().pause().resume();
		settle(app);
	}

	/**
	 * A choice answered with code "0" (a key the server doesn't know), then one that loads; then one
	 * made offline, then one online: it loads on this screen.
	 */
	static void choicesAfterAFailedAnswerAndAnOfflineChoiceLoad(AppHost app, Class<? extends Activity> screen) throws Exception {
		String key = com.syledor.utilities.Constants.accessKey;
		// An access key the server doesn't know makes the answer fail. The wait ends when its
		// toast shows, and then the real key is put back.
		com.syledor.utilities.Constants.accessKey = "unknown";
		int toasts = ShadowToast.shownToastCount();
		((Spinner) app.top().findViewById(R.id.month_spinner)).setSelection(1);
		app.runUntil(() -> ShadowToast.shownToastCount() > toasts, 10000);
		com.syledor.utilities.Constants.accessKey = key;
		choose(app, R.id.month_spinner, 2);
		assertEquals(View.GONE, app.top().findViewById(R.id.loader).getVisibility());
		// The series choice made offline can't load. The next choice, made online, must still load
		// on this screen.
		AppHost.network(false);
		((Spinner) app.top().findViewById(R.id.series_spinner)).setSelection(1);
		app.run(500);
		AppHost.network(true);
		choose(app, R.id.month_spinner, 0);
		assertTrue(screen.isInstance(app.top()));
		assertEquals(View.GONE, app.top().findViewById(R.id.loader).getVisibility());
	}

	@After
	public void endBackgroundTasks() throws Exception {
		AppHost.awaitBackgroundTasks();
	}

	@Before
	public void open() throws Exception {
		// Each test starts from the launcher and opens Schedule from the home menu.
		app = fromMenu(R.id.img_menu_schedule, FixturesActivity.class);
	}

	ListView list() {
		return (ListView) app.top().findViewById(R.id.fixtures_list);
	}

	@Test
	public void listsUpcomingFixturesGroupedByTournamentAsSwipeableCards() throws Exception {
		app.screenshot("schedule");
		// Three tournament rows are expected from the sample data.
		assertEquals(3, list().getAdapter().getCount());
		List<String> rows = rows(list());
		assertTrue(rows.get(0), rows.get(0).matches("CHAMPIONS CUP #2 dots \\| NEW ZEALAND v INDIA - Live from DESERT PARK STADIUM on "
				+ "\\d\\d [A-Z]{3} \\d{4} \\d\\d:\\d\\d [AP]M GMT \\d\\d:\\d\\d [AP]M LOCAL \\| AUSTRALIA v SOUTH AFRICA - .*"));
		assertTrue(rows.get(1), rows.get(1).startsWith("ENGLAND TOUR OF INDIA #1 | INDIA v ENGLAND - Live from MARINE DRIVE OVAL on "));
		View card = ((FixturePagerAdapter) ((ViewPager) list().getChildAt(0).findViewById(1)).getAdapter()).getItem(0).getView();
		// The flag must come from the server, not be the default flag drawable.
		assertNotEquals(shadowOf(((ImageView) card.findViewById(R.id.img_fix_team1_flag)).getDrawable()).getCreatedFromResId(), R.drawable.img_default_flag);
		assertFalse(((View) card.findViewById(R.id.txt_result).getParent()).isClickable());
	}

	@Test
	public void monthSpinnerNarrowsToAMonthGroupedByDateAndItsFirstEntryClearsIt() throws Exception {
		// This takes the first card's "dd MMM yyyy" date from the text after " on ".
		String first = rows(list()).get(0).replaceAll(".*? on (\\d\\d [A-Z]{3} \\d{4}) .*", "$1");
		String month = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(first)).toUpperCase();
		Spinner spinner = (Spinner) app.top().findViewById(R.id.month_spinner);
		// Position 0 is ALL MONTHS, so the month label is looked for from position 1.
		int position = 1;
		while (!spinner.getItemAtPosition(position).equals(month)) position++;
		choose(app, R.id.month_spinner, position);
		app.screenshot("schedule-month");
		List<String> rows = rows(list());
		assertTrue(rows.get(0), rows.get(0).matches(first + " #\\d+( dots)? \\| CHAMPIONS CUP: NEW ZEALAND v INDIA - Live from DESERT PARK STADIUM at \\d\\d:\\d\\d [AP]M GMT .*"));
		// first.substring(3) is the month and year, so every row header must fall in that month.
		for (String row : rows) assertTrue(row, row.matches("\\d\\d " + first.substring(3) + " .*"));
		choose(app, R.id.month_spinner, 0);
		// Back on ALL MONTHS, the rows are grouped by tournament again.
		assertTrue(rows(list()).get(0).startsWith("CHAMPIONS CUP #2"));
	}

	@Test
	public void seriesSpinnerNarrowsToATournamentAndTheTwoSpinnersResetEachOther() throws Exception {
		choose(app, R.id.month_spinner, 1);
		choose(app, R.id.series_spinner, 2);
		app.screenshot("schedule-series");
		assertEquals("ENGLAND TOUR OF INDIA", ((Spinner) app.top().findViewById(R.id.series_spinner)).getSelectedItem());
		// Choosing a series resets the month spinner to ALL MONTHS.
		assertEquals(0, selected(app, R.id.month_spinner));
		assertEquals(1, list().getAdapter().getCount());
		assertTrue(rows(list()).get(0), rows(list()).get(0).matches("\\d\\d [A-Z]{3} \\d{4} #1 \\| INDIA v ENGLAND - Live from MARINE DRIVE OVAL at .*"));
		choose(app, R.id.month_spinner, 1);
		// Choosing a month in turn resets the series spinner.
		assertEquals(0, selected(app, R.id.series_spinner));
		// With a month chosen, the cards name their tournament again.
		assertTrue(rows(list()).get(0).contains(": "));
	}

	@Test
	public void toggleSwitchesToDomesticFixturesAndClearsTheFilters() throws Exception {
		choose(app, R.id.series_spinner, 1);
		toggle(app);
		app.screenshot("schedule-domestic");
		// The toggle resets the series filter, and the domestic list brings its own tournaments.
		assertEquals(0, selected(app, R.id.series_spinner));
		assertEquals("PREMIER T20 LEAGUE", ((Spinner) app.top().findViewById(R.id.series_spinner)).getItemAtPosition(1));
		List<String> rows = rows(list());
		assertTrue(rows.get(0), rows.get(0).startsWith("PREMIER T20 LEAGUE #"));
		assertTrue(rows.get(1), rows.get(1).startsWith("COASTAL CUP #2"));
	}

	@Test
	public void pausedDuringTheToggleLoadStillBuildsTheSpinnersForTheNewType() throws Exception {
		toggleAndPauseWhileLoading(app);
		assertEquals("PREMIER T20 LEAGUE", ((Spinner) app.top().findViewById(R.id.series_spinner)).getItemAtPosition(1));
	}

	@Test
	public void choicesAfterAFailedAnswerOrAnOfflineChoiceStillLoad() throws Exception {
		choicesAfterAFailedAnswerAndAnOfflineChoiceLoad(app, FixturesActivity.class);
	}

	@Test
	public void aMonthWithoutFixturesShowsTheNoFixturesText() throws Exception {
		Spinner month = (Spinner) app.top().findViewById(R.id.month_spinner);
		// The last month label is the one farthest ahead.
		choose(app, R.id.month_spinner, month.getCount() - 1);
		assertEquals(0, list().getAdapter().getCount());
		assertEquals(View.VISIBLE, app.top().findViewById(R.id.error_message_text).getVisibility());
		assertEquals("No fixtures available", text(app.top().getWindow().getDecorView(), R.id.error_message_text));
	}

	/** Cards that the system restores when it recreates the screen show their fixture again. */
	@Test
	public void restoredCardsShowTheirFixture() throws Exception {
		// Recreating the screen makes the fragment manager restore the cards.
		app.stack.peek().recreate();
		settle(app);
		int restored = 0;
		for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments())
			if (f instanceof FixturePagerLayout && f.getView() != null && f.getView().getParent() == null) {
				restored++;
				assertNotEquals("", text(f.getView(), R.id.txt_fix_team1_name));
			}
		assertTrue(restored > 0);
	}

	@Test
	public void menuAboutBackAndSponsorSlot() throws Exception {
		menuAboutBackAndSponsor(app, R.id.img_menu);
	}
}
