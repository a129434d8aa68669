/*
 * Builds the challenge home screen from a category id and title passed in arguments, showing the
 * user's avatar, name and their streak and win counts. A material id is taken from local storage,
 * or requested through MaterialPresenter and delivered later to showMaterials. Three presenters
 * are attached in onCreateView and detached in onDestroyView, and their results come back through
 * the View callbacks. The match and practice buttons send the same question request and differ
 * only in questionMode, which onBrushQuestionLoaded reads to choose between the match activity and
 * the practice activity.
 */
package com.lorlanex.android.tiku.ui.challengequestions

import databinding.ChallengeHomeBinding
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.brushquestion.BrushQuestionActivity
import com.lorlanex.android.tiku.activity.brushquestion.presenter.RandomBrushContract
import com.lorlanex.android.tiku.activity.brushquestion.presenter.RandomBrushPresenter
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.brush.entity.OpPkAnswerInfo
import com.lorlanex.android.tiku.data.brush.entity.UserPkInfo
import com.lorlanex.android.tiku.model.wrapper.Homework
import com.lorlanex.android.tiku.presenter.HomeContracts
import com.lorlanex.android.tiku.presenter.MaterialPresenter
import com.lorlanex.android.tiku.storage.MaterialStorage
import com.lorlanex.android.tiku.storage.bean.Materiale
import com.lorlanex.android.tiku.ui.challengequestions.match.ChallengeMatchActivity
import com.lorlanex.android.tiku.ui.rank.RankActivity
import com.lorlanex.android.tiku.utils.UserHelper
import userpk.UserPkContract
import app.userpk.UserPkPresenter
import com.yy.android.educommon.log.Logger

/**
 * 攻擂答题主页
 */
