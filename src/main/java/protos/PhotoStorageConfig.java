package protos;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$EraserPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$EraserPb}: setters copy-on-write and set the message. */
public final class PhotoStorageConfig extends GeneratedMessageLite.Builder<IDPhotosPb$EraserPb, PhotoStorageConfig> {
    public PhotoStorageConfig(IDPhotosPb$EraserPb defaultInstance) {
        super(defaultInstance);
    }

    public PhotoStorageConfig setPath(String value) {
        copyOnWrite();
        IDPhotosPb$EraserPb.setPathOf(instance, value);
        return this;
    }

    public PhotoStorageConfig setStrokeWidth(float value) {
        copyOnWrite();
        IDPhotosPb$EraserPb.setStrokeWidthOf(instance, value);
        return this;
    }

    public PhotoStorageConfig setType(EraserType value) {
        copyOnWrite();
        IDPhotosPb$EraserPb.setTypeOf(instance, value);
        return this;
    }
}
