/* Stand-in for Play feature delivery's module request, as TaggedDelegate builds it. */
package app.shared;

import android.widget.EditText;

public class ModuleRequest {
    public final Object moduleNames = new java.util.ArrayList<String>();
    public final EditText editText;

    public ModuleRequest(EditText editText) {
        this.editText = editText;
    }
}
