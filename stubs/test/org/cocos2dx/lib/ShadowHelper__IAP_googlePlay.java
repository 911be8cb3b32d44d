/*
 * Stand-in for the engine's native side of Helper__IAP_googlePlay (see NativeEngine).
 */
package org.cocos2dx.lib;

import com.zenlavio.android.google.Helper__IAP_googlePlay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Helper__IAP_googlePlay.class)
public class ShadowHelper__IAP_googlePlay {

	@Implementation
	protected static void si_productDetailsResponseCallback(String[] details_productIdentifiers, String[] details_localizedPrice, boolean[] details_isPaid) {
		NativeEngine.received("si_productDetailsResponseCallback", details_productIdentifiers, details_localizedPrice, details_isPaid);
	}

	@Implementation
	protected static void si_purchaseResponseCallback(boolean success, String productSku, int errorCode, String errorDescription) {
		NativeEngine.received("si_purchaseResponseCallback", success, productSku, errorCode, errorDescription);
	}

}
