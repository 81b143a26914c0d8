/*
 * Gives the annotation save message a protobuf-lite builder with no setters of its own, so only
 * inherited Builder methods such as build() apply.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$AnnotationSavePb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$AnnotationSavePb}. */
public final class AnnotationSavePbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$AnnotationSavePb, AnnotationSavePbBuilder> {
    public AnnotationSavePbBuilder(IDPhotosPb$AnnotationSavePb defaultInstance) {
        super(defaultInstance);
    }
}
