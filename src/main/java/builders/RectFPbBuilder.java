/*
 * Builds the float rect message of protobuf lite, the float counterpart of RectBuilder. Each edge
 * setter copies on write, hands the instance and value to a static assign helper, and returns
 * this.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$RectFPb}: setters copy-on-write and set the message. */
public final class RectFPbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$RectFPb, RectFPbBuilder> {
    public RectFPbBuilder(IDPhotosPb$RectFPb defaultInstance) {
        super(defaultInstance);
    }

    public RectFPbBuilder setLeft(float value) {
        // Floats go in unchecked: NaN, or a left edge greater than the right, passes through as
        // given.
        copyOnWrite();
        IDPhotosPb$RectFPb.assignLeft(instance, value);
        return this;
    }

    public RectFPbBuilder setTop(float value) {
        copyOnWrite();
        IDPhotosPb$RectFPb.assignTop(instance, value);
        return this;
    }

    public RectFPbBuilder setRight(float value) {
        copyOnWrite();
        IDPhotosPb$RectFPb.assignRight(instance, value);
        return this;
    }

    public RectFPbBuilder setBottom(float value) {
        copyOnWrite();
        IDPhotosPb$RectFPb.assignBottom(instance, value);
        return this;
    }
}
