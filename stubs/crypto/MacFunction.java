/* Stand-in for Tink's renamed PRF-MAC interface, which NavEntry (merged library lambda, HMAC kind) implements. */
package crypto;

import java.security.InvalidAlgorithmParameterException;

public interface MacFunction {
    byte[] computeTag(int size, byte[] data) throws InvalidAlgorithmParameterException;
}
