package com.syledor.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP client for the data server: sends the request and returns the response body as
 * text (the JSON the screens parse).
 */
public class JsonResponse {

	/**
	 * These are milliseconds. A stalled server fails with a timeout, which is an IOException,
	 * after 15 s connecting or 30 s without data on a read.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * Requests the URL with the given method (Constants.GET) and returns the body, read as UTF-8.
	 * Throws IOException when the server cannot be reached or answers with an error status.
	 */
	public String getResponseText(String url, String method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(method);
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setUseCaches(false);
			// The status is checked before reading, so an error answer becomes an IOException
			// naming the status and URL.
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300)
				throw new IOException("HTTP " + status + " for " + url);
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					body.write(buffer, 0, read);
				}
				// The body is decoded only once all bytes are in, so a UTF-8 character split
				// across two 8192-byte reads stays whole.
				return body.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
