package c.m.a.b;

import c.m.a.a.a_2;
import c.m.a.c.d_2;

/** Stand-in for the ad SDK layer's rewarded video: a configured unit is shown and rewarded at once. */
public class b_2 {
    public static void c(String unitId, d_2 listener) {
        a_2 config = a_2.p();
        if (config.application == null) {
            listener.b("ads not initialised");
        } else if (unitId == null || !unitId.equals(config.rewardVideoUnitId)) {
            listener.b("unknown ad unit: " + unitId);
        } else {
            listener.a();
            listener.c();
            listener.onClose();
        }
    }
}
