/*
 * Sets a text element's text, color, edit rectangle and matrix values. Each setter calls
 * copyOnWrite first and returns this for chaining.
 */
package pbbuilders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$TextElementPb;
import com.google.protobuf.GeneratedMessageLite;
import java.util.ArrayList;

/** protoc-lite builder of {@link IDPhotosPb$TextElementPb}: setters copy-on-write and set the message. */
public final class TextElementPbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$TextElementPb, TextElementPbBuilder> {
    public TextElementPbBuilder(IDPhotosPb$TextElementPb defaultInstance) {
        super(defaultInstance);
    }

    public TextElementPbBuilder setText(String value) {
        copyOnWrite();
        IDPhotosPb$TextElementPb.setText2(instance, value);
        return this;
    }

    public TextElementPbBuilder setTextColor(int value) {
        copyOnWrite();
        // This helper takes the value before the message, the reverse of its siblings, so swapping
        // the arguments here would not compile.
        IDPhotosPb$TextElementPb.setTextColor2(value, instance);
        return this;
    }

    public TextElementPbBuilder setEditRect(IDPhotosPb$RectFPb value) {
        copyOnWrite();
        IDPhotosPb$TextElementPb.setEditRect2(instance, value);
        return this;
    }

    /**
     * Following protobuf's addAll convention, the values are appended to the repeated matrix field
     * rather than replacing it. Calling this twice keeps both sets.
     */
    public TextElementPbBuilder addAllMatrix(ArrayList<Float> value) {
        copyOnWrite();
        IDPhotosPb$TextElementPb.addAllMatrix2(instance, value);
        return this;
    }
}
