/* Stand-in for Dagger's renamed instance provider, as s_2.create() (kind 1) returns its value. */
package providers;

public class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
