/*
 * Each test builds a helper on a launched activity, clears the log, and then makes an engine call
 * that needs setup which has not happened. It asserts that the engine received nothing and that
 * the helper logged exactly the expected lines. The billing test also checks that no store screen
 * was started.
 */
package com.zenlavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenlavio.android.google.Helper__Ads_google_banner;
import com.zenlavio.android.google.Helper__IAP_googlePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Calls that the engine makes before the ads or billing are set up: each only logs. */
@RunWith(RobolectricTestRunner.class)
public class BeforeSetUpTest {

	@Test
	public void bannerCallBeforeInitOnlyLogs() throws Exception {
		new Helper__Ads_google_banner(App.launch().get(), "");
		ShadowLog.clear();

		// initAds_impl was never called, so the load finds no ad view and logs an error after its
		// entry line.
		Helper__Ads_google_banner.loadAds_impl();

		assertEquals(List.of(), App.engineCalls());
		assertEquals(List.of("[Ads] JAVA->loadAds_impl called...", "[Ads][ERROR] loadAds_impl: native ad not created! adView==null!"),
				App.logged("cocos2d.zenlavio.android.google.Helper__Ads_google_banner"));
	}

	@Test
	public void purchaseAndResultBeforeBillingSetUpAreRefused() throws Exception {
		Activity activity = App.launch().get();
		Helper__IAP_googlePlay iap = new Helper__IAP_googlePlay(activity, "");
		ShadowLog.clear();

		// Nothing idles the main looper between construction and this call. Any setup answer the
		// stub IabHelper posts there has not run yet.
		Helper__IAP_googlePlay.requestPurchase("gem");
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		// 10001 with RESULT_OK is refused with false. The log shows RESULT_OK as -1.
		assertFalse(iap.handleOnActivityResult(10001, Activity.RESULT_OK, null));

		assertEquals(List.of(), App.engineCalls());
		assertEquals(List.of("[ERROR] requestPurchase MUST QUIT due to isInitialized == false || isRequestInProgress == true! INCONSISTENCY!",
				"handleOnActivityResult(10001,-1,null)", "[ASSERT]: mHelper_iap_google is NULL!"),
				App.logged("cocos2d.zenlavio.android.google.Helper__IAP_googlePlay"));
	}

}
