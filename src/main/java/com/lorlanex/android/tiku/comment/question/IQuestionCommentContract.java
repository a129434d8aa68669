/*
 * Declares the MVP pair for a question's comment list. The presenter is told which question to
 * load through updateObjId, and it can reload the second-level replies under one first-level
 * comment. The view is a list of any item type that also handles the shared comment actions, and
 * it gets those replies back together with the position they belong to.
 */
package com.lorlanex.android.tiku.comment.question;

import com.lorlanex.android.platform.mvp.MvpListView;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.tiku.comment.CommentActionContract;
import com.lorlanex.android.tiku.model.QuestionComment;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IQuestionCommentContract {

    interface Presenter<V extends View<QuestionComment>> extends
            MvpPresenter<V>,
            CommentActionContract.Presenter<V> {

        /**
         * 设置问题id
         */
        void updateObjId(long objId);

        /**
         * 刷新一级评论下的二级评论
         */
        void refreshSecondComment(@Nullable String questionId, long commentId);
    }

    interface View<T> extends MvpListView<T>, CommentActionContract.View {

        /**
         * 刷新一级评论下的二级评论成功
         */
        void onRefreshSecondCommentSuccess(long position, @NonNull List<QuestionComment> questionComments);

    }

    /** What a question page hands its comment section. */
    class HqQuestionCommentParams {
    }
}
