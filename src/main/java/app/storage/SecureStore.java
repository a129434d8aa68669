/*
 * Keeps strings as Base64 of their UTF-8 bytes in a private SharedPreferences file, each under its
 * alias with a companion key alias#entry that records the entry it was saved for. Saving and
 * removing write synchronously through commit and return its result, loads decode back to bytes or
 * text, and the legacy loads simply call the current ones.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Strings kept in the app's private storage under an alias, with the entry they were saved for;
 * removing needs the same entry. The older store's loads read the same values.
 */
public final class SecureStore {

    private static final String PREFS = "secure_store";

    private SecureStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean saveSecureString(Context context, String alias, String entry, String plain) {
        String value = Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return prefs(context).edit().putString(alias, value).putString(alias + "#entry", entry).commit();
    }

    public static boolean removeSecureString(Context context, String alias, String entry) {
        SharedPreferences prefs = prefs(context);
        // Removal goes ahead only when the alias exists and its stored entry equals the given one,
        // so a string saved with entry a and removed with entry b returns false and keeps both
        // keys.
        if (!prefs.contains(alias) || !String.valueOf(entry).equals(prefs.getString(alias + "#entry", null))) {
            return false;
        }
        return prefs.edit().remove(alias).remove(alias + "#entry").commit();
    }

    public static byte[] loadSecureBytes(Context context, String alias) {
        String value = prefs(context).getString(alias, null);
        // A missing alias gives null rather than an empty array.
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public static String loadSecureString(Context context, String alias) {
        byte[] bytes = loadSecureBytes(context, alias);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] loadLegacySecureBytes(Context context, String alias) {
        return loadSecureBytes(context, alias);
    }

    public static String loadLegacySecureString(Context context, String alias) {
        return loadSecureString(context, alias);
    }
}
