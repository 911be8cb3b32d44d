/*
 * Tests how a product details request combines the asked-for SKU with the prefix and index range
 * set in the static tmp_iap fields. The stub store sells only what sell() lists, answers on the
 * main looper, and reports markBought SKUs as purchases.
 */
package com.zenlavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.vending.billing.util.IabHelper;
import com.zenlavio.android.google.Helper__IAP_googlePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IapProductDetailsTest {

	@Test
	public void detailsOfTheSkuAndTheRangeReachTheEngine() throws Exception {
		IabHelper.sell("coins", "0.99");
		IabHelper.sell("level_1", "1.99");
		IabHelper.sell("level_2", "2.99");
		// Marking level_2 bought makes its owned flag true in the callback.
		IabHelper.markBought("level_2");
		new Helper__IAP_googlePlay(App.launch().get(), "");
		Helper__IAP_googlePlay.tmp_iap_prefix = "level_";
		Helper__IAP_googlePlay.tmp_iap_startIndex = 1;
		// The range 1 to 3 names level_1 to level_3. level_3 is not sold, so it is expected to be
		// absent from the result.
		Helper__IAP_googlePlay.tmp_iap_endIndex = 3;
		ShadowLog.clear();

		Helper__IAP_googlePlay.requestProductDetails("level_1");
		// This request comes before the looper is idled, so it is refused as pending, and only the
		// first request's callback arrives.
		Helper__IAP_googlePlay.requestProductDetails("coins");
		shadowOf(Looper.getMainLooper()).idle();
		// The callback carries parallel lists of SKUs, prices and owned flags. level_1 appears
		// once, although it was both asked for and in the range.
		assertEquals(List.of("si_productDetailsResponseCallback[[level_1, level_2], [1.99, 2.99], [false, true]]"), App.engineCalls());
		assertTrue(App.logged("cocos2d.zenlavio.android.google.Helper__IAP_googlePlay").contains("requestProductDetails will QUIT due to other request pending!"));

		ShadowLog.clear();
		Helper__IAP_googlePlay.requestProductDetails("coins");
		shadowOf(Looper.getMainLooper()).idle();
		// The asked-for SKU comes first, followed by the range's products.
		assertEquals(List.of("si_productDetailsResponseCallback[[coins, level_1, level_2], [0.99, 1.99, 2.99], [false, false, true]]"), App.engineCalls());
	}

}
