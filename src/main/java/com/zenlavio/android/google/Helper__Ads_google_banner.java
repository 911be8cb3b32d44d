/*
 * Drives a single AdMob banner, kept in static fields, on behalf of native code. initAds_impl
 * builds the AdView, loadAds_impl requests an ad, showAds_impl attaches the banner to the
 * activity's content and hideAds_impl detaches it. Listener events are passed on to the four
 * native callbacks. Every entry point posts its work to the UI thread through the static activity
 * from Helper, so a helper instance must exist first; load, show or hide before any init only logs
 * an error.
 */
package com.zenlavio.android.google;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenlavio.android.Helper;

public class Helper__Ads_google_banner extends Helper {

	static final String TAG = "cocos2d.zenlavio.android.google.Helper__Ads_google_banner";

	public static int allignment_vertical = RelativeLayout.CENTER_VERTICAL;

	/**
	 * Shared by every AdView this class creates. The constructor clears it and the next init
	 * builds a new one, which then serves each later replacement banner.
	 */
	private static AdListener adListener;
	private static AdView adView;

	public Helper__Ads_google_banner(Activity activity, String _key) {

		super(activity, _key);

		// Assigning null will clear the current Listener
		adListener = null;

	}

	@Override
	public void onResume() {

		super.onResume();

		// adView stays null until the first init, so resume and pause before that do nothing.
		if (adView != null) {
			adView.resume();
		}

	}

	@Override
	public void onPause() {

		if (adView != null) {
			adView.pause();
		}

		super.onPause();

	}

	@Override
	public void dispose() {

		Log.d(TAG, "[Ads] dispose called...");

		if (adView != null) {
			// adView is not reset after destroy, so the null checks in load, show and hide still
			// pass until a new init replaces the view.
			adView.destroy();
		}

		super.dispose();

	}

