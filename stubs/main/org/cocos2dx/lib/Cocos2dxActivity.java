/*
 * Stand-in for the cocos2d-x engine's activity. The engine (its GL view and native library) is not
 * rebuilt here: this is a plain Activity that the game's activities extend.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
