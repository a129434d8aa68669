/*
 * Contract for a component that is handed a presenter of type T and can be torn down.
 */
package app.events;

public interface PresenterContract<T> {
    void destroy();
    void setPresenter(T v);
}
