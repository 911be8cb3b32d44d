/*
 * Stand-in for the in-app billing helper's inventory: the details of the products asked for, and
 * the purchases that the store holds.
 */
package com.google.android.vending.billing.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Inventory {

	public final Map<String, SkuDetails> mSkuMap = new LinkedHashMap<String, SkuDetails>();

	final Map<String, Purchase> purchasesBySku = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchasesBySku.get(sku);
	}

}
