package c.m.d.a;

import c.d.a.a.m;
import java.util.List;

/** Stand-in for the billing layer's product details listener. */
public interface d_2 {
    void a(List<m> details);

    void fail(int code, String msg);
}
