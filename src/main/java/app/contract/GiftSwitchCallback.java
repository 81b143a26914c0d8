package app.contract;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$TrimIDPhotoPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$TrimIDPhotoPb}, under the name that message gives it. */
public final class GiftSwitchCallback extends GeneratedMessageLite.Builder {
    public GiftSwitchCallback(IDPhotosPb$TrimIDPhotoPb defaultInstance) {
        super(defaultInstance);
    }
}
