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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * AssistantChatView
 */

public interface AssistantChatView extends MvpView {
    /**
     * fromSystem lets the view treat system-sent messages differently from user-sent ones.
     */
    void onMessageSent(@NonNull String sessionId, boolean fromSystem);

    void onMessageUpdated(@Nullable ChatMessageResponseBean messageBean);

    void onMessagePlayItem(@NonNull ChatMessageResponseBean messageBean, @NonNull MsgTextMp3PlayItem playItem);

    void onMessageReceived(@NonNull ChatMessageResponseBean messageBean);

    void onRecordingChanged(boolean recording);

    void onSpeechState(boolean paused, @Nullable String msgId);

    void onAnswerState(@Nullable String payload, boolean fromAi);

    void onChatStarted();

    void onChatFinished();

    void onChatError(@NonNull Throwable error);

    void onTokenLoaded(@NonNull AccessTokenLocal token);

    void onConfigLoaded(@NonNull AssistantConfigRes.AssistantConfig config);

    void onConfigSaved(@NonNull AssistantConfigRes.AssistantConfig config);

    /**
     * These getters let a caller read the view's current contents as well as receive callbacks.
     */
    @Nullable
    List<MessageContentBean> getMessageContents();

    @Nullable
    MessageQuestionContent getQuestionContent();

    /**
     * Chat enablement is queried, not pushed, so callers check it at the moment they act.
     */
    boolean isChatEnabled();

    /**
     * The right passed here may be absent.
     */
    void onUserRightLoaded(@Nullable AssistUserRightRes.AssistUserRight right);
}
