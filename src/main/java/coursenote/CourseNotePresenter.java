/*
 * Sends a new note to CourseNoteApi with the user's authorization on the io scheduler and handles
 * the answer on the main thread. A refused response and a thrown error both end in
 * onSubmitCourseNoteFailed; a refusal is wrapped in an ApiException with the server's status code
 * and message.
 */
package coursenote;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.studycenter.data.note.CourseNoteSubmit;
import com.lorlanex.android.studycenter.repo.CourseNoteApi;
import com.lorlanex.android.tiku.utils.UserHelper;

import api.ApiException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Adds the user's note to the study center (CourseNoteApi.addNote); a refused one fails with the server's message. */
public class CourseNotePresenter<V extends CourseNoteContract.View> extends BasePresenter<V> implements CourseNoteContract.Presenter<V> {

    private final CourseNoteApi api;

    public CourseNotePresenter(CourseNoteApi api) {
        this.api = api;
    }

    @Override
    public void submitCourseNote(@NonNull CourseNoteSubmit submit) {
        // The subscription joins the presenter's composite subscription together with its others.
        getCompositeSubscription().add(api.addNote(submit, UserHelper.getAuthorization())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The view may be gone by the time the answer arrives, so isActive is checked
                    // before each callback. An inactive presenter drops the result.
                    if (!isActive()) {
                        return;
                    }
                    if (res.isSuccessful()) {
                        getMvpView().onSubmitCourseNoteSuccess();
                    } else {
                        getMvpView().onSubmitCourseNoteFailed(new ApiException(res.getStatusCode(), res.getMessage()));
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onSubmitCourseNoteFailed(e);
                    }
                }));
    }
}
