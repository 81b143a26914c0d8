/*
 * A plain mutable holder of nine public option values, with no checks, plus a copy constructor.
 */
package app.ads.view;

import app.ads.options.OptionSource;

public final class MediaSettings {
    public boolean enabled;
    public int value;
    public boolean active;
    public int level;
    public OptionSource source;
    public boolean checked;
    public boolean marked;
    public int count;
    public int limit;

    /**
     * Copies every field one to one, so source refers to the same object in both instances; a null
     * argument throws NullPointerException.
     */
    public MediaSettings(MediaSettings behaviorParams) {
        this.enabled = behaviorParams.enabled;
        this.value = behaviorParams.value;
        this.active = behaviorParams.active;
        this.level = behaviorParams.level;
        this.source = behaviorParams.source;
        this.checked = behaviorParams.checked;
        this.marked = behaviorParams.marked;
        this.count = behaviorParams.count;
        this.limit = behaviorParams.limit;
    }

    /**
     * Leaves every field at its Java default of false, 0 or null.
     */
    public MediaSettings() {
    }
}
