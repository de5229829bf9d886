/*
 * Tests the splash screen's work: its animation, device registration with the access key saved in
 * UserDB, the main sponsor banner and its impression count, the GCM id, the timed hand-off to
 * home, the offline case and the credit link. Its static helpers serve other tests. point and
 * fresh set the server and the splash statics, launch builds a new app on them, smallServer serves
 * an edited copy of the small data, and get and stats read the server's answers and counters.
 * Before every test the app is pointed at a newly started sample server.
 */
package com.syledor.liveStream2DAnimated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.syledor.utilities.Constants;
import com.syledor.utilities.UserDB;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The splash screen's jobs, the main sponsor and the credit text; also the shared start helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashScreenTest {

	/** Points the app at the server at url, as a new install of the app would find it. */
	public static void point(String url) {
		Constants.URL = url;
		// The click URL is the base url plus the sponsorClick path with an open sponsorAdsId
		// parameter.
		Constants.sponsorsClickUrl = url + "sponsorClick?sponsorAdsId=";
		// An empty access key makes the launch register the device again.
		Constants.accessKey = "";
	}

	/** A fresh process of the app (the splash's statics as at a process start) launched against url. */
	public static AppHost launch(String url) throws Exception {
		fresh(url);
		return new AppHost().launch();
	}

	static void fresh(String url) {
		point(url);
		// Resetting both statics means each launch starts from the same flag values, whatever an
		// earlier launch left in them.
		SplashScreen.isCheck = true;
		SplashScreen.isPause = false;
	}

	/** A server on the small test data (src/test/resources/small-data.json) after change. */
	public interface Change {
		/**
		 * May edit data in place; smallServer serves whatever the callback leaves in it.
		 */
		void on(JSONObject data) throws Exception;
	}

	public static String smallServer(String name, Change change) throws Exception {
		// A relative path resolves against the working directory, so the tests must run from the
		// project root.
		JSONObject data = new JSONObject(Files.readString(Paths.get("src/test/resources/small-data.json")));
		change.on(data);
		// Each name has its own file under target, which a later call with the same name
		// overwrites; the value returned is the new server's URL.
		Files.writeString(Paths.get("target/" + name + ".json"), data.toString());
		return AppHost.startServer("target/" + name + ".json");
	}

	/** GET on the app's current server; the JSON "values", or the status code and Location of a redirect. */
	public static Object get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// With redirects not followed, a 3xx answer is reported here instead of being chased.
		c.setInstanceFollowRedirects(false);
		// Dividing by 100 catches every code from 300 to 399; the result reads like "302 <Location
		// header>".
		if (c.getResponseCode() / 100 == 3) return c.getResponseCode() + " " + c.getHeaderField("Location");
		try (InputStream in = c.getInputStream()) {
			// A body that is not JSON, or that lacks "values", throws a JSONException.
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get("values");
		}
	}

	public static JSONObject stats() throws Exception {
		// The counters object; tests read its "devices", "live" and "impressions" entries.
		return (JSONObject) get(Constants.URL + "standInStats");
	}

	AppHost app;

	@After
	public void endBackgroundTasks() throws Exception {
		AppHost.awaitBackgroundTasks();
	}

	@Before
	public void sampleServer() throws Exception {
		point(AppHost.startServer());
	}

	SplashScreen splash() throws Exception {
		// Each splash starts its own server and a fresh app against it.
		app = launch(AppHost.startServer());
		return (SplashScreen) app.top();
	}

	@Test
	public void animationRuns() throws Exception {
		SplashScreen s = splash();
		app.run(3000);
		ImageView bowler = s.findViewById(R.id.img_bowler_1);
		// After 3 s of app time the bowler shows the img_splash_b5 frame, the ball is visible and
		// the player image is gone.
		assertEquals(R.drawable.img_splash_b5, shadowOf(bowler.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, s.findViewById(R.id.img_splash_ball_move).getVisibility());
		assertEquals(View.GONE, s.findViewById(R.id.img_player_1).getVisibility());
	}

	@Test
	public void deviceRegistersAndItsAccessKeyIsSavedAndUsed() throws Exception {
		// A baseline is taken first, so the check counts exactly one new registration whatever
		// came before.
		int devices = stats().getInt("devices");
		splash();
		// Waits up to 20 s for home, then runs 2 s more so its first requests can go out with the
		// key.
		app.runUntil(() -> app.top() instanceof LiveStream, 20000).run(2000);
		String key = Constants.accessKey;
		assertEquals(devices + 1, stats().getInt("devices"));
		// Reads the first row of the app's registration table to compare it with the key in
		// Constants.
		Cursor row = new UserDB(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT accessKey FROM RegisterValues", null);
		assertTrue(row.moveToFirst());
		assertEquals(key, row.getString(0));
		// the home screen's getFullDetails was asked with it: the server placed its live matches
		assertTrue(stats().getJSONObject("live").getJSONObject(key).length() > 0);
	}

	@Test
	public void mainSponsorImageShows() throws Exception {
		ImageView sponsor = splash().findViewById(R.id.sponsor_image);
		app.runUntil(() -> sponsor.getVisibility() == View.VISIBLE, 30000);
		assertEquals(View.VISIBLE, sponsor.getVisibility());
		// the server's banner of main sponsor 1 (sample data colour #c0392b)
		Bitmap banner = ((BitmapDrawable) sponsor.getDrawable()).getBitmap();
		assertEquals(0xffc0392b, banner.getPixel(banner.getWidth() / 2, banner.getHeight() / 2));
		// Showing the banner must have raised sponsor 1's impression count on the server.
		assertTrue(stats().getJSONObject("impressions").getInt("1") > 0);
	}

	@Test
	public void gcmRegistrationStoresAnId() throws Exception {
		splash();
		app.run(1000);
		// The empty default makes length > 0 prove an id was actually stored; it must also equal
		// the one in Constants.
		String stored = RuntimeEnvironment.getApplication().getSharedPreferences("SplashScreen", 0)
				.getString(SplashScreen.PROPERTY_REG_ID, "");
		assertTrue(stored.length() > 0);
		assertEquals(stored, Constants.regId);
	}

	@Test
	public void afterThePauseHomeOpensAndTheSplashIsGone() throws Exception {
		long t0 = SystemClock.uptimeMillis();
		SplashScreen s = splash();
		app.runUntil(() -> app.top() instanceof LiveStream, 20000);
		// Elapsed time is read from SystemClock.uptimeMillis, so home must not open less than 8 s
		// after launch.
		assertTrue(SystemClock.uptimeMillis() - t0 >= 8000);
		assertTrue(app.top() instanceof LiveStream);
		assertTrue(s.isDestroyed());
		assertTrue(app.stack.stream().noneMatch(c -> c.get() instanceof SplashScreen));
		app.run(10000);
		// After 10 s more only home remains in the stack, so home was not started a second time.
		assertEquals("home opens once", 1, app.stack.size());
	}

	@Test
	public void withoutNetworkItSaysSoAndStays() throws Exception {
		int devices = stats().getInt("devices");
		// The statics are reset without launch, so the network can be switched off before the
		// launcher intent starts the app.
		fresh(AppHost.startServer());
		AppHost.network(false);
		app = new AppHost().start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
		app.run(15000);
		assertTrue(app.top() instanceof SplashScreen);
		assertTrue(ShadowToast.showedToast("No Internet Connection Available"));
		// An unchanged device count shows that no registration went out while offline.
		assertEquals(devices, stats().getInt("devices"));
	}

	@Test
	public void creditTextOpensItsUrl() throws Exception {
		SplashScreen s = splash();
		s.findViewById(R.id.txt_sound_bible).performClick();
		// The credit tap must start an ACTION_VIEW intent whose data is the URL in the
		// home_sound_bible_url string.
		Intent browser = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(s.getString(R.string.home_sound_bible_url), browser.getDataString());
	}
}
