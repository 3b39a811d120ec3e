package c.m.d.c;

import android.app.Activity;
import c.d.a.a.k;
import c.d.a.a.m;
import c.m.d.a.b_2;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the billing layer's store, with no Play store behind it: it takes no payment, so a
 * purchase fails, unless test code sets {@link #paid}. It holds the owned purchases, none at start.
 */
public class a_2 {
    /** In-app product type. */
    public static final String c_4 = "inapp";
    /** Set from test code only. */
    public static boolean paid;

    private static final List<k> owned = new ArrayList<>();
    private static int orders;

    /** Buys a product. */
    public static void i(Activity activity, String productId, String type, b_2 listener, String accountId) {
        if (!paid) {
            listener.fail(3, "billing unavailable: no store to take payment");
            return;
        }
        k purchase = new k(productId, UUID.randomUUID().toString(), "order-" + ++orders, accountId);
        owned.add(purchase);
        listener.a(purchase);
    }

    /** Verifies a purchase. */
    public static void j(k purchase, b_2 listener) {
        if (owned.contains(purchase)) {
            listener.a(purchase);
        } else {
            listener.fail(8, "purchase not owned");
        }
    }

    /** Consumes a purchase token. */
    public static void f(String token, c.m.d.a.a_2 listener) {
        if (owned.removeIf(purchase -> purchase.d().equals(token))) {
            listener.b();
        } else {
            listener.a("no owned purchase with token " + token);
        }
    }

    /** Product details. */
    public static void n(List<String> ids, c.m.d.a.d_2 listener, Activity activity, String type) {
        List<m> details = new ArrayList<>();
        for (String id : ids) {
            details.add(new m(id, type));
        }
        listener.a(details);
    }

    /** Owned purchases. */
    public static void l(c.m.d.a.c_2 listener) {
        listener.b(new ArrayList<>(owned));
    }
}
