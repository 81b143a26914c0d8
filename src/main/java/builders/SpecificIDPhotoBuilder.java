/*
 * Wraps the specific ID photo message in a protobuf-lite builder that reads and writes its size,
 * print, display and category fields. Getters read whatever instance holds at that moment, without
 * copying. Setters call copyOnWrite, then pass message() and the value to a static helper. They
 * return nothing, so calls cannot chain as they do in the other builders here.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$SpecificIDPhotoPb}: getters read the message, setters copy-on-write and set it. */
public final class SpecificIDPhotoBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$SpecificIDPhotoPb, SpecificIDPhotoBuilder> {
    public SpecificIDPhotoBuilder(IDPhotosPb$SpecificIDPhotoPb defaultInstance) {
        super(defaultInstance);
    }

    /**
     * Reads the instance field at each call, so a setter that calls it after copyOnWrite gets the
     * fresh copy rather than the message build() returned.
     */
    private IDPhotosPb$SpecificIDPhotoPb message() {
        return instance;
    }

    public IDPhotosPb$SpecificPb getSpecific() {
        // Getters never call copyOnWrite, so reading after build() shows the built message's
        // values and changes nothing.
        return message().getSpecific();
    }

    public void setSpecific(IDPhotosPb$SpecificPb value) {
        // copyOnWrite has to run before message() is evaluated; otherwise the helper would receive
        // a message that may already be built or be the default instance.
        copyOnWrite();
        // This helper takes the value first and the message second, the reverse of the other
        // setters here.
        IDPhotosPb$SpecificIDPhotoPb.setSpecificOn(value, message());
    }

    public int getRequiredSizeType() {
        return message().getRequiredSizeType();
    }

    public void setRequiredSizeType(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setRequiredSizeTypeOn(message(), value);
    }

    public int getSizeTye() {
        return message().getSizeTye();
    }

    public void setSizeTye(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setSizeTyeOn(message(), value);
    }

    /**
     * Millimetre, inch and pixel sizes are separate fields. Nothing here derives one from the
     * others, so callers set each one they need.
     */
    public float getMmWidth() {
        return message().getMmWidth();
    }

    public void setMmWidth(float value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setMmWidthOn(message(), value);
    }

    public float getMmHeight() {
        return message().getMmHeight();
    }

    public void setMmHeight(float value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setMmHeightOn(message(), value);
    }

    public float getInchWidth() {
        return message().getInchWidth();
    }

    public void setInchWidth(float value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setInchWidthOn(message(), value);
    }

    public float getInchHeight() {
        return message().getInchHeight();
    }

    public void setInchHeight(float value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setInchHeightOn(message(), value);
    }

    public int getPixelWidth() {
        return message().getPixelWidth();
    }

    public void setPixelWidth(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setPixelWidthOn(message(), value);
    }

    public int getPixelHeight() {
        return message().getPixelHeight();
    }

    public void setPixelHeight(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setPixelHeightOn(message(), value);
    }

    public int getDpi() {
        // dpi is an int field, stored without any check against the pixel and inch sizes.
        return message().getDpi();
    }

    public void setDpi(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setDpiOn(message(), value);
    }

    public int getBackgroundColor() {
        // The colour is kept as one int, exactly as passed.
        return message().getBackgroundColor();
    }

    public void setBackgroundColor(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setBackgroundColorOn(message(), value);
    }

    public boolean getHomeShow() {
        return message().getHomeShow();
    }

    public void setHomeShow(boolean value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setHomeShowOn(message(), value);
    }

    public int getHomeShowPosition() {
        return message().getHomeShowPosition();
    }

    public void setHomeShowPosition(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setHomeShowPositionOn(message(), value);
    }

    public boolean getHistory() {
        return message().getHistory();
    }

    public void setHistory(boolean value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setHistoryOn(message(), value);
    }

    public long getHistoryTime() {
        // The time is a long, stored as given.
        return message().getHistoryTime();
    }

    public void setHistoryTime(long value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setHistoryTimeOn(message(), value);
    }

    public int getCategoryRes() {
        return message().getCategoryRes();
    }

    public void setCategoryRes(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setCategoryResOn(message(), value);
    }

    public String getCategoryKey() {
        // Strings are handed to the helper as given; the builder does no null check of its own.
        return message().getCategoryKey();
    }

    public void setCategoryKey(String value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setCategoryKeyOn(message(), value);
    }

    public String getLocale() {
        return message().getLocale();
    }

    public void setLocale(String value) {
        copyOnWrite();
        IDPhotosPb$SpecificIDPhotoPb.setLocaleOn(message(), value);
    }
}
