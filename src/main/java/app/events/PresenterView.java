package app.events;

/**
 * T is the type of data that showData receives.
 */
public interface PresenterView<T> {
    void showData(T t);
    void hideLoading();
    void destroy();
}
