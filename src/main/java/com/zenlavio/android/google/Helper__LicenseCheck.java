/*
 * Starts a Google Play license check from a static entry point, using the activity shared through
 * the Helper base class and handing off to that activity's checkLicense only when it is a
 * SiMainActivity_licenseCheck.
 */
package com.zenlavio.android.google;

import android.app.Activity;
import android.util.Log;

import com.zenlavio.android.Helper;

public class Helper__LicenseCheck extends Helper
{

	static final String TAG = "cocos2d.zenlavio.android.google.Helper__LicenseCheck";


	public Helper__LicenseCheck( Activity activity, String base64EncodedPublicKey )
	{
		super( activity, base64EncodedPublicKey );
	}
	
	/*
	 * checkAccess.... 
	 */
	public static void ac352bf84cd()
	{
		if (   mActivity == null ) 
		{
			Log.e( TAG, "[ERROR] mActivity NOT assigned! INCONSISTENCY!" );
			return;
		}
		// Guards the cast below, so any other activity class logs an error and returns without
		// starting a check.
		if ( !(mActivity instanceof SiMainActivity_licenseCheck) ) 
		{
			Log.e( TAG, "********> ERROR: check is not called. The activity has invalid class: "+ mActivity.getClass() );
			return;
		}

		((SiMainActivity_licenseCheck) mActivity).checkLicense();		
	}

}
