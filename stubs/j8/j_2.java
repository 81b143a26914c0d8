/* Stand-in for Tink's renamed key registry, as b_2's keyset-manager branch asks it for new key data: 32 random bytes of the template's key type. */
package j8;

import java.security.SecureRandom;

import q8.N_2;
import q8.Q_2;

public final class j_2 {
    private j_2() {
    }

    public static N_2 d(Q_2 template) {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return new N_2(template.typeUrl, key);
    }
}
