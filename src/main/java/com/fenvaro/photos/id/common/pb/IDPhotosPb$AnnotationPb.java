package com.fenvaro.photos.id.common.pb;

import builders.AnnotationPbBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IDPhotosPb$AnnotationPb extends GeneratedMessageLite<IDPhotosPb$AnnotationPb, AnnotationPbBuilder> implements MessageLiteOrBuilder {
    private static final IDPhotosPb$AnnotationPb DEFAULT_INSTANCE;
    public static final int ISDEFAULTTEXTCOLOR_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 4;
    private boolean isDefaultTextColor_;
    private String text_;

    private IDPhotosPb$AnnotationPb() {
        this.text_ = "";
    }

    private void clearIsDefaultTextColor() {
        this.isDefaultTextColor_ = false;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    public static void applyIsDefaultTextColor(IDPhotosPb$AnnotationPb annotation, boolean value) {
        annotation.setIsDefaultTextColor(value);
    }

    public static void applyText(IDPhotosPb$AnnotationPb annotation, String str) {
        annotation.setText(str);
    }

    public static IDPhotosPb$AnnotationPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AnnotationPbBuilder newBuilder() {
        return (AnnotationPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AnnotationPbBuilder newBuilder(IDPhotosPb$AnnotationPb prototype) {
        return (AnnotationPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$AnnotationPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$AnnotationPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationPb parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IDPhotosPb$AnnotationPb parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationPb parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IDPhotosPb$AnnotationPb parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$AnnotationPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$AnnotationPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$AnnotationPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$AnnotationPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setIsDefaultTextColor(boolean value) {
        this.isDefaultTextColor_ = value;
    }

    private void setText(String str) {
        str.getClass();
        this.text_ = str;
    }

    private void setTextBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.text_ = bytes.toStringUtf8();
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
                    Object[] objects = {"isDefaultTextColor_", "text_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0002\0\0\u0002\u0004\u0002\0\0\0\u0002\u0007\u0004\u0208", objects);
                }
            case 3:
                return new IDPhotosPb$AnnotationPb();
            case 4:
                return new AnnotationPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (IDPhotosPb$AnnotationPb.class) {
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

    public boolean getIsDefaultTextColor() {
        return this.isDefaultTextColor_;
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    static {
        IDPhotosPb$AnnotationPb instance = new IDPhotosPb$AnnotationPb();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$AnnotationPb.class, DEFAULT_INSTANCE);
    }
}
