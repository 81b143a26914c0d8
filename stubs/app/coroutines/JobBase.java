/* Stand-in for kotlinx.coroutines' job, as TaggedDelegate completes it. */
package app.coroutines;

public class JobBase {
    public Object value;

    public boolean complete(Object value) {
        this.value = value;
        return true;
    }
}
