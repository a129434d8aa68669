package com.lorlanex.android.tiku.activity;

import android.content.Context;
import android.content.Intent;

import com.lorlanex.android.tiku.activity.brushquestion.presenter.RandomBrushContract;
import com.lorlanex.android.tiku.activity.brushquestion.presenter.RandomBrushPresenter;
import com.lorlanex.android.tiku.activity.exercise.BaseExerciseActivity;
import com.lorlanex.android.tiku.data.brush.entity.OpPkAnswerInfo;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.UserHelper;

/**
 * The older version's exercise screen: a random exercise of the current question box with the
 * count chosen on the count page (AppPrefs), drawn by the server as the app's other random
 * exercises are (/tiku/practice/buildRandomBrush), then answered, handed in and reported.
 */
public class ExerciseActivity extends BaseExerciseActivity implements RandomBrushContract.View2 {

    private final RandomBrushPresenter<ExerciseActivity> brushPresenter = new RandomBrushPresenter<>();

    /** Zeros leave the box, its subject and the count to the current ones (BaseExerciseActivity). */
    public static void start(Context context, long techId, int categoryId, int secondCategoryId, int daysCount,
                             int exerciseMode, String title, boolean isNew) {
        if (isNew) {
            AppPrefs.clearRandomHomeworkRecord(context, techId != 0 ? techId : Long.parseLong(AppPrefs.getInstance().getCurrentQuestionBoxId(context)));
        }
        context.startActivity(new Intent(context, ExerciseActivity.class)
                .putExtra("extra_tech_id", techId)
                .putExtra("extra_category_id", categoryId)
                .putExtra("extra_exercise_mode", exerciseMode)
                .putExtra("extra_title", title));
    }

    @Override
    protected void onCreateHook() {
        super.onCreateHook();
        brushPresenter.onAttach(this);
    }

    @Override
    protected void loadQuestions() {
        brushPresenter.getBrushQuestionData(UserHelper.getAuthorization(), categoryId, techId, getQuestionTypeString(), questionNum);
    }

    @Override
    public void onBrushQuestionLoaded(Homework data, OpPkAnswerInfo opPkAnswerInfo) {
        onHomeworkLoaded(data);
    }

    @Override
    protected void onDestroy() {
        brushPresenter.onDetach();
        super.onDestroy();
    }
}
