package com.fenvaro.photos.id.common.pb;

import builders.AnnotationSavePbBuilder;
import pbbuilders.TextElementPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IDPhotosPb$AnnotationSavePb extends GeneratedMessageLite<IDPhotosPb$AnnotationSavePb, AnnotationSavePbBuilder> implements MessageLiteOrBuilder {
    public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 8;
    public static final int BITMAPMATRIX_FIELD_NUMBER = 9;
    public static final int BITMAP_FIELD_NUMBER = 3;
    public static final int BORDERCOLOR_FIELD_NUMBER = 5;
    public static final int BORDERSIZE_FIELD_NUMBER = 6;
    public static final int CLOTH_FIELD_NUMBER = 12;
    public static final int ERASERLAYER_FIELD_NUMBER = 13;
    public static final int ISDEFAULT_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int POSITIONADJUSTMATRIX_FIELD_NUMBER = 10;
    public static final int POSITIONRECTF_FIELD_NUMBER = 11;
    public static final int RESULT_FIELD_NUMBER = 4;
    public static final int TEXTELEMENTS_FIELD_NUMBER = 7;
    public static final int TEXT_FIELD_NUMBER = 1;
    private int bitmapMatrixMemoizedSerializedSize;
    private IDPhotosPb$BackgroundColorPb backgroundColor_;
    private IDPhotosPb$BitmapPb bitmap_;
    private int borderColor_;
    private int borderSize_;
    private IDPhotosPb$ClothElementPb cloth_;
    private IDPhotosPb$EraserLayerPb eraserLayer_;
    private boolean isDefault_;
    private int positionAdjustMatrixMemoizedSerializedSize;
    private IDPhotosPb$RectFPb positionRectF_;
    private IDPhotosPb$BitmapPb result_;
    private static final IDPhotosPb$AnnotationSavePb DEFAULT_INSTANCE = new IDPhotosPb$AnnotationSavePb();
    private String text_ = "";
    private Internal.ProtobufList textElements_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.FloatList bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    private Internal.FloatList positionAdjustMatrix_ = GeneratedMessageLite.emptyFloatList();

    static {
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$AnnotationSavePb.class, DEFAULT_INSTANCE);
    }

    private IDPhotosPb$AnnotationSavePb() {
        this.bitmapMatrixMemoizedSerializedSize = -1;
        this.positionAdjustMatrixMemoizedSerializedSize = -1;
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

    private void addBitmapMatrix(float f) {
        ensureBitmapMatrixIsMutable();
        ((Internal.FloatList) this.bitmapMatrix_).addFloat(f);
    }

    private void addPositionAdjustMatrix(float f) {
        ensurePositionAdjustMatrixIsMutable();
        ((Internal.FloatList) this.positionAdjustMatrix_).addFloat(f);
    }

    private void addTextElements(int i, IDPhotosPb$TextElementPb textElement) {
        textElement.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(i, textElement);
    }

    private void addTextElements(IDPhotosPb$TextElementPb textElement) {
        textElement.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(textElement);
    }

    private void clearBackgroundColor() {
        this.backgroundColor_ = null;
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

    private void clearIsDefault() {
        this.isDefault_ = false;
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

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearTextElements() {
        this.textElements_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureBitmapMatrixIsMutable() {
        Internal.FloatList floatList = this.bitmapMatrix_;
        if (floatList.isModifiable()) {
            return;
        }
        this.bitmapMatrix_ = GeneratedMessageLite.mutableCopy(floatList);
    }

    private void ensurePositionAdjustMatrixIsMutable() {
        Internal.FloatList floatList = this.positionAdjustMatrix_;
        if (floatList.isModifiable()) {
            return;
        }
        this.positionAdjustMatrix_ = GeneratedMessageLite.mutableCopy(floatList);
    }

    private void ensureTextElementsIsMutable() {
        Internal.ProtobufList messageList = this.textElements_;
        if (messageList.isModifiable()) {
            return;
        }
        this.textElements_ = GeneratedMessageLite.mutableCopy(messageList);
    }

    public static IDPhotosPb$AnnotationSavePb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBackgroundColor(IDPhotosPb$BackgroundColorPb value) {
        value.getClass();
        IDPhotosPb$BackgroundColorPb current = this.backgroundColor_;
        if (current != null && current != IDPhotosPb$BackgroundColorPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IDPhotosPb$BackgroundColorPb.newBuilder(this.backgroundColor_);
            builder.mergeFrom(value);
            this.backgroundColor_ = (IDPhotosPb$BackgroundColorPb) builder.buildPartial();
        } else {
            this.backgroundColor_ = value;
        }
    }

    private void mergeBitmap(IDPhotosPb$BitmapPb value) {
        value.getClass();
        IDPhotosPb$BitmapPb current = this.bitmap_;
        if (current != null && current != IDPhotosPb$BitmapPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IDPhotosPb$BitmapPb.newBuilder(this.bitmap_);
            builder.mergeFrom(value);
            this.bitmap_ = (IDPhotosPb$BitmapPb) builder.buildPartial();
        } else {
            this.bitmap_ = value;
        }
    }

    private void mergeCloth(IDPhotosPb$ClothElementPb value) {
        value.getClass();
        IDPhotosPb$ClothElementPb current = this.cloth_;
        if (current != null && current != IDPhotosPb$ClothElementPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IDPhotosPb$ClothElementPb.newBuilder(this.cloth_);
            builder.mergeFrom(value);
            this.cloth_ = (IDPhotosPb$ClothElementPb) builder.buildPartial();
        } else {
            this.cloth_ = value;
        }
    }

    private void mergeEraserLayer(IDPhotosPb$EraserLayerPb value) {
        value.getClass();
        IDPhotosPb$EraserLayerPb current = this.eraserLayer_;
        if (current != null && current != IDPhotosPb$EraserLayerPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IDPhotosPb$EraserLayerPb.newBuilder(this.eraserLayer_);
            builder.mergeFrom(value);
            this.eraserLayer_ = (IDPhotosPb$EraserLayerPb) builder.buildPartial();
        } else {
            this.eraserLayer_ = value;
        }
    }

    private void mergePositionRectF(IDPhotosPb$RectFPb value) {
        value.getClass();
        IDPhotosPb$RectFPb current = this.positionRectF_;
        if (current != null && current != IDPhotosPb$RectFPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IDPhotosPb$RectFPb.newBuilder(this.positionRectF_);
            builder.mergeFrom(value);
            this.positionRectF_ = (IDPhotosPb$RectFPb) builder.buildPartial();
        } else {
            this.positionRectF_ = value;
        }
    }

    private void mergeResult(IDPhotosPb$BitmapPb value) {
        value.getClass();
        IDPhotosPb$BitmapPb current = this.result_;
        if (current != null && current != IDPhotosPb$BitmapPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IDPhotosPb$BitmapPb.newBuilder(this.result_);
            builder.mergeFrom(value);
            this.result_ = (IDPhotosPb$BitmapPb) builder.buildPartial();
        } else {
            this.result_ = value;
        }
    }

    public static AnnotationSavePbBuilder newBuilder() {
        return (AnnotationSavePbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AnnotationSavePbBuilder newBuilder(IDPhotosPb$AnnotationSavePb prototype) {
        return (AnnotationSavePbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$AnnotationSavePb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$AnnotationSavePb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationSavePb parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static IDPhotosPb$AnnotationSavePb parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationSavePb parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IDPhotosPb$AnnotationSavePb parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationSavePb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$AnnotationSavePb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationSavePb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$AnnotationSavePb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationSavePb parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IDPhotosPb$AnnotationSavePb parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$AnnotationSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeTextElements(int i) {
        ensureTextElementsIsMutable();
        this.textElements_.remove(i);
    }

    private void setBackgroundColor(IDPhotosPb$BackgroundColorPb value) {
        value.getClass();
        this.backgroundColor_ = value;
    }

    private void setBitmap(IDPhotosPb$BitmapPb value) {
        value.getClass();
        this.bitmap_ = value;
    }

    private void setBitmapMatrix(int i, float f) {
        ensureBitmapMatrixIsMutable();
        ((Internal.FloatList) this.bitmapMatrix_).setFloat(i, f);
    }

    private void setBorderColor(int i) {
        this.borderColor_ = i;
    }

    private void setBorderSize(int i) {
        this.borderSize_ = i;
    }

    private void setCloth(IDPhotosPb$ClothElementPb value) {
        value.getClass();
        this.cloth_ = value;
    }

    private void setEraserLayer(IDPhotosPb$EraserLayerPb value) {
        value.getClass();
        this.eraserLayer_ = value;
    }

    private void setIsDefault(boolean isDefault) {
        this.isDefault_ = isDefault;
    }

    private void setPositionAdjustMatrix(int i, float f) {
        ensurePositionAdjustMatrixIsMutable();
        ((Internal.FloatList) this.positionAdjustMatrix_).setFloat(i, f);
    }

    private void setPositionRectF(IDPhotosPb$RectFPb value) {
        value.getClass();
        this.positionRectF_ = value;
    }

    private void setResult(IDPhotosPb$BitmapPb value) {
        value.getClass();
        this.result_ = value;
    }

    private void setText(String str) {
        str.getClass();
        this.text_ = str;
    }

    private void setTextBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.text_ = byteString.toStringUtf8();
    }

    private void setTextElements(int i, IDPhotosPb$TextElementPb textElement) {
        textElement.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.set(i, textElement);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new IDPhotosPb$AnnotationSavePb();
            case NEW_BUILDER:
                return new AnnotationSavePbBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0003\u0000\u0001Ȉ\u0002\u0007\u0003\t\u0004\t\u0005\u0004\u0006\u0004\u0007\u001b\b\t\t$\n$\u000b\t\f\t\r\t", new Object[]{"text_", "isDefault_", "bitmap_", "result_", "borderColor_", "borderSize_", "textElements_", IDPhotosPb$TextElementPb.class, "backgroundColor_", "bitmapMatrix_", "positionAdjustMatrix_", "positionRectF_", "cloth_", "eraserLayer_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$AnnotationSavePb.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public IDPhotosPb$BackgroundColorPb getBackgroundColor() {
        IDPhotosPb$BackgroundColorPb backgroundColor = this.backgroundColor_;
        return backgroundColor == null ? IDPhotosPb$BackgroundColorPb.getDefaultInstance() : backgroundColor;
    }

    public IDPhotosPb$BitmapPb getBitmap() {
        IDPhotosPb$BitmapPb bitmap = this.bitmap_;
        return bitmap == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : bitmap;
    }

    public float getBitmapMatrix(int i) {
        return ((Internal.FloatList) this.bitmapMatrix_).getFloat(i);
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

    public boolean getIsDefault() {
        return this.isDefault_;
    }

    public float getPositionAdjustMatrix(int i) {
        return ((Internal.FloatList) this.positionAdjustMatrix_).getFloat(i);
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

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public IDPhotosPb$TextElementPb getTextElements(int i) {
        return (IDPhotosPb$TextElementPb) this.textElements_.get(i);
    }

    public int getTextElementsCount() {
        return this.textElements_.size();
    }

    public List<IDPhotosPb$TextElementPb> getTextElementsList() {
        return this.textElements_;
    }

    public TextElementPbOrBuilder getTextElementsOrBuilder(int i) {
        return (TextElementPbOrBuilder) this.textElements_.get(i);
    }

    public List<? extends TextElementPbOrBuilder> getTextElementsOrBuilderList() {
        return this.textElements_;
    }

    public boolean hasBackgroundColor() {
        return this.backgroundColor_ != null;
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
}
