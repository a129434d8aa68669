/*
 * Plays a single video in an activity that can switch between portrait and full screen. Launch
 * helpers put either a parceled play item or a URL, title, start position, id and orientation into
 * the intent. onCreate reads these, builds a receiver group of covers, and attaches it and three
 * listeners to the video view before starting playback. Player and cover events then rotate the
 * screen, swap controller covers, show or hide the definition and speed covers, resume playback or
 * enter picture-in-picture. Leaving goes through saveAndFinish, which may only leave full screen,
 * or else broadcasts the current position and id locally and finishes.
 */
package com.lorlanex.android.playercontroller.simple

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BasePlayListItem
import base.VideoDefinition
import com.didi.drouter.annotation.Router
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.playercontroller.simple.cover.CompleteCover
import com.lorlanex.android.playercontroller.simple.cover.DefinitionCover
import com.lorlanex.android.playercontroller.simple.cover.GestureCover
import com.lorlanex.android.playercontroller.simple.cover.HorizontalControllerCover
import com.lorlanex.android.playercontroller.simple.cover.LoadingCover
import com.lorlanex.android.playercontroller.simple.cover.NetworkCover
import com.lorlanex.android.playercontroller.simple.cover.PortraitControllerCover
import com.lorlanex.android.playercontroller.simple.cover.SpeedCover
import com.lorlanex.android.playercontroller.simple.cover.StudySpeedCover
import com.yy.android.educommon.log.Logger
import databinding.VideoPlayBinding
import errors.ServerException
import playerbase.event.EventAssistHandler
import playerbase.event.PlayerEventListener
import playerbase.receiver.BaseReceiverGroup
import playerbase.receiver.ReceiverEventListener
import playerbase.receiver.ReceiverGroup
import playerbase.render.AspectRatio
import playerbase.widget.BaseVideoView
import app.playlist.PlayListContract
import router.Router2

/**
 * Both launch helpers build this same path string, so the three must stay equal.
 */
@Router(path = "/SimpleVideoPlay")
open class SimpleVideoPlayActivity : BaseVideoActivity(), PlayerEventListener, PlayListContract.PlayListView {

    // 请求的屏幕方向：0 不限定，1 竖屏，2 横屏
    private var screenOrientation = 0

    /**
     * True when the code chose the orientation, from the intent or from the video's shape. When
     * true, saveAndFinish skips the exit-full-screen step and closes directly.
     */
    private var forceOrientation = false

    /**
     * Assigned in onCreate before initialize, so every listener and lifecycle method that touches
     * the video view relies on onCreate having run first.
     */
    private lateinit var binding: VideoPlayBinding

    /**
     * Decides whether StudySpeedCover or SpeedCover is added the first time the speed cover is
     * shown; defaults to false when the extra is missing.
     */
    private var isFromStudyCenter = false

    /**
     * Filled by initIntentParams; startPlayback builds an item from these fields only when no
     * parceled playItem arrived.
     */
    private var videoUrl: String? = null
    private var title: String? = null
    /**
     * When positive, it is copied into the built item's duration, and showPlayItem then seeks to
     * it.
     */
    private var startPosition: Int = 0
    /**
     * Stored as the built item's videoType and sent back under "id" in the result broadcast.
     */
    private var videoId: Int = 0
    private var playItem: BasePlayListItem? = null
    /**
     * Created once in initialize and shared by the cover helpers and by saveAndFinish, which reads
     * "screen_lock" from its values.
     */
    private var receiverGroup: ReceiverGroup? = null

    // 进入后台时是否正在播放
    private var wasPlayingOnPause = false

    /**
     * Each controller cover is created once on first use, and every later swap re-adds the same
     * instance.
     */
    private var portraitCover: PortraitControllerCover? = null
    private var horizontalCover: HorizontalControllerCover? = null

