/* Stand-in for the navigation library's renamed back-stack entry state holder, as NavEntry (merged library lambda, saved-state kind) reads it. */
package elements;

import android.os.Bundle;

public class ElementBuilderAction {
    public Object stateSaver;
    public Bundle arguments;

    public Bundle getArguments() {
        return arguments;
    }
}
