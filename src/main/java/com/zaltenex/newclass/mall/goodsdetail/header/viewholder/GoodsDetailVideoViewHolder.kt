/*
 * Plays a header video in place. bind stores the URL and loads the cover, and startPlay hides the
 * cover and play button, then starts playback. pause, completion and release bring the play button
 * back. The controller visibility listener gets onShow when playback starts and onHide from pause
 * and from returning to the cover.
 */
package com.zaltenex.newclass.mall.goodsdetail.header.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model2.CoverUrlItem
import com.bumptech.glide.Glide
import com.lorlanex.android.playercontroller.CourseDetailMediaController
import databinding.GoodsDetailHeaderVideoItemBinding

/**
 * The video page of the goods header (page 0): the cover until the video plays in place. The
 * counter hides while it plays; the full-screen button goes to the page's media listener.
 */
class GoodsDetailVideoViewHolder(
    private val binding: GoodsDetailHeaderVideoItemBinding,
    private val groupId: Int,
    private val mediaControlClickListener: CourseDetailMediaController.CourseMediaListener,
    private val controllerVisibilityListener: CourseDetailMediaController.BottomVisibilityListener
) : RecyclerView.ViewHolder(binding.root) {
    private var url: String? = null
    /**
     * The path last given to the video view. Starting again with an unchanged URL skips
     * setVideoPath and carries on with the loaded video.
     */
    private var loadedPath: String? = null

    init {
        binding.playButton.setOnClickListener { startPlay() }
        binding.fullscreenButton.setOnClickListener { mediaControlClickListener.onFullScreenClick() }
        binding.videoView.setOnCompletionListener { showCover() }
    }

    fun bind(item: CoverUrlItem) {
        url = item.url
        Glide.with(itemView).load(item.coverUrl).into(binding.videoCover)
    }

    fun startPlay() {
        // Nothing plays until bind has given a URL.
        val path = url ?: return
        binding.videoCover.visibility = View.GONE
        binding.playButton.visibility = View.GONE
        if (path != loadedPath) {
            binding.videoView.setVideoPath(path)
            loadedPath = path
        }
        binding.videoView.start()
        controllerVisibilityListener.onShow()
    }

    fun pause() {
        // Pausing a video that is not playing does nothing, so the play button and the listener
        // stay as they are.
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            binding.playButton.visibility = View.VISIBLE
            controllerVisibilityListener.onHide()
        }
    }

    fun onDetached() = pause()

    fun onOrientationChanged() {
        binding.root.requestLayout()
    }

    fun release() {
        binding.videoView.stopPlayback()
        // Cleared so that the next startPlay sets the path again after stopPlayback.
        loadedPath = null
        showCover()
    }

    private fun showCover() {
        binding.videoCover.visibility = View.VISIBLE
        binding.playButton.visibility = View.VISIBLE
        controllerVisibilityListener.onHide()
    }
}
