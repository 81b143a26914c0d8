/*
 * Builds a background color message field by field. Each setter returns this, so calls can chain.
 * The message is written only through static helpers on the message class.
 */
package pbbuilders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$BackgroundColorPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$BackgroundColorPb}: setters copy-on-write and set the message. */
public final class BackgroundColorPbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$BackgroundColorPb, BackgroundColorPbBuilder> {
    public BackgroundColorPbBuilder(IDPhotosPb$BackgroundColorPb defaultInstance) {
        super(defaultInstance);
    }

    /**
     * The gradient flag, its two colors, the drawable source and the plain color are independent
     * fields. Nothing here makes them agree with one another.
     */
    public BackgroundColorPbBuilder setIsGradient(boolean value) {
        // copyOnWrite comes first so the change lands in the builder's own copy. Without it, the
        // change could reach a message already returned by build().
        copyOnWrite();
        IDPhotosPb$BackgroundColorPb.setIsGradientOf(instance, value);
        return this;
    }

    public BackgroundColorPbBuilder setGradientStartColor(int value) {
        copyOnWrite();
        IDPhotosPb$BackgroundColorPb.setGradientStartColorOf(instance, value);
        return this;
    }

    public BackgroundColorPbBuilder setGradientEndColor(int value) {
        copyOnWrite();
        IDPhotosPb$BackgroundColorPb.setGradientEndColorOf(instance, value);
        return this;
    }

    public BackgroundColorPbBuilder setDrawableSource(int value) {
        copyOnWrite();
        IDPhotosPb$BackgroundColorPb.setDrawableSourceOf(instance, value);
        return this;
    }

    public BackgroundColorPbBuilder setColor(int value) {
        copyOnWrite();
        IDPhotosPb$BackgroundColorPb.setColorOf(instance, value);
        return this;
    }

    public BackgroundColorPbBuilder setIsCustom(boolean value) {
        copyOnWrite();
        IDPhotosPb$BackgroundColorPb.setIsCustomOf(instance, value);
        return this;
    }
}
