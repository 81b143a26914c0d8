/*
 * A builder for the annotation ID photo message, started from that message's default instance; it
 * adds no setters of its own.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$AnnotationIDPhotoPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$AnnotationIDPhotoPb}. */
public final class AnnotationIDPhotoPbBuilder extends GeneratedMessageLite.Builder {
    public AnnotationIDPhotoPbBuilder(IDPhotosPb$AnnotationIDPhotoPb defaultInstance) {
        super(defaultInstance);
    }
}
