package com.fenvaro.photos.id.common.pb;

import protos.EraserLayerPbBuilder;
import protos.EraserPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class IDPhotosPb$EraserLayerPb extends GeneratedMessageLite<IDPhotosPb$EraserLayerPb, EraserLayerPbBuilder> implements MessageLiteOrBuilder {
    public static final int VIEWPORT_FIELD_NUMBER = 1;
    private IDPhotosPb$RectFPb viewPort_;
    public static final int ERASERS_FIELD_NUMBER = 2;
    private Internal.ProtobufList erasers_ = GeneratedMessageLite.emptyProtobufList();
    private static final IDPhotosPb$EraserLayerPb DEFAULT_INSTANCE = new IDPhotosPb$EraserLayerPb();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$EraserLayerPb.class, DEFAULT_INSTANCE);
    }

    private IDPhotosPb$EraserLayerPb() {}

    private void addAllErasers(Iterable<? extends IDPhotosPb$EraserPb> iterable) {
        ensureErasersIsMutable();
        AbstractMessageLite.addAll(iterable, erasers_);
    }

    private void addErasers(int index, IDPhotosPb$EraserPb eraser) {
        eraser.getClass();
        ensureErasersIsMutable();
        erasers_.add(index, eraser);
    }

    private void addErasers(IDPhotosPb$EraserPb eraser) {
        eraser.getClass();
        ensureErasersIsMutable();
        erasers_.add(eraser);
    }

    private void clearErasers() {
        this.erasers_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearViewPort() {
        this.viewPort_ = null;
    }

    private void ensureErasersIsMutable() {
        Internal.ProtobufList current = this.erasers_;
        if (current.isModifiable()) {
            return;
        }
        this.erasers_ = GeneratedMessageLite.mutableCopy(current);
    }

    public static IDPhotosPb$EraserLayerPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeViewPort(IDPhotosPb$RectFPb viewPort) {
        viewPort.getClass();
        IDPhotosPb$RectFPb current = this.viewPort_;
        if (current == null || current == IDPhotosPb$RectFPb.getDefaultInstance()) {
            this.viewPort_ = viewPort;
        } else {
            GeneratedMessageLite.Builder builder = IDPhotosPb$RectFPb.newBuilder(this.viewPort_);
            builder.mergeFrom(viewPort);
            this.viewPort_ = (IDPhotosPb$RectFPb) builder.buildPartial();
        }
    }

    public static EraserLayerPbBuilder newBuilder() {
        return (EraserLayerPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static EraserLayerPbBuilder newBuilder(IDPhotosPb$EraserLayerPb prototype) {
        return (EraserLayerPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$EraserLayerPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$EraserLayerPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$EraserLayerPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$EraserLayerPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$EraserLayerPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$EraserLayerPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$EraserLayerPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$EraserLayerPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$EraserLayerPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$EraserLayerPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IDPhotosPb$EraserLayerPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$EraserLayerPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$EraserLayerPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeErasers(int index) {
        ensureErasersIsMutable();
        this.erasers_.remove(index);
    }

    private void setErasers(int index, IDPhotosPb$EraserPb eraser) {
        eraser.getClass();
        ensureErasersIsMutable();
        this.erasers_.set(index, eraser);
    }

    private void setViewPort(IDPhotosPb$RectFPb viewPort) {
        viewPort.getClass();
        this.viewPort_ = viewPort;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\t\u0002\u001b", new Object[]{"viewPort_", "erasers_", IDPhotosPb$EraserPb.class});
            case 3:
                return new IDPhotosPb$EraserLayerPb();
            case 4:
                return new EraserLayerPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$EraserLayerPb.class) {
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

    public IDPhotosPb$EraserPb getErasers(int index) {
        return (IDPhotosPb$EraserPb)this.erasers_.get(index);
    }

    public int getErasersCount() {
        return this.erasers_.size();
    }

    public List<IDPhotosPb$EraserPb> getErasersList() {
        return this.erasers_;
    }

    public EraserPbOrBuilder getErasersOrBuilder(int index) {
        return (EraserPbOrBuilder)this.erasers_.get(index);
    }

    public List<? extends EraserPbOrBuilder> getErasersOrBuilderList() {
        return this.erasers_;
    }

    public IDPhotosPb$RectFPb getViewPort() {
        IDPhotosPb$RectFPb viewPort = this.viewPort_;
        return viewPort == null ? IDPhotosPb$RectFPb.getDefaultInstance() : viewPort;
    }

    public boolean hasViewPort() {
        return this.viewPort_ != null;
    }

    // Static entry points to the private setters, used by the builder from another package.
    public static void addAllErasersTo(IDPhotosPb$EraserLayerPb message, ArrayList list) {
        message.addAllErasers(list);
    }

    public static void setViewPortOf(IDPhotosPb$EraserLayerPb message, IDPhotosPb$RectFPb viewPort) {
        message.setViewPort(viewPort);
    }
}
