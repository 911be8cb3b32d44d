/*
 * Stand-in for a Google Analytics tracker and the collection server: send logs, under TAG, the
 * hit that it would send, made of the property id, the current screen name and the hit's
 * parameters.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

	public static final String TAG = "analytics";

	private final String propertyId;
	private String screenName;

	Tracker(String propertyId) {
		this.propertyId = propertyId;
	}

	/** The stand-in collects no advertising id and reports no exceptions. */
	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void enableExceptionReporting(boolean enabled) {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<String, String>();
		hit.put("tid", propertyId);
		if (screenName != null)
			hit.put("cd", screenName);
		hit.putAll(params);
		Log.i(TAG, "hit " + hit);
	}

}
