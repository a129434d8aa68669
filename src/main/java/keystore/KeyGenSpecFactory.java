/*
 * Wraps the Android keystore builder constructor, so callers get a builder for a key alias and its
 * purpose flags.
 */
package keystore;

import android.security.keystore.KeyGenParameterSpec;

/**
 * Creates {@link KeyGenParameterSpec.Builder} instances.
 */
public final class KeyGenSpecFactory {
    public static KeyGenParameterSpec.Builder createBuilder(
            String alias, int purpose) {
        return new KeyGenParameterSpec.Builder(alias, purpose);
    }
}
