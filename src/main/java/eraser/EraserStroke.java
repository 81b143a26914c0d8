/*
 * Holds one eraser stroke as its path, width and EraserType. A stroke is built empty when new,
 * from its protobuf message when reloaded, or as a copy whose path is a new ParcelPath made from
 * the other's.
 */
package eraser;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$EraserPb;
import com.fenvaro.photos.id.common.widgets.path.ParcelPath;

import protos.EraserType;

/** One erase or restore stroke: its path, width and kind. */
public final class EraserStroke {
    public final ParcelPath path;
    public final float width;
    public final EraserType type;

    public EraserStroke(float width, EraserType type) {
        this.path = new ParcelPath();
        this.width = width;
        this.type = type;
    }

    public EraserStroke(IDPhotosPb$EraserPb pb) {
        this.path = new ParcelPath(pb.getPath());
        this.width = pb.getStrokeWidth();
        this.type = pb.getType();
    }

    public EraserStroke(EraserStroke other) {
        this.path = new ParcelPath(other.path);
        this.width = other.width;
        this.type = other.type;
    }
}
