/*
 * Resumption state for DataStoreCore.readScope, holding the core, a FileStore reader and a
 * boolean; r re-enters owner.readScope with a null first argument.
 */
package app.datastore;

public final class ReadStateContinuation extends Sa.c_2 {
    public DataStoreCore core;
    public FileStore reader;
    public boolean spilledFlag;
    public Object result;
    public int label;
    public final DataStoreCore owner;

    public ReadStateContinuation(DataStoreCore owner, Sa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // Top bit set, lower bits kept, before re-entry.
        this.label |= 0x80000000;
        return this.owner.readScope(null, this);
    }
}
