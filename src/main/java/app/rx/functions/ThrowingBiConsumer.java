/*
 * Accepts two values and returns nothing, letting any checked exception escape.
 */
package app.rx.functions;

public interface ThrowingBiConsumer<T1, T2> {

    void accept(T1 t1, T2 t2) throws Exception;

}
