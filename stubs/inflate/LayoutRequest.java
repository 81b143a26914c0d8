/* Stand-in for androidx AsyncLayoutInflater's InflateRequest (private in the library), as the default branch of the merged app.imageview.MessageHandler finishes an inflation. */
package inflate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutRequest {
    public LayoutInflater inflater;
    public ViewGroup parent;
    public int layoutId;
    public View view;
    public Callback callback;

    public interface Callback {
        void onInflated(View view);
    }
}
