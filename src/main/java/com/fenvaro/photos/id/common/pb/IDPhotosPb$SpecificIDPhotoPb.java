package com.fenvaro.photos.id.common.pb;

import builders.SpecificIDPhotoBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class IDPhotosPb$SpecificIDPhotoPb extends GeneratedMessageLite<IDPhotosPb$SpecificIDPhotoPb, SpecificIDPhotoBuilder> implements MessageLiteOrBuilder {
    public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 11;
    public static final int CATEGORYKEY_FIELD_NUMBER = 17;
    public static final int CATEGORYRES_FIELD_NUMBER = 16;
    public static final int DPI_FIELD_NUMBER = 10;
    public static final int HISTORYTIME_FIELD_NUMBER = 15;
    public static final int HISTORY_FIELD_NUMBER = 14;
    public static final int HOMESHOWPOSITION_FIELD_NUMBER = 13;
    public static final int HOMESHOW_FIELD_NUMBER = 12;
    public static final int INCHHEIGHT_FIELD_NUMBER = 7;
    public static final int INCHWIDTH_FIELD_NUMBER = 6;
    public static final int LOCALE_FIELD_NUMBER = 18;
    public static final int MMHEIGHT_FIELD_NUMBER = 5;
    public static final int MMWIDTH_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int PIXELHEIGHT_FIELD_NUMBER = 9;
    public static final int PIXELWIDTH_FIELD_NUMBER = 8;
    public static final int REQUIREDSIZETYPE_FIELD_NUMBER = 2;
    public static final int SIZETYE_FIELD_NUMBER = 3;
    public static final int SPECIFIC_FIELD_NUMBER = 1;
    private int backgroundColor_;
    private int categoryRes_;
    private int dpi_;
    private long historyTime_;
    private boolean history_;
    private int homeShowPosition_;
    private boolean homeShow_;
    private float inchHeight_;
    private float inchWidth_;
    private float mmHeight_;
    private float mmWidth_;
    private int pixelHeight_;
    private int pixelWidth_;
    private int requiredSizeType_;
    private int sizeTye_;
    private IDPhotosPb$SpecificPb specific_;
    private String categoryKey_ = "";
    private String locale_ = "";
    private static final IDPhotosPb$SpecificIDPhotoPb DEFAULT_INSTANCE = new IDPhotosPb$SpecificIDPhotoPb();

    static {
        GeneratedMessageLite.registerDefaultInstance(IDPhotosPb$SpecificIDPhotoPb.class, DEFAULT_INSTANCE);
    }

    private IDPhotosPb$SpecificIDPhotoPb() {
    }

    private void clearBackgroundColor() {
        this.backgroundColor_ = 0;
    }

    private void clearCategoryKey() {
        this.categoryKey_ = getDefaultInstance().getCategoryKey();
    }

    private void clearCategoryRes() {
        this.categoryRes_ = 0;
    }

    private void clearDpi() {
        this.dpi_ = 0;
    }

    private void clearHistory() {
        this.history_ = false;
    }

    private void clearHistoryTime() {
        this.historyTime_ = 0L;
    }

    private void clearHomeShow() {
        this.homeShow_ = false;
    }

    private void clearHomeShowPosition() {
        this.homeShowPosition_ = 0;
    }

    private void clearInchHeight() {
        this.inchHeight_ = 0.0f;
    }

    private void clearInchWidth() {
        this.inchWidth_ = 0.0f;
    }

    private void clearLocale() {
        this.locale_ = getDefaultInstance().getLocale();
    }

    private void clearMmHeight() {
        this.mmHeight_ = 0.0f;
    }

    private void clearMmWidth() {
        this.mmWidth_ = 0.0f;
    }

    private void clearPixelHeight() {
        this.pixelHeight_ = 0;
    }

    private void clearPixelWidth() {
        this.pixelWidth_ = 0;
    }

    private void clearRequiredSizeType() {
        this.requiredSizeType_ = 0;
    }

    private void clearSizeTye() {
        this.sizeTye_ = 0;
    }

    private void clearSpecific() {
        this.specific_ = null;
    }

    public static void setBackgroundColorOn(IDPhotosPb$SpecificIDPhotoPb message, int value) {
        message.setBackgroundColor(value);
    }

    public static void setCategoryKeyOn(IDPhotosPb$SpecificIDPhotoPb message, String value) {
        message.setCategoryKey(value);
    }

    public static void setCategoryResOn(IDPhotosPb$SpecificIDPhotoPb message, int value) {
        message.setCategoryRes(value);
    }

    public static IDPhotosPb$SpecificIDPhotoPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDpiOn(IDPhotosPb$SpecificIDPhotoPb message, int value) {
        message.setDpi(value);
    }

    public static void setHistoryOn(IDPhotosPb$SpecificIDPhotoPb message, boolean value) {
        message.setHistory(value);
    }

    public static void setHistoryTimeOn(IDPhotosPb$SpecificIDPhotoPb message, long value) {
        message.setHistoryTime(value);
    }

    public static void setHomeShowOn(IDPhotosPb$SpecificIDPhotoPb message, boolean value) {
        message.setHomeShow(value);
    }

    public static void setHomeShowPositionOn(IDPhotosPb$SpecificIDPhotoPb message, int value) {
        message.setHomeShowPosition(value);
    }

    public static void setInchHeightOn(IDPhotosPb$SpecificIDPhotoPb message, float value) {
        message.setInchHeight(value);
    }

    private void mergeSpecific(IDPhotosPb$SpecificPb value) {
        Objects.requireNonNull(value);
        IDPhotosPb$SpecificPb current = this.specific_;
        if (current == null || current == IDPhotosPb$SpecificPb.getDefaultInstance()) {
            this.specific_ = value;
            return;
        }
        GeneratedMessageLite.Builder newBuilder = IDPhotosPb$SpecificPb.newBuilder(this.specific_);
        newBuilder.mergeFrom(value);
        this.specific_ = (IDPhotosPb$SpecificPb) newBuilder.buildPartial();
    }

    public static void setInchWidthOn(IDPhotosPb$SpecificIDPhotoPb message, float value) {
        message.setInchWidth(value);
    }

    public static SpecificIDPhotoBuilder newBuilder() {
        return (SpecificIDPhotoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setLocaleOn(IDPhotosPb$SpecificIDPhotoPb message, String value) {
        message.setLocale(value);
    }

    public static void setMmHeightOn(IDPhotosPb$SpecificIDPhotoPb message, float value) {
        message.setMmHeight(value);
    }

    public static void setMmWidthOn(IDPhotosPb$SpecificIDPhotoPb message, float value) {
        message.setMmWidth(value);
    }

    public static void setPixelHeightOn(IDPhotosPb$SpecificIDPhotoPb message, int value) {
        message.setPixelHeight(value);
    }

    public static void setPixelWidthOn(IDPhotosPb$SpecificIDPhotoPb message, int value) {
        message.setPixelWidth(value);
    }

    private void setBackgroundColor(int value) {
        this.backgroundColor_ = value;
    }

    private void setCategoryKey(String value) {
        Objects.requireNonNull(value);
        this.categoryKey_ = value;
    }

    private void setCategoryKeyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.categoryKey_ = value.toStringUtf8();
    }

    private void setCategoryRes(int value) {
        this.categoryRes_ = value;
    }

    private void setDpi(int value) {
        this.dpi_ = value;
    }

    private void setHistory(boolean value) {
        this.history_ = value;
    }

    private void setHistoryTime(long value) {
        this.historyTime_ = value;
    }

    private void setHomeShow(boolean value) {
        this.homeShow_ = value;
    }

    private void setHomeShowPosition(int value) {
        this.homeShowPosition_ = value;
    }

    private void setInchHeight(float value) {
        this.inchHeight_ = value;
    }

    private void setInchWidth(float value) {
        this.inchWidth_ = value;
    }

    private void setLocale(String value) {
        Objects.requireNonNull(value);
        this.locale_ = value;
    }

    private void setLocaleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.locale_ = value.toStringUtf8();
    }

    private void setMmHeight(float value) {
        this.mmHeight_ = value;
    }

    private void setMmWidth(float value) {
        this.mmWidth_ = value;
    }

    private void setPixelHeight(int value) {
        this.pixelHeight_ = value;
    }

    private void setPixelWidth(int value) {
        this.pixelWidth_ = value;
    }

    private void setRequiredSizeType(int value) {
        this.requiredSizeType_ = value;
    }

    private void setSizeTye(int value) {
        this.sizeTye_ = value;
    }

    private void setSpecific(IDPhotosPb$SpecificPb value) {
        Objects.requireNonNull(value);
        this.specific_ = value;
    }

    public static void setRequiredSizeTypeOn(IDPhotosPb$SpecificIDPhotoPb message, int value) {
        message.setRequiredSizeType(value);
    }

    public static void setSizeTyeOn(IDPhotosPb$SpecificIDPhotoPb message, int value) {
        message.setSizeTye(value);
    }

    public static void setSpecificOn(IDPhotosPb$SpecificPb value, IDPhotosPb$SpecificIDPhotoPb message) {
        message.setSpecific(value);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0012\u0000\u0000\u0001\u0012\u0012\u0000\u0000\u0000\u0001\t\u0002\u0004\u0003\u0004\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0004\t\u0004\n\u0004\u000b\u0004\f\u0007\r\u0004\u000e\u0007\u000f\u0002\u0010\u0004\u0011\u0208\u0012\u0208", new Object[]{"specific_", "requiredSizeType_", "sizeTye_", "mmWidth_", "mmHeight_", "inchWidth_", "inchHeight_", "pixelWidth_", "pixelHeight_", "dpi_", "backgroundColor_", "homeShow_", "homeShowPosition_", "history_", "historyTime_", "categoryRes_", "categoryKey_", "locale_"});
            case 3:
                return new IDPhotosPb$SpecificIDPhotoPb();
            case 4:
                return new SpecificIDPhotoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IDPhotosPb$SpecificIDPhotoPb.class) {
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

    public int getBackgroundColor() {
        return this.backgroundColor_;
    }

    public String getCategoryKey() {
        return this.categoryKey_;
    }

    public ByteString getCategoryKeyBytes() {
        return ByteString.copyFromUtf8(this.categoryKey_);
    }

    public int getCategoryRes() {
        return this.categoryRes_;
    }

    public int getDpi() {
        return this.dpi_;
    }

    public boolean getHistory() {
        return this.history_;
    }

    public long getHistoryTime() {
        return this.historyTime_;
    }

    public boolean getHomeShow() {
        return this.homeShow_;
    }

    public int getHomeShowPosition() {
        return this.homeShowPosition_;
    }

    public float getInchHeight() {
        return this.inchHeight_;
    }

    public float getInchWidth() {
        return this.inchWidth_;
    }

    public String getLocale() {
        return this.locale_;
    }

    public ByteString getLocaleBytes() {
        return ByteString.copyFromUtf8(this.locale_);
    }

    public float getMmHeight() {
        return this.mmHeight_;
    }

    public float getMmWidth() {
        return this.mmWidth_;
    }

    public int getPixelHeight() {
        return this.pixelHeight_;
    }

    public int getPixelWidth() {
        return this.pixelWidth_;
    }

    public int getRequiredSizeType() {
        return this.requiredSizeType_;
    }

    public int getSizeTye() {
        return this.sizeTye_;
    }

    public IDPhotosPb$SpecificPb getSpecific() {
        IDPhotosPb$SpecificPb specific = this.specific_;
        return specific == null ? IDPhotosPb$SpecificPb.getDefaultInstance() : specific;
    }

    public boolean hasSpecific() {
        return this.specific_ != null;
    }

    public static SpecificIDPhotoBuilder newBuilder(IDPhotosPb$SpecificIDPhotoPb prototype) {
        return (SpecificIDPhotoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IDPhotosPb$SpecificIDPhotoPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IDPhotosPb$SpecificIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
