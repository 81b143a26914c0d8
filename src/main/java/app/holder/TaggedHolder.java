package app.holder;

import app.cachekey.DigestUpdater;
import app.common.AdBannerUtils;
import app.home.ui.PhotoSelectionFragment;
import app.loader.ByteFetcherLoader;
import app.loader.LoaderRegistry;
import app.loader.ModelLoaderFactory;
import app.loader.ResourceLoader;
import nativeads.NativeAdHolder;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.FrameLayout;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One class serves many roles. kind picks the branch in methods that switch on it, and value must
 * have the type each method casts it to. Calling a method whose type does not match value throws
 * ClassCastException.
 */
public final class TaggedHolder implements

        DigestUpdater,

        app.loader.UriFetcherFactory,

        app.loader.AssetFetcherFactory,

        app.loader.ModelLoader,

        ModelLoaderFactory {

    public static TaggedHolder instance;
    public final int kind;

    public Object value;

    public TaggedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public TaggedHolder(ThreadFactory factory) {
        this.kind = 21;

        // With no core threads and a SynchronousQueue nothing is queued: each task goes to an idle
        // thread or gets a new one, so the thread count is unbounded.
        ThreadPoolExecutor executor =
                new ThreadPoolExecutor(
                        0,
                        Integer.MAX_VALUE,
                        60L, // Idle threads are released after 60 seconds
                        TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        factory);

        this.value = executor;
    }

    /**
     * Kind 28 leaves value null. Kind 17 holds the digest buffer. Any other kind gets a plain
     * Object.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28: {

                break;
            }
            case 17: {
                // Holds exactly one int; updateDigest rewrites it from position 0 on each call.
                this.value = ByteBuffer.allocate(4);
                break;
            }
           default: {
               this.value = new Object();
           }
        }
    }

    public void logMessage(String message) {
    }

    public void onResult(Object ignored) {
        Void ignore = (Void) ignored;

    }

    public void onLayoutUpdated(Object holder) {
        NativeAdHolder nativeAd = (NativeAdHolder) holder;
        PhotoSelectionFragment f1 = (PhotoSelectionFragment) value;

        // The ad is stored before the banner is removed. Clearing adEnabled makes the banner
        // removal run once.
        f1.setNativeAd(nativeAd);
        if (f1.getAdEnabled()) {
            FrameLayout adContainer = f1.getAdContainer();
            if (adContainer != null) {
                int placementId = f1.getNavDestinationId();
                LinkedHashSet linkedHashSet =   AdBannerUtils.shownAdIds;
                AdBannerUtils.destroyBanner(placementId, adContainer, f1);
            }
            f1.setAdEnabled(false);
        }
        f1.onDataChanged();

    }


    /**
     * A null key leaves the digest untouched, bytes included. Otherwise the bytes go in, then the
     * key as four big-endian bytes, so key 1 adds 00 00 00 01.
     */
    @Override
    public void updateDigest(byte[] bytes, Object holder, MessageDigest messageDigest) {
        Integer intKey = (Integer)holder;
        if (intKey != null) {
            messageDigest.update(bytes);

            // The 4-byte buffer is shared by every call on this holder, so the reset and the write
            // must happen under one lock.
            synchronized(value){
                ByteBuffer b = (ByteBuffer) value;
                ((Buffer) b).position(0);
                messageDigest.update(b.putInt(intKey).array());
            }

        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) value, uri, 1);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager manager, String path) {
        return new com.bumptech.glide.load.data.j_2(manager, path, 1);

    }




    public void hideView() {
        PhotoSelectionFragment f1 = (PhotoSelectionFragment) value;

        // The container is hidden only once a native ad has been set.
        if (f1.getNativeAd() == null) return;
        View container = f1.getAdContainer();
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }


    @Override
    public String toString() {
        switch (this.kind) {
            case 23: {
                return super.toString() + "{fragment=" + value + "}";
            }
            default:
                return super.toString();
        }
    }


    @Override
    public app.loader.ModelLoader build(LoaderRegistry registry) {

        // Kind 14 loads through assets and kind 15 through resources; every other kind falls back
        // to the byte loader.
        switch (this.kind) {
            case 14: {
             AssetManager manager = (AssetManager) value;
             return new ResourceLoader(manager, 0, this);
            }
            case 15: {
                app.loader.ModelLoader loader = registry.build(Uri.class, ParcelFileDescriptor.class);
                return new ResourceLoader((Resources) value, loader);
            }
        }

        return new ByteFetcherLoader(this);
    }




}
