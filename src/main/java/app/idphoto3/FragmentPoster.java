/*
 * Hands work for one of six editor fragments to that fragment's mainHandler, with type choosing
 * both the cast and the runnable that is built. Types 0 to 4 map to AnnotationFragment,
 * ChangeBackgroundFragment, IDPhotoEditorFragment, IDPhotoItemFragment and PhotoTrimFragment, and
 * any other value maps to PrintPreviewFragment. postToHandler posts a task built from the wrapped
 * task and the context. postResult posts one that also carries the saved result's uri, path or
 * item. Both methods post rather than run, so the work happens later on the thread mainHandler
 * serves.
 */
package app.idphoto3;

import android.content.Context;
import android.net.Uri;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

import app.capture.DispatchRunnable2;
import app.clothes.editor.TaskWrapper;
import app.editor.BaseFragment;
import delivery.ResultDeliveryTask;
import app.gl.TaskRunnable;
import tasks.PostedTask;

public final class FragmentPoster {
    public final int type;
    public final BaseFragment fragment;
    public final TaskWrapper task;
    public final Context context;

    /**
     * Fragment, task and context are captured once. type must match the fragment's class, or the
     * casts below throw ClassCastException.
     */
    public FragmentPoster(BaseFragment baseFragment, TaskWrapper taskWrapper, Context context, int i) {
        this.type = i;
        this.fragment = baseFragment;
        this.task = taskWrapper;
        this.context = context;
    }

    public final void postToHandler() {
        switch (this.type) {
            case 0:
                AnnotationFragment annotationFragment = (AnnotationFragment) this.fragment;
                // Types 0 and 4 both build DispatchRunnable2, with different trailing arguments
                // (19 and 20). Type 4 passes this poster where type 0 passes the fragment.
                annotationFragment.mainHandler.post(new DispatchRunnable2(annotationFragment, this.task, this.context, 19));
                break;
            case 1:
                ((ChangeBackgroundFragment) this.fragment).mainHandler.post(new PostedTask(this.task, 5, this.context));
                break;
            // Types 2, 3 and the default share ElementBuilderAction and differ only in its last
            // argument: 0, 1 or 2.
            case 2:
                ((IDPhotoEditorFragment) this.fragment).mainHandler.post(new ElementBuilderAction(this.task, this.context, 0));
                break;
            case 3:
                ((IDPhotoItemFragment) this.fragment).mainHandler.post(new ElementBuilderAction(this.task, this.context, 1));
                break;
            case 4:
                ((PhotoTrimFragment) this.fragment).mainHandler.post(new DispatchRunnable2(this, this.task, this.context, 20));
                break;
            default:
                ((PrintPreviewFragment) this.fragment).mainHandler.post(new ElementBuilderAction(this.task, this.context, 2));
                break;
        }
    }

    public final void postResult(Uri uri, String path, IDPhotoItem item) {
        switch (this.type) {
            case 0:
                AnnotationFragment annotationFragment = (AnnotationFragment) this.fragment;
                annotationFragment.mainHandler.post(new TaskRunnable(this.task, annotationFragment, item, uri, path, 3));
                break;
            case 1:
                ChangeBackgroundFragment changeBackgroundFragment = (ChangeBackgroundFragment) this.fragment;
                changeBackgroundFragment.mainHandler.post(new TaskRunnable(this.task, changeBackgroundFragment, item, uri, path, 4));
                break;
            case 2:
                IDPhotoEditorFragment iDPhotoEditorFragment = (IDPhotoEditorFragment) this.fragment;
                // Type 2 passes uri, path and item in a different order from types 0 and 1, so it
                // reaches a different TaskRunnable constructor.
                iDPhotoEditorFragment.mainHandler.post(new TaskRunnable(this.task, iDPhotoEditorFragment, uri, path, item, 5));
                break;
            case 3:
                IDPhotoItemFragment iDPhotoItemFragment = (IDPhotoItemFragment) this.fragment;
                // Type 3 and the default both use ResultDeliveryTask. Type 3 hands over only the
                // path, and the default only the uri and item.
                iDPhotoItemFragment.mainHandler.post(new ResultDeliveryTask(this.task, this.context, iDPhotoItemFragment, path));
                break;
            // As in postToHandler, the PhotoTrimFragment branch passes this poster instead of the
            // fragment.
            case 4:
                ((PhotoTrimFragment) this.fragment).mainHandler.post(new TaskRunnable(this, this.task, item, uri, path, 6));
                break;
            default:
                ((PrintPreviewFragment) this.fragment).mainHandler.post(new ResultDeliveryTask(this, this.task, uri, item, 10));
                break;
        }
    }
}
