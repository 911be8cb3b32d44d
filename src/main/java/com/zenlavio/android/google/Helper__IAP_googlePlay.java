package com.zenlavio.android.google;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.vending.billing.util.IabHelper;
import com.google.android.vending.billing.util.IabResult;
import com.google.android.vending.billing.util.Inventory;
import com.google.android.vending.billing.util.Purchase;
import com.google.android.vending.billing.util.SkuDetails;
import com.zenlavio.android.Helper;

import java.util.ArrayList;
import java.util.Map;


public class Helper__IAP_googlePlay extends Helper
{
	static final String 		TAG			= "cocos2d.zenlavio.android.google.Helper__IAP_googlePlay";
	static final int 			RC_REQUEST	= 10001;

	static final String 		SKU_XXXXXX	= "test2";

	private static Helper__IAP_googlePlay	instanceRef	= null;

	protected IabHelper 		mHelper_iap_google;


	public Helper__IAP_googlePlay( Activity activity, String base64EncodedPublicKey )
	{
		super( activity, base64EncodedPublicKey );

		if (instanceRef != null )
		{
			Log.e( TAG, "[ERROR] Singleton instance already assigned! INCONSISTENCY!" );
		} else
		{
			instanceRef = this;
		}
	}


	@Override
	public boolean handleOnActivityResult( int requestCode, int resultCode, Intent intent )
	{
		boolean		processed = false;

		Log.d(TAG, "handleOnActivityResult(" + requestCode +","+ resultCode +","+ intent +")");
		if (   mHelper_iap_google == null )
		{
			Log.d( TAG, "[ASSERT]: mHelper_iap_google is NULL!" );
		} else
		{
			// Pass on the activity result to the helper for handling
			if (mHelper_iap_google.handleActivityResult( requestCode, resultCode, intent ))
			{
				Log.d( TAG, "onActivityResult handled by IABUtil." );
				processed = true;
			}
		}

		return processed;
	}

	@Override
	public void dispose()
	{
		if (   mHelper_iap_google == null ) 
		{
			Log.d( TAG, "[ASSERT]: mHelper_iap_google is NULL!" );
		} else
		{
			// very important:
			mHelper_iap_google.dispose();
			mHelper_iap_google = null;
		}
	}


	/*
	 * static starter
	 */
	public static void startup()
	{
		Log.d( TAG, "[STARTUP] Helper__IAP_googlePlay. SKIPPED due to lazy loading feature..." );
	}
	

	protected void _startup()
	{
		// set this here, doesn't matter what happens. Just this flag is needed for requestProductDetails()
		isRequestInProgress = true;
		isInitialized       = false;

		Log.d( TAG, "[STARTUP] Helper__IAP_googlePlay..." );

		Log.d( TAG, "Creating IAB helper..." );
		mHelper_iap_google = new IabHelper( mActivity, getKey() );
		// enable debug logging (for a production application, you should set this to false).
		mHelper_iap_google.enableDebugLogging( true, "cocos2d.android.vending.googleplay.util.Helper" );

		// Initialize mHelper_iap_google
		Log.d( TAG, "Starting setup..." );
		mHelper_iap_google.startSetup( new IabHelper.OnIabSetupFinishedListener() 
		{
			@Override
			public void onIabSetupFinished( IabResult result )
			{
				Log.d( TAG, "mHelper_iap_google->startSetup response received..." );

				if ( ! result.isSuccess() ) 
				{ // Oh noes, there was a problem
					Log.e( TAG, "[ERROR] mHelper_iap_google initialization FAILED: " + result );
					isRequestInProgress = false;
					return;
				}
				if ( mHelper_iap_google == null ) 
				{	// VERY IMPORTANT - CANNOT HAPPEN - dispose in somebody else...
					Log.d( TAG, "[ASSERT]: mHelper_iap_google is NULL!" );
					isRequestInProgress = false;
					return;
				}

				Log.i( TAG, "mHelper_iap_google initialization SUCCEEDED." );
				isInitialized = true;
				
				// continue processing ...
				_requestProductDetails();
			}
		});

		Log.d( TAG, "[STARTUP] Helper__IAP_googlePlay DONE (async call is however in progress)." );
	}


