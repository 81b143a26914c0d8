/*
 * Shows one image in a pannable, zoomable view whose state is scale and vTranslate, where a view
 * point equals the source point times scale plus vTranslate. setImage resets that state and queues
 * a task that opens the source and builds a BitmapRegionDecoder. onTilesInited takes the decoder
 * and size on the main thread, and the next onDraw builds the tile map and queues the base tiles.
 * Every decode runs on the shared executor and returns through onTileLoaded on the main thread,
 * which keeps or recycles the bitmap. Touch and animation change scale and vTranslate, fitToBounds
 * clamps them, and refreshRequiredTiles picks the tiles the new scale needs.
 */
package com.fenvaro.photos.gallery.simple.widget.scaleview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.imageview.AnimationBuilder;
import app.imageview.EasingKeyframes;
import app.imageview.GestureListener;
import app.imageview.ImageSource;
import app.imageview.ImageTile;
import app.imageview.MessageHandler;
import app.imageview.SingleTapListener;
import app.imageview.TouchListener;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The gallery's zoomable image view. A large image is never decoded whole: its size is read first,
 * then it is decoded in tiles (ImageTile) through a region decoder, the base layer at the sample
 * size that fits the view and finer tiles for the visible part as the user zooms in. Double tap
 * (GestureListener) zooms in and out with an animation (AnimationBuilder), two fingers pinch, one
 * pans; a long press goes to the listener set with setOnLongClickListener (MessageHandler kind 0).
 */
public class SubsamplingScaleImageView extends View {
    /**
     * Used both as the log tag and as the name of the executor's worker thread.
     */
    private static final String TAG = "SubsamplingScaleImageView";

    /**
     * ease() tests only for this value; any other easing number, EASE_IN_OUT_QUAD included, takes
     * the in-out curve.
     */
    public static final int EASE_OUT_QUAD = 1;
    public static final int EASE_IN_OUT_QUAD = 2;
    public static final List<Integer> VALID_EASING_STYLES = Arrays.asList(EASE_IN_OUT_QUAD, EASE_OUT_QUAD);
    /**
     * Styles for doubleTapZoom. CENTER_IMMEDIATE jumps without animation, and CENTER builds the
     * animation without the tapped view point. FIXED, the default, also passes that point when
     * zooming in with panning on.
     */
    public static final int ZOOM_FOCUS_FIXED = 1;
    public static final int ZOOM_FOCUS_CENTER = 2;
    public static final int ZOOM_FOCUS_CENTER_IMMEDIATE = 3;
    /**
     * Sent 600 ms after a one-finger down. A second finger, a consumed move, any up and detaching
     * all remove it, so only a still press lasts long enough to be handled.
     */
    private static final int MESSAGE_LONG_CLICK = 1;

    /** Cleared by the animation callback (TaggedDelegate's AnimationCallback branch). */
    public boolean C0;
    public Object onStateChangedListener;
    public View.OnLongClickListener onLongClickListener;
    /**
     * Most fingers seen in the current gesture. 0 means no pan or pinch is under way, and
     * ACTION_MOVE then does nothing.
     */
    public int maxTouchCount;

