package app.gl;

import items.ItemInfo;

import operation.FailureState;
import operation.OperationStates;
import operation.SuccessState;
import operation.TaskTracer;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Trace;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.y;
import androidx.lifecycle.M_2;
import androidx.lifecycle.O_2;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.google.android.gms.internal.measurement.a2_2;

import dialog.LoadingDialog;
import function.Action;
import future.ResultFuture;
import glutil.GlUtils;
import texture.GlTexture;
import tracing.TraceUtils;
import trim.TrimCallback;

import java.util.ArrayList;

/**
 * One runnable serves several unrelated tasks. kind picks the branch in run(), and each branch
 * casts the five Object fields its own way, so the field names do not describe what every kind
 * stores.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object context;
    public final Object filter;
    public final Object clearKeepsDir;
    public final Object fileName;

    /**
     * Builds a kind 0 task. The region goes to clearKeepsDir and the overlay bitmap to filter,
     * because that is where run() reads them.
     */
    public TaskRunnable(TextureRenderer renderer, Bitmap bitmap, Rect rect, Bitmap overlayBitmap, Rect overlayRect) {
        this.kind = 0;
        this.target = renderer;
        this.context = bitmap;
        this.clearKeepsDir = rect;
        this.filter = overlayBitmap;
        this.fileName = overlayRect;
    }

    /**
     * Arguments go in order to target, context, filter, clearKeepsDir and fileName. Their order
     * must match what the branch for kind i casts.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.target = obj;
        this.context = obj2;
        this.filter = obj3;
        this.clearKeepsDir = obj4;
        this.fileName = obj5;
    }

    @Override
    public final void run() {
        // No branch checks types before casting, so a wrong kind or argument order fails at run
        // time with ClassCastException.
        switch (kind) {
            // Calls GLES20 directly, so this must run on the thread that owns the GL context.
            case 0:
                {
                    TextureRenderer renderer = (TextureRenderer) target;
                    GlTexture primaryTexture = renderer.primaryTexture;
                    Rect rect = (Rect) this.clearKeepsDir;
                    Rect primaryRect = renderer.primaryRect;
                    Bitmap bitmap = (Bitmap) this.context;
                    // Each texture takes one of three paths: create it on first use, delete and
                    // recreate it when the region differs from the last upload, or update it in
                    // place.
                    if (primaryTexture == null) {
                        renderer.primaryTexture = GlUtils.createTexture(bitmap, rect);
                    } else if (!rect.equals(primaryRect)) {
                        // region changed: the old texture is deleted and a new one is created
                        int[] textures = new int[1];
                        GlTexture current = renderer.primaryTexture;
                        Intrinsics.checkNotNull(current);
                        textures[0] = current.textureId;
                        // The old texture id is freed before its replacement is created, so no GL
                        // texture is left behind.
                        GLES20.glDeleteTextures(1, textures, 0);
                        renderer.primaryTexture = GlUtils.createTexture(bitmap, rect);
                    } else {
                        GlTexture current = renderer.primaryTexture;
                        Intrinsics.checkNotNull(current);
                        current.update(bitmap, rect);
                    }
                    GlTexture secondaryTexture = renderer.secondaryTexture;
                    Rect overlayRect = (Rect) this.fileName;
                    Rect secondaryRect = renderer.secondaryRect;
                    Bitmap overlayBitmap = (Bitmap) this.filter;
                    if (secondaryTexture == null) {
                        renderer.secondaryTexture = GlUtils.createTexture(overlayBitmap, overlayRect);
                    } else if (!overlayRect.equals(secondaryRect)) {
                        int[] textures = new int[1];
                        GlTexture current = renderer.secondaryTexture;
                        Intrinsics.checkNotNull(current);
                        textures[0] = current.textureId;
                        GLES20.glDeleteTextures(1, textures, 0);
                        renderer.secondaryTexture = GlUtils.createTexture(overlayBitmap, overlayRect);
                    } else {
                        GlTexture current = renderer.secondaryTexture;
                        Intrinsics.checkNotNull(current);
                        current.update(overlayBitmap, overlayRect);
                    }
                    // Regions are copied into the renderer's own Rects only after both uploads.
                    // The next run then compares against what was actually uploaded.
                    primaryRect.set(rect);
                    secondaryRect.set(overlayRect);
                    return;
                }
            case 1:
                {
                    ArrayList items = a2_2.m;
                    // A null or empty list skips the step, which also avoids a modulo by zero.
                    // With size 3 and k 4, item 1 is read and k becomes 5.
                    if (items != null && !items.isEmpty()) {
                        ArrayList current = a2_2.m;
                        // advances the shared rotation index
                        ItemInfo next = (ItemInfo) current.get(a2_2.k++ % current.size());
                    }
                    ImageView imageView = (ImageView) this.clearKeepsDir;
                    TextView textView = (TextView) this.fileName;
                    a2_2.A((y) target, (ItemInfo) this.context, (View) this.filter, imageView, textView);
                    return;
                }
            // Runs block, and traces it under label when tracing is enabled.
            case 2:
                {
                    String label = (String) this.context;
                    Action block = (Action) this.filter;
                    M_2 state = (O_2) this.clearKeepsDir;
                    ResultFuture future = (ResultFuture) this.fileName;
                    ((TaskTracer) target).getClass();
                    // The flag is read once, so beginSection and endSection always pair up.
                    boolean tracing = TraceUtils.isEnabled();
                    try {
                        if (tracing) {
                            Intrinsics.checkNotNullParameter(label, "label");
                            Trace.beginSection(TraceUtils.sectionName(label));
                        }
                        try {
                            block.invoke();
                            SuccessState success = OperationStates.SUCCESS;
                            // The state is updated before the future completes.
                            state.i(success);
                            future.set(success);
                        } catch (Throwable e) {
                            state.i(new FailureState(e));
                            future.setException(e);
                        }
                    } finally {
                        if (tracing) {
                            Trace.endSection();
                        }
                    }
                    return;
                }
            case 3:
                {
                    ((LoadingDialog) target).dismiss();
                    AnnotationFragment fragment = (AnnotationFragment) this.context;
                    fragment.getClass();
                    Bundle bundle = new Bundle();
                    SpecificIDPhoto specificIDPhoto = fragment.specificIDPhoto;
                    // Here "specific" is added only when non-null; kind 5 and the default put it
                    // unconditionally.
                    if (specificIDPhoto != null) {
                        bundle.putParcelable("specific", specificIDPhoto);
                    }
                    bundle.putParcelable("idPhotoItem", (IDPhotoItem) this.filter);
                    bundle.putParcelable("imageUri", (Uri) this.clearKeepsDir);
                    bundle.putString("imagePath", (String) this.fileName);
                    fragment.navigate(2131296380, bundle);
                    return;
                }
            case 4:
                {
                    ((LoadingDialog) target).dismiss();
                    Bundle bundle = new Bundle();
                    ChangeBackgroundFragment fragment = (ChangeBackgroundFragment) this.context;
                    SpecificIDPhoto photo = fragment.specificIDPhoto;
                    if (photo != null) {
                        bundle.putParcelable("specific", photo);
                    }
                    bundle.putParcelable("idPhotoItem", (IDPhotoItem) this.filter);
                    bundle.putParcelable("imageUri", (Uri) this.clearKeepsDir);
                    bundle.putString("imagePath", (String) this.fileName);
                    fragment.navigate(2131296393, bundle);
                    return;
                }
            case 5:
                {
                    ((LoadingDialog) target).dismiss();
                    Bundle bundle = new Bundle();
                    // Kind 5 uses a different field order: filter is the Uri, clearKeepsDir the
                    // path, fileName the item.
                    IDPhotoEditorFragment fragment = (IDPhotoEditorFragment) this.context;
                    bundle.putParcelable("specific", fragment.specificIDPhoto);
                    bundle.putParcelable("imageUri", (Uri) this.filter);
                    bundle.putString("imagePath", (String) this.clearKeepsDir);
                    bundle.putParcelable("idPhotoItem", (IDPhotoItem) this.fileName);
                    fragment.navigate(2131296422, bundle);
                    return;
                }
            default:
                {
                    // Any kind other than 0 to 5 lands here: target is a TrimCallback and context
                    // the dialog.
                    PhotoTrimFragment fragment = (PhotoTrimFragment) ((TrimCallback) target).fragment;
                    // The processing flag is cleared before the dialog closes and navigation
                    // starts.
                    fragment.processing = false;
                    ((LoadingDialog) this.context).dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("specific", fragment.specificIDPhoto);
                    bundle.putParcelable("idPhotoItem", (IDPhotoItem) this.filter);
                    bundle.putParcelable("imageUri", (Uri) this.clearKeepsDir);
                    bundle.putString("imagePath", (String) this.fileName);
                    fragment.navigate(2131296447, bundle);
                    return;
                }
        }
    }
}
