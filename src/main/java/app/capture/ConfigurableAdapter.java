/*
 * Packs many small callbacks into one class, and the integer given at construction decides how
 * each interface method behaves. apply converts values for transport pipelines: a protobuf
 * extension becomes bytes, an event batch becomes UTF-8 JSON bytes, a value passes through, or a
 * no-op result is returned. create builds component instances from a dependency target, and
 * dispatch forwards a transition change to one listener method. onSurfaceRequested supplies a
 * Surface backed by a detached texture. The kind field is the only state and never changes after
 * construction.
 */
package app.capture;

import logging.EventBatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.ads.promotion.AdsManager;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.mediapipe.proto.MediaPipeLoggingProto$MediaPipeLogExtension;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;

public final class ConfigurableAdapter implements function.ValueFunction, providers.ProviderHandler, ads.AdListener, SurfaceSupplier, transport.PayloadTransformer, transport.PayloadEncoder, components.InstanceFactory, transition.ListenerNotifier, futures.Resolver, ads.AdStateListener, com.google.android.material.textfield.w_2 {

    /**
     * Each switch reads this value on its own, so one number can mean different things in
     * different methods. For example, 14 is a registrar factory in create but falls to the default
     * no-op result in apply.
     */
    public final int kind;

    public ConfigurableAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 0 ignores its list argument and returns null after reading the capture defaults.
        // Kinds not listed here cast the argument to Void, so they expect null.
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // Reading the defaults makes sure they are initialised.
                DefaultSettings defaults = CaptureUseCase.DEFAULTS;
                return null;
            case 2:
                return ((MediaPipeLoggingProto$MediaPipeLogExtension) obj).toByteArray();
            case 3:
                return obj;
            case 11:
                EventBatch batch = (EventBatch) obj;
                encoding.EncoderHolder.instance.getClass();
                // The getClass call only forces a null check on the holder instance before the
                // shared JSON encoder turns the batch into a string and then into UTF-8 bytes.
                return json.DataEncoder.defaultEncoder.encode(batch).getBytes(Charset.forName("UTF-8"));
            default:
                Void ignored = (Void) obj;
                return results.NoopResult.INSTANCE;
        }
    }

    @Override
    public void handle(providers.ValueProvider provider) {
        provider.get().getClass();
        throw new ClassCastException();
    }

    @Override
    public void dispatch(transition.ChangeListener listener, transition.Change change) {
        // Kinds 17 to 20 map to begin, end, cancel and pause. Any other kind calls onResume,
        // which, like onPause, takes no change argument.
        switch (this.kind) {
            case 17:
                listener.onBegin(change);
                break;
            case 18:
                listener.onEnd(change);
                break;
            case 19:
                listener.onCancel(change);
                break;
            case 20:
                listener.onPause();
                break;
            default:
                listener.onResume();
                break;
        }
    }

    @Override
    public Object getForegroundInfoAsync2(futures.Completer completer) {
        // The completer is failed with an IllegalStateException, and the returned string only
        // labels the future.
        completer.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    @Override
    public void onLoaded(adevents.AdRequest adRequest) {
        adconfig.AdsConfig config = AdsManager.config;
    }

    @Override
    public Object create(pipeline.TargetWrapper targetWrapper) {
        // Kinds 14 to 16 and 25 delegate to the registrar factories. Every other kind collects all
        // registered version entries and pairs them with a shared version holder that is created
        // on first use.
        switch (this.kind) {
            case 14:
                return TransportRegistrar.c(targetWrapper);
            case 15:
                return TransportRegistrar.b(targetWrapper);
            case 16:
                return TransportRegistrar.a(targetWrapper);
            case 25:
                return FirebaseInstallationsRegistrar.a(targetWrapper);
            default:
                Set entries = targetWrapper.getAll(components.QualifiedType.of(registry.VersionEntry.class));
                registry.VersionHolder holder = registry.VersionHolder.instance;
                // The holder is read again inside the class lock, so two threads racing here still
                // publish a single instance.
                if (holder == null) {
                    synchronized (registry.VersionHolder.class) {
                        holder = registry.VersionHolder.instance;
                        if (holder == null) {
                            holder = new registry.VersionHolder(0);
                            registry.VersionHolder.instance = holder;
                        }
                    }
                }
                return new registry.AgentPublisher(entries, holder);
        }
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onReady() {
        adconfig.AdsConfig config = AdsManager.config;
    }

    @Override
    public void onSurfaceRequested(SurfaceRequestTask request) {
        // detachFromGLContext releases texture name 0, so the consumer can attach the texture to
        // its own GL context. The buffers take the requested size, so a 1920x1080 request gives
        // 1920x1080 buffers.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.size.getWidth(), request.size.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The release callback receives both the surface and the texture so that both can be freed
        // together.
        request.provide(surface, com.bumptech.glide.e_2.r(), new flash.ReleaseTextureCallback(surface, 0, surfaceTexture));
    }

    /**
     * The extra argument is not stored, and only kind affects behaviour.
     */
    public ConfigurableAdapter(int kind, Object obj) {
        this.kind = kind;
    }
}
