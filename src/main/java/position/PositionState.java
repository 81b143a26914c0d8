package position;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

/**
 * What PositionPhotoView draws: the portrait, the size it is fitted to, and the user's move and
 * scale on top of the fit (matrix, with the move also kept as offsetX/offsetY).
 */
public class PositionState {
    public Bitmap bitmap;
    public SpecificIDPhoto specific;
    public final Matrix matrix = new Matrix();
    public float offsetX;
    public float offsetY;

    public PositionState(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void reset() {
        matrix.reset();
        offsetX = 0f;
        offsetY = 0f;
    }
}
