/*
 * Extends RxJava's Consumer and redeclares accept, whose body may throw any checked exception.
 */
package app.rx.functions;

public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {
  void accept(T t) throws Exception;
}
