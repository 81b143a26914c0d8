/* Stand-in for Tink's renamed Keyset builder, as b_2's keyset-manager branch (the KeysetManager) holds it. */
package q8;

import com.google.crypto.tink.shaded.protobuf.t_2;

public class T_2 extends t_2 {
    public T_2(W keyset) {
        super(keyset);
    }
}
