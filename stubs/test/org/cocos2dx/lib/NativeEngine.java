/*
 * Stand-in for the game's native (C++) side, which the Java helpers call back through JNI: the
 * Robolectric shadows beside this file take each native call and log it here, under TAG, with its
 * arguments, so that what the engine received can be read back.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.Arrays;

public class NativeEngine {

	public static final String TAG = "engine";

	static void received(String call, Object... args) {
		Log.i(TAG, call + Arrays.deepToString(args));
	}

}
