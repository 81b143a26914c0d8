/*
 * Packs many unrelated roles into one object: kind records which constructor built it, and value
 * holds that role's target, which each method casts to the type it needs. Some methods forward to
 * a Function1, and some release a one-count CountDownLatch. Some read a BaseMediaFragment or a
 * ContentInfo, one edits a w0_2, one handles the reply to a deferred deep link request, and one
 * registers a listener with a j0_2. A method whose cast does not match the stored value throws
 * ClassCastException, so callers must pair each method with the matching constructor.
 */
package app.recycle;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.j0_2;

import java.util.ArrayList;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

import android.app.BroadcastOptions;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.analytics.N_2;
import app.analytics.V_2;
import app.analytics.f0_2;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.view.ContentInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import media.BaseMediaFragment;

import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;

import com.google.ads.mediation.admob.AdMobAdapter;

import config.InterstitialCallback;

import r6.w0_2;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DelegateHolder implements InterstitialCallback {
    /**
     * Only toString reads kind; every other method relies on value having the right type instead.
     */
    public final int kind;
    public Object value;

    /**
     * Wraps a callback for onCheckedChanged and onReady; kind is 0.
     */
    public DelegateHolder(Function1 callback) {
        this.kind = 0;
        this.value = callback;
    }

    /**
     * Chooses value by kindCase: 7 gives a CountDownLatch of count 1, 15 the ExtraCroppingQuirk
     * returned by w.a_2.a.b, and 19 leaves value null. Every other number gives a new w0_2 with
     * one entry in its d collection. Example: new DelegateHolder(3) gets a w0_2, the form
     * addAdMobExtras expects.
     */
    public DelegateHolder(int kindCase) {
        kind = kindCase;
        switch (kindCase) {
            case 7:
                this.value = new CountDownLatch(1);
                return;
            case 15:
                {
                    ExtraCroppingQuirk quirk = (ExtraCroppingQuirk) w.a_2.a.b(ExtraCroppingQuirk.class);
                    this.value = quirk;
                    return;
                }
            case 19:
                return;
            default:
                {
                    w0_2 builder = new w0_2();
                    this.value = builder;
                    // addAdMobExtras removes this same entry again, so the string must match there
                    // exactly.
                    builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    return;
                }
        }
    }

    /**
     * Stores any value as given; the caller picks kind and must pass the type that the intended
     * methods cast to.
     */
    public DelegateHolder(int kindCase, Object valueParam) {
        kind = kindCase;
        this.value = valueParam;
    }

    public DelegateHolder(ContentInfo info) {
        kind = 18;
        // Dereferences info so a null argument fails here with NullPointerException rather than
        // later in a getter.
        info.getClass();
        this.value = (ContentInfo) info;
    }

    public void onCheckedChanged(boolean z) {
        Boolean checked = z;
        ((Function1) value).invoke(checked);
    }

    public boolean isSelectable(int i) {
        return true;
    }

    /**
     * Returns 0 when the fragment has no layout manager yet, instead of failing.
     */
    public int getSpanCount() {
        GridLayoutManager layoutManager = ((BaseMediaFragment) value).layoutManager;
        return layoutManager != null ? layoutManager.getSpanCount() : 0;
    }

    public void onReset() {
    }

    public ClipData a() {
        return ((ContentInfo) value).getClip();
    }

    /**
     * b, c and m all count the latch down; its count starts at 1, so the first of them releases
     * any thread waiting on it and later calls change nothing.
     */
    public void b(Object obj) {
        ((CountDownLatch) value).countDown();
    }

    public void c() {
        ((CountDownLatch) value).countDown();
    }

    public void onReady() {
        Boolean ready = Boolean.TRUE;
        ((Function1) value).invoke(ready);
    }

    public int g() {
        return ((ContentInfo) value).getSource();
    }

    public int h() {
        return ((ContentInfo) value).getFlags();
    }

    public ContentInfo k() {
        return (ContentInfo) value;
    }

    public void m(Exception exc) {
        ((CountDownLatch) value).countDown();
    }

    public boolean isPositionSelected(int i) {
        return ((BaseMediaFragment) value).isItemSelected(i);
    }

    public void onAdClosed() {
        ((IDPhotoItemFragment) value).openPhotoFile();
    }

    /**
     * Fails with UninitializedPropertyAccessException naming mRequestBuilder if the fragment's
     * glideRequests was never set.
     */
    public RequestBuilder getRequestBuilder() {
        RequestBuilder requestBuilder = ((BaseMediaFragment) value).glideRequests;
        if (requestBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRequestBuilder");
            throw null;
        }
        return requestBuilder;
    }

    public boolean isSelectionEnabled() {
        return ((BaseMediaFragment) value).isWideLayout;
    }

    public boolean isEditMode() {
        return ((BaseMediaFragment) value).hasFooter();
    }

    @Override
    public String toString() {
        // Only a holder built from ContentInfo (kind 18) prints its content; every other kind
        // falls back to the Object default.
        switch (kind) {
            case 18:
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            default:
                return super.toString();
        }
    }

    public Drawable getPlaceholder() {
        return ((BaseMediaFragment) value).placeholderDrawable;
    }

    public int getSelectedCount() {
        return ((BaseMediaFragment) value).getMaxSelectCount();
    }

    public boolean isInSelectMode() {
        return ((BaseMediaFragment) value).isSelectMode();
    }

    /**
     * Stores the bundle in the builder's b bundle under the AdMobAdapter class name. When the
     * bundle sets _emulatorLiveAds to true, it also removes the entry the default constructor
     * added to d.
     */
    public void addAdMobExtras(Bundle bundle) {
        w0_2 builder = (w0_2) value;
        builder.getClass();
        String name = AdMobAdapter.class.getName();
        builder.b.putBundle(name, bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            builder.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * Handles the reply to a deferred deep link request: i is the HTTP status, iOException any
     * transport failure and bArr the body. Only status 200, 204 or 304 with no exception goes on;
     * anything else is logged and dropped.
     */
    public void d(int i, IOException iOException, byte[] bArr) {
        f0_2 measurement = (f0_2) value;
        N_2 logger = measurement.q0;
        if (i != 200 && i != 204 && i != 304) {
            f0_2.g(logger);
            logger.u0.h("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(i), iOException);
            return;
        }
        if (iOException != null) {
            f0_2.g(logger);
            logger.u0.h("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(i), iOException);
            return;
        }
        V_2 prefs = measurement.p0;
        f0_2.e(prefs);
        // This flag is set as soon as the request itself succeeded, before the body is checked, so
        // an empty or malformed body still leaves it set.
        prefs.F0.b(true);
        if (bArr == null || bArr.length == 0) {
            f0_2.g(logger);
            logger.y0.f("Deferred Deep Link response empty.");
            return;
        }
        String deepLink;
        String gclid;
        String gbraid;
        String gadSource;
        double timestamp;
        Bundle bundle;
        f0_2.Validator validator;
        try {
            // The body is decoded with the platform default charset. A missing deeplink key yields
            // an empty string and stops here, while missing gclid, gbraid and gad_source become
            // empty strings and a missing timestamp becomes 0.0.
            JSONObject jSONObject = new JSONObject(new String(bArr));
            deepLink = jSONObject.optString("deeplink", "");
            if (TextUtils.isEmpty(deepLink)) {
                f0_2.g(logger);
                logger.y0.f("Deferred Deep Link is empty.");
                return;
            }
            gclid = jSONObject.optString("gclid", "");
            gbraid = jSONObject.optString("gbraid", "");
            gadSource = jSONObject.optString("gad_source", "");
            timestamp = jSONObject.optDouble("timestamp", 0.0);
            bundle = new Bundle();
            validator = measurement.t0;
            f0_2.e(validator);
        } catch (JSONException e) {
            f0_2.g(logger);
            logger.r0.g(e, "Failed to parse the Deferred Deep Link response. exception");
            return;
        }
        f0_2 owner = (f0_2) validator.Y;
        if (!TextUtils.isEmpty(deepLink)) {
            Context context = owner.X;
            // The link passes validation only if at least one activity answers an ACTION_VIEW
            // intent for its URI; otherwise control falls to the failure log at the end.
            List<ResolveInfo> list = context.getPackageManager()
                    .queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
            if (list != null && !list.isEmpty()) {
                // gbraid and gad_source are added only when non-empty, but gclid is always put,
                // possibly as an empty string.
                if (!TextUtils.isEmpty(gbraid)) {
                    bundle.putString("gbraid", gbraid);
                }
                if (!TextUtils.isEmpty(gadSource)) {
                    bundle.putString("gad_source", gadSource);
                }
                bundle.putString("gclid", gclid);
                bundle.putString("_cis", "ddp");
                // Passes the bundle to measurement.x0.i1 with the strings auto and _cmp before the
                // link is persisted, so this call happens even if storing the link fails.
                measurement.x0.i1("auto", "_cmp", bundle);
                if (TextUtils.isEmpty(deepLink)) {
                    return;
                }
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs",
                            0).edit();
                    editor.putString("deeplink", deepLink);
                    // The timestamp is stored as the raw bits of the double, so a reader must
                    // convert it with Double.longBitsToDouble; for example 0.0 is stored as 0L.
                    editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                    // commit writes synchronously; if it reports failure, no broadcast is sent.
                    if (!editor.commit()) {
                        return;
                    }
                } catch (RuntimeException e) {
                    N_2 ownerLogger = owner.q0;
                    f0_2.g(ownerLogger);
                    ownerLogger.r0.g(e, "Failed to persist Deferred Deep Link. exception");
                    return;
                }
                Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                Context broadcastContext = owner.X;
                // Below API 34 the broadcast is sent plainly; from 34 on it goes through c2.a_2.z
                // with a bundle built from BroadcastOptions.makeBasic().
                if (Build.VERSION.SDK_INT < 34) {
                    broadcastContext.sendBroadcast(intent);
                    return;
                }
                c2.a_2.z(broadcastContext, intent, c2.a_2.o(BroadcastOptions.makeBasic()).toBundle());
                return;
            }
        }
        // Reached when no activity can open the link; logs the three values that were checked.
        f0_2.g(logger);
        logger.u0.i("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
    }

    /**
     * Registers a listener once; a duplicate, judged by equals on each pair's first element, only
     * logs a warning. The check and the add share the lock on sdk.c, so two threads cannot both
     * add the same listener, while the remote registration runs outside the lock.
     */
    public void addEventListener(v8.b_2 listener) {
        j0_2 sdk = (j0_2) value;
        sdk.getClass();
        ArrayList listeners = sdk.c;
        g0_2 wrapper;
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listener.equals(((Pair) listeners.get(i)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new g0_2(listener);
            listeners.add(new Pair(listener, wrapper));
        }
        // When sdk.g is null, or the direct call throws one of the listed exceptions, registration
        // is retried by handing an X_2 to sdk.c; the wrapper stays in the list either way.
        if (sdk.g != null) {
            try {
                sdk.g.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // fall back to registering on the dynamite thread
        sdk.c(new X_2(sdk, wrapper));
    }
}
