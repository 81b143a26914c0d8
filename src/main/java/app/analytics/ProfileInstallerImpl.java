/*
 * Combines a flag-reading get(), an HTTP GET helper, an ad overlay launcher and profile-installer
 * result logging in one class; kind affects only get(). launchAdOverlay either starts a separate
 * activity carrying the overlay parcel, or opens the overlay in process through OverlayLauncher,
 * depending on the parcel's fields. onResult turns install result codes into names and logs them
 * under the ProfileInstaller tag: as errors with a throwable for codes 6 to 8, and as debug text
 * otherwise.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.util.Log;

import adclient.AdConfig;
import adclient.ClickListener;
import adoverlay.OverlayOptions;
import callbacks.InstallerCallback;
import components.ResultListener;
import http.HttpConnectionWrapper;
import intents.ActivityStarter;
import media.ProfileSource;
import services.ServiceRegistry;
import views.ViewEventListener;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.internal.ads.Ek;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.p7_2;
import com.google.android.gms.internal.ads.u7_2;
import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.N3;
import com.google.android.gms.internal.measurement.O3;
import com.google.android.gms.internal.measurement.P3;
import com.google.android.gms.internal.measurement.Q3;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.n3;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.s3_2;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public final class ProfileInstallerImpl implements
        ValueSupplier,
        ResultListener,
        ProfileSource,
        InstallerCallback,
        ViewEventListener
{
    public static final ProfileInstallerImpl TYPE_0 = new ProfileInstallerImpl(0);
    public static final ProfileInstallerImpl TYPE_1 = new ProfileInstallerImpl(1);
    public static final ProfileInstallerImpl TYPE_2 = new ProfileInstallerImpl(2);
    public static final ProfileInstallerImpl TYPE_3 = new ProfileInstallerImpl(3);
    public static final ProfileInstallerImpl TYPE_4 = new ProfileInstallerImpl(4);
    public static final ProfileInstallerImpl TYPE_5 = new ProfileInstallerImpl(5);
    public static final ProfileInstallerImpl TYPE_6 = new ProfileInstallerImpl(6);
    public static final ProfileInstallerImpl TYPE_7 = new ProfileInstallerImpl(7);
    public static final ProfileInstallerImpl TYPE_13 = new ProfileInstallerImpl(13);
    // Selects which behaviour this shared instance provides.
    public final int kind;
    public static ProfileInstallerImpl instance;

    public ProfileInstallerImpl(int i) { this.kind = i; }

    /**
     * Cases read FlagConfig.FLAGS to force its initialisation and touch a holder first. Kind 6
     * returns an Integer narrowed from a Long, kinds 0 to 5 return a Boolean, and kind 7, 13 and
     * any other kind use default.
     */
    @Override public Object get() { switch (kind) {
                case 0: {
                    List flags = FlagConfig.FLAGS;
                    r3_2 holder = (r3_2) q3_2.Y.X.X;
                    return (Boolean) s3_2.b.b();
                }
                case 1: {
                    List flags = FlagConfig.FLAGS;
                    G3_2 holder = (G3_2) F3_2.Y.X.X;
                    return (Boolean) H3_2.a.b();
                }
                case 2: {
                    List flags = FlagConfig.FLAGS;
                    o3_2 holder = (o3_2) n3.Y.X.X;
                    return (Boolean) p3_2.a.b();
                }
                case 3: {
                    List flags = FlagConfig.FLAGS;
                    L3_2.Y.get();
                    return (Boolean) N3.f.b();
                }
                case 4: {
                    List flags = FlagConfig.FLAGS;
                    L3_2.Y.get();
                    return (Boolean) N3.g.b();
                }
                case 5: {
                    List flags = FlagConfig.FLAGS;
                    i3_2 holder = (i3_2) h3_2.Y.X.X;
                    return (Boolean) j3_2.a.b();
                }
                case 6: {
                    List flags = FlagConfig.FLAGS;
                    Y2_2.Y.get();
                    // Narrowing keeps only the low 32 bits, so a stored 4294967296L yields 0.
                    return (int) ((Long) a3_2.n0.b()).longValue();
                }
                default: {
                    P3 holder = (P3) O3.Y.X.X;
                    boolean booleanValue = (Boolean) Q3.a.b();
                    return new Boolean(booleanValue);
                } } }

    public static HttpConnectionWrapper openHttpConnection(String str) throws IOException {
        // The cast assumes an http or https URL. A scheme such as file yields another connection
        // type and a ClassCastException, and a malformed string throws MalformedURLException,
        // which is an IOException.
        final HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        httpURLConnection.setRequestMethod("GET");
        // connect() runs here, so network failures surface as IOException from this method. The
        // open connection is handed to the wrapper, and closing it is left to whoever holds the
        // wrapper.
        httpURLConnection.connect();
        return new HttpConnectionWrapper(httpURLConnection);
    }

    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened, Ek overlayEvents) {
        boolean useActivity = true;
        // The activity route is taken unless v0 is 4 and Z is null. For example, v0 of 4 with Z
        // set still starts the activity.
        if (adOverlayInfoParcel.v0 != 4 || adOverlayInfoParcel.Z != null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.x0.o0);
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
            // The parcel goes into a one-entry Bundle, and that Bundle is stored under the same
            // key as an intent extra, so the extra holds a Bundle rather than the parcel itself.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // Only a non-Activity context gets the extra flag before the start.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            p7_2 flag = u7_2.Gc;
            AdConfig adConfig = AdConfig.INSTANCE;
            // The Gc flag in AdConfig picks either a tracked start, which also receives
            // overlayEvents and B0, or a plain start. A null flag value would throw
            // NullPointerException when unboxed.
            if (((Boolean) adConfig.flags.get(flag)).booleanValue()) {
                ActivityStarter starter = ServiceRegistry.INSTANCE.intentLauncher;
                ActivityStarter.startTracked(context, intent, overlayEvents, adOverlayInfoParcel.B0);
            } else {
                ActivityStarter starter = ServiceRegistry.INSTANCE.intentLauncher;
                ActivityStarter.start(context, intent);
            }
        } else {
            // In-process route: the click listener and the F0 listener are each called only if
            // present, and both run before the overlay launches.
            ClickListener clickListener = adOverlayInfoParcel.Y;
            if (clickListener != null) {
                clickListener.onClick();
            }
            li listener = adOverlayInfoParcel.F0;
            if (listener != null) {
                listener.w();
            }
            Activity activity = adOverlayInfoParcel.o0.e();
            zzc overlayInfo = adOverlayInfoParcel.X;
            // The activity replaces the context only when X is set, its u0 is true and e()
            // returned a non-null activity. With X null, useActivity stays true but the original
            // context is kept.
            if (overlayInfo != null) {
                if (!overlayInfo.u0) {
                    useActivity = false;
                }
                if (useActivity && activity != null) {
                    context = activity;
                }
            }
            OverlayLauncher launcher = ServiceRegistry.INSTANCE.overlayLauncher;
            // With X null, both the overlay info and its options reach launch as null.
            OverlayOptions options = overlayInfo != null ? overlayInfo.t0 : null;
            String str = adOverlayInfoParcel.B0;
            OverlayLauncher.launch(context, overlayInfo, adOverlayInfoParcel.t0, options, overlayEvents, str);
        }
    }

    @Override
    public void onResultReceived(int i, int i2, int i3, boolean z) {
    }

    @Override
    public void onResult(int i, Serializable serializable) {
        // Codes 0, 9 and any other unlisted value leave str empty, so an empty debug message is
        // logged.
        String str = "";
        switch(i) {
            case 1: str = "RESULT_INSTALL_SUCCESS"; break;
            case 2: str = "RESULT_ALREADY_INSTALLED"; break;
            case 3: str = "RESULT_UNSUPPORTED_ART_VERSION"; break;
            case 4: str = "RESULT_NOT_WRITABLE"; break;
            case 5: str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
            case 6: str = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
            case 7: str = "RESULT_IO_EXCEPTION"; break;
            case 8: str = "RESULT_PARSE_EXCEPTION"; break;
            case 10: str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
            case 11: str = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
        }
        // Codes 6, 7 and 8 are logged as errors with serializable cast to Throwable, so a
        // non-Throwable value there throws ClassCastException. By contrast, onResult(2, null) logs
        // RESULT_ALREADY_INSTALLED at debug level.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        }
    }

    @Override
    public void onSkipFile(int i, int i2, int i3, int i4) {

    }

    @Override
    public CamcorderProfile getCamcorderProfile(int i, int i1) {
        return CamcorderProfile.get(i, i1);
    }

    @Override
    public boolean hasCamcorderProfile(int i, int i1) {
        return CamcorderProfile.hasProfile(i, i1);
    }

    @Override
    public void logDiagnostic() {
        // Only this diagnostic is logged; onResultReceived and onSkipFile drop their arguments.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
}
