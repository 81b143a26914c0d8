/* Stand-in for the maker's promotion library (no registry serves it): its config download, as DispatchRunnable2 (kind 3) starts it. Nothing is downloaded here: the promotion service is not reachable. */
package fetch;

import android.app.Application;

import java.util.concurrent.Executor;

public class ConfigFetchTask {
    public final Application application;
    public final String basePath;
    public final String fileName;
    public String[] requested;

    public ConfigFetchTask(Application application, String basePath, String folder, String fileName, int kind, ResultHandler handler) {
        this.application = application;
        this.basePath = basePath;
        this.fileName = fileName;
    }

    public void executeOnExecutor(Executor executor, String[] urls) {
        requested = urls;
    }
}
