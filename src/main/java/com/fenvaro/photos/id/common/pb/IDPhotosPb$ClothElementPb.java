package com.fenvaro.photos.id.common.pb;

import builders.JsonElementValue;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IDPhotosPb$ClothElementPb extends GeneratedMessageLite<IDPhotosPb$ClothElementPb, JsonElementValue> implements MessageLiteOrBuilder {
    public static final int CLOTHBITMAP_FIELD_NUMBER = 2;
    public static final int COLLAR_FIELD_NUMBER = 3;
    private static final IDPhotosPb$ClothElementPb DEFAULT_INSTANCE;
    public static final int ELEMENT_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private IDPhotosPb$BitmapPb clothBitmap_;
    private IDPhotosPb$RectPb collar_;
    private IDPhotosPb$ElementPb element_;

    static {
        IDPhotosPb$ClothElementPb protoDef = new IDPhotosPb$ClothElementPb();
        DEFAULT_INSTANCE = protoDef;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$ClothElementPb.class, protoDef);
    }

    private IDPhotosPb$ClothElementPb() {
    }

    private void clearClothBitmap() {
        this.clothBitmap_ = null;
    }

    private void clearCollar() {
        this.collar_ = null;
        this.bitField0_ &= -2;
    }

    private void clearElement() {
        this.element_ = null;
    }

    public static void assignClothBitmap(IDPhotosPb$ClothElementPb clSPb, IDPhotosPb$BitmapPb uiBSPb) {
        clSPb.setClothBitmap(uiBSPb);
    }

    public static void assignElement(IDPhotosPb$ClothElementPb clSPb, IDPhotosPb$ElementPb uiESPb) {
        clSPb.setElement(uiESPb);
    }

    public static void assignCollar(IDPhotosPb$ClothElementPb clSPb, IDPhotosPb$RectPb value) {
        clSPb.setCollar(value);
    }

    public static IDPhotosPb$ClothElementPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeClothBitmap(IDPhotosPb$BitmapPb value) {
        value.getClass();
        IDPhotosPb$BitmapPb current = this.clothBitmap_;
        if (current == null || current == IDPhotosPb$BitmapPb.getDefaultInstance()) {
            this.clothBitmap_ = value;
            return;
        }
        GeneratedMessageLite.Builder mergeIt = IDPhotosPb$BitmapPb.newBuilder(this.clothBitmap_);
        mergeIt.mergeFrom(value);
        this.clothBitmap_ = (IDPhotosPb$BitmapPb) mergeIt.buildPartial();
    }

    private void mergeCollar(IDPhotosPb$RectPb value) {
        value.getClass();
        IDPhotosPb$RectPb current = this.collar_;
        if (current == null || current == IDPhotosPb$RectPb.getDefaultInstance()) {
            this.collar_ = value;
        } else {
            GeneratedMessageLite.Builder mergeIt = IDPhotosPb$RectPb.newBuilder(this.collar_);
            mergeIt.mergeFrom(value);
            this.collar_ = (IDPhotosPb$RectPb) mergeIt.buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void mergeElement(IDPhotosPb$ElementPb value) {
        value.getClass();
        IDPhotosPb$ElementPb current = this.element_;
        if (current == null || current == IDPhotosPb$ElementPb.getDefaultInstance()) {
            this.element_ = value;
            return;
        }
        GeneratedMessageLite.Builder mergeIt = IDPhotosPb$ElementPb.newBuilder(this.element_);
        mergeIt.mergeFrom(value);
        this.element_ = (IDPhotosPb$ElementPb) mergeIt.buildPartial();
    }

    public static JsonElementValue newBuilder() {
        return (JsonElementValue) DEFAULT_INSTANCE.createBuilder();
    }

    public static JsonElementValue newBuilder(IDPhotosPb$ClothElementPb prototype) {
        return (JsonElementValue) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$ClothElementPb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$ClothElementPb parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$ClothElementPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$ClothElementPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$ClothElementPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$ClothElementPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$ClothElementPb parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$ClothElementPb parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$ClothElementPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$ClothElementPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$ClothElementPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$ClothElementPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setClothBitmap(IDPhotosPb$BitmapPb value) {
        value.getClass();
        this.clothBitmap_ = value;
    }

    private void setCollar(IDPhotosPb$RectPb value) {
        value.getClass();
        this.collar_ = value;
        this.bitField0_ |= 1;
    }

    private void setElement(IDPhotosPb$ElementPb value) {
        value.getClass();
        this.element_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003ဉ\u0000", new Object[]{"bitField0_", "element_", "clothBitmap_", "collar_"});
            case 3:
                return new IDPhotosPb$ClothElementPb();
            case 4:
                return new JsonElementValue(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$ClothElementPb.class) {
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

    public IDPhotosPb$BitmapPb getClothBitmap() {
        IDPhotosPb$BitmapPb current = this.clothBitmap_;
        return current == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : current;
    }

    public IDPhotosPb$RectPb getCollar() {
        IDPhotosPb$RectPb current = this.collar_;
        return current == null ? IDPhotosPb$RectPb.getDefaultInstance() : current;
    }

    public IDPhotosPb$ElementPb getElement() {
        IDPhotosPb$ElementPb current = this.element_;
        return current == null ? IDPhotosPb$ElementPb.getDefaultInstance() : current;
    }

    public boolean hasClothBitmap() {
        return this.clothBitmap_ != null;
    }

    public boolean hasCollar() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasElement() {
        return this.element_ != null;
    }
}
