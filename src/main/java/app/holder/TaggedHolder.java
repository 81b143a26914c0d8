/*
 * Wraps one object in the public value field, tagged by kind, and offers many unrelated operations
 * that each cast value to the one type they expect. A caller must only call the methods that match
 * what the chosen constructor stored, or the cast throws ClassCastException. The typed
 * constructors fix kind (21 executor, 10 settings file, 6 camera info, 12 text helper), while the
 * int constructor picks value by kind, and toString and build also branch on kind. The operations
 * cover ad container handling for a photo-selection fragment, cache-key digesting, image-loader
 * fetchers and loaders, cached settings and network cache files, split-install error XML, query
 * argument binding, billing results and purchases, binder telemetry, WebView boundary wrapping and
 * camera feature resolution. updateDigest locks on value because it reuses one shared buffer.
 */
package app.holder;

import app.cachekey.DigestUpdater;
import app.common.AdBannerUtils;
import app.home.ui.PhotoSelectionFragment;
import app.loader.ByteFetcherLoader;
import app.loader.LoaderRegistry;
import app.loader.ModelLoaderFactory;
import app.loader.ResourceLoader;
import nativeads.NativeAdHolder;

import app.io.StreamUtils;
import app.loader.NetworkCacheHost;
import app.query.ValueSink;
import app.coroutine.TypedValues;
import app.settings.CacheEntryHolder;
import app.splitinstall.SplitInstallParser;
import app.splitinstall.errors.SplitErrorCodes;

import android.util.Log;

import com.airbnb.lottie.network.FileExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.o_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import app.support.ModuleHolder;

import android.os.IBinder;
import android.os.RemoteException;

import app.appset.AppSetIdTask;
import app.binder.BinderProxy;
import app.parcel.Codes;
import app.telemetry.BinderProxyImpl;
import app.telemetry.RemoteBinderProxy;

import com.google.android.gms.common.internal.TelemetryData;

import android.webkit.WebView;

import app.boundary.InvocationHandlers;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import app.camera.CameraInfoInternal;
import app.capture.UseCaseSession;
import app.collections.CollectionUtils;
import app.collections.FeatureResolver;
import logging.Log2;
import app.resolution.ResolveResult;
import app.resolution.SupportedResult;
import app.resolution.UnsupportedResult;
import app.support.CombinationHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.fragment.FragmentHost;

import com.bumptech.glide.RequestManager;

import android.widget.TextView;

import app.billing.PurchaseSink;
import app.billing.PurchaseSubmitter;
import app.connection.TimedPool;
import app.scheduling.TaskScheduler;
import app.text.ViewHolderHelper;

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

