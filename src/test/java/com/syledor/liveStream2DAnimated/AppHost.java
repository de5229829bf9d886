package com.syledor.liveStream2DAnimated;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the host's part for the app under Robolectric, as Android would: starts the data server
 * replacement (stubs/server) once per JVM, starts the launcher activity from the manifest, lets the
 * main looper and the background tasks run, starts each activity of this app that an activity asks
 * for, and ends the ones that finish. Screenshots of the top activity go to target/screens.
 */
public class AppHost {
	private static final java.util.Map<String, String> servers = new java.util.HashMap<>();

	/** Starts the server replacement on the sample data and points Constants.URL at it. */
	public static String startServer() throws Exception {
		// This must be set before the app starts, because Constants reads liveStream.url only
		// once, when it loads.
		System.setProperty("liveStream.url", startServer("stubs/server/data.json"));
		return System.getProperty("liveStream.url");
	}

	/**
	 * Starts a server replacement on this data file (once per file, on a free loopback port) and
	 * returns its URL.
	 */
	public static synchronized String startServer(String dataFile) throws Exception {
		if (!servers.containsKey(dataFile)) {
			int port;
			// Port 0 asks the system for a free port. The socket is closed again so the server can
			// bind that port.
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			// The server's output goes to target/<data file name>.log, e.g. target/data.json.log.
			Process server = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "" + port, "--data",
					dataFile).redirectErrorStream(true).redirectOutput(new File("target", new File(dataFile).getName() + ".log")).start();
			// The server process ends with the JVM.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			// This tries to connect every 100 ms, about 10 s in all, and then gives up with the
			// last error.
			for (int i = 0; ; i++) {
				try (Socket s = new Socket("127.0.0.1", port)) {
					break;
				} catch (Exception e) {
					if (i > 100) throw e;
					Thread.sleep(100);
				}
			}
			// Later calls for the same data file reuse this URL.
			servers.put(dataFile, "http://127.0.0.1:" + port + "/");
		}
		return servers.get(dataFile);
	}

	final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	int shots;

	/** Starts the activity that the manifest names as launcher. */
	public AppHost launch() throws Exception {
		// Networks are named and marked connected first, so the app's network test passes from the
		// first screen on.
		network(true);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	/**
	 * Waits (up to 10 s) for the app's background tasks to end. Each test class calls it after each
	 * test, so that a task begun at a test's end hands nothing to the main thread while the next
	 * test's environment is being set up.
	 */
	public static void awaitBackgroundTasks() throws InterruptedException {
		// 1000 checks 10 ms apart make up the 10 s.
		for (int i = 0; i < 1000 && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0; i++)
			Thread.sleep(10);
	}

	/** Starts one activity of the app with this intent on top of the others. */
	@SuppressWarnings("unchecked")
	public AppHost start(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// The covered activity is paused and stopped, as Android does before a new one is shown.
		if (!stack.isEmpty()) stack.peek().pause().stop();
		// setup() takes the new activity through create, start and resume until it is visible.
		stack.push(Robolectric.buildActivity(type, intent).setup());
		return this;
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Runs the app for this much of its time, in steps, handling activity starts and finishes. */
	public AppHost run(long millis) throws Exception {
		return runUntil(() -> false, millis);
	}

	/** Runs until the condition holds or the time is up; the condition is checked on the main thread. */
	public AppHost runUntil(BooleanSupplier done, long millis) throws Exception {
		// t counts app time: each step advances the main looper's clock 100 ms, so run(500) is
		// five steps. The condition is checked before each step, so one that already holds runs
		// nothing.
		for (long t = 0; t < millis && !done.getAsBoolean(); t += 100) {
			// A short real pause gives background threads, which run in real time, a chance to
			// post their results.
			Thread.sleep(3);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			step();
		}
		return this;
	}

	void step() throws Exception {
		Activity top = top();
		if (top == null) return;
		Intent next = shadowOf(top).getNextStartedActivity();
		// Starts asked for through the application context are recorded on the application, not on
		// the activity.
		if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		boolean finishing = top.isFinishing();
		// A finishing top activity is taken off and destroyed before any start it asked for.
		if (finishing) stack.pop().pause().stop().destroy();
		// Intents for other packages are dropped, since only this app's activities can be built
		// here.
		if (next != null && next.getComponent() != null
				&& next.getComponent().getPackageName().equals(top.getPackageName())) {
			start(next);
		} else if (finishing && !stack.isEmpty()) {
			// When nothing new was started, the activity below comes back to the front.
			stack.peek().restart().resume();
		}
	}

	/** Presses back on the top activity. */
	public AppHost back() throws Exception {
		top().onBackPressed();
		// The looper is idled so that what back posts has run before step looks at the stack.
		shadowOf(Looper.getMainLooper()).idle();
		step();
		return this;
	}

	/** Draws the top activity's window into target/screens/NN-name.png. */
	public File screenshot(String name) throws Exception {
		View root = top().getWindow().getDecorView();
		// createBitmap refuses a zero size, which a window has before its layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Files are numbered in order of capture, e.g. 03-schedule-series.png.
		File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The device's network: Robolectric's default networks, named as a device names them, connected or not. */
	public static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			// The app matches networks by type name, so each network is named WIFI or MOBILE here.
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
			shadowOf(info).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		}
	}
}
