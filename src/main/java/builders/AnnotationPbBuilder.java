/*
 * A builder for the annotation message. Each setter first calls copyOnWrite, so the builder edits
 * its own copy of instance and not a shared message. It then writes the field through the
 * message's static applier and returns the builder for chaining.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$AnnotationPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$AnnotationPb}: setters copy-on-write and set the message. */
public final class AnnotationPbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$AnnotationPb, AnnotationPbBuilder> {
    public AnnotationPbBuilder(IDPhotosPb$AnnotationPb defaultInstance) {
        super(defaultInstance);
    }

    public AnnotationPbBuilder setText(String value) {
        copyOnWrite();
        IDPhotosPb$AnnotationPb.applyText(instance, value);
        return this;
    }

    public AnnotationPbBuilder setIsDefaultTextColor(boolean value) {
        copyOnWrite();
        IDPhotosPb$AnnotationPb.applyIsDefaultTextColor(instance, value);
        return this;
    }
}
