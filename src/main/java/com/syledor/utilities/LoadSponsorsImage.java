package com.syledor.utilities;

import android.graphics.Bitmap;

/**
 * Downloads a sponsor banner on the calling thread (SponsorAPI builds it on a background thread
 * and reads bitmap right after).
 */
public class LoadSponsorsImage {

	/** The banner, or null when the URL is null, "" or "null" or the download failed. */
	public Bitmap bitmap;

	/** isMain tells the splash banner from an in-app one; both are fetched the same way. */
	public LoadSponsorsImage(String url, boolean isMain) {
		// This blocks until the download ends, so it must not run on the UI thread.
		bitmap = LoadPlayerImage.download(url);
	}
}
