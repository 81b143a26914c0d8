package com.fenvaro.photos.id.common.pb;

import builders.StorageSettings;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class IDPhotosPb$ElementPb extends GeneratedMessageLite<IDPhotosPb$ElementPb, StorageSettings> implements MessageLiteOrBuilder {
    public static final int MATRIX_FIELD_NUMBER = 2;
    public static final int ORIGINBOUNDS_FIELD_NUMBER = 1;
    private static final IDPhotosPb$ElementPb DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int VIEWPORT_FIELD_NUMBER = 3;
    private IDPhotosPb$RectFPb originBounds_;
    private Internal.FloatList matrix_ = GeneratedMessageLite.emptyFloatList();
    private int matrixMemoizedSerializedSize = -1;
    private IDPhotosPb$RectFPb viewPort_;

    static {
        IDPhotosPb$ElementPb protoDef = new IDPhotosPb$ElementPb();
        DEFAULT_INSTANCE = protoDef;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$ElementPb.class, protoDef);
    }

    private IDPhotosPb$ElementPb() {
    }

    private void addAllMatrix(Iterable<? extends Float> values) {
        ensureMatrixIsMutable();
        AbstractMessageLite.addAll(values, this.matrix_);
    }

    private void addMatrix(float value) {
        ensureMatrixIsMutable();
        ((Internal.FloatList) this.matrix_).addFloat(value);
    }

    private void clearMatrix() {
        this.matrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearOriginBounds() {
        this.originBounds_ = null;
    }

    private void clearViewPort() {
        this.viewPort_ = null;
    }

    public static void addAllMatrixFrom(IDPhotosPb$ElementPb uiESPb, ArrayList arrayList) {
        uiESPb.addAllMatrix(arrayList);
    }

    // Replaces an immutable matrix list with a mutable copy before it is modified.
    private void ensureMatrixIsMutable() {
        Internal.FloatList tmpList = this.matrix_;
        if (!tmpList.isModifiable()) {
            this.matrix_ = GeneratedMessageLite.mutableCopy(tmpList);
        }
    }

    public static void assignOriginBounds(IDPhotosPb$ElementPb elSPb, IDPhotosPb$RectFPb uiRSPb) {
        elSPb.setOriginBounds(uiRSPb);
    }

    public static void assignViewPort(IDPhotosPb$ElementPb elSPb, IDPhotosPb$RectFPb uiRSPb) {
        elSPb.setViewPort(uiRSPb);
    }

    public static IDPhotosPb$ElementPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeOriginBounds(IDPhotosPb$RectFPb value) {
        value.getClass();
        IDPhotosPb$RectFPb current = this.originBounds_;
        if (current == null || current == IDPhotosPb$RectFPb.getDefaultInstance()) {
            this.originBounds_ = value;
            return;
        }
        GeneratedMessageLite.Builder mergeIt = IDPhotosPb$RectFPb.newBuilder(this.originBounds_);
        mergeIt.mergeFrom(value);
        this.originBounds_ = (IDPhotosPb$RectFPb) mergeIt.buildPartial();
    }

    private void mergeViewPort(IDPhotosPb$RectFPb value) {
        value.getClass();
        IDPhotosPb$RectFPb current = this.viewPort_;
        if (current == null || current == IDPhotosPb$RectFPb.getDefaultInstance()) {
            this.viewPort_ = value;
            return;
        }
        GeneratedMessageLite.Builder mergeIt = IDPhotosPb$RectFPb.newBuilder(this.viewPort_);
        mergeIt.mergeFrom(value);
        this.viewPort_ = (IDPhotosPb$RectFPb) mergeIt.buildPartial();
    }

    public static StorageSettings newBuilder() {
        return (StorageSettings) DEFAULT_INSTANCE.createBuilder();
    }

    public static StorageSettings newBuilder(IDPhotosPb$ElementPb prototype) {
        return (StorageSettings) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$ElementPb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$ElementPb parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$ElementPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$ElementPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$ElementPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$ElementPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$ElementPb parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$ElementPb parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$ElementPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$ElementPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$ElementPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$ElementPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMatrix(int index, float value) {
        ensureMatrixIsMutable();
        ((Internal.FloatList) this.matrix_).setFloat(index, value);
    }

    private void setOriginBounds(IDPhotosPb$RectFPb value) {
        value.getClass();
        this.originBounds_ = value;
    }

    private void setViewPort(IDPhotosPb$RectFPb value) {
        value.getClass();
        this.viewPort_ = value;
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\t\u0002$\u0003\t", new Object[]{"originBounds_", "matrix_", "viewPort_"});
            case 3:
                return new IDPhotosPb$ElementPb();
            case 4:
                return new StorageSettings(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$ElementPb.class) {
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

    public float getMatrix(int index) {
        return ((Internal.FloatList) this.matrix_).getFloat(index);
    }

    public int getMatrixCount() {
        return ((Internal.FloatList) this.matrix_).size();
    }

    public List<Float> getMatrixList() {
        return this.matrix_;
    }

    public IDPhotosPb$RectFPb getOriginBounds() {
        IDPhotosPb$RectFPb current = this.originBounds_;
        return current == null ? IDPhotosPb$RectFPb.getDefaultInstance() : current;
    }

    public IDPhotosPb$RectFPb getViewPort() {
        IDPhotosPb$RectFPb current = this.viewPort_;
        return current == null ? IDPhotosPb$RectFPb.getDefaultInstance() : current;
    }

    public boolean hasOriginBounds() {
        return this.originBounds_ != null;
    }

    public boolean hasViewPort() {
        return this.viewPort_ != null;
    }
}
