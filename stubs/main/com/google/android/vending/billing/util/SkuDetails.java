/*
 * Stand-in for the in-app billing helper's product details.
 */
package com.google.android.vending.billing.util;

/**
 * Unlike the library's, parses no product JSON.
 */
public class SkuDetails {

	private final String sku;
	private final String price;

	SkuDetails(String sku, String price) {
		this.sku = sku;
		this.price = price;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return "SkuDetails: " + sku + " " + price;
	}

}
