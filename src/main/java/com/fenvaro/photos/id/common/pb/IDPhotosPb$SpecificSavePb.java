package com.fenvaro.photos.id.common.pb;

import builders.SpecificSavePbBuilder;
import pbbuilders.TextElementPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class IDPhotosPb$SpecificSavePb extends GeneratedMessageLite<IDPhotosPb$SpecificSavePb, SpecificSavePbBuilder> implements MessageLiteOrBuilder {
    public static final int ANNOTATION_FIELD_NUMBER = 16;
    public static final int AUTOCLOTHESCHANGER_FIELD_NUMBER = 14;
    public static final int BGCOLOR_FIELD_NUMBER = 1;
    public static final int BITMAPMATRIX_FIELD_NUMBER = 3;
    public static final int BITMAP_FIELD_NUMBER = 2;
    public static final int BORDERCOLOR_FIELD_NUMBER = 8;
    public static final int BORDERSIZE_FIELD_NUMBER = 9;
    private static final IDPhotosPb$SpecificSavePb DEFAULT_INSTANCE;
    public static final int CLOTH_FIELD_NUMBER = 12;
    public static final int ERASERLAYER_FIELD_NUMBER = 13;
    private static volatile Parser PARSER = null;
    public static final int POSITIONADJUSTMATRIX_FIELD_NUMBER = 4;
    public static final int POSITIONRECTF_FIELD_NUMBER = 5;
    public static final int RESULT_FIELD_NUMBER = 10;
    public static final int SAVEHEIGHT_FIELD_NUMBER = 7;
    public static final int SAVEWIDTH_FIELD_NUMBER = 6;
    public static final int SPECIFIC_FIELD_NUMBER = 11;
    public static final int TEXTELEMENTS_FIELD_NUMBER = 15;
    private IDPhotosPb$AnnotationPb annotation_;
    private IDPhotosPb$AutoClothesChangerPb autoClothesChanger_;
    private int bitmapMatrixMemoizedSerializedSize = -1;
    private Internal.FloatList bitmapMatrix_;
    private IDPhotosPb$BackgroundColorPb bgColor_;
    private IDPhotosPb$BitmapPb bitmap_;
    private int borderColor_;
    private int borderSize_;
    private IDPhotosPb$ClothElementPb cloth_;
    private IDPhotosPb$EraserLayerPb eraserLayer_;
    private Internal.FloatList positionAdjustMatrix_;
    private int positionAdjustMatrixMemoizedSerializedSize = -1;
    private IDPhotosPb$RectFPb positionRectF_;
    private IDPhotosPb$BitmapPb result_;
    private int saveHeight_;
    private int saveWidth_;
    private IDPhotosPb$SpecificIDPhotoPb specific_;
    private Internal.ProtobufList textElements_;

    static {
        IDPhotosPb$SpecificSavePb defaultInstance = new IDPhotosPb$SpecificSavePb();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$SpecificSavePb.class, defaultInstance);
    }

    private IDPhotosPb$SpecificSavePb() {
        Internal.FloatList floatList = GeneratedMessageLite.emptyFloatList();
        this.bitmapMatrix_ = floatList;
        this.positionAdjustMatrix_ = floatList;
        this.textElements_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addAllBitmapMatrix(Iterable<? extends Float> iterable) {
        ensureBitmapMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.bitmapMatrix_);
    }

    private void addAllPositionAdjustMatrix(Iterable<? extends Float> iterable) {
        ensurePositionAdjustMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.positionAdjustMatrix_);
    }

    private void addAllTextElements(Iterable<? extends IDPhotosPb$TextElementPb> iterable) {
        ensureTextElementsIsMutable();
        AbstractMessageLite.addAll(iterable, this.textElements_);
    }

    private void addBitmapMatrix(float value) {
        ensureBitmapMatrixIsMutable();
        ((Internal.FloatList) this.bitmapMatrix_).addFloat(value);
    }

    private void addPositionAdjustMatrix(float value) {
        ensurePositionAdjustMatrixIsMutable();
        ((Internal.FloatList) this.positionAdjustMatrix_).addFloat(value);
    }

    private void addTextElements(int index, IDPhotosPb$TextElementPb element) {
        element.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(index, element);
    }

    private void addTextElements(IDPhotosPb$TextElementPb element) {
        element.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(element);
    }

    private void clearAnnotation() {
        this.annotation_ = null;
    }

    private void clearAutoClothesChanger() {
        this.autoClothesChanger_ = null;
    }

    private void clearBgColor() {
        this.bgColor_ = null;
    }

    private void clearBitmap() {
        this.bitmap_ = null;
    }

    private void clearBitmapMatrix() {
        this.bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearBorderColor() {
        this.borderColor_ = 0;
    }

    private void clearBorderSize() {
        this.borderSize_ = 0;
    }

    private void clearCloth() {
        this.cloth_ = null;
    }

    private void clearEraserLayer() {
        this.eraserLayer_ = null;
    }

    private void clearPositionAdjustMatrix() {
        this.positionAdjustMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearPositionRectF() {
        this.positionRectF_ = null;
    }

    private void clearResult() {
        this.result_ = null;
    }

    private void clearSaveHeight() {
        this.saveHeight_ = 0;
    }

    private void clearSaveWidth() {
        this.saveWidth_ = 0;
    }

    private void clearSpecific() {
        this.specific_ = null;
    }

    private void clearTextElements() {
        this.textElements_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureBitmapMatrixIsMutable() {
        Internal.FloatList floatList = this.bitmapMatrix_;
        if (!floatList.isModifiable()) {
            this.bitmapMatrix_ = GeneratedMessageLite.mutableCopy(floatList);
        }
    }

    private void ensurePositionAdjustMatrixIsMutable() {
        Internal.FloatList floatList = this.positionAdjustMatrix_;
        if (!floatList.isModifiable()) {
            this.positionAdjustMatrix_ = GeneratedMessageLite.mutableCopy(floatList);
        }
    }

    private void ensureTextElementsIsMutable() {
        Internal.ProtobufList textElements = this.textElements_;
        if (!textElements.isModifiable()) {
            this.textElements_ = GeneratedMessageLite.mutableCopy(textElements);
        }
    }

    public static IDPhotosPb$SpecificSavePb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAnnotation(IDPhotosPb$AnnotationPb annotation) {
        annotation.getClass();
        IDPhotosPb$AnnotationPb current = this.annotation_;
        if (current != null && current != IDPhotosPb$AnnotationPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IDPhotosPb$AnnotationPb.newBuilder(this.annotation_);
            newBuilder.mergeFrom(annotation);
            this.annotation_ = (IDPhotosPb$AnnotationPb) newBuilder.buildPartial();
            return;
        }
        this.annotation_ = annotation;
    }

    private void mergeAutoClothesChanger(IDPhotosPb$AutoClothesChangerPb autoClothesChanger) {
        autoClothesChanger.getClass();
        IDPhotosPb$AutoClothesChangerPb current = this.autoClothesChanger_;
        if (current != null && current != IDPhotosPb$AutoClothesChangerPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IDPhotosPb$AutoClothesChangerPb.newBuilder(this.autoClothesChanger_);
            newBuilder.mergeFrom(autoClothesChanger);
            this.autoClothesChanger_ = (IDPhotosPb$AutoClothesChangerPb) newBuilder.buildPartial();
            return;
        }
        this.autoClothesChanger_ = autoClothesChanger;
    }

    private void mergeBgColor(IDPhotosPb$BackgroundColorPb bgColor) {
        bgColor.getClass();
        IDPhotosPb$BackgroundColorPb current = this.bgColor_;
        if (current != null && current != IDPhotosPb$BackgroundColorPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IDPhotosPb$BackgroundColorPb.newBuilder(this.bgColor_);
            newBuilder.mergeFrom(bgColor);
            this.bgColor_ = (IDPhotosPb$BackgroundColorPb) newBuilder.buildPartial();
            return;
        }
        this.bgColor_ = bgColor;
    }

    private void mergeBitmap(IDPhotosPb$BitmapPb bitmap) {
        bitmap.getClass();
        IDPhotosPb$BitmapPb current = this.bitmap_;
        if (current != null && current != IDPhotosPb$BitmapPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IDPhotosPb$BitmapPb.newBuilder(this.bitmap_);
            newBuilder.mergeFrom(bitmap);
            this.bitmap_ = (IDPhotosPb$BitmapPb) newBuilder.buildPartial();
            return;
        }
        this.bitmap_ = bitmap;
    }

    private void mergeCloth(IDPhotosPb$ClothElementPb cloth) {
        cloth.getClass();
        IDPhotosPb$ClothElementPb current = this.cloth_;
        if (current != null && current != IDPhotosPb$ClothElementPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IDPhotosPb$ClothElementPb.newBuilder(this.cloth_);
            newBuilder.mergeFrom(cloth);
            this.cloth_ = (IDPhotosPb$ClothElementPb) newBuilder.buildPartial();
            return;
        }
        this.cloth_ = cloth;
    }

    private void mergeEraserLayer(IDPhotosPb$EraserLayerPb eraserLayer) {
        eraserLayer.getClass();
        IDPhotosPb$EraserLayerPb current = this.eraserLayer_;
        if (current != null && current != IDPhotosPb$EraserLayerPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IDPhotosPb$EraserLayerPb.newBuilder(this.eraserLayer_);
            newBuilder.mergeFrom(eraserLayer);
            this.eraserLayer_ = (IDPhotosPb$EraserLayerPb) newBuilder.buildPartial();
            return;
        }
        this.eraserLayer_ = eraserLayer;
    }

    private void mergePositionRectF(IDPhotosPb$RectFPb positionRectF) {
        positionRectF.getClass();
        IDPhotosPb$RectFPb current = this.positionRectF_;
        if (current != null && current != IDPhotosPb$RectFPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IDPhotosPb$RectFPb.newBuilder(this.positionRectF_);
            newBuilder.mergeFrom(positionRectF);
            this.positionRectF_ = (IDPhotosPb$RectFPb) newBuilder.buildPartial();
            return;
        }
        this.positionRectF_ = positionRectF;
    }

    private void mergeResult(IDPhotosPb$BitmapPb result) {
        result.getClass();
        IDPhotosPb$BitmapPb current = this.result_;
        if (current != null && current != IDPhotosPb$BitmapPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IDPhotosPb$BitmapPb.newBuilder(this.result_);
            newBuilder.mergeFrom(result);
            this.result_ = (IDPhotosPb$BitmapPb) newBuilder.buildPartial();
            return;
        }
        this.result_ = result;
    }

    private void mergeSpecific(IDPhotosPb$SpecificIDPhotoPb specific) {
        specific.getClass();
        IDPhotosPb$SpecificIDPhotoPb current = this.specific_;
        if (current != null && current != IDPhotosPb$SpecificIDPhotoPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IDPhotosPb$SpecificIDPhotoPb.newBuilder(this.specific_);
            newBuilder.mergeFrom(specific);
            this.specific_ = (IDPhotosPb$SpecificIDPhotoPb) newBuilder.buildPartial();
            return;
        }
        this.specific_ = specific;
    }

    public static SpecificSavePbBuilder newBuilder() {
        return (SpecificSavePbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void removeTextElements(int index) {
        ensureTextElementsIsMutable();
        this.textElements_.remove(index);
    }

    private void setAnnotation(IDPhotosPb$AnnotationPb annotation) {
        annotation.getClass();
        this.annotation_ = annotation;
    }

    private void setAutoClothesChanger(IDPhotosPb$AutoClothesChangerPb autoClothesChanger) {
        autoClothesChanger.getClass();
        this.autoClothesChanger_ = autoClothesChanger;
    }

    private void setBgColor(IDPhotosPb$BackgroundColorPb bgColor) {
        bgColor.getClass();
        this.bgColor_ = bgColor;
    }

    private void setBitmap(IDPhotosPb$BitmapPb bitmap) {
        bitmap.getClass();
        this.bitmap_ = bitmap;
    }

    private void setBitmapMatrix(int index, float value) {
        ensureBitmapMatrixIsMutable();
        ((Internal.FloatList) this.bitmapMatrix_).setFloat(index, value);
    }

    private void setBorderColor(int borderColor) {
        this.borderColor_ = borderColor;
    }

    private void setBorderSize(int borderSize) {
        this.borderSize_ = borderSize;
    }

    private void setCloth(IDPhotosPb$ClothElementPb cloth) {
        cloth.getClass();
        this.cloth_ = cloth;
    }

    private void setEraserLayer(IDPhotosPb$EraserLayerPb eraserLayer) {
        eraserLayer.getClass();
        this.eraserLayer_ = eraserLayer;
    }

    private void setPositionAdjustMatrix(int index, float value) {
        ensurePositionAdjustMatrixIsMutable();
        ((Internal.FloatList) this.positionAdjustMatrix_).setFloat(index, value);
    }

    private void setPositionRectF(IDPhotosPb$RectFPb positionRectF) {
        positionRectF.getClass();
        this.positionRectF_ = positionRectF;
    }

    private void setResult(IDPhotosPb$BitmapPb result) {
        result.getClass();
        this.result_ = result;
    }

    private void setSaveHeight(int saveHeight) {
        this.saveHeight_ = saveHeight;
    }

    private void setSaveWidth(int saveWidth) {
        this.saveWidth_ = saveWidth;
    }

    private void setSpecific(IDPhotosPb$SpecificIDPhotoPb specific) {
        specific.getClass();
        this.specific_ = specific;
    }

    private void setTextElements(int index, IDPhotosPb$TextElementPb element) {
        element.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.set(index, element);
    }

    public static SpecificSavePbBuilder newBuilder(IDPhotosPb$SpecificSavePb prototype) {
        return (SpecificSavePbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static void addAllBitmapMatrixTo(IDPhotosPb$SpecificSavePb message, ArrayList values) {
        message.addAllBitmapMatrix(values);
    }

    public static void addAllPositionAdjustMatrixTo(IDPhotosPb$SpecificSavePb message, ArrayList values) {
        message.addAllPositionAdjustMatrix(values);
    }

    public static void addAllTextElementsTo(IDPhotosPb$SpecificSavePb message, ArrayList values) {
        message.addAllTextElements(values);
    }

    public static void setAnnotationOf(IDPhotosPb$SpecificSavePb message, IDPhotosPb$AnnotationPb annotation) {
        message.setAnnotation(annotation);
    }

    public static void setAutoClothesChangerOf(IDPhotosPb$SpecificSavePb message, IDPhotosPb$AutoClothesChangerPb autoClothesChanger) {
        message.setAutoClothesChanger(autoClothesChanger);
    }

    public static void setBgColorOf(IDPhotosPb$SpecificSavePb message, IDPhotosPb$BackgroundColorPb bgColor) {
        message.setBgColor(bgColor);
    }

    public static void setBitmapOf(IDPhotosPb$SpecificSavePb message, IDPhotosPb$BitmapPb bitmap) {
        message.setBitmap(bitmap);
    }

    public static void setBorderColorOf(IDPhotosPb$SpecificSavePb message, int borderColor) {
        message.setBorderColor(borderColor);
    }

    public static void setBorderSizeOf(IDPhotosPb$SpecificSavePb message, int borderSize) {
        message.setBorderSize(borderSize);
    }

    public static void setClothOf(IDPhotosPb$SpecificSavePb message, IDPhotosPb$ClothElementPb cloth) {
        message.setCloth(cloth);
    }

    public static void setEraserLayerOf(IDPhotosPb$SpecificSavePb message, IDPhotosPb$EraserLayerPb eraserLayer) {
        message.setEraserLayer(eraserLayer);
    }

    public static void setPositionRectFOf(IDPhotosPb$SpecificSavePb message, IDPhotosPb$RectFPb positionRectF) {
        message.setPositionRectF(positionRectF);
    }

    public static void setResultOf(IDPhotosPb$SpecificSavePb message, IDPhotosPb$BitmapPb result) {
        message.setResult(result);
    }

    public static void setSaveHeightOf(IDPhotosPb$SpecificSavePb message, int saveHeight) {
        message.setSaveHeight(saveHeight);
    }

    public static void setSaveWidthOf(IDPhotosPb$SpecificSavePb message, int saveWidth) {
        message.setSaveWidth(saveWidth);
    }

    public static void setSpecificOf(IDPhotosPb$SpecificSavePb message, IDPhotosPb$SpecificIDPhotoPb specific) {
        message.setSpecific(specific);
    }

    public static IDPhotosPb$SpecificSavePb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$SpecificSavePb parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Encoded field layout that the protobuf runtime reads together with the field names
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0010\0\0\u0001\u0010\u0010\0\u0003\0\u0001\t\u0002\t\u0003$\u0004$\u0005\t\u0006\u0004\u0007\u0004\b\u0004\t\u0004\n\t\u000b\t\f\t\r\t\u000e\t\u000f\u001b\u0010\t", new Object[]{"bgColor_", "bitmap_", "bitmapMatrix_", "positionAdjustMatrix_", "positionRectF_", "saveWidth_", "saveHeight_", "borderColor_", "borderSize_", "result_", "specific_", "cloth_", "eraserLayer_", "autoClothesChanger_", "textElements_", IDPhotosPb$TextElementPb.class, "annotation_"});
            case 3:
                return new IDPhotosPb$SpecificSavePb();
            case 4:
                return new SpecificSavePbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$SpecificSavePb.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public IDPhotosPb$AnnotationPb getAnnotation() {
        IDPhotosPb$AnnotationPb annotation = this.annotation_;
        return annotation == null ? IDPhotosPb$AnnotationPb.getDefaultInstance() : annotation;
    }

    public IDPhotosPb$AutoClothesChangerPb getAutoClothesChanger() {
        IDPhotosPb$AutoClothesChangerPb autoClothesChanger = this.autoClothesChanger_;
        return autoClothesChanger == null ? IDPhotosPb$AutoClothesChangerPb.getDefaultInstance() : autoClothesChanger;
    }

    public IDPhotosPb$BackgroundColorPb getBgColor() {
        IDPhotosPb$BackgroundColorPb bgColor = this.bgColor_;
        return bgColor == null ? IDPhotosPb$BackgroundColorPb.getDefaultInstance() : bgColor;
    }

    public IDPhotosPb$BitmapPb getBitmap() {
        IDPhotosPb$BitmapPb bitmap = this.bitmap_;
        return bitmap == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : bitmap;
    }

    public float getBitmapMatrix(int index) {
        return ((Internal.FloatList) this.bitmapMatrix_).getFloat(index);
    }

    public int getBitmapMatrixCount() {
        return ((Internal.FloatList) this.bitmapMatrix_).size();
    }

    public List<Float> getBitmapMatrixList() {
        return this.bitmapMatrix_;
    }

    public int getBorderColor() {
        return this.borderColor_;
    }

    public int getBorderSize() {
        return this.borderSize_;
    }

    public IDPhotosPb$ClothElementPb getCloth() {
        IDPhotosPb$ClothElementPb cloth = this.cloth_;
        return cloth == null ? IDPhotosPb$ClothElementPb.getDefaultInstance() : cloth;
    }

    public IDPhotosPb$EraserLayerPb getEraserLayer() {
        IDPhotosPb$EraserLayerPb eraserLayer = this.eraserLayer_;
        return eraserLayer == null ? IDPhotosPb$EraserLayerPb.getDefaultInstance() : eraserLayer;
    }

    public float getPositionAdjustMatrix(int index) {
        return ((Internal.FloatList) this.positionAdjustMatrix_).getFloat(index);
    }

    public int getPositionAdjustMatrixCount() {
        return ((Internal.FloatList) this.positionAdjustMatrix_).size();
    }

    public List<Float> getPositionAdjustMatrixList() {
        return this.positionAdjustMatrix_;
    }

    public IDPhotosPb$RectFPb getPositionRectF() {
        IDPhotosPb$RectFPb positionRectF = this.positionRectF_;
        return positionRectF == null ? IDPhotosPb$RectFPb.getDefaultInstance() : positionRectF;
    }

    public IDPhotosPb$BitmapPb getResult() {
        IDPhotosPb$BitmapPb result = this.result_;
        return result == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : result;
    }

    public int getSaveHeight() {
        return this.saveHeight_;
    }

    public int getSaveWidth() {
        return this.saveWidth_;
    }

    public IDPhotosPb$SpecificIDPhotoPb getSpecific() {
        IDPhotosPb$SpecificIDPhotoPb specific = this.specific_;
        return specific == null ? IDPhotosPb$SpecificIDPhotoPb.getDefaultInstance() : specific;
    }

    public IDPhotosPb$TextElementPb getTextElements(int index) {
        return (IDPhotosPb$TextElementPb) this.textElements_.get(index);
    }

    public int getTextElementsCount() {
        return this.textElements_.size();
    }

    public List<IDPhotosPb$TextElementPb> getTextElementsList() {
        return this.textElements_;
    }

    public TextElementPbOrBuilder getTextElementsOrBuilder(int index) {
        return (TextElementPbOrBuilder) this.textElements_.get(index);
    }

    public List<? extends TextElementPbOrBuilder> getTextElementsOrBuilderList() {
        return this.textElements_;
    }

    public boolean hasAnnotation() {
        return this.annotation_ != null;
    }

    public boolean hasAutoClothesChanger() {
        return this.autoClothesChanger_ != null;
    }

    public boolean hasBgColor() {
        return this.bgColor_ != null;
    }

    public boolean hasBitmap() {
        return this.bitmap_ != null;
    }

    public boolean hasCloth() {
        return this.cloth_ != null;
    }

    public boolean hasEraserLayer() {
        return this.eraserLayer_ != null;
    }

    public boolean hasPositionRectF() {
        return this.positionRectF_ != null;
    }

    public boolean hasResult() {
        return this.result_ != null;
    }

    public boolean hasSpecific() {
        return this.specific_ != null;
    }

    public static IDPhotosPb$SpecificSavePb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$SpecificSavePb parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$SpecificSavePb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$SpecificSavePb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$SpecificSavePb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$SpecificSavePb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$SpecificSavePb parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static IDPhotosPb$SpecificSavePb parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static IDPhotosPb$SpecificSavePb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$SpecificSavePb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
