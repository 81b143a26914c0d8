// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store
// service. Same names as the library; the service side is PlayBillingStandIn, which answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Play Store billing service's side. It answers unpaid: no purchases, no products. Only a
 * test's own call (the ...ForTest methods) may make it report a purchase, a product or an outage.
 */
public final class PlayBillingStandIn {
    private static boolean available = true;
    private static final ArrayList<String[]> owned = new ArrayList<>();
    private static final ArrayList<String> acknowledged = new ArrayList<>();
    private static final ArrayList<ProductDetails> catalogue = new ArrayList<>();

    private PlayBillingStandIn() {
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    static synchronized boolean isAvailable() { return available; }

    static synchronized void queryPurchases(String type, PurchasesResponseListener listener) {
        ArrayList<Purchase> list = new ArrayList<>();
        BillingResult result = result(available ? BillingClient.BillingResponseCode.OK : BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE);
        for (String[] entry : available ? owned : new ArrayList<String[]>()) {
            if (entry[0].equals(type)) {
                list.add(purchase(entry[1]));
            }
        }
        listener.onQueryPurchasesResponse(result, list);
    }

    static synchronized void queryProductDetails(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        ArrayList<ProductDetails> list = new ArrayList<>();
        for (ProductDetails details : catalogue) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                if (product.getProductId().equals(details.getProductId()) && product.getProductType().equals(details.getProductType())) {
                    list.add(details);
                }
            }
        }
        listener.onProductDetailsResponse(result(available ? BillingClient.BillingResponseCode.OK : BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE), list);
    }

    /** No one can pay here, so a purchase sheet always ends as cancelled. */
    static BillingResult launchBillingFlow(BillingFlowParams params) {
        return result(BillingClient.BillingResponseCode.USER_CANCELED);
    }

    static synchronized BillingResult acknowledge(String token) {
        for (String[] entry : owned) {
            if (("token-" + entry[1]).equals(token)) {
                if (!acknowledged.contains(token)) {
                    acknowledged.add(token);
                }
                return result(BillingClient.BillingResponseCode.OK);
            }
        }
        return result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED);
    }

    private static Purchase purchase(String productId) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("purchaseToken", "token-" + productId);
            json.put("purchaseState", 0);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("acknowledged", acknowledged.contains("token-" + productId));
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: the account owns productId of the given type ("subs" or "inapp"). */
    public static synchronized void ownForTest(String type, String productId) {
        owned.add(new String[] {type, productId});
    }

    /** Test hook: every purchase ends (a subscription expired, a refund). */
    public static synchronized void expireAllForTest() {
        owned.clear();
    }

    /** Test hook: the service answers queries with an error. */
    public static synchronized void setAvailableForTest(boolean isAvailable) {
        available = isAvailable;
    }

    /** Test hook: the product the service offers, as the service's JSON. */
    public static synchronized void offerForTest(String productDetailsJson) throws JSONException {
        catalogue.add(new ProductDetails(productDetailsJson));
    }

    public static synchronized boolean isAcknowledgedForTest(String productId) {
        return acknowledged.contains("token-" + productId);
    }

    public static synchronized void resetForTest() {
        available = true;
        owned.clear();
        acknowledged.clear();
        catalogue.clear();
    }
}
