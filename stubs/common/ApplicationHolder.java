/* Stand-in for a renamed library object built on the application, as s_2.create() makes one per call. */
package common;

import android.app.Application;

public class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
