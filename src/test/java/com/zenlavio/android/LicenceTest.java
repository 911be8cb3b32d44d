/*
 * Tests the licence report to the engine, both from a launch alone and from the static recheck.
 * The recheck reaches the engine only when the helper was built on the launched activity.
 */
package com.zenlavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenlavio.android.google.Helper__LicenseCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

	@Test
	public void launchingTheAppReportsNotLicensedToTheEngine() throws Exception {
		App.launch();

		// Launching alone produces exactly one engine call, with argument 0.
		assertEquals(List.of("ac357bf84cd[0]"), App.engineCalls());
	}

	@Test
	public void recheckRunsOnlyOnTheLicenceActivity() throws Exception {
		new Helper__LicenseCheck(App.launch().get(), "");
		ShadowLog.clear();
		Helper__LicenseCheck.ac352bf84cd();
		assertEquals(List.of("ac357bf84cd[0]"), App.engineCalls());

		// A plain Activity is not the launched app's activity, so the recheck below only logs and
		// calls nothing in the engine.
		new Helper__LicenseCheck(Robolectric.setupActivity(Activity.class), "");
		ShadowLog.clear();
		Helper__LicenseCheck.ac352bf84cd();
		assertEquals(List.of(), App.engineCalls());
		assertTrue(App.logged("cocos2d.zenlavio.android.google.Helper__LicenseCheck").get(0).contains("check is not called"));
	}

}
