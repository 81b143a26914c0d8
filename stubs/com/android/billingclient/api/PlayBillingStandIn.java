// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store
// service: the service's side. It lists the products the app asks for (their own ids and types,
// plain prices) and answers unpaid: its purchase sheet ends cancelled and restore finds nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Play Store billing service's side. Only a test's own call (the ...ForTest methods) may make
 * it report a purchase, other products or an outage, or pay a purchase sheet.
 */
public final class PlayBillingStandIn {
    private static boolean available = true;
    /** Set only by a test's own call: the next purchase sheet is paid instead of cancelled. */
    private static boolean payAtCheckout;
    private static final ArrayList<String[]> owned = new ArrayList<>();
    private static final ArrayList<String> acknowledged = new ArrayList<>();
    private static final ArrayList<ProductDetails> catalogue = new ArrayList<>();
    private static BillingFlowParams sheetParams;
    private static PurchasesUpdatedListener sheetListener;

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
                list.add(purchase(entry));
            }
        }
        listener.onQueryPurchasesResponse(result, list);
    }

    static synchronized void queryProductDetails(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        ArrayList<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails listed = listing(product);
            for (ProductDetails details : catalogue) {
                if (product.getProductId().equals(details.getProductId()) && product.getProductType().equals(details.getProductType())) {
                    listed = details;
                }
            }
            list.add(listed);
        }
        listener.onProductDetailsResponse(result(available ? BillingClient.BillingResponseCode.OK : BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE), list);
    }

    /** A product as the store lists it: one-time at 49.99 USD, a subscription in weekly, monthly and yearly base plans. */
    private static ProductDetails listing(QueryProductDetailsParams.Product product) {
        String id = product.getProductId();
        try {
            JSONObject json = new JSONObject().put("productId", id).put("type", product.getProductType());
            if (!BillingClient.ProductType.SUBS.equals(product.getProductType())) {
                return new ProductDetails(json.put("oneTimePurchaseOfferDetails", price(49990000L).put("offerIdToken", id)).toString());
            }
            JSONArray plans = new JSONArray();
            String[][] basePlans = {{"weekly", "P1W", "1990000"}, {"monthly", "P1M", "4990000"}, {"yearly", "P1Y", "29990000"}};
            for (String[] plan : basePlans) {
                plans.put(new JSONObject().put("basePlanId", plan[0]).put("offerIdToken", id + "-" + plan[0])
                        .put("pricingPhases", new JSONArray().put(price(Long.parseLong(plan[2])).put("billingPeriod", plan[1]))));
            }
            return new ProductDetails(json.put("subscriptionOfferDetails", plans).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject price(long micros) throws JSONException {
        return new JSONObject().put("priceAmountMicros", micros).put("priceCurrencyCode", "USD");
    }

    /** The purchase sheet opens over the activity; the purchase is answered when it shows. */
    static synchronized BillingResult launchBillingFlow(Activity activity, BillingFlowParams params, PurchasesUpdatedListener listener) {
        sheetParams = params;
        sheetListener = listener;
        activity.startActivity(new Intent(activity, PurchaseSheet.class));
        return result(BillingClient.BillingResponseCode.OK);
    }

    /** The store's purchase sheet: it answers the purchase it was opened for and closes. */
    public static class PurchaseSheet extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            checkout();
            finish();
        }
    }

    /**
     * No one can pay here, so a purchase sheet ends as cancelled, unless a test's own call
     * (payAtCheckoutForTest) pays this one sheet. A paid sheet owns the product (unacknowledged),
     * replacing the purchase named by the update params or an earlier purchase of the same product.
     */
    static synchronized void checkout() {
        BillingFlowParams params = sheetParams;
        PurchasesUpdatedListener listener = sheetListener;
        if (!payAtCheckout) {
            listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
            return;
        }
        payAtCheckout = false;
        ProductDetails details = params.getProductDetailsParamsList().get(0).getProductDetails();
        BillingFlowParams.SubscriptionUpdateParams update = params.getSubscriptionUpdateParams();
        String replaced = update == null ? null : update.getOldPurchaseToken();
        for (int i = owned.size() - 1; i >= 0; i--) {
            String token = "token-" + owned.get(i)[1];
            if (token.equals(replaced) || owned.get(i)[1].equals(details.getProductId())) {
                owned.remove(i);
                acknowledged.remove(token);
            }
        }
        String[] entry = {details.getProductType(), details.getProductId(), params.getObfuscatedProfileId(),
                params.getObfuscatedAccountId(), String.valueOf(System.currentTimeMillis())};
        owned.add(entry);
        BillingResult ok = result(BillingClient.BillingResponseCode.OK);
        ArrayList<Purchase> bought = new ArrayList<>();
        bought.add(purchase(entry));
        listener.onPurchasesUpdated(ok, bought);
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

    private static Purchase purchase(String[] entry) {
        String productId = entry[1];
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("purchaseToken", "token-" + productId);
            json.put("purchaseState", 0);
            json.put("purchaseTime", Long.parseLong(entry[4]));
            if (entry[2] != null) {
                json.put("obfuscatedProfileId", entry[2]);
            }
            if (entry[3] != null) {
                json.put("obfuscatedAccountId", entry[3]);
            }
            json.put("acknowledged", acknowledged.contains("token-" + productId));
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: the account owns productId of the given type ("subs" or "inapp"). */
    public static synchronized void ownForTest(String type, String productId) {
        owned.add(new String[] {type, productId, null, null, String.valueOf(System.currentTimeMillis())});
    }

    /** Test hook: the user pays at the next purchase sheet. */
    public static synchronized void payAtCheckoutForTest() {
        payAtCheckout = true;
    }

    /** Test hook: every purchase ends (a subscription expired, a refund). */
    public static synchronized void expireAllForTest() {
        owned.clear();
    }

    /** Test hook: the service answers queries with an error. */
    public static synchronized void setAvailableForTest(boolean isAvailable) {
        available = isAvailable;
    }

    /** Test hook: the product the service offers instead of its listing, as the service's JSON. */
    public static synchronized void offerForTest(String productDetailsJson) throws JSONException {
        catalogue.add(new ProductDetails(productDetailsJson));
    }

    public static synchronized boolean isAcknowledgedForTest(String productId) {
        return acknowledged.contains("token-" + productId);
    }

    public static synchronized void resetForTest() {
        available = true;
        payAtCheckout = false;
        owned.clear();
        acknowledged.clear();
        catalogue.clear();
    }
}
