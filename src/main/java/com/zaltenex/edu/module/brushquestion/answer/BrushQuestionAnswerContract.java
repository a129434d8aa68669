/*
 * Declares the two sides of an in-class question's answer card: the presenter sends an answer and
 * asks for a question's answer detail, and the view receives the submitted answer, a submit error,
 * the room's answer rate or word that no rate exists.
 */
package com.zaltenex.edu.module.brushquestion.answer;

import com.zaltenex.edu.module.brushquestion.entity.BrushQuestionAnswerRateInfo;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

/**
 * An in-class question's answer card: submitting the answer and loading how the room answered.
 */
public interface BrushQuestionAnswerContract {

    interface View extends MvpView {
        void onAnswerSubmitted(long questionId, List<String> userAnswer, List<String> rightAnswer,
                               boolean showAnalysis, boolean isLoadDetail);

        void onSubmitError(Throwable throwable);

        void onAnswerRate(BrushQuestionAnswerRateInfo info);

        void onNoRateInfo();
    }

    /**
     * MvpPresenter2 is typed to this contract's View.
     */
    interface Presenter extends MvpPresenter2<View> {
        void submitAnswer(long taskId, long questionId, int qtype, long topicId, List<String> answer,
                          List<String> rightAnswer, boolean isSilent);

        void loadQuestionAnswerDetail(long questionId, long taskId);
    }
}
