// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store
// service. Same names as the library; the service side is PlayBillingStandIn, which answers unpaid.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder enableOneTimeProducts() { return this; }

        public PendingPurchasesParams build() { return new PendingPurchasesParams(); }
    }
}
