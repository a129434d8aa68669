/*
 * Declares the operations a chat screen drives on its presenter. These cover session and config
 * setup, sending messages or questions, speech playback and recording toggles, history loading,
 * and teardown.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter;

import app.message.DestroyListener;

import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AssistantChatPresenter extends DestroyListener {
    void setSessionId(@Nullable String sessionId);

    void setQuestion(@NonNull ChatByStreamParams params);

    void setInspirationCallback(@NonNull InspirationContract.Callback2 callback);

    /**
     * The session id may be null here, but the config must be present.
     */
    void applyConfig(@Nullable String sessionId, @NonNull AssistantConfigRes.AssistantConfig config);


    void resetChat();

    void clearChat();

    void sendMessage(int conversationId, @Nullable String sessionId, @NonNull String msgType, @Nullable String text);

    void sendQuestion(@NonNull ChatByStreamParams params, @Nullable String autoType);

    void speakText(@Nullable String msgId, @NonNull String content);

    /**
     * The TTS toggle and the recording toggle each carry an optional count tag alongside the
     * on/off flag.
     */
    void updateTts(boolean enabled, @Nullable String countTag);

    void updateRecording(boolean enabled, @Nullable String countTag);

    void updateSpeechState(boolean paused, @Nullable String sessionId);

    /**
     * Playback changes are pushed in through this call, and isPlaying lets callers read the
     * current state back.
     */
    void onPlaybackState(boolean playing, @Nullable String msgId);

    boolean isPlaying();

    void submitAnswer(@NonNull String text, @NonNull String tag);

    void startNewSession();

    void loadHistory(@Nullable String sessionId);

    /**
     * Recording is started and stopped by this separate pair of calls, apart from the flag update
     * above.
     */
    void startRecording();

    void stopRecording();

    void stopSession();

    /**
     * 清除状态
     */
    void release();
}
