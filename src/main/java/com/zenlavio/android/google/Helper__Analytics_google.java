/*
 * Sends Google Analytics screen views and events through a single static tracker built by the
 * constructor from a property id. The public track methods post to the UI thread, where the
 * underscore versions replace empty fields with placeholder text and send the hit. Once dispose
 * has cleared the tracker, hits are dropped and only a log line is written.
 */
package com.zenlavio.android.google;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.zenlavio.android.Helper;

public class Helper__Analytics_google extends Helper {

	static final String TAG = "cocos2d.zenlavio.android.google.Helper__Analytics_google";

	static Tracker t;

	public Helper__Analytics_google(Activity activity, String _key, String trackerPropertyId) {

		super(activity, _key);
		GoogleAnalytics ga = GoogleAnalytics.getInstance(activity);
		// Only error-level messages from the Analytics library are logged.
		ga.getLogger().setLogLevel(Logger.LogLevel.ERROR);
		t = ga.newTracker(trackerPropertyId);
		// Hits include the advertising id, and uncaught exceptions are reported as hits.
		t.enableAdvertisingIdCollection(true);
		t.enableExceptionReporting(true);

	}

	@Override
	public void dispose() {

		Log.d(TAG, "[Analytics] dispose called...");

		t = null;

		super.dispose();

	}

	public static void trackScreen(final String screenPath) {

	    mActivity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	Helper__Analytics_google._trackScreen(screenPath);
	        }
	    });

	}

	protected static void _trackScreen(String screenPath) {

		if(t == null)
			Log.d(TAG, "[Analytics] Sorry, FAILED to track. The tracker instance t is null!");
		else {

			String s;
			// For example, null or "" becomes "unknown screen". The name stays set on the tracker,
			// so later hits carry it as well.
			if (screenPath == null || screenPath.isEmpty()) s = "unknown screen"; else s = screenPath;

			t.setScreenName(s);
			t.send(new HitBuilders.AppViewBuilder().build());

		}

	}

	public static void trackEvent(final String categoryId, final String actionId, final String labelId, final long value) {

	    mActivity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	Helper__Analytics_google._trackEvent(categoryId, actionId, labelId, value);
	        }
	    });

	}

	public static void _trackEvent(String categoryId, String actionId, String labelId, long value) {

		if(t == null)
			Log.d(TAG, "[Analytics] Sorry, FAILED to track. The tracker instance t is null!");
		else {

			if (categoryId == null || categoryId.isEmpty()) categoryId = "unknown category";
			if (actionId == null || actionId.isEmpty()) actionId = "unknown action";
			if (labelId == null || labelId.isEmpty()) labelId = "unknown label";

			// A label of exactly "set_" is logged for inspection, but the hit is still sent as
			// normal.
			if ("set_".equals(labelId)) {

				Log.d(TAG, "[Analytics][BUG] Bug TRAP!!!: c=" + categoryId + "; a=" + actionId + "; l=" + labelId + "; v=" + value + ";");

			}

			// value is sent unchanged, while empty ids have already become placeholders; for
			// example, a null label is sent as "unknown label".
			t.send(new HitBuilders.EventBuilder().
		            setCategory(categoryId).
		            setAction(actionId).
		            setLabel(labelId).
		            setValue(value).
		            build());

		}

	}

}
