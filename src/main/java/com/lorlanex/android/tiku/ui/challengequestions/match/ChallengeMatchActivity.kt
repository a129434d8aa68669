/*
 * Shows a PK matching screen that loads a question set and an opponent, then hands both to the
 * exercise screen. onCreate reads the subject and knowledge-point ids from the intent, asks the
 * presenter for data and starts a spinning indicator. onBrushQuestionLoaded stores the homework
 * and opponent info, shows the opponent and posts a delayed message. The handler then plays a
 * frame animation and, three seconds later, opens ChallengePkExerciseActivity and finishes. A load
 * error shows a toast and closes the screen.
 */
package com.lorlanex.android.tiku.ui.challengequestions.match

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.activity.brushquestion.presenter.PkBrushPresenter
import com.lorlanex.android.tiku.activity.brushquestion.presenter.RandomBrushContract
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.brush.entity.OpPkAnswerInfo
import com.lorlanex.android.tiku.model.wrapper.Homework
import com.lorlanex.android.tiku.storage.MaterialStorage
import com.lorlanex.android.tiku.ui.challengequestions.exercise.ChallengePkExerciseActivity
import com.lorlanex.android.tiku.utils.StringUtils
import com.lorlanex.android.tiku.utils.UserHelper
import databinding.ActivityChallengeMatchBinding

/**
 * PK随机匹配活动
 *
 */
class ChallengeMatchActivity : BaseActivity(), RandomBrushContract.View2 {

    private lateinit var presenter: RandomBrushContract<RandomBrushContract.View2>
    private var categoryId: Int = 0
    private var techId: Long = 0
    /**
     * Set only in onBrushQuestionLoaded and read with !! when MSG_ENTER_BRUSH arrives. That
     * message is sent only after a successful load, so both values are non-null at that point.
     */
    private var homework: Homework? = null
    private var pkAnswerInfo: OpPkAnswerInfo? = null
    /**
     * Kept so the spin can be cancelled when the frame animation starts and when the activity is
     * destroyed.
     */
    private var rotationAnimator: ObjectAnimator? = null

    private lateinit var pageTitle: String

    private lateinit var binding: ActivityChallengeMatchBinding

    private val handler: BaseActivity.MessageHandler by lazy { BaseActivity.MessageHandler(this) }

    override fun isUIFullScreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChallengeMatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        techId = intent.getLongExtra(EXTRA_TECH_ID, 0)
        // A zero or negative id means no knowledge point was passed. The id of the first stored
        // material for the category is used instead, and if there is none the id stays 0.
        if (techId <= 0) {
            // 未传入知识点时，取该科目下的第一个
            val l = MaterialStorage.getInstance().getByCategoryId(categoryId.toString())
            if (l != null && l.isNotEmpty()) {
                techId = l[0].getId()
            }
        }
        pageTitle = intent.getStringExtra(EXTRA_PAGE_TITLE) ?: ""
        // The view is attached before the request below, so the presenter's callbacks always have
        // a view to report to.
        presenter = PkBrushPresenter<RandomBrushContract.View2>().apply {
            onAttach(this@ChallengeMatchActivity)
        }

        UserHelper.getUser(this)?.also {
            Glide.with(this).load(it.face).placeholder(2131689714).into(binding.ivUserAvatar)
            binding.tvUserName.text = it.nickName
        }

        // The reply arrives through onBrushQuestionLoaded or onLoadError.
        presenter.getBrushQuestionData(UserHelper.getAuthorization(), categoryId, techId, "0,1,2,3,4", 5)

        // The spin starts 200 ms after onCreate, on the root view's queue rather than the message
        // handler, so removeCallbacksAndMessages does not cancel it.
        binding.root.postDelayed({ startRotationAnimation() }, 200)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending handler messages so a delayed MSG_ENTER_BRUSH cannot launch the exercise
        // screen after this activity is gone.
        handler.removeCallbacksAndMessages(null)
        rotationAnimator?.cancel()
        presenter.onDetach()
    }

    override fun onHandleMessage(parent: Activity?, msg: Message?) {
        super.onHandleMessage(parent, msg)
        when (msg?.what) {
            MSG_START_ANIMATION -> {
                startFrameAnimation()
            }
            // Fires 3000 ms after the frame animation starts. For example, a load at time t starts
            // the frames at t+100 ms and opens the exercise at t+3100 ms.
            MSG_ENTER_BRUSH -> {
                ChallengePkExerciseActivity.start(
                    parent!!, homework!!, pkAnswerInfo!!, categoryId, techId, pageTitle
                )
                // Finishing removes the matching screen from the back stack.
                finish()
            }
        }
    }

    override fun onLoadError(throwable: Throwable?) {
        ToastUtils2.showMessage(this, throwable?.message)
        finish()
    }

    override fun onBrushQuestionLoaded(homework: Homework, pkAnswerInfo: OpPkAnswerInfo) {
        this.homework = homework
        this.pkAnswerInfo = pkAnswerInfo
        binding.tvMatching.visibility = View.INVISIBLE
        Glide.with(this).load(pkAnswerInfo.faceUrl).circleCrop().into(binding.ivOpponentAvatar)
        // The opponent's name is passed through StringUtils.getSecretString before display rather
        // than shown as received.
        binding.tvOpponentName.text = StringUtils.getSecretString(pkAnswerInfo.uName)
        // The short delay lets the opponent's avatar and name be set before the animation replaces
        // the spinner.
        handler.sendEmptyMessageDelayed(MSG_START_ANIMATION, 100)
    }

    private fun startRotationAnimation() {
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivMatchRotate, "rotation", 0f, 360f).apply {
            duration = 2_000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun startFrameAnimation() {
        // The spin is stopped and hidden first so only the frame animation is visible.
        rotationAnimator?.cancel()
        binding.ivMatchRotate.visibility = View.GONE
        binding.ivPkAnim.setBackgroundResource(2131231476)
        (binding.ivPkAnim.background as AnimationDrawable).start()
        handler.sendEmptyMessageDelayed(MSG_ENTER_BRUSH, 3_000)
    }

    companion object {
        private const val EXTRA_CATEGORY_ID = "extra_category_id"
        private const val EXTRA_TECH_ID = "extra_tech_id"
        private const val EXTRA_PAGE_TITLE = "extra_page_title"

        private const val MSG_START_ANIMATION = 1
        private const val MSG_ENTER_BRUSH = 2

        /**
         * 启动该活动
         * @param context 上下文
         * @param category_id 科目
         * @param techId 知识点 ID
         * @param pageName  页面名称
         */
        @JvmStatic
        fun launch(context: Context, category_id: Int, techId: Long, pageName: String? = "") {
            // The page name may be null and is stored as given; onCreate turns a missing title
            // into an empty string.
            val starter = Intent(context, ChallengeMatchActivity::class.java)
                .apply {
                    putExtra(EXTRA_CATEGORY_ID, category_id)
                    putExtra(EXTRA_TECH_ID, techId)
                    putExtra(EXTRA_PAGE_TITLE, pageName)
                }
            context.startActivity(starter)
        }
    }
}
