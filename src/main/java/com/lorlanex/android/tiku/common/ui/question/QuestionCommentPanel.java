/*
 * A vertical panel that builds its note list lazily, under a header with a write-note button.
 * Through a QuestionCommentPresenter attached to itself, it loads, adds and likes notes of the
 * question that subclasses name in getQuestionId. The presenter calls back into the view methods
 * here: a refresh replaces the adapter's data, a further page appends to it, a like result updates
 * the matching note in place, and a failure shows a toast. The presenter and adapter stay null
 * until showQuestionComment first runs.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.comment.detail.CommentDetailActivity;
import com.lorlanex.android.tiku.comment.detail.adapter.CommentDetailViewHolder;
import com.lorlanex.android.tiku.comment.question.IQuestionCommentContract;
import com.lorlanex.android.tiku.comment.question.QuestionCommentPresenter;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.QuestionComment;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.widgets.InputPopupWindow;

import java.util.ArrayList;
import java.util.List;

import errors.ServerException;
import session.UserSession;

/**
 * A question's panel that shows the question's notes (its comments, the user's own first) below it
 * once its answer is revealed, and writes the user's: QuestionCommentPresenter reads and writes
 * them, QuestionNoteAdapter lists them under their head; a note opens its thread.
 */
public abstract class QuestionCommentPanel extends LinearLayout implements Themeable,
        IQuestionCommentContract.View<QuestionComment>, CommentDetailViewHolder.OnNoteItemEventListener {

    /**
     * A non-null noteList means the list, adapter and presenter have already been built.
     */
    private RecyclerView noteList;
    private QuestionNoteAdapter noteAdapter;
    private QuestionCommentPresenter<QuestionCommentPanel> commentPresenter;
    private boolean detachedFromWindow;

    public QuestionCommentPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    protected abstract long getQuestionId();

    /** Shows the notes of the question that getQuestionId names, as the server has them now. */
    protected void showQuestionComment() {
        // The views are built once. Later calls only point the presenter at the current question
        // id and reload, so the panel can move to another question.
        if (noteList == null) {
            // The header is inflated with this as parent only to get its layout params, and it is
            // not attached; the adapter shows it above the notes.
            View head = LayoutInflater.from(getContext()).inflate(R.layout.question_note_header, this, false);
            head.findViewById(R.id.write_note_button).setOnClickListener(this::onAddClicked);
            noteAdapter = new QuestionNoteAdapter(getContext(), head, this);
            noteAdapter.setShowNote(true);
            noteList = new RecyclerView(getContext());
            noteList.setLayoutManager(new LinearLayoutManager(getContext()));
            noteList.setNestedScrollingEnabled(false);
            noteList.setAdapter(noteAdapter);
            addView(noteList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            commentPresenter = new QuestionCommentPresenter<>(ApiFactory.getInstance().getJApi(), getQuestionId());
            commentPresenter.onAttach(this);
        }
        commentPresenter.updateObjId(getQuestionId());
        commentPresenter.getRefreshDataList();
    }

    @Override
    public void onAddClicked(@NonNull View view) {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity is found, so the popup gets the
        // activity. If no Activity is found, the last context reached is used.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The typed content is trimmed and sent with the current token and question id. The
        // presenter reports back through onCommentQuestionSuccess or onCommentQuestionFail.
        new InputPopupWindow(context, null, content -> commentPresenter.addComment(UserSession.getInstance().getToken(),
                2, getQuestionId(), null, null, content.toString().trim()), "写下这道题的笔记").show();
    }

    @Override
    public void onCommentItemClick(@NonNull QuestionComment comment) {
        CommentDetailActivity.Companion.showActivity(getContext(), comment.id, false, null);
    }

    @Override
    public void onCommentLike(@NonNull QuestionComment comment) {
        // Asks for the opposite of the note's current like state. The count and flag change only
        // later, in onThumbUpSuccess.
        commentPresenter.thumpUp(UserSession.getInstance().getToken(), comment.id, comment.id, !comment.isLike());
    }

    /** A question's notes are deleted on the user's notes page (MyNoteActivity), not here. */
    @Override
    public void onCommentDelete(@NonNull QuestionComment comment) {
    }

    /** The notes are of the question this panel shows. */
    @Override
    public void onQuestionClick(@NonNull QuestionComment comment) {
    }

    @Override
    public void onRefreshListData(List<QuestionComment> data, boolean isLastPage) {
        // setData replaces the list and the full notify redraws every row. onNoData comes here
        // with an empty list to clear old notes.
        noteAdapter.setData(data);
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetMoreListData(List<QuestionComment> data, boolean isLastPage) {
        noteAdapter.addData(data);
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMoreData() {
    }

    @Override
    public void onNoData() {
        onRefreshListData(new ArrayList<>(), true);
    }

    @Override
    public void onError(boolean isRefresh, Throwable e) {
        ToastUtils2.show(getContext(), "笔记加载失败");
    }

    @Override
    public void onRefreshSecondCommentSuccess(long position, @NonNull List<QuestionComment> questionComments) {
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentQuestionSuccess(String content, long messageId, Long replyId) {
        ToastUtils2.show(getContext(), "笔记已保存");
        // Reloads from the first page so the new note appears where the server places it.
        commentPresenter.getRefreshDataList();
    }

    @Override
    public void onCommentQuestionFail(Throwable throwable, Long id) {
        // A ServerException's message is shown as it is, and any other error shows a general retry
        // text.
        ToastUtils2.show(getContext(), throwable instanceof ServerException ? throwable.getMessage() : "笔记保存失败，请重试");
    }

    @Override
    public void onThumbUpSuccess(boolean thumbUp, long commentId) {
        List<QuestionComment> notes = noteAdapter.getDatas();
        for (int i = 0; i < notes.size(); i++) {
            QuestionComment note = notes.get(i);
            // The isLike check makes a repeated success for the same state a no-op. Example: a
            // note with 4 likes that the user had not liked becomes liked with 5.
            if (note.id == commentId && note.isLike() != thumbUp) {
                note.thumb_up_num += thumbUp ? 1 : -1;
                note.setLike(thumbUp);
                // Adapter positions are list indices shifted by the header rows, so index 0 with
                // one header is notified at position 1, with a payload instead of a full rebind.
                noteAdapter.notifyItemChanged(i + noteAdapter.getHeaderCount(), "refresh_comment_like");
            }
        }
    }

    @Override
    public void onThumbUpFailed(boolean thumbUp, long commentId, @NonNull Throwable throwable) {
        ToastUtils2.show(getContext(), "操作失败，请重试");
    }

    @Override
    public boolean isActive() {
        // True only after showQuestionComment has created the presenter, and only while the panel
        // is attached to a window.
        return commentPresenter != null && !detachedFromWindow;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detachedFromWindow = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        detachedFromWindow = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
