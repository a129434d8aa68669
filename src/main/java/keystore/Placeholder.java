/*
 * Provides a static init entry point whose body does nothing.
 */
package keystore;

public final class Placeholder {
    public static void init() {
    }
}
