/*
 * Logs any uncaught throwable's text under the tag "Uncaught Error" and prints its stack trace.
 */
package com.syledor.utilities;

import android.util.Log;

public class UncaughtException implements Thread.UncaughtExceptionHandler {

	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("Uncaught Error",ex.toString());
		ex.printStackTrace();

	}

	
}
