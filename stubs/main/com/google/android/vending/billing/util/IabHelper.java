/*
 * Stand-in for the in-app billing helper and Google Play's billing service, which can't be had
 * here. The store sells only what sell() lists (nothing by default), answers on the main thread as
 * the service does, and answers every purchase unpaid (the user cancelled) unless a test's own
 * call of markBought() says that the SKU was bought.
 */
package com.google.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	/** The action of the store's purchase screen. */
	public static final String ACTION_PURCHASE = "com.google.android.vending.billing.PURCHASE";

	private static final Map<String, String> pricesBySku = new LinkedHashMap<String, String>();
	private static final Set<String> boughtSkus = new LinkedHashSet<String>();

	/** Lists a product that the store sells. */
	public static void sell(String sku, String price) {
		pricesBySku.put(sku, price);
	}

	/** For tests only: the store then holds a purchase of the SKU. */
	public static void markBought(String sku) {
		boughtSkus.add(sku);
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());

	private OnIabPurchaseFinishedListener purchaseListener;
	private int purchaseRequestCode;
	private String purchaseSku;
	private String purchasePayload;

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** The stand-in writes no debug log of its own. */
	public void enableDebugLogging(boolean enable, String tag) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory();
		if (querySkuDetails && moreSkus != null) {
			for (String sku : moreSkus) {
				if (pricesBySku.containsKey(sku))
					inventory.mSkuMap.put(sku, new SkuDetails(sku, pricesBySku.get(sku)));
			}
		}
		for (String sku : boughtSkus)
			inventory.purchasesBySku.put(sku, new Purchase(sku, ""));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		purchaseListener = listener;
		purchaseRequestCode = requestCode;
		purchaseSku = sku;
		purchasePayload = extraData;
		activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku), requestCode);
	}

	/** Answers the pending purchase flow, if the result is its own; returns whether it was. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchaseListener == null || requestCode != purchaseRequestCode)
			return false;
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		if (boughtSkus.contains(purchaseSku))
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(purchaseSku, purchasePayload));
		else
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
		return true;
	}

	public void dispose() {
		purchaseListener = null;
	}

}
