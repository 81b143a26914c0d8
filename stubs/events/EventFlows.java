/* Stand-in for the maker's ads helper library (not served by any registry). */
package events;

public final class EventFlows {
    private EventFlows() {
    }

    public static EventFlow create(int capacity) {
        return new EventFlow(capacity);
    }
}
