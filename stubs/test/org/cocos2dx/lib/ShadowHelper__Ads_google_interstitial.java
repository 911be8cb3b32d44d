/*
 * Stand-in for the engine's native side of Helper__Ads_google_interstitial (see NativeEngine).
 */
package org.cocos2dx.lib;

import com.zenlavio.android.google.Helper__Ads_google_interstitial;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Helper__Ads_google_interstitial.class)
public class ShadowHelper__Ads_google_interstitial {

	@Implementation
	protected static void si_ads_admob_interstitial__adDidLoadCallback() {
		NativeEngine.received("si_ads_admob_interstitial__adDidLoadCallback");
	}

	@Implementation
	protected static void si_ads_admob_interstitial__adDidFailToLoadCallback() {
		NativeEngine.received("si_ads_admob_interstitial__adDidFailToLoadCallback");
	}

	@Implementation
	protected static void si_ads_admob_interstitial__adTakesOverSessionCallback() {
		NativeEngine.received("si_ads_admob_interstitial__adTakesOverSessionCallback");
	}

	@Implementation
	protected static void si_ads_admob_interstitial__adReturnsBackSessionCallback() {
		NativeEngine.received("si_ads_admob_interstitial__adReturnsBackSessionCallback");
	}

}
