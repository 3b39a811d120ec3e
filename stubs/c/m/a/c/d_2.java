package c.m.a.c;

/** Stand-in for the ad SDK layer's rewarded video listener. */
public interface d_2 {
    /** Shown. */
    void a();

    /** Failed to load. */
    void b(String reason);

    /** Rewarded. */
    void c();

    /** Failed to show. */
    void d(String reason);

    void onClose();
}
