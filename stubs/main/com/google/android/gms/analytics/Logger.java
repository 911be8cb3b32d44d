/*
 * Stand-in for Google Analytics' logger.
 */
package com.google.android.gms.analytics;

public class Logger {

	public static class LogLevel {
		public static final int ERROR = 3;
	}

	/** The stand-in writes no diagnostics of its own, so there is nothing for a level to filter. */
	public void setLogLevel(int level) {
	}

}
