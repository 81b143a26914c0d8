/*
 * Plain event holding a name and an enabled flag; it compares by identity, not by value.
 */
package app.event;

public final class SelectStateEvent {
    public final boolean enabled;
    public final String name;

    public SelectStateEvent(String str, boolean z) {
        this.name = str;
        this.enabled = z;
    }
}
