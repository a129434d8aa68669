/*
 * Shows the brush-question ranking as a dialog: a scrolling list of ranked users plus a pinned row
 * for the current user. On construction it configures the window, registers an orientation
 * listener that places and sizes the dialog, attaches a BrushQuestionRankPresenter and asks it to
 * load data for the cached live question task, showing a loading indicator until a result arrives.
 * The presenter then calls showRankList or showEmptyView. showRankList reads the user's own entry
 * from BrushQuestionInfoCache, which the presenter fills before it delivers the list.
 * RankListAdapter and RankItemViewHolder draw the rows, and the rule icon opens
 * BrushQuestionRankRuleDialog.
 */
package com.zaltenex.edu.module.brushquestion.rank

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaltenex.edu.Edu
import com.zaltenex.edu.R
import com.zaltenex.edu.app.AppConstants
import com.zaltenex.edu.common.group.ListenerGroup
import com.zaltenex.edu.common.widget.StateReportingView
import com.zaltenex.edu.component.message.widget.MessageListAdapter
import com.zaltenex.edu.module.brushquestion.BrushQuestionInfoCache
import com.zaltenex.edu.module.brushquestion.entity.BrushQuestionRankItemInfo
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import orientation.DialogOrientation
import databinding.LcBrushQuestionRankBinding
import databinding.LcBrushQuestionRankListItemBinding

