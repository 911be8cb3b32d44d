/*
 * Stand-in for the AdMob SDK's ad request (the ad network is not rebuilt here).
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {

		/** The stand-in serves the same placeholder to every device. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}

	}

	/**
	 * Answers a request for the given ad unit: loaded with one set, an invalid request without;
	 * returns whether it loaded.
	 */
	static boolean answer(String adUnitId, AdListener listener) {
		boolean loaded = adUnitId != null && !adUnitId.isEmpty();
		if (listener != null) {
			if (loaded)
				listener.onAdLoaded();
			else
				listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
		}
		return loaded;
	}

}