public final class TaggedHolder implements

        callbacks.NativeAdListener,

        DigestUpdater,

        app.loader.UriFetcherFactory,

        app.loader.AssetFetcherFactory,

        app.loader.ModelLoader,

        ModelLoaderFactory {

    public static TaggedHolder instance;
    /**
     * Tag set once by each constructor; only toString and build switch on it, and every other
     * method relies on the runtime type of value instead.
     */
    public final int kind;

    /**
     * Payload whose type depends on the constructor used; updateDigest also uses it as its lock.
     */
    public Object value;

    /** A view binding: [root] is the layout's root view, value its one bound view. */
    public TaggedHolder(android.view.View root, Object value) {
        // Delegates with kind -1, which matches no case in toString or build, so build returns a
        // ByteFetcherLoader for such a holder.
        this(-1, value);
    }

    public TaggedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public TaggedHolder(ThreadFactory factory) {
        this.kind = 21;

        // Zero core threads, an unbounded maximum and a SynchronousQueue mean each task is handed
        // straight to an idle thread, or a new thread is created for it.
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
     * Kind 28 leaves value null. Kind 18 builds a pool timed in minutes. Kind 17 holds the digest
     * buffer. Any other kind gets a plain Object.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28: {

                break;
            }
            case 18: {
                TimeUnit m = TimeUnit.MINUTES;
                value = new TimedPool(TaskScheduler.shared, m);
                break;
            }
            case 17: {
                // Four bytes hold exactly one int, which updateDigest writes after rewinding the
                // position to 0.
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

    /**
     * Stores the delivered native ad on the fragment held in value. If ads were enabled, it
     * destroys the banner in the fragment's ad container for its navigation destination and clears
     * the flag. It then notifies the fragment that its data changed, whichever branch ran.
     */
    public void onLayoutUpdated(Object holder) {
        NativeAdHolder nativeAd = (NativeAdHolder) holder;
        PhotoSelectionFragment f1 = (PhotoSelectionFragment) value;

        f1.setNativeAd(nativeAd);
        if (f1.getAdEnabled()) {
            FrameLayout adContainer = f1.getAdContainer();
            if (adContainer != null) {
                int placementId = f1.getNavDestinationId();
                LinkedHashSet linkedHashSet =   AdBannerUtils.shownAdIds;
                AdBannerUtils.destroyBanner(placementId, adContainer, f1);
            }
            // The flag is cleared even when the fragment has no ad container.
            f1.setAdEnabled(false);
        }
        f1.onDataChanged();

    }


    @Override
    public void updateDigest(byte[] bytes, Object holder, MessageDigest messageDigest) {
        Integer intKey = (Integer)holder;
        if (intKey != null) {
            messageDigest.update(bytes);

            // Every call on this holder shares the one buffer, so the rewind, putInt and array
            // read must run under one lock; otherwise two threads could interleave and digest each
            // other's integer.
            synchronized(value){
                ByteBuffer b = (ByteBuffer) value;
                ((Buffer) b).position(0);
                messageDigest.update(b.putInt(intKey).array());
            }

        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        // value must hold a ContentResolver for this factory.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) value, uri, 1);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager manager, String path) {
        // Unlike the URI factory, this one uses the AssetManager argument and ignores value.
        return new com.bumptech.glide.load.data.j_2(manager, path, 1);

    }




    /**
     * Hides the fragment's ad container only once a native ad has been set; with no ad or no
     * container it does nothing.
     */
    public void hideView() {
        PhotoSelectionFragment f1 = (PhotoSelectionFragment) value;

        if (f1.getNativeAd() == null) return;
        View container = f1.getAdContainer();
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }


    @Override
    public String toString() {
        // Kind 23 appends the FragmentHost held in value; every other kind uses Object's default
        // form.
        switch (this.kind) {
            case 23: {
                return super.toString() + "{fragment=" + ((FragmentHost)value) + "}";
            }
            default:
                return super.toString();
        }
    }


    @Override
    public app.loader.ModelLoader build(LoaderRegistry registry) {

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

    public TaggedHolder(CacheEntryHolder view) {
        this.kind = 10;

        // readCachedSettings later reads the settings JSON file placed inside this directory.
        File cacheDir = (File) view.directory;
        File settingsFile = new File(cacheDir, "com.crashlytics.settings.json");
        this.value = settingsFile;
    }

    /**
     * Reads the split-install-error element at the parser's current position. Both the module and
     * errorCode attributes are required, and the code name must be a known key in SplitErrorCodes.
     * The resulting integer is stored per module in the parser state's map, after which the parser
     * is advanced past the element body.
     */
    public void parseSplitInstallError() throws IOException, XmlPullParserException {
        String moduleName = null;
        String errorCodeStr = null;
        SplitInstallParser splitInstallParser = (SplitInstallParser) value;
        XmlPullParser xmlPullParser = splitInstallParser.xmlParser;
        // If an attribute name repeats, the last occurrence wins.
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            if ("module".equals(xmlPullParser.getAttributeName(i))) {
                moduleName = xmlPullParser.getAttributeValue(i);
            }

            if ("errorCode".equals(xmlPullParser.getAttributeName(i))) {
                errorCodeStr = xmlPullParser.getAttributeValue(i);
            }
        }
        if (moduleName == null || errorCodeStr == null) {
            throw new XmlPullParserException(
                    "'split-install-error' element does not contain 'module'/'errorCode' attributes.",
                    xmlPullParser,
                    null);
        }

        // A code name missing from the table is rejected, not stored as null.
        Integer errorCode = (Integer) SplitErrorCodes.errorCodes.get(errorCodeStr);
        if (errorCode == null) {
            throw new IllegalArgumentException(errorCodeStr + " is unknown error.");
        }

        // The map must be set on the parser state before this runs; otherwise the method throws
        // IllegalStateException instead of recording anything.
        Map<String, Integer> splitInstallErrorCodeByModule = (Map<String, Integer>) splitInstallParser.state.errorCodeByModule;
        if (splitInstallErrorCodeByModule == null) {
            throw new IllegalStateException(
                    "Property \"splitInstallErrorCodeByModule\" has not been set");
        }
        // A module listed twice keeps the later code, since put overwrites.
        splitInstallErrorCodeByModule.put(moduleName, errorCode);

        // Calls next() until the first END_TAG, which closes this element only when it has no
        // child elements.
        int attrCount = xmlPullParser.next();
        while (attrCount != XmlPullParser.END_TAG) {
            // Skip the useless bits.
            attrCount = xmlPullParser.next();
        }
    }

    public String getDisplayName() {
        TypedValues tv = (TypedValues)value;
        return tv.name;
    }

    /**
     * Pushes each bound argument from the TypedValues in value into the sink, choosing the put
     * call by the slot's type code. The loop starts at 1, so slot 0 is never written, and an
     * unlisted code is passed over. For example, types {0, 1, 3} give putLong(longValues[1], 1)
     * and then putString(2, stringValues[2]).
     */
    public void writeBundle(ValueSink valueSink) {
        TypedValues query = (TypedValues) value;
        // Type codes: 1 long, 2 double, 3 string, 4 blob, 5 null
        for (int i = 1; i < query.types.length; i++) {
            switch (query.types[i]) {
                case 1:
                    // putLong takes the value before the index, unlike the other put calls.
                    valueSink.putLong(query.longValues[i], i);
                    break;
                case 2:
                    valueSink.putDouble(i, query.doubleValues[i]);
                    break;
                case 3:
                    // A slot typed as string or blob must have a non-null entry; otherwise
                    // requireNonNull throws NullPointerException.
                    valueSink.putString(i, Objects.requireNonNull(query.stringValues[i]));
                    break;
                case 4:
                    valueSink.putBytes(i, Objects.requireNonNull(query.bytesValues[i]));
                    break;
                case 5:
                    valueSink.putNull(i);
                    break;
            }
        }
    }

    /**
     * Returns the lottie_network_cache folder under the app cache directory. A plain file with
     * that name is deleted first so that mkdirs can create the directory there. The results of
     * delete and mkdirs are not checked.
     */
    public File getNetworkCacheDir() {
        NetworkCacheHost host = (NetworkCacheHost) value;

        File folder = new File(host.context.getCacheDir(), "lottie_network_cache");
        if (folder.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            folder.delete();
        }
        if (!folder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Returns the parsed JSON from the file in value, or null when the file is absent or any read
     * or parse error occurs. Errors are logged, not thrown.
     */
    public JSONObject readCachedSettings() {
        FileInputStream fis = null;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }

        JSONObject cachedSettings = null;
        try {
            File cachedSettingsFile = (File) value;
            if (cachedSettingsFile.exists()) {
                fis = new FileInputStream(cachedSettingsFile);
                String settingsStr = StreamUtils.readStream(fis);
                cachedSettings = new JSONObject(settingsStr);
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // fis is still null here when the file did not exist.
            StreamUtils.closeWithLog(fis, "Error while closing settings cache file.");
        }
        return cachedSettings;
    }

    /**
     * Copies the stream into a temp-named file in the network cache folder in 1024-byte chunks and
     * returns that file. The output and then the input stream are closed even if copying throws.
     */
    public File writeToCacheFile(String path, InputStream inputStream, FileExtension cacheKey) throws IOException {

        String filename = buildCacheFileName(path, cacheKey, /* isTemp= */ true);

        File cacheFile = new File(getNetworkCacheDir(), filename);

        try {
            OutputStream output = new FileOutputStream(cacheFile);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }
        return cacheFile;
    }

    /**
     * Removes every run of non-word characters from path. The temp form puts .temp before the
     * extension so the temp name differs from the final one. For example, path "a/b.json" with
     * extension ".json" gives lottie_cache_abjson.temp.json when isTemp is true and
     * lottie_cache_abjson.json otherwise.
     */
    public static String buildCacheFileName(String path, FileExtension cacheKey, boolean isTemp) {
        return "lottie_cache_"
                + path.replaceAll("\\W+", "")
                + (isTemp ? ".temp".concat(cacheKey.extension) : cacheKey.extension);
    }

    /**
     * Forwards the billing response code and any result extras to the receiver held by the proxy
     * activity. It logs when the dialog did not end with RESULT_OK (-1) and response code 0, and
     * it finishes the activity in every case.
     */
    public void onBillingResult(Object activityResult) {
        ActivityResult result = (ActivityResult) activityResult;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) value;

        Intent data = result.getData();
        int responseCode = o_2.b(data, "ProxyBillingActivityV2").getResponseCode();
        ResultReceiver receiver = activity.Z;
        if (receiver != null) {
            int code = responseCode;
            Bundle bundle = null;
            if (data != null) {
                // Extras stay null when the result carried no intent.
                bundle = data.getExtras();
            }
            receiver.send(code, bundle);
        }

        int resultCode = result.getResultCode();
        if (resultCode != -1 || responseCode != 0) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Alternative billing only dialog finished with resultCode ");
            sb2.append(resultCode);
            sb2.append(" and billing's responseCode: ");
            sb2.append(responseCode);
            o_2.e("ProxyBillingActivityV2", sb2.toString());
        }
        activity.finish();

    }

    /**
     * Looks up this app's manifest meta-data and resolves local_testing_dir under the app-specific
     * external files directory. Returns null when the package lookup fails, the meta-data is
     * missing or the key is absent.
     */
    public Object getLocalTestingDir() {
        ModuleHolder holder = (ModuleHolder) value;
        Object contextSource = holder.holder;

        ModuleHolder.ContextSource contextHolder = (ModuleHolder.ContextSource) contextSource;

        Context context =  contextHolder.context;

        BaseBundle metaData;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = applicationInfo.metaData;
            if (metaData == null) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }

        // Get local testing directory.
        String localTestingDirName = metaData.getString("local_testing_dir");
        if (localTestingDirName != null) {
            File filesDir = context.getExternalFilesDir(null);
            return new File(filesDir, localTestingDirName);
        } else {
            return null;
        }
    }

    /**
     * Writes the descriptor token, then 0 for a null TelemetryData or 1 followed by its fields. It
     * sends the parcel as one-way transaction 1 and then completes the task with null.
     */
    public void sendTelemetry(Object executor, Object v1) {
        try {
            BinderProxy p2 = (BinderProxyImpl) executor;
            AppSetIdTask completion = (AppSetIdTask) v1;


            RemoteBinderProxy remoteBinderProxy = (RemoteBinderProxy)p2.getRemote();


            android.os.Parcel parcel = android.os.Parcel.obtain();
            parcel.writeInterfaceToken(remoteBinderProxy.descriptor);
            int i = Codes.CODE;

            TelemetryData holder = (TelemetryData)value;
            if (holder == null) {
                parcel.writeInt(0);
            } else {

                parcel.writeInt(1);
                holder.writeToParcel(parcel, 0);
            }
            try {
                // FLAG_ONEWAY with a null reply means transact returns without waiting for the
                // remote side; the finally block recycles the parcel even if transact throws.
                remoteBinderProxy.binder.transact(1, parcel, null,IBinder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }




            completion.complete(null);
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked, so completion is never called on failure.
            throw sneakyThrow(e);
        }

    }


    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the checked exception escapes with no throws
        // clause; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Asks the factory in value for a provider for this WebView and wraps the result as a
     * WebViewProviderBoundaryInterface through InvocationHandlers; getStatics wraps the factory's
     * statics the same way.
     */
    public WebViewProviderBoundaryInterface createWebView(WebView view) {
        WebViewProviderFactoryBoundaryInterface factoryBoundaryInterface = (WebViewProviderFactoryBoundaryInterface) value;
        Class< WebViewProviderBoundaryInterface> clazz = WebViewProviderBoundaryInterface.class;
        return (WebViewProviderBoundaryInterface) InvocationHandlers.wrap(clazz,  factoryBoundaryInterface.createWebView(view) );
    }

    public String[] getFeatures() {
        WebViewProviderFactoryBoundaryInterface handler = (WebViewProviderFactoryBoundaryInterface) value;
        return handler.getSupportedFeatures();
    }

    public StaticsBoundaryInterface getStatics() {
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) value;
        Class<StaticsBoundaryInterface> clazz = StaticsBoundaryInterface.class;
        return (StaticsBoundaryInterface) InvocationHandlers.wrap  (clazz,factory.getStatics());
    }

    /**
     * Kind 6 holds the camera info that resolveFeaturesByPriority asks about support.
     */
    public TaggedHolder(CameraInfoInternal cameraInfoInternal) {
        this.kind = 6;

        this.value = cameraInfoInternal;

    }

    /**
     * Searches subsets of optionalFeatures depth first. At each index it tries with the feature
     * included before trying without it, so earlier optional features take priority over later
     * ones. It returns the first required-plus-selected set that the camera supports, or
     * UnsupportedResult. For optional [A, B], the order is {A, B}, {A}, {B} and then {}, so up to
     * 2^n checks are made.
     */
    public ResolveResult resolveFeaturesByPriority(Set useCases, Set requiredFeatures, ArrayList optionalFeatures, int index,
            List selectedFeatures) {
        // Every optional feature has been decided, so this combination is tested.
        if (index >= optionalFeatures.size()) {
            LinkedHashSet features = FeatureResolver.plus(requiredFeatures, selectedFeatures);
            Log2.debug("DefaultFeatureCombinationResolver",
                    "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + useCases);
            CameraInfoInternal cameraInfoInternal = (CameraInfoInternal) value;
            // Apply the candidate features to the use cases only while checking support
            for (UseCaseSession useCase : (Set<UseCaseSession>) useCases) {
                useCase.features = new HashSet<>(features);
            }
            boolean supported = cameraInfoInternal.isUseCaseCombinationSupported(new ArrayList<>(useCases));
            for (UseCaseSession useCase : (Set<UseCaseSession>) useCases) {
                // Resetting to an empty set after the check keeps a rejected candidate's features
                // off the use cases.
                useCase.features = new HashSet<>(Collections.emptySet());
            }
            return supported ? new SupportedResult(new CombinationHolder(useCases, 2, features)) : UnsupportedResult.INSTANCE;
        }
        int next = index + 1;
        ResolveResult result = resolveFeaturesByPriority(useCases, requiredFeatures, optionalFeatures, next,
                CollectionUtils.plus(selectedFeatures, optionalFeatures.get(index)));
        if (result instanceof SupportedResult) {
            return result;
        }
        return resolveFeaturesByPriority(useCases, requiredFeatures, optionalFeatures, next, selectedFeatures);
    }

    /**
     * Collects the non-null request managers of every fragment reported by the host in value; the
     * set drops duplicates.
     */
    public Set getRequestManagers() {
        FragmentHost fragment = (FragmentHost) value;
        Set<FragmentHost> original = fragment.getFragments();
        Set<RequestManager> managers = new HashSet<>(original.size());
        for (FragmentHost  h : original) {
            if (h.requestManager != null) {
                managers.add(h.requestManager);
            }
        }
        return managers;
    }

    public TaggedHolder(TextView holder) {
        this.kind = 12;
        this.value = new ViewHolderHelper(holder);
    }

    /**
     * Rejects a null purchase with NullPointerException before handing it to the PurchaseSubmitter
     * in value.
     */
    public void submitPurchase(com.android.billingclient.api.c_2 purchase) {
        PurchaseSink submitter = (PurchaseSubmitter) value;
        com.android.billingclient.api.c_2 pr = Objects.requireNonNull(purchase);
        submitter.submit(pr);
    }
}
