/*
 * Renders a voice message bubble whose text may still be converting. While it converts, a looping
 * loading animation is shown; afterwards the bubble shows the text, any selected text and a
 * play/stop toggle. bind stores the same MyMessageContent on the play button, stop button and root
 * view tags, and the click handlers, refreshPlayState and getMessageText read it back from there,
 * so they act only after such a bind. The shared audioInfo.isPlaying flag holds the playback
 * state: the buttons set it and updatePlayState reads it to choose the visible button. Sound goes
 * through the optional AudioPlayer, and the base class is told of changes through onShowPlaying,
 * onShowStopped and notifyPlaybackEnd.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import android.view.View
import bindings.ItemAudioMessageBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import com.lorlanex.android.ai.base.audio.AudioPlayer
import com.lorlanex.android.ai.chat.bean.MsgMp3PlayItem
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.ai.viewholder.BaseAudioViewHolder
import com.lorlanex.android.platform.utils.DensityUtils
import com.yy.android.educommon.log.Logger

class AudioMessageViewHolder(
    private val binding: ItemAudioMessageBinding,
    private val audioPlayer: AudioPlayer? = null,
) : BaseAudioViewHolder(binding.root) {

    /**
     * Created on the first loading request and kept for the holder's life, so later loading
     * requests only restart the view's animation.
     */
    var lottieTask: LottieTask<LottieComposition>? = null
    
    // 使用DensityUtils进行dp到px的转换
    val startMarginPx = DensityUtils.dp2px(binding.root.context, 10f)
    val endMarginPx = DensityUtils.dp2px(binding.root.context, 9f)

    init {
        // 设置播放按钮点击事件
        binding.playButton.setOnClickListener {
            // The tag is written in bind; if no MyMessageContent was ever bound, the click is
            // ignored.
            val data = binding.playButton.tag as? MyMessageContent ?: return@setOnClickListener
            data.audioInfo?.let { audioInfo ->
                // 设置为正在播放
                audioInfo.isPlaying = true
                
                // Without a file path the player is not called, but the flag and the visible
                // button still change.
                if (!audioInfo.filePath.isNullOrEmpty()) {
                    audioPlayer?.play(MsgMp3PlayItem(audioInfo.audioTag, audioInfo.filePath))
                }
                
                // 显示停止按钮
                showPlaying()
            }
        }
        
        // 设置停止按钮点击事件
        binding.stopButton.setOnClickListener {
            val data = binding.stopButton.tag as? MyMessageContent ?: return@setOnClickListener
            data.audioInfo?.let { audioInfo ->
                // 设置为停止播放
                audioInfo.isPlaying = false
                
                // 实际停止音频播放的逻辑
                if (!audioInfo.filePath.isNullOrEmpty()) {
                    audioPlayer?.stop()
                }
                
                // 显示播放按钮
                showStopped()

                // Unlike the play path, stopping also reports playback end to the base class.
                notifyPlaybackEnd()
            }
        }
    }

    /**
     * Chooses the audio controls from audioInfo. A missing audioInfo or an empty file path hides
     * the whole audio row; otherwise isPlaying true shows the stop button and false shows the play
     * button.
     */
    private fun updatePlayState(data: MyMessageContent) {
        data.audioInfo?.let { audioInfo ->
            if (audioInfo.filePath.isNullOrEmpty()) {
                hideAudio()
                return
            }
            Logger.log(this, "keepon bind audioInfo.isPlaying=${audioInfo.isPlaying}")
            if (audioInfo.isPlaying) {
                showPlaying()
            } else {
                showStopped()
            }
        } ?: run {
            hideAudio()
        }
    }

    private fun showLoading() {
        startLoadingAnimation()
    }

    private fun hideAudio() {
        binding.audioLayout.visibility = View.GONE
        // Every time the audio row is hidden, playback end is reported as well.
        notifyPlaybackEnd()
    }

    private fun showStopped() {
        binding.audioLayout.visibility = View.VISIBLE
        binding.stopButton.visibility = View.GONE
        binding.playButton.visibility = View.VISIBLE

        onShowStopped()
    }

    private fun showPlaying() {
        binding.audioLayout.visibility = View.VISIBLE
        binding.stopButton.visibility = View.VISIBLE
        binding.playButton.visibility = View.GONE

        onShowPlaying()
    }

    private fun startLoadingAnimation() {
        // The first call starts a composition task, and the lambda given to f passes its result to
        // onLottieLoaded. Later calls reuse the view: when t() returns false, they reset it to
        // progress 0 with infinite repeat and call x().
        if (lottieTask == null) {
            //创建新Animation
            lottieTask = LottieCompositionFactory.e(
                itemView.context,
                "assistant_chat_loading_white.json"

            )
            lottieTask!!.f { result: LottieComposition ->
                onLottieLoaded(result)
            }

        } else {
            // 确保动画是循环的
            if (!binding.lottieLoading.t()) {
                binding.lottieLoading.repeatCount =
                    LottieDrawable.INFINITE
                binding.lottieLoading.progress = 0.0f
                binding.lottieLoading.x()
            }

        }

    }

    /**
     * Attaches the loaded composition and sets infinite repeat before calling x(), the same
     * settings the restart branch applies.
     */
    private fun onLottieLoaded(result: LottieComposition) {
        binding.lottieLoading.setComposition(result)

        // 设置循环播放
        binding.lottieLoading.repeatCount =
            LottieDrawable.INFINITE
        binding.lottieLoading.x()
    }

    /**
     * 手动刷新播放状态显示
     * 当音频播放状态改变但没有触发完整的bind()操作时使用
     */
    fun refreshPlayState() {
        // Reads the root tag written by bind, so it does nothing until bind has run with a
        // MyMessageContent.
        val data = binding.root.tag as? MyMessageContent ?: return
        
        // 只更新播放按钮/停止按钮的显示状态
        updatePlayState(data)
    }
    
    override fun bind(data: Any?) {
        super.bind(data)
        val data = data as? MyMessageContent ?: return
        binding.playButton.tag = data
        binding.stopButton.tag = data
        binding.root.tag = data
        
        binding.dataText.text = data.data
        
        // While isConverting is true only the loading view is shown, and the selected text and
        // play state stay as they were until a later bind with conversion finished.
        if (data.isConverting) {
            //隐藏内容，显示loading
            binding.contentLayout.visibility = View.GONE
            binding.lottieLoading.visibility = View.VISIBLE
            showLoading()

        } else {
            //隐藏loading,显示内容
            binding.contentLayout.visibility = View.VISIBLE
            binding.lottieLoading.visibility = View.GONE

            // 显示选中文字（如果有的话）
            if (data.selectedText.isNullOrEmpty()) {
                binding.selectedTextLayout.visibility = View.GONE
            } else {
                binding.selectedTextLayout.visibility = View.VISIBLE
                binding.selectedText.text = data.selectedText
            }

            updatePlayState(data)

        }

    }
    
    override fun getMessageText(): String? {
        // Reads the play button tag, which bind sets to the same object as the root tag; returns
        // null before any matching bind.
        val data = binding.playButton.tag as? MyMessageContent ?: return null
        return data.data
    }



    override fun getPlayAudioLottieView(): LottieAnimationView {
        return binding.ivPlayAudioLottie
    }

}
