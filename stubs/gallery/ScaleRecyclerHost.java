/* Stand-in for the gallery's ScaleRecyclerView (its project file needs the media screen, which is not in the build), as DispatchRunnable (kind 2) uses it. */
package gallery;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class ScaleRecyclerHost extends RecyclerView {
    public ScaleRecyclerHost(Context context) {
        super(context);
    }
}
