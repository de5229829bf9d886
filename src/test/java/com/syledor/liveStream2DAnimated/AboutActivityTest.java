package com.syledor.liveStream2DAnimated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** About opens from the About icon of the home, Schedule, Results, Rankings and Points screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutActivityTest {

	/**
	 * True when this view or a descendant is a shown TextView with exactly this text.
	 */
	static boolean showsText(View v, CharSequence text) {
		if (v instanceof TextView && v.isShown()) return ((TextView) v).getText().toString().equals(text.toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
		return false;
	}

	/**
	 * This lets the test's background tasks end before the next test's environment is built.
	 */
	@After
	public void endBackgroundTasks() throws Exception {
		AppHost.awaitBackgroundTasks();
	}

	@Test
	public void opensFromTheAboutIconOfEachScreenWithItsTextAndSponsor() throws Exception {
		AppHost app = LiveStreamTest.startHome(AppHost.startServer());
		Activity home = app.top();
		// 0 stands for the home screen itself, which is checked without opening the menu.
		int[] items = { 0, R.id.img_menu_schedule, R.id.img_menu_results, R.id.img_menu_rankings,
				R.id.img_menu_points_table };
		for (int item : items) {
			if (item != 0) {
				home.findViewById(R.id.img_menu).performClick();
				home.findViewById(R.id.menu_inflate).findViewById(item).performClick();
				app.run(500);
			}
			Activity screen = app.top();
			// each screen shows an in-app sponsor image
			app.runUntil(() -> screen.findViewById(R.id.sponsor_image).isShown(), 30000);
			assertTrue(screen.getClass().getSimpleName(), screen.findViewById(R.id.sponsor_image).isShown());

			screen.findViewById(R.id.img_about_us).performClick();
			app.run(500);
			Activity about = app.top();
			assertEquals(AboutActivity.class, about.getClass());
			// The About text must be on screen, not merely present in the layout.
			assertTrue(showsText(about.getWindow().getDecorView(), about.getText(R.string.home_about_text)));
			app.runUntil(() -> about.findViewById(R.id.sponsor_image).isShown(), 30000);
			assertTrue(about.findViewById(R.id.sponsor_image).isShown());

			app.back();
			assertEquals(screen, app.top());
			// Screens opened from the menu need a second back to reach home.
			if (item != 0) app.back();
			assertEquals(home, app.top());
		}
	}
}
