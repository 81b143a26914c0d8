/*
 * Builds the integer rect message of protobuf lite. Each edge setter calls copyOnWrite, passes the
 * current instance and the value to a static helper, and returns this, so the four edges chain in
 * one expression.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$RectPb}: setters copy-on-write and set the message. */
public final class RectBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$RectPb, RectBuilder> {
    public RectBuilder(IDPhotosPb$RectPb defaultInstance) {
        super(defaultInstance);
    }

    public RectBuilder setLeft(int value) {
        // Values go in as given; nothing here checks that left stays below right or top below
        // bottom.
        copyOnWrite();
        IDPhotosPb$RectPb.setLeftOn(instance, value);
        return this;
    }

    public RectBuilder setTop(int value) {
        copyOnWrite();
        IDPhotosPb$RectPb.setTopOn(instance, value);
        return this;
    }

    public RectBuilder setRight(int value) {
        copyOnWrite();
        IDPhotosPb$RectPb.setRightOn(instance, value);
        return this;
    }

    public RectBuilder setBottom(int value) {
        copyOnWrite();
        IDPhotosPb$RectPb.setBottomOn(instance, value);
        return this;
    }
}
