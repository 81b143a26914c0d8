/* Stand-in for a renamed WorkManager internal (the work processor's bookkeeping) (what starts one work item), as DispatchRunnable2 (kind 11) passes it on. */
package worker;

import model.WorkId;

public class StartToken {
    public final WorkId workId;

    public StartToken(WorkId workId) {
        this.workId = workId;
    }
}
