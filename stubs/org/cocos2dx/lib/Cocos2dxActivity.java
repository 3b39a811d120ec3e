package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the Cocos2d-x engine's activity: there is no GL thread here, so GL tasks run on the UI thread. */
public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable task) {
        // Cocos2d-x queues the task on its GL render thread instead.
        runOnUiThread(task);
    }
}
