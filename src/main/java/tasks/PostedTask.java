package tasks;

import android.content.Context;
import android.widget.Toast;

import app.clothes.editor.TaskWrapper;

/**
 * Save-failed step that FragmentPoster.postToHandler posts to the change-background screen (kind
 * 5): the loading dialog goes away and a short toast says the save failed.
 */
public final class PostedTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public PostedTask(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ((TaskWrapper) target).dismissDialog();
        Toast.makeText((Context) value, 2131952540, Toast.LENGTH_SHORT).show();
    }
}
