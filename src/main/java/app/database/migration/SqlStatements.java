/*
 * Supplies the SQL text for one reusable Room statement, picked by the id given at construction.
 * createQuery maps that id through a switch, so one class serves click-count resets and favorite
 * flags on ImageItem and VideoItem, as well as updates and deletes on workspec, SystemIdInfo,
 * WorkProgress and worktag. Callers bind the ? parameters in the order they appear in the chosen
 * text.
 */
package app.database.migration;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/**
 * Holds one of a fixed set of SQL statements, chosen by {@code statementId}.
 */
public final class SqlStatements extends SharedSQLiteStatement {
    /**
     * Selects the text createQuery returns. Ids 0 to 24 each have their own statement, and any
     * other value, negatives included, gets the worktag delete.
     */
    public final int statementId;

    public SqlStatements(RoomDatabase db, int statementId){
        super(db);
        this.statementId = statementId;
    }

    /**
     * Returns a constant string for each id, so the same instance always yields the same statement
     * text.
     */
    @Override
    public final String createQuery() {
        return switch (statementId) {
            case 0 -> "UPDATE ImageItem SET clickTimes = 0";
            case 1 -> "UPDATE VideoItem SET clickTimes = 0";
            case 2 -> "UPDATE ImageItem SET favorite = 1 WHERE _id =?";
            case 3 -> "UPDATE ImageItem SET favorite = 0 WHERE _id=? ";
            case 4 -> "UPDATE VideoItem SET favorite = 1 WHERE _id =?";
            case 5 -> "UPDATE VideoItem SET favorite = 0 WHERE _id=?";
            // Binds work_spec_id, then generation; id 7 drops the generation filter and removes
            // every row for that work_spec_id.
            case 6 -> "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 7 -> "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 8 -> "DELETE from WorkProgress where work_spec_id=?";
            case 9 -> "DELETE FROM WorkProgress";
            case 10 -> "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 11 -> "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 12 ->
                    "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 13 -> "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 14 -> "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            // Deletes workspec rows in states 2, 3 or 5 only when no dependency row names them as
            // the prerequisite of work outside those states.
            case 15 ->
                    "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 16 -> "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 17 -> "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 18 -> "DELETE FROM workspec WHERE id=?";
            case 19 -> "UPDATE workspec SET state=? WHERE id=?";
            // Both assignments read the row as it was before the update, so the CASE tests the old
            // state: a row in state 1 gets stop_reason 1, any other row gets -256, and both end in
            // state 5.
            case 20 ->
                    "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 21 -> "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 22 -> "UPDATE workspec SET output=? WHERE id=?";
            case 23 -> "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            case 24 -> "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            default -> "DELETE FROM worktag WHERE work_spec_id=?";
        };
    }
}
