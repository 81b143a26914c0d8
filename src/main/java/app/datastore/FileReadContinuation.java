/*
 * Resumption state for FileStore.readData. Its public fields carry the input stream and other
 * values between calls, and r feeds a result back into readData.
 */
package app.datastore;

import java.io.FileInputStream;

public final class FileReadContinuation extends Sa.c_2 {
    public Object spilled;
    public FileInputStream input;
    public Object result;
    public int label;
    public final FileStore owner;

    public FileReadContinuation(FileStore owner, Sa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // The high bit is OR-ed in so the lower bits of label survive while readData is re-entered
        // with this object.
        this.label |= 0x80000000;
        return FileStore.readData(this.owner, this);
    }
}
