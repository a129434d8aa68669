package app.events;

/**
 * T is the view that attachView hands the presenter.
 */
public interface PresenterView<T> {
    void attachView(T t);
    void hideLoading();
    void destroy();
}
