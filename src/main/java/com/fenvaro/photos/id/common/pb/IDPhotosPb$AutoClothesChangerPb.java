package com.fenvaro.photos.id.common.pb;

import builders.AutoClothesChangerPbBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IDPhotosPb$AutoClothesChangerPb extends GeneratedMessageLite<IDPhotosPb$AutoClothesChangerPb, AutoClothesChangerPbBuilder> implements MessageLiteOrBuilder {
    private static final IDPhotosPb$AutoClothesChangerPb DEFAULT_INSTANCE;
    public static final int FACEINMASK_FIELD_NUMBER = 2;
    public static final int FAKENECKDRAWABLEMATRIX_FIELD_NUMBER = 8;
    public static final int FAKENECKTOPBOUNDS_FIELD_NUMBER = 5;
    public static final int FAKENECK_FIELD_NUMBER = 4;
    public static final int HAIROUTMASK_FIELD_NUMBER = 1;
    public static final int LANDMARK_FIELD_NUMBER = 3;
    public static final int MASKDRAWMATRIX_FIELD_NUMBER = 7;
    private static volatile Parser PARSER;
    public static final int VIEWPORT_FIELD_NUMBER = 6;
    private IDPhotosPb$BitmapPb faceInMask_;
    private Internal.FloatList fakeNeckDrawableMatrix_;
    private int fakeNeckDrawableMatrixMemoizedSerializedSize;
    private IDPhotosPb$RectPb fakeNeckTopBounds_;
    private IDPhotosPb$BitmapPb fakeNeck_;
    private IDPhotosPb$BitmapPb hairOutMask_;
    private Internal.FloatList landmark_;
    private int landmarkMemoizedSerializedSize;
    private Internal.FloatList maskDrawMatrix_;
    private int maskDrawMatrixMemoizedSerializedSize;
    private IDPhotosPb$RectFPb viewPort_;

    private void addAllFakeNeckDrawableMatrix(Iterable<? extends Float> iterable) {
        ensureFakeNeckDrawableMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.fakeNeckDrawableMatrix_);
    }

    private void addAllLandmark(Iterable<? extends Float> iterable) {
        ensureLandmarkIsMutable();
        AbstractMessageLite.addAll(iterable, this.landmark_);
    }

    private void addAllMaskDrawMatrix(Iterable<? extends Float> iterable) {
        ensureMaskDrawMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.maskDrawMatrix_);
    }

    private void addFakeNeckDrawableMatrix(float value) {
        ensureFakeNeckDrawableMatrixIsMutable();
        ((Internal.FloatList) this.fakeNeckDrawableMatrix_).addFloat(value);
    }

    private void addLandmark(float value) {
        ensureLandmarkIsMutable();
        ((Internal.FloatList) this.landmark_).addFloat(value);
    }

    private void addMaskDrawMatrix(float value) {
        ensureMaskDrawMatrixIsMutable();
        ((Internal.FloatList) this.maskDrawMatrix_).addFloat(value);
    }

    private void clearFaceInMask() {
        this.faceInMask_ = null;
    }

    private void clearFakeNeck() {
        this.fakeNeck_ = null;
    }

    private void clearFakeNeckDrawableMatrix() {
        this.fakeNeckDrawableMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearFakeNeckTopBounds() {
        this.fakeNeckTopBounds_ = null;
    }

    private void clearHairOutMask() {
        this.hairOutMask_ = null;
    }

    private void clearLandmark() {
        this.landmark_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearMaskDrawMatrix() {
        this.maskDrawMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearViewPort() {
        this.viewPort_ = null;
    }

    private void ensureFakeNeckDrawableMatrixIsMutable() {
        Internal.FloatList list = this.fakeNeckDrawableMatrix_;
        if (!list.isModifiable()) {
            this.fakeNeckDrawableMatrix_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureLandmarkIsMutable() {
        Internal.FloatList list = this.landmark_;
        if (!list.isModifiable()) {
            this.landmark_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureMaskDrawMatrixIsMutable() {
        Internal.FloatList list = this.maskDrawMatrix_;
        if (!list.isModifiable()) {
            this.maskDrawMatrix_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static IDPhotosPb$AutoClothesChangerPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeFaceInMask(IDPhotosPb$BitmapPb value) {
        value.getClass();
        IDPhotosPb$BitmapPb current = this.faceInMask_;
        if (current == null || current == IDPhotosPb$BitmapPb.getDefaultInstance()) {
            this.faceInMask_ = value;
        } else {
            GeneratedMessageLite.Builder builder = IDPhotosPb$BitmapPb.newBuilder(this.faceInMask_);
            builder.mergeFrom(value);
            this.faceInMask_ = (IDPhotosPb$BitmapPb) builder.buildPartial();
        }
    }

    private void mergeFakeNeck(IDPhotosPb$BitmapPb value) {
        value.getClass();
        IDPhotosPb$BitmapPb current = this.fakeNeck_;
        if (current == null || current == IDPhotosPb$BitmapPb.getDefaultInstance()) {
            this.fakeNeck_ = value;
        } else {
            GeneratedMessageLite.Builder builder = IDPhotosPb$BitmapPb.newBuilder(this.fakeNeck_);
            builder.mergeFrom(value);
            this.fakeNeck_ = (IDPhotosPb$BitmapPb) builder.buildPartial();
        }
    }

    private void mergeFakeNeckTopBounds(IDPhotosPb$RectPb value) {
        value.getClass();
        IDPhotosPb$RectPb current = this.fakeNeckTopBounds_;
        if (current == null || current == IDPhotosPb$RectPb.getDefaultInstance()) {
            this.fakeNeckTopBounds_ = value;
        } else {
            GeneratedMessageLite.Builder builder = IDPhotosPb$RectPb.newBuilder(this.fakeNeckTopBounds_);
            builder.mergeFrom(value);
            this.fakeNeckTopBounds_ = (IDPhotosPb$RectPb) builder.buildPartial();
        }
    }

    private void mergeHairOutMask(IDPhotosPb$BitmapPb value) {
        value.getClass();
        IDPhotosPb$BitmapPb current = this.hairOutMask_;
        if (current == null || current == IDPhotosPb$BitmapPb.getDefaultInstance()) {
            this.hairOutMask_ = value;
        } else {
            GeneratedMessageLite.Builder builder = IDPhotosPb$BitmapPb.newBuilder(this.hairOutMask_);
            builder.mergeFrom(value);
            this.hairOutMask_ = (IDPhotosPb$BitmapPb) builder.buildPartial();
        }
    }

    private void mergeViewPort(IDPhotosPb$RectFPb value) {
        value.getClass();
        IDPhotosPb$RectFPb current = this.viewPort_;
        if (current == null || current == IDPhotosPb$RectFPb.getDefaultInstance()) {
            this.viewPort_ = value;
        } else {
            GeneratedMessageLite.Builder builder = IDPhotosPb$RectFPb.newBuilder(this.viewPort_);
            builder.mergeFrom(value);
            this.viewPort_ = (IDPhotosPb$RectFPb) builder.buildPartial();
        }
    }

    public static AutoClothesChangerPbBuilder newBuilder() {
        return (AutoClothesChangerPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IDPhotosPb$AutoClothesChangerPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setFaceInMask(IDPhotosPb$BitmapPb value) {
        value.getClass();
        this.faceInMask_ = value;
    }

    private void setFakeNeck(IDPhotosPb$BitmapPb value) {
        value.getClass();
        this.fakeNeck_ = value;
    }

    private void setFakeNeckDrawableMatrix(int index, float value) {
        ensureFakeNeckDrawableMatrixIsMutable();
        ((Internal.FloatList) this.fakeNeckDrawableMatrix_).setFloat(index, value);
    }

    private void setFakeNeckTopBounds(IDPhotosPb$RectPb value) {
        value.getClass();
        this.fakeNeckTopBounds_ = value;
    }

    private void setHairOutMask(IDPhotosPb$BitmapPb value) {
        value.getClass();
        this.hairOutMask_ = value;
    }

    private void setLandmark(int index, float value) {
        ensureLandmarkIsMutable();
        ((Internal.FloatList) this.landmark_).setFloat(index, value);
    }

    private void setMaskDrawMatrix(int index, float value) {
        ensureMaskDrawMatrixIsMutable();
        ((Internal.FloatList) this.maskDrawMatrix_).setFloat(index, value);
    }

    private void setViewPort(IDPhotosPb$RectFPb value) {
        value.getClass();
        this.viewPort_ = value;
    }

    public IDPhotosPb$BitmapPb getFaceInMask() {
        IDPhotosPb$BitmapPb value = this.faceInMask_;
        return value == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : value;
    }

    public IDPhotosPb$BitmapPb getFakeNeck() {
        IDPhotosPb$BitmapPb value = this.fakeNeck_;
        return value == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : value;
    }

    public float getFakeNeckDrawableMatrix(int index) {
        return ((Internal.FloatList) this.fakeNeckDrawableMatrix_).getFloat(index);
    }

    public int getFakeNeckDrawableMatrixCount() {
        return ((Internal.FloatList) this.fakeNeckDrawableMatrix_).size();
    }

    public List<Float> getFakeNeckDrawableMatrixList() {
        return this.fakeNeckDrawableMatrix_;
    }

    public IDPhotosPb$RectPb getFakeNeckTopBounds() {
        IDPhotosPb$RectPb value = this.fakeNeckTopBounds_;
        return value == null ? IDPhotosPb$RectPb.getDefaultInstance() : value;
    }

    public IDPhotosPb$BitmapPb getHairOutMask() {
        IDPhotosPb$BitmapPb value = this.hairOutMask_;
        return value == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : value;
    }

    public float getLandmark(int index) {
        return ((Internal.FloatList) this.landmark_).getFloat(index);
    }

    public int getLandmarkCount() {
        return ((Internal.FloatList) this.landmark_).size();
    }

    public List<Float> getLandmarkList() {
        return this.landmark_;
    }

    public float getMaskDrawMatrix(int index) {
        return ((Internal.FloatList) this.maskDrawMatrix_).getFloat(index);
    }

    public int getMaskDrawMatrixCount() {
        return ((Internal.FloatList) this.maskDrawMatrix_).size();
    }

    public List<Float> getMaskDrawMatrixList() {
        return this.maskDrawMatrix_;
    }

    public IDPhotosPb$RectFPb getViewPort() {
        IDPhotosPb$RectFPb value = this.viewPort_;
        return value == null ? IDPhotosPb$RectFPb.getDefaultInstance() : value;
    }

    public boolean hasFaceInMask() {
        return this.faceInMask_ != null;
    }

    public boolean hasFakeNeck() {
        return this.fakeNeck_ != null;
    }

    public boolean hasFakeNeckTopBounds() {
        return this.fakeNeckTopBounds_ != null;
    }

    public boolean hasHairOutMask() {
        return this.hairOutMask_ != null;
    }

    public boolean hasViewPort() {
        return this.viewPort_ != null;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0003\u0000\u0001\t\u0002\t\u0003$\u0004\t\u0005\t\u0006\t\u0007$\b$", new Object[]{"hairOutMask_", "faceInMask_", "landmark_", "fakeNeck_", "fakeNeckTopBounds_", "viewPort_", "maskDrawMatrix_", "fakeNeckDrawableMatrix_"});
            case 3:
                return new IDPhotosPb$AutoClothesChangerPb();
            case 4:
                return new AutoClothesChangerPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$AutoClothesChangerPb.class) {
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

    static {
        IDPhotosPb$AutoClothesChangerPb defaultInstance = new IDPhotosPb$AutoClothesChangerPb();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$AutoClothesChangerPb.class, defaultInstance);
    }

    private IDPhotosPb$AutoClothesChangerPb() {
        this.landmarkMemoizedSerializedSize = -1;
        this.maskDrawMatrixMemoizedSerializedSize = -1;
        this.fakeNeckDrawableMatrixMemoizedSerializedSize = -1;
        Internal.FloatList emptyLandmark = GeneratedMessageLite.emptyFloatList();
        this.landmark_ = emptyLandmark;
        this.maskDrawMatrix_ = GeneratedMessageLite.emptyFloatList();
        this.fakeNeckDrawableMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    public static void builderAddFakeNeckDrawableMatrix(IDPhotosPb$AutoClothesChangerPb message, List list) {
        message.addAllFakeNeckDrawableMatrix(list);
    }

    public static void builderAddLandmark(IDPhotosPb$AutoClothesChangerPb message, Iterable iterable) {
        message.addAllLandmark(iterable);
    }

    public static void builderAddMaskDrawMatrix(IDPhotosPb$AutoClothesChangerPb message, List list) {
        message.addAllMaskDrawMatrix(list);
    }

    public static void builderSetFaceInMask(IDPhotosPb$AutoClothesChangerPb message, IDPhotosPb$BitmapPb value) {
        message.setFaceInMask(value);
    }

    public static void builderSetFakeNeck(IDPhotosPb$AutoClothesChangerPb message, IDPhotosPb$BitmapPb value) {
        message.setFakeNeck(value);
    }

    public static void builderSetFakeNeckTopBounds(IDPhotosPb$AutoClothesChangerPb message, IDPhotosPb$RectPb value) {
        message.setFakeNeckTopBounds(value);
    }

    public static void builderSetHairOutMask(IDPhotosPb$AutoClothesChangerPb message, IDPhotosPb$BitmapPb value) {
        message.setHairOutMask(value);
    }

    public static void builderSetViewPort(IDPhotosPb$AutoClothesChangerPb message, IDPhotosPb$RectFPb value) {
        message.setViewPort(value);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AutoClothesChangerPbBuilder newBuilder(IDPhotosPb$AutoClothesChangerPb prototype) {
        return (AutoClothesChangerPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$AutoClothesChangerPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }
}
