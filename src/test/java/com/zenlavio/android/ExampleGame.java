package com.zenlavio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.analytics.Tracker;
import com.google.android.vending.billing.util.IabHelper;
import com.zenlavio.android.google.Helper__Ads_google_banner;
import com.zenlavio.android.google.Helper__Ads_google_interstitial;
import com.zenlavio.android.google.Helper__Analytics_google;
import com.zenlavio.android.google.Helper__IAP_googlePlay;
import com.zenlavio.android.google.Helper__LicenseCheck;

import org.cocos2dx.lib.NativeEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: launches the app and does the engine's part of a game on it, as its native
 * code would, then prints what the engine received and the analytics hits sent.
 * Run it with: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@Test
	public void play() throws Exception {
		// The device's id, and what the store sells.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b1c9a0d3e4f67");
		IabHelper.sell("coins_100", "0.99 EUR");
		IabHelper.sell("level_1", "1.99 EUR");
		IabHelper.sell("level_2", "1.99 EUR");

		// Start: the launcher's intent; the licence is checked in onCreate.
		ActivityController<? extends Activity> app = App.launch();
		Activity activity = app.get();

		// The game's Java side constructs its helpers on the running activity.
		Helper[] helpers = {
			new Helper__Ads_google_banner(activity, ""),
			new Helper__Ads_google_interstitial(activity, ""),
			new Helper__Analytics_google(activity, "", "UA-00000000-1"),
			new Helper__IAP_googlePlay(activity, ""),
			new Helper__LicenseCheck(activity, ""),
		};

		// The native code's calls.
		Helper__Ads_google_banner.initAds_impl("banner-unit", true);
		Helper__Ads_google_banner.loadAds_impl();
		Helper__Ads_google_banner.showAds_impl(1);
		Helper__Ads_google_banner.hideAds_impl();

		Helper__Ads_google_interstitial.initAds_impl("interstitial-unit");
		Helper__Ads_google_interstitial.loadAds_impl();
		Helper__Ads_google_interstitial.showAds_impl();
		ShadowDialog.getLatestDialog().dismiss(); // the player closes the ad
		shadowOf(Looper.getMainLooper()).idle();

		Helper__Analytics_google.trackScreen("Menu");
		Helper__Analytics_google.trackScreen(""); // a mistake: no screen name
		Helper__Analytics_google.trackEvent("shop", "open", "coins", 1);

		Helper__IAP_googlePlay.tmp_iap_prefix = "level_";
		Helper__IAP_googlePlay.tmp_iap_startIndex = 1;
		Helper__IAP_googlePlay.tmp_iap_endIndex = 2;
		Helper__IAP_googlePlay.requestProductDetails("coins_100");
		shadowOf(Looper.getMainLooper()).idle();
		Helper__IAP_googlePlay.requestPurchase("coins_100");
		// The game's activity hands the store screen's result on to its helpers.
		ShadowActivity.IntentForResult storeScreen = shadowOf(activity).getNextStartedActivityForResult();
		for (Helper helper : helpers) {
			if (helper.handleOnActivityResult(storeScreen.requestCode, Activity.RESULT_CANCELED, null))
				break;
		}

		Helper__LicenseCheck.ac352bf84cd();
		Helper.openUrl("https://example.com/game");
		Intent opened = shadowOf(activity).getNextStartedActivity();
		String deviceId = Helper.getDeviceId();

		for (Helper helper : helpers)
			helper.dispose();
		app.pause().stop().destroy();

		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals(NativeEngine.TAG) || item.tag.equals(Tracker.TAG))
				System.out.println(item.tag + ": " + item.msg);
		}
		System.out.println("openUrl started: " + opened.getAction() + " " + opened.getData());
		System.out.println("getDeviceId: " + deviceId);
	}

}
