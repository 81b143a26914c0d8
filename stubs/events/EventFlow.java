/* Stand-in for the maker's ads helper library (not served by any registry): an event channel. */
package events;

public class EventFlow {
    public final int capacity;

    public EventFlow(int capacity) {
        this.capacity = capacity;
    }
}
