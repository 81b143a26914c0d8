package com.fenvaro.photos.id.common.pb;

import builders.RectFPbBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IDPhotosPb$RectFPb extends GeneratedMessageLite<IDPhotosPb$RectFPb, RectFPbBuilder> implements MessageLiteOrBuilder {
   private float left_;
   private float top_;
   private float right_;
   private float bottom_;
   private static final IDPhotosPb$RectFPb DEFAULT_INSTANCE = new IDPhotosPb$RectFPb();
   public static final int LEFT_FIELD_NUMBER = 1;
   public static final int TOP_FIELD_NUMBER = 2;
   public static final int RIGHT_FIELD_NUMBER = 3;
   public static final int BOTTOM_FIELD_NUMBER = 4;
   private static volatile Parser PARSER;

   private IDPhotosPb$RectFPb() {
   }

   public float getLeft() {
      return this.left_;
   }

   private void setLeft(float value) {
      this.left_ = value;
   }

   private void clearLeft() {
      this.left_ = 0.0F;
   }

   public float getTop() {
      return this.top_;
   }

   private void setTop(float value) {
      this.top_ = value;
   }

   private void clearTop() {
      this.top_ = 0.0F;
   }

   public float getRight() {
      return this.right_;
   }

   private void setRight(float value) {
      this.right_ = value;
   }

   private void clearRight() {
      this.right_ = 0.0F;
   }

   public float getBottom() {
      return this.bottom_;
   }

   private void setBottom(float value) {
      this.bottom_ = value;
   }

   private void clearBottom() {
      this.bottom_ = 0.0F;
   }

   public static IDPhotosPb$RectFPb getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static IDPhotosPb$RectFPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IDPhotosPb$RectFPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IDPhotosPb$RectFPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IDPhotosPb$RectFPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IDPhotosPb$RectFPb parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IDPhotosPb$RectFPb parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IDPhotosPb$RectFPb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static IDPhotosPb$RectFPb parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IDPhotosPb$RectFPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IDPhotosPb$RectFPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IDPhotosPb$RectFPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IDPhotosPb$RectFPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static RectFPbBuilder newBuilder() {
      return (RectFPbBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static RectFPbBuilder newBuilder(IDPhotosPb$RectFPb prototype) {
      return (RectFPbBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            Object[] objects = new Object[]{"left_", "top_", "right_", "bottom_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001", objects);
         case 3:
            return new IDPhotosPb$RectFPb();
         case 4:
            return new RectFPbBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(IDPhotosPb$RectFPb.class) {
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

   public static void assignLeft(IDPhotosPb$RectFPb rect, float value) {
      rect.setLeft(value);
   }

   public static void assignTop(IDPhotosPb$RectFPb rect, float value) {
      rect.setTop(value);
   }

   public static void assignRight(IDPhotosPb$RectFPb rect, float value) {
      rect.setRight(value);
   }

   public static void assignBottom(IDPhotosPb$RectFPb rect, float value) {
      rect.setBottom(value);
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$RectFPb.class, DEFAULT_INSTANCE);
   }
}
