package com.zenlavio.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lib.NativeEngine;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The app as a device runs it, for the tests and the example. */
public class App {

	/** Launches the activity that the manifest's launcher intent names, as the launcher does. */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activityClass, intent).setup();
	}

	/** The messages logged under a tag: NativeEngine.TAG for the calls that the engine received. */
	public static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	public static List<String> engineCalls() {
		return logged(NativeEngine.TAG);
	}

}