class ChallengeHomeFragment : BaseFragment(), UserPkContract.View, RandomBrushContract.View2,
    HomeContracts.MaterialView {

    companion object {

        /**
         * The argument keys written here must match the ones onCreateView reads back, or the
         * fragment falls back to category 0 and an empty title.
         */
        @JvmStatic
        fun newInstance(categoryId: Int, pageTitle: String) : ChallengeHomeFragment {
            val args = Bundle().apply {
                putInt("extra_category_id", categoryId)
                putString("extra_page_title", pageTitle)
            }
            return ChallengeHomeFragment().apply {
                arguments = args
            }
        }

    }

    private var categoryId: Int = 0
    private lateinit var pageTitle: String

    lateinit var binding: ChallengeHomeBinding
    /**
     * Stays 0 until local storage or showMaterials supplies an id. Whatever value it holds at
     * click time is passed to the question request and to the launched activity.
     */
    private var materialId: Long = 0

    // 5 进入练习，6 进入匹配
    private var questionMode: Int = 6  // 默认进入匹配

    private lateinit var presenterImpl: UserPkPresenter
    private lateinit var questionPresenter: RandomBrushContract<RandomBrushContract.View2>
    private lateinit var materialPresenter: HomeContracts.ProgressPresenter<HomeContracts.MaterialView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChallengeHomeBinding.inflate(inflater)

        materialPresenter = MaterialPresenter<HomeContracts.MaterialView>(ApiFactory.getInstance().jApi).apply {
            onAttach(this@ChallengeHomeFragment)
        }
        presenterImpl = UserPkPresenter(ApiFactory.getInstance().jApi).apply {
            onAttach(this@ChallengeHomeFragment)
        }

        arguments?.let { args ->
            categoryId = args.getInt("extra_category_id")
            pageTitle = args.getString("extra_page_title") ?: ""

            val materialList = MaterialStorage.getInstance().queryByCategoryId(categoryId.toString())
            // Only the first stored material for the category is used.
            if (materialList != null && materialList.isNotEmpty()) {
                materialId = materialList[0].id
            }

            // Only when no stored material was found does this ask the server. The answer arrives
            // asynchronously in showMaterials.
            if (materialId <= 0) {
                materialPresenter.loadProgress(UserHelper.getAuthorization(), categoryId)
            }
        }

        // The listener reads questionPresenter, which is assigned a few lines below. This works
        // because a click can only run after onCreateView has returned.
        binding.tvStartMatch.setOnClickListener {
            questionMode = 6
            // Apart from questionMode, this is the same request the practice button sends.
            questionPresenter.getBrushQuestionData(UserHelper.getAuthorization(), categoryId, materialId, "0,1,2,3,4", 1)
        }
        questionPresenter = RandomBrushPresenter<RandomBrushContract.View2>().apply {
            onAttach(this@ChallengeHomeFragment)
        }

        binding.tvStartPractice.setOnClickListener {
            questionMode = 5
            questionPresenter.getBrushQuestionData(UserHelper.getAuthorization(), categoryId, materialId, "0,1,2,3,4", 1)
        }

        binding.viewRankSuccess.setOnClickListener {
            RankActivity.startRankActivity(requireActivity(), 5)
        }
        binding.viewRankContinuous.setOnClickListener {
            RankActivity.startRankActivity(requireActivity(), 6)
        }

        // The avatar loads only for a logged-in user while an activity is attached, and the error
        // drawable is shown if loading fails.
        val user = UserHelper.getUser(activity)
        if (user != null) {
            activity?.let { activityNonnull ->
                Glide.with(activityNonnull)
                    .load(user.face)
                    .error(R.drawable.bg_default_head_icon_circle)
                    .into(binding.ivUserHead)
            }
        }
        binding.tvUserName.text = UserHelper.getNickname()

        // The result arrives in onUserPkInfoLoaded, or in onError, which shows zero counts
        // instead.
        presenterImpl.fetchUserPkInfo(UserHelper.getAuthorization(), categoryId)

        return binding.root
    }

    /**
     * Each detach matches an onAttach in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenterImpl.onDetach()
        materialPresenter.onDetach()
        questionPresenter.onDetach()
    }

    override fun onUserPkInfoLoaded(userPkInfo: UserPkInfo) {
        showCounts(userPkInfo.continuousCount, userPkInfo.successCount)
    }

    private fun showCounts(continueCount: Int, successCount: Int) {
        val continueText = SpannableStringBuilder("$continueCount")
        continueText.append("天")
        // The span covers only the last character, which is the unit suffix. For example, 12
        // becomes "12天" of length 3, so characters 2 to 3 ("天") are drawn at 10dp while the number
        // keeps the view's size.
        continueText.setSpan(
            AbsoluteSizeSpan(DensityUtils.dp2px(10f)),
            continueText.toString().length - 1,
            continueText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvRankContinuousCount.text = continueText

        val successText = SpannableStringBuilder("$successCount")
        successText.append("场")
        successText.setSpan(
            AbsoluteSizeSpan(DensityUtils.dp2px(10f)),
            successText.toString().length - 1,
            successText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvRankSuccessCount.text = successText
    }

    /**
     * A null Homework means no data is available, and the user sees a toast. With data, mode 5
     * opens practice and mode 6 opens matching, and any other mode launches nothing.
     */
    override fun onBrushQuestionLoaded(params: Homework?, info: OpPkAnswerInfo?) {
        if (params != null) {
            if (questionMode == 5) {
                BrushQuestionActivity.launch(requireActivity(), categoryId, materialId, pageTitle)
            } else if (questionMode == 6) {
                ChallengeMatchActivity.launch(requireActivity(), categoryId, materialId, pageTitle)
            }
        } else {
            ToastUtil.showMessage(activity, "活动暂未开启")
        }
    }

    override fun onError(throwable: Throwable) {
        // Shows "0天" and "0场" in place of the real counts.
        showCounts(0, 0)
        Logger.e(this, " onError ", throwable)
    }

    /**
     * Shows the same toast as a null question result.
     */
    override fun onLoadError(e: Throwable?) {
        ToastUtil.showMessage(activity, "活动暂未开启")
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    /**
     * Null or empty lists leave materialId unchanged, and otherwise the first material's id is
     * used, as in the stored-list branch of onCreateView.
     */
    override fun showMaterials(materiales: List<Materiale>?) {
        materiales?.takeIf { it.isNotEmpty() }?.let {
            materialId = it[0].id
        }
    }
}
