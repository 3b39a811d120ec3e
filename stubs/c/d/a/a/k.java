package c.d.a.a;

import java.util.Map;
import org.json.JSONObject;

/** Stand-in for the Play Billing library's purchase record. */
public class k {
    /** The purchase's account identifiers. */
    public static class AccountIdentifiers {
        private final String accountId;

        AccountIdentifiers(String accountId) {
            this.accountId = accountId;
        }

        /** The obfuscated account id given to the purchase flow. */
        public String a() {
            return accountId;
        }
    }

    private final AccountIdentifiers ids;
    private final String json;
    private final String token;
    private final String orderId;

    public k(String productId, String token, String orderId, String accountId) {
        this.ids = new AccountIdentifiers(accountId);
        this.token = token;
        this.orderId = orderId;
        // Only these four keys go into the JSON; a purchase JSON from Play Billing also carries
        // fields such as purchaseTime and purchaseState.
        this.json = new JSONObject(Map.of("productId", productId, "purchaseToken", token,
                "orderId", orderId, "obfuscatedAccountId", accountId)).toString();
    }

    public AccountIdentifiers a() {
        return ids;
    }

    /** Original JSON. */
    public String b() {
        return json;
    }

    /** Purchase token. */
    public String d() {
        return token;
    }

    /** Order id. */
    public String e() {
        return orderId;
    }

    @Override
    public String toString() {
        return "Purchase " + json;
    }
}
