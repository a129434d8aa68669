/*
 * Pairs a presenter that loads and submits answer feedback with view callbacks for each outcome;
 * every callback repeats the questionId and the autoReply flag.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AssistantFeedbackContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        /**
         * Load and submit take the same four arguments, so one set of fields can drive both calls.
         */
        void loadFeedback(@Nullable String questionId, @Nullable String sessionId, boolean autoReply, @Nullable String feedback);

        void submitFeedback(@Nullable String questionId, @Nullable String sessionId, boolean autoReply, @Nullable String feedback);
    }

    interface View2 extends MvpView {
        void onFeedbackLoaded(@Nullable String questionId, boolean autoReply);

        void onFeedbackSubmitted(@Nullable String questionId, boolean autoReply);

        /**
         * The error callbacks add a non-null throwable after the echoed arguments.
         */
        void onLoadFeedbackError(@Nullable String questionId, boolean autoReply, @NotNull Throwable error);

        void onSubmitFeedbackError(@Nullable String questionId, boolean autoReply, @NotNull Throwable error);
    }
}
