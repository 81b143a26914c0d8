/* Stand-in for Play Billing's renamed result collector, as TaggedHolder.submitPurchase hands it a billing result: it keeps them in order. */
package app.billing;

import java.util.ArrayList;

public class PurchaseSubmitter implements PurchaseSink {
    public final ArrayList<com.android.billingclient.api.c_2> results = new ArrayList<>();

    @Override
    public void submit(com.android.billingclient.api.c_2 result) {
        results.add(result);
    }
}
