/*
 * Bundles several unrelated helpers into one class: the constructor picks the role, records it in
 * kind, and gives the shared fields owner, extra, code and lock a role-specific meaning. An
 * Activity entry loads, downsamples and prints images; the no-argument entry hands out a shared
 * looper thread; an algorithm-and-key entry computes truncated HMAC tags; a graph entry finds and
 * ranks nodes across nested graphs. Other constructors restore saved state from a Bundle, detach a
 * WebView while recording its slot, or keep what an ad-load failure needs to try the next ad. Each
 * method casts the fields as its matching constructor set them.
 */
package app.ads.promotion;

import callbacks.AdLoadCallback;

import checks.ArgChecks;

import crypto.MacFunction;

import elements.ElementBuilderAction;

import handlers.BitmapHandler;

import iterators.SparseIterator;

import logging.DebugLog;

import m1.h;
import m1.t_2;
import m1.u_2;
import m1.v_2;
import m1.w_2;

import overlay.OverlayException;

import printing.BitmapPrintAdapter;
import printing.UriPrintAdapter;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import androidx.collection.SparseArrayCompat;

import state.StateSaver;

import support.ConfigUtils;

import kotlin.Pair;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.xA;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ListIterator;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class NavEntry implements AdLoadCallback, MacFunction {

    /**
     * Role tag fixed by the constructor: 7 for no arguments, 2 for Bundle or live-entry state, 3
     * for graph, 4 for Activity, 5 for HMAC, 6 for WebView, or the caller's value for the ad
     * constructor; onFailure treats 0 as interstitial and any other value as app-open.
     */
    public final int kind;
    /**
     * Role-dependent payload: the Activity, the HandlerThread, the thread-local whose values
     * computeTag uses as Mac, the graph, the ads manager, the WebView layout params or a saved id,
     * depending on which constructor ran.
     */
    public Object owner;
    public Object extra;
    public int code;
    /**
     * Monitor for the looper and print roles; in other roles it holds a payload such as the HMAC
     * key, a saved-state Bundle or an iterator.
     */
    public Object lock;

    /**
     * Starting state for acquireLooper: no thread yet, a use count of zero and a fresh monitor to
     * synchronize on.
     */
    public NavEntry() {
        kind = 7;
        owner = null;
        extra = null;
        code = 0;
        lock = new Object();
    }

    /**
     * Rebuilds a saved entry from a Bundle; the id, args and saved-state keys are checked in that
     * order, and the first missing one is reported through ConfigUtils.throwMissingKey, so a
     * Bundle lacking any of them produces no instance.
     */
    public NavEntry(Bundle bundle) {
        kind = 2;
        Intrinsics.checkNotNullParameter(bundle, "state");
        String string = bundle.getString("nav-entry-state:id");
        if (string != null) {
            owner = string;
            code = com.bumptech.glide.f_2.o("nav-entry-state:destination-id", bundle);
            Bundle bundle2 = bundle.getBundle("nav-entry-state:args");
            if (bundle2 != null) {
                extra = bundle2;
                Bundle bundle3 = bundle.getBundle("nav-entry-state:saved-state");
                if (bundle3 != null) {
                    lock = bundle3;
                } else {
                    ConfigUtils.throwMissingKey("nav-entry-state:saved-state");
                    throw null;
                }
            } else {
                ConfigUtils.throwMissingKey("nav-entry-state:args");
                throw null;
            }
        } else {
            ConfigUtils.throwMissingKey("nav-entry-state:id");
            throw null;
        }
    }

    /**
     * Opens the uri through the owning Activity's ContentResolver and decodes it with the given
     * options; the stream is closed in finally even when decoding throws, and a failed close is
     * only logged so it cannot replace the decode result. A null uri gets
     * IllegalArgumentException, and an unreadable uri surfaces as FileNotFoundException from
     * openInputStream.
     */
    public final Bitmap loadBitmap(Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        if (uri != null) {
            Context context = (Activity) owner;
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                return BitmapFactory.decodeStream(inputStream, null, options);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException exception) {
                        Log.w("PrintHelper", "close fail ", exception);
                    }
                }
            }
        }
        throw new IllegalArgumentException("bad argument to loadBitmap");
    }

    /**
     * Decodes an image at reduced size: a bounds-only pass reads the dimensions, then the sample
     * factor doubles until the longer side fits within 3500. For 8000x6000, max goes 8000, 4000,
     * 2000 while the factor goes 1, 2, 4, so the second pass decodes with inSampleSize 4.
     */
    public final Bitmap getScaledBitmap(Uri uri) throws FileNotFoundException {
        if (uri == null) {
            throw new IllegalArgumentException("bad argument to getScaledBitmap");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode returns no bitmap but fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        loadBitmap(uri, options);
        int i = options.outWidth;
        int i2 = options.outHeight;
        // Non-positive dimensions mean the bounds pass could not read the image, so there is
        // nothing to scale.
        if (i <= 0 || i2 <= 0) {
            return null;
        }
        int max = Math.max(i, i2);
        int i3 = 1;
        while (max > 3500) {
            max >>>= 1;
            i3 <<= 1;
        }
        // Rejects images whose shorter side would shrink to zero, e.g. 8000x2 gives factor 4 and 2
        // / 4 = 0.
        if (i3 <= 0 || Math.min(i, i2) / i3 <= 0) {
            return null;
        }
        BitmapFactory.Options options2;
        // The second-pass options are published in extra under lock for the length of the decode
        // and cleared in finally, even if decoding throws, so code synchronizing on lock sees them
        // only while this decode runs.
        synchronized ((Object) lock) {
            options2 = new BitmapFactory.Options();
            extra = options2;
            // inMutable makes the decoder return a bitmap that can be modified.
            options2.inMutable = true;
            options2.inSampleSize = i3;
        }
        try {
            return loadBitmap(uri, options2);
        } finally {
            synchronized ((Object) lock) {
                extra = null;
            }
        }
    }

    /**
     * Prints the uri's image through the system print service with a UriPrintAdapter built from
     * this entry, the job name and code; colour mode 2 is PrintAttributes.COLOR_MODE_COLOR, and
     * the media size is always landscape.
     */
    public final void printUri(Uri uri, String str) {
        UriPrintAdapter d_2Var = new UriPrintAdapter(this, str, uri, this.code);
        PrintManager printManager = (PrintManager) ((Activity) this.owner).getSystemService("print");
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setColorMode(2);
        builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE);
        printManager.print(str, d_2Var, builder.build());
    }

    /**
     * Hands out the shared looper, counting callers in code. The first call creates and starts the
     * LooperProvider thread and wraps its looper in a BitmapHandler kept in extra; a call when the
     * count is back at zero but the thread still exists wakes anything waiting on lock instead of
     * starting another thread. With a positive count the thread must already exist. All of it runs
     * under lock, so two callers cannot both start a thread.
     */
    public final Looper acquireLooper() {
        Object obj;
        synchronized ((Object) this.lock) {
            obj = this.owner;
            int i = this.code;
            if (i == 0) {
                if (((HandlerThread) obj) == null) {
                    DebugLog.log("Starting the looper thread.");
                    HandlerThread handlerThread = new HandlerThread("LooperProvider");
                    this.owner = handlerThread;
                    handlerThread.start();
                    // getLooper returns null for a thread that was never started, so start must
                    // come first.
                    this.extra = new BitmapHandler(((HandlerThread) this.owner).getLooper(), 2);
                    DebugLog.log("Looper thread started.");
                } else {
                    DebugLog.log("Resuming the looper thread");
                    this.lock.notifyAll();
                }
            } else {
                ArgChecks.checkNotNull((HandlerThread) obj, "Invalid state: handlerThread should already been initialized.");
            }
            this.code++;
            obj = ((HandlerThread) this.owner).getLooper();
        }
        return (Looper) obj;
    }

    /**
     * Feeds data into this thread's Mac, finishes it and keeps the first asize bytes; asize may
     * not exceed the full length stored in code. For HMACSHA256 code is 32, so asize 16 returns
     * the first 16 bytes and asize 33 throws. doFinal also resets the Mac, so successive calls on
     * one thread do not mix data.
     */
    @Override
    public byte[] computeTag(int asize, byte[] data) throws InvalidAlgorithmParameterException {
        if (asize > code) {
            throw new InvalidAlgorithmParameterException("tag size too big");
        }
        ThreadLocal threadLocal = (xA) owner;
        ((Mac) threadLocal.get()).update(data);
        return Arrays.copyOf(((Mac) threadLocal.get()).doFinal(), asize);
    }

    /**
     * Stores a new id in code and clears lock; an id equal to the owner's Y.a is rejected with
     * IllegalArgumentException, whose message says the start destination may not share the graph's
     * id.
     */
    public final void setDestinationId(int id) {
        v_2 navDestination = (w_2) owner;
        if (id == navDestination.Y.a) {
            StringBuilder s = new StringBuilder("Start destination ");
            s.append(id);
            s.append(" cannot use the same id as the graph ");
            s.append(navDestination);
            String errorMessage = s.toString();
            throw new IllegalArgumentException(errorMessage.toString());
        }
        this.code = id;
        this.lock = null;
    }


    /**
     * Mode 1 returns a new ARGB_8888 copy drawn through a zero-saturation colour matrix; any other
     * mode returns the same bitmap instance untouched.
     */
    public static Bitmap toGrayscale(Bitmap bitmap, int mode) {
        if (mode != 1) {
            return bitmap;
        }
        Bitmap grayscaleBitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayscaleBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Detaches the canvas so it no longer references the result bitmap.
        canvas.setBitmap(null);
        return grayscaleBitmap;
    }

    /**
     * Graph role: owner is the graph, and extra is an empty sparse array keyed by node id, which
     * findNode reads.
     */
    public NavEntry(w_2 graph) {
        kind = 3;
        Intrinsics.checkNotNullParameter(graph, "graph");
        owner = graph;
        extra = new SparseArrayCompat(0);
    }

    /**
     * Looks a node up by id: first in this graph's sparse array, then inside child graphs when bl
     * is set, and finally by climbing to the parent graph. navDestination is the graph the search
     * came from and is skipped in both directions, so the recursion never walks back. When
     * navDestination2 is given, a direct hit counts only if it equals navDestination2 and has the
     * same Z. Returns null when no level finds a match.
     */
    public final v_2 findNode(int id, v_2 navDestination, v_2 navDestination2, boolean bl) {
        v_2 navDestination3;
        SparseArrayCompat sparseArray = (SparseArrayCompat) extra;
        v_2 navDestination4 = (v_2) sparseArray.get(id);
        // With navDestination2 set, a missing or different direct hit does not end the search; it
        // falls through to the child and parent lookups.
        if (navDestination2 != null) {
            if (Intrinsics.areEqual(navDestination4, navDestination2) && Intrinsics.areEqual(navDestination4.Z, navDestination2.Z)) {
                return navDestination4;
            }
        } else if (navDestination4 != null) {
            return navDestination4;
        }
        w_2 navGraph = (w_2) owner;
        v_2 navDestination5 = null;
        if (bl) {
            // search the child graphs, skipping the one the lookup came from
            Iterator iterator = SequencesKt.asSequence(new SparseIterator(6, sparseArray)).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    navDestination3 = null;
                    break;
                }
                navDestination3 = (v_2) iterator.next();
                if (!(navDestination3 instanceof w_2) || Intrinsics.areEqual(navDestination3, navDestination)) {
                    navDestination3 = null;
                } else {
                    // Passes this graph as the origin so the child does not climb back into it.
                    navDestination3 = ((w_2) navDestination3).r0.findNode(id, navGraph, navDestination2, true);
                }
                if (navDestination3 != null) {
                    break;
                }
            }
        } else {
            navDestination3 = null;
        }
        // The parent is searched with the same bl and this graph as origin; it is skipped when it
        // is the graph the search came from, so a lookup that arrived from the parent does not go
        // back up.
        if (navDestination3 == null) {
            w_2 parentGraph = navGraph.Z;
            if (parentGraph != null && !parentGraph.equals(navDestination)) {
                parentGraph = navGraph.Z;
                Intrinsics.checkNotNull(parentGraph);
                navDestination5 = parentGraph.r0.findNode(id, navGraph, navDestination2, bl);
            }
            return navDestination5;
        }
        return navDestination3;
    }

    /**
     * Print role: owner is the Activity, lock guards the in-flight options kept in extra, and code
     * is 2, which is handed to both print adapters.
     */
    public NavEntry(Activity activity) {
        kind = 4;
        extra = null;
        lock = new Object();
        code = 2;
        owner = activity;
    }

    /**
     * Picks the best match for the request: every node of the graph except lastVisited is asked
     * through k, and the largest non-null answer wins. When searchParents is set, the parent graph
     * is asked too, unless it is lastVisited. The result is the largest non-null of initialMeta,
     * the best child match and the parent's answer as ordered by maxOrNull, or null if all three
     * are null.
     */
    public final u_2 resolveChain(u_2 initialMeta, t_2 navDeepLinkRequest, boolean searchParents, v_2 lastVisited) {
        Intrinsics.checkNotNullParameter(lastVisited, "lastVisited");
        ArrayList chainMetas = new ArrayList();
        w_2 navGraph = (w_2) owner;
        u_2 currentMeta = null;
        Iterator iterator = navGraph.iterator();
        while (iterator.hasNext()) {
            v_2 node = (v_2) iterator.next();
            // Reset for each node so lastVisited contributes nothing.
            currentMeta = null;
            if (!Intrinsics.areEqual(node, lastVisited)) {
                currentMeta = node.k(navDeepLinkRequest);
            }
            if (currentMeta != null) {
                chainMetas.add(currentMeta);
            }
        }
        u_2 bestChildMatch = (u_2) CollectionsKt.maxOrNull((java.util.List<u_2>) chainMetas);
        w_2 parent = navGraph.Z;
        if (parent != null && searchParents && !parent.equals(lastVisited)) {
            currentMeta = parent.r(navDeepLinkRequest, navGraph);
        }

        // If the parent was not asked, currentMeta still holds the last node's answer, which is
        // already counted in bestChildMatch, so the maximum is unchanged.
        return (u_2) CollectionsKt.maxOrNull(ArraysKt.filterNotNull(new u_2[]{initialMeta, bestChildMatch, currentMeta}));
    }

    /**
     * HMAC role: owner is a thread-local whose values computeTag uses as Mac, extra is the
     * algorithm name, lock is the key, and code is the full tag length in bytes. The key length is
     * checked before the name, so a short key with an unknown algorithm fails with
     * InvalidAlgorithmParameterException. The final get creates this thread's value during
     * construction.
     */
    public NavEntry(String hmacAlgorithm, SecretKeySpec key) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        this.kind = 5;
        this.owner = new xA(1, this);
        this.extra = hmacAlgorithm;
        this.lock = key;
        if (key.getEncoded().length < 16) {
            throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
        }
        byte b = -1;
        switch (hmacAlgorithm) {
            case "HMACSHA1":
                b = 0;
                break;
            case "HMACSHA256":
                b = 1;
                break;
            case "HMACSHA384":
                b = 2;
                break;
            case "HMACSHA512":
                b = 3;
                break;
            default:
                break;
        }
        // The full tag length equals the digest size in bytes: 20 for SHA-1, 32 for SHA-256, 48
        // for SHA-384 and 64 for SHA-512.
        switch (b) {
            case 0:
                this.code = 20;
                break;
            case 1:
                this.code = 32;
                break;
            case 2:
                this.code = 48;
                break;
            case 3:
                this.code = 64;
                break;
            default:
                throw new NoSuchAlgorithmException("unknown Hmac algorithm: ".concat(hmacAlgorithm));
        }
        ((xA) owner).get();
    }

    /**
     * Prints a bitmap, asking for portrait when the width is at most the height and landscape
     * otherwise: 600x800 and 500x500 print portrait, 800x600 prints landscape. A null bitmap is
     * ignored.
     */
    public final void printBitmap(String str, Bitmap bitmap) {
        if (bitmap != null) {
            PrintManager printManager = (PrintManager) ((Activity) this.owner).getSystemService("print");
            PrintAttributes.MediaSize mediaSize = bitmap.getWidth() <= bitmap.getHeight() ? PrintAttributes.MediaSize.UNKNOWN_PORTRAIT : PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE;

            PrintAttributes printAttributes = new PrintAttributes.Builder().setMediaSize(mediaSize).setColorMode(2).build();
            printManager.print(str, new BitmapPrintAdapter(this, str, this.code, bitmap), printAttributes);
        }
    }

    /**
     * WebView role: records the layout params in owner, the g0 result in lock, and the parent
     * ViewGroup and the view's index within it, then removes the L() view and calls B0(true). A
     * parent that is not a ViewGroup throws OverlayException before anything is removed, so the
     * view stays attached.
     */
    public NavEntry(ne webViewTransport) throws OverlayException {
        this.kind = 6;
        this.owner = webViewTransport.getLayoutParams();
        ViewParent parent = webViewTransport.getParent();
        this.lock = webViewTransport.g0();
        if (parent == null || !(parent instanceof ViewGroup)) {
            throw new OverlayException("Could not get the parent of the WebView for an overlay.");
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        this.extra = viewGroup;
        // The index must be read before removeView, since afterwards indexOfChild returns -1.
        this.code = viewGroup.indexOfChild(webViewTransport.L());
        ((ViewGroup) parent).removeView(webViewTransport.L());
        webViewTransport.B0(true);
    }

    /**
     * Ad role: code is the position that onFailure compares with the manager's holder count, extra
     * is the context, lock is the iterator passed back to the manager, and kind comes from the
     * last argument.
     */
    public NavEntry(int ad_format, AdsManager ads_manager, Context context, ListIterator it, int code) {
        this.kind = code;
        this.code = ad_format;
        this.owner = ads_manager;
        this.extra = context;
        this.lock = it;
    }

    /**
     * Saved-entry role built from a live entry: owner takes its q0, extra the carrier's arguments,
     * code the given i, and lock a new empty Bundle that is then handed to stateSaver.save; the
     * Bundle is stored before saving, so lock refers to the same object save receives.
     */
    public NavEntry(h navBackStackEntry, int i) {
        this.kind = 2;
        this.owner = navBackStackEntry.q0;
        this.code = i;
        ElementBuilderAction carrier = navBackStackEntry.s0;
        this.extra = carrier.getArguments();
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
        this.lock = bundle;
        ((StateSaver) carrier.stateSaver).save(bundle);
    }

    /**
     * Tries the next ad only while code is below the last holder index: with three holders the
     * limit is 2, so codes 0 and 1 retry and code 2 stops. Kind 0 retries an interstitial with
     * extra as the FragmentActivity; any other kind retries an app-open ad with extra as a
     * Context, and both pass on the iterator in lock.
     */
    @Override
    public void onFailure(String errStr) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(errStr, "errorMsg");
                int size = ((AdsManager) owner).adHolders.size() - 1;
                int i = this.code;
                if (i < size) {
                    ((AdsManager) owner).showInterstitialAd((FragmentActivity) extra, (ListIterator) lock);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(errStr, "errorMsg");
                int size2 = ((AdsManager) owner).adHolders.size() - 1;
                int i2 = this.code;
                if (i2 < size2) {
                    ((AdsManager) owner).showAppOpenAd((Context) extra, (ListIterator) lock);
                }
        }
    }

    private void onStart(Object obj) {}

    @Override
    public void onSuccess(Object adResponse) {
        switch (this.kind) {
        }
    }

    private void onStop(Object obj) {}

}
