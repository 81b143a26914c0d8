/* The search box view, with only what DispatchRunnable (kind 3) reads: its edit text. */
package search;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

public class SearchInputView extends FrameLayout {
    public EditText editText;

    public SearchInputView(Context context) {
        super(context);
    }
}
