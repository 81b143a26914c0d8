/*
 * Immutable event carrying a selection count and whether everything is selected, with value
 * equality over both fields.
 */
package app.event;

public final class SelectSizeChangeEvent {
    public final int size;
    public final boolean selectAll;

    public SelectSizeChangeEvent(int i, boolean z) {
        this.size = i;
        this.selectAll = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof SelectSizeChangeEvent)) {
            return false;
        }
        SelectSizeChangeEvent selectSizeChangeEvent = (SelectSizeChangeEvent) obj;
        if(this.size != selectSizeChangeEvent.size) {
            return false;
        }
        return this.selectAll == selectSizeChangeEvent.selectAll;
    }

    @Override
    public final int hashCode() {
        // Hash is size times 31 plus the flag hash; for example size 2 with selectAll false gives
        // 62 + 1237 = 1299.
        int hashCode = Integer.hashCode(this.size) * 31;
        return Boolean.hashCode(this.selectAll) + hashCode;
    }

    @Override
    public final String toString() {
        return "SelectSizeChangeEvent(size=" + this.size + ", selectAll=" + this.selectAll + ")";
    }
}
