/*
 * Lists note comments for one category and lets the user open the linked question, delete a note
 * or toggle its like. Adapter clicks are forwarded to the presenter with the user's authorization.
 * The presenter reports back through the CommentView callbacks, which patch the adapter's data and
 * redraw the list. Loaded comments get the current user's name and avatar before they reach the
 * adapter.
 */
package com.lorlanex.android.tiku.ui.mynote;

import errors.ServerException;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.tiku.activity.CollectionActivityV2;
import com.lorlanex.android.tiku.base.BaseListFragment;
import com.lorlanex.android.tiku.common.ui.question.QuestionCommentAdapterV2;
import com.lorlanex.android.tiku.common.ui.question.QuestionCommentViewHolder;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.QuestionComment;
import com.lorlanex.android.tiku.ui.mynote.presenter.CommentContract;
import com.lorlanex.android.tiku.ui.mynote.presenter.MyNoteCommentPresenter;
import com.lorlanex.android.tiku.ui.mynote.presenter.ThumbUpPresenter;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.List;

public class MyNoteCommentFragment extends BaseListFragment<QuestionComment, QuestionComment>
        implements CommentContract.CommentView<QuestionComment> {

    private static final String EXTRA_CATEGORY_ID = "extra_category_id";

    private int categoryId = 0;

    /**
     * Stores the category id in the arguments under the same key that initIntentParams reads back.
     */
    public static MyNoteCommentFragment newInstance(int categoryId) {
        MyNoteCommentFragment fragment = new MyNoteCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_CATEGORY_ID, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected MvpPresenter getPresenter() {
        // Reads categoryId as it stands when the presenter is requested, so initIntentParams must
        // have run first or category 0 is loaded.
        return new MyNoteCommentPresenter<>(categoryId,
                new ThumbUpPresenter<>(ApiFactory.getInstance().getJApi()));
    }

    @Override
    protected int getEmptyResourceId() {
        return 2131690680;
    }

    @Override
    protected String getEmptyDataTips() {
        return "暂无笔记";
    }

    @Override
    protected AbstractBaseRecycleViewAdapter<QuestionComment> getListAdapter() {
        QuestionCommentAdapterV2 adapter = new QuestionCommentAdapterV2(getActivity());
        adapter.setItemEventListener(new QuestionCommentViewHolder.ItemEventListener() {
            @Override
            public void onQuestionClick(QuestionComment comment) {
                // Only comments that carry a question react to the click. The id of the first
                // topic-list entry is the single question the collection screen opens at.
                if (comment != null && comment.isHasQuestion()) {
                    CollectionActivityV2.startAtPosition(getActivity(), new long[]{comment.obj_info.topic_list.get(0).q_id}, 4);
                }
            }

            @Override
            public void onCommentItemClick(@Nullable QuestionComment comment) {
            }

            @Override
            public void onCommentDelete(QuestionComment comment) {
                // Deletion goes through the presenter; the list only changes once onDeleteSuccess
                // reports back.
                if (comment != null) {
                    ((MyNoteCommentPresenter)mPresenter).deleteComment2(UserHelper.getAuthorization(), comment.id);
                }
            }

            @Override
            public void onCommentLike(QuestionComment comment) {
                // Sends the opposite of the current like state and uses the comment id as both
                // source and item id. The count and flag change only in onThumbUpSuccess.
                if (comment  != null) {
                    ((MyNoteCommentPresenter)mPresenter).thumpUp(UserHelper.getAuthorization(), comment.id, comment.id, !comment.isLike());
                }
            }
        });
        return adapter;
    }

    @Override
    protected void addDataToAdapter(List<QuestionComment> result) {
        // The current user is read once per batch. When there is none, comments keep their own
        // name and face but are still set to from-type 100.
        User user = UserHelper.getUser(getActivity());
        for (QuestionComment comment : result) {
            if (user != null) {
                comment.name = user.getNickName();
                comment.faceUrl = user.getFace();
            }
            comment.setFromType(100);
        }
        mAdapter.addData(result);
    }

    @Override
    protected void initIntentParams() {
        categoryId = getArguments().getInt(EXTRA_CATEGORY_ID, 0);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 16dp is converted to pixels once and used as the top offset of every item, the first
        // included.
        final int topSpacing = DensityUtils.dip2px(getContext(), 16.0F);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                outRect.top = topSpacing;
            }
        });
    }

    @Override
    public void onDeleteSuccess(long commentId) {
        ToastUtils2.show(getContext(), "删除成功");
        // Removes only the first comment with a matching id, then redraws the whole list. An
        // unknown id leaves the data unchanged.
        List<QuestionComment> comments = mAdapter.getDatas();
        for(int i = 0; i < comments.size(); ++i) {
            QuestionComment comment = comments.get(i);
            if(comment.id == commentId) {
                mAdapter.removeData(comment);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteError(long commentId, @NonNull Throwable throwable) {
        // Server errors show the server's own message; any other failure shows a generic
        // delete-failed text.
        if(throwable instanceof ServerException) {
            ToastUtils2.show(getContext(), ((ServerException) throwable).getMessage());
        } else {
            ToastUtils2.show(getContext(), "删除失败");
        }
    }

    @Override
    public void onThumbUpSuccess(boolean thumbUp, long commentId) {
        // Applies the result locally instead of reloading: a like adds one to the count and an
        // unlike subtracts one. For example, a note with 3 likes shows 4 after a successful like.
        List<QuestionComment> comments = mAdapter.getDatas();
        for (QuestionComment comment : comments) {
            if (comment.id == commentId) {
                if (thumbUp) {
                    comment.thumb_up_num++;
                } else {
                    comment.thumb_up_num--;
                }
                comment.setLike(thumbUp);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThumbUpFailed(boolean thumbUp, long commentId, @NonNull Throwable throwable) {
        // The local count and flag are left untouched, so the item keeps its earlier state. Only
        // the toast text depends on the requested state.
        if (throwable instanceof ServerException) {
            ToastUtils2.show(getContext(), ((ServerException)throwable).getMessage());
        } else {
            if (thumbUp) {// 点赞
                ToastUtils2.show(getContext(), "点赞失败");
            } else {// 取消点赞
                ToastUtils2.show(getContext(), "取消点赞失败");
            }
        }
    }
}
