/* Stand-in for Kotlin's boolean reference holder, as a merged library lambda (ListUpdateAction mode 1) uses it. */
package runtime;

public class BooleanHolder {
    public boolean value;
}
