/*
 * Fills a bitmap message's width, height and pixel bytes. Each setter copies on write, stores the
 * value and returns this for chaining.
 */
package pbbuilders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$BitmapPb}: setters copy-on-write and set the message. */
public final class BitmapPbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$BitmapPb, BitmapPbBuilder> {
    public BitmapPbBuilder(IDPhotosPb$BitmapPb defaultInstance) {
        super(defaultInstance);
    }

    public BitmapPbBuilder setWidth(int value) {
        copyOnWrite();
        IDPhotosPb$BitmapPb.setWidthOf(instance, value);
        return this;
    }

    public BitmapPbBuilder setHeight(int value) {
        copyOnWrite();
        IDPhotosPb$BitmapPb.setHeightOf(instance, value);
        return this;
    }

    /**
     * ByteString is immutable, so the pixels stored here can't change after the call. Nothing
     * checks their length against width and height.
     */
    public BitmapPbBuilder setPixels(ByteString value) {
        copyOnWrite();
        IDPhotosPb$BitmapPb.setPixelsOf(instance, value);
        return this;
    }
}
