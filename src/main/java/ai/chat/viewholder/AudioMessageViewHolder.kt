/*
 * Shows the play/pause control and animation for one chat message's audio, always fetching the
 * message from messageSource instead of using the bound item. The click handlers set an isPlaying
 * flag on either the message's convertAudioRender (streamed answer) or its audioInfo (history
 * recording), pass the change to audioPlayer, then call updateAudioLayout. updateAudioLayout reads
 * that same flag back to pick the visible button and the animation state, and bind and refresh
 * reach it too.
 */
package ai.chat.viewholder

import android.text.TextUtils
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.lorlanex.android.ai.base.audio.AudioPlayer
import com.lorlanex.android.ai.chat.bean.MsgMp3PlayItem
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean
import com.lorlanex.android.ai.viewholder.BaseMessageViewHolder
import com.yy.android.educommon.log.Logger
import databinding.ItemAudioBinding
import io.noties.markwon.Markwon
import message.MediaLoader

class AudioMessageViewHolder(
    val binding: ItemAudioBinding,
    var audioPlayer: AudioPlayer? = null,
    val markdown: Markwon? = null,
    val messageSource: MediaLoader? = null
) : BaseMessageViewHolder(binding.root) {

    init {
        binding.ivPlay.setOnClickListener {
            // 点击播放
            val chatMessageResponseBean = getBean()
            if (chatMessageResponseBean == null) { return@setOnClickListener }

            // A convertAudioRender takes priority over audioInfo; if neither applies (no render
            // and no non-empty filePath), no flag changes and updateAudioLayout only redraws from
            // the current state.
            if (chatMessageResponseBean.convertAudioRender != null) {
                // 流式回答
                chatMessageResponseBean.convertAudioRender!!.isPlaying = true
                audioPlayer?.startSpeaking(chatMessageResponseBean)
            } else if (chatMessageResponseBean.audioInfo != null
                && !TextUtils.isEmpty(chatMessageResponseBean.audioInfo!!.filePath)
            ) {
                // 历史record
                chatMessageResponseBean.audioInfo!!.isPlaying = true
                // The play item pairs the recording's audioTag with its file path; the isEmpty
                // check above is what keeps the filePath non-null assertion from throwing.
                val msgMp3PlayItem = MsgMp3PlayItem(
                    chatMessageResponseBean.audioInfo!!.audioTag,
                    chatMessageResponseBean.audioInfo!!.filePath!!
                )
                audioPlayer?.play(msgMp3PlayItem)
            }

            // update audio layout
            updateAudioLayout(chatMessageResponseBean)
        }

        binding.ivPause.setOnClickListener {
            // 点击暂停
            val chatMessageResponseBean = getBean()
            if (chatMessageResponseBean == null) { return@setOnClickListener }

            // Unlike the play handler, this branch is chosen by isSpeaking rather than by whether
            // convertAudioRender exists, and the history branch only runs when isSpeaking is
            // false.
            if (chatMessageResponseBean.isSpeaking) {
                // 流式回答
                chatMessageResponseBean.convertAudioRender!!.isPlaying = false
                audioPlayer?.stopSpeaking(chatMessageResponseBean)
            } else if (chatMessageResponseBean.audioInfo != null
                && !TextUtils.isEmpty(chatMessageResponseBean.audioInfo!!.filePath)
            ) {
                // 历史record
                chatMessageResponseBean.audioInfo!!.isPlaying = false
                audioPlayer?.stop()
            }

            // update audio layout
            updateAudioLayout(chatMessageResponseBean)
        }
    }

    private fun getBean(): ChatMessageResponseBean? {
        return this.messageSource?.getMessage()
    }

    /**
     * Reads the same source the click handlers write: the render's isPlaying when a render exists,
     * else audioInfo's; for example a history message with audioInfo.isPlaying true shows ivPause
     * and plays the animation.
     */
    private fun updateAudioLayout(chatMessageResponseBean: ChatMessageResponseBean) {
        val isPlaying: Boolean
        if (chatMessageResponseBean.convertAudioRender != null) {
            // 流式回答
            isPlaying = chatMessageResponseBean.convertAudioRender!!.isPlaying
            if (isPlaying) {
                showStopIcon()
            } else {
                showPlayIcon()
            }
        } else if (chatMessageResponseBean.audioInfo != null) {
            // 历史record
            isPlaying = chatMessageResponseBean.audioInfo!!.isPlaying
            if (isPlaying) {
                showStopIcon()
            } else {
                showPlayIcon()
            }
        } else {
            // With no audio data at all, neither button's visibility is touched; only the
            // animation is cancelled and the log reports false.
            isPlaying = false
            // 未获取到音频信息
            resetAudioLayout()
        }
        Logger.log(
            this,
            "keepon handleAudioLayout isPlaying=$isPlaying convertAudioRender=${chatMessageResponseBean.convertAudioRender}"
        )
    }

    private fun resetAudioLayout() {
        cancelLottieAnimation()
    }

    private fun showPlayIcon() {
        binding.ivPause.visibility = View.GONE;
        binding.ivPlay.visibility = View.VISIBLE;
        stopLottieAnimation()
    }

    private fun showStopIcon() {
        binding.ivPause.visibility = View.VISIBLE;
        binding.ivPlay.visibility = View.GONE;
        playLottieAnimation()
    }

    /**
     * The item argument is ignored, and nothing happens when messageSource has no message.
     */
    override fun bind(item: Any?) {
        val chatMessageResponseBean = getBean() ?: return
        updateAudioLayout(chatMessageResponseBean)
    }

    fun refresh() {
        Logger.log(
            this,
            "keepon handleAudioPlayStatus chatMessageResponseBean=${getBean()}"
        )
        val chatMessageResponseBean = getBean() ?: return
        updateAudioLayout(chatMessageResponseBean)
    }

    override fun getLottieView(): LottieAnimationView? {
        return binding.lottieView
    }

    override fun getLottieAssetName(): String {
        return "assistant_audio_play_gray.json"
    }
}
