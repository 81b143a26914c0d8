package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.OnPaidEventListener;

import app.ads.revenue.AdRevenueReporter;
import app.ads.revenue.AdRevenueStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The paid-event listener PaidEventAttacher puts on an ad: Y context, Z ad format, o0 ad unit id,
 * p0 the response-info reader. Each paid event is reported by AdRevenueReporter on the revenue scope.
 */
public final class Dc_2 implements OnPaidEventListener {
    public final Object Y;
    public final Object Z;
    public final Object o0;
    public final Object p0;

    public Dc_2(Context context, String adFormat, String adUnitId, Object infoProvider) {
        this.Y = context;
        this.Z = adFormat;
        this.o0 = adUnitId;
        this.p0 = infoProvider;
    }

    @Override
    public void onPaidEvent(G.D_2 value) {
        BuildersKt.launch(AdRevenueStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new AdRevenueReporter(value, this, null));
    }
}
