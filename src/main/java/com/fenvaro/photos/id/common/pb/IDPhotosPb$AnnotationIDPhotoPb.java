package com.fenvaro.photos.id.common.pb;

import builders.AnnotationIDPhotoPbBuilder;
import pbbuilders.TextElementPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Internal.FloatList;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IDPhotosPb$AnnotationIDPhotoPb extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 10;
    public static final int BITMAP_FIELD_NUMBER = 5;
    public static final int BORDERCOLOR_FIELD_NUMBER = 6;
    public static final int BORDERSCALE_FIELD_NUMBER = 8;
    public static final int BORDERSIZE_FIELD_NUMBER = 7;
    private static final IDPhotosPb$AnnotationIDPhotoPb DEFAULT_INSTANCE;
    public static final int ISDEFAULT_FIELD_NUMBER = 2;
    public static final int LOWERDPIRATIO_FIELD_NUMBER = 13;
    private static volatile Parser PARSER = null;
    public static final int POSITIONMATRIXVALUES_FIELD_NUMBER = 12;
    public static final int POSITIONRECTF_FIELD_NUMBER = 11;
    public static final int TEXTELEMENTS_FIELD_NUMBER = 9;
    public static final int TEXTRECTHEIGHT_FIELD_NUMBER = 1;
    public static final int TEXTSIZE_FIELD_NUMBER = 3;
    public static final int TEXT_FIELD_NUMBER = 4;
    private IDPhotosPb$BackgroundColorPb backgroundColor_;
    private IDPhotosPb$BitmapPb bitmap_;
    private int borderColor_;
    private float borderScale_;
    private int borderSize_;
    private boolean isDefault_;
    private float lowerDpiRatio_;
    private int positionMatrixValuesMemoizedSerializedSize = -1;
    private FloatList positionMatrixValues_;
    private IDPhotosPb$RectFPb positionRectF_;
    private String text_;
    private ProtobufList textElements_;
    private int textRectHeight_;
    private int textSize_;

    private IDPhotosPb$AnnotationIDPhotoPb() {
        this.text_ = "";
        this.textElements_ = GeneratedMessageLite.emptyProtobufList();
        this.positionMatrixValues_ = GeneratedMessageLite.emptyFloatList();
    }

    private void addAllPositionMatrixValues(Iterable<? extends Float> iterable) {
        ensurePositionMatrixValuesIsMutable();
        AbstractMessageLite.addAll(iterable, this.positionMatrixValues_);
    }

    private void addAllTextElements(Iterable<? extends IDPhotosPb$TextElementPb> iterable) {
        ensureTextElementsIsMutable();
        AbstractMessageLite.addAll(iterable, this.textElements_);
    }

    private void addPositionMatrixValues(float value) {
        ensurePositionMatrixValuesIsMutable();
        ((Internal.FloatList) this.positionMatrixValues_).addFloat(value);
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

    private void clearBackgroundColor() {
        this.backgroundColor_ = null;
    }

    private void clearBitmap() {
        this.bitmap_ = null;
    }

    private void clearBorderColor() {
        this.borderColor_ = 0;
    }

    private void clearBorderScale() {
        this.borderScale_ = 0.0f;
    }

    private void clearBorderSize() {
        this.borderSize_ = 0;
    }

    private void clearIsDefault() {
        this.isDefault_ = false;
    }

    private void clearLowerDpiRatio() {
        this.lowerDpiRatio_ = 0.0f;
    }

    private void clearPositionMatrixValues() {
        this.positionMatrixValues_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearPositionRectF() {
        this.positionRectF_ = null;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearTextElements() {
        this.textElements_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTextRectHeight() {
        this.textRectHeight_ = 0;
    }

    private void clearTextSize() {
        this.textSize_ = 0;
    }

    private void ensurePositionMatrixValuesIsMutable() {
        FloatList list = this.positionMatrixValues_;
        if (!list.isModifiable()) {
            this.positionMatrixValues_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureTextElementsIsMutable() {
        ProtobufList list = this.textElements_;
        if (!list.isModifiable()) {
            this.textElements_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static IDPhotosPb$AnnotationIDPhotoPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBackgroundColor(IDPhotosPb$BackgroundColorPb value) {
        value.getClass();
        IDPhotosPb$BackgroundColorPb current = this.backgroundColor_;
        if (current != null && current != IDPhotosPb$BackgroundColorPb.getDefaultInstance()) {
            Builder builder = IDPhotosPb$BackgroundColorPb.newBuilder(this.backgroundColor_);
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
            Builder builder = IDPhotosPb$BitmapPb.newBuilder(this.bitmap_);
            builder.mergeFrom(value);
            this.bitmap_ = (IDPhotosPb$BitmapPb) builder.buildPartial();
        } else {
            this.bitmap_ = value;
        }
    }

    private void mergePositionRectF(IDPhotosPb$RectFPb value) {
        value.getClass();
        IDPhotosPb$RectFPb current = this.positionRectF_;
        if (current != null && current != IDPhotosPb$RectFPb.getDefaultInstance()) {
            Builder builder = IDPhotosPb$RectFPb.newBuilder(this.positionRectF_);
            builder.mergeFrom(value);
            this.positionRectF_ = (IDPhotosPb$RectFPb) builder.buildPartial();
        } else {
            this.positionRectF_ = value;
        }
    }

    public static AnnotationIDPhotoPbBuilder newBuilder() {
        return (AnnotationIDPhotoPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AnnotationIDPhotoPbBuilder newBuilder(IDPhotosPb$AnnotationIDPhotoPb prototype) {
        return (AnnotationIDPhotoPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$AnnotationIDPhotoPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeTextElements(int index) {
        ensureTextElementsIsMutable();
        this.textElements_.remove(index);
    }

    private void setBackgroundColor(IDPhotosPb$BackgroundColorPb value) {
        value.getClass();
        this.backgroundColor_ = value;
    }

    private void setBitmap(IDPhotosPb$BitmapPb value) {
        value.getClass();
        this.bitmap_ = value;
    }

    private void setBorderColor(int value) {
        this.borderColor_ = value;
    }

    private void setBorderScale(float value) {
        this.borderScale_ = value;
    }

    private void setBorderSize(int value) {
        this.borderSize_ = value;
    }

    private void setIsDefault(boolean value) {
        this.isDefault_ = value;
    }

    private void setLowerDpiRatio(float value) {
        this.lowerDpiRatio_ = value;
    }

    private void setPositionMatrixValues(int index, float value) {
        ensurePositionMatrixValuesIsMutable();
        ((Internal.FloatList) this.positionMatrixValues_).setFloat(index, value);
    }

    private void setPositionRectF(IDPhotosPb$RectFPb value) {
        value.getClass();
        this.positionRectF_ = value;
    }

    private void setText(String str) {
        str.getClass();
        this.text_ = str;
    }

    private void setTextBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.text_ = bytes.toStringUtf8();
    }

    private void setTextElements(int index, IDPhotosPb$TextElementPb element) {
        element.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.set(index, element);
    }

    private void setTextRectHeight(int value) {
        this.textRectHeight_ = value;
    }

    private void setTextSize(int value) {
        this.textSize_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    Object[] objects = {"textRectHeight_", "isDefault_", "textSize_", "text_", "bitmap_", "borderColor_",
                            "borderSize_", "borderScale_", "textElements_", IDPhotosPb$TextElementPb.class,
                            "backgroundColor_", "positionRectF_", "positionMatrixValues_", "lowerDpiRatio_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\r\0\0\u0001\r\r\0\u0002\0\u0001\u0004\u0002\u0007\u0003\u0004\u0004\u0208\u0005\t\u0006\u0004\u0007\u0004\b\u0001\t\u001b\n\t\u000b\t\f$\r\u0001",
                            objects);
                }
            case 3:
                return new IDPhotosPb$AnnotationIDPhotoPb();
            case 4:
                return new AnnotationIDPhotoPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (IDPhotosPb$AnnotationIDPhotoPb.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public IDPhotosPb$BackgroundColorPb getBackgroundColor() {
        IDPhotosPb$BackgroundColorPb backgroundColor = this.backgroundColor_;
        return backgroundColor == null ? IDPhotosPb$BackgroundColorPb.getDefaultInstance() : backgroundColor;
    }

    public IDPhotosPb$BitmapPb getBitmap() {
        IDPhotosPb$BitmapPb bitmap = this.bitmap_;
        return bitmap == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : bitmap;
    }

    public int getBorderColor() {
        return this.borderColor_;
    }

    public float getBorderScale() {
        return this.borderScale_;
    }

    public int getBorderSize() {
        return this.borderSize_;
    }

    public boolean getIsDefault() {
        return this.isDefault_;
    }

    public float getLowerDpiRatio() {
        return this.lowerDpiRatio_;
    }

    public float getPositionMatrixValues(int index) {
        return ((Internal.FloatList) this.positionMatrixValues_).getFloat(index);
    }

    public int getPositionMatrixValuesCount() {
        return ((Internal.FloatList) this.positionMatrixValues_).size();
    }

    public List<Float> getPositionMatrixValuesList() {
        return this.positionMatrixValues_;
    }

    public IDPhotosPb$RectFPb getPositionRectF() {
        IDPhotosPb$RectFPb positionRectF = this.positionRectF_;
        return positionRectF == null ? IDPhotosPb$RectFPb.getDefaultInstance() : positionRectF;
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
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

    public int getTextRectHeight() {
        return this.textRectHeight_;
    }

    public int getTextSize() {
        return this.textSize_;
    }

    public boolean hasBackgroundColor() {
        return this.backgroundColor_ != null;
    }

    public boolean hasBitmap() {
        return this.bitmap_ != null;
    }

    public boolean hasPositionRectF() {
        return this.positionRectF_ != null;
    }

    static {
        IDPhotosPb$AnnotationIDPhotoPb instance = new IDPhotosPb$AnnotationIDPhotoPb();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$AnnotationIDPhotoPb.class, DEFAULT_INSTANCE);
    }
}
