package com.fenvaro.photos.id.common.pb;

import pbbuilders.SpecificPbBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IDPhotosPb$SpecificPb extends GeneratedMessageLite<IDPhotosPb$SpecificPb, SpecificPbBuilder> implements MessageLiteOrBuilder {
    public static final int ICONRES_FIELD_NUMBER = 3;
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int TITLERES_FIELD_NUMBER = 2;
    private int iconRes_;
    private int titleRes_;
    private String key_ = "";
    private static final IDPhotosPb$SpecificPb DEFAULT_INSTANCE = new IDPhotosPb$SpecificPb();

    static {
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$SpecificPb.class, DEFAULT_INSTANCE);
    }

    private IDPhotosPb$SpecificPb() {
    }

    private void clearIconRes() {
        this.iconRes_ = 0;
    }

    private void clearKey() {
        this.key_ = getDefaultInstance().getKey();
    }

    private void clearTitleRes() {
        this.titleRes_ = 0;
    }

    public static IDPhotosPb$SpecificPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SpecificPbBuilder newBuilder() {
        return (SpecificPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SpecificPbBuilder newBuilder(IDPhotosPb$SpecificPb prototype) {
        return (SpecificPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$SpecificPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$SpecificPb parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void setIconRes(int i) {
        this.iconRes_ = i;
    }

    private void setKey(String str) {
        str.getClass();
        this.key_ = str;
    }

    private void setKeyBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.key_ = byteString.toStringUtf8();
    }

    private void setTitleRes(int i) {
        this.titleRes_ = i;
    }

    public static void setIconRes2(IDPhotosPb$SpecificPb message, int i) {
        message.setIconRes(i);
    }

    public static void setKey2(IDPhotosPb$SpecificPb message, String str) {
        message.setKey(str);
    }

    public static void setTitleRes2(IDPhotosPb$SpecificPb message, int i) {
        message.setTitleRes(i);
    }

    public static IDPhotosPb$SpecificPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$SpecificPb parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static IDPhotosPb$SpecificPb parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IDPhotosPb$SpecificPb parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static IDPhotosPb$SpecificPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$SpecificPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$SpecificPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$SpecificPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$SpecificPb parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IDPhotosPb$SpecificPb parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public int getIconRes() {
        return this.iconRes_;
    }

    public String getKey() {
        return this.key_;
    }

    public ByteString getKeyBytes() {
        return ByteString.copyFromUtf8(this.key_);
    }

    public int getTitleRes() {
        return this.titleRes_;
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
                Object[] fields = {"key_", "titleRes_", "iconRes_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0004\u0003\u0004", fields);
            case 3:
                return new IDPhotosPb$SpecificPb();
            case 4:
                return new SpecificPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$SpecificPb.class) {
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
