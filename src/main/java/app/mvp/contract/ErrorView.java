package app.mvp.contract;

import io.reactivex.disposables.CompositeDisposable;

/** A view that likes and unlikes targets: the requests' container, their progress and their outcome. */
public interface ErrorView {

    CompositeDisposable getDisposables();

    /** A request started. */
    void onAttach();

    /** A request ended. */
    void onDetach();

    /** Liking failed. */
    void showFailure(Throwable e);

    /** The target was liked. */
    void showDuration(long targetId);

    /** Unliking failed. */
    void showLoadError(Throwable e);

    /** The target was unliked. */
    void showTime(long targetId);
}
