/*
 * Logs start-up, events and purchases through one shared instance, and reports every purchase
 * validation to its listener as failed.
 */
package c.m.b.c;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import java.util.Map;

/** Stand-in for the AppsFlyer layer: events and purchases are logged, with no server behind it. */
public class a_2 {
    private static final String TAG = "AppsFlyer";
    private static final a_2 INSTANCE = new a_2();

    public static a_2 b() {
        return INSTANCE;
    }

    public void c(Application application, String devKey) {
        Log.i(TAG, "started with dev key " + devKey);
    }

    public void a(Context context, Map<String, Object> values, String eventName) {
        Log.i(TAG, "event " + eventName + " " + values);
    }

    public void d(Context context, String publicKey, String orderId, String signature, String price,
                  String currency, Map<String, String> params, c.m.b.a.a_2 listener) {
        Log.i(TAG, "purchase " + orderId + " " + price + " " + currency + " " + params);
        listener.onValidateInAppFailure("no validation server");
    }
}
