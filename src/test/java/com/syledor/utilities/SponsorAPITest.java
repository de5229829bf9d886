/*
 * Robolectric tests of the sponsor slot on the app's screens. Most tests open the home screen on
 * the sample server, or on a smallServer copy whose data they edit. They tell the sponsors apart
 * by the centre pixel of the image's bitmap, compared with COLOURS. Rotation is timed on
 * SystemClock uptime while app.run advances the app. The server's stats record impressions and
 * clicks, which the tests read back. After each test, background tasks are awaited and the app is
 * pointed back at the sample server, which undoes a smallServer or a changed Constants.URL.
 */
package com.syledor.utilities;

import static com.syledor.liveStream2DAnimated.SplashScreenTest.get;
import static com.syledor.liveStream2DAnimated.SplashScreenTest.smallServer;
import static com.syledor.liveStream2DAnimated.SplashScreenTest.stats;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.syledor.liveStream2DAnimated.AppHost;
import com.syledor.liveStream2DAnimated.LiveStreamTest;
import com.syledor.liveStream2DAnimated.R;
import com.syledor.liveStream2DAnimated.SplashScreenTest;

import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The screens' in-app sponsor, its rotation and click, and the fallback banners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SponsorAPITest {
	/** The banner colours of the sample data's in-app sponsors 11, 12 and 13 (its ad type is "0"). */
	static final int[] COLOURS = { 0xff2e86c1, 0xff27ae60, 0xff8e44ad };
	/**
	 * Set by sponsorOfHome or homeWithoutInAppSponsor at the start of each test.
	 */
	AppHost app;

	@After
	public void sampleServer() throws Exception {
		AppHost.awaitBackgroundTasks();
		// startServer gives the base URL, and point makes the app use it again.
		SplashScreenTest.point(AppHost.startServer());
	}

	ImageView sponsorOfHome(String url) throws Exception {
		app = LiveStreamTest.startHome(url);
		ImageView image = app.top().findViewById(R.id.sponsor_image);
		app.runUntil(() -> image.isShown(), 30000);
		return image;
	}

	static int colour(ImageView image) {
		Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// Only the centre pixel is read and compared with COLOURS to tell which sponsor is shown.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	int shown(int id) {
		return app.top().findViewById(id).getVisibility();
	}

	/** Runs until the image shows this sponsor; the seconds it took. */
	long until(ImageView image, int sponsor) throws Exception {
		long t = SystemClock.uptimeMillis();
		app.runUntil(() -> colour(image) == COLOURS[sponsor], 35000);
		assertEquals(COLOURS[sponsor], colour(image));
		// Adding 500 before dividing rounds to the nearest second, so 29 600 ms and 30 400 ms both
		// give 30.
		return (SystemClock.uptimeMillis() - t + 500) / 1000;
	}

	@Test
	public void inAppSponsorMovesOnEvery30sWrappingRound() throws Exception {
		ImageView image = sponsorOfHome(AppHost.startServer());
		assertEquals(View.GONE, shown(R.id.adView));
		assertEquals(COLOURS[0], colour(image));
		// The first change may come in under 30 s, as part of its interval has already passed. The
		// next two take a full 30 s each, and the return to sponsor 0 shows the wrap.
		assertTrue(until(image, 1) <= 30);
		assertEquals(30, until(image, 2));
		assertEquals(30, until(image, 0));
	}

	@Test
	public void rotationStopsWhenTheScreenIsLeft() throws Exception {
		ImageView image = sponsorOfHome(AppHost.startServer());
		app.top().findViewById(R.id.img_about_us).performClick();
		app.run(1000);
		ImageView about = app.top().findViewById(R.id.sponsor_image);
		app.runUntil(() -> about.isShown(), 30000);
		int aboutFirst = colour(about);
		// 65 s covers two intervals; home still shows sponsor 0, so its rotation stopped, while
		// the about screen's sponsor changed.
		app.run(65000);
		assertEquals(COLOURS[0], colour(image));
		assertNotEquals(aboutFirst, colour(about));
	}

	@Test
	public void tappingTheSponsorOpensItsClickUrlWhichTheServerRecordsAndRedirects() throws Exception {
		ImageView image = sponsorOfHome(AppHost.startServer());
		// Waits for index 1, the sponsor with id 12.
		app.runUntil(() -> colour(image) == COLOURS[1], 35000);
		image.performClick();
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		String target = "https://example.org/sponsor-b?ref=app&slot=2";
		// The click URL is the server base plus sponsorClick, the sponsor id, the target as is
		// (not encoded) and the access key.
		assertEquals(AppHost.startServer() + "sponsorClick?sponsorAdsId=12&url=" + target + "&accesskey="
				+ Constants.accessKey, browser.getDataString());

		// Opening the click URL gets a 302 to the target, and the server records the click in its
		// stats.
		assertEquals("302 " + target, get(browser.getDataString()));
		JSONArray clicks = stats().getJSONArray("clicks");
		// The last entry is the newest click.
		JSONObject click = clicks.getJSONObject(clicks.length() - 1);
		assertEquals("12", click.getString("sponsorAdsId"));
		assertEquals(target, click.getString("url"));
		assertTrue(click.getBoolean("knownDevice"));
	}

	/** The home screen on the small data with this ad type and no in-app sponsor, after it asked for one. */
	void homeWithoutInAppSponsor(String adType) throws Exception {
		// Sets the ad type, empties the in-app list and removes the second match.
		app = LiveStreamTest.startHome(smallServer("no-sponsor-" + adType, d -> {
			d.getJSONObject("sponsors").put("adType", adType).put("inApp", new JSONArray());
			d.getJSONArray("matches").remove(1);
		}));
		// Stats may fail before the server is ready; a failure counts as not yet and the wait goes
		// on, then 500 ms more let the fallback banner settle.
		app.runUntil(() -> {
			try {
				return stats().getJSONObject("impressions").has(""); // the in-app request, an empty id
			} catch (Exception e) {
				return false;
			}
		}, 30000).run(500);
		assertEquals(View.GONE, shown(R.id.sponsor_image));
	}

	@Test
	public void withoutInAppSponsorAdTypeZeroShowsAndLoadsTheAdMobBanner() throws Exception {
		homeWithoutInAppSponsor("0");
		assertEquals(View.VISIBLE, shown(R.id.adView));
		assertEquals(View.GONE, shown(R.id.startAppStandardBanner));
		// The private lastRequest is set only by loadAd, so non-null shows that a banner load was
		// asked for.
		assertNotNull(ReflectionHelpers.getField(app.top().findViewById(R.id.adView), "lastRequest"));
	}

	@Test
	public void withoutInAppSponsorAdTypeOneShowsTheStartAppBanner() throws Exception {
		homeWithoutInAppSponsor("1");
		assertEquals(View.GONE, shown(R.id.adView));
		assertEquals(View.VISIBLE, shown(R.id.startAppStandardBanner));
	}

	@Test
	public void inAppSponsorImageReplacesTheStartAppBanner() throws Exception {
		// One in-app sponsor whose colour equals COLOURS[0].
		ImageView image = sponsorOfHome(smallServer("sponsor-1", d -> {
			d.getJSONObject("sponsors").getJSONArray("inApp").put(new JSONObject("{id: 7, url: 'https://example.com/s', color: '#2e86c1'}"));
			d.getJSONArray("matches").remove(1);
		}));
		assertEquals(COLOURS[0], colour(image));
		assertEquals(View.GONE, shown(R.id.startAppStandardBanner));
		assertEquals(View.GONE, shown(R.id.adView));
	}

	@Test
	public void theRotationsRequestLeavesTheMainThreadFree() throws Exception {
		sponsorOfHome(AppHost.startServer());
		try (ServerSocket silent = new ServerSocket(0)) { // takes the request and never answers
			// Every later request goes to the socket, which accepts it and never replies.
			Constants.URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
			// 31 s of app time must pass in under 20 s of real time, so a rotation request that
			// never gets an answer cannot be holding the main thread.
			long t = System.nanoTime();
			app.run(31000);
			assertTrue((System.nanoTime() - t) / 1e9 + " s", System.nanoTime() - t < 20e9);
		}
	}
}
