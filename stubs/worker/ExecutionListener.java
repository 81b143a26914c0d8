/* Stand-in for a renamed WorkManager internal (the work processor's bookkeeping) (told when a work item finished), as DispatchRunnable2 (kind 10) notifies it. */
package worker;

import model.WorkId;

public interface ExecutionListener {
    void onExecuted(WorkId workId, boolean needsReschedule);
}
