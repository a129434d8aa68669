package study;

import android.content.Context;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** Where the user is in a lesson's video. */
public interface StudyContract {

    interface View extends MvpView {
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {
        void updatePlayPosition(Context context, long playPosition);
    }
}
