/*
 * Empty final class; its private constructor prevents instances from outside.
 */
package app.buildinfo;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}
