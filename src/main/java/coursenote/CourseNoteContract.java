/*
 * Connects the note screen with its presenter. The presenter's one call adds a note, and the view
 * also declares callbacks for updating one.
 */
package coursenote;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.studycenter.data.note.CourseNoteSubmit;
import com.lorlanex.android.studycenter.data.note.CourseNoteUpdateSubmit;

/** A note written on a lesson's video: added or updated. */
public interface CourseNoteContract {

    interface View extends MvpView {
        void onSubmitCourseNoteSuccess();

        void onSubmitCourseNoteFailed(@NonNull Throwable e);

        /**
         * Receives the CourseNoteUpdateSubmit that was sent.
         */
        void onUpdateCourseNoteSuccess(@NonNull CourseNoteUpdateSubmit submit);

        void onUpdateCourseNoteFailed(@NonNull Throwable e);
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {
        void submitCourseNote(@NonNull CourseNoteSubmit submit);
    }
}
