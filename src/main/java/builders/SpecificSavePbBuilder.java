/*
 * Builds the save message of a specific ID photo edit in protobuf lite. Every method calls
 * copyOnWrite, passes the builder's current instance and its argument to a static helper of the
 * message class, and returns this. A whole save can therefore be set in one chain before build().
 * Scalar sizes and border values, nested messages (background colour, bitmaps, position rect,
 * specific photo, cloth, eraser layer, clothes changer, annotation) and lists (two float matrices
 * and text elements) all go in this way.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$AnnotationPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$AutoClothesChangerPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BackgroundColorPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$EraserLayerPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificSavePb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$TextElementPb;
import com.google.protobuf.GeneratedMessageLite;
import java.util.ArrayList;

/** protoc-lite builder of {@link IDPhotosPb$SpecificSavePb}: setters copy-on-write and set the message. */
public final class SpecificSavePbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$SpecificSavePb, SpecificSavePbBuilder> {
    public SpecificSavePbBuilder(IDPhotosPb$SpecificSavePb defaultInstance) {
        super(defaultInstance);
    }

    public SpecificSavePbBuilder setBgColor(IDPhotosPb$BackgroundColorPb value) {
        // copyOnWrite gives the builder a private mutable copy before the helper changes it, so
        // messages already built stay as they were.
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setBgColorOf(instance, value);
        return this;
    }

    public SpecificSavePbBuilder setBitmap(IDPhotosPb$BitmapPb value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setBitmapOf(instance, value);
        return this;
    }

    /**
     * Takes an ArrayList rather than any List, and hands the whole list to the helper in one step.
     */
    public SpecificSavePbBuilder addAllBitmapMatrix(ArrayList<Float> value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.addAllBitmapMatrixTo(instance, value);
        return this;
    }

    /**
     * Like the bitmap matrix, the whole float list goes in one call.
     */
    public SpecificSavePbBuilder addAllPositionAdjustMatrix(ArrayList<Float> value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.addAllPositionAdjustMatrixTo(instance, value);
        return this;
    }

    public SpecificSavePbBuilder setPositionRectF(IDPhotosPb$RectFPb value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setPositionRectFOf(instance, value);
        return this;
    }

    /**
     * Width, height, border colour and border size are plain ints passed on unchecked; zero or
     * negative values go through as given.
     */
    public SpecificSavePbBuilder setSaveWidth(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setSaveWidthOf(instance, value);
        return this;
    }

    public SpecificSavePbBuilder setSaveHeight(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setSaveHeightOf(instance, value);
        return this;
    }

    public SpecificSavePbBuilder setBorderColor(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setBorderColorOf(instance, value);
        return this;
    }

    public SpecificSavePbBuilder setBorderSize(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setBorderSizeOf(instance, value);
        return this;
    }

    /**
     * The result bitmap is a nested message separate from the source bitmap set by setBitmap.
     */
    public SpecificSavePbBuilder setResult(IDPhotosPb$BitmapPb value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setResultOf(instance, value);
        return this;
    }

    /**
     * Nests a whole specific ID photo message, such as one built with SpecificIDPhotoBuilder.
     */
    public SpecificSavePbBuilder setSpecific(IDPhotosPb$SpecificIDPhotoPb value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setSpecificOf(instance, value);
        return this;
    }

    public SpecificSavePbBuilder setCloth(IDPhotosPb$ClothElementPb value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setClothOf(instance, value);
        return this;
    }

    public SpecificSavePbBuilder setEraserLayer(IDPhotosPb$EraserLayerPb value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setEraserLayerOf(instance, value);
        return this;
    }

    public SpecificSavePbBuilder setAutoClothesChanger(IDPhotosPb$AutoClothesChangerPb value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setAutoClothesChangerOf(instance, value);
        return this;
    }

    /**
     * Text elements arrive as one ArrayList and go to the helper together.
     */
    public SpecificSavePbBuilder addAllTextElements(ArrayList<IDPhotosPb$TextElementPb> value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.addAllTextElementsTo(instance, value);
        return this;
    }

    public SpecificSavePbBuilder setAnnotation(IDPhotosPb$AnnotationPb value) {
        copyOnWrite();
        IDPhotosPb$SpecificSavePb.setAnnotationOf(instance, value);
        return this;
    }
}
