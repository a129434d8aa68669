/*
 * Declares the comment detail screen's MVP pair. The presenter combines the shared comment actions
 * with the base presenter role, and the view is a list of QuestionComment items that also receives
 * the first-level comment once it has loaded.
 */
package com.lorlanex.android.tiku.comment.detail;

import com.lorlanex.android.platform.mvp.MvpListView;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.tiku.comment.CommentActionContract;
import com.lorlanex.android.tiku.model.QuestionComment;

import androidx.annotation.NonNull;

/**
 * Comment Detail 的 Contract
 */
public interface CommentDetailContract {

    interface Presenter<V extends View>
            extends CommentActionContract.Presenter<V>, MvpPresenter<V> {

    }

    interface View extends CommentActionContract.View, MvpListView<QuestionComment> {

        /**
         * 获取一级评论成功
         */
        void onGetFirstCommentSuccess(@NonNull QuestionComment questionComment);

    }

}
