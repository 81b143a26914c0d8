/* Stand-in for Tink's renamed Keyset.Key (data, id, status and prefix type), as b_2's keyset-manager branch builds and reads keys. */
package q8;

import com.google.crypto.tink.shaded.protobuf.t_2;

public class V_2 {
    public N_2 keyData;
    public int keyId;
    public boolean enabled;
    public h0_2 outputPrefixType;

    public static t_2 v() {
        return new t_2(new V_2());
    }

    public static void m(V_2 key, N_2 keyData) {
        key.keyData = keyData;
    }

    public static void p(V_2 key, int keyId) {
        key.keyId = keyId;
    }

    /** Marks the key enabled. */
    public static void o(V_2 key) {
        key.enabled = true;
    }

    public static void n(V_2 key, h0_2 outputPrefixType) {
        key.outputPrefixType = outputPrefixType;
    }

    public int r() {
        return keyId;
    }
}
