package learning;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** The learning state of a CSPro video page. */
public interface LearningContract {

    interface View extends MvpView {
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {
    }
}
