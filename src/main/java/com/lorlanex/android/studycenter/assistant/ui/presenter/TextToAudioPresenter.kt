/*
 * Turns chat message text into audio by sending each text segment to a conversion endpoint and
 * telling the view when a segment's audio is ready. Each chat message gets its own
 * PublishProcessor, which is created and subscribed the first time playMessageAudio sees that
 * message. Every call, including the first, pushes one segment into it. Segments are converted on
 * the io scheduler with at most three requests in flight. Each result then goes through
 * handleAudioResult, which updates the play item, notifies the view and passes the message to
 * convertTextToAudioComplete.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import android.content.Context
import android.text.TextUtils
import com.lorlanex.android.ai.base.audio.ConvertTextToAudioMultiItem
import com.lorlanex.android.ai.chat.bean.MsgTextMp3PlayItem
import com.lorlanex.android.ai.data.UploadFileRes
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.studycenter.assistant.repo.AssistantApi
import com.lorlanex.android.studycenter.assistant.repo.AudioApi
import com.yy.android.educommon.log.Logger
import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Function
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

/**
 * 文本转语音
 */
class TextToAudioPresenter<V: AssistantStreamContract.StreamView?>(
    context: Context,
    api: AssistantApi,
    uploadApi: AudioApi,
    markwon: Markwon? = null,
    messagesCountProvider: AssistantPresenter.MessageCountProvider? = null,
) : AssistantPresenter<V>(
    context,
    api,
    uploadApi,
    markwon,
    messagesCountProvider,
) {

    override fun playMessageAudio(
        sessId: String?,
        goodsId: Long,
        productId: Long,
        chatMessage: ChatMessageResponseBean,
        msgTextMp3PlayItem: MsgTextMp3PlayItem
    ) {
        //先 PublishSubject
        var observable = chatMessage.publishSubject
        // The subscription must exist before the first onNext, because a PublishProcessor drops
        // any item pushed while it has no subscriber.
        if (chatMessage.publishSubject == null) {
            val splitSubject = PublishProcessor.create<ConvertTextToAudioMultiItem?>()
            chatMessage.publishSubject = splitSubject
            observable = chatMessage.publishSubject
            // flatMap with a limit of 3 lets later segments start before earlier ones finish, so
            // results can reach handleAudioResult in a different order from the one in which they
            // were pushed.
            observable!!.toObservable()
                .flatMap(Function { audioMultiItem: ConvertTextToAudioMultiItem ->
                    createAudioObservable(
                        sessId,
                        audioMultiItem
                    )
                }, 3)
                .subscribeNextOnly(
                    compositeSubscription,
                    mvpView,
                    { result: Pair<UploadFileRes, ConvertTextToAudioMultiItem> ->
                        handleAudioResult(sessId, result)
                    },
                    { e: Throwable -> handleAudioError(e) })

        }
        observable!!.onNext(
            ConvertTextToAudioMultiItem(
                goodsId,
                productId,
                chatMessage,
                msgTextMp3PlayItem
            )
        )
    }

    private fun createAudioObservable(
        sessId: String?,
        audioMultiItem: ConvertTextToAudioMultiItem
    ): Observable<Pair<UploadFileRes, ConvertTextToAudioMultiItem>> {
        return Observable.create<Pair<UploadFileRes, ConvertTextToAudioMultiItem>> { emitter ->
            convertAndEmit(
                audioMultiItem,
                sessId,
                emitter
            )
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 网络请求转 mp3音频
     * @param audioMultiItem
     * @param sessId
     * @param emitter
     */
    private fun convertAndEmit(
        audioMultiItem: ConvertTextToAudioMultiItem,
        sessId: String?,
        emitter: ObservableEmitter<Pair<UploadFileRes, ConvertTextToAudioMultiItem>>
    ) {
        val multiItem = audioMultiItem.msgTextMp3PlayItem
        val multipartBody = buildAudioTextRequest(
            sessId,
            audioMultiItem.goodsId,
            audioMultiItem.productId,
            multiItem
        )
        // A failed call or a missing body is replaced by a substitute UploadFileRes instead of an
        // error. An error would end the shared per-message stream, and no later segment of that
        // message would be converted.
        var res: UploadFileRes
        try {
            val response = uploadApi.textToAudioCall(multipartBody).execute()
            res = response.body() ?: UploadFileRes("")
        } catch (e: Exception) {
            Logger.e(this, "keepon convertTextToAudio err", e)
            res = UploadFileRes("")
        }
        // Each inner observable emits exactly one pair and then completes, which frees its flatMap
        // slot for the next queued segment.
        emitter.onNext(Pair(res, audioMultiItem))
        emitter.onComplete()
    }

    private fun handleAudioResult(
        sessId: String?, result: Pair<UploadFileRes, ConvertTextToAudioMultiItem>
    ) {
        val messageItem = result.second.msgTextMp3PlayItem
        val msg = result.second.chatMessage
        val res = result.first
        // The play item receives the returned data whether or not the conversion succeeded, and
        // the view is notified in both cases.
        messageItem.updateComplete(res.data)
        if (res.isSuccessful && !TextUtils.isEmpty(res.data)) {
            mvpView.onAudioReady(msg, messageItem)
        } else {
            mvpView.onAudioReady(msg, messageItem)
        }
        convertTextToAudioComplete(sessId, msg)
    }

    private fun handleAudioError(e: Throwable) {
        Logger.e(this, "keepon convertTextToAudio err ", e)
    }
}
