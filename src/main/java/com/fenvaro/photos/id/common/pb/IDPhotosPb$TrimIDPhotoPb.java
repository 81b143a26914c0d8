package com.fenvaro.photos.id.common.pb;

import app.contract.GiftSwitchCallback;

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
import java.util.List;

public final class IDPhotosPb$TrimIDPhotoPb extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int BITMAPMATRIX_FIELD_NUMBER = 3;
    public static final int BITMAP_FIELD_NUMBER = 4;
    public static final int EDITRECTF_FIELD_NUMBER = 1;
    private static final IDPhotosPb$TrimIDPhotoPb DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int SPECIFICIDPHOTO_FIELD_NUMBER = 2;
    private IDPhotosPb$BitmapPb bitmap_;
    private Internal.FloatList bitmapMatrix_;
    private int bitmapMatrixMemoizedSerializedSize;
    private IDPhotosPb$RectFPb editRectF_;
    private IDPhotosPb$SpecificIDPhotoPb specificIDPhoto_;

    static {
        IDPhotosPb$TrimIDPhotoPb TrimIDPhoto = new IDPhotosPb$TrimIDPhotoPb();
        DEFAULT_INSTANCE = TrimIDPhoto;
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$TrimIDPhotoPb.class, TrimIDPhoto);
    }

    private IDPhotosPb$TrimIDPhotoPb() {
        this.bitmapMatrixMemoizedSerializedSize = -1;
        this.bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void addAllBitmapMatrix(Iterable<? extends Float> iterable) {
        this.ensureBitmapMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.bitmapMatrix_);
    }

    private void addBitmapMatrix(float f) {
        this.ensureBitmapMatrixIsMutable();
        ((Internal.FloatList)this.bitmapMatrix_).addFloat(f);
    }

    private void clearBitmap() {
        this.bitmap_ = null;
    }

    private void clearBitmapMatrix() {
        this.bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearEditRectF() {
        this.editRectF_ = null;
    }

    private void clearSpecificIDPhoto() {
        this.specificIDPhoto_ = null;
    }

    private void ensureBitmapMatrixIsMutable() {
        if(!this.bitmapMatrix_.isModifiable()) {
            this.bitmapMatrix_ = GeneratedMessageLite.mutableCopy(this.bitmapMatrix_);
        }
    }

    public static IDPhotosPb$TrimIDPhotoPb getDefaultInstance() {
        return IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE;
    }

    private void mergeBitmap(IDPhotosPb$BitmapPb bitmap) {
        bitmap.getClass();
        IDPhotosPb$BitmapPb current = this.bitmap_;
        if(current == null || current == IDPhotosPb$BitmapPb.getDefaultInstance()) {
            this.bitmap_ = bitmap;
            return;
        }
        Builder builder = IDPhotosPb$BitmapPb.newBuilder(this.bitmap_);
        builder.mergeFrom(bitmap);
        this.bitmap_ = (IDPhotosPb$BitmapPb)builder.buildPartial();
    }

    private void mergeEditRectF(IDPhotosPb$RectFPb editRectF) {
        editRectF.getClass();
        IDPhotosPb$RectFPb current = this.editRectF_;
        if(current == null || current == IDPhotosPb$RectFPb.getDefaultInstance()) {
            this.editRectF_ = editRectF;
            return;
        }
        Builder builder = IDPhotosPb$RectFPb.newBuilder(this.editRectF_);
        builder.mergeFrom(editRectF);
        this.editRectF_ = (IDPhotosPb$RectFPb)builder.buildPartial();
    }

    private void mergeSpecificIDPhoto(IDPhotosPb$SpecificIDPhotoPb specificIDPhoto) {
        specificIDPhoto.getClass();
        IDPhotosPb$SpecificIDPhotoPb current = this.specificIDPhoto_;
        if(current == null || current == IDPhotosPb$SpecificIDPhotoPb.getDefaultInstance()) {
            this.specificIDPhoto_ = specificIDPhoto;
            return;
        }
        Builder builder = IDPhotosPb$SpecificIDPhotoPb.newBuilder(this.specificIDPhoto_);
        builder.mergeFrom(specificIDPhoto);
        this.specificIDPhoto_ = (IDPhotosPb$SpecificIDPhotoPb)builder.buildPartial();
    }

    public static GiftSwitchCallback newBuilder() {
        return (GiftSwitchCallback)IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE.createBuilder();
    }

    public static GiftSwitchCallback newBuilder(IDPhotosPb$TrimIDPhotoPb prototype) {
        return (GiftSwitchCallback)IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseDelimitedFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseDelimitedFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, bytes);
    }

    public static IDPhotosPb$TrimIDPhotoPb parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$TrimIDPhotoPb)GeneratedMessageLite.parseFrom(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Parser parser() {
        return IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE.getParserForType();
    }

    private void setBitmap(IDPhotosPb$BitmapPb bitmap) {
        bitmap.getClass();
        this.bitmap_ = bitmap;
    }

    private void setBitmapMatrix(int index, float f) {
        this.ensureBitmapMatrixIsMutable();
        ((Internal.FloatList)this.bitmapMatrix_).setFloat(index, f);
    }

    private void setEditRectF(IDPhotosPb$RectFPb editRectF) {
        editRectF.getClass();
        this.editRectF_ = editRectF;
    }

    private void setSpecificIDPhoto(IDPhotosPb$SpecificIDPhotoPb specificIDPhoto) {
        specificIDPhoto.getClass();
        this.specificIDPhoto_ = specificIDPhoto;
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
                return GeneratedMessageLite.newMessageInfo(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\t\u0002\t\u0003$\u0004\t", new Object[]{"editRectF_", "specificIDPhoto_", "bitmapMatrix_", "bitmap_"});
            }
            case 3: {
                return new IDPhotosPb$TrimIDPhotoPb();
            }
            case 4: {
                return new GiftSwitchCallback(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE);
            }
            case 5: {
                return IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = IDPhotosPb$TrimIDPhotoPb.PARSER;
                if(parser == null) {
                    Class lock = IDPhotosPb$TrimIDPhotoPb.class;
                    synchronized(lock) {
                        parser = IDPhotosPb$TrimIDPhotoPb.PARSER;
                        if(parser == null) {
                            parser = new DefaultInstanceBasedParser(IDPhotosPb$TrimIDPhotoPb.DEFAULT_INSTANCE);
                            IDPhotosPb$TrimIDPhotoPb.PARSER = parser;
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
        IDPhotosPb$BitmapPb bitmap = this.bitmap_;
        return bitmap == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : bitmap;
    }

    public float getBitmapMatrix(int index) {
        return ((Internal.FloatList)this.bitmapMatrix_).getFloat(index);
    }

    public int getBitmapMatrixCount() {
        return ((Internal.FloatList)this.bitmapMatrix_).size();
    }

    public List<Float> getBitmapMatrixList() {
        return this.bitmapMatrix_;
    }

    public IDPhotosPb$RectFPb getEditRectF() {
        IDPhotosPb$RectFPb editRectF = this.editRectF_;
        return editRectF == null ? IDPhotosPb$RectFPb.getDefaultInstance() : editRectF;
    }

    public IDPhotosPb$SpecificIDPhotoPb getSpecificIDPhoto() {
        IDPhotosPb$SpecificIDPhotoPb specificIDPhoto = this.specificIDPhoto_;
        return specificIDPhoto == null ? IDPhotosPb$SpecificIDPhotoPb.getDefaultInstance() : specificIDPhoto;
    }

    public boolean hasBitmap() {
        return this.bitmap_ != null;
    }

    public boolean hasEditRectF() {
        return this.editRectF_ != null;
    }

    public boolean hasSpecificIDPhoto() {
        return this.specificIDPhoto_ != null;
    }
}
