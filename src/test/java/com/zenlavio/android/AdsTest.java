/*
 * Robolectric tests that drive the banner and interstitial ad helpers through their static _impl
 * calls, the way the engine does. Each test first builds a helper on a launched activity. It then
 * checks two things: the callbacks the engine received, read through App.engineCalls, and the
 * helper's own log lines. The stub AdRequest loads for any non-empty unit id and fails with an
 * invalid request for an empty one, and the load cases below depend on that. ShadowLog.clear()
 * drops the setup logs so that whole lists can be compared exactly.
 */
package com.zenlavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.zenlavio.android.google.Helper__Ads_google_banner;
import com.zenlavio.android.google.Helper__Ads_google_interstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * The helpers' log lines are read back under these two tags.
	 */
	private static final String BANNER_TAG = "cocos2d.zenlavio.android.google.Helper__Ads_google_banner";
	private static final String INTERSTITIAL_TAG = "cocos2d.zenlavio.android.google.Helper__Ads_google_interstitial";

	@Test
	public void bannerLoadTellsTheEngineWhetherItLoaded() throws Exception {
		new Helper__Ads_google_banner(App.launch().get(), "");
		// Clearing here removes whatever the constructor logged, so the engine call list holds
		// only the two loads below.
		ShadowLog.clear();

		// A non-empty unit id makes the stub answer onAdLoaded. Re-initialising with an empty id
		// makes it answer onAdFailedToLoad with code 1. The result is one load callback and then
		// one failure callback, in that order.
		Helper__Ads_google_banner.initAds_impl("banner-unit", true);
		Helper__Ads_google_banner.loadAds_impl();
		Helper__Ads_google_banner.initAds_impl("", true);
		Helper__Ads_google_banner.loadAds_impl();

		assertEquals(List.of("si_ads_admob_banner__adDidLoadCallback[]", "si_ads_admob_banner__adDidFailToLoadCallback[]"), App.engineCalls());
		// The failure is logged with its message from errorCodeToMessage, so code 1 reads as
		// Invalid request.
		assertTrue(App.logged(BANNER_TAG).contains("[Ads] JAVA->onAdFailedToLoad (Invalid request)"));
	}

	@Test
	public void bannerShowsPinnedOrFullSizeAndHides() throws Exception {
		Activity activity = App.launch().get();
		new Helper__Ads_google_banner(activity, "");
		ViewGroup content = activity.findViewById(android.R.id.content);
		Helper__Ads_google_banner.initAds_impl("banner-unit", true);

		// Argument 1 is expected to wrap the ad view in a RelativeLayout, added as content's last
		// child and pinned bottom-centre by layout rules.
		Helper__Ads_google_banner.showAds_impl(1);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
		View adView = layout.getChildAt(0);
		int[] rules = ((RelativeLayout.LayoutParams) adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

		Helper__Ads_google_banner.hideAds_impl();
		// Hiding detaches the ad view from its parent rather than only making it invisible.
		assertNull(adView.getParent());

		// Argument 0 puts the same view straight into content at full height, with no wrapper.
		Helper__Ads_google_banner.showAds_impl(0);
		assertSame(content, adView.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, adView.getLayoutParams().height);
	}

	@Test
	public void interstitialLoadedAgainIsReportedWithNoNewRequest() throws Exception {
		new Helper__Ads_google_interstitial(App.launch().get(), "");
		Helper__Ads_google_interstitial.initAds_impl("interstitial-unit");
		ShadowLog.clear();

		Helper__Ads_google_interstitial.loadAds_impl();
		assertTrue(App.logged(INTERSTITIAL_TAG).contains("[Ads][interstitial] JAVA->onAdLoaded"));
		// After this clear, only the second load is seen. It still reports adDidLoad to the
		// engine, but logs no onAdLoaded, so no new request reached the stub ad.
		ShadowLog.clear();
		Helper__Ads_google_interstitial.loadAds_impl();

		assertEquals(List.of("si_ads_admob_interstitial__adDidLoadCallback[]"), App.engineCalls());
		assertFalse(App.logged(INTERSTITIAL_TAG).contains("[Ads][interstitial] JAVA->onAdLoaded"));
	}

	@Test
	public void interstitialTakesOverTheSessionUntilClosedAndShowsOnlyWhenLoaded() throws Exception {
		new Helper__Ads_google_interstitial(App.launch().get(), "");
		Helper__Ads_google_interstitial.initAds_impl("interstitial-unit");
		Helper__Ads_google_interstitial.loadAds_impl();
		ShadowLog.clear();

		Helper__Ads_google_interstitial.showAds_impl();
		assertEquals(List.of("si_ads_admob_interstitial__adTakesOverSessionCallback[]"), App.engineCalls());
		// Dismissing the stub's full-screen dialog fires its dismiss listener, which calls
		// onAdClosed. Idling the main looper runs the dismissal callbacks queued there, and only
		// then does the return callback arrive, as the second engine call.
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("si_ads_admob_interstitial__adReturnsBackSessionCallback[]", App.engineCalls().get(1));

		ShadowLog.clear();
		// The stub's show() clears its loaded flag. A second show with no new load therefore
		// reaches no engine callback and only logs.
		Helper__Ads_google_interstitial.showAds_impl();
		assertEquals(List.of(), App.engineCalls());
		assertTrue(App.logged(INTERSTITIAL_TAG).contains("[Ads][interstitial] JAVA->showAds_impl: showAds requested but no Ad is loaded!"));
	}

	@Test
	public void errorCodesAreNamed() {
		// 99 matches none of the four AdRequest codes and is expected to give Unknown error. Both
		// helpers must map every code the same way.
		int[] codes = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST, AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL, 99};
		String[] messages = {"Internal error", "Invalid request", "Network Error", "No fill", "Unknown error"};
		for (int i = 0; i < codes.length; i++) {
			assertEquals(messages[i], Helper__Ads_google_banner.errorCodeToMessage(codes[i]));
			assertEquals(messages[i], Helper__Ads_google_interstitial.errorCodeToMessage(codes[i]));
		}
	}

}
