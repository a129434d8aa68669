/*
 * Extends the course player controller so a lecture can be previewed as a clip placed inside the
 * full lecture timeline. When the record's sourceType is positive, shown times add type seconds,
 * the shown duration becomes sourceType seconds, and the seek bar is narrowed and offset to cover
 * only the clip. A timer callback pauses at the preview end and shows a completion panel, which
 * locks the controls until a new path or a player reset clears that state. Clarity is tracked
 * locally, and switching lectures only moves the index and notifies the listener.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.zaltenex.newclass.mall.goodsdetail.PreListenPlayDetailActivity
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst
import com.lorlanex.android.playercontroller.CourseDetailMediaController
import com.yy.android.educommon.log.Logger
import mall.R
import util.BlurUtil

class PreListenCourseDetailMediaController(context: Context) : CourseDetailMediaController(context) {
    private var constraintContainer: ConstraintLayout? = null
    /**
     * Portrait seek bar width in pixels, captured before any narrowing; 0 means not yet captured.
     */
    private var cachedWidth = 0
    /**
     * True once the preview seek bar layout has been applied for the current path, so a rotation
     * re-applies it; cleared when a new path is set.
     */
    private var layoutPending = false
    /**
     * Raw TextureView frame grabbed when the completion panel is built; recycled on release.
     */
    private var frameBitmap: Bitmap? = null
    /**
     * Set while the completion panel is up; it blocks a second trigger, keeps the controller from
     * hiding and tells resetCompletionState there is state to undo.
     */
    private var completionShown = false

    /**
     * Put on the next-course title only when the panel is first inflated; later changes do not
     * reach an existing panel.
     */
    var completeText: String? = null

    override fun initClarityText() {
        // Starts at clarity 1; setPlayVideoPath drops to 2 when the record has no highUrl.
        currentClarity = 1
        setCurrentPlayDefinitionViewText(1)
    }

    override fun updateCurrentTimeDisplay(currentTime: Long) {
        // Elvis binds tighter than >, so a null record counts as 0 and takes the plain branch.
        // Example: with type 60, a clip time of 5000 ms is shown as 65000 ms.
        if (currentCourseRecordDetailBean?.sourceType ?: 0 > 0) {
            super.updateCurrentTimeDisplay(
                currentTime + (currentCourseRecordDetailBean?.type ?: 0) * 1000
            )
        } else {
            super.updateCurrentTimeDisplay(currentTime)
        }
    }

    override fun initViews() {
        super.initViews()
        constraintContainer = bottomLayout.findViewById(R.id.ctlPlayContainer)
        hideSpeedView()
        // Each timer tick passes the playback position to the preview end check.
        setOnTimerUpdateListener { duration: Long -> this.onPreviewTimeUpdate(duration) }
    }

    override fun updateDurationDisplay(duration: Long) {
        // Preview records show the whole lecture length: sourceType 600 is shown as 600000 ms
        // whatever the clip's own duration.
        if (currentCourseRecordDetailBean?.sourceType ?: 0 > 0) {
            super.updateDurationDisplay((currentCourseRecordDetailBean?.sourceType ?: 0) * 1000L)
        } else {
            super.updateDurationDisplay(duration)
        }
    }

    /**
     * Does nothing on null or empty records, and refuses to move past the last lecture or onto one
     * without a download URL. It only moves the index and tells the listener, which is left to
     * start playback.
     */
    override fun playNextCourse() {
        if (courseRecords != null && courseRecords.size > 0) {
            val totalCount = courseRecords.size
            if (currentCourseIndex < totalCount - 1) {
                if (!courseRecords[currentCourseIndex + 1].hasDownloadUrl()) {
                    ToastUtils2.showToast(context, "下一讲视频资源异常！")
                    return
                }
                currentCourseIndex++
                currentCourse = courseRecords[currentCourseIndex]
                if (mediaControlListener != null) {
                    mediaControlListener.onCourseChanged(currentCourseIndex)
                }
            } else {
                ToastUtils2.showToast(context, "当前已是最后一讲！")
            }
        }
    }

    override fun updateTipsProgress(position: Long, duration: Long) {
        // Same offset and full-lecture duration as the time displays, so the tips line up with
        // them.
        if (currentCourseRecordDetailBean?.sourceType ?: 0 > 0) {
            super.updateTipsProgress(
                position + (currentCourseRecordDetailBean?.type ?: 0) * 1000,
                (currentCourseRecordDetailBean?.sourceType ?: 0) * 1000L
            )
        } else {
            super.updateTipsProgress(position, duration)
        }
    }

    override fun adjustLayoutForOrientation() {
        super.adjustLayoutForOrientation()
        // Re-runs the preview layout after rotation, since the two orientations use different
        // parent layout types and widths.
        if (layoutPending) {
            adjustVideoWidth()
        }
    }

    /**
     * 显示播放完成UI
     */
    override fun showNextCoursePanel(showOnly: Boolean) {
        Logger.info(this, "keepon showCompletionView ")
        // Inflated once into overlayLayout; later calls only make the existing panel visible,
        // keeping its first background and title.
        if (nextCoursePanel == null) {
            LayoutInflater.from(mContext)
                .inflate(R.layout.view_next_course_panel, overlayLayout, true)
            nextCoursePanel = overlayLayout.findViewById(R.id.fl_course_completion)
            if (backgroundDrawable != null) {
                nextCoursePanel.setBackground(backgroundDrawable)
            }
            nextCourseTitle = overlayLayout.findViewById(R.id.tv_next_course_title)
            nextCourseTitle.setOnClickListener {
                playNextListener?.onPlayNextChecked(false)
            }
            if (!TextUtils.isEmpty(completeText)) {
                nextCourseTitle.setText(completeText)
            }
            val backView = overlayLayout.findViewById<CanvasClipConst>(R.id.back)
            backView?.setOnClickListener(this)
            val background = overlayLayout.findViewById<ImageView>(R.id.iv_course_completion_bg)
            // Drops any earlier frame before grabbing the current TextureView frame, which is
            // blurred as the panel background; with no TextureView the background stays unset.
            if (frameBitmap != null) {
                frameBitmap?.recycle()
            }

            frameBitmap = null

            frameBitmap = currentBitmap
            if (frameBitmap != null) {
                background.setImageBitmap(BlurUtil.blur(frameBitmap!!, 20, 10))
            }
        } else {
            nextCoursePanel.setVisibility(VISIBLE)
        }

        // Marked before locking so onControllerHidden and resetCompletionState see it.
        completionShown = true

        // 使重播按钮取其位置
        showReplayView()

        // Locks the controller and disables seeking so the viewer cannot scrub past the preview
        // end while the panel shows.
        isLocked = true
        seekBar.setEnabled(false)
        setPlayStatus(false)
        setContentViewVisible(true)
    }


    override fun getVideoDefinition(): Int {
        return currentClarity
    }


    override fun getVideoBottomHorizontalLayout(): Int {
        return R.layout.videobottom_layout
    }

    override fun getVideoBottomVertialLayout(): Int {
        return R.layout.videobottom_vertical_layout
    }

    override fun onControllerHidden() {
        // Keeps the controller and panel on screen while completion is shown.
        if (completionShown) {
            return
        }
        super.onControllerHidden()
        bottomControlBar?.visibility = GONE
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.back) {
            // In landscape the lecture view is hidden before the listener handles back.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideLectureView()
            }
            if (mediaControlListener != null) {
                mediaControlListener.onBackClick()
            }
        } else if (v != null && v.id == com.lorlanex.android.playercontroller.R.id.bg_player_extra_setting) {
            // Settings are ignored while the overlay holding the completion panel is visible.
            if (overlayLayout.visibility == VISIBLE) {
                return
            }
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideLectureView()
                setVideoLockState(false)
            } else {
                // Portrait creates the lock checkbox on first use; landscape instead unlocks the
                // video.
                if (lockCheckBox == null) {
                    initLockCheckBox()
                }
            }
            if (mediaControlListener != null) {
                mediaControlListener.onSettingsClick()
            }
        } else {
            super.onClick(v)
        }
    }

    private fun onPreviewTimeUpdate(duration: Long) {
        // Without network no preview cutoff is applied.
        if (!NetworkUtils.isNetworkAvailable(context)) return
        if (currentCourseRecordDetailBean != null && currentCourseRecordDetailBean!!.mode > 0 &&
            currentCourseRecordDetailBean!!.sourceType > 0
        ) {

            // 超过试听结束位置时停在结束处并显示完成面板
            val endDuration = (currentCourseRecordDetailBean!!.mode
                - currentCourseRecordDetailBean!!.type) * 1000L

            // Example: mode 120 and type 60 give endDuration 60000 ms in clip time; the first tick
            // past it while playing pauses, seeks back to 60000 and shows the panel, and
            // completionShown stops repeats.
            if (endDuration > 0 && isVideoPlaying && !completionShown && duration > endDuration) {
                pausePlayback()
                seekTo(endDuration)
                showNextCoursePanel(false)
            }
        }
    }

    override fun onPlayerReset() {
        // Clears the completion lock before the base reset runs.
        resetCompletionState()
        super.onPlayerReset()
    }

    override fun setPlayVideoPath(playOnReady: Boolean) {
        super.setPlayVideoPath(playOnReady)
        // A new path starts with no pending preview layout and no completion lock.
        layoutPending = false
        resetCompletionState()
        // Restores a full-width seek bar only for records with sourceType 0 or less; preview
        // records are laid out again in onPrepared.
        resetVideoLayout()
        this.videoView.setOnPreparedListener(object : base.AbstractVideoPlayer.PreparedListener {
            override fun onPrepared(video: base.AbstractVideoPlayer) {
                if (seekBar != null && currentCourseRecordDetailBean != null && currentCourseRecordDetailBean!!.sourceType > 0) {
                    // In portrait an unmeasured seek bar would cache a width of 0, so the layout
                    // waits 800 ms and runs only if the host is a PreListenPlayDetailActivity that
                    // is not finishing.
                    if (seekBar.width <= 0 && !isLandscape) {
                        //宽度为0时，延时后再调整
                        this@PreListenCourseDetailMediaController.postDelayed({
                            if (context is PreListenPlayDetailActivity) {
                                if (!(context as PreListenPlayDetailActivity).isFinishing) {
                                    layoutPending = true
                                    adjustVideoWidth()
                                }
                            }
                        }, 800)
                    } else {
                        layoutPending = true
                        adjustVideoWidth()
                    }
                }
                // Invoked on every prepare, even before a delayed layout has run.
                onPreparedCallBack?.invoke()
            }
        })

        // 没有高清地址时切换清晰度
        currentCourseRecordDetailBean?.let {
            // With clarity 1 and an empty highUrl, clarity drops to 2 and the label follows.
            if (currentClarity == 1 &&
                TextUtils.isEmpty(it.highUrl)
            ) {
                setVideoDefinition(2)
                setCurrentPlayDefinitionViewText(currentClarity)
            }
        }
    }

    /**
     * Optional hook run from each onPrepared.
     */
    var onPreparedCallBack: (() -> Unit)? = null

    //调整宽度，为试听的宽度
    private fun adjustVideoWidth() {
        // Set only while still 0, from the first portrait width. Once this method has narrowed
        // seekBar, reading its width again would shrink the clip further on each pass.
        if (!isLandscape && cachedWidth == 0) {
            cachedWidth = seekBar.width
        }
        // Landscape measures against the screen width; portrait uses the cached first width.
        val rootWidth = if (isLandscape) DensityUtils.getScreenWidth(context) else cachedWidth
        // Scales seconds to pixels by rootWidth / sourceType. Example: rootWidth 1000, sourceType
        // 600, type 60 and mode 120 give a width of 100 px plus 18dp and a marginStart of 100 px,
        // so the bar covers only the previewed stretch.
        val listenWidth = (currentCourseRecordDetailBean!!.mode -
                currentCourseRecordDetailBean!!.type) * (rootWidth / currentCourseRecordDetailBean!!.sourceType.toFloat()) +
                DensityUtils.dp2px(mContext, 18f)

        if (isLandscape) {
            val layoutParams = seekBar.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = listenWidth.toInt()
            layoutParams.marginStart =
                (rootWidth / currentCourseRecordDetailBean!!.sourceType.toFloat() * currentCourseRecordDetailBean!!.type).toInt()
            seekBar.layoutParams = layoutParams
        } else {
            //竖屏模式
            val set = ConstraintSet()
            set.clone(constraintContainer)
            // Clears the end constraints so the explicit width and start margin alone set the
            // bar's extent.
            set.clear(seekBar.id, ConstraintSet.RIGHT)
            set.clear(seekBar.id, ConstraintSet.END)
            set.applyTo(constraintContainer)
            val layoutParams = seekBar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = listenWidth.toInt()
            layoutParams.marginStart =
                (rootWidth / currentCourseRecordDetailBean!!.sourceType.toFloat() * currentCourseRecordDetailBean!!.type).toInt()
            seekBar.layoutParams = layoutParams
        }
        seekBar.requestLayout()
    }

    /**
     * Only records the value; no base definition switch is called here.
     */
    override fun setVideoDefinition(definition: Int) {
        currentClarity = definition
    }

    override fun adjustNextCourseTitleWidth(isVertical: Boolean) {

    }

    override fun onRelease() {
        super.onRelease()
        // Frees the grabbed frame when the player is released.
        if (frameBitmap != null) {
            frameBitmap!!.recycle()
        }
        frameBitmap = null
    }

    private val currentBitmap: Bitmap?
        get() {
            var bitmap: Bitmap? = null
            // Only a TextureView can supply a frame; any other video view gives null.
            if (commonVideoView != null && commonVideoView is TextureView) {
                bitmap = (commonVideoView as TextureView).bitmap
            }
            return bitmap
        }

    private fun resetVideoLayout() {
        // Skips a missing record and preview records, so only full-length records get the seek bar
        // reset.
        if (currentCourseRecordDetailBean == null || currentCourseRecordDetailBean!!.sourceType > 0) return
        if (isLandscape) {
            val layoutParams = seekBar.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.marginStart = 0
            seekBar.layoutParams = layoutParams
        } else {
            val layoutParams = seekBar.layoutParams as ConstraintLayout.LayoutParams
            // Re-anchors to the progress anchors with width 0 so the constraints stretch the bar
            // again after a preview narrowed it.
            layoutParams.startToStart = R.id.progress_start_anchor
            layoutParams.endToEnd = R.id.progress_end_anchor
            layoutParams.width = 0
            layoutParams.marginStart = DensityUtils.dp2px(context, 5f)
            seekBar.layoutParams = layoutParams
        }
        seekBar.requestLayout()
    }

    private fun resetCompletionState() {
        // No-op unless the panel was shown; otherwise it unlocks, re-enables seeking, hides the
        // content view, shows the controller and returns to position 0.
        if (!completionShown) {
            return
        }
        completionShown = false
        isLocked = false
        seekBar.isEnabled = true
        setContentViewVisible(false)
        onControllerShow()
        seekTo(0)
    }
}
