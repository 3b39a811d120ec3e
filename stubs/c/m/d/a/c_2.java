package c.m.d.a;

import c.d.a.a.k;
import java.util.List;

/** Stand-in for the billing layer's owned purchases listener. */
public interface c_2 {
    /** Query failed. */
    void a(String msg);

    /** Owned purchases. */
    void b(List<k> purchases);
}