    // 播放器辅助事件处理
    private var eventHandler = object : EventAssistHandler() {
        // The base handler runs first. Code -111 then stops the player, and -100 goes through the
        // same exit path as the back key.
        override fun onAssistHandle(assist: BaseVideoView, eventCode: Int, bundle: Bundle?) {
            super.onAssistHandle(assist, eventCode, bundle)
            Logger.info(this, "keepon onAssistHandle eventCode: $eventCode ")
            when (eventCode) {
                -111 -> {
                    binding.videoView.stop()
                }

                -100 -> {
                    saveAndFinish()
                }
            }
        }
    }
    /**
     * Maps each cover event code to one action; codes not listed are ignored.
     */
    private val receiverEventListener: ReceiverEventListener = object : ReceiverEventListener {
        override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
            when (eventCode) {
                -100 -> {
                    saveAndFinish()
                }

                -104 -> {
                    // Outside full screen, a vertically shifted video is only moved back on this
                    // event, and no rotation happens.
                    if (!fullScreen && isVideoMoved()) {
                        resetTranslation()
                        return
                    }
                    // portraitRequested is set before toggleOrientation, the same order
                    // saveAndFinish uses.
                    portraitRequested = true
                    toggleOrientation()
                }

                -112 -> {
                    // A player already in a playback state is resumed. Otherwise the stored item
                    // is set again through showPlayItem; with no stored item nothing happens.
                    val isPlaying = binding.videoView.isInPlaybackState
                    Logger.info(
                        this@SimpleVideoPlayActivity,
                        "keepon  isInPlaybackState=$isPlaying"
                    )
                    if (isPlaying) {
                        binding.videoView.resume()
                    } else {
                        playItem?.let { playItem ->
                            showPlayItem(playItem)
                        }
                    }
                }

                -3014 -> {
                    enterPictureInPicture2()
                }

                -3026 -> {
                    showDefinitionCover(this@SimpleVideoPlayActivity)
                }

                -3029 -> {
                    showSpeedCover(this@SimpleVideoPlayActivity)
                }
            }
        }
    }

    /**
     * Only the two keys from getFilterKeys reach onValueUpdate; changes to other group values are
     * not delivered here.
     */
    private var receiverGroupListener: BaseReceiverGroup.ValueListener = object : BaseReceiverGroup.ValueListener {
        override fun getFilterKeys(): Array<String> {
            return arrayOf(
                "video_definition",
                "video_play_speed"
            )
        }

        override fun onValueUpdate(
            key: String,
            value: Any?,
        ) {
            if ("video_definition" == key) {

                // The cast throws ClassCastException if the value is not an Int; after it, only
                // the definition cover is hidden.
                value as Int
                hideDefinitionCover()

            } else if ("video_play_speed" == key) {
                val speed = value as Float
                hideSpeedCover()
                binding.videoView.setSpeed(speed)
                // Affects only the toast text. A speed of 1.8f is shown as "2", while 1.5f is
                // shown as "1.5"; the player still receives 1.8f.
                val speedFormat = if (speed == 1.8f) 2 else speed
                ToastUtils2.show(this@SimpleVideoPlayActivity, "已切换为${speedFormat}倍速播放")
            }
        }

    }

    /**
     * Builds the group and registers the value listener, which onDestroy removes again. It then
     * attaches the group, assist handler, player listener and receiver listener to the video view.
     */
    override fun initialize() {
        super.initialize()


        receiverGroup = createReceiverGroup(this)
        receiverGroup?.values?.addListener(receiverGroupListener)
        binding.videoView.setReceiverGroup(receiverGroup)
        binding.videoView.setEventHandler(eventHandler)
        binding.videoView.setOnPlayerEventListener(this)
        binding.videoView.setOnReceiverEventListener(receiverEventListener)
    }

    /**
     * After the base switch, replaces the portrait controller with the horizontal one in the
     * shared group; exitFullScreen below does the reverse.
     */
    override fun enterFullScreen() {
        super.enterFullScreen()
        setupHorizontalCover(this, receiverGroup)
    }

    override fun exitFullScreen() {
        super.exitFullScreen()
        setupPortraitCover(this, receiverGroup)
    }

    /**
     * 初始化全屏时的控制层
     */
    open fun setupHorizontalCover(context: Context?, receiverGroup: BaseReceiverGroup?): BaseReceiverGroup? {
        // With a null group nothing changes and null is returned. Removing the portrait cover
        // before adding keeps both controllers from sitting in the group together, and the
        // getCover check stops repeat calls from adding a duplicate.
        receiverGroup?.let { group ->
            if (horizontalCover == null) {
                horizontalCover = HorizontalControllerCover(context)
            }

            if (group.getCover("controller_cover_portrait") != null) {
                group.removeCover("controller_cover_portrait")
            }

            if (group.getCover("controller_cover_horizontal") == null) {
                group.addCover("controller_cover_horizontal", horizontalCover)
            }
        }
        return receiverGroup
    }

    /**
     * 初始化竖屏时的控制层
     */
    open fun setupPortraitCover(context: Context?, receiverGroup: BaseReceiverGroup?): BaseReceiverGroup? {
        // Mirrors setupHorizontalCover: drops the horizontal controller, then adds the cached
        // portrait one if it is absent.
        receiverGroup?.let { group ->
            if (portraitCover == null) {
                portraitCover = PortraitControllerCover(context)
            }

            if (group.getCover("controller_cover_horizontal") != null) {
                group.removeCover("controller_cover_horizontal")
            }

            if (group.getCover("controller_cover_portrait") == null) {
                group.addCover("controller_cover_portrait", portraitCover)
            }
        }
        return receiverGroup
    }

    /**
     * A positive duration is used as the start point. For example, start_position 30000 becomes
     * duration 30000, so playback begins with seekTo(30000); zero or less calls start instead.
     */
    override fun showPlayItem(playItem: BasePlayListItem) {
        binding.videoView.setDataSource(playItem)
        if (playItem.duration > 0) {
            binding.videoView.seekTo(playItem.duration.toInt())
        } else {
            binding.videoView.start()
        }
    }

    /**
     * Only logs and shows a toast, so the activity stays open with nothing playing.
     */
    override fun showError(e: Throwable?) {
        Logger.error("onGetVideoInfoFailed", e)
        ToastUtils2.show(this, "加载视频信息失败")
    }

    /**
     * Keys match those written by launchVideo and launchWithItem. Missing ints become 0, so a
     * missing screenOrientation means no fixed orientation.
     */
    open fun initIntentParams() {
        videoUrl = intent.getStringExtra("videoUrl")
        title = intent.getStringExtra("title")
        startPosition = intent.getIntExtra("start_position", 0)
        videoId = intent.getIntExtra("id", 0)
        screenOrientation = intent.getIntExtra("screenOrientation", 0)
        playItem = intent.getParcelableExtra("playItem")
        isFromStudyCenter = intent.getBooleanExtra("isFromStudyCenter", isFromStudyCenter)
        Logger.info(this, "keepon initIntentParams mVideoUrl=$videoUrl isFromStudyCenter=$isFromStudyCenter")
    }

    /**
     * Any nonzero vertical translation counts as moved; resetTranslation sets it back to 0.
     */
    protected open fun isVideoMoved(): Boolean {

        return binding.videoView.translationY != 0f
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99017 -> {
                // The bundle carries the video's width and height in int_arg1 and int_arg2; a null
                // bundle throws here. For example, 1920/1080 ≈ 1.78 takes the landscape branch,
                // while 720/1280 = 0.56 or a square 1.0 takes the portrait branch.
                screenWidth = bundle!!.getInt("int_arg1")
                aspectHeight = bundle.getInt("int_arg2")
                val aspectRatio = screenWidth.toFloat() / aspectHeight
                if (aspectRatio > 1.0f) {
                    //横屏强制横屏，以适应横向数据
                    if (screenOrientation == 0) {
                        if (!fullScreen) {
                            forceOrientation = true
                            setLandscape()
                        }
                    }
                    binding.videoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
                } else {
                    //竖屏强制竖屏，以适应竖向数据
                    if (screenOrientation == 0) {
                        if (fullScreen) {
                            forceOrientation = true
                            setPortrait()
                        }
                    }
                    binding.videoView.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT)
                }
            }
            -99006, -99004 -> {
                // Both codes clear the flag, so a later onResume will not resume playback.
                wasPlayingOnPause = false
            }
        }
    }

    open fun startPlayback() {
        // A parceled playItem takes priority; the URL is used only when no item was passed.
        if (!videoUrl.isNullOrEmpty() && playItem == null) {
            playItem = BasePlayListItem().apply {
                val definition = VideoDefinition()
                // The built item holds a single definition of type 3 carrying the URL.
                definition.setType(3)
                definition.setUrl(videoUrl)
                addDefinition(definition)

                // Qualified because, inside apply, a bare title refers to the item's own property.
                if (!this@SimpleVideoPlayActivity.title.isNullOrEmpty()) {
                    title = this@SimpleVideoPlayActivity.title
                }
                if (startPosition > 0) {
                    duration = startPosition.toLong()
                }
                videoType = videoId
            }
        }
        // With neither an item nor a URL, showError only shows a toast and the activity stays
        // open.
        playItem?.let {
            showPlayItem(it)
        } ?: showError(ServerException("play empty video"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: the intent fields must be read and the receiver group attached before
        // startPlayback sets the data source.
        initIntentParams()
        initialize()
        startPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released before the value listener is removed from the group.
        binding.videoView.release()
        receiverGroup?.values?.removeListener(receiverGroupListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back press is taken; key repeats go to super. It returns true even when
        // saveAndFinish returns early, so back then does nothing else.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            // 返回键：回传播放位置并关闭页面
            saveAndFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // In state 6 onPause returns at once and leaves wasPlayingOnPause unchanged.
        if (binding.videoView.state == 6) {
            return
        }
        if (binding.videoView.isInPlaybackState) {
            //非画中画模式下，已经进入playbackState需要暂停播放
            if (binding.videoView.isPlaying) {
                if (!inPictureInPictureMode) {
                    binding.videoView.pause()
                }
                // Set even in picture-in-picture, where the video keeps playing; onResume then
                // calls resume on a running player.
                wasPlayingOnPause = true
            }
        } else {
            // A player not yet in a playback state is stopped rather than paused.
            binding.videoView.stop()
        }
    }

    override fun onResume() {
        super.onResume()

        // Resumes only when playback was running at pause time. Clearing the flag stops a second
        // onResume from resuming again.
        if (binding.videoView.isInPlaybackState && wasPlayingOnPause) {
            binding.videoView.resume()
            wasPlayingOnPause = false
        }
    }

    override fun getVideoView(): View {
        return binding.root
    }

    override fun applyCurrentOrientation() {
        // Values follow screenOrientation: 2 is landscape and 1 is portrait. If the current
        // configuration already matches, only the covers swap through enter or exit full screen;
        // otherwise a rotation is requested.
        when (screenOrientation) {
            2 -> {
                //强制横屏
                forceOrientation = true
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    enterFullScreen()
                } else {
                    setLandscape()
                }
            }
            1 -> {
                //强制竖屏
                forceOrientation = true
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    exitFullScreen()
                } else {
                    setPortrait()
                }
            }
            else -> {
                //不限定屏幕
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    forceOrientation = false
                    enterFullScreen()
                } else {
                    forceOrientation = false
                    exitFullScreen()
                }
            }
        }
    }

    protected open fun resetTranslation() {
        binding.videoView.translationY = 0f
    }

    /**
     * Steps run in order. A screen lock blocks everything, and non-forced full screen only exits
     * full screen, so a second call is needed to close. On N and newer, picture-in-picture stays
     * open; otherwise the position and id are broadcast and the page finishes.
     */
    private fun saveAndFinish() {
        val group = receiverGroup
        if (group != null && group.values.getBoolean("screen_lock")) {
            return
        }
        // 非强制方向的全屏状态下，先退出全屏
        if (!forceOrientation && fullScreen) {
            portraitRequested = true
            toggleOrientation()
            return
        }
        if (pipSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
            return
        }
        val currentPosition = binding.videoView.currentPosition
        LocalBroadcastManager.getInstance(this).apply {
            sendBroadcast(
                Intent("video_play_back").apply {
                    putExtra("videoPlayPosition", currentPosition)
                    // For a built item this is videoId; a parceled item sends whatever videoType
                    // it carries.
                    putExtra("id", binding.videoView.dataSource.videoType)
                }
            )
        }

        finish()
    }

    /**
     * 进入画中画模式
     */
    private fun enterPictureInPicture2() {
        // On O and newer, full screen is left first, and picture-in-picture starts 500 ms later
        // through the root view's queue. Below O only a toast appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (fullScreen) {
                toggleOrientation()
            }
            binding.root.postDelayed(
                {
                    enterPictureInPicture()
                },
                500L
            )
        } else {
            ToastUtils2.show(this, "该手机不支持画中画功能")
        }
    }

    /**
     * 显示清晰度引导层
     */
    private fun showDefinitionCover(context: Context?) {
        // The cover is added once; each call then sets the show flag in the group values to true.
        // hideDefinitionCover removes the cover and sets the flag to false.
        receiverGroup?.let { group ->
            if (group.getCover("video_definition_cover") == null) {
                group.addCover("video_definition_cover", DefinitionCover(context))
            }
            group.values.putBoolean("video_definition_cover_show", true)
        }
    }

    private fun hideDefinitionCover() {
        receiverGroup?.let { group ->
            if (group.getCover("video_definition_cover") != null) {
                group.removeCover("video_definition_cover")
            }
            group.values.putBoolean("video_definition_cover_show", false)
        }
    }

    /**
     * Removes the speed cover and sets its show flag to false, mirroring showSpeedCover.
     */
    private fun hideSpeedCover() {
        receiverGroup?.let { group ->
            if (group.getCover("video_speed_cover") != null) {
                group.removeCover("video_speed_cover")
            }
            group.values.putBoolean("video_play_speed_cover_show", false)
        }
    }

    /**
     * 显示播放速度Cover
     */
    private fun showSpeedCover(context: Context?) {
        receiverGroup?.let {
            // The cover type is fixed when it is first added, based on isFromStudyCenter.
            if (it.getCover("video_speed_cover") == null) {
                if (isFromStudyCenter) {
                    it.addCover("video_speed_cover", StudySpeedCover(context))
                } else {
                    it.addCover("video_speed_cover", SpeedCover(context))
                }
            }
            it.values.putBoolean("video_play_speed_cover_show", true)
        }
    }

    /**
     * Adds the covers in order: loading, portrait controller, network, complete, gesture.
     * setupPortraitCover also creates portraitCover here.
     */
    private fun createReceiverGroup(context: Context?): ReceiverGroup {
        val group = ReceiverGroup()
        group.addCover("loading_cover", LoadingCover(context))
        // 控制层随全屏与竖屏切换，初始为竖屏控制层
        setupPortraitCover(context, group)
        group.addCover("net_state_change_cover", NetworkCover(context))
        group.addCover("complete_cover", CompleteCover(context))
        group.addCover("gesture_cover", GestureCover(context))
        return group
    }

    companion object {

        /**
         * Passes only the parceled item and orientation. FLAG_ACTIVITY_NEW_TASK lets a
         * non-activity context start the page.
         */
        fun launchWithItem(
            context: Context?,
            item: BasePlayListItem,
            screenOrientation: Int = 0,
        ) {
            Router2.build("/SimpleVideoPlay").flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putParcelable("playItem", item)
                .putInt("screenOrientation", screenOrientation)
                .start(context)
        }

        /**
         * 播放视频，参数为视频地址、视频标题、开始播放位置、视频id、屏幕方向
         */
        @JvmStatic
        @JvmOverloads
        fun launchVideo(
            context: Context?,
            videoUrl: String?,
            title: String?,
            startPosition: Int,
            videoId: Int,
            screenOrientation: Int = 0,
            isFromStudyCenter: Boolean = false
        ) {
            // JvmOverloads gives Java callers overloads without the trailing screenOrientation and
            // isFromStudyCenter arguments, which default to 0 and false.
            Router2.build("/SimpleVideoPlay").flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putString("videoUrl", videoUrl)
                .putString("title", title)
                .putInt("start_position", startPosition)
                .putInt("id", videoId)
                .putInt("screenOrientation", screenOrientation)
                .putBoolean("isFromStudyCenter", isFromStudyCenter)
                .start(context)
        }
    }
}
