/*
 * Resumption state for DataStoreCore.writeScope, holding the core, a StateTransaction writer and
 * two untyped slots. r stores the result, ORs 0x80000000 into label keeping the lower bits, and
 * re-enters owner.writeScope with null and this object.
 */
package app.datastore;

public final class WriteStateContinuation extends Sa.c_2 {
    public DataStoreCore core;
    public Object spilledFirst;
    public Object spilledSecond;
    public StateTransaction writer;
    public Object result;
    public int label;
    public final DataStoreCore owner;

    public WriteStateContinuation(DataStoreCore owner, Sa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.writeScope(null, this);
    }
}
