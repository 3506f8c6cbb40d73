/*
 * Offers a single static decrypt call that declares GeneralSecurityException, so every call site
 * needs its own catch around it.
 */
package crypto;

import java.security.GeneralSecurityException;

/**
 * Decoder of the app's encrypted assets. This build decodes none of them: decrypt always throws,
 * and each caller's own catch block then gives "".
 */
public class StringCipher {
    public static String decrypt(String key, String text) throws GeneralSecurityException {
        throw new GeneralSecurityException("encrypted text is not decoded in this build");
    }
}
