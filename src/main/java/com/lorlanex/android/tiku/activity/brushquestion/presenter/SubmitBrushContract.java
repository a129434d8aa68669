/*
 * Contract for sending one brushing session's result, with ids, count, question type, start and
 * end times and a result string; the view hears success or error.
 */
package com.lorlanex.android.tiku.activity.brushquestion.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

public interface SubmitBrushContract<V extends SubmitBrushContract.View2> extends MvpPresenter2<V> {
    void submitBrushQuestion(String homeworkId, int userHomeworkScheduleId, long brushedQuestionCount,
                             int questionType, long startTime, long endTime, String result);

    public interface View2 extends MvpView {
        void onSubmitSuccess();

        void onSubmitError(Throwable e);

    }
}
