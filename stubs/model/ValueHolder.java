/* Stand-in for a renamed library holder of one value, as DispatchRunnable2 (kinds 1, 11) reads it. */
package model;

public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
