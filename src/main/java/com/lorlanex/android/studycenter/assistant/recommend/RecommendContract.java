/*
 * Defines the MVP contract for a recommended assistant message: a presenter bound to View2 fetches
 * it from passport, goods, product, session and entry name, and the view shows either the message
 * or an error.
 */
package com.lorlanex.android.studycenter.assistant.recommend;

import com.lorlanex.android.ai.data.response.message.item.MessageContentBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecommendContract {

    public interface View2 extends MvpView {
        /**
         * The message is nullable, so the view must also accept a call with no message, unlike the
         * error callback, whose throwable is non-null.
         */
        void showRecommendMessage(@Nullable MessageContentBean recommendMessage);
        void showRecommendError(@NotNull Throwable throwable);
    }

    public interface Presenter extends MvpPresenter2<View2> {
        void fetchRecommendMessage(
                @Nullable String passport,
                long goodsId,
                long productId,
                @Nullable String sessionId,
                @Nullable String entryName
        );
    }
}
