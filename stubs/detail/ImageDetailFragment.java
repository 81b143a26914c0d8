/* Stand-in for the maker's gallery library's renamed image page (no registry serves it), as s_2's shown-item branch posts a task on its image view. */
package detail;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

public class ImageDetailFragment extends Fragment {
    public MediaItem mediaItem;
    public View mImageView;
    /** Whether the page finished showing its image. */
    public boolean imageShown;
}
