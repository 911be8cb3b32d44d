/*
 * Stand-in for the Play licensing library's callback: the result of LicenseChecker.checkAccess.
 */
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

	int ERROR_NOT_MARKET_MANAGED = 3;

	void allow(int reason);

	void dontAllow(int reason);

	void applicationError(int errorCode);

}
