package com.lorlanex.android.studycenter.assistant.ui.presenter;

import app.message.DestroyListener;

import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes;

import qh.l_2;
import qh.m_2;

/**
 * This is also a DestroyListener, in addition to the explicit release() at the end.
 */
public interface AssistantChatPresenter extends DestroyListener {
    void setSessionId(@m_2 String sessionId);

    void setQuestion(@l_2 ChatByStreamParams params);

    /**
     * Takes the same Callback2 interface that InspirationContract.View2 extends.
     */
    void setInspirationCallback(@l_2 InspirationContract.Callback2 callback);

    void applyConfig(@m_2 String sessionId, @l_2 AssistantConfigRes.AssistantConfig config);


    void resetChat();

    void clearChat();

    void sendMessage(int conversationId, @m_2 String sessionId, @l_2 String msgType, @m_2 String text);

    void sendQuestion(@l_2 ChatByStreamParams params, @m_2 String autoType);

    void speakText(@m_2 String msgId, @l_2 String content);

    /**
     * updateTts and updateRecording both pass a countTag along with the on/off flag.
     */
    void updateTts(boolean enabled, @m_2 String countTag);

    void updateRecording(boolean enabled, @m_2 String countTag);

    void updateSpeechState(boolean paused, @m_2 String sessionId);

    void onPlaybackState(boolean playing, @m_2 String msgId);

    boolean isPlaying();

    void submitAnswer(@l_2 String text, @l_2 String tag);

    void startNewSession();

    void loadHistory(@m_2 String sessionId);

    void startRecording();

    void stopRecording();

    void stopSession();

    /**
     * 清除状态
     */
    void release();
}
