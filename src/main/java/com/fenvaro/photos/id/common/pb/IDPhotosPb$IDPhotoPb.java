package com.fenvaro.photos.id.common.pb;

import builders.IDPhotoPbBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal.FloatList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IDPhotosPb$IDPhotoPb extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private IDPhotosPb$BackgroundColorPb bgColor_;
   private int border_;
   private int borderColor_;
   private float borderScale_;
   private IDPhotosPb$SpecificIDPhotoPb specific_;
   private IDPhotosPb$BitmapPb bitmap_;
   private IDPhotosPb$RectFPb faceBounds_;
   private int rotateDegrees_;
   private int matrixValuesMemoizedSerializedSize;
   private FloatList matrixValues_;
   private IDPhotosPb$RectFPb positionRectF_;
   private static final IDPhotosPb$IDPhotoPb DEFAULT_INSTANCE = new IDPhotosPb$IDPhotoPb();
   public static final int BGCOLOR_FIELD_NUMBER = 1;
   public static final int BORDER_FIELD_NUMBER = 2;
   public static final int BORDERCOLOR_FIELD_NUMBER = 3;
   public static final int BORDERSCALE_FIELD_NUMBER = 4;
   public static final int SPECIFIC_FIELD_NUMBER = 5;
   public static final int BITMAP_FIELD_NUMBER = 6;
   public static final int FACEBOUNDS_FIELD_NUMBER = 7;
   public static final int ROTATEDEGREES_FIELD_NUMBER = 8;
   public static final int MATRIXVALUES_FIELD_NUMBER = 9;
   public static final int POSITIONRECTF_FIELD_NUMBER = 10;
   private static volatile Parser PARSER;

   private IDPhotosPb$IDPhotoPb() {
      this.matrixValuesMemoizedSerializedSize = -1;
      this.matrixValues_ = GeneratedMessageLite.emptyFloatList();
   }

   public IDPhotosPb$BackgroundColorPb getBgColor() {
      return this.bgColor_ == null ? IDPhotosPb$BackgroundColorPb.getDefaultInstance() : this.bgColor_;
   }

   private void setBgColor(IDPhotosPb$BackgroundColorPb value) {
      value.getClass();
      this.bgColor_ = value;
   }

   private void mergeBgColor(IDPhotosPb$BackgroundColorPb value) {
      value.getClass();
      IDPhotosPb$BackgroundColorPb current = this.bgColor_;
      if (current != null && current != IDPhotosPb$BackgroundColorPb.getDefaultInstance()) {
         Builder builder = IDPhotosPb$BackgroundColorPb.newBuilder(this.bgColor_);
         builder.mergeFrom(value);
         this.bgColor_ = (IDPhotosPb$BackgroundColorPb) builder.buildPartial();
      } else {
         this.bgColor_ = value;
      }
   }

   private void clearBgColor() {
      this.bgColor_ = null;
   }

   public int getBorder() {
      return this.border_;
   }

   private void setBorder(int value) {
      this.border_ = value;
   }

   private void clearBorder() {
      this.border_ = 0;
   }

   public int getBorderColor() {
      return this.borderColor_;
   }

   private void setBorderColor(int value) {
      this.borderColor_ = value;
   }

   private void clearBorderColor() {
      this.borderColor_ = 0;
   }

   public float getBorderScale() {
      return this.borderScale_;
   }

   private void setBorderScale(float value) {
      this.borderScale_ = value;
   }

   private void clearBorderScale() {
      this.borderScale_ = 0.0F;
   }

   public IDPhotosPb$SpecificIDPhotoPb getSpecific() {
      return this.specific_ == null ? IDPhotosPb$SpecificIDPhotoPb.getDefaultInstance() : this.specific_;
   }

   private void setSpecific(IDPhotosPb$SpecificIDPhotoPb value) {
      value.getClass();
      this.specific_ = value;
   }

   private void mergeSpecific(IDPhotosPb$SpecificIDPhotoPb value) {
      value.getClass();
      IDPhotosPb$SpecificIDPhotoPb current = this.specific_;
      if (current != null && current != IDPhotosPb$SpecificIDPhotoPb.getDefaultInstance()) {
         Builder builder = IDPhotosPb$SpecificIDPhotoPb.newBuilder(this.specific_);
         builder.mergeFrom(value);
         this.specific_ = (IDPhotosPb$SpecificIDPhotoPb) builder.buildPartial();
      } else {
         this.specific_ = value;
      }
   }

   private void clearSpecific() {
      this.specific_ = null;
   }

   public IDPhotosPb$BitmapPb getBitmap() {
      return this.bitmap_ == null ? IDPhotosPb$BitmapPb.getDefaultInstance() : this.bitmap_;
   }

   private void setBitmap(IDPhotosPb$BitmapPb value) {
      value.getClass();
      this.bitmap_ = value;
   }

   private void mergeBitmap(IDPhotosPb$BitmapPb value) {
      value.getClass();
      IDPhotosPb$BitmapPb current = this.bitmap_;
      if (current != null && current != IDPhotosPb$BitmapPb.getDefaultInstance()) {
         Builder builder = IDPhotosPb$BitmapPb.newBuilder(this.bitmap_);
         builder.mergeFrom(value);
         this.bitmap_ = (IDPhotosPb$BitmapPb) builder.buildPartial();
      } else {
         this.bitmap_ = value;
      }
   }

   private void clearBitmap() {
      this.bitmap_ = null;
   }

   public IDPhotosPb$RectFPb getFaceBounds() {
      return this.faceBounds_ == null ? IDPhotosPb$RectFPb.getDefaultInstance() : this.faceBounds_;
   }

   private void setFaceBounds(IDPhotosPb$RectFPb value) {
      value.getClass();
      this.faceBounds_ = value;
   }

   private void mergeFaceBounds(IDPhotosPb$RectFPb value) {
      value.getClass();
      IDPhotosPb$RectFPb current = this.faceBounds_;
      if (current != null && current != IDPhotosPb$RectFPb.getDefaultInstance()) {
         Builder builder = IDPhotosPb$RectFPb.newBuilder(this.faceBounds_);
         builder.mergeFrom(value);
         this.faceBounds_ = (IDPhotosPb$RectFPb) builder.buildPartial();
      } else {
         this.faceBounds_ = value;
      }
   }

   private void clearFaceBounds() {
      this.faceBounds_ = null;
   }

   public int getRotateDegrees() {
      return this.rotateDegrees_;
   }

   private void setRotateDegrees(int value) {
      this.rotateDegrees_ = value;
   }

   private void clearRotateDegrees() {
      this.rotateDegrees_ = 0;
   }

   public List<Float> getMatrixValuesList() {
      return this.matrixValues_;
   }

   public int getMatrixValuesCount() {
      return ((Internal.FloatList)this.matrixValues_).size();
   }

   public float getMatrixValues(int index) {
      return ((Internal.FloatList)this.matrixValues_).getFloat(index);
   }

   private void ensureMatrixValuesIsMutable() {
      FloatList values = this.matrixValues_;
      if (!values.isModifiable()) {
         this.matrixValues_ = GeneratedMessageLite.mutableCopy(values);
      }

   }

   private void setMatrixValues(int index, float value) {
      this.ensureMatrixValuesIsMutable();
      ((Internal.FloatList)this.matrixValues_).setFloat(index, value);
   }

   private void addMatrixValues(float value) {
      this.ensureMatrixValuesIsMutable();
      ((Internal.FloatList)this.matrixValues_).addFloat(value);
   }

   private void addAllMatrixValues(Iterable<? extends Float> values) {
      this.ensureMatrixValuesIsMutable();
      AbstractMessageLite.addAll(values, this.matrixValues_);
   }

   private void clearMatrixValues() {
      this.matrixValues_ = GeneratedMessageLite.emptyFloatList();
   }

   public IDPhotosPb$RectFPb getPositionRectF() {
      return this.positionRectF_ == null ? IDPhotosPb$RectFPb.getDefaultInstance() : this.positionRectF_;
   }

   private void setPositionRectF(IDPhotosPb$RectFPb value) {
      value.getClass();
      this.positionRectF_ = value;
   }

   private void mergePositionRectF(IDPhotosPb$RectFPb value) {
      value.getClass();
      IDPhotosPb$RectFPb current = this.positionRectF_;
      if (current != null && current != IDPhotosPb$RectFPb.getDefaultInstance()) {
         Builder builder = IDPhotosPb$RectFPb.newBuilder(this.positionRectF_);
         builder.mergeFrom(value);
         this.positionRectF_ = (IDPhotosPb$RectFPb) builder.buildPartial();
      } else {
         this.positionRectF_ = value;
      }
   }

   private void clearPositionRectF() {
      this.positionRectF_ = null;
   }

   public static IDPhotosPb$IDPhotoPb getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static IDPhotosPb$IDPhotoPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IDPhotosPb$IDPhotoPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IDPhotosPb$IDPhotoPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IDPhotosPb$IDPhotoPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IDPhotosPb$IDPhotoPb parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IDPhotosPb$IDPhotoPb parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IDPhotosPb$IDPhotoPb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static IDPhotosPb$IDPhotoPb parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IDPhotosPb$IDPhotoPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IDPhotosPb$IDPhotoPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IDPhotosPb$IDPhotoPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IDPhotosPb$IDPhotoPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IDPhotoPbBuilder newBuilder() {
      return (IDPhotoPbBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static IDPhotoPbBuilder newBuilder(IDPhotosPb$IDPhotoPb prototype) {
      return (IDPhotoPbBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            Object[] objects = new Object[]{"bgColor_", "border_", "borderColor_", "borderScale_", "specific_", "bitmap_", "faceBounds_", "rotateDegrees_", "matrixValues_", "positionRectF_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0001\u0000\u0001\t\u0002\u0004\u0003\u0004\u0004\u0001\u0005\t\u0006\t\u0007\t\b\u0004\t$\n\t", objects);
         case 3:
            return new IDPhotosPb$IDPhotoPb();
         case 4:
            return new IDPhotoPbBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(IDPhotosPb$IDPhotoPb.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public boolean hasBgColor() {
      return this.bgColor_ != null;
   }

   public boolean hasSpecific() {
      return this.specific_ != null;
   }

   public boolean hasBitmap() {
      return this.bitmap_ != null;
   }

   public boolean hasFaceBounds() {
      return this.faceBounds_ != null;
   }

   public boolean hasPositionRectF() {
      return this.positionRectF_ != null;
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$IDPhotoPb.class, DEFAULT_INSTANCE);
   }
}
