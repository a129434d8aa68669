/*
 * Supplies a boolean on demand and may throw a checked exception while doing so.
 */
package app.rx.functions;

public interface ThrowingBooleanSupplier {

    boolean getAsBoolean() throws Exception;

}
