/*
 * Lists the callbacks a chat page receives: conversation creation; the start, end and failure of a
 * streamed reply; audio for a reply; token, config and user-right results; collect outcomes; and
 * history paging. It also lets the presenter pull the messages and the question the page was
 * opened with, and then clear or send them.
 */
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

/** What the chat's presenter (AssistantChatPresenterImpl) tells its page as the chat goes on. */
public interface AssistantChatView extends MvpView {
    void onGenerationConversationSuccess(boolean isSuccess, @Nullable String conversationId);

    void onStartChatResponse(@NonNull ChatMessageResponseBean chatMessageContent);

    /**
     * The end of a stream may pass null, unlike the start callback, whose message is never null.
     */
    void onChatByStreamEnd(@Nullable ChatMessageResponseBean bean);

    void onGetChatByStreamFailure(@NonNull Throwable e);

    void handleTextAudioPlay(@NonNull ChatMessageResponseBean chatMessage, @NonNull MsgTextMp3PlayItem msgTextMp3PlayItem);

    void onGetAccessTokenSuccess(@NonNull AccessTokenLocal token);

    /**
     * There are two config callbacks, one for a fetched config and one for a changed config, and
     * both receive a non-null config.
     */
    void onGetAssistantConfigSuccess(@NonNull AssistantConfigRes.AssistantConfig config);

    void onAssistantConfigChanged(@NonNull AssistantConfigRes.AssistantConfig config);

    void onCollectResult(@Nullable String msgId, boolean isSuccess);

    /**
     * noMore tells the page whether any further history pages remain to request.
     */
    void onHandleHistoryMessageList(boolean noMore);

    /** The messages the page was opened with, shown before the history. */
    @Nullable
    List<MessageContentBean> getPendingMessageList();

    void clearPassMessageList();

    /** A question the page was opened with, asked once the conversation is there. */
    @Nullable
    MessageQuestionContent getPendingQuestionContent();

    void sendPendingQuestion();

    void handleQuestionJson(@NonNull String questionJson, boolean isNeedToSend);

    void onGetUserRightSuccess(@Nullable AssistUserRightRes.AssistUserRight userRight);
}
