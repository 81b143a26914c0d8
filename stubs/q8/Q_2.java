/* Stand-in for Tink's renamed KeyTemplate, as b_2's keyset-manager branch makes a key from it. */
package q8;

public class Q_2 {
    public final String typeUrl;
    public final h0_2 outputPrefixType;

    public Q_2(String typeUrl, h0_2 outputPrefixType) {
        this.typeUrl = typeUrl;
        this.outputPrefixType = outputPrefixType;
    }

    public h0_2 q() {
        return outputPrefixType;
    }
}
