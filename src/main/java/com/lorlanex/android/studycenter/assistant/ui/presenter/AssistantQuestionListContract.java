/*
 * Pairs a presenter that loads suggested questions for a session and submits one with view
 * callbacks. An empty result has its own callback instead of an empty list.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AssistantQuestionListContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadQuestions(@Nullable String sessionId);

        /**
         * id and text are required, while session, source and extra may be null.
         */
        void submitQuestion(@Nullable String sessionId, @NotNull String id, @NotNull String text, @Nullable String source, @Nullable String extra);
    }

    interface View2 extends MvpView {
        void onQuestionsLoaded(@NotNull List<String> questions);

        void onQuestionsEmpty();

        void onLoadError(@NotNull Throwable error);

        void onSubmitError(@NotNull Throwable error);
    }
}
