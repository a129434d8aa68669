package homework;

import com.lorlanex.android.tiku.data.homework.ExerciseReportModel;
import com.lorlanex.android.tiku.model.QuestionStatistic;

import java.util.HashMap;

import tiku.homework.presenter.ExerciseReportContract;

/** The solutions of a handed-in exercise: its report (from HomeworkReportPresenter) and the questions' figures. */
public interface HomeworkReportContract {

    interface HomeworkReportView extends ExerciseReportContract.ExerciseReportView {
        void showExerciseReport(ExerciseReportModel model);

        void onQuestionStatistics(HashMap<Long, QuestionStatistic> statistics);

        @Override
        default void onGetExerciseReportSuccess(ExerciseReportModel model) {
            showExerciseReport(model);
        }
    }
}
