/*
 * A hold-to-talk voice button that turns touch gestures into record start, finish and cancel
 * callbacks on an OnRecordListener, and also runs a looping Lottie recording animation. A press
 * swaps the idle view for the recording background, then vertical drag picks between the
 * send-or-cancel hint and the cancel hint. On release the last drag offset decides between cancel
 * and finish, and the view is reset before the listener is told. The animation asset is loaded
 * once, on the first call to playRecordingAnimation, which runs during construction; lottieTask
 * records that the load has started.
 */
package com.lorlanex.android.studycenter.assistant.speech.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.lorlanex.android.ai.viewholder.LottieViewHolder
import com.yy.android.educommon.log.Logger
import databinding.SpeechLayoutBinding
import res.R

/**
 * @description: 语音按钮区域
 */
class SpeechTouchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this layout before init runs, because init reads
     * binding.ivSpeechRecording; properties and init blocks run in declaration order.
     */
    val binding: SpeechLayoutBinding = SpeechLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 记录按钮相关回调
     */
    var onRecordListener: OnRecordListener? = null

    /**
     * 触摸时手指相对初始按下时的偏移量
     */
    private var moveOffset = 0

    /**
     * 触摸时初始触摸的Y坐标
     */
    private var touchStartY = 0f

    /**
     * 录音动效的request task
     */
    var lottieTask: LottieTask<LottieComposition>? = null

    /**
     * lottieTask is still null here, so this takes the load path, and playback starts only once
     * the asset composition arrives.
     */
    init {
        // 播放录音动画
        playRecordingAnimation()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 监听器不允许录音时交给父类处理
        val canRecord = onRecordListener?.canRecord() ?: true
        if (!canRecord) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The offset is measured from the press point, so only relative vertical movement
                // matters.
                touchStartY = event.y
                moveOffset = 0
                startRecording()
            }
            MotionEvent.ACTION_MOVE -> {
                // Negative means the finger moved up. Example: press at y=300 and move to y=270
                // gives -30, which is below -20, so the cancel state shows; at y=290 the offset is
                // -10 and the send-or-cancel state shows. The hint is re-sent on every move event.
                moveOffset = (event.y - touchStartY).toInt()
                if (moveOffset < 0) {
                    if (moveOffset < -20) {
                        // 显示上滑取消发送提示，更新按钮的背景
                        showCancelState()
                    } else {
                        showSendOrCancelState()
                    }
                } else {
                    showSendOrCancelState()
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // The up or cancel event's own position is not read; the offset from the last move
                // decides. Only offsets below -20 cancel, so a last offset of -25 cancels, while
                // -10 or +40 finishes. ACTION_CANCEL is handled the same way as a release.
                if (moveOffset < 0 && moveOffset < -20) {
                    handleRecordCancel()
                } else {
                    handleRecordFinish()
                }
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true
    }

    /**
     * 开始录音的处理
     */
    private fun startRecording() {
        // The recording view is shown before onRecordStart, and the initial hint and normal
        // background are set after it.
        showRecordingView()
        onRecordListener?.onRecordStart()
        showSendOrCancelState()
    }

    /**
     * 显示上滑取消的状态
     */
    private fun showCancelState() {
        onRecordListener?.showHint(CANCEL_HINT)
        binding.recordBackground.setBackgroundResource(R.drawable.wx_xnx_speech_btn_record_background_cancel)
    }

    /**
     * 显示放手发送或者上滑取消的状态
     */
    private fun showSendOrCancelState() {
        onRecordListener?.showHint(SEND_OR_CANCEL_HINT)
        binding.recordBackground.setBackgroundResource(R.drawable.wx_xnx_speech_btn_record_background)
    }

    /**
     * 显示录音中的View
     */
    private fun showRecordingView() {
        binding.recordBackground.visibility = View.VISIBLE
        binding.idleView.visibility = View.GONE
    }

    /**
     * 手指松开时，录音完成的处理
     */
    private fun handleRecordFinish() {
        Logger.log(this, "keepon onRecordFinish ")
        // The UI is reset and the hint cleared before onRecordFinish, so the listener sees the
        // idle state.
        resetToIdleView()
        resetRecordBackground()
        onRecordListener?.onRecordFinish()
    }

    /**
     * 取消录音
     */
    private fun handleRecordCancel() {
        Logger.log(this, "keepon onRecordCancel ")
        // Same reset order as handleRecordFinish, ending with onRecordCancel.
        resetToIdleView()
        resetRecordBackground()
        onRecordListener?.onRecordCancel()
    }

    /**
     * 重置为初始界面
     */
    private fun resetToIdleView() {
        binding.recordBackground.visibility = View.GONE
        binding.idleView.visibility = View.VISIBLE
    }

    /**
     * 重置按钮样式
     */
    private fun resetRecordBackground() {
        // A null hint clears the hint text, as the OnRecordListener contract describes.
        onRecordListener?.showHint(null)
        binding.recordBackground.setBackgroundResource(R.drawable.wx_xnx_speech_btn_record_background)
    }

    /**
     * 播放录音动画
     */
    fun playRecordingAnimation() {
        val lottieAnimationView = binding.ivSpeechRecording

        // Null only before the first load. After that, playback restarts from the beginning only
        // if it is not already running.
        if (lottieTask == null) {
            // 尚未加载动画时先加载
            showRecordingAnimation(object : LottieViewHolder.MyCourseContract {
                override fun onCompositionLoaded(composition: LottieComposition) {
                    lottieAnimationView.setRepeatCount(-1)
                    lottieAnimationView.setProgress(0f)
                    lottieAnimationView.playAnimation()
                }
            })
        } else {
            if (!lottieAnimationView.isAnimating) {
                // -1 表示无限循环
                lottieAnimationView.setRepeatCount(-1)
                lottieAnimationView.setProgress(0f)
                lottieAnimationView.playAnimation()
            }
        }
    }

    /**
     * 展示录音的动画效果
     * 录音动画使用lottie动画，仅在首次调用时加载
     */
    private fun showRecordingAnimation(holder: LottieViewHolder.MyCourseContract) {
        val lottieAnimationView = binding.ivSpeechRecording
        lottieAnimationView.loop(true)
        // This guard means the asset is requested at most once. Later calls only set looping, and
        // the holder passed in is not used.
        if (lottieTask == null) {
            lottieTask = LottieCompositionFactory.fromAsset(context, "assistant_audio_recording_full.json")
            lottieTask!!.addListener { result -> applyLottieComposition(lottieAnimationView, holder, result) }
        }
    }


    /**
     * 应用Lottie的动画结果
     */
    private fun applyLottieComposition(lottieAnimationView: LottieAnimationView, holder: LottieViewHolder.MyCourseContract?, result: LottieComposition) {
        // The composition is set on the view before the holder's callback, so playAnimation has
        // content to play.
        lottieAnimationView.setComposition(result)
        holder?.onCompositionLoaded(result)
    }

    /**
     * onTouch过程中回调
     */
    interface OnRecordListener {
        /**
         * 当前状态是否可以录音
         */
        fun canRecord(): Boolean
        /**
         * 开始记录
         */
        fun onRecordStart()

        /**
         * 结束录音
         */
        fun onRecordFinish()

        /**
         * 取消录音
         */
        fun onRecordCancel()

        /**
         * 更新提示语
         * @param text 当前的提示语，为null时清除提示
         */
        fun showHint(text: String?)
    }

    companion object {
        /**
         * These are passed to showHint for the two drag states. Clearing the hint uses null
         * instead.
         */
        const val SEND_OR_CANCEL_HINT = "松手发送，上移取消"
        const val CANCEL_HINT = "松手取消"
    }
}
