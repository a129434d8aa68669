package com.lorlanex.android.tiku.question.player

import android.content.Context
import playerbase.widget.BaseVideoView

/** The analysis video's player of a question page, paused and resumed with its page. */
class QuestionVideoPlayer(context: Context) : BaseVideoView(context) {

    fun stopPlayback() = stop()

    fun releasePlayer() = release()

    fun onHostPause() = pause()

    fun onHostResume() = resume()

    companion object {
        @JvmStatic
        fun newInstance(context: Context) = QuestionVideoPlayer(context)
    }
}
