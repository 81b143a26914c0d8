/* Stand-in for the maker's promotion library (no registry serves it): its gift config download, as DispatchRunnable2 (kind 3) starts it. Nothing is downloaded here: the promotion service is not reachable. */
package fetch;

import android.app.Application;

import java.util.concurrent.Executor;

public class GiftFetchTask {
    public final Application application;
    public final String basePath;
    public final GiftCallback callback;
    public String[] requested;

    public GiftFetchTask(Application application, String basePath, String folder, GiftCallback callback) {
        this.application = application;
        this.basePath = basePath;
        this.callback = callback;
    }

    public void executeOnExecutor(Executor executor, String[] urls) {
        requested = urls;
    }
}
