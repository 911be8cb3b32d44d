/*
 * Stand-in for the engine's native side of Helper__Ads_google_banner (see NativeEngine).
 */
package org.cocos2dx.lib;

import com.zenlavio.android.google.Helper__Ads_google_banner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Helper__Ads_google_banner.class)
public class ShadowHelper__Ads_google_banner {

	@Implementation
	protected static void si_ads_admob_banner__adDidLoadCallback() {
		NativeEngine.received("si_ads_admob_banner__adDidLoadCallback");
	}

	@Implementation
	protected static void si_ads_admob_banner__adDidFailToLoadCallback() {
		NativeEngine.received("si_ads_admob_banner__adDidFailToLoadCallback");
	}

	@Implementation
	protected static void si_ads_admob_banner__adTakesOverSessionCallback() {
		NativeEngine.received("si_ads_admob_banner__adTakesOverSessionCallback");
	}

	@Implementation
	protected static void si_ads_admob_banner__adReturnsBackSessionCallback() {
		NativeEngine.received("si_ads_admob_banner__adReturnsBackSessionCallback");
	}

}
