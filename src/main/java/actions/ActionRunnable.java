package actions;

import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Runs on the main looper after IDPhotoAnnotationView has applied a decoded draft (kind 19 trim,
 * 20 change-background, 21 specific): the view is laid out again and its listener is told.
 */
public final class ActionRunnable implements Runnable {
    public final IDPhotoAnnotationView view;
    public final int kind;
    public final GeneratedMessageLite<?, ?> message;

    public ActionRunnable(IDPhotoAnnotationView view, int kind, GeneratedMessageLite<?, ?> message) {
        this.view = view;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        view.requestLayout();
        view.invalidate();
        if (view.decodePbFileListener != null) {
            view.decodePbFileListener.onDecodePbFile(message);
        }
    }
}
