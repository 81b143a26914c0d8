package com.fenvaro.photos.id.common.pb;

import builders.MessageBuilder;
import pbbuilders.TextElementPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IDPhotosPb$ChangeBgSavePb extends GeneratedMessageLite<IDPhotosPb$ChangeBgSavePb, MessageBuilder> implements MessageLiteOrBuilder {
    public static final int ANNOTATIONDEFAULT_FIELD_NUMBER = 10;
    public static final int ANNOTATIONTEXT_FIELD_NUMBER = 9;
    public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 11;
    public static final int BITMAPMATRIX_FIELD_NUMBER = 2;
    public static final int BITMAP_FIELD_NUMBER = 1;
    public static final int BORDERCOLOR_FIELD_NUMBER = 5;
    public static final int BORDERSIZE_FIELD_NUMBER = 6;
    public static final int CLOTH_FIELD_NUMBER = 13;
    public static final int CONTAINANNOTATION_FIELD_NUMBER = 8;
    public static final int ERASERLAYER_FIELD_NUMBER = 14;
    private static final IDPhotosPb$ChangeBgSavePb DEFAULT_INSTANCE;
    public static final int POSITIONADJUSTMATRIX_FIELD_NUMBER = 3;
    public static final int POSITIONRECTF_FIELD_NUMBER = 4;
    public static final int RESULT_FIELD_NUMBER = 12;
    private static volatile Parser<IDPhotosPb$ChangeBgSavePb> PARSER = null;
    public static final int TEXTELEMENTS_FIELD_NUMBER = 7;
    private boolean annotationDefault_;
    private IDPhotosPb$BackgroundColorPb backgroundColor_;
    private IDPhotosPb$BitmapPb bitmap_;
    private int borderColor_;
    private int borderSize_;
    private IDPhotosPb$ClothElementPb cloth_;
    private boolean containAnnotation_;
    private IDPhotosPb$EraserLayerPb eraserLayer_;
    private IDPhotosPb$RectFPb positionRectF_;
    private IDPhotosPb$BitmapPb result_;
    private int bitmapMatrixMemoizedSerializedSize = -1;
    private int positionAdjustMatrixMemoizedSerializedSize = -1;
    private Internal.FloatList bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    private Internal.FloatList positionAdjustMatrix_ = GeneratedMessageLite.emptyFloatList();
    private Internal.ProtobufList<IDPhotosPb$TextElementPb> textElements_ = GeneratedMessageLite.emptyProtobufList();
    private String annotationText_ = "";

    private IDPhotosPb$ChangeBgSavePb() {
    }

    static {
        IDPhotosPb$ChangeBgSavePb defaultInstance = new IDPhotosPb$ChangeBgSavePb();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$ChangeBgSavePb.class, defaultInstance);
    }

    public static IDPhotosPb$ChangeBgSavePb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public IDPhotosPb$BitmapPb getBitmap() {
        IDPhotosPb$BitmapPb current = this.bitmap_;
        return current == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : current;
    }

    private void setBitmap(IDPhotosPb$BitmapPb value) {
        value.getClass();
        this.bitmap_ = value;
    }

    private void mergeBitmap(IDPhotosPb$BitmapPb value) {
        value.getClass();
        IDPhotosPb$BitmapPb current = this.bitmap_;
        if (current == null || current == IDPhotosPb$BitmapPb.getDefaultInstance()) {
            this.bitmap_ = value;
        } else {
            this.bitmap_ = (IDPhotosPb$BitmapPb) IDPhotosPb$BitmapPb.newBuilder(this.bitmap_).mergeFrom(value).buildPartial();
        }
    }

    private void clearBitmap() {
        this.bitmap_ = null;
    }

    public List<Float> getBitmapMatrixList() {
        return this.bitmapMatrix_;
    }

    public int getBitmapMatrixCount() {
        return this.bitmapMatrix_.size();
    }

    public float getBitmapMatrix(int i) {
        return this.bitmapMatrix_.getFloat(i);
    }

    private void ensureBitmapMatrixIsMutable() {
        Internal.FloatList floatList = this.bitmapMatrix_;
        if (!floatList.isModifiable()) {
            this.bitmapMatrix_ = GeneratedMessageLite.mutableCopy(floatList);
        }
    }

    private void setBitmapMatrix(int i, float f) {
        ensureBitmapMatrixIsMutable();
        this.bitmapMatrix_.setFloat(i, f);
    }

    private void addBitmapMatrix(float f) {
        ensureBitmapMatrixIsMutable();
        this.bitmapMatrix_.addFloat(f);
    }

    private void addAllBitmapMatrix(Iterable<? extends Float> iterable) {
        ensureBitmapMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.bitmapMatrix_);
    }

    private void clearBitmapMatrix() {
        this.bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    public List<Float> getPositionAdjustMatrixList() {
        return this.positionAdjustMatrix_;
    }

    public int getPositionAdjustMatrixCount() {
        return this.positionAdjustMatrix_.size();
    }

    public float getPositionAdjustMatrix(int i) {
        return this.positionAdjustMatrix_.getFloat(i);
    }

    private void ensurePositionAdjustMatrixIsMutable() {
        Internal.FloatList floatList = this.positionAdjustMatrix_;
        if (!floatList.isModifiable()) {
            this.positionAdjustMatrix_ = GeneratedMessageLite.mutableCopy(floatList);
        }
    }

    private void setPositionAdjustMatrix(int i, float f) {
        ensurePositionAdjustMatrixIsMutable();
        this.positionAdjustMatrix_.setFloat(i, f);
    }

    private void addPositionAdjustMatrix(float f) {
        ensurePositionAdjustMatrixIsMutable();
        this.positionAdjustMatrix_.addFloat(f);
    }

    private void addAllPositionAdjustMatrix(Iterable<? extends Float> iterable) {
        ensurePositionAdjustMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.positionAdjustMatrix_);
    }

    private void clearPositionAdjustMatrix() {
        this.positionAdjustMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    public IDPhotosPb$RectFPb getPositionRectF() {
        IDPhotosPb$RectFPb current = this.positionRectF_;
        return current == null ? IDPhotosPb$RectFPb.getDefaultInstance() : current;
    }

    private void setPositionRectF(IDPhotosPb$RectFPb value) {
        value.getClass();
        this.positionRectF_ = value;
    }

    private void mergePositionRectF(IDPhotosPb$RectFPb value) {
        value.getClass();
        IDPhotosPb$RectFPb current = this.positionRectF_;
        if (current == null || current == IDPhotosPb$RectFPb.getDefaultInstance()) {
            this.positionRectF_ = value;
        } else {
            this.positionRectF_ = (IDPhotosPb$RectFPb) IDPhotosPb$RectFPb.newBuilder(this.positionRectF_).mergeFrom(value).buildPartial();
        }
    }

    private void clearPositionRectF() {
        this.positionRectF_ = null;
    }

    public int getBorderColor() {
        return this.borderColor_;
    }

    private void setBorderColor(int value) {
        this.borderColor_ = value;
    }

    private void clearBorderColor() {
        this.borderColor_ = 0;
    }

    public int getBorderSize() {
        return this.borderSize_;
    }

    private void setBorderSize(int value) {
        this.borderSize_ = value;
    }

    private void clearBorderSize() {
        this.borderSize_ = 0;
    }

    public List<IDPhotosPb$TextElementPb> getTextElementsList() {
        return this.textElements_;
    }

    public List<? extends TextElementPbOrBuilder> getTextElementsOrBuilderList() {
        return this.textElements_;
    }

    public int getTextElementsCount() {
        return this.textElements_.size();
    }

    public IDPhotosPb$TextElementPb getTextElements(int i) {
        return this.textElements_.get(i);
    }

    public TextElementPbOrBuilder getTextElementsOrBuilder(int i) {
        return this.textElements_.get(i);
    }

    private void ensureTextElementsIsMutable() {
        Internal.ProtobufList<IDPhotosPb$TextElementPb> protobufList = this.textElements_;
        if (!protobufList.isModifiable()) {
            this.textElements_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setTextElements(int i, IDPhotosPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.set(i, value);
    }

    private void addTextElements(IDPhotosPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(value);
    }

    private void addTextElements(int i, IDPhotosPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(i, value);
    }

    private void addAllTextElements(Iterable<? extends IDPhotosPb$TextElementPb> iterable) {
        ensureTextElementsIsMutable();
        AbstractMessageLite.addAll(iterable, this.textElements_);
    }

    private void clearTextElements() {
        this.textElements_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeTextElements(int i) {
        ensureTextElementsIsMutable();
        this.textElements_.remove(i);
    }

    public boolean getContainAnnotation() {
        return this.containAnnotation_;
    }

    private void setContainAnnotation(boolean value) {
        this.containAnnotation_ = value;
    }

    private void clearContainAnnotation() {
        this.containAnnotation_ = false;
    }

    public String getAnnotationText() {
        return this.annotationText_;
    }

    public ByteString getAnnotationTextBytes() {
        return ByteString.copyFromUtf8(this.annotationText_);
    }

    private void setAnnotationText(String value) {
        value.getClass();
        this.annotationText_ = value;
    }

    private void clearAnnotationText() {
        this.annotationText_ = getDefaultInstance().getAnnotationText();
    }

    private void setAnnotationTextBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.annotationText_ = byteString.toStringUtf8();
    }

    public boolean getAnnotationDefault() {
        return this.annotationDefault_;
    }

    private void setAnnotationDefault(boolean value) {
        this.annotationDefault_ = value;
    }

    private void clearAnnotationDefault() {
        this.annotationDefault_ = false;
    }

    public IDPhotosPb$BackgroundColorPb getBackgroundColor() {
        IDPhotosPb$BackgroundColorPb current = this.backgroundColor_;
        return current == null ? IDPhotosPb$BackgroundColorPb.getDefaultInstance() : current;
    }

    private void setBackgroundColor(IDPhotosPb$BackgroundColorPb value) {
        value.getClass();
        this.backgroundColor_ = value;
    }

    private void mergeBackgroundColor(IDPhotosPb$BackgroundColorPb value) {
        value.getClass();
        IDPhotosPb$BackgroundColorPb current = this.backgroundColor_;
        if (current == null || current == IDPhotosPb$BackgroundColorPb.getDefaultInstance()) {
            this.backgroundColor_ = value;
        } else {
            this.backgroundColor_ = (IDPhotosPb$BackgroundColorPb) IDPhotosPb$BackgroundColorPb.newBuilder(this.backgroundColor_).mergeFrom(value).buildPartial();
        }
    }

    private void clearBackgroundColor() {
        this.backgroundColor_ = null;
    }

    public IDPhotosPb$BitmapPb getResult() {
        IDPhotosPb$BitmapPb current = this.result_;
        return current == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : current;
    }

    private void setResult(IDPhotosPb$BitmapPb value) {
        value.getClass();
        this.result_ = value;
    }

    private void mergeResult(IDPhotosPb$BitmapPb value) {
        value.getClass();
        IDPhotosPb$BitmapPb current = this.result_;
        if (current == null || current == IDPhotosPb$BitmapPb.getDefaultInstance()) {
            this.result_ = value;
        } else {
            this.result_ = (IDPhotosPb$BitmapPb) IDPhotosPb$BitmapPb.newBuilder(this.result_).mergeFrom(value).buildPartial();
        }
    }

    private void clearResult() {
        this.result_ = null;
    }

    public IDPhotosPb$ClothElementPb getCloth() {
        IDPhotosPb$ClothElementPb current = this.cloth_;
        return current == null ? IDPhotosPb$ClothElementPb.getDefaultInstance() : current;
    }

    private void setCloth(IDPhotosPb$ClothElementPb value) {
        value.getClass();
        this.cloth_ = value;
    }

    private void mergeCloth(IDPhotosPb$ClothElementPb value) {
        value.getClass();
        IDPhotosPb$ClothElementPb current = this.cloth_;
        if (current == null || current == IDPhotosPb$ClothElementPb.getDefaultInstance()) {
            this.cloth_ = value;
        } else {
            this.cloth_ = (IDPhotosPb$ClothElementPb) IDPhotosPb$ClothElementPb.newBuilder(this.cloth_).mergeFrom(value).buildPartial();
        }
    }

    private void clearCloth() {
        this.cloth_ = null;
    }

    public IDPhotosPb$EraserLayerPb getEraserLayer() {
        IDPhotosPb$EraserLayerPb current = this.eraserLayer_;
        return current == null ? IDPhotosPb$EraserLayerPb.getDefaultInstance() : current;
    }

    private void setEraserLayer(IDPhotosPb$EraserLayerPb value) {
        value.getClass();
        this.eraserLayer_ = value;
    }

    private void mergeEraserLayer(IDPhotosPb$EraserLayerPb value) {
        value.getClass();
        IDPhotosPb$EraserLayerPb current = this.eraserLayer_;
        if (current == null || current == IDPhotosPb$EraserLayerPb.getDefaultInstance()) {
            this.eraserLayer_ = value;
        } else {
            this.eraserLayer_ = (IDPhotosPb$EraserLayerPb) IDPhotosPb$EraserLayerPb.newBuilder(this.eraserLayer_).mergeFrom(value).buildPartial();
        }
    }

    private void clearEraserLayer() {
        this.eraserLayer_ = null;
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

    public static IDPhotosPb$ChangeBgSavePb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$ChangeBgSavePb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static IDPhotosPb$ChangeBgSavePb parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static IDPhotosPb$ChangeBgSavePb parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static IDPhotosPb$ChangeBgSavePb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$ChangeBgSavePb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static IDPhotosPb$ChangeBgSavePb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$ChangeBgSavePb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IDPhotosPb$ChangeBgSavePb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$ChangeBgSavePb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IDPhotosPb$ChangeBgSavePb parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IDPhotosPb$ChangeBgSavePb parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$ChangeBgSavePb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<IDPhotosPb$ChangeBgSavePb> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageBuilder newBuilder(IDPhotosPb$ChangeBgSavePb message) {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder(message);
    }

    // Dispatches on the ordinal of the runtime's requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"bitmap_", "bitmapMatrix_", "positionAdjustMatrix_", "positionRectF_", "borderColor_", "borderSize_", "textElements_", IDPhotosPb$TextElementPb.class, "containAnnotation_", "annotationText_", "annotationDefault_", "backgroundColor_", "result_", "cloth_", "eraserLayer_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0003\u0000\u0001\t\u0002$\u0003$\u0004\t\u0005\u0004\u0006\u0004\u0007\u001b\b\u0007\t\u0208\n\u0007\u000b\t\f\t\r\t\u000e\t", objects);
            }
            case 3:
                return new IDPhotosPb$ChangeBgSavePb();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<IDPhotosPb$ChangeBgSavePb> parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$ChangeBgSavePb.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<IDPhotosPb$ChangeBgSavePb>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
