package app.contract;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$TrimSavePb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$TrimSavePb}. */
public final class TrimSavePbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$TrimSavePb, TrimSavePbBuilder> {
    public TrimSavePbBuilder(IDPhotosPb$TrimSavePb defaultInstance) {
        super(defaultInstance);
    }
}
