package com.syledor.liveStream2DAnimated;

import static com.syledor.liveStream2DAnimated.ScorecardViews.click;
import static com.syledor.liveStream2DAnimated.ScorecardViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.syledor.utilities.Constants;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Upcoming tab of the home screen: one page per upcoming match. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NextMatchLayoutTest {

	@After
	public void endBackgroundTasks() throws Exception {
		// No background fetch from this test outlives it.
		AppHost.awaitBackgroundTasks();
	}

	@Test
	public void upcomingPageShowsMatchTeamsFlagsTimesAndVenue() throws Exception {
		AppHost app = ScorecardViews.home();
		click(app, R.id.txt_upcoming_match);
		app.run(2000);
		ViewPager pager = (ViewPager) app.top().findViewById(R.id.pager_next);
		// Page 0 is read from the adapter's own fragment list rather than by its pager tag.
		View page = ((NextMatchAdapter) pager.getAdapter()).mFragments.get(0).getView();
		app.screenshot("upcoming");

		// the earliest fixture of the data: NZ v India, 10:00 GMT in Dubai (+04:00)
		assertEquals("Champions Cup", text(page, R.id.txt_tournament_name));
		assertEquals("Match 5, Group A", text(page, R.id.txt_match_num));
		assertEquals("New Zealand", text(page, R.id.txt_team1_name));
		assertEquals("India", text(page, R.id.txt_team2_name));
		assertEquals("Desert Park Stadium", text(page, R.id.txt_venue));
		assertEquals("10:00 AM", text(page, R.id.txt_gmt_time));
		// The GMT time plus the venue's offset: 10:00 + 4:00 = 14:00, shown as 02:00 PM.
		assertEquals("02:00 PM", text(page, R.id.txt_local_time));
		// The GMT time plus 5:30 for IST: 10:00 + 5:30 = 15:30.
		assertEquals("03:30 PM", text(page, R.id.txt_ist_time));
		assertTrue(text(page, R.id.txt_gmt_date).matches("\\d\\d [A-Z]{3} \\d{4}"));
		// None of the shifts crosses midnight, so all three dates match.
		assertEquals(text(page, R.id.txt_gmt_date), text(page, R.id.txt_local_date));
		assertEquals(text(page, R.id.txt_gmt_date), text(page, R.id.txt_ist_date));
		// Robolectric records which resource a drawable was built from. Anything but the default
		// flag means the team's own flag was found.
		for (int flag : new int[] {R.id.img_team1, R.id.img_team2})
			assertNotEquals(R.drawable.img_default_flag,
					shadowOf(((ImageView) page.findViewById(flag)).getDrawable()).getCreatedFromResId());
	}

	/** After the system recreates the screen, each restored page still shows its own match. */
	@Test
	public void restoredPagesKeepTheirMatch() throws Exception {
		AppHost app = ScorecardViews.home();
		click(app, R.id.txt_upcoming_match);
		// the new screen's own fetch waits on a silent server, so the restored pages show the data they had
		try (ServerSocket silent = PointsTableActivityTest.silentServer()) {
			app.stack.peek().recreate();
			View page = ((FragmentActivity) app.top()).getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.pager_next + ":1").getView();
			assertEquals(Constants.strNextMatchName[1], text(page, R.id.txt_match_num));
		} finally {
			// Runs even when the assertion fails, so later tests reach the sample server again.
			Constants.URL = AppHost.startServer();
		}
	}

	/** The forms the pages show: 1 the date, 2 the time, 0 both; IST moves the GMT time on 5:30. */
	@Test
	public void dateFormats() {
		assertEquals("13 DEC 2026", Constants.getDateTime("2026-12-13 22:00:00", 1));
		assertEquals("10:00 PM", Constants.getDateTime("2026-12-13 22:00:00", 2));
		assertEquals("13 DEC 2026 10:00 PM", Constants.getDateTime("2026-12-13 22:00:00", 0));
		// 22:00 + 5:30 = 03:30 on the next day, so the IST date moves to 14 DEC.
		assertEquals("14 DEC 2026", Constants.getISTDateTime("2026-12-13 22:00:00", 1));
		assertEquals("03:30 AM", Constants.getISTDateTime("2026-12-13 22:00:00", 2));
		// Midnight prints as 12:00 AM in the 12-hour form.
		assertEquals("12:00 AM", Constants.getDateTime("2026-12-13 00:00:00", 2));
		// an upcoming match without a time yet shows blanks, not an error
		assertEquals("", Constants.getDateTime("", 1));
		assertEquals("", Constants.getISTDateTime("null", 2));
	}
}
