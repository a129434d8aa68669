package homework;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** A question of a video task's homework, chosen on the video page. */
public interface HomeworkContract {

    interface View extends MvpView {
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {
        void loadQuestion(int questionId);
    }
}
