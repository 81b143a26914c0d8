package com.fenvaro.photos.id.common.pb;

import pbbuilders.BitmapPbBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IDPhotosPb$BitmapPb extends GeneratedMessageLite<IDPhotosPb$BitmapPb, BitmapPbBuilder> implements MessageLiteOrBuilder {
    private static final IDPhotosPb$BitmapPb DEFAULT_INSTANCE;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int PIXELS_FIELD_NUMBER = 3;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private int height_;
    private ByteString pixels_;
    private int width_;

    private void clearHeight() {
        this.height_ = 0;
    }

    private void clearPixels() {
        this.pixels_ = getDefaultInstance().getPixels();
    }

    private void clearWidth() {
        this.width_ = 0;
    }

    public static IDPhotosPb$BitmapPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BitmapPbBuilder newBuilder(IDPhotosPb$BitmapPb prototype) {
        return (BitmapPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$BitmapPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$BitmapPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$BitmapPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$BitmapPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setHeight(int height) {
        this.height_ = height;
    }

    public static void setHeightOf(IDPhotosPb$BitmapPb message, int height) {
        message.setHeight(height);
    }

    private void setPixels(ByteString pixels) {
        pixels.getClass();
        this.pixels_ = pixels;
    }

    public static void setPixelsOf(IDPhotosPb$BitmapPb message, ByteString pixels) {
        message.setPixels(pixels);
    }

    private void setWidth(int width) {
        this.width_ = width;
    }

    public static void setWidthOf(IDPhotosPb$BitmapPb message, int width) {
        message.setWidth(width);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\n", new Object[]{"width_", "height_", "pixels_"});
            case 3:
                return new IDPhotosPb$BitmapPb();
            case 4:
                return new BitmapPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$BitmapPb.class) {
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

    public int getHeight() {
        return this.height_;
    }

    public ByteString getPixels() {
        return this.pixels_;
    }

    public int getWidth() {
        return this.width_;
    }

    private IDPhotosPb$BitmapPb() {
        ByteString emptyPixels = ByteString.EMPTY;
        this.pixels_ = emptyPixels;
    }

    static {
        IDPhotosPb$BitmapPb defaultInstance = new IDPhotosPb$BitmapPb();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$BitmapPb.class, defaultInstance);
    }

    public static BitmapPbBuilder newBuilder() {
        return (BitmapPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IDPhotosPb$BitmapPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$BitmapPb parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static IDPhotosPb$BitmapPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$BitmapPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$BitmapPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$BitmapPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$BitmapPb parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static IDPhotosPb$BitmapPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
