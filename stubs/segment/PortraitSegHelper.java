// Stand-in for the maker's portrait segmentation helper (native model behind GrapherNativeBridge),
// which can't run here: it opens a handle and segments with the project's PortraitSegmenter
// stand-in, giving the portrait with a transparent backdrop.
package segment;

import android.graphics.Bitmap;

import com.fenvaro.media.grapher.GrapherNativeBridge;
import com.fenvaro.photos.id.segment.PortraitSegmenter;

public final class PortraitSegHelper {
    public boolean initialized;
    public Integer handle;

    public Bitmap segment(Bitmap source) {
        if (!initialized) {
            handle = (int) GrapherNativeBridge.createPortraitSeg();
            initialized = true;
        }
        return PortraitSegmenter.segment(source).image;
    }
}
