/*
 * Tests the team squad screen, started after the app reaches home with the teamId, teamName and
 * tournamentVerId extras. openSquad does the whole start for each test. It starts the server,
 * launches the app, waits for home, starts TeamActivity with the extras and waits for the loader
 * to hide. The tests cover a filled squad grid with a player photo, an empty squad's text, the
 * sponsor slot, and a good answer after an unusable one.
 */
package com.syledor.liveStream2DAnimated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syledor.utilities.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Team squad, started with the extras TournamentActivity's team cards put, after the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeamActivityTest {
	/**
	 * Set by openSquad at the start of each test.
	 */
	AppHost app;

	void openSquad(String teamId, String teamName, String tournamentVerId) throws Exception {
		AppHost.startServer();
		app = new AppHost().launch();
		app.runUntil(() -> app.top() instanceof LiveStream, 30000);
		app.start(new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class).putExtra("teamId", teamId)
				.putExtra("teamName", teamName).putExtra("tournamentVerId", tournamentVerId));
		// The first 200 ms give the loader time to appear, so the wait for it to hide does not
		// pass before loading starts; the last 300 ms let the grid fill.
		app.run(200).runUntil(() -> !shown(R.id.loader), 10000);
		app.run(300);
	}

	boolean shown(int id) {
		// Reads visibility on the screen now on top, the squad screen after openSquad.
		return app.top().findViewById(id).getVisibility() == View.VISIBLE;
	}

	String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	@After
	public void endBackgroundTasks() throws Exception {
		AppHost.awaitBackgroundTasks();
	}

	@Test
	public void showsTheTeamNameAndAGridOfItsPlayers() throws Exception {
		// Team 1 in tournament 11 has twelve players in the data.
		openSquad("1", "India", "11");
		View root = app.top().getWindow().getDecorView();
		assertEquals("INDIA", text(root, R.id.txt_header));
		GridView grid = (GridView) root.findViewById(R.id.grid_player);
		assertEquals(12, grid.getAdapter().getCount());
		// A GridView's children are only its laid-out cells, so index 2 is the third player shown.
		View cell = grid.getChildAt(2);
		assertEquals("Siddharth Rao", text(cell, R.id.txt_player_name));
		assertEquals("Age 34", text(cell, R.id.txt_player_age));
		assertEquals("Right-hand bat", text(cell, R.id.txt_player_batting));
		assertEquals("Right-arm off-break", text(cell, R.id.txt_player_bowling));
		assertEquals("INDIA", text(cell, R.id.txt_player_teams));
		assertEquals(1, ((LinearLayout) cell.findViewById(R.id.player_role_layout)).getChildCount());
		// Calling startServer again gives the base URL the photo address is built on, here the
		// image of player 103.
		String photo = AppHost.startServer() + "images/players/103.png";
		// Waits until the photo is cached, then 300 ms more so the cell can set it; the cell must
		// show that very bitmap.
		app.runUntil(() -> Constants.getPlayerFromCache(photo) != null, 5000).run(300);
		ImageView image = (ImageView) grid.getChildAt(2).findViewById(R.id.img_player);
		assertEquals(Constants.getPlayerFromCache(photo), ((BitmapDrawable) image.getDrawable()).getBitmap());
		app.screenshot("team-squad");
	}

	@Test
	public void emptySquadShowsItsText() throws Exception {
		// Tournament 21 lists no players for team 1, so the error text replaces the grid.
		openSquad("1", "India", "21");
		assertTrue(shown(R.id.error_message_text));
		assertEquals("No players available", text(app.top().getWindow().getDecorView(), R.id.error_message_text));
		app.screenshot("team-empty");
	}

	@Test
	public void sponsorSlotShowsTheInAppSponsor() throws Exception {
		// Team 7 in tournament 21 gets the in-app sponsor image, and the ad view stays hidden.
		openSquad("7", "Harbour Hawks", "21");
		app.runUntil(() -> shown(R.id.sponsor_image), 5000);
		// set with the sponsor's picture only
		assertTrue(app.top().findViewById(R.id.sponsor_image).getContentDescription() != null);
		assertFalse(shown(R.id.adView));
	}

	@Test
	public void afterAnAnswerItCouldNotUseTheNextOneShows() throws Exception {
		openSquad("1", "India", "11");
		// The unusable-then-good answer sequence runs on the filled squad, after which the loader
		// must be hidden.
		PointsTableActivityTest.unusableAnswerThenAGoodOne(app);
		assertFalse(shown(R.id.loader));
	}
}
