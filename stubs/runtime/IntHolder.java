/* Stand-in for Kotlin's int reference holder, as a merged library lambda (ListUpdateAction mode 1) uses it. */
package runtime;

public class IntHolder {
    public int value;
}
