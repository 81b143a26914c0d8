/*
 * Loads either a full image or a preview bitmap off the main thread for a
 * SubsamplingScaleImageView. doInBackground decodes the Uri with a decoder instantiated from the
 * provider's class and returns the EXIF orientation. onPostExecute then installs the bitmap as a
 * preview, passes it with the orientation to onImageLoaded, or marks the viewer as failed. The
 * view, context and provider are held weakly, so the task does nothing when any of them has been
 * collected.
 */
package app.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.gallery.simple.widget.scaleview.decoder.SkiaImageDecoder;

import controls.ControlBarCallback;
import decoding.ImageDecoderProvider;
import decoding.ReflectiveDecoderProvider;
import viewer.ImageViewer;

import java.lang.ref.WeakReference;
import java.util.List;

public final class BitmapLoadTask extends AsyncTask {
    public Bitmap bitmap;
    public Exception exception;
    /**
     * Weak references let the view and context be collected while the task is pending; each is
     * re-read and null-checked where it is used.
     */
    public final WeakReference viewRef;
    public final WeakReference contextRef;
    public final WeakReference decoderRef;
    public final Uri source;
    public final boolean preview;

    public BitmapLoadTask(SubsamplingScaleImageView subsamplingScaleImageView, Context context, ImageDecoderProvider factory, Uri uri, boolean preview) {
        this.viewRef = new WeakReference(subsamplingScaleImageView);
        this.contextRef = new WeakReference(context);
        this.decoderRef = new WeakReference(factory);
        this.source = uri;
        this.preview = preview;
    }

    @Override
    public Object doInBackground(Object[] voidArr) {
        try {
            Uri uri = this.source;
            String sourceUri = uri.toString();
            Context context = (Context) this.contextRef.get();
            ImageDecoderProvider factory = (ImageDecoderProvider) this.decoderRef.get();
            SubsamplingScaleImageView view = (SubsamplingScaleImageView) this.viewRef.get();
            if (context != null && factory != null && view != null) {
                List list = SubsamplingScaleImageView.VALID_ORIENTATIONS;
                view.debug("BitmapLoadTask.doInBackground", new Object[0]);
                // A new SkiaImageDecoder instance is created from the provider's decoder class for
                // every load.
                this.bitmap = ((SkiaImageDecoder) ((ReflectiveDecoderProvider) factory).decoderClass.newInstance()).decode(context, uri);
                // The orientation becomes the task result, while the decoded bitmap travels
                // through the bitmap field.
                return SubsamplingScaleImageView.getExifOrientation(view, context, sourceUri);
            }
            return null;
        } catch (Exception e) {
            List list2 = SubsamplingScaleImageView.VALID_ORIENTATIONS;
            Log.e("SubsamplingScaleImageView", "Failed to load bitmap", e);
            this.exception = e;
            return null;
        } catch (OutOfMemoryError e2) {
            List list3 = SubsamplingScaleImageView.VALID_ORIENTATIONS;
            Log.e("SubsamplingScaleImageView", "Failed to load bitmap - OutOfMemoryError", e2);
            this.exception = new RuntimeException(e2);
            return null;
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        Integer num = (Integer) obj;
        SubsamplingScaleImageView view = (SubsamplingScaleImageView) this.viewRef.get();
        if (view != null) {
            Bitmap bitmap = this.bitmap;
            // Installing needs both a bitmap and an orientation. A null result, from a missing
            // view, context or provider, skips installation.
            if (bitmap != null && num != null) {
                boolean preview = this.preview;
                if (preview) {
                    List list = SubsamplingScaleImageView.VALID_ORIENTATIONS;
                    synchronized (view) {
                        view.debug("onPreviewLoaded");
                        // Under the view's lock, a late preview is recycled if a bitmap is already
                        // set or cached, so it never replaces a full image.
                        if (view.bitmap != null || view.bitmapIsCached) {
                            bitmap.recycle();
                        } else {
                            view.bitmap = bitmap;
                            view.bitmapIsPreview = true;
                            if (view.checkReady()) {
                                view.invalidate();
                                view.requestLayout();
                            }
                        }
                    }
                } else {
                    int intValue = num.intValue();
                    List list2 = SubsamplingScaleImageView.VALID_ORIENTATIONS;
                    view.onImageLoaded(bitmap, intValue);
                }
            } else if (this.exception != null) {
                PhotoStorageConfig callback = view.onImageEventListener;
                if (callback != null) {
                    // Preview failures are ignored; only a failed full load sets loadFailed on the
                    // viewer.
                    if (this.preview) {
                        return;
                    }
                    ((ImageViewer) ((ControlBarCallback) callback).owner).loadFailed = true;
                }
            }
        }
    }
}
