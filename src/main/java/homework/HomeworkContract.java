package homework;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.entity.Homework;

/** A question of a video task's homework, chosen on the video page, loaded and shown. */
public interface HomeworkContract {

    interface View extends MvpView {
        void onQuestionLoaded(@NonNull Homework question);

        void onQuestionLoadFailed(@NonNull Throwable e);
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {
        void loadQuestion(int questionId);
    }
}
