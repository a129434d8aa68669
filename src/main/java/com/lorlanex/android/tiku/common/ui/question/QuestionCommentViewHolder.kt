/*
 * Binds one QuestionComment into a list row. onBindViewHolder fills in the nickname, like state
 * and count, content, optional streak days, date and avatar, and stores the comment as the item
 * view's tag. The click handlers are set up once in init and read that tag back at click time.
 * They then pass the comment to the optional ItemEventListener, so a click on a row that has never
 * been bound does nothing. Subclasses can change the shown name through onGetNickname.
 */
package com.lorlanex.android.tiku.common.ui.question

import databinding.QuestionCommentBinding
import session.UserSession
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.FastClickChecker
import com.lorlanex.android.platform.utils.InputMethodUtil
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.model.QuestionComment
import java.text.SimpleDateFormat
import java.util.Date

open class QuestionCommentViewHolder @JvmOverloads constructor(var mBinding: QuestionCommentBinding, var mItemEventListener: ItemEventListener?,
                                                          val mShowDays: Boolean= false) : BaseViewHolder2<QuestionComment>(mBinding.root) {
    /**
     * Formats creation timestamps as four-digit year, two-digit month and two-digit day joined by
     * dots.
     */
    private val mSimpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd")

    init {
        mBinding.deleteButton.setOnClickListener { v ->
            if (mItemEventListener != null) {
                // Deletion happens only after the user confirms in this dialog. The comment is
                // read from the tag when the positive button is pressed, so it is whichever item
                // the row holds at that moment.
                CommonDialog.AlertDialogBuilder(mBinding.root.context)
                        .setMessage("确定删除笔记？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", object : CommonDialog.MessageDialogListener {
                            override fun onClick(dialog: CommonDialog, position: Int) {
                                val questionComment = itemView.tag as? QuestionComment ?: return
                                mItemEventListener!!.onCommentDelete(questionComment)
                            }
                        })
                        .show()
            }
        }
        mBinding.ivLike.setOnClickListener { v ->
            if (!FastClickChecker.isNotFastClick()) {
                return@setOnClickListener
            }
            if (mItemEventListener != null) {
                val questionComment: QuestionComment = itemView.getTag() as? QuestionComment
                        ?: return@setOnClickListener
                mItemEventListener!!.onCommentLike(questionComment)
            }
        }
        // Grows the like icon's touch area by 5dp on every side, converted to pixels for the
        // current screen density.
        var margins = DensityUtils.dip2px(mBinding.root.context, 5F)
        InputMethodUtil.expandTouchArea(mBinding.ivLike, margins, margins, margins, margins)
        mBinding.questionLayout.setOnClickListener { v ->
            val questionComment: QuestionComment = itemView.getTag() as? QuestionComment ?: return@setOnClickListener
            if (mItemEventListener != null) {
                mItemEventListener!!.onQuestionClick(questionComment)
            }
        }
    }

    /**
     * Override point for the displayed name; the default returns the comment's name, or an empty
     * string when the name is null.
     */
    protected open fun onGetNickname(questionComment: QuestionComment): String? {
        return if (questionComment.name != null) questionComment.name else ""
    }

    override fun onBindViewHolder(context: Context, questionComment: QuestionComment, position: Int) {
        // The mine tag shows only when the comment's uid equals the id of the current user
        // session.
        if (questionComment.uid == UserSession.getInstance().getId()) {
            mBinding.mineTag.setVisibility(View.VISIBLE)
        } else {
            mBinding.mineTag.setVisibility(View.GONE)
        }
        if (questionComment.isFromDayExercise) {
            mBinding.root.setBackgroundColor(context.getResources().getColor(R.color.question_white))
        } else {
            mBinding.root.setBackgroundResource(R.drawable.question_comment_item_bg)
        }
        // The tag must be set here because every listener wired in init reads the bound comment
        // from it.
        itemView.setTag(questionComment)
        mBinding.tvNickname.setText(onGetNickname(questionComment))
        // 是否点赞
        if (questionComment.isLike()) {
            mBinding.ivLike.setImageResource(R.mipmap.icon_card_like)
        } else {
            mBinding.ivLike.setImageResource(R.mipmap.icon_card_dislike)
        }
        mBinding.tvLikeCount.setText("" + questionComment.thumb_up_num)
        mBinding.tvContent.setText(questionComment.content)
        // The streak text needs both the constructor flag and a positive day count; with 7 days it
        // reads 已坚持7天, and with 0 it is hidden.
        if (mShowDays && questionComment.getDays() > 0) {
            mBinding.tvDays.setVisibility(View.VISIBLE)
            mBinding.tvDays.setText("已坚持" + questionComment.getDays() + "天")
        } else {
            mBinding.tvDays.setVisibility(View.GONE)
        }
        // create_date is passed to Date as epoch milliseconds.
        mBinding.tvDate.setText(mSimpleDateFormat.format(Date(questionComment.create_date)))
        // When isFromMyNote is set, the delete button is shown, and a tappable question title is
        // shown only if obj_info has a non-empty title; otherwise both are hidden.
        if (questionComment.isFromMyNote) {
            if (questionComment.obj_info != null
                    && !TextUtils.isEmpty(questionComment.obj_info.title)) {
                mBinding.questionLayout.setVisibility(View.VISIBLE)
                mBinding.tvQuestionTitle.setText("题目：" + questionComment.obj_info.title)
            } else {
                mBinding.questionLayout.setVisibility(View.GONE)
            }
            mBinding.deleteButton.setVisibility(View.VISIBLE)
        } else {
            mBinding.questionLayout.setVisibility(View.GONE)
            mBinding.deleteButton.setVisibility(View.GONE)
        }
        // Glide shows the default head image while loading and also when the avatar URL fails.
        Glide.with(context).load(questionComment.faceUrl)
                .placeholder(R.mipmap.question_default_head).error(R.mipmap.question_default_head).into(mBinding.ivAvatar)
    }

    /**
     * Receives row actions; the like, delete and question callbacks get the comment taken from the
     * item view's tag.
     */
    interface ItemEventListener {
        fun onCommentItemClick(questionComment: QuestionComment)
        fun onCommentLike(questionComment: QuestionComment)
        fun onCommentDelete(questionComment: QuestionComment)
        fun onQuestionClick(questionComment: QuestionComment)
    }


}
