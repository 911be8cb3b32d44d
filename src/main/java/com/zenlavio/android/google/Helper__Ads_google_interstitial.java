/*
 * Drives a single AdMob interstitial, kept in static fields, for native code. Init creates the ad
 * on the UI thread, load requests one unless an ad is already loaded, and show displays it only
 * when it is loaded. Listener events are forwarded to native callbacks. Every call goes through
 * the static activity from Helper, so a helper must be constructed first, while hide only writes a
 * log line.
 */
package com.zenlavio.android.google;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenlavio.android.Helper;

public class Helper__Ads_google_interstitial extends Helper {

	static final String TAG = "cocos2d.zenlavio.android.google.Helper__Ads_google_interstitial";

	private static AdListener adListener;
	private static InterstitialAd adView;

	public Helper__Ads_google_interstitial(Activity activity, String _key) {

		super(activity, _key);

		// Assigning null will clear the current Listener
		adListener = null;

	}

	public static void initAds_impl(final String adUnitId) {

	    // The InterstitialAd is created inside this posted Runnable, so creation always runs on
	    // the UI thread.
	    mActivity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	Helper__Ads_google_interstitial._initAds_impl(adUnitId);
	        }
	    });

	}

	public static void _initAds_impl(String adUnitId) {

		Log.d(TAG, "[Ads][interstitial] JAVA->initAds_impl: adUnitId=" + adUnitId);

		// The previous interstitial is replaced without being destroyed, so any ad it had loaded
		// is lost and load must be called again.
		adView = new InterstitialAd(mActivity);

		adView.setAdUnitId(adUnitId);

		// The listener survives re-inits and is rebuilt only after the constructor has cleared it.
		if (adListener == null)
			initAdListener();
		if (adListener != null)
			adView.setAdListener(adListener);
		else
			Log.d(TAG, "[Ads] initAds_impl: adListener IS NOT set because adListener is NULL!");

		Log.d(TAG, "[Ads][interstitial] initAds_impl: adView is set to=" + adView);

	}

	public static void loadAds_impl() {

		Log.d(TAG, "[Ads][interstitial] JAVA->loadAds_impl called...");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

        		if (adView == null) {

        			Log.e(TAG, "[Ads][interstitial][ERROR] loadAds_impl: native ad not created! adView==null!");

        		} else {

        			// When an ad is already loaded, no new request is sent and the load callback
        			// fires at once, so native code receives success in either case.
        			if (!adView.isLoaded()) {

	        			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	        			adView.loadAd(adRequest);

        			} else {

        				// This call is made directly on the UI thread rather than through the
        				// listener, so the onAdLoaded log line does not appear.
        				Helper__Ads_google_interstitial.si_ads_admob_interstitial__adDidLoadCallback();

        			}

        		}

            }

        });

	}

	public static void showAds_impl() {

		Log.d(TAG, "[Ads][interstitial] JAVA->showAds_impl called...");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

        		if (adView == null) {

        			Log.e(TAG, "[Ads][interstitial][ERROR] showAds_impl: native ad not created! adView==null!");

        		} else {

        			// Showing without a loaded ad only writes a log line; native code receives no
        			// failure callback.
        			if (adView.isLoaded()) {

        				adView.show();

        			} else {

        				Log.d(TAG, "[Ads][interstitial] JAVA->showAds_impl: showAds requested but no Ad is loaded!");

        			}

        		}

            }
        });

	}

	/**
	 * Only logs; nothing is removed or closed here.
	 */
	public static void hideAds_impl() {

		Log.d(TAG, "[Ads][interstitial] JAVA->hideAds_impl called...");

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------
	// AdMob callback receivers
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------

	public static void initAdListener() {

		adListener = new AdListener() {
		   	@Override
		    public void onAdLoaded() {
		        Log.d(TAG, "[Ads][interstitial] JAVA->onAdLoaded");
		        Helper__Ads_google_interstitial.si_ads_admob_interstitial__adDidLoadCallback();
		    }

		   	@Override
		    public void onAdFailedToLoad(int errorCode) {
		   		// The error code is converted for the log only; native code is told just that the
		   		// load failed.
		   		Log.d(TAG, "[Ads][interstitial] JAVA->onAdFailedToLoad (" + errorCodeToMessage(errorCode) + ")");
		   		Helper__Ads_google_interstitial.si_ads_admob_interstitial__adDidFailToLoadCallback();
		    }

		   	@Override
		    public void onAdOpened() {
		        Log.d(TAG, "[Ads][interstitial] JAVA->onAdOpened");
		        Helper__Ads_google_interstitial.si_ads_admob_interstitial__adTakesOverSessionCallback();
		    }

		   	@Override
		    public void onAdClosed() {
		        Log.d(TAG, "[Ads][interstitial] JAVA->onAdClosed");
		        Helper__Ads_google_interstitial.si_ads_admob_interstitial__adReturnsBackSessionCallback();
		    }

		    @Override
		    public void onAdLeftApplication() {
		        Log.d(TAG, "[Ads][interstitial] JAVA->onAdLeftApplication");
		    }
		};

	}

	public static String errorCodeToMessage(int errorCode) {

		// Any code other than the four handled constants keeps this default text.
		String errorReason = "Unknown error";

		switch (errorCode) {

		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;

		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;

		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;

		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;

		}

		return errorReason;

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------
	// Callbacks to native code
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------

	private static native void si_ads_admob_interstitial__adDidLoadCallback();

	/**
	 * Its body comes from native code, as with the other three methods declared here.
	 */
	private static native void si_ads_admob_interstitial__adDidFailToLoadCallback();

	private static native void si_ads_admob_interstitial__adTakesOverSessionCallback();

	private static native void si_ads_admob_interstitial__adReturnsBackSessionCallback();

}
