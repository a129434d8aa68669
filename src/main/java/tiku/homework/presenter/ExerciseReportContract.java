package tiku.homework.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.homework.ExerciseReportModel;

/** The report of a submitted exercise. */
public interface ExerciseReportContract {

    interface ExerciseReportView extends MvpView {
        void onGetExerciseReportSuccess(ExerciseReportModel model);

        void onError(Throwable throwable);
    }

    interface ExerciseReportPresenter<V extends ExerciseReportView> extends MvpPresenter2<V> {
        void loadExerciseReport(String token, String userHomeworkId, String homeworkId, String boxId, int type);
    }
}
