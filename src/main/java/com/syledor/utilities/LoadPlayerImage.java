package com.syledor.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a player photo into an ImageView: the download runs on a background thread, the image is
 * set on the UI thread and kept in the Constants image cache under its URL.
 */
public class LoadPlayerImage {

	/** Background threads shared by the team and player image loaders. */
	private static final ExecutorService downloader = Executors.newFixedThreadPool(3);
	/**
	 * setImageBitmap must run on the UI thread, so each result is posted to the main looper.
	 */
	private static final Handler uiHandler = new Handler(Looper.getMainLooper());

	public LoadPlayerImage(ImageView imageView, String url) {
		load(imageView, url, url);
	}

	/**
	 * Downloads the URL off the UI thread, caches the image under cacheKey and shows it in the
	 * view. A failed download (or an empty or "null" URL) leaves the view as it is.
	 */
	static void load(final ImageView imageView, final String url, final String cacheKey) {
		// Up to three downloads run at once, and the rest wait in the pool's queue.
		downloader.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null)
					return;
				// The image is cached even when there is no view, so a later getPlayerFromCache
				// finds it.
				Constants.putPlayerInCache(cacheKey, bitmap);
				if (imageView == null)
					return;
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	/** Downloads and decodes an image on the calling thread; null on any failure. */
	static Bitmap download(String url) {
		if (url == null || url.length() == 0 || url.compareTo("null") == 0)
			return null;
		HttpURLConnection connection = null;
		try {
			// Spaces are escaped because URLs built from team names can contain them, e.g. NEW
			// ZEALAND.png.
			connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = connection.getInputStream();
			try {
				// decodeStream gives null for data that is not an image.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
