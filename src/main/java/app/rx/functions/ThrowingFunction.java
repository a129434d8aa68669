/*
 * Extends RxJava's Function and redeclares apply with a non-null annotation on its argument.
 */
package app.rx.functions;

import io.reactivex.annotations.NonNull;

public interface ThrowingFunction<T, R> extends io.reactivex.functions.Function<T, R> {

  R apply(@NonNull T t) throws Exception;

}
