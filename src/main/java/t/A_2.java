package t;

import android.graphics.Bitmap;

import com.fenvaro.photos.id.common.widgets.print.PrintPreView;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

/**
 * Main-thread hand-off of a bitmap made on a worker (MessageDispatcher): kind 3 gives the decoded
 * photo to the PrintPreView, kind 7 prints the rendered sheet from PrintPreviewFragment.
 */
public final class A_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Bitmap bitmap;

    public A_2(Object target, int kind, Bitmap bitmap) {
        this.target = target;
        this.kind = kind;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((PrintPreView) target).setBitmap(bitmap);
                return;
            default:
                ((PrintPreviewFragment) target).printBitmap(bitmap);
        }
    }
}
