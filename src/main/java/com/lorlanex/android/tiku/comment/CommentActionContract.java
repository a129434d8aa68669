package com.lorlanex.android.tiku.comment;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.tiku.ui.mynote.presenter.ThumbUpContract;

/** Writing a comment on a question (or a reply in its thread) and liking one. */
public interface CommentActionContract {

    interface View extends ThumbUpContract.ThumbUpView {
        void onCommentQuestionSuccess(String content, long messageId, Long replyId);

        void onCommentQuestionFail(Throwable throwable, Long id);
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {
        void addComment(String content, int type, long pid, Long objId, Long objId2, String token);

        /** Other forms of writing a comment, which the comment thread does not use. */
        default void addComment(String content, long id, String token, boolean showLoading) {
        }

        default void addSecondComment(String content, long pid, Long objId, Long objId2, String token) {
        }

        void thumpUp(String token, long id, long targetId, boolean status);
    }
}
