/*
 * Builds the element message of protobuf lite. Each setter calls copyOnWrite, passes the current
 * instance and its argument to a static helper, and returns this for chaining.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$ElementPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb;
import com.google.protobuf.GeneratedMessageLite;
import java.util.List;

/** protoc-lite builder of {@link IDPhotosPb$ElementPb}: setters copy-on-write and set the message. */
public final class StorageSettings extends GeneratedMessageLite.Builder<IDPhotosPb$ElementPb, StorageSettings> {
    public StorageSettings(IDPhotosPb$ElementPb defaultInstance) {
        super(defaultInstance);
    }

    public StorageSettings setOriginBounds(IDPhotosPb$RectFPb value) {
        copyOnWrite();
        IDPhotosPb$ElementPb.assignOriginBounds(instance, value);
        return this;
    }

    public StorageSettings setViewPort(IDPhotosPb$RectFPb value) {
        copyOnWrite();
        IDPhotosPb$ElementPb.assignViewPort(instance, value);
        return this;
    }

    public StorageSettings addAllMatrix(List<Float> value) {
        copyOnWrite();
        // The list is copied into a new ArrayList first, so the helper receives an ArrayList
        // whatever List type the caller passed.
        IDPhotosPb$ElementPb.addAllMatrixFrom(instance, new java.util.ArrayList<>(value));
        return this;
    }
}
