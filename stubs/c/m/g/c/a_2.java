package c.m.g.c;

import android.util.Log;

/** Stand-in for the SDK layer's c.m.g service, with no server behind it. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 l() {
        return INSTANCE;
    }

    public void r() {
        Log.i("c.m.g", "service started");
    }
}
