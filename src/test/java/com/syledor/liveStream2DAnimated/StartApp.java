package com.syledor.liveStream2DAnimated;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the data server replacement, then the launcher activity under
 * Robolectric, run for `start.seconds` of the app's time (60 by default), with a screenshot under
 * target/screens each time another activity comes on top and every 10 seconds.
 * Not part of the test run: `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		AppHost.startServer();
		AppHost app = new AppHost().launch();
		// Seconds of app time, read from the system property start.seconds, 60 if unset.
		long seconds = Long.getLong("start.seconds", 60);
		Object shown = null;
		// Steps of 100 ms, ten per second.
		for (long t = 0; t < seconds * 10; t++) {
			app.run(100);
			// A screenshot whenever the top activity changes, and every 100 steps, which is 10
			// seconds.
			if (app.top() != shown || t % 100 == 99) {
				shown = app.top();
				System.out.println("screenshot: " + app.screenshot(shown.getClass().getSimpleName()));
			}
		}
	}
}
