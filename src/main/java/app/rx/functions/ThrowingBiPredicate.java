/*
 * Tests two non-null values and yields a boolean; the test may throw any checked exception.
 */
package app.rx.functions;

import io.reactivex.annotations.NonNull;

public interface ThrowingBiPredicate<T1, T2> {

    boolean test(@NonNull T1 t1, @NonNull T2 t2) throws Exception;

}
