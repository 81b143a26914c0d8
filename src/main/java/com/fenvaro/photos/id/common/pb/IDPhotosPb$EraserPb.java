package com.fenvaro.photos.id.common.pb;

import protos.EraserType;
import protos.PhotoStorageConfig;
import protos.EraserPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IDPhotosPb$EraserPb extends GeneratedMessageLite<IDPhotosPb$EraserPb, PhotoStorageConfig> implements EraserPbOrBuilder {
    public static final int PATH_FIELD_NUMBER = 1;
    private String path_ = "";
    public static final int STROKEWIDTH_FIELD_NUMBER = 2;
    private float strokeWidth_;
    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    private static final IDPhotosPb$EraserPb DEFAULT_INSTANCE = new IDPhotosPb$EraserPb();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$EraserPb.class, DEFAULT_INSTANCE);
    }

    private IDPhotosPb$EraserPb() {}

    private void clearPath() {
        this.path_ = getDefaultInstance().getPath();
    }

    private void clearStrokeWidth() {
        this.strokeWidth_ = 0.0f;
    }

    private void clearType() {
        this.type_ = 0;
    }

    public static IDPhotosPb$EraserPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PhotoStorageConfig newBuilder() {
        return (PhotoStorageConfig) DEFAULT_INSTANCE.createBuilder();
    }

    public static PhotoStorageConfig newBuilder(IDPhotosPb$EraserPb prototype) {
        return (PhotoStorageConfig)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$EraserPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$EraserPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$EraserPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$EraserPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$EraserPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$EraserPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$EraserPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$EraserPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$EraserPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$EraserPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$EraserPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$EraserPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPath(String str) {
        str.getClass();
        this.path_ = str;
    }

    private void setPathBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.path_ = bytes.toStringUtf8();
    }

    private void setStrokeWidth(float strokeWidth) {
        this.strokeWidth_ = strokeWidth;
    }

    private void setType(EraserType type) {
        this.type_ = type.getNumber();
    }

    private void setTypeValue(int value) {
        this.type_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0001\u0003\f", new Object[]{"path_", "strokeWidth_", "type_"});
            case 3:
                return new IDPhotosPb$EraserPb();
            case 4:
                return new PhotoStorageConfig(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$EraserPb.class) {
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

    public String getPath() {
        return this.path_;
    }

    public ByteString getPathBytes() {
        return ByteString.copyFromUtf8(this.path_);
    }

    public float getStrokeWidth() {
        return this.strokeWidth_;
    }

    public EraserType getType() {
        int value = this.type_;
        EraserType type = null;
        if (value != 0) {
            if (value == 1) {
                type = EraserType.RESTORE;
            }
        } else {
            type = EraserType.ERASE;
        }
        return type == null ? EraserType.UNRECOGNIZED : type;
    }

    public int getTypeValue() {
        return this.type_;
    }

    // Static entry points to the private setters, used by the builder from another package.
    public static void setPathOf(IDPhotosPb$EraserPb message, String path) {
        message.setPath(path);
    }

    public static void setStrokeWidthOf(IDPhotosPb$EraserPb message, float strokeWidth) {
        message.setStrokeWidth(strokeWidth);
    }

    public static void setTypeOf(IDPhotosPb$EraserPb message, EraserType type) {
        message.setType(type);
    }
}
