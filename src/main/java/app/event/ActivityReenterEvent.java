/*
 * Immutable event that pairs a media item with the name of the fragment it came from, with value
 * equality over both fields.
 */
package app.event;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityReenterEvent {
    public final MediaItem data;
    public final String fromFragment;

    public ActivityReenterEvent(MediaItem mediaItem, String str) {
        this.data = mediaItem;
        this.fromFragment = str;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof ActivityReenterEvent)) {
            return false;
        }
        ActivityReenterEvent activityReenterEvent = (ActivityReenterEvent) obj;
        ActivityReenterEvent activityReenterEvent2 = activityReenterEvent;
        // data must not be null, because equals and hashCode dereference it directly; fromFragment
        // may be null and is compared null-safely after data matches.
        if(!this.data.equals(activityReenterEvent2.data)) {
            equals = false;
        } else {
            equals = true;
        }
        if(equals) {
            return Intrinsics.areEqual(this.fromFragment, activityReenterEvent2.fromFragment);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int hashCode2 = this.data.hashCode();
        String str = this.fromFragment;
        if(str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        // Hash is the data hash times 31 plus the fromFragment hash, with 0 standing in for a null
        // name, so equal events always hash equally.
        return hashCode2 * 31 + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActivityReenterEvent(data=").append(this.data).append(", fromFragment=");
        return builder.append(this.fromFragment).append(")").toString();
    }
}
