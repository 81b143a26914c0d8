/* Stand-in for Tink's renamed OutputPrefixType, as b_2's keyset-manager branch picks a key's prefix type. */
package q8;

public enum h0_2 {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
