/*
 * Tests a purchase from requestPurchase through the stub store screen to the engine's purchase
 * callback. The first result is a cancellation. Then, once the SKU is marked bought, the result is
 * a success.
 */
package com.zenlavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.vending.billing.util.IabHelper;
import com.zenlavio.android.google.Helper__IAP_googlePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IapPurchaseTest {

	@Test
	public void purchaseResultReachesTheEngine() throws Exception {
		IabHelper.sell("gem", "4.99");
		Activity activity = App.launch().get();
		Helper__IAP_googlePlay iap = new Helper__IAP_googlePlay(activity, "");
		Helper__IAP_googlePlay.requestProductDetails("gem");
		// Requesting details and idling the looper lets the setup and the query the stub posted
		// there finish before any purchase.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLog.clear();

		Helper__IAP_googlePlay.requestPurchase("gem");
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		// A result with a request code other than the one the store screen was started with is not
		// consumed.
		assertFalse(iap.handleOnActivityResult(screen.requestCode + 1, Activity.RESULT_OK, null));
		// gem is not yet bought, so the stub answers user cancelled. The callback is expected to
		// carry false, UNKNOWN, code 1 and the stub's message.
		assertTrue(iap.handleOnActivityResult(screen.requestCode, Activity.RESULT_CANCELED, null));
		assertEquals(List.of("si_purchaseResponseCallback[false, UNKNOWN, 1, User canceled.]"), App.engineCalls());

		// With gem marked bought, the stub answers OK with a Purchase. The callback is then true,
		// gem, 0 and an empty message.
		IabHelper.markBought("gem");
		ShadowLog.clear();
		Helper__IAP_googlePlay.requestPurchase("gem");
		screen = shadowOf(activity).getNextStartedActivityForResult();
		assertTrue(iap.handleOnActivityResult(screen.requestCode, Activity.RESULT_OK, null));
		assertEquals(List.of("si_purchaseResponseCallback[true, gem, 0, ]"), App.engineCalls());
	}

}
