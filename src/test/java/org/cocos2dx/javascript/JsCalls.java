/*
 * Launches AppActivity, then drives JSNativeCommon from a script instead of asserting anything. It
 * reads the file named by the calls system property and calls each non-blank line's method
 * reflectively, echoing the line first so its output follows it. Without the property it only
 * launches.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.cocos2dx.javascript.common.JSNativeCommon;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part: launches AppActivity, then calls each line of the file named by -Dcalls
 * ("Method argument") on JSNativeCommon, as the game's JS would.
 */
@RunWith(RobolectricTestRunner.class)
public class JsCalls {
    @Test
    public void run() throws Exception {
        // Set before launch so the startup logs reach standard output as well.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        String calls = System.getProperty("calls");
        if (calls == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(calls))) {
            if (line.isBlank()) {
                continue;
            }
            // Splits at the first space only, so "consumption {"token":"x"}" gives method
            // consumption and the whole JSON, and a line without a space passes an empty string.
            String[] call = line.trim().split(" ", 2);
            System.out.println("> " + line.trim());
            JSNativeCommon.class.getMethod(call[0], String.class).invoke(null, call.length > 1 ? call[1] : "");
            // Runs anything the call posted to the main looper before the next line is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
