/*
 * Stand-in for the engine's native side of SiMainActivity_licenseCheck (see NativeEngine).
 */
package org.cocos2dx.lib;

import com.zenlavio.android.google.SiMainActivity_licenseCheck;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(SiMainActivity_licenseCheck.class)
public class ShadowSiMainActivity_licenseCheck extends ShadowActivity {

	@Implementation
	protected static void ac357bf84cd(int result) {
		NativeEngine.received("ac357bf84cd", result);
	}

}
