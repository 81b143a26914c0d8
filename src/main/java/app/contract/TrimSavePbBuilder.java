/*
 * Fills in a saved trim draft message one field at a time. Each setter calls copyOnWrite before
 * the message's static helper changes instance, and then returns the builder so that calls can be
 * chained.
 */
package app.contract;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$TrimSavePb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$TrimSavePb}. */
public final class TrimSavePbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$TrimSavePb, TrimSavePbBuilder> {
    public TrimSavePbBuilder(IDPhotosPb$TrimSavePb defaultInstance) {
        super(defaultInstance);
    }

    public TrimSavePbBuilder setBitmap(com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb value) {
        // copyOnWrite gives the builder its own copy of instance before the helper changes it, so
        // a message already returned by build() keeps its values.
        copyOnWrite();
        IDPhotosPb$TrimSavePb.assignBitmap(instance, value);
        return this;
    }

    public TrimSavePbBuilder setResult(com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb value) {
        copyOnWrite();
        IDPhotosPb$TrimSavePb.assignResult(instance, value);
        return this;
    }

    public TrimSavePbBuilder setSpecific(com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificIDPhotoPb value) {
        copyOnWrite();
        IDPhotosPb$TrimSavePb.assignSpecific(instance, value);
        return this;
    }

    /**
     * The values are handed to appendBitmapMatrix in the order the list holds them.
     */
    public TrimSavePbBuilder addAllBitmapMatrix(java.util.ArrayList<Float> values) {
        copyOnWrite();
        IDPhotosPb$TrimSavePb.appendBitmapMatrix(instance, values);
        return this;
    }
}
