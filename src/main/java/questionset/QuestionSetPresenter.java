/*
 * Loads the question sets page's data: with id 0 it fetches the list of exams, and with any other
 * id the subjects of that exam. Each request runs on an io thread and delivers on the main thread.
 * onAttach sets the view and onDetach clears it together with the pending requests. Every callback
 * checks for a null view first, so a response that arrives after detach is dropped. Errors go
 * through onError, which makes the same check.
 */
package questionset;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.impl.LiveSaleContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

public class QuestionSetPresenter implements QuestionSetContract.IPresenter {

    private QuestionSetContract.IView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(QuestionSetContract.IView view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
        // clear disposes the pending requests but leaves the container usable, so the presenter
        // can be attached and load again later.
        disposables.clear();
    }

    @Override
    public void loadCategories(int secondCategoryId) {
        LiveSaleContract api = DataApiFactory.createApi(LiveSaleContract.baseUrl, LiveSaleContract.class);
        // Both the API instance and the token are obtained anew on each call, so the request
        // carries whatever token the session holds at that moment.
        String token = UserSession.getInstance().getHqToken();
        if (secondCategoryId == 0) {
            disposables.add(api.getQuestionSetSecondCategoryList(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        if (view == null) {
                            return;
                        }
                        if (res.isSuccessful() && res.data != null) {
                            view.onSecondCategoriesLoaded(res.data);
                        } else {
                            view.onLoadFailed();
                        }
                    }, this::onError));
        } else {
            disposables.add(api.getQuestionSetCategoryList(token, secondCategoryId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        if (view == null) {
                            return;
                        }
                        if (res.isSuccessful() && res.data != null) {
                            view.onGetCategoryList(res.data);
                        } else {
                            // The two branches fail differently: a bad exam-list response calls
                            // onLoadFailed, while a bad or data-less subject response shows the
                            // empty state.
                            view.showEmptyState();
                        }
                    }, this::onError));
        }
    }

    private void onError(Throwable e) {
        if (view != null) {
            view.onError(e);
        }
    }
}
