/*
 * Pairs a presenter that loads chat history, either whole or from a position with optional text,
 * with view callbacks for loaded, failed, delete-failed and updated results.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.ai.data.response.message.item.MessageContentBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AssistantHistoryContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadHistory(@Nullable String sessionId, long classId, long resourceId, @Nullable String title);

        void loadHistoryPage(@Nullable String sessionId, long classId, long resourceId, long position, @Nullable String text, @Nullable String title);
    }

    interface View2 extends MvpView {
        /**
         * Every view callback starts with a long requestId, which lets a reply be matched to its
         * request.
         */
        void onHistoryLoaded(long requestId, @Nullable List<MessageContentBean> messages);

        void onHistoryError(long requestId, @NonNull Throwable error);

        void onDeleteError(long requestId, @NonNull Throwable error);

        void onHistoryUpdated(long requestId, @Nullable String title);
    }
}
