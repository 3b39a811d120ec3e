package c.d.a.a;

import java.util.Map;
import org.json.JSONObject;

/** Stand-in for the Play Billing library's product details record; with no catalogue, title is the id and price is empty. */
public class m {
    private final String productId;
    private final String type;

    public m(String productId, String type) {
        this.productId = productId;
        this.type = type;
    }

    /** Product id. */
    public String a() {
        return productId;
    }

    /** Product type. */
    public String b() {
        return type;
    }

    /** Title. */
    public String c() {
        return productId;
    }

    /** Formatted price. */
    public String d() {
        // Play Billing returns the store's formatted price here; this always gives an empty
        // string.
        return "";
    }

    /** Original JSON. */
    public String e() {
        return new JSONObject(Map.of("productId", productId, "type", type)).toString();
    }

    @Override
    public String toString() {
        return "ProductDetails " + e();
    }
}
