/*
 * Resumption state created for DataStoreImpl, holding a bb.r_2 reference; r stores the result,
 * sets label's top bit and re-enters owner.readState with null, false and this object.
 */
package app.datastore;

public final class UpdateDataContinuation extends Sa.c_2 {
    public bb.r_2 ref;
    public Object result;
    public int label;
    public final DataStoreImpl owner;

    public UpdateDataContinuation(DataStoreImpl owner, Sa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.readState(null, false, this);
    }
}
