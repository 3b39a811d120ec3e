package c.m.b.a;

/** Stand-in for the AppsFlyer layer's purchase validation listener. */
public interface a_2 {
    void onValidateInApp();

    void onValidateInAppFailure(String error);
}
