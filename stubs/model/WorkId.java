/* Stand-in for WorkManager's WorkGenerationalId (id of a work item), as DispatchRunnable2 (kind 10) reports it. */
package model;

public class WorkId {
    public final String id;
    public final int generation;

    public WorkId(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }
}
