/*
 * Gives the change-background save message a protobuf-lite builder with no setters, so only
 * inherited Builder methods such as build() apply.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$ChangeBgSavePb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$ChangeBgSavePb}. */
public final class MessageBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$ChangeBgSavePb, MessageBuilder> {
    public MessageBuilder(IDPhotosPb$ChangeBgSavePb defaultInstance) {
        super(defaultInstance);
    }
}
