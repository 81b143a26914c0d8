/* Stand-in for Play feature delivery's renamed context module, as TaggedHolder finds the local-testing folder through the app context it provides. */
package app.support;

import android.content.Context;

public class ModuleHolder {
    /** Provides the app context. */
    public static class ContextSource {
        public final Context context;

        public ContextSource(Context context) {
            this.context = context;
        }
    }

    public final Object holder;

    public ModuleHolder(ContextSource holder) {
        this.holder = holder;
    }
}
