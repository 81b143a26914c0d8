/* Stand-in for Tink's renamed KeyData (key type and key bytes), as b_2's keyset-manager branch puts it in a new key. */
package q8;

public class N_2 {
    public final String typeUrl;
    public final byte[] value;

    public N_2(String typeUrl, byte[] value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }
}
