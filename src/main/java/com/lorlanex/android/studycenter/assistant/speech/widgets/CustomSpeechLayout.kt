/*
 * Hosts a push-to-talk speech input panel: a touch layout reports press, release and cancel, and
 * this view drives a NativeNui dialog engine that pulls microphone audio through
 * onNuiNeedAudioData while copying it into a PcmFile. The engine is initialized lazily on the
 * first recording once an access token has been supplied through updateAccessToken. startDialog,
 * stopDialog, cancelDialog and release are posted to one HandlerThread, so they run in posting
 * order off the UI thread. Final recognition text arrives in onNuiEventCallback, is written into
 * the MyMessageContent captured at release time, and is handed back to the HomeContract listener
 * on the UI thread; host code reflects chat state through setIdle, setListening and
 * showWaitingHint, and calls handleDestroy to tear the engine down.
 */
package com.lorlanex.android.studycenter.assistant.speech.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.TintContextWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import audio.PcmFile
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.google.gson.Gson
import com.lorlanex.android.ai.data.response.AccessTokenLocal
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.ai.model.SpeechResult
import com.lorlanex.android.ai.utils.AudioTokenProvider
import com.lorlanex.android.ai.utils.RenviNixContract
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationListener
import com.lorlanex.android.studycenter.assistant.ui.utils.AssistantPrefs
import com.yy.android.educommon.log.Logger
import contract.HomeContract
import databinding.HomePresenter
import keyboard.KeyboardChangeHost
import app.message.DestroyListener
import record.RecordStartListener
import res.R
import status.ChatMessageStatus
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the engine callback interface itself, so the engine calls back into this view for
 * audio state changes, audio data requests and recognition events.
 */
class CustomSpeechLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    INativeNuiCallback,
    DestroyListener, KeyboardChangeHost {

    companion object {
        // 采样率
        const val SAMPLE_RATE = 16000
        /**
         * Used only to size the AudioRecord buffer: FRAME_SIZE * 4 = 2560 bytes, which is 80 ms of
         * 16 kHz mono 16-bit audio (16000 × 2 = 32000 bytes per second).
         */
        const val FRAME_SIZE = 640
        /**
         * Size of the byte array handed to each new PcmFile; at the same format 3200 bytes is 100
         * ms of audio.
         */
        const val BUFFER_SIZE = 3200
    }

    /**
     * When true, updateSwitchVisibility hides the switch button with GONE whatever visibility is
     * requested.
     */
    public var isTikuPlus = false

    /**
     * Set only by updateAccessToken; startRecording reads its token to initialize the engine on
     * first use.
     */
    private var accessToken: AccessTokenLocal? = null
    /**
     * Filled from AudioTokenProvider on each initNui call.
     */
    private var audioToken: String? = null
    /**
     * 点击动作回调监听
     */
    var speechLayoutListener: HomeContract? = null

    /**
     * Message captured from the listener when a recording is released; postResult fills it with
     * the recognized text and the audio file and hands it back.
     */
    var myMessageContent: MyMessageContent? = null

    /**
     * Becomes true only when NativeNui.initialize returns 0; while it is false, startRecording
     * retries initialization.
     */
    var mInit = false
    private val binding: HomePresenter
    /**
     * NUI语音实例
     */
    var nuiInstance: NativeNui

    /**
     * Replaced on each startRecording; it receives every chunk the engine reads from the
     * microphone, and its startTime is used to reject releases shorter than 400 ms.
     */
    var pcmFile: PcmFile? = null
    /**
     * 语音识别结果
     */
    var resultString: String? = null

    // 音频采集器
    private var audioRecord: AudioRecord? = null

    // 音频处理线程
    private var processThread: HandlerThread? = null
    /**
     * Handler on processThread; dialog start, stop, cancel and release all go through it so they
     * execute one at a time in posting order.
     */
    private var handler: Handler? = null

    /**
     * Gates the silence-detection block in buildSpeechParams; it starts false.
     */
    private val voiceDetection = AtomicBoolean(false)

    var chatMessageStatus: ChatMessageStatus = ChatMessageStatus.Idle
    /**
     * Kept as one instance so showWaitingHint can remove a pending hide before scheduling a new
     * one, which restarts the 2-second timer.
     */
    private val hideHintRunnable = Runnable { setHintVisible(false) }

    init {
        binding = HomePresenter.inflate(LayoutInflater.from(context), this)
        // The engine object is created eagerly but cannot run a dialog until initNui succeeds.
        nuiInstance = NativeNui()

        binding.stopView.setOnClickListener {
            stopSpeak()
        }
        binding.ivSwitch.setOnClickListener {
            toggleInspiration()
        }
        // Picking an inspiration forwards it to the listener and collapses the panel.
        binding.inspirationView.inspirationClickListener = object : InspirationListener {
            override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                speechLayoutListener?.onInspirationSelected(inspiration)
                hideInspiration()
            }

        }
        binding.closeView.setOnClickListener {
            speechLayoutListener?.onClose()
        }
        binding.speechTouchLayout.onRecordListener = object : SpeechTouchLayout.OnRecordListener {

            // Notifies the hosting Activity (when findBaseContext finds one) and the listener
            // before capture starts; hideRecording then hides the stop button and shows the switch
            // while the finger is still down.
            override fun onRecordStart() {
                (findBaseContext(context) as? RecordStartListener)?.onRecordStart()
                speechLayoutListener?.onRecordStart()
                startRecording()
                hideRecording()
            }

            override fun showHint(hint: String?) {
                if (TextUtils.isEmpty(hint)) {
                    binding.recordHintView.visibility = View.GONE
                } else {
                    binding.recordHintView.visibility = View.VISIBLE
                    binding.recordHintView.text = hint
                    // The red colour is used only for this exact hint text; every other non-empty
                    // hint is drawn in purple.
                    if (hint == "松手取消") {
                        binding.recordHintView.setTextColor(Color.parseColor("#FA3119"))
                    } else {
                        binding.recordHintView.setTextColor(Color.parseColor("#785CFF"))
                    }
                }
            }

            override fun onRecordFinish() {
                handleCompleteSpeak()
            }

            // Recording is allowed only while the listener does not report busy; with no listener,
            // isRecordEnabled yields false, so recording is allowed.
            override fun canRecord(): Boolean {
                return !isRecordEnabled()
            }

            override fun onRecordCancel() {
                handleCancelSpeak()
            }

        }
        binding.recordingIndicator.visibility = View.GONE
        // The process thread is started here and lives until handleDestroy quits it, so handler is
        // non-null from this point.
        processThread = HandlerThread("process_thread")
        processThread?.let {
            it.start()
            handler = Handler(it.looper)
        }
    }

    private fun showRecording() {
        setRecording(true)
    }

    /**
     * While recording, the stop button shows and the switch becomes invisible (or gone when
     * isTikuPlus); otherwise the stop button is removed and the switch shown.
     */
    private fun setRecording(recording: Boolean) {
        if (recording) {
            binding.stopView.visibility = View.VISIBLE
            updateSwitchVisibility(false)
        } else {
            binding.stopView.visibility = View.GONE
            updateSwitchVisibility(true)
        }
    }

    private fun setBackdrop(backdrop: Boolean) {
        if (backdrop) {
            binding.backdropView.setBackgroundColor(Color.WHITE)
        } else {
            binding.backdropView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun handleCancelSpeak() {
        binding.recordingIndicator.visibility = View.GONE
        Logger.info(
            this,
            "keepon handleCancelSpeak "
        )
        hideRecording()
        // The file cancel and the engine cancel both run on the process thread after any earlier
        // queued startDialog, so a cancel cannot overtake the start it belongs to.
        handler?.post {
            pcmFile?.cancel()
            nuiInstance.cancelDialog()
        }
    }

    private fun hideRecording() {
        setRecording(false)
    }

    /**
     * 获取音频保存路径
     */
    private fun getAudioFilePathV2(): String {
        // Each recording gets its own file in the app's external pcm directory, named by the
        // current millisecond timestamp followed by _iat.pcm.
        return context.getExternalFilesDir("pcm")?.absolutePath + '/' + System.currentTimeMillis() + "_iat.pcm"
    }

    private fun toggleInspiration() {
        val group = speechLayoutListener?.inspirationGroup()
        // Acts as a toggle: an already open panel, or a listener that returns no inspiration
        // group, collapses the panel instead of opening it.
        if (group == null || binding.inspirationView.visibility == View.VISIBLE) {
            hideInspiration()
            return
        }
        binding.inspirationView.bindAndShow(group, true)
        binding.inspirationView.visibility = View.VISIBLE
        binding.ivSwitch.setImageResource(R.drawable.ic_inspiration_expanded)
        binding.root.setBackgroundColor(Color.parseColor("#F3F3FF"))
    }

    private fun handleCompleteSpeak() {
        binding.recordingIndicator.visibility = View.GONE
        Logger.info(
            this,
            "keepon handleCompleteSpeak "
        )
        // After release, an initialized engine keeps the stop button visible while the result is
        // pending; otherwise the idle buttons return.
        if (isInitialized()) {
            showRecording()
        } else {
            hideRecording()
        }
        // stopDialog is queued behind the startDialog posted by startRecording, so the engine is
        // never asked to stop before it was started.
        handler?.post {
            nuiInstance.stopDialog()
        }
        pcmFile?.let {
            val recordTime = System.currentTimeMillis() - it.startTime
            // Releases under 400 ms reset the buttons and capture no message content; e.g.
            // startTime 1000 and a release at 1300 give 300 and return here, although stopDialog
            // is already queued.
            if (recordTime < 400L) {
                hideRecording()
                Logger.info(
                    this,
                    "keepon handleCompleteSpeak recordTime=" + recordTime + " "
                )
                return
            }
        }
        // The message captured here is the one postResult fills when the engine reports a result
        // or an error.
        if (isInitialized()) {
            myMessageContent = speechLayoutListener?.messageContent()
        }
    }

    private fun isRecordEnabled(): Boolean {
        return speechLayoutListener?.isBusy() ?: false
    }

    private fun postResult(resultString: String?) {
        // The PCM file is stopped on the calling thread before switching to the UI thread for the
        // message update.
        pcmFile?.stop()
        binding.root.post {
            myMessageContent?.run {
                // A result that trims to exactly this single character is stored as null; a null
                // result also stores null, because null.toString() gives the text null, which does
                // not match.
                if (TextUtils.equals("嗯", resultString?.trim().toString())) {
                    setData(null)
                } else {
                    setData(resultString)
                }
                var audioFilePath = pcmFile?.getFile()?.absolutePath
                // The audio is attached only when the PCM file exists and yields a non-empty path.
                if (!TextUtils.isEmpty(audioFilePath)) {
                    createAudioInfo(audioFilePath)
                }
                removeLoading()
            }
            // The listener is notified even when myMessageContent is null.
            speechLayoutListener?.onMessageReady(myMessageContent)
        }
    }

    @SuppressLint("MissingPermission")
    private fun initNui(accessToken: String?) {
        val context = context
        // Model assets must be copied into the workspace before initialize; if copying fails the
        // method returns with mInit still false, which startRecording reports as an initialization
        // error.
        val workPath = CommonUtils.getModelPath(context)
        val ret = CommonUtils.copyAssetsData(context)
        if (!ret) {
            return
        }
        audioToken = AudioTokenProvider.token(context)
        val ret2 = nuiInstance.initialize(
            this,
            buildInitParams(accessToken, workPath, audioToken),
            Constants.LogLevel.LOG_LEVEL_VERBOSE, false
        )
        // Only a zero return marks the engine ready; any other code is turned into a message for
        // the log and leaves mInit false.
        if (ret2 == 0) {
            mInit = true
        } else {
            val msgText = RenviNixContract.getMsgWithErrorCode(ret2, "init")
            Logger.info(
                this,
                "keepon doInit ret=" + ret2 + " msgText=" + msgText
            )
        }
    }

    /**
     * Produces an empty JSON object, {}, used as the extra parameter of startDialog.
     */
    private fun buildEmptyParams(): String {
        return try {
            val message = JSONObject()
            message.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    private fun buildInitParams(
        accessToken: String?,
        workPath: String?,
        audioToken: String? = null
    ): String {
        return try {
            // The app key, token, device id, gateway URL, workspace path and 16 kHz sample rate go
            // into the init JSON; service_mode is written as the string 4, and a JSONException
            // yields an empty string that is still passed to initialize.
            val message = JSONObject()
            message.put("app_key", "YOUR_APP_KEY")
            message.put("token", accessToken)
            message.put("device_id", RenviNixContract.deviceId())
            message.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            message.put("workspace", workPath)

            message.put("sample_rate", SAMPLE_RATE)

            message.put("format", "opus")

            message.put("service_mode", "4")
            message.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }


    private fun hideInspiration() {
        binding.ivSwitch.setImageResource(R.drawable.ic_inspiration_collapsed)
        binding.inspirationView.visibility = View.GONE
        binding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun isInitialized(): Boolean {
        return mInit
    }

    /**
     * With voiceDetection off this yields
     * {"nls_config":{"enable_intermediate_result":true},"service_type":0}; with it on, a 10-second
     * start-silence and an 800 ms end-silence limit are added to nls_config.
     */
    private fun buildSpeechParams(): String {
        return try {
            val nlsConfig = JSONObject()
            nlsConfig.put("enable_intermediate_result", true)
            if (voiceDetection.get()) {
                nlsConfig.put("enable_voice_detection", true)
                nlsConfig.put(
                    "max_start_silence",
                    10000
                ) // 启动静音检测时长，10秒
                nlsConfig.put(
                    "max_end_silence",
                    800
                ) // 结束静音检测时长，800毫秒，表示连续800毫秒的静音时相应为句尾
            }

            val message = JSONObject()
            message.put("nls_config", nlsConfig)
            message.put("service_type", 0)
            message.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Called from setRecording and callable by host code; when not isTikuPlus, a hidden switch
     * uses INVISIBLE, so it keeps its place in the layout.
     */
    public fun updateSwitchVisibility(visible: Boolean) {
        val ivsk = binding.ivSwitch
        if (ivsk != null) {
            if (isTikuPlus) {
                ivsk.visibility = View.GONE
            } else {
                ivsk.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    public fun updateAccessToken(accessToken: AccessTokenLocal) {
        this.accessToken = accessToken
        Logger.info(this, "keepon updateAccessToken ")
    }

    /**
     * 待命状态
     */
    fun setIdle() {
        setHintVisible(false)
        chatMessageStatus = ChatMessageStatus.Idle
        hideRecording()
    }

    /**
     * 监听中
     */
    fun setListening() {
        chatMessageStatus = ChatMessageStatus.Listening
        showRecording()
    }

    /**
     * 显示等待识别文本
     *
     * @param hint
     */
    fun showWaitingHint(hint: String? = "") {
        // A null or empty hint falls back to the default waiting text; each call shows the hint
        // and restarts the 2-second auto-hide.
        if (TextUtils.isEmpty(hint)) {
            binding.waitingHintView.text = "请等待智能教辅助回复完再提问～"
        } else {
            binding.waitingHintView.text = hint
        }
        setHintVisible(true)
        binding.root.removeCallbacks(hideHintRunnable)
        binding.root.postDelayed(hideHintRunnable, 2000)
    }

    private fun setHintVisible(visible: Boolean) {
        if (visible) {
            binding.waitingHintView.visibility = View.VISIBLE
        } else {
            binding.waitingHintView.visibility = View.GONE
        }
    }

    override fun handleDestroy() {
        // Pending posts are dropped first. The engine is then released on the process thread before
        // it quits, so no queued engine call runs after or during release.
        handler?.removeCallbacksAndMessages(null)
        handler?.post { nuiInstance.release() }
        // quitSafely lets the release already posted run before the looper stops; anything posted
        // afterwards is not run.
        processThread?.quitSafely()
        Logger.info(
            this,
            "keepon handleDestroy ")
    }

    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        binding.inspirationView.onKeyboardChange(isShow, keyboardHeight)
    }

    /**
     * The engine decides when the microphone runs: OPEN starts capture, PAUSE stops it and CLOSE
     * releases the recorder.
     */
    override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
        Logger.info(this, "keepon onNuiAudioStateChanged state=" + state)
        when (state) {
            Constants.AudioState.STATE_OPEN -> {
                audioRecord?.startRecording()
            }

            Constants.AudioState.STATE_CLOSE -> {
                audioRecord?.release()
                Logger.info(this, "keepon onNuiAudioStateChanged release")
            }

            Constants.AudioState.STATE_PAUSE -> {
                audioRecord?.stop()
                Logger.info(this, "keepon onNuiAudioStateChanged stop")
            }

            else -> {
                Logger.info(this, "keepon onNuiAudioStateChanged else ")
            }
        }
    }

    override fun onNuiAudioRMSChanged(rms: Float) {
    }

    override fun onNuiEventCallback(
        event: Constants.NuiEvent?, resultCode: Int, arg2: Int,
        kwsResult: KwsResult?, asrResult: AsrResult?
    ) {
        Logger.info(
            this,
            "keepon onNuiEventCallback event=" + event + " resultCode=" + resultCode
        )
        when (event) {
            // The final text is parsed from the engine's JSON into SpeechResult and posted;
            // partial results are ignored.
            Constants.NuiEvent.EVENT_ASR_RESULT -> {
                if (asrResult == null) {
                    return
                }
                val result = Gson().fromJson<SpeechResult>(
                    asrResult.asrResult, SpeechResult::class.java
                )
                resultString = result.resultString
                Logger.info(
                    this,
                    "keepon onNuiEventCallback final result=" + result.resultString
                )
                postResult(resultString)
            }

            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {

            }

            // On error the listener still receives the pending message with null text, and the
            // saved audio access token is overwritten with an empty AccessTokenLocal.
            Constants.NuiEvent.EVENT_ASR_ERROR -> {
                postResult(null)
                val errMessage = RenviNixContract.getMsgWithErrorCode(resultCode, "start")
                Logger.info(
                    this,
                    "keepon onNuiEventCallback errMessage=" + errMessage
                )
                AssistantPrefs.setAudioAccessToken(context, AccessTokenLocal())
            }

            Constants.NuiEvent.EVENT_DIALOG_EX -> {

            }

            else -> {
                Logger.info(
                    this,
                    "keepon onNuiEventCallback event=" + event
                )
            }

        }
    }

    /**
     * The engine pulls audio through this method; it returns the byte count read, or -1 when there
     * is no recorder or it is not initialized, and only the bytes actually read are copied into
     * the PCM file.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
        val record = audioRecord ?: return -1
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            return -1
        }
        val ret = record.read(buffer, 0, len)
        if (ret > 0) {
            pcmFile?.write(buffer, ret)
        }
        return ret
    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {
    }

    /**
     * 停止语音
     */
    fun stopSpeak() {
        hideRecording()
        speechLayoutListener?.cancel()
    }

    /**
     * 开始录音
     */
    @SuppressLint("MissingPermission")
    fun startRecording() {
        binding.recordingIndicator.visibility = View.VISIBLE
        // Initialization is tried on every start until it succeeds; an empty token skips it and
        // reports onInitFailed, and any failure shows a toast and ends the start here.
        if (!mInit) {
            var accessToken = accessToken?.token
            if (!TextUtils.isEmpty(accessToken)) {
                initNui(accessToken)
            } else {
                speechLayoutListener?.onInitFailed()
            }
            if (!mInit) {
                // The log records only whether a token object exists, never its value.
                Logger.info(
                    this,
                    "keepon handleVoiceClick no Init accessToken=" +
                        (if (this@CustomSpeechLayout.accessToken == null) "null" else "***")
                )
                ToastUtils2.show(context, "初始化错误，请稍后重试")
                return
            }
        }
        // The recorder is created only when none exists and is kept for later recordings: 16 kHz,
        // mono, 16-bit PCM with a 2560-byte buffer.
        if (audioRecord == null) {
            @SuppressLint("MissingPermission") val r = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                FRAME_SIZE * 4
            )
            audioRecord = r
        }
        val audioFile = getAudioFilePathV2()
        pcmFile =
            if (!TextUtils.isEmpty(audioFile)) PcmFile(File(audioFile), ByteArray(BUFFER_SIZE)) else null
        val vadMode = Constants.VadMode.TYPE_P2T //设置端点检测模式
        // setParams runs on the calling thread before the start is posted, so the queued
        // startDialog runs after these speech parameters are set.
        nuiInstance.setParams(buildSpeechParams())
        handler?.post {
            // startTime is stamped on the process thread just before startDialog, so the 400 ms
            // check in handleCompleteSpeak measures from the moment the dialog starts.
            pcmFile?.startTime = System.currentTimeMillis()
            val ret = nuiInstance.startDialog(vadMode, buildEmptyParams())
            Logger.info(
                this,
                "keepon handleVoiceClick ret=" + ret
            )
        }
    }


    /**
     * Returns an Activity as is; for a ContextThemeWrapper or TintContextWrapper it returns only
     * the immediate base context, without checking that it is an Activity; any other context gives
     * null.
     */
    fun findBaseContext(context: Context): Context? {
        if (context is Activity) {
            return context
        } else if (context is ContextThemeWrapper && context.baseContext != null) {
            return context.baseContext
        } else if (context is TintContextWrapper && context.baseContext != null) {
            return context.baseContext
        }
        return null
    }
}
