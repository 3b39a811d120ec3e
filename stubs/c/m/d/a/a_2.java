package c.m.d.a;

/** Stand-in for the billing layer's consume listener. */
public interface a_2 {
    /** Consume failed. */
    void a(String error);

    /** Consumed. */
    void b();
}