class BrushQuestionRankDialog(
        context: Context,
        group: ListenerGroup
) : StateReportingView(context), BrushQuestionRankContract.RankView {

    private val binding = LcBrushQuestionRankBinding.inflate(layoutInflater)
    private val adapter = RankListAdapter(context)
    /**
     * Attached in init and detached in destroy; while attached it holds this dialog as the view
     * that receives the load callbacks.
     */
    private val presenter = BrushQuestionRankPresenter()

    init {
        setDismissOnTouchOutside(true)

        initWindow()
        initView()
        initListener()
        setListenerGroup(group)
        setDuration(2000)

        // Runs on each orientation change the base view reports. Portrait docks the dialog at the
        // bottom, with content that fills its width and wraps its height. Landscape docks it at
        // the bottom-right, with a fixed width and full height. The content container gets
        // matching layout params and a per-orientation background only when the layout contains
        // it.
        setViewStateListener(object : StateReportingView.ViewStateListener {
            override fun onViewStateChanged(dialog: StateReportingView, orientation: DialogOrientation) {
                val contentLayout = findViewById<ViewGroup>(R.id.Rm)
                if (orientation == DialogOrientation.Portrait) {
                    dialog.window!!.setWindowAnimations(R.style.Kc)
                    dialog.setGravity(Gravity.BOTTOM)
                    dialog.setSize(AppConstants.portraitWidth, AppConstants.PortraitSizes.portraitHeight)

                    if (contentLayout != null) {
                        val contentLayoutParams = contentLayout.layoutParams
                        contentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        contentLayout.layoutParams = contentLayoutParams
                        contentLayout.setBackgroundResource(R.drawable.R1)
                    }
                } else {
                    dialog.window!!.setWindowAnimations(R.style.c4)
                    dialog.setGravity(Gravity.BOTTOM or Gravity.RIGHT)
                    dialog.setSize(AppConstants.LayoutSizes.landscapeWidth, AppConstants.landscapeHeight)

                    if (contentLayout != null) {
                        val contentLayoutParams = contentLayout.layoutParams
                        contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        contentLayoutParams.width = AppConstants.LayoutSizes.landscapeWidth
                        contentLayout.layoutParams = contentLayoutParams
                        contentLayout.setBackgroundResource(R.drawable.P1)
                    }
                }
            }
        })

        setContentView(binding.root)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@BrushQuestionRankDialog.adapter
        }

        // Attaching must come before loading, because the presenter sends its success and error
        // results to the attached view. When the cache has no live relate info, the task id falls
        // back to 0.
        presenter.onAttach(this)
        presenter.loadRankData(BrushQuestionInfoCache.getInstance().liveRelateInfo?.liveQuestionTaskId ?: 0L)
        binding.statusView.showLoadingProgressBarView()

        // A new rule dialog is created on every click and shares this dialog's listener group.
        binding.ruleIcon.setOnClickListener(RankRuleClickListener(context, group))
    }

    /**
     * Fills the pinned current-user row, then replaces the list. The row comes from the cached
     * answer info, which the presenter stores before it emits this list. Without cached info, the
     * row shows rank 0 and 0 right answers with the launcher's name and avatar. With cached info,
     * an empty name or avatar URL still falls back to the launcher's value.
     */
    override fun showRankList(list: List<BrushQuestionRankItemInfo>?) {
        hideLoadingView()
        val userAnswerInfo = BrushQuestionInfoCache.getInstance().userAnswerInfo
        val userNameBuilder = SpannableStringBuilder()
        if (userAnswerInfo == null) {
            binding.rankIndex.text = "0"
            userNameBuilder.append(MessageListAdapter.maskUserName(Edu.INSTANCE.launcher.appUsername))
            Glide.with(binding.userAvatar)
                    .load(Edu.INSTANCE.launcher.faceUrl)
                    .placeholder(R.drawable.H0)
                    .into(binding.userAvatar)
            binding.userRightCount.text = "0"
        } else {
            userAnswerInfo.run {
                binding.rankIndex.text = rank.toString()
                userNameBuilder.append(MessageListAdapter.maskUserName(
                    if (TextUtils.isEmpty(uname)) Edu.INSTANCE.launcher.appUsername else uname))
                Glide.with(binding.userAvatar)
                        .load(if (TextUtils.isEmpty(faceUrl)) Edu.INSTANCE.launcher.faceUrl else faceUrl)
                        .placeholder(R.drawable.H0)
                        .into(binding.userAvatar)
                binding.userRightCount.text = rightCount.toString()
            }
        }
        // Suffix marking the current user's own entry, shown in grey
        userNameBuilder.append("(我)")
        // The span covers exactly the three appended characters. For example, a masked name of 5
        // characters brings the length to 8, so grey applies from 5 to 8 and the name keeps its
        // default color.
        userNameBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#9499A7")), userNameBuilder.length - 3, userNameBuilder.length, 0)
        binding.userName.text = userNameBuilder
        // The whole list is replaced and every row is rebound on each load.
        adapter.setData(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * Detaches the presenter after the base teardown, as the counterpart to onAttach in init.
     */
    override fun destroy() {
        super.destroy()
        presenter.onDetach()
    }

    override fun hideLoading() {
        LoadingUtils.hide()
    }

    override fun hideLoadingView() {
        binding.statusView.hide()
    }

    /**
     * Only removes the loading indicator; the user row and the list keep whatever they showed
     * before.
     */
    override fun showEmptyView() {
        hideLoadingView()
    }

    override fun showLoading() {
        LoadingUtils.show(context)
    }

    override fun showLoadingView() {
        binding.statusView.showLoadingProgressBarView()
    }

    override fun isActive(): Boolean {
        return true
    }

    private class RankRuleClickListener(
        private val context: Context,
        private val group: ListenerGroup
    ) : View.OnClickListener {

        override fun onClick(it: View) {
            BrushQuestionRankRuleDialog(context, group).show()
        }
    }

    /**
     * Rows are only ever created as RankItemViewHolder, which is what makes the cast in
     * onBindViewHolder hold. A position whose item is null is left unbound.
     */
    private class RankListAdapter(context: Context) : AbstractBaseRecycleViewAdapter<BrushQuestionRankItemInfo>(context) {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            getItem(position)?.run {
                (holder as RankItemViewHolder).bindItem(holder, position, this)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = LcBrushQuestionRankListItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return RankItemViewHolder(binding)
        }
    }

    private class RankItemViewHolder(
        val binding: LcBrushQuestionRankListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The shown rank comes from the row position, not from the item: position 0 shows "1". The
         * first three positions each get their own icon and the highlight color. Every other row
         * hides the icon and resets the color. This reset is needed because recycled holders would
         * otherwise keep a top-three icon or color when they are rebound further down the list.
         */
        fun bindItem(holder: RecyclerView.ViewHolder, position: Int, info: BrushQuestionRankItemInfo) {
            binding.rankIndex.text = "" + (position + 1)
            binding.userName.text = MessageListAdapter.maskUserName(info.uname)
            Glide.with(binding.userAvatar)
                .load(info.faceUrl)
                .placeholder(R.drawable.H0)
                .into(binding.userAvatar)

            if (position == 0) {
                binding.rankIcon.visibility = View.VISIBLE
                binding.rankIcon.setImageResource(R.drawable.K2)
                binding.rankIndex.setTextColor(Color.parseColor("#FF8600"))
            } else if (position == 1) {
                binding.rankIcon.visibility = View.VISIBLE
                binding.rankIcon.setImageResource(R.drawable.L2)
                binding.rankIndex.setTextColor(Color.parseColor("#FF8600"))
            } else if (position == 2) {
                binding.rankIcon.visibility = View.VISIBLE
                binding.rankIcon.setImageResource(R.drawable.M2)
                binding.rankIndex.setTextColor(Color.parseColor("#FF8600"))
            } else {
                binding.rankIcon.visibility = View.GONE
                binding.rankIndex.setTextColor(Color.parseColor("#010B16"))
            }
            binding.userRightCount.text = info.rightCount.toString()
        }

    }
}
