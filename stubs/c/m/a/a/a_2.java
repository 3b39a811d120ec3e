package c.m.a.a;

import android.app.Application;

/** Stand-in for the ad SDK layer's configuration: keeps what the app configures, with no ad network behind it. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public String appId;
    public String appName;
    public Application application;
    public String appKey;
    public String placementName;
    public String rewardVideoUnitId;
    public int mode;

    public static a_2 p() {
        return INSTANCE;
    }

    public void a(String appId, String appName, Application application) {
        this.appId = appId;
        this.appName = appName;
        this.application = application;
    }

    /** Begins a configuration section; there is nothing to keep. */
    public void i() {
    }

    public void x(String appKey) {
        this.appKey = appKey;
    }

    public void y(String placementName) {
        this.placementName = placementName;
    }

    public void B(String rewardVideoUnitId) {
        this.rewardVideoUnitId = rewardVideoUnitId;
    }

    public void D(int mode) {
        this.mode = mode;
    }
}
