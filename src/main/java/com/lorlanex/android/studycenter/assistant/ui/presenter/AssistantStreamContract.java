package com.lorlanex.android.studycenter.assistant.ui.presenter;

import android.content.Context;

import com.lorlanex.android.ai.chat.bean.MsgTextMp3PlayItem;
import com.lorlanex.android.ai.data.response.AccessTokenLocal;
import com.lorlanex.android.ai.data.response.message.ChatMessage;
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean;
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.service.assistant.AssistantParams;
import com.lorlanex.android.studycenter.assistant.data.response.AssistantManualSubmit;
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes;
import com.lorlanex.android.studycenter.assistant.data.response.message.probe.ProbeQuestionRes;

import java.util.List;

import qh.l_2;
import qh.m_2;

public interface AssistantStreamContract {
    interface Presenter<V extends StreamView> extends MvpPresenter2<V> {
        void initChat(@m_2 String sessionId, @l_2 Context context);
        void startAssistant(@l_2 AssistantParams assistantParams);

        void sendText(@m_2 String sessionId, @l_2 String text);

        void updateSessionTitle(@m_2 String sessionId, @m_2 String query, @m_2 String text);

        void saveMessage(@m_2 String sessionId, long classId, long resourceId, long userId, @m_2 String text, @m_2 String word);


        /**
         * Through PresenterDefaults, aiEnabled and level can fall back to 0. isSendStartAnswerId
         * and isPlay have no default.
         */
        void chatByStream(@m_2 String sessionId, long classId, long userId, long planId, @m_2 String enabledText, @m_2 String autoType,
                          @m_2 String id, @l_2 ChatByStreamParams params,
                          int aiEnabled,
                          int level,
                          boolean isSendStartAnswerId,
                          boolean isPlay);

        /**
         * The callback is a StreamCallback, so a StreamView can be passed here directly.
         */
        void fetchStreamResult(@m_2 String sessionId, long classId, long userId, @m_2 String text,
                               boolean isSaveStream, @m_2 StreamCallback callback);

        void submitManual(@l_2 AssistantManualSubmit result);

        /**
         * Through PresenterDefaults, count and level can fall back to 0.
         */
        void getFrequencyQuestion(@m_2 String sessionId, long classId, long userId, @m_2 String module,
                                  @m_2 String question, int count, int level, boolean questionType);

        void loadMessageList(@m_2 String id, int count, long classId, @l_2 String text);

        /**
         * Results go to the given Callback2, the same interface that InspirationContract views
         * implement.
         */
        void loadInspirations(@m_2 String id, long classId, long userId, @m_2 String topic, @m_2 String moduleName,
                              @m_2 InspirationContract.Callback2 callback);

        void submitQuestionAnswer(@m_2 String sessionId, int conversationId, long classId, int type,
                                  @m_2 String text, @l_2 String payload, @m_2 String fromSystem);

        void fetchProbeQuestions(@m_2 String title, long classId, long userId, @m_2 String sessionId,
                                 @m_2 String content, @m_2 String messageId, int priority, @m_2 Long extraId);

        void playMessageAudio(@m_2 String sessionId, long classId, long userId, @l_2 ChatMessageResponseBean message,
                              @l_2 MsgTextMp3PlayItem mp3PlayItem);

        /**
         * Static helpers fill in defaults and then call the real presenter method. A set bit in
         * mask replaces the matching argument with 0.
         */
        final class PresenterDefaults {
            /**
             * Bit n of mask stands for the nth argument after presenter, counting sessionId as 0.
             * Bit 8 (256) is aiEnabled and bit 9 (512) is level. Other bits are ignored.
             */
            public static void chatByStream(Presenter presenter, String sessionId, long classId, long userId, long planId, String enabledText,
                                            String autoType, String id, ChatByStreamParams params, int aiEnabled,
                                            int level, boolean isSendStartAnswerId, boolean isPlay, int mask, Object handler) {
                // A non-null handler is always rejected before any argument is read or changed.
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: chatByStream");
                }
                // This discards whatever aiEnabled the caller passed, so set this bit only when
                // the default is wanted.
                if ((mask & 256) != 0) {
                    aiEnabled = 0;
                }
                if ((mask & 512) != 0) {
                    level = 0;
                }
                // isSendStartAnswerId and isPlay always pass through exactly as given.
                presenter.chatByStream(sessionId, classId, userId, planId, enabledText, autoType, id, params, aiEnabled, level, isSendStartAnswerId, isPlay);
            }

            /**
             * Same numbering: bit 5 (32) is count and bit 6 (64) is level, and both fall back to
             * 0.
             */
            public static void getFrequencyQuestion(Presenter presenter, String sessionId, long classId, long userId, String module,
                                                    String question, int count, int level, boolean questionType, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFrequencyQuestion");
                }
                if ((mask & 32) != 0) {
                    count = 0;
                }

                if ((mask & 64) != 0) {
                    level = 0;
                }

                // questionType and every earlier argument pass through unchanged.
                presenter.getFrequencyQuestion(sessionId, classId, userId, module, question, count, level, questionType);
            }
        }
    }

    /**
     * Because StreamView is also a StreamCallback, one view object can receive both the view
     * events and the stream callbacks.
     */
    interface StreamView extends ChatMessageContract.View2, StreamCallback {

        void onRequestError(@m_2 String message, @l_2 Throwable throwable);

        void onAudioReady(@l_2 ChatMessageResponseBean message, @l_2 MsgTextMp3PlayItem playItem);

        void onAudioFailed(@l_2 ChatMessageResponseBean message, @l_2 MsgTextMp3PlayItem playItem, @l_2 Throwable error);

        void onContentAdded(@m_2 MessageContentBean content);

        void onTextReceived(@l_2 String text, @m_2 String content);

        void onContentsLoaded(@m_2 List<? extends ChatMessage> contents, int newSize);

        void onMessagesLoaded(@m_2 List<MessageContentBean> messages);

        void onMessageFailed(@l_2 ChatMessageResponseBean message, @l_2 Throwable error);

        void onSubmitError(@l_2 Throwable error);

        void onStreamError(@l_2 Throwable error);

        void onInspirationsLoaded(@m_2 List<InspirationRes.Inspiration> data);

        void onProbeQuestionsLoaded(@l_2 List<ProbeQuestionRes.ProbeQuestion> questions, @m_2 String content);

        void onParamsLoaded(@l_2 AssistantParams assistantParams);

        void onSessionError(@m_2 String sessionId, @l_2 Throwable error);

        void onResponseStarted(@l_2 ChatMessageResponseBean message);

        void onStreamFinished();

        void onTopicError(@l_2 Throwable error);

        void onInspirationError(@l_2 Throwable error);

        void onPlayError(@l_2 Throwable error);

        void onInitError(@l_2 Throwable error);

        void onDetailError(@l_2 Throwable error);

        void onTokenLoaded(@l_2 AccessTokenLocal token);

        void onTextUpdated(@m_2 String text, @m_2 String aiType);

        void onTitleError(@l_2 Throwable error);

        void onSessionUpdated(@m_2 String sessionId, @m_2 String title);

        void onSessionTitleChanged(@m_2 String sessionId, @m_2 String title);
    }

    /**
     * This small callback is taken by fetchStreamResult and is also implemented by StreamView.
     */
    interface StreamCallback {
        void onStateChanged(boolean enabled, @m_2 String autoType);

        void onError(@l_2 Throwable error);
    }
}