	public static void requestProductDetails( String productSku )
	{
		if ( instanceRef == null )
		{
			Log.e( TAG, "[ERROR] Singleton instance NOT assigned! INCONSISTENCY!" );
			return;
		}

		// check for isRequestInProgress
		if ( isRequestInProgress ) {
			Log.d( TAG, "requestProductDetails will QUIT due to other request pending!" );
			return;
		}

		// simple rule here:
		// - if not initialized and no request pending, then prepare parameters and call first step for lazy loading...
		// - if initialized and no request pending, then immediately proceed with requested task.
		// - all other cases are INCONSISTENT because of concurrency. Requester MUST ensure/assert that all is OK.

		// lazy loading: preserve requested parameters for later
		// NOTE: multiple preparation steps are overwritten into one big step, so just the latest will be processed.
		lazyloaded_param__productSku = productSku;

		if ( ! isInitialized && ! isRequestInProgress ) 
		{
			// request to init not yet performed, so invoke it
			Log.d( TAG, "[STARTUP] Helper__IAP_googlePlay LAZY LOADING called during requestProductDetails! The orig request is SKIPPED now! productSku=" + productSku );

			// call 1st part of init here. The original request is handled and processed somewhere around _requestProductDetails()...
			instanceRef._startup();

		} else if ( isInitialized && ! isRequestInProgress )
		{
			// Good, no lazy loading needed. All is OK and requested params are prepared for our operation. Do it...
			Log.d( TAG, "requestProductDetails: no lazy loading required. All is ready. Normal operation is called..." );
			instanceRef._requestProductDetails();

		} else {
			Log.e( TAG, "[ERROR] requestProductDetails: this should not happen! Another async call changed the isRequestInProgress?! INCONSISTENCY!" );
		}
	}


	private static boolean		isInitialized				= false;
	private static boolean		isRequestInProgress			= false;
	
	private static String		lazyloaded_param__productSku	= null;

