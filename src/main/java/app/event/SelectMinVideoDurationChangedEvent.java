/*
 * Immutable event holding a minimum video duration as a long, with equality and hash based only on
 * that value.
 */
package app.event;

public final class SelectMinVideoDurationChangedEvent {
    public final long videoDuration;

    public SelectMinVideoDurationChangedEvent(long j) {
        this.videoDuration = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof SelectMinVideoDurationChangedEvent)) {
            return false;
        }
        SelectMinVideoDurationChangedEvent selectMinVideoDurationChangedEvent = (SelectMinVideoDurationChangedEvent) obj;
        return this.videoDuration == selectMinVideoDurationChangedEvent.videoDuration;
    }

    @Override
    public final int hashCode() {
        long j = this.videoDuration;
        // Folds the 64-bit value into an int by XORing its high and low halves, the same result
        // Long.hashCode gives; for example 5 hashes to 5.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return "SelectMinVideoDurationChangedEvent(videoDuration=" + this.videoDuration + ")";
    }
}
