/*
 * Turns one paid-ad event into Firebase Analytics events as a coroutine body. invokeSuspend
 * converts the event's micro-unit value to a decimal amount and logs an Ad_Impression_Revenue
 * event with currency, precision, ad source, format and ad unit. For USD only, it then adds the
 * micros to five counters kept in AdRevenueStore's shared preferences, and each counter logs its
 * own event and resets once it crosses its threshold. invoke runs create and invokeSuspend back to
 * back, and the CoroutineScope argument serves as the lock for the counters.
 */
package app.ads.revenue;

import G.D_2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.ads.Dc_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import feature.o_2;

import kotlinx.coroutines.CoroutineScope;

public final class AdRevenueReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope passed to invoke. create stores it here and invokeSuspend reads it
     * back as the lock object.
     */
    public Object resultValue;

    public final D_2 adValue;

    /**
     * PaidEventAttacher builds these from a context, a format label, an ad unit id and an
     * AdInfoProvider. Here Y is read as the Context, Z as ad_format, o0 as ad_unit_name and p0 as
     * the response-info function.
     */
    public final Dc_2 adContext;

    public AdRevenueReporter(final D_2 adValue, final Dc_2 adContext, final Continuation completion) {
        super(2, completion);
        this.adValue = adValue;
        this.adContext = adContext;
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // A fresh instance per call keeps each call's scope separate. invokeSuspend runs
        // synchronously with Unit as its input, and Unit is returned.
        AdRevenueReporter reporter = (AdRevenueReporter) this.create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(final Object scope, final Continuation completion) {
        AdRevenueReporter reporter = new AdRevenueReporter(this.adValue, this.adContext, completion);
        reporter.resultValue = scope;
        return reporter;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows if the incoming result carries a failure, before any event is logged.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.resultValue;
        D_2 value = this.adValue;
        long valueMicros = value.Z;
        String currencyCode = (String) value.o0;
        Intrinsics.checkNotNullExpressionValue(currencyCode, "getCurrencyCode(...)");
        // Converts micros to currency units: 1,250,000 micros gives 1.25, and 25,000 gives 0.025.
        double amount = valueMicros / 1E06;
        Log.d("AdmobAdValueCollect", "onPaidEvent: " + currencyCode + amount);
        Bundle bundle = new Bundle();
        bundle.putDouble("value", amount);
        bundle.putString("currency", currencyCode);
        int precisionType = this.adValue.Y;
        String precision;
        // Precision codes 0 to 3 map to names; any other code is reported as Invalid.
        switch (precisionType) {
            case 0:
                precision = "UNKNOWN";
                break;
            case 1:
                precision = "ESTIMATED";
                break;
            case 2:
                precision = "PUBLISHER_PROVIDED";
                break;
            case 3:
                precision = "PRECISE";
                break;
            default:
                precision = "Invalid";
        }

        bundle.putString("precisionType", precision);
        // Calls the response-info function at event time. A null result, or a null c field, leaves
        // ad_source null in the bundle.
        o_2 responseInfo = (o_2) ((Function0) (FunctionReferenceImpl) this.adContext.p0).invoke();
        String adSource;
        l6.i_2 adapterInfo;
        if (responseInfo != null && (adapterInfo = responseInfo.c) != null) {
            adSource = adapterInfo.a.p0;
        } else {
            adSource = null;
        }
        bundle.putString("ad_source", adSource);
        bundle.putString("ad_format", (String) this.adContext.Z);
        bundle.putString("ad_unit_name", (String) this.adContext.o0);
        FirebaseAnalytics.getInstance((Context) this.adContext.Y).logEvent("Ad_Impression_Revenue", bundle);

        // Each counter accumulates USD micros and logs an event once its threshold is reached.
        synchronized (scope) {
            // Non-USD events skip every counter below, so they appear only in
            // Ad_Impression_Revenue.
            if (currencyCode.equals("USD")) {
                long total = AdRevenueStore.getRevenuePrefs().getLong("totalRevenueMicros", 0L) + valueMicros;
                // The threshold is 10,000 micros (0.01 USD). Example: stored 8,000 plus 3,000
                // gives 11,000, so the counter resets to 0 and the event reports 0.011, the whole
                // sum, with nothing carried over.
                if (total < 10000L) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the next read under the lock sees the new total.
                    AdRevenueStore.getRevenuePrefs().edit().putLong("totalRevenueMicros", total).apply();
                } else {
                    AdRevenueStore.getRevenuePrefs().edit().putLong("totalRevenueMicros", 0L).apply();
                    Bundle totalBundle = new Bundle();
                    totalBundle.putDouble("value", total / 1E06);
                    totalBundle.putString("currency", "USD");
                    FirebaseAnalytics.getInstance((Context) this.adContext.Y).logEvent("Total_Ads_Revenue_001", totalBundle);
                }
            }
        }

        // Every block locks on the scope argument, so the read-add-write is serialised only among
        // calls that pass that same scope object. This counter uses the same 10,000-micro
        // threshold as the first, but its own key and event name.
        synchronized (scope) {
            if (currencyCode.equals("USD")) {
                long total = AdRevenueStore.getRevenuePrefs().getLong("Ads_Revenue_Per001", 0L) + valueMicros;
                if (total < 10000L) {
                    AdRevenueStore.getRevenuePrefs().edit().putLong("Ads_Revenue_Per001", total).apply();
                } else {
                    AdRevenueStore.getRevenuePrefs().edit().putLong("Ads_Revenue_Per001", 0L).apply();
                    Bundle totalBundle = new Bundle();
                    totalBundle.putDouble("value", total / 1E06);
                    totalBundle.putString("currency", "USD");
                    FirebaseAnalytics.getInstance((Context) this.adContext.Y).logEvent("Ads_Revenue_Per001", totalBundle);
                }
            }
        }

        synchronized (scope) {
            if (currencyCode.equals("USD")) {
                long total = AdRevenueStore.getRevenuePrefs().getLong("Ads_Revenue_Per005", 0L) + valueMicros;
                // The threshold is 50,000 micros (0.05 USD). For example, 40,000 stored plus
                // 15,000 reaches 55,000, which logs 0.055 and resets the counter.
                if (total < 50000L) {
                    AdRevenueStore.getRevenuePrefs().edit().putLong("Ads_Revenue_Per005", total).apply();
                } else {
                    AdRevenueStore.getRevenuePrefs().edit().putLong("Ads_Revenue_Per005", 0L).apply();
                    Bundle totalBundle = new Bundle();
                    totalBundle.putDouble("value", total / 1E06);
                    totalBundle.putString("currency", "USD");
                    FirebaseAnalytics.getInstance((Context) this.adContext.Y).logEvent("Ads_Revenue_Per005", totalBundle);
                }
            }
        }

        synchronized (scope) {
            if (currencyCode.equals("USD")) {
                long total = AdRevenueStore.getRevenuePrefs().getLong("Ads_Revenue_Per010", 0L) + valueMicros;
                // The threshold is 100,000 micros (0.10 USD).
                if (total < 100000L) {
                    AdRevenueStore.getRevenuePrefs().edit().putLong("Ads_Revenue_Per010", total).apply();
                } else {
                    AdRevenueStore.getRevenuePrefs().edit().putLong("Ads_Revenue_Per010", 0L).apply();
                    Bundle totalBundle = new Bundle();
                    totalBundle.putDouble("value", total / 1E06);
                    totalBundle.putString("currency", "USD");
                    FirebaseAnalytics.getInstance((Context) this.adContext.Y).logEvent("Ads_Revenue_Per010", totalBundle);
                }
            }
        }

        synchronized (scope) {
            if (currencyCode.equals("USD")) {
                long total = AdRevenueStore.getRevenuePrefs().getLong("Ads_Revenue_Per050", 0L) + valueMicros;
                // The threshold is 500,000 micros (0.50 USD). A single event at or above a
                // threshold fires that counter at once, for example 0 stored plus 600,000.
                if (total < 500000L) {
                    AdRevenueStore.getRevenuePrefs().edit().putLong("Ads_Revenue_Per050", total).apply();
                } else {
                    AdRevenueStore.getRevenuePrefs().edit().putLong("Ads_Revenue_Per050", 0L).apply();
                    Bundle totalBundle = new Bundle();
                    totalBundle.putDouble("value", total / 1E06);
                    totalBundle.putString("currency", "USD");
                    FirebaseAnalytics.getInstance((Context) this.adContext.Y).logEvent("Ads_Revenue_Per050", totalBundle);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
