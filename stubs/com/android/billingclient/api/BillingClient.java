// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store
// service. Same names as the library; the service side is PlayBillingStandIn, which answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    /** 0 disconnected, 2 connected, 3 closed, as in the library. */
    private int state;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public boolean isReady() { return state == 2; }

    /**
     * Answers on the calling thread before returning: OK when PlayBillingStandIn reports the
     * service available, BILLING_UNAVAILABLE otherwise. There is no connecting state, and
     * onBillingServiceDisconnected is never called; the library instead binds to the service and
     * answers later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        if (state == 2) {
            stateListener.onBillingSetupFinished(PlayBillingStandIn.result(BillingResponseCode.OK));
        } else if (state == 3) {
            stateListener.onBillingSetupFinished(PlayBillingStandIn.result(BillingResponseCode.DEVELOPER_ERROR));
        } else if (PlayBillingStandIn.isAvailable()) {
            state = 2;
            stateListener.onBillingSetupFinished(PlayBillingStandIn.result(BillingResponseCode.OK));
        } else {
            stateListener.onBillingSetupFinished(PlayBillingStandIn.result(BillingResponseCode.BILLING_UNAVAILABLE));
        }
    }

    public void endConnection() { state = 3; }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return PlayBillingStandIn.result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        return PlayBillingStandIn.launchBillingFlow(activity, params, listener);
    }

    /**
     * The listener runs before this call returns, unlike the library, which delivers the response
     * later.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!isReady()) {
            responseListener.onProductDetailsResponse(PlayBillingStandIn.result(BillingResponseCode.SERVICE_DISCONNECTED), new java.util.ArrayList<>());
            return;
        }
        PlayBillingStandIn.queryProductDetails(params, responseListener);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!isReady()) {
            responseListener.onQueryPurchasesResponse(PlayBillingStandIn.result(BillingResponseCode.SERVICE_DISCONNECTED), new java.util.ArrayList<>());
            return;
        }
        PlayBillingStandIn.queryPurchases(params.getProductType(), responseListener);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!isReady()) {
            responseListener.onAcknowledgePurchaseResponse(PlayBillingStandIn.result(BillingResponseCode.SERVICE_DISCONNECTED));
            return;
        }
        responseListener.onAcknowledgePurchaseResponse(PlayBillingStandIn.acknowledge(params.getPurchaseToken()));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) { this.context = context; }

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        /**
         * The params are ignored, and build does not require this call, while the library's build
         * throws when pending purchases are not enabled.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }
}
