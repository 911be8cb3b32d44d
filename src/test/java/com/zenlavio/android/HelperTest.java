/*
 * Tests for Helper's static openUrl and getDeviceId. They run once with a Helper built on a
 * launched activity and once with Helper.mActivity set to null, where both calls are expected to
 * fail and only log.
 */
package com.zenlavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

	@Test
	public void openUrlStartsAViewIntent() throws Exception {
		Activity activity = App.launch().get();
		new Helper(activity, "");

		Helper.openUrl("https://example.com/game");

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.com/game"), started.getData());
	}

	@Test
	public void deviceIdIsTheAndroidId() throws Exception {
		Activity activity = App.launch().get();
		new Helper(activity, "");
		// The id is stored after the Helper is built and is still returned, so it must be read at
		// call time.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b1c9a0d3e4f67");

		assertEquals("5f2b1c9a0d3e4f67", Helper.getDeviceId());
	}

	@Test
	public void withNoActivityOpenUrlOnlyLogsAndThereIsNoDeviceId() {
		// No activity is launched here, and the static field is cleared directly.
		Helper.mActivity = null;

		Helper.openUrl("https://example.com/game");
		// The null id and the two error lines under Helper.TAG are the expected result of having
		// no activity.
		assertNull(Helper.getDeviceId());
		assertEquals(List.of("[ERROR] mActivity NOT assigned! INCONSISTENCY!", "FAILED to read ANDROID_ID"), App.logged(Helper.TAG));
	}

}
