/*
 * Turns an image view into a play button for a web audio clip played through the shared
 * PlaySoundHelper singleton. Assigning mPlayUrl makes the view clickable. A click stops playback
 * if anything is playing; otherwise it starts this view's clip and runs a looping animated
 * background. The companion weakly tracks the view that last started playback, so a stop click
 * resets that view's animation. Completion resets this view, and detaching from the window stops
 * the player.
 */
package com.lorlanex.android.tiku.common.ui.question

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.utils.helper.PlaySoundHelper
import java.lang.ref.WeakReference

class SolutionAnalysisVoiceView : AppCompatImageView, View.OnClickListener, MediaPlayer.OnCompletionListener {
    var mPlayUrl: String? = null
        set(value) {
            field = value
            setOnClickListener(this)
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setBackgroundResource(R.mipmap.question_voice_play_bg)
    }

    companion object {
        /**
         * Held weakly, so it does not keep a detached view alive; onClick falls back to this view
         * once the reference is cleared.
         */
        private var sPlayingView: WeakReference<SolutionAnalysisVoiceView>? = null
    }

    /**
     * Swaps in the animated playing background and returns it; the cast requires that drawable to
     * be an AnimationDrawable.
     */
    private fun setPlayBgAndGet(iv: ImageView): AnimationDrawable {
        iv.setBackgroundResource(R.drawable.icon_playing_voice)
        return iv.background as AnimationDrawable
    }

    override fun onClick(v: View?) {
        // While anything plays, a click only stops it, even if another view started it; a further
        // click is needed to start this clip.
        if (PlaySoundHelper.getInstance().isPlaying()) {
            (sPlayingView?.get() ?: this).stop()
        } else {
            start()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        stop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the shared player whenever this view has a URL, no matter which view started
        // playback.
        if (mPlayUrl != null && PlaySoundHelper.getInstance().isPlaying()) {
            PlaySoundHelper.getInstance().stop()
        }
    }

    /**
     * Sets the URL, which also enables clicks, then starts playback exactly like the no-argument
     * start.
     */
    fun start(url: String) {
        mPlayUrl = url
        sPlayingView = WeakReference(this)
        PlaySoundHelper.getInstance().playFromWeb(context, mPlayUrl)
        PlaySoundHelper.getInstance().setOnCompletionListener(this)
        val animationDrawable = setPlayBgAndGet(this)
        animationDrawable.isOneShot = false
        animationDrawable.start()
    }

    fun stop() {
        PlaySoundHelper.getInstance().stop()
        // The animated background is set and stopped before the static play background is
        // restored, leaving the view in its idle look.
        val animationDrawable = setPlayBgAndGet(this)
        animationDrawable.stop()
        animationDrawable.setLevel(3)
        setBackgroundResource(R.mipmap.question_voice_play_bg)
    }

    /**
     * Reuses mPlayUrl and does nothing while it is null.
     */
    fun start() {
        if (mPlayUrl != null) {
            sPlayingView = WeakReference(this)
            PlaySoundHelper.getInstance().playFromWeb(context, mPlayUrl)
            PlaySoundHelper.getInstance().setOnCompletionListener(this)
            val animationDrawable = setPlayBgAndGet(this)
            animationDrawable.isOneShot = false
            animationDrawable.start()
        }
    }
}
