/*
 * Builds a spec message with a key, a title resource and an icon resource. Unlike the other
 * builders, its setters return nothing, so calls can't chain. Its getters read the builder's
 * current message, so they reflect values set earlier on this builder.
 */
package pbbuilders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificPb;
import com.google.protobuf.GeneratedMessageLite;

/** protoc-lite builder of {@link IDPhotosPb$SpecificPb}: getters read the message, setters copy-on-write and set it. */
public final class SpecificPbBuilder extends GeneratedMessageLite.Builder<IDPhotosPb$SpecificPb, SpecificPbBuilder> {
    public SpecificPbBuilder(IDPhotosPb$SpecificPb defaultInstance) {
        super(defaultInstance);
    }

    /**
     * Returns the builder's working message, which after copyOnWrite is the builder's own copy.
     */
    private IDPhotosPb$SpecificPb message() {
        return instance;
    }

    public String getKey() {
        return message().getKey();
    }

    public void setKey(String value) {
        // copyOnWrite must run before message() is read. Otherwise the setter would write into the
        // message the builder held before the copy.
        copyOnWrite();
        IDPhotosPb$SpecificPb.setKey2(message(), value);
    }

    public int getTitleRes() {
        return message().getTitleRes();
    }

    public void setTitleRes(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificPb.setTitleRes2(message(), value);
    }

    public int getIconRes() {
        return message().getIconRes();
    }

    public void setIconRes(int value) {
        copyOnWrite();
        IDPhotosPb$SpecificPb.setIconRes2(message(), value);
    }
}
