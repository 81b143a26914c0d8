/* Stand-in for Tink's renamed KeysetHandle, as b_2's keyset-manager branch hands out the keyset in it. */
package i2;

import q8.W;

public class f_2 {
    public final int kind;
    public final W keyset;

    public f_2(int kind, W keyset) {
        this.kind = kind;
        this.keyset = keyset;
    }
}
