/*
 * Extends RxJava's Predicate and redeclares test with a non-null argument annotation and a checked
 * exception.
 */
package app.rx.functions;

import io.reactivex.annotations.NonNull;

public interface ThrowingPredicate<T> extends io.reactivex.functions.Predicate<T> {
    boolean test(@NonNull T t) throws Exception;
}
