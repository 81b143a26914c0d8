package com.fenvaro.photos.id.common.pb;

import app.contract.TrimSavePbBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class IDPhotosPb$TrimSavePb extends GeneratedMessageLite<IDPhotosPb$TrimSavePb, TrimSavePbBuilder> implements MessageLiteOrBuilder {
    public static final int BITMAPMATRIX_FIELD_NUMBER = 2;
    public static final int BITMAP_FIELD_NUMBER = 1;
    private static final IDPhotosPb$TrimSavePb DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 4;
    public static final int SPECIFIC_FIELD_NUMBER = 3;
    private IDPhotosPb$BitmapPb bitmap_;
    private Internal.FloatList bitmapMatrix_;
    private int bitmapMatrixMemoizedSerializedSize;
    private IDPhotosPb$BitmapPb result_;
    private IDPhotosPb$SpecificIDPhotoPb specific_;

    static {
        IDPhotosPb$TrimSavePb trimSave = new IDPhotosPb$TrimSavePb();
        DEFAULT_INSTANCE = trimSave;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$TrimSavePb.class, trimSave);
    }

    private IDPhotosPb$TrimSavePb() {
        this.bitmapMatrixMemoizedSerializedSize = -1;
        this.bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    public static void appendBitmapMatrix(IDPhotosPb$TrimSavePb trimSavePb, ArrayList arrayList) {
        trimSavePb.addAllBitmapMatrix(arrayList);
    }

    private void addAllBitmapMatrix(Iterable<? extends Float> iterable) {
        this.ensureBitmapMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.bitmapMatrix_);
    }

    private void addBitmapMatrix(float fl) {
        this.ensureBitmapMatrixIsMutable();
        ((Internal.FloatList)this.bitmapMatrix_).addFloat(fl);
    }

    private void clearBitmap() {
        this.bitmap_ = null;
    }

    private void clearBitmapMatrix() {
        this.bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearResult() {
        this.result_ = null;
    }

    private void clearSpecific() {
        this.specific_ = null;
    }

    private void ensureBitmapMatrixIsMutable() {
        if(!this.bitmapMatrix_.isModifiable()) {
            this.bitmapMatrix_ = GeneratedMessageLite.mutableCopy(this.bitmapMatrix_);
        }
    }

    public static void assignBitmap(IDPhotosPb$TrimSavePb trimSavePb, IDPhotosPb$BitmapPb bitmapPb) {
        trimSavePb.setBitmap(bitmapPb);
    }

    public static void assignResult(IDPhotosPb$TrimSavePb trimSavePb, IDPhotosPb$BitmapPb bitmapPb) {
        trimSavePb.setResult(bitmapPb);
    }

    public static void assignSpecific(IDPhotosPb$TrimSavePb trimSavePb, IDPhotosPb$SpecificIDPhotoPb trimSavePb2) {
        trimSavePb.setSpecific(trimSavePb2);
    }

    public static IDPhotosPb$TrimSavePb getDefaultInstance() {
        return IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE;
    }

    private void mergeBitmap(IDPhotosPb$BitmapPb bitmapPb) {
        bitmapPb.getClass();
        IDPhotosPb$BitmapPb current = this.bitmap_;
        if(current == null || current == IDPhotosPb$BitmapPb.getDefaultInstance()) {
            this.bitmap_ = bitmapPb;
            return;
        }
        Builder builder = IDPhotosPb$BitmapPb.newBuilder(this.bitmap_);
        builder.mergeFrom(bitmapPb);
        this.bitmap_ = (IDPhotosPb$BitmapPb)builder.buildPartial();
    }

    private void mergeResult(IDPhotosPb$BitmapPb bitmapPb) {
        bitmapPb.getClass();
        IDPhotosPb$BitmapPb current = this.result_;
        if(current == null || current == IDPhotosPb$BitmapPb.getDefaultInstance()) {
            this.result_ = bitmapPb;
            return;
        }
        Builder builder = IDPhotosPb$BitmapPb.newBuilder(this.result_);
        builder.mergeFrom(bitmapPb);
        this.result_ = (IDPhotosPb$BitmapPb)builder.buildPartial();
    }

    private void mergeSpecific(IDPhotosPb$SpecificIDPhotoPb trimSavePb) {
        trimSavePb.getClass();
        IDPhotosPb$SpecificIDPhotoPb current = this.specific_;
        if(current == null || current == IDPhotosPb$SpecificIDPhotoPb.getDefaultInstance()) {
            this.specific_ = trimSavePb;
            return;
        }
        Builder builder = IDPhotosPb$SpecificIDPhotoPb.newBuilder(this.specific_);
        builder.mergeFrom(trimSavePb);
        this.specific_ = (IDPhotosPb$SpecificIDPhotoPb)builder.buildPartial();
    }

    public static TrimSavePbBuilder newBuilder() {
        return (TrimSavePbBuilder)IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE.createBuilder();
    }

    public static TrimSavePbBuilder newBuilder(IDPhotosPb$TrimSavePb trimSavePb) {
        return (TrimSavePbBuilder)IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE.createBuilder(trimSavePb);
    }

    public static IDPhotosPb$TrimSavePb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseDelimitedFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$TrimSavePb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseDelimitedFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IDPhotosPb$TrimSavePb parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$TrimSavePb parseFrom(ByteString input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static IDPhotosPb$TrimSavePb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$TrimSavePb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static IDPhotosPb$TrimSavePb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$TrimSavePb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IDPhotosPb$TrimSavePb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$TrimSavePb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static IDPhotosPb$TrimSavePb parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, bytes);
    }

    public static IDPhotosPb$TrimSavePb parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimSavePb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser parser() {
        return IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE.getParserForType();
    }

    private void setBitmap(IDPhotosPb$BitmapPb bitmapPb) {
        bitmapPb.getClass();
        this.bitmap_ = bitmapPb;
    }

    private void setBitmapMatrix(int i, float f) {
        this.ensureBitmapMatrixIsMutable();
        ((Internal.FloatList)this.bitmapMatrix_).setFloat(i, f);
    }

    private void setResult(IDPhotosPb$BitmapPb bitmapPb) {
        bitmapPb.getClass();
        this.result_ = bitmapPb;
    }

    private void setSpecific(IDPhotosPb$SpecificIDPhotoPb trimSavePb) {
        trimSavePb.getClass();
        this.specific_ = trimSavePb;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch(method.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] fieldNames = {"bitmap_", "bitmapMatrix_", "specific_", "result_"};
                return GeneratedMessageLite.newMessageInfo(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\t\u0002$\u0003\t\u0004\t", fieldNames);
            }
            case 3: {
                return new IDPhotosPb$TrimSavePb();
            }
            case 4: {
                return new TrimSavePbBuilder(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE);
            }
            case 5: {
                return IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = IDPhotosPb$TrimSavePb.PARSER;
                if(parser == null) {
                    Class lock = IDPhotosPb$TrimSavePb.class;
                    synchronized(lock) {
                        parser = IDPhotosPb$TrimSavePb.PARSER;
                        if(parser == null) {
                            parser = new DefaultInstanceBasedParser(IDPhotosPb$TrimSavePb.DEFAULT_INSTANCE);
                            IDPhotosPb$TrimSavePb.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public IDPhotosPb$BitmapPb getBitmap() {
        IDPhotosPb$BitmapPb current = this.bitmap_;
        return current == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : current;
    }

    public float getBitmapMatrix(int i) {
        return ((Internal.FloatList)this.bitmapMatrix_).getFloat(i);
    }

    public int getBitmapMatrixCount() {
        return ((Internal.FloatList)this.bitmapMatrix_).size();
    }

    public List<Float> getBitmapMatrixList() {
        return this.bitmapMatrix_;
    }

    public IDPhotosPb$BitmapPb getResult() {
        IDPhotosPb$BitmapPb current = this.result_;
        return current == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : current;
    }

    public IDPhotosPb$SpecificIDPhotoPb getSpecific() {
        IDPhotosPb$SpecificIDPhotoPb specific = this.specific_;
        return specific == null ? IDPhotosPb$SpecificIDPhotoPb.getDefaultInstance() : specific;
    }

    public boolean hasBitmap() {
        return this.bitmap_ != null;
    }

    public boolean hasResult() {
        return this.result_ != null;
    }

    public boolean hasSpecific() {
        return this.specific_ != null;
    }
}
