/* Stand-in for the maker's gallery library's editor launcher (no registry serves it), as gallery.detail.VideoDetailFragment's control bar asks it to open an item in crop, adjust, filter or video compress: those editors are the maker's separate modules, which are not installed here, so the gate is off and nothing opens. */
package util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

public final class FeatureGate {
    public static final int ACTION_CROP = 0;
    public static final int ACTION_EDIT = 1;
    public static final int ACTION_FILTER = 2;

    private FeatureGate() {
    }

    /** Whether the editor modules are installed. */
    public static boolean isEnabled() {
        return false;
    }

    /** Would open the item in the editor of action: not installed, so nothing opens. */
    public static void start(Context context, MediaItem item, int action) {
    }

    /** Would open the video compressor for a result under requestCode: not installed, so nothing opens. */
    public static void startVideoCompress(Fragment fragment, MediaItem item, int requestCode) {
    }
}
