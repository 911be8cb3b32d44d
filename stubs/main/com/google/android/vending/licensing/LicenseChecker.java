/*
 * Stand-in for the Play licensing library and Google Play's licence service. That service can't be
 * had here, and this stand-in always refuses: every check answers dontAllow(Policy.NOT_LICENSED).
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow(Policy.NOT_LICENSED);
	}

	/** Nothing is bound to the service, so there is nothing to release. */
	public void onDestroy() {
	}

}
