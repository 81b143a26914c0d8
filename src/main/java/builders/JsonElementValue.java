/*
 * Builds the cloth element message of protobuf lite. Each setter calls copyOnWrite, passes the
 * current instance and a nested element, bitmap or collar rect message to a static assign helper,
 * and returns this for chaining.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$ElementPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$ClothElementPb}: setters copy-on-write and set the message. */
public final class JsonElementValue extends GeneratedMessageLite.Builder<IDPhotosPb$ClothElementPb, JsonElementValue> {
    public JsonElementValue(IDPhotosPb$ClothElementPb defaultInstance) {
        super(defaultInstance);
    }

    public JsonElementValue setElement(IDPhotosPb$ElementPb value) {
        // copyOnWrite runs before the assign call, so the change lands on the builder's own copy
        // and never on a message that build() already returned.
        copyOnWrite();
        IDPhotosPb$ClothElementPb.assignElement(instance, value);
        return this;
    }

    public JsonElementValue setClothBitmap(IDPhotosPb$BitmapPb value) {
        copyOnWrite();
        IDPhotosPb$ClothElementPb.assignClothBitmap(instance, value);
        return this;
    }

    public JsonElementValue setCollar(IDPhotosPb$RectPb value) {
        copyOnWrite();
        IDPhotosPb$ClothElementPb.assignCollar(instance, value);
        return this;
    }
}
