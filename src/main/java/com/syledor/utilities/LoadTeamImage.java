package com.syledor.utilities;

import android.widget.ImageView;

/**
 * Loads a team flag, teamUrl + team name + ".png", into an ImageView off the UI thread and keeps
 * it in the Constants image cache under the team name.
 */
public class LoadTeamImage {

	/** Does nothing when teamUrl is "" or "null" (no flag folder for that row). */
	public LoadTeamImage(ImageView imageView, String teamName, String teamUrl) {
		if (teamName == null || teamUrl == null || teamUrl.length() == 0 || teamUrl.compareTo("null") == 0)
			return;
		// The flag is keyed by team name, not by URL, so each team has one cache entry whatever
		// its teamUrl.
		LoadPlayerImage.load(imageView, teamUrl + teamName + ".png", teamName);
	}
}
