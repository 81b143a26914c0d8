/*
 * Wraps several unrelated jobs in one Runnable. The integer kind picks the job, and five untyped
 * slots are cast back to whatever that kind expects. Kind 0 uploads a primary bitmap and an
 * overlay bitmap into GL textures on the render thread. Kind 1 shows the next promo item from a
 * shared list, and kind 2 runs a block inside an optional trace section and reports the outcome
 * through LiveData and a future. Kinds 3 to 5 and the default branch close a dialog and navigate
 * from an editor fragment with a bundle of photo arguments, so every constructor caller must fill
 * the slots in the order its kind reads them.
 */
package app.gl;

import promo.ItemInfo;

import androidx.work.Operation;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Trace;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.utils.futures.SettableFuture;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.google.android.gms.internal.measurement.MenuUtils;

import app.clothes.editor.TaskWrapper;
import app.idphoto3.FragmentPoster;
import glutil.GlUtils;
import kotlin.jvm.functions.Function0;
import texture.GlTexture;

import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). The five-argument constructor always sets it to 0, and the
     * six-argument constructor takes it from the caller.
     */
    public final int kind;
    public final Object target;
    public final Object context;
    public final Object filter;
    /**
     * The slot name does not describe its contents. It holds the primary Rect for kind 0, an
     * ImageView for kind 1, a MutableLiveData for kind 2, an image path for kind 5, and a Uri for
     * kinds 3, 4 and the default branch.
     */
    public final Object clearKeepsDir;
    public final Object fileName;

    /**
     * Builds a kind-0 job. The overlay bitmap goes into filter and the two rects into
     * clearKeepsDir and fileName, which is where case 0 reads them back.
     */
    public TaskRunnable(GlRenderThread renderer, Bitmap bitmap, Rect rect, Bitmap overlayBitmap, Rect overlayRect) {
        this.kind = 0;
        this.target = renderer;
        this.context = bitmap;
        this.clearKeepsDir = rect;
        this.filter = overlayBitmap;
        this.fileName = overlayRect;
    }

    /**
     * Generic constructor; the argument order follows the field order target, context, filter,
     * clearKeepsDir, fileName.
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
        switch (kind) {
            case 0:
                {
                    GlRenderThread renderer = (GlRenderThread) target;
                    GlTexture primaryTexture = renderer.primaryTexture;
                    Rect rect = (Rect) this.clearKeepsDir;
                    Rect primaryRect = renderer.primaryRect;
                    Bitmap bitmap = (Bitmap) this.context;
                    // On first use no primary texture exists yet, so one is created from the
                    // bitmap region.
                    if (primaryTexture == null) {
                        renderer.primaryTexture = GlUtils.createTexture(bitmap, rect);
                    } else if (!rect.equals(primaryRect)) {
                        // region changed: the old texture is deleted and a new one is created
                        int[] textures = new int[1];
                        GlTexture current = renderer.primaryTexture;
                        Intrinsics.checkNotNull(current);
                        textures[0] = current.textureId;
                        // The old texture id is deleted before its replacement is created, so the
                        // previous GL texture object does not linger once the region differs.
                        GLES20.glDeleteTextures(1, textures, 0);
                        renderer.primaryTexture = GlUtils.createTexture(bitmap, rect);
                    } else {
                        // The region is the same as last time, so the existing texture is
                        // refreshed in place instead of being recreated.
                        GlTexture current = renderer.primaryTexture;
                        Intrinsics.checkNotNull(current);
                        current.update(bitmap, rect);
                    }
                    // The overlay texture follows the same create, replace or update rule, checked
                    // against secondaryRect.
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
                    // The stored rects are overwritten only after both textures are handled,
                    // because the comparisons above read them. Rect.set copies the values, so
                    // later changes to the passed rects do not reach the renderer.
                    primaryRect.set(rect);
                    secondaryRect.set(overlayRect);
                    return;
                }
            case 1:
                {
                    ArrayList items = MenuUtils.promoItems;
                    ItemInfo shown = (ItemInfo) this.context;
                    // With no promo list loaded, the item passed in context is shown unchanged.
                    if (items != null && !items.isEmpty()) {
                        ArrayList current = MenuUtils.promoItems;
                        // advances the shared rotation index
                        shown = (ItemInfo) current.get(MenuUtils.promoIndex++ % current.size());
                    }
                    ImageView imageView = (ImageView) this.clearKeepsDir;
                    TextView textView = (TextView) this.fileName;
                    MenuUtils.showPromoItem((FragmentActivity) target, shown, (View) this.filter, imageView, textView);
                    return;
                }
            case 2:
                {
                    String label = (String) this.context;
                    Function0 block = (Function0) this.filter;
                    MutableLiveData state = (MutableLiveData) this.clearKeepsDir;
                    SettableFuture future = (SettableFuture) this.fileName;
                    // Throws NullPointerException if target is null, before any tracing or work
                    // starts.
                    target.getClass();
                    // The tracing state is read once, so the end call in finally matches whether a
                    // section was begun.
                    boolean tracing = androidx.tracing.Trace.isEnabled();
                    try {
                        if (tracing) {
                            Intrinsics.checkNotNullParameter(label, "label");
                            androidx.tracing.Trace.beginSection(label);
                        }
                        // Any Throwable from the block, errors included, becomes a FAILURE state
                        // and an exceptional future rather than escaping run().
                        try {
                            block.invoke();
                            Operation.State.SUCCESS success = Operation.SUCCESS;
                            // postValue delivers to observers on the main thread later, while the
                            // future completes immediately on this thread.
                            state.postValue(success);
                            future.set(success);
                        } catch (Throwable e) {
                            state.postValue(new Operation.State.FAILURE(e));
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
                    ((TaskWrapper) target).dismissDialog();
                    AnnotationFragment fragment = (AnnotationFragment) this.context;
                    fragment.getClass();
                    Bundle bundle = new Bundle();
                    SpecificIDPhoto specificIDPhoto = fragment.specificIdPhoto;
                    // Here the specific photo is optional and left out when null, whereas kind 5
                    // and the default branch always put it.
                    if (specificIDPhoto != null) {
                        bundle.putParcelable("specific", specificIDPhoto);
                    }
                    bundle.putParcelable("idPhotoItem", (IDPhotoItem) this.filter);
                    bundle.putParcelable("imageUri", (Uri) this.clearKeepsDir);
                    bundle.putString("imagePath", (String) this.fileName);
                    // Navigation goes through navigateAfterAd with a destination id. Every
                    // navigating branch uses the same four keys: specific, idPhotoItem, imageUri
                    // and imagePath.
                    fragment.navigateAfterAd(2131296380, bundle);
                    return;
                }
            case 4:
                {
                    ((TaskWrapper) target).dismissDialog();
                    Bundle bundle = new Bundle();
                    ChangeBackgroundFragment fragment = (ChangeBackgroundFragment) this.context;
                    SpecificIDPhoto photo = fragment.specificPhoto;
                    if (photo != null) {
                        bundle.putParcelable("specific", photo);
                    }
                    bundle.putParcelable("idPhotoItem", (IDPhotoItem) this.filter);
                    bundle.putParcelable("imageUri", (Uri) this.clearKeepsDir);
                    bundle.putString("imagePath", (String) this.fileName);
                    fragment.navigateAfterAd(2131296393, bundle);
                    return;
                }
            case 5:
                {
                    ((TaskWrapper) target).dismissDialog();
                    Bundle bundle = new Bundle();
                    IDPhotoEditorFragment fragment = (IDPhotoEditorFragment) this.context;
                    // Unlike kinds 3 and 4, kind 5 reads the Uri from filter, the path from
                    // clearKeepsDir and the item from fileName, so its callers must pass the
                    // arguments in that order.
                    bundle.putParcelable("specific", fragment.specificIdPhoto);
                    bundle.putParcelable("imageUri", (Uri) this.filter);
                    bundle.putString("imagePath", (String) this.clearKeepsDir);
                    bundle.putParcelable("idPhotoItem", (IDPhotoItem) this.fileName);
                    fragment.navigateAfterAd(2131296422, bundle);
                    return;
                }
            default:
                {
                    // Any kind other than 0 to 5 lands here: target is a FragmentPoster and context
                    // the dialog.
                    PhotoTrimFragment fragment = (PhotoTrimFragment) ((FragmentPoster) target).fragment;
                    // The saving flag is cleared before the dialog closes and navigation
                    // starts.
                    fragment.isSaving = false;
                    ((TaskWrapper) this.context).dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("specific", fragment.photo);
                    bundle.putParcelable("idPhotoItem", (IDPhotoItem) this.filter);
                    bundle.putParcelable("imageUri", (Uri) this.clearKeepsDir);
                    bundle.putString("imagePath", (String) this.fileName);
                    fragment.navigateAfterAd(2131296447, bundle);
                    return;
                }
        }
    }
}
