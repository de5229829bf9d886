package com.syledor.liveStream2DAnimated;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the upcoming, recent-result and full-scorecard tests. */
final class ScorecardViews {
	/** Starts the app from the launcher and waits for the home screen with its data. */
	static AppHost home() throws Exception {
		AppHost.startServer();
		AppHost app = new AppHost().launch();
		// Home counts as ready only once the Recent tab takes clicks, which needs its data. This
		// allows up to 90 s of app time.
		app.runUntil(() -> app.top() instanceof LiveStream
				&& app.top().findViewById(R.id.txt_recent_match).hasOnClickListeners(), 90000);
		assertTrue(app.top() instanceof LiveStream);
		return app;
	}

	/**
	 * Depth-first, each parent before its children, appended into out.
	 */
	static List<View> all(View view, List<View> out) {
		out.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	static TextView shownText(AppHost app, String text) {
		for (View v : all(app.top().getWindow().getDecorView(), new ArrayList<>()))
			if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text))
				return (TextView) v;
		// Null when no shown view holds exactly this text.
		return null;
	}

	/** Taps a text once shown, as a user does: the nearest view around it that takes clicks. */
	static void tap(AppHost app, String text) throws Exception {
		app.runUntil(() -> shownText(app, text) != null, 30000);
		// Walks up from the text through its parents to the first view with a click listener. If
		// none has one, the test fails.
		for (View p = shownText(app, text); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
			if (p.hasOnClickListeners()) {
				p.performClick();
				app.run(500);
				return;
			}
		fail("not shown: " + text);
	}

	/** Clicks a view of the top screen. */
	static void click(AppHost app, int id) throws Exception {
		click(app, app.top().getWindow().getDecorView(), id);
	}

	static void click(AppHost app, View root, int id) throws Exception {
		root.findViewById(id).performClick();
		app.run(500);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static boolean shown(View root, int id) {
		return root.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The batting table's rows after its header. */
	static int battingRows(View root) {
		// Minus the header row.
		return ((TableLayout) root.findViewById(R.id.batting_card)).getChildCount() - 1;
	}

	/** The figure of the batting table's last row, the total. */
	static String total(View root) {
		TableLayout table = (TableLayout) root.findViewById(R.id.batting_card);
		// Cell 1 of the last row holds the total figure.
		return ((TextView) ((TableRow) table.getChildAt(table.getChildCount() - 1)).getChildAt(1)).getText().toString();
	}
}
