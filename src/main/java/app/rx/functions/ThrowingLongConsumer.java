/*
 * Accepts a primitive long, so no boxing is needed, and may throw a checked exception.
 */
package app.rx.functions;

public interface ThrowingLongConsumer {
  void accept(long l) throws Exception;
}
