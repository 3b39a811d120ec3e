package c.m.d.a;

import c.d.a.a.k;

/** Stand-in for the billing layer's purchase and verify listener. */
public interface b_2 {
    /** Purchased and verified. */
    void a(k purchase);

    /** Purchased, not verified. */
    void b(k purchase);

    void fail(int code, String msg);
}
