package app.idphoto3;

import android.content.Context;
import android.widget.Toast;

import app.clothes.editor.TaskWrapper;

/**
 * Save-failed step that FragmentPoster.postToHandler posts to the editor screens (kind 0
 * IDPhotoEditor, 1 IDPhotoItem, 2 PrintPreview): the loading dialog goes away and a short toast
 * says the save failed.
 */
public final class ElementBuilderAction implements Runnable {
    public final TaskWrapper task;
    public final Context context;
    public final int kind;

    public ElementBuilderAction(TaskWrapper task, Context context, int kind) {
        this.task = task;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.dismissDialog();
        Toast.makeText(context, 2131952540, Toast.LENGTH_SHORT).show();
    }
}
