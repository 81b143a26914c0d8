package com.fenvaro.photos.id.common.pb;

import builders.RectBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IDPhotosPb$RectPb extends GeneratedMessageLite<IDPhotosPb$RectPb, RectBuilder> implements MessageLiteOrBuilder {
    public static final int BOTTOM_FIELD_NUMBER = 4;
    public static final int LEFT_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int RIGHT_FIELD_NUMBER = 3;
    public static final int TOP_FIELD_NUMBER = 2;
    private int bottom_;
    private int left_;
    private int right_;
    private int top_;
    private static final IDPhotosPb$RectPb DEFAULT_INSTANCE = new IDPhotosPb$RectPb();

    static {
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$RectPb.class, DEFAULT_INSTANCE);
    }

    private IDPhotosPb$RectPb() {
    }

    private void clearBottom() {
        this.bottom_ = 0;
    }

    private void clearLeft() {
        this.left_ = 0;
    }

    private void clearRight() {
        this.right_ = 0;
    }

    private void clearTop() {
        this.top_ = 0;
    }

    public static void setBottomOn(IDPhotosPb$RectPb message, int value) {
        message.setBottom(value);
    }

    public static void setLeftOn(IDPhotosPb$RectPb message, int value) {
        message.setLeft(value);
    }

    public static void setRightOn(IDPhotosPb$RectPb message, int value) {
        message.setRight(value);
    }

    public static IDPhotosPb$RectPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RectBuilder newBuilder() {
        return (RectBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setTopOn(IDPhotosPb$RectPb message, int value) {
        message.setTop(value);
    }

    private void setBottom(int value) {
        this.bottom_ = value;
    }

    private void setLeft(int value) {
        this.left_ = value;
    }

    private void setRight(int value) {
        this.right_ = value;
    }

    private void setTop(int value) {
        this.top_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004", new Object[]{"left_", "top_", "right_", "bottom_"});
            case 3:
                return new IDPhotosPb$RectPb();
            case 4:
                return new RectBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$RectPb.class) {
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

    public int getBottom() {
        return this.bottom_;
    }

    public int getLeft() {
        return this.left_;
    }

    public int getRight() {
        return this.right_;
    }

    public int getTop() {
        return this.top_;
    }

    public static RectBuilder newBuilder(IDPhotosPb$RectPb prototype) {
        return (RectBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$RectPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$RectPb parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IDPhotosPb$RectPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$RectPb parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IDPhotosPb$RectPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$RectPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$RectPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$RectPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$RectPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$RectPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$RectPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$RectPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$RectPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
