/*
 * Robolectric tests that drive the tournaments screen through the AppHost harness. Before each
 * test, the harness starts the server and launches the app. It waits for the home screen, opens
 * tournaments from the menu, and waits until the list is shown with no loader. The helpers look
 * views up in whatever activity is on top, so the same id follows navigation. click() taps a view
 * and runs the app until the loader is gone. Tests switch the type toggle and the live, upcoming
 * and recent filters, read row names, open a tournament's details and check its tabs. After each
 * test, background tasks are awaited so that no load spills into the next test.
 */
package com.syledor.liveStream2DAnimated;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syledor.utilities.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Tournaments, opened from the home screen's menu, on the server replacement's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TournamentActivityTest {
	/**
	 * A new harness is made in each setup; top() is its current foreground activity, which every
	 * helper reads from.
	 */
	AppHost app;

	/**
	 * Waits for the app's own tasks so that a request still in flight cannot finish during the
	 * next test.
	 */
	@After
	public void endBackgroundTasks() throws Exception {
		AppHost.awaitBackgroundTasks();
	}

	@Before
	public void openFromHomeMenu() throws Exception {
		// The server comes up before the launch so that the app's first requests get answers.
		AppHost.startServer();
		app = new AppHost().launch();
		app.runUntil(() -> app.top() instanceof LiveStream, 30000);
		click(R.id.img_menu);
		click(R.id.img_menu_tournaments);
		// Waits both for the list to be visible and for the loader to be hidden, so every test
		// starts with rows present.
		app.runUntil(() -> app.top() instanceof TournamentActivity && shown(R.id.tournaments_list) && !shown(R.id.loader), 15000);
	}

	/**
	 * Returns null when the top activity's layout has no such id.
	 */
	View view(int id) {
		return app.top().findViewById(id);
	}

	/**
	 * False when the view is absent or not VISIBLE; this is null-safe for ids that belong to
	 * another screen.
	 */
	boolean shown(int id) {
		return view(id) != null && view(id).getVisibility() == View.VISIBLE;
	}

	String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/**
	 * The 200 ms run lets a loader that is shown after the tap appear first; without it, the wait
	 * for !loader could end before the load starts.
	 */
	void click(int id) throws Exception {
		view(id).performClick();
		app.run(200).runUntil(() -> !shown(R.id.loader), 10000);
	}

	/**
	 * Names come from the ListView's attached children, which are only the rows laid out, not the
	 * adapter's whole data. The visibility check in the loop condition yields an empty list when
	 * the list is hidden.
	 */
	List<String> names() {
		List<String> names = new ArrayList<>();
		ListView list = (ListView) view(R.id.tournaments_list);
		for (int i = 0; shown(R.id.tournaments_list) && i < list.getChildCount(); i++)
			names.add(text(list.getChildAt(i), R.id.txt_tournament_name));
		return names;
	}

	/**
	 * The row's index among the attached children doubles as its adapter position, which holds
	 * while the list is unscrolled. The final 300 ms lets the details' pages settle before
	 * assertions.
	 */
	void openTournament(int filter, String name) throws Exception {
		click(filter);
		ListView list = (ListView) view(R.id.tournaments_list);
		int i = names().indexOf(name);
		list.performItemClick(list.getChildAt(i), i, 0);
		app.runUntil(() -> shown(R.id.tournament_details_layout) && !shown(R.id.loader), 10000);
		app.run(300);
	}

	/** The view of the shown page of a ViewPager whose pages are fragments (wrapped by the fragment manager). */
	View fragmentPage(ViewPager pager) {
		return ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
	}

	/**
	 * Searches only the pages the pager has attached, so a group whose page is not yet built
	 * throws AssertionError; this is why callers move the pager first.
	 */
	View teamsPage(String group) {
		ViewPager pager = (ViewPager) view(R.id.pager_teams);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (text(pager.getChildAt(i), R.id.txt_group_name).equals(group)) return pager.getChildAt(i);
		throw new AssertionError("no page " + group);
	}

	@Test
	public void listsTheLiveTournamentsOfTheToggledType() throws Exception {
		// The toggle starts checked, and the checked type lists these two tournaments.
		assertTrue(((ToggleButton) view(R.id.select_tournament)).isChecked());
		assertEquals(asList("ENGLAND TOUR OF INDIA", "CHAMPIONS CUP"), names());
		// Upcoming is chosen before toggling, so the colour checks below show that the toggle puts
		// the filter back to live.
		click(R.id.txt_upcoming_match);
		click(R.id.select_tournament);
		assertEquals(asList("WINTER BASH", "PREMIER T20 LEAGUE"), names());
		assertEquals(Color.WHITE, ((TextView) view(R.id.txt_live_match)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) view(R.id.txt_upcoming_match)).getCurrentTextColor());
		app.screenshot("tournaments-domestic-live");
	}

	@Test
	public void upcomingAndRecentRowsShowNameDatesAndFlags() throws Exception {
		click(R.id.txt_upcoming_match);
		View row = ((ListView) view(R.id.tournaments_list)).getChildAt(0);
		assertEquals("AUSTRALIA V PAKISTAN T20I SERIES", text(row, R.id.txt_tournament_name));
		// The pattern matches both the shortened and the full forms, for example "05 - 20 MAR
		// 2026" or "05 MAR - 02 APR 2026".
		assertTrue(text(row, R.id.txt_tournament_date).matches("\\d\\d( [A-Z]{3})?( \\d{4})? - \\d\\d [A-Z]{3} \\d{4}"));
		ImageView flag = (ImageView) row.findViewById(R.id.img_team2);
		// The flag loads asynchronously; the test waits until the drawable holds the very bitmap
		// object cached for PAKISTAN (an identity comparison).
		app.runUntil(() -> flag.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) flag.getDrawable()).getBitmap() == Constants.getPlayerFromCache("PAKISTAN"), 5000);
		assertEquals(Constants.getPlayerFromCache("PAKISTAN"), ((BitmapDrawable) flag.getDrawable()).getBitmap());
		click(R.id.txt_recent_match);
		row = ((ListView) view(R.id.tournaments_list)).getChildAt(1);
		assertEquals("PAKISTAN TOUR OF NEW ZEALAND", text(row, R.id.txt_tournament_name));
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_team2).getVisibility());
		app.screenshot("tournaments-recent");
	}

	@Test
	public void eachTournamentIsListedAsLiveUpcomingOrRecentByItsDates() throws Exception {
		List<List<String>> lists = new ArrayList<>();
		// Two types times three filters gives six lists in order; the toggle after each type's
		// three filters switches to the other type.
		for (int type = 0; type < 2; type++) {
			for (int filter : new int[] {R.id.txt_live_match, R.id.txt_upcoming_match, R.id.txt_recent_match}) {
				click(filter);
				lists.add(names());
			}
			click(R.id.select_tournament);
		}
		assertEquals(asList(asList("ENGLAND TOUR OF INDIA", "CHAMPIONS CUP"), asList("AUSTRALIA V PAKISTAN T20I SERIES"),
				asList("SOUTH AFRICA V AUSTRALIA T20I SERIES", "PAKISTAN TOUR OF NEW ZEALAND"),
				// Winter Bash's one match is long past, but the tournament runs on
				asList("WINTER BASH", "PREMIER T20 LEAGUE"), asList("COASTAL CUP"), asList()), lists);
	}

	@Test
	public void emptyFilterShowsItsText() throws Exception {
		// The second type's recent filter is the one with no tournaments in the expected lists.
		click(R.id.select_tournament);
		click(R.id.txt_recent_match);
		assertFalse(shown(R.id.tournaments_list));
		assertTrue(shown(R.id.error_message_text));
		assertEquals("No tournaments available", text(R.id.error_message_text));
		app.screenshot("tournaments-empty");
	}

	@Test
	public void tournamentOpensOnFixturesWithItsNameAsHeader() throws Exception {
		openTournament(R.id.txt_live_match, "CHAMPIONS CUP");
		assertEquals("CHAMPIONS CUP", text(R.id.txt_header));
		assertFalse(shown(R.id.tournament_list_layout));
		assertEquals(Color.WHITE, ((TextView) view(R.id.txt_fixtures)).getCurrentTextColor());
		ListView fixtures = (ListView) view(R.id.fixture_listview);
		assertEquals(2, fixtures.getAdapter().getCount());
		// Each fixture row's tag is a ViewHolder with its own ViewPager of fragment cards; the
		// card is that pager's page.
		View card = fragmentPage(((FixtureListAdapter.ViewHolder) fixtures.getChildAt(0).getTag()).viewPager);
		assertEquals("NEW ZEALAND", text(card, R.id.txt_fix_team1_name));
		assertTrue(text(card, R.id.txt_result).startsWith("Live from "));
		app.screenshot("tournament-fixtures");
	}

	@Test
	public void resultCardOpensFullScorecard() throws Exception {
		openTournament(R.id.txt_live_match, "CHAMPIONS CUP");
		click(R.id.txt_results);
		app.run(300);
		ListView results = (ListView) view(R.id.fixture_listview);
		// The same tournament has 4 results against 2 fixtures.
		assertEquals(4, results.getAdapter().getCount());
		View card = fragmentPage(((FixtureListAdapter.ViewHolder) results.getChildAt(0).getTag()).viewPager);
		assertEquals("England won by 3 wickets", text(card, R.id.txt_result));
		// Tapping a result card starts FullScorecard with the match id as a string extra.
		card.performClick();
		app.runUntil(() -> app.top() instanceof FullScorecard, 5000);
		assertEquals("2004", app.top().getIntent().getStringExtra("matchId"));
	}

	@Test
	public void pointsShowATabPerGroup() throws Exception {
		openTournament(R.id.txt_live_match, "CHAMPIONS CUP");
		click(R.id.txt_points);
		app.run(500);
		ViewPager pager = (ViewPager) view(R.id.pager);
		// One page per group, titled by the adapter.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("GROUP A", pager.getAdapter().getPageTitle(0));
		assertEquals("GROUP B", pager.getAdapter().getPageTitle(1));
		assertTrue(shown(R.id.indicator_points));
		// 3 teams and 3 matches, with the column titles and the match titles
		assertEquals(8, ((ListView) fragmentPage(pager).findViewById(R.id.points_table_list)).getAdapter().getCount());
		app.screenshot("tournament-points");
	}

	@Test
	public void teamsShowAPagePerGroupAndACardOpensTheSquad() throws Exception {
		openTournament(R.id.txt_live_match, "CHAMPIONS CUP");
		click(R.id.txt_teams);
		app.run(300);
		// Four team pages, which include the groups and later rounds such as SEMI-FINALS.
		assertEquals(4, ((ViewPager) view(R.id.pager_teams)).getAdapter().getCount());
		GridView grid = (GridView) teamsPage("GROUP A").findViewById(R.id.grid_team);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("INDIA", text(grid.getChildAt(0), R.id.txt_team_name));
		app.screenshot("tournament-teams");
		grid.getChildAt(0).performClick();
		app.runUntil(() -> app.top() instanceof TeamActivity, 5000);
		// Both ids travel as string extras.
		assertEquals("1", app.top().getIntent().getStringExtra("teamId"));
		assertEquals("11", app.top().getIntent().getStringExtra("tournamentVerId"));
		assertEquals("INDIA", text(R.id.txt_header));
	}

	@Test
	public void qualifierCardShowsItsTextAndIgnoresTaps() throws Exception {
		openTournament(R.id.txt_live_match, "CHAMPIONS CUP");
		click(R.id.txt_teams);
		((ViewPager) view(R.id.pager_teams)).setCurrentItem(2);
		// setCurrentItem(2) makes the pager attach that page; the 300 ms run lays it out before
		// teamsPage searches the attached pages.
		app.run(300);
		View cell = ((GridView) teamsPage("SEMI-FINALS").findViewById(R.id.grid_team)).getChildAt(0);
		assertEquals("Winner of Group A", text(cell, R.id.txt_qualifier));
		assertEquals(View.VISIBLE, cell.findViewById(R.id.txt_qualifier).getVisibility());
		// INVISIBLE rather than GONE keeps the team layout's space in the cell.
		assertEquals(View.INVISIBLE, cell.findViewById(R.id.team_layout).getVisibility());
		app.screenshot("tournament-qualifiers");
		// performClick returns false when no click listener is set, so the cell has none; the
		// screen is still TournamentActivity afterwards.
		assertFalse(cell.performClick());
		app.run(300);
		assertTrue(app.top() instanceof TournamentActivity);
	}

	@Test
	public void withoutFixturesDetailsOpenOnResults() throws Exception {
		openTournament(R.id.txt_recent_match, "SOUTH AFRICA V AUSTRALIA T20I SERIES");
		// The long header is cut to its first 24 characters plus "...": 36 characters become
		// "SOUTH AFRICA V AUSTRALIA...".
		assertEquals("SOUTH AFRICA V AUSTRALIA...", text(R.id.txt_header));
		// A tournament with no fixtures hides the fixtures and points tabs and opens on results.
		assertFalse(shown(R.id.txt_fixtures));
		assertFalse(shown(R.id.txt_points));
		assertEquals(Color.WHITE, ((TextView) view(R.id.txt_results)).getCurrentTextColor());
		ListView results = (ListView) view(R.id.fixture_listview);
		assertEquals(2, results.getAdapter().getCount());
		View card = fragmentPage(((FixtureListAdapter.ViewHolder) results.getChildAt(0).getTag()).viewPager);
		assertTrue(text(card, R.id.txt_fix_stadium_name).startsWith("Held at "));
		app.screenshot("tournament-results-first");
	}

	@Test
	public void backReturnsFromDetailsToTheListThenLeaves() throws Exception {
		openTournament(R.id.txt_live_match, "CHAMPIONS CUP");
		// The first back swaps details for the list inside the same activity; the second leaves
		// the activity.
		app.back();
		assertEquals("TOURNAMENTS", text(R.id.txt_header));
		assertTrue(shown(R.id.tournament_list_layout) && shown(R.id.select_tournament));
		assertFalse(shown(R.id.tournament_details_layout));
		app.back();
		app.run(300);
		assertTrue(app.top() instanceof LiveStream);
	}

	/** A list answered with code "0" (a key the server doesn't know): a filter tap does no harm, the toggle loads. */
	@Test
	public void afterAFailedListAFilterTapIsHarmlessAndTheToggleLoads() throws Exception {
		// The key is static and shared, so it is saved here and restored once the failure toast
		// has appeared.
		String key = Constants.accessKey;
		Constants.accessKey = "unknown";
		int toasts = ShadowToast.shownToastCount();
		// A fresh TournamentActivity is started on top, and its list request uses the rejected
		// key.
		app.start(new Intent(app.top(), TournamentActivity.class));
		app.runUntil(() -> ShadowToast.shownToastCount() > toasts, 10000);
		Constants.accessKey = key;
		// A bare tap with no wait, made on the failed screen; only the toggle that follows is
		// checked.
		view(R.id.txt_recent_match).performClick();
		click(R.id.select_tournament);
		assertEquals(asList("WINTER BASH", "PREMIER T20 LEAGUE"), names());
	}

	/** Paused while the list or a tournament's details load: each loads again on resume. */
	@Test
	public void loadsCancelledByAPauseStartAgainOnResume() throws Exception {
		// A bare performClick leaves the load in flight, so the immediate pause and resume
		// interrupt it.
		view(R.id.select_tournament).performClick();
		app.stack.peek().pause().resume();
		app.run(200).runUntil(() -> !shown(R.id.loader), 10000);
		assertEquals(asList("WINTER BASH", "PREMIER T20 LEAGUE"), names());
		ListView list = (ListView) view(R.id.tournaments_list);
		// Row 1 of this type is PREMIER T20 LEAGUE.
		list.performItemClick(list.getChildAt(1), 1, 0);
		app.stack.peek().pause().resume();
		app.runUntil(() -> shown(R.id.tournament_details_layout) && !shown(R.id.loader), 10000);
		assertEquals("PREMIER T20 LEAGUE", text(R.id.txt_header));
		assertTrue(shown(R.id.tournament_details_layout));
		assertFalse(shown(R.id.tournament_list_layout));
	}

	@Test
	public void menuOpensAndLeadsToAnotherScreen() throws Exception {
		click(R.id.img_menu);
		assertTrue(shown(R.id.menu_inflate) && shown(R.id.menu_layout));
		app.screenshot("tournaments-menu");
		// With the menu open, back closes the menu instead of leaving the screen.
		app.back();
		assertFalse(shown(R.id.menu_inflate));
		click(R.id.img_menu);
		click(R.id.img_menu_rankings);
		app.runUntil(() -> app.top() instanceof RankActivity, 5000);
		assertTrue(app.top() instanceof RankActivity);
	}

	@Test
	public void sponsorSlotShowsTheInAppSponsor() throws Exception {
		app.runUntil(() -> shown(R.id.sponsor_image), 5000);
		// set with the sponsor's picture only
		assertTrue(view(R.id.sponsor_image).getContentDescription() != null);
		// While the in-app sponsor is shown, the AdMob banner is not.
		assertFalse(shown(R.id.adView));
	}

	@Test
	public void dateRangeIsShortenedByTheSharedParts() throws Exception {
		// Each entry is start, end and expected text. The same day is printed once, the same month
		// shares month and year, and the same year shares the year. Different years are written in
		// full, and a "null" start gives "".
		String[][] ranges = {{"2026-03-05", "2026-03-05", "05 MAR 2026"}, {"2026-03-05", "2026-03-20", "05 - 20 MAR 2026"},
				{"2026-03-05", "2026-04-02", "05 MAR - 02 APR 2026"}, {"2026-12-28", "2027-01-03", "28 DEC 2026 - 03 JAN 2027"},
				{"null", "2026-03-05", ""}};
		JSONArray rows = new JSONArray();
		for (String[] r : ranges)
			rows.put(new JSONObject().put("tournament_id", "1").put("tournament_name", "T").put("tournament_start_date", r[0])
					.put("tournament_end_date", r[1]).put("tournament_team1_name", JSONObject.NULL)
					.put("tournament_team2_name", JSONObject.NULL).put("teamUrl", JSONObject.NULL));
		// The inner adapter is built on the open activity; getView with no convertView inflates a
		// fresh row for each range.
		TournamentActivity.TournamentListAdapter adapter = ((TournamentActivity) app.top()).new TournamentListAdapter(rows);
		for (int i = 0; i < ranges.length; i++)
			assertEquals(ranges[i][2], text(adapter.getView(i, null, null), R.id.txt_tournament_date));
	}
}
