/*
 * Builds the automatic clothes-changer message of protobuf lite. Each setter first calls
 * copyOnWrite, then hands the builder's current instance and the value to a static helper of the
 * message class, and returns this so calls chain. The three list methods pass a whole list in one
 * call. Mask, neck, bounds and viewport fields take nested messages built elsewhere.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$AutoClothesChangerPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectPb;
import com.google.protobuf.GeneratedMessageLite;
import java.util.List;

/** protoc-lite builder of {@link IDPhotosPb$AutoClothesChangerPb}: setters copy-on-write and set the message. */
public final class AutoClothesChangerPbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$AutoClothesChangerPb, AutoClothesChangerPbBuilder> {
    public AutoClothesChangerPbBuilder(IDPhotosPb$AutoClothesChangerPb defaultInstance) {
        super(defaultInstance);
    }

    public AutoClothesChangerPbBuilder setHairOutMask(IDPhotosPb$BitmapPb value) {
        // copyOnWrite must come first: it gives the builder its own mutable copy, so the default
        // instance and any message already returned by build() stay unchanged.
        copyOnWrite();
        IDPhotosPb$AutoClothesChangerPb.builderSetHairOutMask(instance, value);
        return this;
    }

    public AutoClothesChangerPbBuilder setFaceInMask(IDPhotosPb$BitmapPb value) {
        copyOnWrite();
        IDPhotosPb$AutoClothesChangerPb.builderSetFaceInMask(instance, value);
        return this;
    }

    public AutoClothesChangerPbBuilder setFakeNeck(IDPhotosPb$BitmapPb value) {
        copyOnWrite();
        IDPhotosPb$AutoClothesChangerPb.builderSetFakeNeck(instance, value);
        return this;
    }

    public AutoClothesChangerPbBuilder setFakeNeckTopBounds(IDPhotosPb$RectPb value) {
        copyOnWrite();
        IDPhotosPb$AutoClothesChangerPb.builderSetFakeNeckTopBounds(instance, value);
        return this;
    }

    public AutoClothesChangerPbBuilder setViewPort(IDPhotosPb$RectFPb value) {
        copyOnWrite();
        IDPhotosPb$AutoClothesChangerPb.builderSetViewPort(instance, value);
        return this;
    }

    /**
     * Each landmark or matrix list is handed over whole, so all its floats go in under one
     * copy-on-write step rather than one per value.
     */
    public AutoClothesChangerPbBuilder addAllLandmark(List<Float> value) {
        copyOnWrite();
        IDPhotosPb$AutoClothesChangerPb.builderAddLandmark(instance, value);
        return this;
    }

    public AutoClothesChangerPbBuilder addAllMaskDrawMatrix(List<Float> value) {
        copyOnWrite();
        IDPhotosPb$AutoClothesChangerPb.builderAddMaskDrawMatrix(instance, value);
        return this;
    }

    public AutoClothesChangerPbBuilder addAllFakeNeckDrawableMatrix(List<Float> value) {
        copyOnWrite();
        IDPhotosPb$AutoClothesChangerPb.builderAddFakeNeckDrawableMatrix(instance, value);
        return this;
    }
}
