/*
 * Forwards each save, remove and load request unchanged to the matching static method of
 * SecureStore and returns its result as is. This holds for both the current and the legacy load
 * variants. The class is abstract and has only static members, so it is used without an instance.
 */
package app.ssl;

import android.content.Context;

import app.storage.SecureStore;

@Deprecated
public abstract class SecureStorage {

    @Deprecated
    public static boolean saveSecureString(Context context, String alias, String entry, String plain) {
        return SecureStore.saveSecureString(context, alias, entry, plain);
    }

    @Deprecated
    public static boolean removeSecureString(Context context, String alias, String entry) {
        return SecureStore.removeSecureString(context, alias, entry);
    }

    @Deprecated
    public static byte[] loadSecureBytes(Context context, String alias) {
        return SecureStore.loadSecureBytes(context, alias);
    }

    @Deprecated
    public static String loadSecureString(Context context, String alias) {
        return SecureStore.loadSecureString(context, alias);
    }

    /**
     * Loads through SecureStore's legacy path, which is separate from the loadSecureBytes path
     * above.
     */
    @Deprecated
    public static byte[] loadLegacySecureBytes(Context context, String alias) {
        return SecureStore.loadLegacySecureBytes(context, alias);
    }

    @Deprecated
    public static String loadLegacySecureString(Context context, String alias) {
        return SecureStore.loadLegacySecureString(context, alias);
    }
}
