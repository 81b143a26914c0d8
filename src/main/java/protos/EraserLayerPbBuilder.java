package protos;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$EraserLayerPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$EraserPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb;
import com.google.protobuf.GeneratedMessageLite;
import java.util.List;

/** protoc-lite builder of {@link IDPhotosPb$EraserLayerPb}: setters copy-on-write and set the message. */
public final class EraserLayerPbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$EraserLayerPb, EraserLayerPbBuilder> {
    public EraserLayerPbBuilder(IDPhotosPb$EraserLayerPb defaultInstance) {
        super(defaultInstance);
    }

    public EraserLayerPbBuilder setViewPort(IDPhotosPb$RectFPb value) {
        copyOnWrite();
        IDPhotosPb$EraserLayerPb.setViewPortOf(instance, value);
        return this;
    }

    public EraserLayerPbBuilder addAllErasers(List<IDPhotosPb$EraserPb> value) {
        copyOnWrite();
        IDPhotosPb$EraserLayerPb.addAllErasersTo(instance, new java.util.ArrayList<>(value));
        return this;
    }
}
