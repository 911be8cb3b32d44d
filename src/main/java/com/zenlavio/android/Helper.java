/*
 * Holds the activity and key shared by the helpers in this package, and provides default lifecycle
 * hooks that do nothing so subclasses can override them. The constructor stores the activity in a
 * static field, so each new helper replaces the activity that every static method here and in the
 * subclasses uses. openUrl and getDeviceId both depend on that field, so a helper must be
 * constructed before they do any work.
 */
package com.zenlavio.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

public class Helper {

	static final String TAG = "cocos2d.zenlavio.android.Helper";

	protected static Activity mActivity = null;
	protected String key = null;

	public Helper(Activity activity, String _key) {
		mActivity = activity;
		this.key = _key;
	}

	public String getKey() {
		return this.key;
	}

	public static void setup() {

	}

	public void dispose() {

	}

	public void onResume() {

	}

	public void onPause() {

	}

	public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data) {
	    return false;
	}

	public static void openUrl(String url) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));

		if (mActivity == null)
			Log.e(TAG, "[ERROR] mActivity NOT assigned! INCONSISTENCY!");
		else
			mActivity.startActivity(intent);

	}

	public static String getDeviceId() {

		String androidId = null;

		try {

			// If mActivity is still null, the NullPointerException falls into the catch below, so
			// the method returns null rather than throwing.
			androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

		} catch (Exception e) {

			Log.w(TAG, "FAILED to read ANDROID_ID");

		}

		return androidId;

	}
	
}