    /**
     * Whole-image bitmap for the path without tiles; onTileLoaded drops it once the base tiles are
     * ready.
     */
    public Bitmap bitmap;
    /**
     * When set, isBaseLayerReady does not count the bitmap, so the tiles still load, though
     * checkReady accepts it for the first fit.
     */
    public boolean bitmapIsPreview;
    /**
     * When set, the view never recycles the bitmap. Otherwise reset, onImageLoaded and
     * onTileLoaded recycle it when they replace it.
     */
    public boolean bitmapIsCached;
    /**
     * Source size in pixels. It stays 0 until the decoder or bitmap reports it, and onDraw and
     * preDraw do nothing while either value is 0.
     */
    public int sWidth;
    public int sHeight;
    /**
     * Tile grids by sample size, added from fullImageSampleSize down to 1. The LinkedHashMap keeps
     * that coarse-to-fine order, so onDraw paints finer tiles over coarser ones. It is null until
     * the first draw with a decoder, and again after reset.
     */
    public Map<Integer, List<ImageTile>> tileMap;
    /**
     * Sample size of the base layer, whose tiles stay loaded at every scale. Once the tile map is
     * built it is a power of two, since calculateInSampleSize returns one and initialiseBaseLayer
     * only halves values above 1.
     */
    public int fullImageSampleSize;
    /**
     * Used from the main thread and from the executor, so changes to it happen under decoderLock.
     * loadTile tests isRecycled inside the lock, so no decode runs on a decoder that reset has
     * recycled.
     */
    private BitmapRegionDecoder decoder;
    private final Object decoderLock = new Object();
    /**
     * The source of the load in flight. onTilesInited compares it by reference, so a load
     * superseded by a later setImage or reset is dropped.
     */
    private Uri uri;
    /** One background thread for all views' decoding, as the library's tasks share one executor. */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, TAG);
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Main-looper handler that carries the long-press timer messages.
     */
    private final Handler handler;

    /**
     * Defaults only: the constructor overwrites maxScale and doubleTapZoomScale from screen dpi,
     * and sets minimumTileDpi from the 320 it passes.
     */
    public float maxScale = 2f;
    public float doubleTapZoomScale = 1f;
    public int doubleTapZoomStyle = ZOOM_FOCUS_FIXED;
    public int doubleTapZoomDuration = 500;
    /**
     * At or below 0, calculateInSampleSize skips the dpi adjustment.
     */
    public int minimumTileDpi = -1;
    public boolean panEnabled = true;
    public boolean zoomEnabled = true;
    public boolean quickScaleEnabled = true;

    /**
     * View pixels per source pixel. It is 0 after reset until the first fit raises it to at least
     * minScale through limitedScale.
     */
    public float scale;
    /**
     * Snapshot taken when a pan or pinch starts; moves are measured from these values, not from
     * the previous event.
     */
    public float scaleStart;
    /**
     * View position of source point (0,0). It is null until the first fit, and the coordinate
     * helpers return null or NaN meanwhile.
     */
    public PointF vTranslate;
    public PointF vTranslateStart;
    /**
     * Copy of vTranslate taken before each touch event that reaches onTouchEventInternal.
     */
    public PointF vTranslateBefore;
    public PointF vCenterStart;
    public float vDistStart;
    public boolean isZooming;
    public boolean isPanning;
    public boolean isQuickScaling;
    /**
     * -1 marks that quickScale has no earlier distance yet.
     */
    public float quickScaleLastDistance;
    public PointF quickScaleSCenter;
    public PointF quickScaleVStart;
    public PointF quickScaleVLastPoint;
    public boolean quickScaleMoved;
    /**
     * 20 dp in pixels, e.g. 60 at density 3. It is added to every quick-scale distance, so that
     * distance is never 0 and the ratio in quickScale stays finite.
     */
    private final float quickScaleThreshold;
    /**
     * The running animation, read by stepAnimation each frame. While its interruptible flag is
     * off, onTouchEvent swallows touches.
     */
    public TouchListener anim;
    /**
     * Once-only flags: checkReady and checkImageLoaded run preDraw the first time their condition
     * holds, and reset clears them for the next image.
     */
    public boolean readySent;
    public boolean imageLoadedSent;
    public GestureDetector detector;
    public GestureDetector singleDetector;
    /**
     * FILTER_BITMAP_FLAG smooths tiles and bitmaps drawn at a size other than their own.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float density;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density must be read before the threshold below is derived from it.
        density = getResources().getDisplayMetrics().density;
        quickScaleThreshold = 20 * density;
        // The three dpi setters all read the display metrics. On a 480-dpi screen, for example,
        // maxScale and doubleTapZoomScale become 3 and minimumTileDpi becomes 320.
        setMinimumDpi(160);
        setDoubleTapZoomDpi(160);
        setMinimumTileDpi(320);
        setGestureDetector(this, context);
        handler = new Handler(Looper.getMainLooper(), new MessageHandler(0, this));
    }

    public static void setGestureDetector(SubsamplingScaleImageView view, Context context) {
        // reset calls this again, so no half-seen gesture carries over to the next image.
        view.detector = new GestureDetector(context, new GestureListener(view, context));
        view.singleDetector = new GestureDetector(context, new SingleTapListener(0, view));
    }

    /**
     * These helpers reach View's own setOnLongClickListener, which the override below does not
     * call.
     */
    public static void setSuperOnLongClickListener(SubsamplingScaleImageView view, View.OnLongClickListener listener) {
        view.superSetOnLongClickListener(listener);
    }

    public static void clearSuperOnLongClickListener(SubsamplingScaleImageView view) {
        view.superSetOnLongClickListener(null);
    }

    private void superSetOnLongClickListener(View.OnLongClickListener listener) {
        super.setOnLongClickListener(listener);
    }

    /** Kept here and performed by the view's own long-press timer, not by View's. */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    public void setOnStateChangedListener(Object listener) {
        this.onStateChangedListener = listener;
    }

    private float averageDpi() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Mean of the horizontal and vertical dpi; 480 and 470 give 475.
        return (metrics.xdpi + metrics.ydpi) / 2;
    }

    /** The largest scale is the one at which the image shows at this many pixels per inch. */
    public final void setMinimumDpi(int dpi) {
        // For example, 480 average dpi and 160 give 3, so one source pixel covers at most three
        // view pixels.
        maxScale = averageDpi() / dpi;
    }

    public final void setDoubleTapZoomDpi(int dpi) {
        // Same formula as maxScale; doubleTapZoom never zooms past maxScale, whatever this gives.
        doubleTapZoomScale = averageDpi() / dpi;
    }

    public final void setMinimumTileDpi(int minimumTileDpi) {
        // Never above the screen's own dpi: 320 stays 320 on a 480-dpi screen and becomes 240 on a
        // 240-dpi one.
        this.minimumTileDpi = (int) Math.min(averageDpi(), minimumTileDpi);
    }

    public final int getSWidth() {
        return sWidth;
    }

    public final int getSHeight() {
        return sHeight;
    }

    public final float getScale() {
        return scale;
    }

    public final boolean isReady() {
        // True from the first successful checkReady until the next reset.
        return readySent;
    }

    /**
     * Shows the source. A bitmap is shown as it is; a uri (or resource) is read for its size and
     * then decoded in tiles off the main thread.
     */
    public final void setImage(ImageSource source) {
        // Releases the previous decoder, bitmap and tiles first and sets uri to null, so results
        // still on the way for an older source are discarded.
        reset();
        if (source.bitmap != null) {
            // A supplied bitmap skips the decoder. As reset left bitmapIsCached false, the view
            // recycles this bitmap on the next reset or replacement.
            onImageLoaded(source.bitmap, 0);
            return;
        }
        Uri sourceUri = source.uri;
        // With no uri, source.rotation becomes the path of an android.resource uri in this
        // package.
        if (sourceUri == null && source.rotation != null) {
            sourceUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getContext().getPackageName() + "/" + source.rotation);
        }
        // Stored before the task is queued, so onTilesInited can tell whether this load is still
        // current.
        this.uri = sourceUri;
        final Uri loading = sourceUri;
        final Context context = getContext();
        executor.execute(() -> {
            try {
                BitmapRegionDecoder regionDecoder;
                // File uris are opened directly, and every other scheme goes through the
                // ContentResolver. The stream is closed once the decoder exists.
                try (InputStream in = "file".equals(loading.getScheme())
                        ? new FileInputStream(loading.getPath())
                        : context.getContentResolver().openInputStream(loading)) {
                    regionDecoder = BitmapRegionDecoder.newInstance(in, false);
                }
                int width = regionDecoder.getWidth();
                int height = regionDecoder.getHeight();
                // Results go back to the main thread, where the view's fields and layout are
                // changed.
                post(() -> onTilesInited(loading, regionDecoder, width, height));
            } catch (Exception | OutOfMemoryError e) {
                // A failure is only logged. sWidth stays 0, so onDraw draws nothing for this
                // source.
                Log.e(TAG, "Failed to initialise bitmap decoder", e);
            }
        });
    }

    private void reset() {
        scale = 0f;
        scaleStart = 0f;
        vTranslate = null;
        vTranslateStart = null;
        vTranslateBefore = null;
        anim = null;
        isZooming = false;
        isPanning = false;
        isQuickScaling = false;
        maxTouchCount = 0;
        fullImageSampleSize = 0;
        readySent = false;
        imageLoadedSent = false;
        uri = null;
        // Done under the lock, so a tile decode waiting on it finds the decoder null afterwards
        // and decodes nothing.
        synchronized (decoderLock) {
            if (decoder != null) {
                decoder.recycle();
                decoder = null;
            }
        }
        // Recycled only when the view owns it.
        if (bitmap != null && !bitmapIsCached) {
            bitmap.recycle();
        }
        bitmap = null;
        bitmapIsPreview = false;
        bitmapIsCached = false;
        sWidth = 0;
        sHeight = 0;
        if (tileMap != null) {
            for (List<ImageTile> tiles : tileMap.values()) {
                for (ImageTile tile : tiles) {
                    // Marking tiles unloaded makes onTileLoaded recycle any bitmap still being
                    // decoded for them.
                    tile.loaded = false;
                    if (tile.bitmap != null) {
                        tile.bitmap.recycle();
                        tile.bitmap = null;
                    }
                }
            }
            tileMap = null;
        }
        setGestureDetector(this, getContext());
    }

    private void onTilesInited(Uri source, BitmapRegionDecoder regionDecoder, int width, int height) {
        // Reference comparison: when uri no longer holds this load's object, a later setImage or
        // reset has taken over, and the unused decoder is recycled.
        if (source != this.uri) {
            regionDecoder.recycle();
            return;
        }
        synchronized (decoderLock) {
            // A decoder already in place wins, and the new one is recycled.
            if (this.decoder != null) {
                regionDecoder.recycle();
                return;
            }
            this.decoder = regionDecoder;
        }
        this.sWidth = width;
        this.sHeight = height;
        // requestLayout lets onMeasure size wrap_content sides to the image. invalidate leads to
        // onDraw, which builds the tile map.
        requestLayout();
        invalidate();
    }

    /** A whole bitmap (no tiles), as the full-image load gives it. */
    public final synchronized void onImageLoaded(Bitmap loaded, int orientation) {
        // Synchronized like onTileLoaded, so the two never swap bitmaps at the same time.
        if (this.bitmap != null && !this.bitmapIsCached) {
            this.bitmap.recycle();
        }
        this.bitmapIsPreview = false;
        this.bitmap = loaded;
        this.sWidth = loaded.getWidth();
        this.sHeight = loaded.getHeight();
        // bitmapIsPreview was just cleared, so isBaseLayerReady holds and this condition is true
        // every time. The view is always redrawn and relaid out, and checkReady also fits the
        // image once if the view already has a size.
        if (checkReady() || checkImageLoaded()) {
            invalidate();
            requestLayout();
        }
    }

    public final void debug(String message, Object... args) {
        Log.d(TAG, String.format(message, args));
    }

    /**
     * Sides that are not EXACTLY take the image's size or aspect. For example, a 4000x3000 image
     * with width fixed at 1080 gets height 810.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean resizeWidth = widthSpecMode != MeasureSpec.EXACTLY;
        boolean resizeHeight = heightSpecMode != MeasureSpec.EXACTLY;
        if (sWidth > 0 && sHeight > 0) {
            // With both sides free, the view takes the source size itself.
            if (resizeWidth && resizeHeight) {
                width = sWidth;
                height = sHeight;
            } else if (resizeHeight) {
                height = (int) ((((double) sHeight) / ((double) sWidth)) * width);
            } else if (resizeWidth) {
                width = (int) ((((double) sWidth) / ((double) sHeight)) * height);
            }
        }
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        PointF center = getCenter();
        // Only once ready; before that, preDraw does the first fit.
        if (readySent && center != null) {
            // Drops any running animation, whose start values belong to the old size.
            anim = null;
            // keeps the same source point in the middle after a resize
            vTranslate = vTranslateForSCenter(center.x, center.y, scale);
        }
    }

    // ---- coordinates and bounds

    public final float minScale() {
        int vPadding = getPaddingBottom() + getPaddingTop();
        int hPadding = getPaddingLeft() + getPaddingRight();
        // Scale that fits the whole image inside the padded view: 4000x3000 in 1080x1920 gives
        // min(0.27, 0.64) = 0.27.
        return Math.min((getWidth() - hPadding) / (float) sWidth, (getHeight() - vPadding) / (float) sHeight);
    }

    public final float limitedScale(float targetScale) {
        targetScale = Math.max(minScale(), targetScale);
        // maxScale is applied last, so when the fit scale is above it the result is maxScale. A
        // 200x200 image in a 1080x1920 view gives 5.4 against 3, so the result is 3.
        targetScale = Math.min(maxScale, targetScale);
        return targetScale;
    }

    private float viewToSourceX(float vx) {
        // Inverse of sourceToViewX: with scale 0.5 and vTranslate.x 40, view x 90 maps back to
        // source x 100.
        return vTranslate == null ? Float.NaN : (vx - vTranslate.x) / scale;
    }

    private float viewToSourceY(float vy) {
        return vTranslate == null ? Float.NaN : (vy - vTranslate.y) / scale;
    }

    public final PointF viewToSourceCoord(float vx, float vy) {
        if (vTranslate == null) {
            return null;
        }
        return new PointF(viewToSourceX(vx), viewToSourceY(vy));
    }

    private float sourceToViewX(float sx) {
        // view = source × scale + translation, so source x 100 at scale 0.5 and translation 40
        // lands at view x 90.
        return vTranslate == null ? Float.NaN : (sx * scale) + vTranslate.x;
    }

    private float sourceToViewY(float sy) {
        return vTranslate == null ? Float.NaN : (sy * scale) + vTranslate.y;
    }

    public final PointF sourceToViewCoord(PointF sxy) {
        if (vTranslate == null) {
            return null;
        }
        return new PointF(sourceToViewX(sxy.x), sourceToViewY(sxy.y));
    }

    private void sourceToViewRect(Rect sRect, Rect vTarget) {
        // Coordinates are truncated to whole pixels.
        vTarget.set((int) sourceToViewX(sRect.left), (int) sourceToViewY(sRect.top),
                (int) sourceToViewX(sRect.right), (int) sourceToViewY(sRect.bottom));
    }

    /** The source point now in the middle of the view. */
    public final PointF getCenter() {
        int mX = getWidth() / 2;
        int mY = getHeight() / 2;
        // Null before the first fit, because viewToSourceCoord has no translation yet.
        return viewToSourceCoord(mX, mY);
    }

    /** The translation that puts a source point in the middle of the view at a scale, kept in bounds. */
    public final PointF vTranslateForSCenter(float sCenterX, float sCenterY, float targetScale) {
        int vxCenter = getPaddingLeft() + (getWidth() - getPaddingRight() - getPaddingLeft()) / 2;
        int vyCenter = getPaddingTop() + (getHeight() - getPaddingBottom() - getPaddingTop()) / 2;
        // Translation that puts the point at the padded centre, before clamping.
        EasingKeyframes sat = new EasingKeyframes(targetScale, new PointF(vxCenter - (sCenterX * targetScale), vyCenter - (sCenterY * targetScale)));
        // Clamping may move it. In a 1000-wide view, source x 0 of a 2000-wide image at scale 1
        // gives 500, which is clamped to 0, so the left edge stays at the view edge instead of the
        // point reaching the middle.
        fitToBounds(true, sat);
        return (PointF) sat.keyframe;
    }

    /**
     * Keeps a scale (progress) and translation (keyframe) in bounds: the scale within its limits,
     * the image covering the view where it is larger than the view and centred where it is smaller
     * (when center is set).
     */
    public final void fitToBounds(boolean center, EasingKeyframes sat) {
        // The PointF is changed in place, so a caller passing vTranslate sees it move.
        PointF translate = (PointF) sat.keyframe;
        float targetScale = limitedScale(sat.progress);
        float scaleWidth = targetScale * sWidth;
        float scaleHeight = targetScale * sHeight;
        // Lower bound: the right and bottom edges of the scaled image may not come inside the
        // view.
        translate.x = Math.max(translate.x, getWidth() - scaleWidth);
        translate.y = Math.max(translate.y, getHeight() - scaleHeight);
        float maxTx;
        float maxTy;
        // With center set, a narrower image is pinned to the middle: view 1000 and scaled width
        // 600 give lower bound 400 and upper bound 200, so x ends at 200. A 2000-wide image stays
        // between -1000 and 0, covering the view.
        if (center) {
            maxTx = Math.max(0, (getWidth() - scaleWidth) / 2);
            maxTy = Math.max(0, (getHeight() - scaleHeight) / 2);
        } else {
            // Without center the only upper limit is the view size, so a smaller image may sit
            // anywhere from the lower bound up to the view's far edge.
            maxTx = Math.max(0, getWidth());
            maxTy = Math.max(0, getHeight());
        }
        translate.x = Math.min(translate.x, maxTx);
        translate.y = Math.min(translate.y, maxTy);
        // The clamped scale replaces progress, and callers read it back from there.
        sat.progress = targetScale;
    }

    private void fitToBounds(boolean center) {
        boolean init = false;
        // First fit: clamp from the origin, then centre the image at the resulting scale. With
        // scale 0 after reset, that scale is minScale.
        if (vTranslate == null) {
            init = true;
            vTranslate = new PointF(0, 0);
        }
        EasingKeyframes sat = new EasingKeyframes(scale, vTranslate);
        fitToBounds(center, sat);
        // The translation was updated in place through sat.keyframe; only the scale is copied
        // back.
        scale = sat.progress;
        if (init) {
            vTranslate = vTranslateForSCenter(sWidth / 2f, sHeight / 2f, scale);
        }
    }

    // ---- readiness and tiles

    private boolean isBaseLayerReady() {
        // A whole final bitmap counts as the base layer.
        if (bitmap != null && !bitmapIsPreview) {
            return true;
        }
        if (tileMap == null) {
            return false;
        }
        List<ImageTile> base = tileMap.get(fullImageSampleSize);
        if (base == null) {
            return false;
        }
        // Every base tile needs a bitmap and no decode in flight.
        for (ImageTile tile : base) {
            if (tile.loading || tile.bitmap == null) {
                return false;
            }
        }
        return true;
    }

    /** True once the view has a size and the source its dimensions and a first layer; then it is set up once. */
    public final boolean checkReady() {
        // Unlike isBaseLayerReady, any bitmap counts here, including a preview one.
        boolean ready = getWidth() > 0 && getHeight() > 0 && sWidth > 0 && sHeight > 0 && (bitmap != null || isBaseLayerReady());
        if (!readySent && ready) {
            preDraw();
            readySent = true;
        }
        return ready;
    }

    private boolean checkImageLoaded() {
        boolean imageLoaded = isBaseLayerReady();
        if (!imageLoadedSent && imageLoaded) {
            preDraw();
            imageLoadedSent = true;
        }
        return imageLoaded;
    }

    private void preDraw() {
        if (getWidth() == 0 || getHeight() == 0 || sWidth <= 0 || sHeight <= 0) {
            return;
        }
        // Clamps without centring. onDraw runs this on every frame, so scale and translation are
        // clamped again before each draw.
        fitToBounds(false);
    }

    /** The power-of-two sample size at which the source, shown at this scale, has enough pixels. */
    private int calculateInSampleSize(float atScale) {
        if (minimumTileDpi > 0) {
            // Scale adjusted to the tile dpi: with 320 against 480 dpi, 0.27 becomes 0.18.
            atScale = (minimumTileDpi / averageDpi()) * atScale;
        }
        // Continuing the example, a 4000x3000 source needs 720x540, and both ratios round to 6.
        int reqWidth = (int) (sWidth * atScale);
        int reqHeight = (int) (sHeight * atScale);
        int inSampleSize = 1;
        if (reqWidth == 0 || reqHeight == 0) {
            // A zero required size, as at scale 0, gives the coarsest sample, 32.
            return 32;
        }
        if (sHeight > reqHeight || sWidth > reqWidth) {
            int heightRatio = Math.round((float) sHeight / (float) reqHeight);
            int widthRatio = Math.round((float) sWidth / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        int power = 1;
        // Rounds down to the largest power of two below the ratio, with a minimum of 1: 6 gives 4,
        // 8 gives 4 and 2 gives 1. The layer therefore has at least the pixels asked for.
        while (power * 2 < inSampleSize) {
            power = power * 2;
        }
        return power;
    }

    /** The base layer at the sample size that fits the view, then the finer layers on demand. */
    private void initialiseBaseLayer(int maxTileWidth, int maxTileHeight) {
        // Scale 0 fitted becomes minScale through limitedScale, so the sample size is the one for
        // the whole image fitted in the view.
        EasingKeyframes sat = new EasingKeyframes(0f, new PointF(0, 0));
        fitToBounds(true, sat);
        fullImageSampleSize = calculateInSampleSize(sat.progress);
        if (fullImageSampleSize > 1) {
            // One step finer than needed: 4 becomes 2, giving the base layer twice the resolution
            // in each direction.
            fullImageSampleSize /= 2;
        }
        initialiseTileMap(maxTileWidth, maxTileHeight);
        // Base tiles start with loaded set, which loadTile needs, so they are queued at once.
        for (ImageTile baseTile : tileMap.get(fullImageSampleSize)) {
            loadTile(baseTile);
        }
        // On the first draw scale is still 0, so calculateInSampleSize gives 32, and this keeps to
        // the base layer unless fullImageSampleSize exceeds 32.
        refreshRequiredTiles(true);
    }

    private void initialiseTileMap(int maxTileWidth, int maxTileHeight) {
        tileMap = new LinkedHashMap<>();
        // One grid per sample size, halving from the base down to 1; a base of 4 gives layers 4, 2
        // and 1.
        int sampleSize = fullImageSampleSize;
        int xTiles = 1;
        int yTiles = 1;
        while (true) {
            int sTileWidth = sWidth / xTiles;
            int sTileHeight = sHeight / yTiles;
            int subTileWidth = sTileWidth / sampleSize;
            int subTileHeight = sTileHeight / sampleSize;
            // Columns are added until a decoded tile plus a margin fits maxTileWidth and, on
            // layers finer than the base, is no wider than 1.25 view widths. E.g. 4000 wide, max
            // 2048, view 1080: sample 2 needs one column (2000 + 2). At sample 1, two columns give
            // 2000, still above 1350, so three columns of 1333 are used.
            while (subTileWidth + xTiles + 1 > maxTileWidth || (subTileWidth > getWidth() * 1.25 && sampleSize < fullImageSampleSize)) {
                xTiles += 1;
                sTileWidth = sWidth / xTiles;
                subTileWidth = sTileWidth / sampleSize;
            }
            // Rows follow the same rule with heights.
            while (subTileHeight + yTiles + 1 > maxTileHeight || (subTileHeight > getHeight() * 1.25 && sampleSize < fullImageSampleSize)) {
                yTiles += 1;
                sTileHeight = sHeight / yTiles;
                subTileHeight = sTileHeight / sampleSize;
            }
            List<ImageTile> tileGrid = new ArrayList<>(xTiles * yTiles);
            for (int x = 0; x < xTiles; x++) {
                for (int y = 0; y < yTiles; y++) {
                    ImageTile tile = new ImageTile();
                    tile.sampleSize = sampleSize;
                    // Only the base layer starts loaded; finer tiles wait for refreshRequiredTiles
                    // to find them visible.
                    tile.loaded = sampleSize == fullImageSampleSize;
                    tile.sourceRect = new Rect(
                            x * sTileWidth,
                            y * sTileHeight,
                            x == xTiles - 1 ? sWidth : (x + 1) * sTileWidth,
                            y == yTiles - 1 ? sHeight : (y + 1) * sTileHeight);
                    tile.viewRect = new Rect(0, 0, 0, 0);
                    // The region loadTile decodes, held in a separate Rect with the same bounds.
                    tile.visibleRect = new Rect(tile.sourceRect);
                    tileGrid.add(tile);
                }
            }
            tileMap.put(sampleSize, tileGrid);
            if (sampleSize == 1) {
                // Stops after sample 1; the base is a power of two, so halving reaches 1 exactly.
                break;
            }
            sampleSize /= 2;
        }
    }

    /**
     * Keeps the tiles of the current sample size that are on screen (ImageTile.loaded) and loads
     * those missing; finer and coarser layers other than the base are let go.
     */
    private void refreshRequiredTiles(boolean load) {
        if (decoder == null || tileMap == null) {
            // Nothing to do on the whole-bitmap path or before the first draw.
            return;
        }
        // Never coarser than the base layer.
        int sampleSize = Math.min(fullImageSampleSize, calculateInSampleSize(scale));
        for (Map.Entry<Integer, List<ImageTile>> entry : tileMap.entrySet()) {
            for (ImageTile tile : entry.getValue()) {
                // Tiles finer than needed, and coarser ones other than the base, are dropped and
                // their bitmaps freed.
                if (tile.sampleSize < sampleSize || (tile.sampleSize > sampleSize && tile.sampleSize != fullImageSampleSize)) {
                    tile.loaded = false;
                    if (tile.bitmap != null) {
                        tile.bitmap.recycle();
                        tile.bitmap = null;
                    }
                }
                if (tile.sampleSize == sampleSize) {
                    if (tileVisible(tile)) {
                        tile.loaded = true;
                        // With load false, as during a pan or pinch, tiles are only marked. Their
                        // decode waits for a call with load true, such as the one on finger up.
                        if (!tile.loading && tile.bitmap == null && load) {
                            loadTile(tile);
                        }
                    } else if (tile.sampleSize != fullImageSampleSize) {
                        tile.loaded = false;
                        if (tile.bitmap != null) {
                            tile.bitmap.recycle();
                            tile.bitmap = null;
                        }
                    }
                } else if (tile.sampleSize == fullImageSampleSize) {
                    // Base tiles stay wanted at every scale, so there is always a layer to draw
                    // beneath gaps.
                    tile.loaded = true;
                }
            }
        }
    }

    private boolean tileVisible(ImageTile tile) {
        // View edges in source pixels; the overlap test counts touching edges as visible. Before
        // the first fit these are NaN, every comparison is false, and each tile counts as visible.
        float sVisLeft = viewToSourceX(0);
        float sVisRight = viewToSourceX(getWidth());
        float sVisTop = viewToSourceY(0);
        float sVisBottom = viewToSourceY(getHeight());
        return !(sVisLeft > tile.sourceRect.right || tile.sourceRect.left > sVisRight
                || sVisTop > tile.sourceRect.bottom || tile.sourceRect.top > sVisBottom);
    }

    /** Decodes one tile's region at its sample size off the main thread. */
    private void loadTile(ImageTile tile) {
        // Set on the main thread before queueing, so refreshRequiredTiles does not queue the same
        // tile twice.
        tile.loading = true;
        executor.execute(() -> {
            Bitmap decoded = null;
            synchronized (decoderLock) {
                // loaded is checked again here, so a tile dropped or reset while waiting is not
                // decoded.
                if (decoder != null && !decoder.isRecycled() && tile.loaded) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // For example, sample 4 decodes a 1333x1000 region to about 333x250.
                    options.inSampleSize = tile.sampleSize;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    try {
                        decoded = decoder.decodeRegion(tile.visibleRect, options);
                    } catch (RuntimeException | OutOfMemoryError e) {
                        Log.e(TAG, "Failed to decode tile", e);
                    }
                }
            }
            Bitmap result = decoded;
            // Posted even when null, so the loading flag gets cleared.
            post(() -> onTileLoaded(tile, result));
        });
    }

    private synchronized void onTileLoaded(ImageTile tile, Bitmap decoded) {
        tile.loading = false;
        if (decoded != null) {
            // Kept only when the tile is still wanted and no reset has cleared the tile map;
            // otherwise the bitmap is freed.
            if (tile.loaded && tileMap != null) {
                tile.bitmap = decoded;
            } else {
                decoded.recycle();
            }
        }
        // A finished tile may complete the base layer, which triggers the one-time fits.
        checkReady();
        checkImageLoaded();
        // Once the base tiles are ready, the whole bitmap is no longer drawn, so it is dropped and
        // recycled if the view owns it.
        if (isBaseLayerReady() && bitmap != null) {
            if (!bitmapIsCached) {
                bitmap.recycle();
            }
            bitmap = null;
            bitmapIsPreview = false;
        }
        invalidate();
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sWidth == 0 || sHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (tileMap == null && decoder != null) {
            // The tile map is built on the first draw because only the canvas gives the largest
            // bitmap it can draw; tiles are kept to at most 2048 pixels.
            initialiseBaseLayer(Math.min(canvas.getMaximumBitmapWidth(), 2048), Math.min(canvas.getMaximumBitmapHeight(), 2048));
        }
        // Waits for the base layer or bitmap, and runs the one-time fit.
        if (!checkReady()) {
            return;
        }
        preDraw();
        if (anim != null && anim.vFocusStart != null) {
            stepAnimation();
        }
        if (tileMap != null && isBaseLayerReady()) {
            // Same layer choice as refreshRequiredTiles.
            int sampleSize = Math.min(fullImageSampleSize, calculateInSampleSize(scale));
            boolean hasMissingTiles = false;
            for (ImageTile tile : tileMap.get(sampleSize)) {
                // A wanted tile of this layer that still has no bitmap means there are gaps.
                if (tile.loaded && (tile.loading || tile.bitmap == null)) {
                    hasMissingTiles = true;
                }
            }
            for (Map.Entry<Integer, List<ImageTile>> entry : tileMap.entrySet()) {
                // With gaps, every layer is drawn coarse first, so coarser tiles show through;
                // otherwise only the current layer is drawn.
                if (entry.getKey() == sampleSize || hasMissingTiles) {
                    for (ImageTile tile : entry.getValue()) {
                        // View rects follow the current scale and translation on every frame.
                        sourceToViewRect(tile.sourceRect, tile.viewRect);
                        if (!tile.loading && tile.bitmap != null) {
                            canvas.drawBitmap(tile.bitmap, null, tile.viewRect, bitmapPaint);
                        }
                    }
                }
            }
        } else if (bitmap != null && !bitmap.isRecycled()) {
            // Whole-bitmap path: the source rect is scaled and shifted. preDraw above has already
            // set vTranslate.
            RectF dst = new RectF(vTranslate.x, vTranslate.y, vTranslate.x + sWidth * scale, vTranslate.y + sHeight * scale);
            canvas.drawBitmap(bitmap, null, dst, bitmapPaint);
        }
    }

    /** One frame of the running scale/center animation; the redraw it asks for drives the next. */
    private void stepAnimation() {
        // Elapsed time is clamped, so the last frame lands exactly on the end values.
        long scaleElapsed = System.currentTimeMillis() - anim.time;
        boolean finished = scaleElapsed > anim.duration;
        scaleElapsed = Math.min(scaleElapsed, anim.duration);
        scale = ease(anim.easing, scaleElapsed, anim.scaleStart, anim.scaleEnd - anim.scaleStart, anim.duration);
        float vFocusNowX = ease(anim.easing, scaleElapsed, anim.vFocusStart.x, anim.vFocusEnd.x - anim.vFocusStart.x, anim.duration);
        float vFocusNowY = ease(anim.easing, scaleElapsed, anim.vFocusStart.y, anim.vFocusEnd.y - anim.vFocusStart.y, anim.duration);
        // Shifts the translation so the target source centre sits on the current eased focus point
        // at the new scale.
        vTranslate.x -= sourceToViewX(anim.sCenterEnd.x) - vFocusNowX;
        vTranslate.y -= sourceToViewY(anim.sCenterEnd.y) - vFocusNowY;
        // Uses the centring clamp only at the end, or for an animation that does not change scale.
        fitToBounds(finished || (anim.scaleStart == anim.scaleEnd));
        // Tiles are decoded only at the last frame; in between they are only marked.
        refreshRequiredTiles(finished);
        if (finished) {
            if (anim.listener != null) {
                anim.listener.onAnimationStep();
            }
            anim = null;
        }
        invalidate();
    }

    private static float ease(int type, long time, float from, float change, long duration) {
        if (type == EASE_OUT_QUAD) {
            float progress = (float) time / (float) duration;
            // Ease-out: at half time, progress 0.5 gives 0.75 of the change.
            return -change * progress * (progress - 2) + from;
        }
        // Ease-in-out, with time measured in half-durations. At a quarter of the duration the
        // value is 0.5, giving an eighth of the change; at the end it is 2, giving all of it.
        float timeF = time / (duration / 2f);
        if (timeF < 1) {
            return (change / 2f * timeF * timeF) + from;
        }
        timeF--;
        return (-change / 2f) * (timeF * (timeF - 2) - 1) + from;
    }

    // ---- gestures

    /** Double tap: zoom in to the double-tap scale around the tapped point, or back out to fit. */
    public final void doubleTapZoom(PointF sCenter, PointF vFocus) {
        if (!panEnabled) {
            // Without panning, the zoom is always around the image centre.
            sCenter = new PointF(sWidth / 2f, sHeight / 2f);
        }
        float tapScale = Math.min(maxScale, doubleTapZoomScale);
        // Zooms in when below 90% of the tap scale or exactly at the fit. With tap scale 3, scale
        // 2.5 zooms in and 2.8 zooms out to minScale.
        boolean zoomIn = (scale <= tapScale * 0.9) || scale == minScale();
        float targetScale = zoomIn ? tapScale : minScale();
        AnimationBuilder builder;
        // The immediate style sets the end state directly and returns.
        if (doubleTapZoomStyle == ZOOM_FOCUS_CENTER_IMMEDIATE) {
            anim = null;
            scale = limitedScale(targetScale);
            vTranslate = vTranslateForSCenter(sCenter.x, sCenter.y, scale);
            invalidate();
            return;
        } else if (doubleTapZoomStyle == ZOOM_FOCUS_CENTER || !zoomIn || !panEnabled) {
            builder = new AnimationBuilder(this, targetScale, sCenter);
        } else {
            builder = new AnimationBuilder(this, targetScale, sCenter, vFocus);
        }
        builder.interruptible = false;
        builder.duration = doubleTapZoomDuration;
        builder.origin = 4;
        builder.animate();
        invalidate();
    }

    private static float distance(float x0, float x1, float y0, float y1) {
        float x = x0 - x1;
        float y = y0 - y1;
        return (float) Math.sqrt(x * x + y * y);
    }

    private void requestDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps a scrolling parent from taking over the gesture.
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (anim != null && !anim.interruptible) {
            requestDisallowIntercept(true);
            return true;
        }
        // Any other touch cancels the running animation.
        anim = null;
        // Before the first fit, only the single-tap detector sees events, and all of them are
        // consumed.
        if (vTranslate == null) {
            if (singleDetector != null) {
                singleDetector.onTouchEvent(event);
            }
            return true;
        }
        // When the double-tap detector reports the event handled, pan and pinch state is cleared
        // and nothing else runs. It is skipped during quick scaling so the drag reaches
        // quickScale.
        if (!isQuickScaling && (detector == null || detector.onTouchEvent(event))) {
            isZooming = false;
            isPanning = false;
            maxTouchCount = 0;
            return true;
        }
        if (vTranslateStart == null) {
            vTranslateStart = new PointF(0, 0);
        }
        if (vTranslateBefore == null) {
            vTranslateBefore = new PointF(0, 0);
        }
        if (vCenterStart == null) {
            vCenterStart = new PointF(0, 0);
        }
        vTranslateBefore.set(vTranslate);
        boolean handled = onTouchEventInternal(event);
        // Unhandled events fall through to View's own handling.
        return handled || super.onTouchEvent(event);
    }

    private boolean onTouchEventInternal(MotionEvent event) {
        int touchCount = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                anim = null;
                requestDisallowIntercept(true);
                maxTouchCount = Math.max(maxTouchCount, touchCount);
                if (touchCount >= 2) {
                    if (zoomEnabled) {
                        // two fingers: remember where the pinch started
                        float distance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                        scaleStart = scale;
                        vDistStart = distance;
                        vTranslateStart.set(vTranslate.x, vTranslate.y);
                        vCenterStart.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    } else {
                        // With zoom off, maxTouchCount 0 makes later moves do nothing.
                        maxTouchCount = 0;
                    }
                    // A second finger ends the long-press wait.
                    handler.removeMessages(MESSAGE_LONG_CLICK);
                } else if (!isQuickScaling) {
                    vTranslateStart.set(vTranslate.x, vTranslate.y);
                    vCenterStart.set(event.getX(), event.getY());
                    // One still finger held for 600 ms triggers the long press.
                    handler.sendEmptyMessageDelayed(MESSAGE_LONG_CLICK, 600);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean consumed = false;
                if (maxTouchCount > 0) {
                    if (touchCount >= 2) {
                        consumed = pinch(event);
                    } else if (isQuickScaling) {
                        quickScale(event);
                        consumed = true;
                    } else if (!isZooming) {
                        float dx = Math.abs(event.getX() - vCenterStart.x);
                        float dy = Math.abs(event.getY() - vCenterStart.y);
                        // 5 dp of slop, e.g. 15 px at density 3, before a drag counts as a pan;
                        // once panning, every move pans.
                        float offset = density * 5;
                        if (dx > offset || dy > offset || isPanning) {
                            consumed = true;
                            if (panEnabled) {
                                // Translation is the start translation plus the finger's offset
                                // since the down event.
                                vTranslate.x = vTranslateStart.x + (event.getX() - vCenterStart.x);
                                vTranslate.y = vTranslateStart.y + (event.getY() - vCenterStart.y);
                            }
                            isPanning = true;
                            fitToBounds(true);
                            // Tiles are marked, not decoded, while the finger moves.
                            refreshRequiredTiles(false);
                        }
                    }
                }
                if (consumed) {
                    handler.removeMessages(MESSAGE_LONG_CLICK);
                    invalidate();
                    return true;
                }
                // An unconsumed move returns false, so View's own handling gets it.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                handler.removeMessages(MESSAGE_LONG_CLICK);
                if (isQuickScaling) {
                    isQuickScaling = false;
                    // A quick-scale tap that never moved acts as a double tap.
                    if (!quickScaleMoved) {
                        doubleTapZoom(quickScaleSCenter, vCenterStart);
                    }
                }
                if (maxTouchCount > 0 && (isZooming || isPanning)) {
                    // On POINTER_UP the count still includes the lifted finger, so 2 means one
                    // finger remains. Its index is whichever of 0 and 1 was not lifted.
                    if (isZooming && touchCount == 2) {
                        // one finger lifted: pan on with the other
                        isPanning = true;
                        vTranslateStart.set(vTranslate.x, vTranslate.y);
                        int other = event.getActionIndex() == 1 ? 0 : 1;
                        vCenterStart.set(event.getX(other), event.getY(other));
                    }
                    // Fewer than three fingers before the lift means fewer than two remain, so the
                    // pinch ends.
                    if (touchCount < 3) {
                        isZooming = false;
                    }
                    // Last finger up: the gesture ends.
                    if (touchCount < 2) {
                        isPanning = false;
                        maxTouchCount = 0;
                    }
                    // Decodes the tiles the new scale or position needs, since moves only marked
                    // them.
                    refreshRequiredTiles(true);
                    return true;
                }
                if (touchCount == 1) {
                    isZooming = false;
                    isPanning = false;
                    maxTouchCount = 0;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /** Two fingers: the scale follows the distance between them, the image the point between them. */
    private boolean pinch(MotionEvent event) {
        float vDistEnd = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
        float vCenterEndX = (event.getX(0) + event.getX(1)) / 2;
        float vCenterEndY = (event.getY(0) + event.getY(1)) / 2;
        // A pinch starts only once the midpoint has moved or the finger spread has changed by more
        // than 5 px, or a pan is already running.
        if (!zoomEnabled || !(distance(vCenterStart.x, vCenterEndX, vCenterStart.y, vCenterEndY) > 5
                || Math.abs(vDistEnd - vDistStart) > 5 || isPanning)) {
            return false;
        }
        isZooming = true;
        isPanning = true;
        // Spread ratio times the start scale, capped at maxScale: 200 px growing to 300 px from
        // scale 1 gives 1.5.
        scale = Math.min(maxScale, (vDistEnd / vDistStart) * scaleStart);
        // At or below the fit, the baseline moves to the current fingers. Pinching in stops at
        // minScale, and spreading again zooms from there.
        if (scale <= minScale()) {
            vDistStart = vDistEnd;
            scaleStart = minScale();
            vCenterStart.set(vCenterEndX, vCenterEndY);
            vTranslateStart.set(vTranslate);
        } else if (panEnabled) {
            // Keeps the source point under the starting midpoint under the current midpoint,
            // because its offset from the image origin grows by scale/scaleStart. With start
            // midpoint 500, translation 100 and ratio 2, a still midpoint puts the origin at 500 −
            // 800 = −300.
            float vLeftStart = vCenterStart.x - vTranslateStart.x;
            float vTopStart = vCenterStart.y - vTranslateStart.y;
            vTranslate.x = vCenterEndX - vLeftStart * (scale / scaleStart);
            vTranslate.y = vCenterEndY - vTopStart * (scale / scaleStart);
        } else {
            // Without panning, the image is kept centred.
            vTranslate.x = (getWidth() - scale * sWidth) / 2;
            vTranslate.y = (getHeight() - scale * sHeight) / 2;
        }
        fitToBounds(true);
        refreshRequiredTiles(false);
        return true;
    }

    /** Double tap and drag: dragging down zooms in, up zooms out, around the tapped point. */
    private void quickScale(MotionEvent event) {
        // Twice the vertical travel since the tap, plus the threshold; 50 px at density 3 gives
        // 160.
        float dist = Math.abs(quickScaleVStart.y - event.getY()) * 2 + quickScaleThreshold;
        if (quickScaleLastDistance == -1f) {
            quickScaleLastDistance = dist;
        }
        // True when y grew, meaning the finger moved down the screen.
        boolean isUpwards = event.getY() > quickScaleVLastPoint.y;
        quickScaleVLastPoint.set(0, event.getY());
        // Half the relative change since the last move: 160 after 150 gives about 0.033.
        float spanDiff = Math.abs(1 - (dist / quickScaleLastDistance)) * 0.5f;
        // Moves are ignored until one passes 3%; after that, every move scales.
        if (spanDiff > 0.03f || quickScaleMoved) {
            quickScaleMoved = true;
            float multiplier = 1;
            if (quickScaleLastDistance > 0) {
                multiplier = isUpwards ? (1 + spanDiff) : (1 - spanDiff);
            }
            // Clamped between minScale and maxScale.
            scale = Math.max(minScale(), Math.min(maxScale, scale * multiplier));
            if (panEnabled) {
                float vLeftStart = vCenterStart.x - vTranslateStart.x;
                float vTopStart = vCenterStart.y - vTranslateStart.y;
                // Keeps the tapped point fixed, measured from the translation and scale at the
                // start.
                vTranslate.x = vCenterStart.x - vLeftStart * (scale / scaleStart);
                vTranslate.y = vCenterStart.y - vTopStart * (scale / scaleStart);
            } else {
                vTranslate.x = (getWidth() - scale * sWidth) / 2;
                vTranslate.y = (getHeight() - scale * sHeight) / 2;
            }
        }
        quickScaleLastDistance = dist;
        fitToBounds(true);
        refreshRequiredTiles(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending long press is removed so it cannot fire for a detached view.
        handler.removeMessages(MESSAGE_LONG_CLICK);
    }
}
