package com.zenlavio.android.google;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.ServerManagedPolicy;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SiMainActivity_licenseCheck extends Cocos2dxActivity
{

	static final String TAG = "cocos2d.zenlavio.android.google.LicenseChecker/SiMainActivity_licenseCheck";

	// MUST be filled...
	protected static byte[]	salt                  = null;
	protected static String	publicKey             = "";

	private LicenseCheckerCallback	mLicenseCheckerCallback;
	private LicenseChecker			mChecker;


	protected void checkLicense()
	{
		Log.v( TAG, "check2 start" );
		mChecker.checkAccess( mLicenseCheckerCallback );
	}


	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		Log.v(TAG, "app2 start");
		super.onCreate( savedInstanceState );

		String deviceId = Settings.Secure.getString( getContentResolver(), Settings.Secure.ANDROID_ID );

		// Construct the LicenseCheckerCallback. The library calls this when done.
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();

		// Construct the LicenseChecker with a Policy.
		mChecker = new LicenseChecker( this, new ServerManagedPolicy( this, new AESObfuscator( /*salt*/ salt, getPackageName(), deviceId ) ), /*publicKey( base 64 )*/ publicKey );

		doCheck();
	}

	private void doCheck()
	{
		Log.v( TAG, "check1 start" );
		mChecker.checkAccess( mLicenseCheckerCallback );
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mChecker.onDestroy();
	}


	// Reports the license result to native code: 1 = licensed, 0 = not licensed, -1 = other/error
	private static native void ac357bf84cd( int result );


	private class MyLicenseCheckerCallback implements LicenseCheckerCallback
	{
		@Override
		public void allow( int policyReason )
		{
			if ( isFinishing() )
				return;		// Don't update UI if Activity is finishing.

			Log.v( TAG, "ALLOW=" + policyReason );

			int done = -1;
			if ( policyReason == Policy.LICENSED ) {done = 1;}
			if ( policyReason == Policy.NOT_LICENSED ) {done = 0;}
			ac357bf84cd( done );
		}

		@Override
		public void dontAllow( int policyReason )
		{
			if ( isFinishing() )
				return;		// Don't update UI if Activity is finishing.

			Log.v( TAG, "DONTallow=" + policyReason );

			int done = -1;
			if ( policyReason == Policy.LICENSED ) {done = 1;}
			if ( policyReason == Policy.NOT_LICENSED ) {done = 0;}
			ac357bf84cd( done );
		}


		@Override
		public void applicationError( int errorCode )
		{
			if ( isFinishing() )
				return;		// Don't update UI if Activity is finishing.

			Log.v( TAG, "ERROR="+ errorCode );
			// This is a polite way of saying the developer made a mistake
			// while setting up or calling the license checker library.
			// Please examine the error code and fix the error.
			if ( errorCode == LicenseCheckerCallback.ERROR_NOT_MARKET_MANAGED )
				Log.v( TAG, "Possible cause of this error: 3=Application is not registered in GooglePlay; ..." );

			ac357bf84cd( -1 );
		}
	}
}
