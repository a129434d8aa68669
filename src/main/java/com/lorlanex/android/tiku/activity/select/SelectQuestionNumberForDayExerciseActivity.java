/*
 * Hosts one QuestionNumberFragment per question box and sets the day-exercise title once the base
 * activity is created.
 */
package com.lorlanex.android.tiku.activity.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseCategoryTabActivity;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;

public class SelectQuestionNumberForDayExerciseActivity extends BaseCategoryTabActivity {

    public static void startForDayExercise(Context context) {
        Intent intent = new Intent(context, SelectQuestionNumberForDayExerciseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseFragment createFragment(QuestionBox questionBox) {
        // Both callbacks are empty and the bound is 0, so each fragment shows only its first
        // button, and action taps just save the selection.
        QuestionNumberFragment fragment = QuestionNumberFragment
                .newInstance(new QuestionNumberFragment.OnQuestionNumberListener() {
                    @Override
                    public void onSave(int questionNum) {

                    }

                    @Override
                    public void onAction(int questionNum) {

                    }
                }, 0);
        // The box id becomes the homework id. A positive id with a stored record makes the
        // fragment show its save button.
        fragment.setHomeworkId(String.valueOf(questionBox.getId()));
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.tiku_choose_type_day_exercise));
    }
}
