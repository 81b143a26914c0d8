/* Stand-in for Play Billing's PurchasesResult, as TaggedDelegate builds it. */
package com.android.billingclient.api;

import java.util.List;

public class i_2 {
    public final c_2 result;
    public final List purchases;

    public i_2(c_2 result, List purchases) {
        this.result = result;
        this.purchases = purchases;
    }
}
