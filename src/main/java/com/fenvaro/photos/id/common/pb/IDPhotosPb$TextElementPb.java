package com.fenvaro.photos.id.common.pb;

import pbbuilders.TextElementPbBuilder;
import pbbuilders.TextElementPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class IDPhotosPb$TextElementPb extends GeneratedMessageLite<IDPhotosPb$TextElementPb, TextElementPbBuilder> implements TextElementPbOrBuilder {
    public static final int EDITRECT_FIELD_NUMBER = 3;
    public static final int MATRIX_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int TEXTCOLOR_FIELD_NUMBER = 2;
    public static final int TEXT_FIELD_NUMBER = 1;
    private IDPhotosPb$RectFPb editRect_;
    private int textColor_;
    private int matrixMemoizedSerializedSize = -1;
    private String text_ = "";
    private Internal.FloatList matrix_ = GeneratedMessageLite.emptyFloatList();
    private static final IDPhotosPb$TextElementPb DEFAULT_INSTANCE = new IDPhotosPb$TextElementPb();

    static {
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$TextElementPb.class, DEFAULT_INSTANCE);
    }

    private IDPhotosPb$TextElementPb() {
    }

    private void addAllMatrix(Iterable<? extends Float> iterable) {
        ensureMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.matrix_);
    }

    private void addMatrix(float value) {
        ensureMatrixIsMutable();
        Internal.FloatList floatArrayList = (Internal.FloatList) this.matrix_;
        floatArrayList.addFloat(value);
    }

    private void clearEditRect() {
        this.editRect_ = null;
    }

    private void clearMatrix() {
        this.matrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearTextColor() {
        this.textColor_ = 0;
    }

    public static void addAllMatrix2(IDPhotosPb$TextElementPb message, ArrayList arrayList) {
        message.addAllMatrix(arrayList);
    }

    private void ensureMatrixIsMutable() {
        Internal.FloatList floatList = this.matrix_;
        if (floatList.isModifiable()) {
            return;
        }
        this.matrix_ = GeneratedMessageLite.mutableCopy(floatList);
    }

    public static IDPhotosPb$TextElementPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeEditRect(IDPhotosPb$RectFPb value) {
        value.getClass();
        IDPhotosPb$RectFPb current = this.editRect_;
        if (current == null || current == IDPhotosPb$RectFPb.getDefaultInstance()) {
            this.editRect_ = value;
            return;
        }
        GeneratedMessageLite.Builder newBuilder = IDPhotosPb$RectFPb.newBuilder(this.editRect_);
        newBuilder.mergeFrom(value);
        this.editRect_ = (IDPhotosPb$RectFPb) newBuilder.buildPartial();
    }

    public static TextElementPbBuilder newBuilder() {
        return (TextElementPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TextElementPbBuilder newBuilder(IDPhotosPb$TextElementPb prototype) {
        return (TextElementPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$TextElementPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$TextElementPb parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void setEditRect(IDPhotosPb$RectFPb value) {
        value.getClass();
        this.editRect_ = value;
    }

    private void setMatrix(int index, float value) {
        ensureMatrixIsMutable();
        ((Internal.FloatList) this.matrix_).setFloat(index, value);
    }

    private void setText(String str) {
        str.getClass();
        this.text_ = str;
    }

    private void setTextBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.text_ = byteString.toStringUtf8();
    }

    private void setTextColor(int i) {
        this.textColor_ = i;
    }

    public static void setEditRect2(IDPhotosPb$TextElementPb message, IDPhotosPb$RectFPb value) {
        message.setEditRect(value);
    }

    public static void setText2(IDPhotosPb$TextElementPb message, String str) {
        message.setText(str);
    }

    public static void setTextColor2(int i, IDPhotosPb$TextElementPb message) {
        message.setTextColor(i);
    }

    public static IDPhotosPb$TextElementPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$TextElementPb parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static IDPhotosPb$TextElementPb parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IDPhotosPb$TextElementPb parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static IDPhotosPb$TextElementPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$TextElementPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$TextElementPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$TextElementPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$TextElementPb parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IDPhotosPb$TextElementPb parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TextElementPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public IDPhotosPb$RectFPb getEditRect() {
        IDPhotosPb$RectFPb editRect = this.editRect_;
        return editRect == null ? IDPhotosPb$RectFPb.getDefaultInstance() : editRect;
    }

    public float getMatrix(int i) {
        return ((Internal.FloatList) this.matrix_).getFloat(i);
    }

    public int getMatrixCount() {
        return ((Internal.FloatList) this.matrix_).size();
    }

    public List<Float> getMatrixList() {
        return this.matrix_;
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public int getTextColor() {
        return this.textColor_;
    }

    public boolean hasEditRect() {
        return this.editRect_ != null;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = {"text_", "textColor_", "editRect_", "matrix_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\u0208\u0002\u0004\u0003\t\u0004$", fields);
            case 3:
                return new IDPhotosPb$TextElementPb();
            case 4:
                return new TextElementPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$TextElementPb.class) {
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
}
