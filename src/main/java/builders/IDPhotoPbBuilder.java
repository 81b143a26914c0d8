/*
 * Gives the ID photo message a protobuf-lite builder with no setters; it extends Builder without
 * type arguments.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$IDPhotoPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$IDPhotoPb}. */
public final class IDPhotoPbBuilder extends GeneratedMessageLite.Builder {
    public IDPhotoPbBuilder(IDPhotosPb$IDPhotoPb defaultInstance) {
        super(defaultInstance);
    }
}
