package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.ai.chat.bean.MsgTextMp3PlayItem;
import com.lorlanex.android.ai.data.response.AccessTokenLocal;
import com.lorlanex.android.ai.data.response.AssistUserRightRes;
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean;
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionContent;
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes;

import java.util.List;

import qh.l_2;
import qh.m_2;

/**
 * AssistantChatView
 */

public interface AssistantChatView extends MvpView {
    /**
     * fromSystem lets the view treat system-sent messages differently from user-sent ones.
     */
    void onMessageSent(@l_2 String sessionId, boolean fromSystem);

    void onMessageUpdated(@m_2 ChatMessageResponseBean messageBean);

    void onMessagePlayItem(@l_2 ChatMessageResponseBean messageBean, @l_2 MsgTextMp3PlayItem playItem);

    void onMessageReceived(@l_2 ChatMessageResponseBean messageBean);

    void onRecordingChanged(boolean recording);

    void onSpeechState(boolean paused, @m_2 String msgId);

    void onAnswerState(@m_2 String payload, boolean fromAi);

    void onChatStarted();

    void onChatFinished();

    void onChatError(@l_2 Throwable error);

    void onTokenLoaded(@l_2 AccessTokenLocal token);

    void onConfigLoaded(@l_2 AssistantConfigRes.AssistantConfig config);

    void onConfigSaved(@l_2 AssistantConfigRes.AssistantConfig config);

    /**
     * These getters let a caller read the view's current contents as well as receive callbacks.
     */
    @m_2
    List<MessageContentBean> getMessageContents();

    @m_2
    MessageQuestionContent getQuestionContent();

    /**
     * Chat enablement is queried, not pushed, so callers check it at the moment they act.
     */
    boolean isChatEnabled();

    /**
     * The right passed here may be absent.
     */
    void onUserRightLoaded(@m_2 AssistUserRightRes.AssistUserRight right);
}
