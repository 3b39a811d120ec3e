package org.cocos2dx.lib;

/** Stand-in for the Cocos2d-x JS bridge: the JS side isn't here, so a script is printed instead of run. */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        // Cocos2d-x's evalString is native and runs the script in its JS engine.
        System.out.println("evalString: " + script);
    }
}
