/*
 * Wrong-question-book practice screen on BaseExerciseActivity. start writes the box, category,
 * object and question extras, and readIntentExtras adds only a fixed title and exerciseKind 5.
 * Progress is never restored: handleDataOrRecord always fetches questions through the
 * DestroyErrorQuestionsPresenter made in createPresenter. The three-mode option is switched off.
 */
package com.lorlanex.android.tiku.activity.exercise;

import android.app.Activity;
import android.content.Intent;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.widgets.IFixTransactionTooLarge;

import homework.presenter.ChapterPracticeContract;
import homework.presenter.DestroyErrorQuestionsPresenter;

public class WrongQuestionExerciseActivity extends BaseExerciseActivity implements IFixTransactionTooLarge {

    /**
     * This file's readIntentExtras sets only title and exerciseKind; none of the extras written
     * here are read in this file.
     */
    public static void start(Activity context, int categoryId, long LocalQuestionBoxId,
                             long techId, int boxObjId, int boxType,
                             String questionType, String title, int questionNum) {
        Intent intent = new Intent(context, WrongQuestionExerciseActivity.class);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_box_id", LocalQuestionBoxId);
        intent.putExtra("extra_tech_id", techId);
        intent.putExtra("extra_obj_id", boxObjId);
        intent.putExtra("extra_obj_type", boxType);
        intent.putExtra("extra_question_type", questionType);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_question_num", questionNum);
        context.startActivity(intent);
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);

        title = "错题本";
        // Must be set before loadQuestions runs, because it is sent in the presenter's mode
        // argument.
        exerciseKind = 5;
    }

    @Override
    protected void setupPracticeHeader() {
        super.setupPracticeHeader();

        practicesHeader.initExercise(getString(R.string.wrong_question_exe));
    }

    @Override
    protected int getRecordType() {
        return 7;
    }

    @Override
    protected void handleDataOrRecord() {
        // 错题本不恢复记录，每次都重新加载题目。
        loadQuestions();
    }

    @Override
    protected boolean shouldShowThreeModes() {
        // Returning false hides the three-mode option for wrong-question practice.
        return false;
    }

    @Override
    protected void loadQuestions() {
        // Sends exerciseKind (5) in the argument where ChapterExerciseActivity sends its
        // exerciseMode.
        presenter.loadQuestions(UserHelper.getAuthorization(), categoryId,
                techId, getObjIdAsLong(), questionType,
                objType, getQuestionTypeString(), exerciseKind, questionNum);
    }

    @Override
    protected ChapterPracticeContract.ChapterPracticeContractPresenter<ChapterPracticeContract.ChapterPracticeContractView> createPresenter() {
        return new DestroyErrorQuestionsPresenter<ChapterPracticeContract.ChapterPracticeContractView>(ApiFactory.getInstance().getJApi());
    }
}
