/*
 * Turns a primitive int into a non-null value and may throw a checked exception.
 */
package app.rx.functions;

import io.reactivex.annotations.NonNull;

public interface ThrowingIntFunction<T> {

    @NonNull
    T apply(int i) throws Exception;

}
