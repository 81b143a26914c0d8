/* Stand-in for Play Billing's renamed result listener, as TaggedHolder.submitPurchase hands a billing result to it. */
package app.billing;

public interface PurchaseSink {
    void submit(com.android.billingclient.api.c_2 result);
}
