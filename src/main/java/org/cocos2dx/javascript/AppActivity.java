/*
 * Launcher activity that passes itself to JSNativeCommon.init only after the Cocos2dxActivity
 * setup in super.onCreate has run.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.common.JSNativeCommon;
import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's launcher activity: starts the native bridge. */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSNativeCommon.init(this);
    }
}
