package com.fenvaro.photos.id.common.pb;

import pbbuilders.BackgroundColorPbBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IDPhotosPb$BackgroundColorPb extends GeneratedMessageLite<IDPhotosPb$BackgroundColorPb, BackgroundColorPbBuilder> implements MessageLiteOrBuilder {
    public static final int COLOR_FIELD_NUMBER = 5;
    public static final int DRAWABLESOURCE_FIELD_NUMBER = 4;
    private static final IDPhotosPb$BackgroundColorPb DEFAULT_INSTANCE;
    public static final int GRADIENTENDCOLOR_FIELD_NUMBER = 3;
    public static final int GRADIENTSTARTCOLOR_FIELD_NUMBER = 2;
    public static final int ISCUSTOM_FIELD_NUMBER = 6;
    public static final int ISGRADIENT_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int color_;
    private int drawableSource_;
    private int gradientEndColor_;
    private int gradientStartColor_;
    private boolean isCustom_;
    private boolean isGradient_;

    private void clearDrawableSource() {
        this.drawableSource_ = 0;
    }

    private void clearGradientEndColor() {
        this.gradientEndColor_ = 0;
    }

    private void clearGradientStartColor() {
        this.gradientStartColor_ = 0;
    }

    private void clearIsCustom() {
        this.isCustom_ = false;
    }

    private void clearIsGradient() {
        this.isGradient_ = false;
    }

    public static IDPhotosPb$BackgroundColorPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BackgroundColorPbBuilder newBuilder(IDPhotosPb$BackgroundColorPb prototype) {
        return (BackgroundColorPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$BackgroundColorPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$BackgroundColorPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$BackgroundColorPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$BackgroundColorPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setColor(int color) {
        this.color_ = color;
    }

    public static void setColorOf(IDPhotosPb$BackgroundColorPb message, int color) {
        message.setColor(color);
    }

    private void setDrawableSource(int drawableSource) {
        this.drawableSource_ = drawableSource;
    }

    public static void setDrawableSourceOf(IDPhotosPb$BackgroundColorPb message, int drawableSource) {
        message.setDrawableSource(drawableSource);
    }

    private void setGradientEndColor(int gradientEndColor) {
        this.gradientEndColor_ = gradientEndColor;
    }

    public static void setGradientEndColorOf(IDPhotosPb$BackgroundColorPb message, int gradientEndColor) {
        message.setGradientEndColor(gradientEndColor);
    }

    private void setGradientStartColor(int gradientStartColor) {
        this.gradientStartColor_ = gradientStartColor;
    }

    public static void setGradientStartColorOf(IDPhotosPb$BackgroundColorPb message, int gradientStartColor) {
        message.setGradientStartColor(gradientStartColor);
    }

    private void setIsCustom(boolean isCustom) {
        this.isCustom_ = isCustom;
    }

    public static void setIsCustomOf(IDPhotosPb$BackgroundColorPb message, boolean isCustom) {
        message.setIsCustom(isCustom);
    }

    private void setIsGradient(boolean isGradient) {
        this.isGradient_ = isGradient;
    }

    public static void setIsGradientOf(IDPhotosPb$BackgroundColorPb message, boolean isGradient) {
        message.setIsGradient(isGradient);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0007\u0002\u000f\u0003\u000f\u0004\u000f\u0005\u000f\u0006\u0007", new Object[]{"isGradient_", "gradientStartColor_", "gradientEndColor_", "drawableSource_", "color_", "isCustom_"});
            case 3:
                return new IDPhotosPb$BackgroundColorPb();
            case 4:
                return new BackgroundColorPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$BackgroundColorPb.class) {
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

    public int getColor() {
        return this.color_;
    }

    public int getDrawableSource() {
        return this.drawableSource_;
    }

    public int getGradientEndColor() {
        return this.gradientEndColor_;
    }

    public int getGradientStartColor() {
        return this.gradientStartColor_;
    }

    public boolean getIsCustom() {
        return this.isCustom_;
    }

    public boolean getIsGradient() {
        return this.isGradient_;
    }

    private IDPhotosPb$BackgroundColorPb() {
    }

    static {
        IDPhotosPb$BackgroundColorPb defaultInstance = new IDPhotosPb$BackgroundColorPb();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$BackgroundColorPb.class, defaultInstance);
    }

    public static BackgroundColorPbBuilder newBuilder() {
        return (BackgroundColorPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IDPhotosPb$BackgroundColorPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$BackgroundColorPb parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static IDPhotosPb$BackgroundColorPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$BackgroundColorPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    private void clearColor() {
        this.color_ = 0;
    }

    public static IDPhotosPb$BackgroundColorPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$BackgroundColorPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$BackgroundColorPb parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static IDPhotosPb$BackgroundColorPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
