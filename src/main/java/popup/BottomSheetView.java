/* A bottom sheet whose content DispatchRunnable (kind 14) caps at a maximum height. */
package popup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetView extends FrameLayout {
    public View content;

    public BottomSheetView(Context context) {
        super(context);
    }
}
