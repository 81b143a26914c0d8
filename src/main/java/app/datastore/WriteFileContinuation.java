/*
 * Resumption state for StateTransaction.writeData, with two FileOutputStream slots. r saves the
 * incoming result, sets label's top bit without clearing its other bits, and calls writeData again
 * with null and this object.
 */
package app.datastore;

import java.io.FileOutputStream;

public final class WriteFileContinuation extends Sa.c_2 {
    public FileOutputStream output;
    public FileOutputStream spilledOutput;
    public Object result;
    public int label;
    public final StateTransaction owner;

    public WriteFileContinuation(StateTransaction owner, Sa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.writeData(null, this);
    }
}
