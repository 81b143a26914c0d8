package specific;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import java.util.ArrayList;

/** A size category with the sizes listed under it. */
public final class SpecificGroup {
    public final SpecificCategory info;
    public final ArrayList<SpecificIDPhoto> specifics;

    public SpecificGroup(SpecificCategory info, ArrayList<SpecificIDPhoto> specifics) {
        this.info = info;
        this.specifics = specifics;
    }
}
