/*
 * Defines the streaming chat contract. The presenter starts sessions, sends text, streams replies,
 * saves messages, fetches frequent, probe and inspiration questions, and plays message audio. The
 * view extends the chat-message view and the stream callback so it hears each result.
 * PresenterDefaults supplies helpers that set selected int arguments to zero before delegating to
 * the presenter. StreamCallback is a small two-method interface, used both by the view and by
 * fetchStreamResult's callback parameter.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AssistantStreamContract {
    /**
     * The presenter is generic over StreamView, so the attached view always receives both
     * chat-message callbacks and stream-state callbacks.
     */
    interface Presenter<V extends StreamView> extends MvpPresenter2<V> {
        void initChat(@Nullable String sessionId, @NonNull Context context);
        void startAssistant(@NonNull AssistantParams assistantParams);

        void sendText(@Nullable String sessionId, @NonNull String text);

        void updateSessionTitle(@Nullable String sessionId, @Nullable String query, @Nullable String text);

        void saveMessage(@Nullable String sessionId, long classId, long resourceId, long userId, @Nullable String text, @Nullable String word);


        /**
         * This is the most heavily parameterised call. Besides the session, class, user and plan
         * ids, it takes the request params, an AI enable value and a level, plus flags for sending
         * a start answer id and for playing the reply.
         */
        void chatByStream(@Nullable String sessionId, long classId, long userId, long planId, @Nullable String enabledText, @Nullable String autoType,
                          @Nullable String id, @NonNull ChatByStreamParams params,
                          int aiEnabled,
                          int level,
                          boolean isSendStartAnswerId,
                          boolean isPlay);

        /**
         * Accepts an optional StreamCallback, so a caller may pass its own listener or null.
         */
        void fetchStreamResult(@Nullable String sessionId, long classId, long userId, @Nullable String text,
                               boolean isSaveStream, @Nullable StreamCallback callback);

        void submitManual(@NonNull AssistantManualSubmit result);

        void getFrequencyQuestion(@Nullable String sessionId, long classId, long userId, @Nullable String module,
                                  @Nullable String question, int count, int level, boolean questionType);

        void loadMessageList(@Nullable String id, int count, long classId, @NonNull String text);

        /**
         * Takes an optional InspirationContract.Callback2, which lets inspiration results reach a
         * listener outside this view.
         */
        void loadInspirations(@Nullable String id, long classId, long userId, @Nullable String topic, @Nullable String moduleName,
                              @Nullable InspirationContract.Callback2 callback);

        void submitQuestionAnswer(@Nullable String sessionId, int conversationId, long classId, int type,
                                  @Nullable String text, @NonNull String payload, @Nullable String fromSystem);

        void fetchProbeQuestions(@Nullable String title, long classId, long userId, @Nullable String sessionId,
                                 @Nullable String content, @Nullable String messageId, int priority, @Nullable Long extraId);

        void playMessageAudio(@Nullable String sessionId, long classId, long userId, @NonNull ChatMessageResponseBean message,
                              @NonNull MsgTextMp3PlayItem mp3PlayItem);

        /**
         * Static helpers that take the presenter as an explicit argument; a bit mask marks which
         * int arguments fall back to zero.
         */
        final class PresenterDefaults {
            public static void chatByStream(Presenter presenter, String sessionId, long classId, long userId, long planId, String enabledText,
                                            String autoType, String id, ChatByStreamParams params, int aiEnabled,
                                            int level, boolean isSendStartAnswerId, boolean isPlay, int mask, Object handler) {
                // A non-null handler is refused with UnsupportedOperationException before any
                // argument is touched.
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: chatByStream");
                }
                // Bit 256 resets aiEnabled and bit 512 resets level, and other bits are ignored
                // here. With mask 768 both become 0; with mask 256 only aiEnabled does, and level
                // keeps the caller's value.
                if ((mask & 256) != 0) {
                    aiEnabled = 0;
                }
                if ((mask & 512) != 0) {
                    level = 0;
                }
                // Every other argument passes through unchanged, including the two booleans.
                presenter.chatByStream(sessionId, classId, userId, planId, enabledText, autoType, id, params, aiEnabled, level, isSendStartAnswerId, isPlay);
            }

            public static void getFrequencyQuestion(Presenter presenter, String sessionId, long classId, long userId, String module,
                                                    String question, int count, int level, boolean questionType, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFrequencyQuestion");
                }
                // Here bit 32 resets count and bit 64 resets level. With mask 96 both are 0; with
                // mask 64 count keeps the value passed in.
                if ((mask & 32) != 0) {
                    count = 0;
                }

                if ((mask & 64) != 0) {
                    level = 0;
                }

                // questionType and the string arguments are forwarded as given.
                presenter.getFrequencyQuestion(sessionId, classId, userId, module, question, count, level, questionType);
            }
        }
    }

    /**
     * The view inherits the chat-message callbacks and StreamCallback, so one object handles
     * messages, stream state and the many error callbacks below.
     */
    interface StreamView extends ChatMessageContract.View2, StreamCallback {

        void onRequestError(@Nullable String message, @NonNull Throwable throwable);

        /**
         * Audio preparation reports success or failure for the same pair of message and play item.
         */
        void onAudioReady(@NonNull ChatMessageResponseBean message, @NonNull MsgTextMp3PlayItem playItem);

        void onAudioFailed(@NonNull ChatMessageResponseBean message, @NonNull MsgTextMp3PlayItem playItem, @NonNull Throwable error);

        void onContentAdded(@Nullable MessageContentBean content);

        void onTextReceived(@NonNull String text, @Nullable String content);

        /**
         * newSize is passed alongside a list that may be null.
         */
        void onContentsLoaded(@Nullable List<? extends ChatMessage> contents, int newSize);

        void onMessagesLoaded(@Nullable List<MessageContentBean> messages);

        void onMessageFailed(@NonNull ChatMessageResponseBean message, @NonNull Throwable error);

        void onSubmitError(@NonNull Throwable error);

        void onStreamError(@NonNull Throwable error);

        void onInspirationsLoaded(@Nullable List<InspirationRes.Inspiration> data);

        void onProbeQuestionsLoaded(@NonNull List<ProbeQuestionRes.ProbeQuestion> questions, @Nullable String content);

        void onParamsLoaded(@NonNull AssistantParams assistantParams);

        void onSessionError(@Nullable String sessionId, @NonNull Throwable error);

        void onResponseStarted(@NonNull ChatMessageResponseBean message);

        void onStreamFinished();

        void onTopicError(@NonNull Throwable error);

        void onInspirationError(@NonNull Throwable error);

        void onPlayError(@NonNull Throwable error);

        void onInitError(@NonNull Throwable error);

        void onDetailError(@NonNull Throwable error);

        void onTokenLoaded(@NonNull AccessTokenLocal token);

        void onTextUpdated(@Nullable String text, @Nullable String aiType);

        void onTitleError(@NonNull Throwable error);

        /**
         * There are two separate session-title callbacks, and both carry a nullable id and a
         * nullable title.
         */
        void onSessionUpdated(@Nullable String sessionId, @Nullable String title);

        void onSessionTitleChanged(@Nullable String sessionId, @Nullable String title);
    }

    /**
     * onStateChanged carries an enabled flag and an optional auto type, while onError takes a
     * non-null throwable.
     */
    interface StreamCallback {
        void onStateChanged(boolean enabled, @Nullable String autoType);

        void onError(@NonNull Throwable error);
    }
}