	public static String		tmp_iap_prefix				= null;
	public static int			tmp_iap_startIndex			= 0;
	public static int			tmp_iap_endIndex			= -1;

	
	/**
	 * Request to fill our SkProduct-like data structures
	 * Lazy loading is used. It shall be ensured (by requester), that no concurrent request is in progress.
	 */
	protected void _requestProductDetails()
	{		
		Log.d( TAG, "requestProductDetails called with lazyloaded_param__productSku="+ lazyloaded_param__productSku );
	
		if ( mHelper_iap_google == null ) 
		{	// CANNOT HAPPEN
			Log.d( TAG, "[ASSERT]: mHelper_iap_google is NULL!" );
			isRequestInProgress = false;
			return;
		}
		if ( isInitialized == false ) 
		{ // Oh oh, we are not initialized yet. WE SHOULD NOT BE CALLED...
			Log.w( TAG, "[WARNING] mHelper_iap_google NOT yet initialized! INCONSISTENCY!" );
			isRequestInProgress = false;
			return;
		}
		
		// Define and prepare request to google server to specify which product details shall be retrieved
		ArrayList<String> 	lazyloaded_param__moreSkus = null;

		if ( lazyloaded_param__productSku != null )
		{
			lazyloaded_param__moreSkus = new ArrayList<String>();
			lazyloaded_param__moreSkus.add( lazyloaded_param__productSku );
			// add more skus from defined range to get info for also other products...
			if ( tmp_iap_prefix != null && !tmp_iap_prefix.isEmpty() )
			{
				String tmp_productSku;
				for (int i = tmp_iap_startIndex; i <= tmp_iap_endIndex; i++)
				{
					tmp_productSku = tmp_iap_prefix + i;
					if ( !tmp_productSku.equals( lazyloaded_param__productSku ) ) {
						lazyloaded_param__moreSkus.add( tmp_productSku );
					}
				}
			}
		}

		
		// Finally, send message to google, with prepared query...
		mHelper_iap_google.queryInventoryAsync( /*querySkuDetails*/ true, /*moreSkus*/ lazyloaded_param__moreSkus, /*listener*/ mGotInventoryListener );
	}

	
	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		@Override
		public void onQueryInventoryFinished( IabResult result, Inventory inventory ) 
		{
			Log.d( TAG, "Query inventory response received..." );

			if ( result.isFailure() ) 
			{
				Log.e( TAG, "[ERROR] FAILED to query inventory: " + result );
				isRequestInProgress = false;
				return;
			}
			if ( mHelper_iap_google == null ) 
			{	// CANNOT HAPPEN
				Log.d( TAG, "[ASSERT]: mHelper_iap_google is NULL!" );
				isRequestInProgress = false;
				return;
			}
			Log.d( TAG, "Query inventory was SUCCESSFUL." );

			
			Map<String, SkuDetails>  detailsMap = inventory.mSkuMap;
			int detailsMap_size = detailsMap.size();
			
			String[]	details_productIdentifiers = new String[detailsMap_size];
			String[]	details_localizedPrice     = new String[detailsMap_size];
			boolean[]	details_isPaid             = new boolean[detailsMap_size];

			// Prepare a wrapper for callback.
			int i = 0;
			for ( Map.Entry<String, SkuDetails> detailsMap_i : detailsMap.entrySet())
			{
				SkuDetails tmp_details_i;
				
				tmp_details_i = detailsMap_i.getValue();
				
				details_productIdentifiers[i] = tmp_details_i.getSku();
				details_localizedPrice[i]     = tmp_details_i.getPrice();
				Purchase _tmp_purchaseStatus  = inventory.getPurchase( details_productIdentifiers[i] );
				details_isPaid[i] = ( _tmp_purchaseStatus != null && verifyDeveloperPayload( _tmp_purchaseStatus ) );

				Log.d( TAG, " **** SKU DETAIL: "+ detailsMap_i.getKey() +"/"+ detailsMap_i.getValue() + " isPAID=" + details_isPaid[i] );
				
				i++;
			}

			si_productDetailsResponseCallback( details_productIdentifiers, details_localizedPrice, details_isPaid );
			isRequestInProgress = false;
		}
	};


	/*
	 * requests product purchase from the google
	 * Only allowed once initialized and with no other request pending. @see requestProductDetails()
	 */
	public static void requestPurchase( String productSku )
	{
		if ( instanceRef == null )
		{
			Log.e( TAG, "[ERROR] Singleton instance NOT assigned! INCONSISTENCY!" );
			return;
		}

		// simple rule here:
		// - if initialized and no request pending, then proceed with purchase
		// - in all other cases it is better to quit here.
		if ( !isInitialized || isRequestInProgress ) {
			Log.e( TAG, "[ERROR] requestPurchase MUST QUIT due to isInitialized == false || isRequestInProgress == true! INCONSISTENCY!" );
			return;
		}

		instanceRef._requestPurchase( productSku );
	}


	public void _requestPurchase( String productSku )
	{       
		Log.d( TAG, "Purchase requested for product SKU="+ productSku );

		// VERY IMPORTANT - CANNOT HAPPEN - dispose in somebody else...
		if ( mHelper_iap_google == null )
		{
			Log.d( TAG, "[ASSERT]: mHelper_iap_google is NULL!" );
			return;	//exit
		}

		String payload = "";

		mHelper_iap_google.launchPurchaseFlow( mActivity, productSku, RC_REQUEST, mPurchaseFinishedListener, payload );
	}

	
	//JNI calls
	private static native void si_productDetailsResponseCallback( String[] details_productIdentifiers, String[] details_localizedPrice, boolean[] details_isPaid );

	private static native void si_purchaseResponseCallback( boolean success, String productSku, int errorCode, String errorDescription );


	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		@Override
		public void onIabPurchaseFinished( IabResult result, Purchase purchase )
		{
			Log.d( TAG, "Purchase finished response received: " + result + ", purchase: " + purchase );

			if ( result.isFailure() ) 
			{ // Handle error
				Log.e( TAG, "ERROR: Purchase FAILED: " + result );
				
				// === Callback to caller
				si_purchaseResponseCallback( false, purchase == null ? "UNKNOWN" : purchase.getSku() , result.getResponse(), result.getMessage() );
				// ===
				return;
			}
			if ( ! verifyDeveloperPayload( purchase ) ) 
			{
				Log.v(TAG, "[WARNING] Purchase response REJECTED. Authenticity verification failed.");

				// === Callback to caller
				si_purchaseResponseCallback( false, purchase == null ? "UNKNOWN" : purchase.getSku() , -21, "Validation failed" );
				// ===
				return;
			}

			Log.d( TAG, "Purchase was SUCCESSFUL for product:" + purchase.getSku() );
			
			// === Callback to caller
			si_purchaseResponseCallback( true, purchase.getSku(), 0, "" );
			// ===
		}
	};
	
	
	/**
	 * Developer payload validation; currently every purchase is accepted.
	 * @param purchase
	 * @return
	 */
	protected boolean verifyDeveloperPayload( Purchase purchase )
	{
		purchase.getDeveloperPayload();
		
		boolean result = true;
		
		return result;
	}

}
