/*
 * Extends RxJava's BiFunction and redeclares apply with non-null annotations on both arguments and
 * on the result.
 */
package app.rx.functions;

import io.reactivex.annotations.NonNull;

public interface ThrowingBiFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {

    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2) throws Exception;

}
