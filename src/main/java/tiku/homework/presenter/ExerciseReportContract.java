package tiku.homework.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.homework.ExerciseReportModel;
import com.lorlanex.android.tiku.data.homework.PaperAdviceInfo;

/** The report of a submitted exercise, and the advice on the paper that follows it. */
public interface ExerciseReportContract {

    interface ExerciseReportView extends MvpView {
        default void onGetExerciseReportSuccess(ExerciseReportModel model) {
        }

        void onError(Throwable throwable);

        default void onGetPaperAdvice(PaperAdviceInfo paperAdviceInfo) {
        }

        default void onLoadError(Throwable throwable) {
        }

        default void setSaleSource(int source) {
        }
    }

    interface ExerciseReportPresenter<V extends ExerciseReportView> extends MvpPresenter2<V> {
        default void loadExerciseReport(String token, String userHomeworkId, String homeworkId, String boxId, int type) {
        }

        /** The advice on a category's paper (adviceType paperType) at the given accuracy. */
        default void loadPaperAdvice(String token, int categoryId, int secondCategoryId, int paperType, float accuracy) {
        }
    }
}