	public static void initAds_impl(final String adUnitId, final boolean isPhone) {

	    // The AdView is built inside this posted Runnable, so creation always happens on the UI
	    // thread. The parameters are final so the anonymous class can read them.
	    mActivity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	Helper__Ads_google_banner._initAds_impl(adUnitId, isPhone);
	        }
	    });

	}

	/**
	 * Must run on the UI thread. Each call hides and destroys the static adView and replaces it.
	 * isPhone=true gives a BANNER size and false gives a LEADERBOARD size.
	 */
	public static void _initAds_impl(String adUnitId, boolean isPhone) {

		Log.d(TAG, "[Ads] JAVA->initAds_impl: adUnitId=" + adUnitId + "; isPhone=" + isPhone);

		// A banner from an earlier init leaves the screen, with any container that a show made for
		// it, and is destroyed.
		if (adView != null) {
			ViewGroup parent = (ViewGroup) adView.getParent();
			if (parent != null) {
				parent.removeView(adView);
				// The content root is the parent only when position 0 was used. Any other parent
				// is the RelativeLayout a show created, and that layout is removed from content as
				// well.
				if (parent.getId() != android.R.id.content)
					((ViewGroup) parent.getParent()).removeView(parent);
			}
			adView.destroy();
		}

		adView = new AdView(mActivity);
		adView.setAdUnitId(adUnitId);
		adView.setAdSize(isPhone ? AdSize.BANNER : AdSize.LEADERBOARD);

		// The listener is built once and reused across re-inits. If it were still null, the banner
		// would load without any native callbacks.
		if (adListener == null)
			initAdListener();
		if (adListener != null)
			adView.setAdListener(adListener);
		else
			Log.d(TAG, "[Ads] initAds_impl: adListener IS NOT set because adListener is NULL!");

		Log.d(TAG, "[Ads] initAds_impl: adView is set to=" + adView);

	}

	public static void loadAds_impl() {

		Log.d(TAG, "[Ads] JAVA->loadAds_impl called...");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

        		if (adView == null) {

        			Log.e(TAG, "[Ads][ERROR] loadAds_impl: native ad not created! adView==null!");

        		} else {

        			// The emulator is registered as a test device, so requests made on it get test
        			// ads. Each call sends a new request on the same view.
        			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        			adView.loadAd(adRequest);

        		}

            }

        });

	}

	public static void showAds_impl(final int position) {

		Log.d(TAG, "[Ads] JAVA->showAds_impl called...");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

        		if (adView == null) {

        			Log.e(TAG, "[Ads][ERROR] showAds_impl: native ad not created! adView==null!");

        		} else {

        			// A position of 0 adds the banner straight to the content root at full size.
        			// Any other value wraps it in a full-screen RelativeLayout with the banner
        			// centred at the bottom; apart from this choice, the value has no effect.
        			if(position ==0) {
                        ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The view must not already have a parent, because Android throws
                        // IllegalStateException on adding a child that has one. A show therefore
                        // needs a hide or a re-init between it and the next show.
                        mActivity.addContentView(adView, adParams);
                    } else {
                        RelativeLayout layout = new RelativeLayout(mActivity);
                        final ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mActivity.addContentView(layout, adParams);

                        // WRAP_CONTENT together with the two rules sizes the banner to the ad and
                        // pins it to the bottom edge, centred horizontally.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        adView.setLayoutParams(layoutParams);

                        layout.addView(adView);
                    }

        		}

            }
        });

	}

	public static void hideAds_impl() {

		Log.d(TAG, "[Ads] JAVA->hideAds_impl called...");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

        		if (adView == null) {

        			Log.e(TAG, "[Ads][ERROR] hideAds_impl: native ad not created! adView==null!");

        		} else {

                    // Detaching the banner from whatever parent holds it lets the next show add
                    // the same adView again; a container that a show made for it goes too.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeView(adView);
                        // This is the same content-root test as in _initAds_impl, so each of the
                        // two show layouts is fully undone.
                        if (parent.getId() != android.R.id.content)
                            ((ViewGroup) parent.getParent()).removeView(parent);
                    }

        		}

            }
        });

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------
	// AdMob callback receivers
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------

	public static void initAdListener() {

		// Each event logs a line and calls the matching native method, except onAdLeftApplication,
		// which only logs.
		adListener = new AdListener() {
		   	@Override
		    public void onAdLoaded() {
		        Log.d(TAG, "[Ads] JAVA->onAdLoaded");
		        Helper__Ads_google_banner.si_ads_admob_banner__adDidLoadCallback();
		    }

		   	@Override
		    public void onAdFailedToLoad(int errorCode) {
		   		// The error code is turned into text for the log only. The native side learns only
		   		// that the load failed.
		   		Log.d(TAG, "[Ads] JAVA->onAdFailedToLoad (" + errorCodeToMessage(errorCode) + ")");
		   		Helper__Ads_google_banner.si_ads_admob_banner__adDidFailToLoadCallback();
		    }

		   	@Override
		    public void onAdOpened() {
		        Log.d(TAG, "[Ads] JAVA->onAdOpened");
		        Helper__Ads_google_banner.si_ads_admob_banner__adTakesOverSessionCallback();
		    }

		   	@Override
		    public void onAdClosed() {
		        Log.d(TAG, "[Ads] JAVA->onAdClosed");
		        Helper__Ads_google_banner.si_ads_admob_banner__adReturnsBackSessionCallback();
		    }

		    @Override
		    public void onAdLeftApplication() {
		        Log.d(TAG, "[Ads] JAVA->onAdLeftApplication");
		    }
		};

	}

	public static String errorCodeToMessage(int errorCode) {

		// Any code other than the four handled AdRequest constants keeps this default. For
		// example, an unrecognised value returns "Unknown error".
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

	private static native void si_ads_admob_banner__adDidLoadCallback();

	/**
	 * Like its three neighbours, this method's body is supplied by native code, and it is how
	 * listener events reach that code.
	 */
	private static native void si_ads_admob_banner__adDidFailToLoadCallback();

	private static native void si_ads_admob_banner__adTakesOverSessionCallback();

	private static native void si_ads_admob_banner__adReturnsBackSessionCallback();

}
