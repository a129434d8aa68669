/*
 * Single cancel callback that is allowed to throw a checked exception.
 */
package app.rx.functions;

public interface ThrowingCancellable {

  void cancel() throws Exception;

}
