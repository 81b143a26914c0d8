/*
 * Immutable event reporting whether selection mode is on, compared and hashed by that single flag.
 */
package app.event;

public final class SelectModeEvent {
    public final boolean inSelectMode;

    public SelectModeEvent(boolean z) {
        this.inSelectMode = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof SelectModeEvent)) {
            return false;
        }
        return this.inSelectMode == ((SelectModeEvent) obj).inSelectMode;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.inSelectMode);
    }

    @Override
    public final String toString() {
        return "SelectModeEvent(inSelectMode=" + this.inSelectMode + ")";
    }
}
