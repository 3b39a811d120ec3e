package c.m.h.a;

import android.app.Application;
import android.util.Log;

/** Stand-in for the Umeng analytics layer, with no server behind it. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void b(Application application, String appKey, String channel) {
        Log.i("Umeng", "started with app key " + appKey + ", channel " + channel);
    }
}
