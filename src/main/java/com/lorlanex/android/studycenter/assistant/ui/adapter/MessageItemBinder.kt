/*
 * Turns a message content into a list item of a page model by matching its runtime type and
 * creating the item with a fixed view type number. Each helper either passes the item to
 * clearAndAdd at index 0 or appends it with add, depending on isClearAll. After the add,
 * addContent tells its MessageCallback what to refresh: index 0 after a clearing add, otherwise
 * onFinished. Types with no branch go to onUnhandled and add nothing.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter

import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.data.response.message.MessageImageContent
import com.lorlanex.android.ai.data.response.message.MessageTextContent
import com.lorlanex.android.ai.data.response.message.base.BaseMessageContent
import com.lorlanex.android.ai.data.response.message.chat.ChatResponseMessageTextContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionHeaderContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageRoleListContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageVideoButtonContent
import com.lorlanex.android.studycenter.assistant.data.response.message.feature.MessageChatFeatureContent
import com.lorlanex.android.studycenter.assistant.data.response.message.feature.MessageFeatureButtonContent

/**
 * Adds message contents to a page model; each content type gets its own view type number.
 */
object MessageItemBinder {
    /**
     * Lets the caller of addContent refresh its view once the model has changed, and handle
     * contents this object cannot place.
     */
    interface MessageCallback {
        fun notifyItemChanged(index: Int)

        fun onFinished()

        fun onUnhandled(content: BaseMessageContent)
    }


    /**
     * With isClearAll left false the content is appended, so repeated calls build the list in call
     * order.
     */
    fun BaseMessagePageModel.addContent(
        messageContent: BaseMessageContent,
        callBack: MessageCallback,
        isClearAll: Boolean = false,
    ) {
        // Branches are tried top to bottom and the first is-match wins, so a new subtype of a
        // listed class must go above that class.
        when (messageContent) {
            is MessageTextContent -> {
                addText(messageContent, isClearAll)
            }

            is ChatResponseMessageTextContent -> {
                addChatResponseText(messageContent, isClearAll)
            }

            is MessageQuestionHeaderContent -> {
                addQuestionHeader(messageContent, isClearAll)
            }

            is MessageQuestionContent -> {
                addQuestion(messageContent, isClearAll)
            }

            is MessageImageContent -> {
                addImage(messageContent, isClearAll)
            }

            is MessageChatFeatureContent -> {
                addChatFeature(messageContent, isClearAll)
            }

            is MessageFeatureButtonContent -> {
                addFeatureButton(messageContent, isClearAll)
            }
            is MessageVideoButtonContent -> {
                addVideoButton(messageContent, isClearAll)
            }
            is MessageRoleListContent-> {
                addRoleList(messageContent,isClearAll)
            }

            else -> {
                // Nothing is added for this content, yet the notification below still runs, so in
                // clearing mode index 0 is refreshed without a new item.
                callBack.onUnhandled(messageContent)
            }
        }

        // A clearing add put the new item at index 0, so only that position is refreshed; an
        // append reports onFinished instead.
        if (isClearAll) {
            callBack.notifyItemChanged(0)
        } else {
            callBack.onFinished()
        }
    }

    /**
     * Plain text becomes view type 100. When isClearAll is true the item goes through clearAndAdd
     * at index 0; otherwise add appends it.
     */
    fun BaseMessagePageModel.addText(messageContent: MessageTextContent, isClearAll: Boolean = false) {
        if (isClearAll) {
            clearAndAdd(
                0,
                this.createItem(
                    100,
                    messageContent
                )
            )
        } else {
            add(
                this.createItem(
                    100,
                    messageContent
                )
            )
        }
    }

    /**
     * Chat response text gets view type 107, separate from plain text's 100, so the two kinds are
     * told apart in the list.
     */
    fun BaseMessagePageModel.addChatResponseText(
        messageContent: ChatResponseMessageTextContent,
        isClearAll: Boolean = false
    ) {
        if (isClearAll) {
            clearAndAdd(
                0,
                this.createItem(
                    107,
                    messageContent
                )
            )
        } else {
            add(
                this.createItem(
                    107,
                    messageContent
                )
            )
        }
    }



    /**
     * Questions use view type 102 and are reachable only through addContent, since this helper is
     * private.
     */
    private fun BaseMessagePageModel.addQuestion(messageContent: MessageQuestionContent, isClearAll: Boolean = false) {
        if (isClearAll) {
            clearAndAdd(
                0,
                this.createItem(
                    102,
                    messageContent
                )
            )
        } else {
            add(
                this.createItem(
                    102,
                    messageContent
                )
            )
        }
    }

    /**
     * Question headers use view type 103 and, unlike addQuestion, can be called directly from
     * outside this object.
     */
    fun BaseMessagePageModel.addQuestionHeader(messageContent: MessageQuestionHeaderContent, isClearAll: Boolean = false) {
        if (isClearAll) {
            clearAndAdd(
                0,
                this.createItem(
                    103,
                    messageContent
                )
            )
        } else {
            add(
                this.createItem(
                    103,
                    messageContent
                )
            )
        }
    }

    /**
     * Images use view type 101; the helper is private, so only addContent reaches it.
     */
    private fun BaseMessagePageModel.addImage(messageContent: MessageImageContent, isClearAll: Boolean = false) {
        if (isClearAll) {
            clearAndAdd(
                0,
                this.createItem(
                    101,
                    messageContent
                )
            )
        } else {
            add(
                this.createItem(
                    101,
                    messageContent
                )
            )
        }
    }

    /**
     * Chat feature contents use view type 104.
     */
    private fun BaseMessagePageModel.addChatFeature(messageContent: MessageChatFeatureContent, isClearAll: Boolean = false) {
        if (isClearAll) {
            clearAndAdd(
                0,
                createItem(
                    104,
                    messageContent
                )
            )
        } else {
            add(
                createItem(
                    104,
                    messageContent
                )
            )
        }
    }

    /**
     * Feature buttons use view type 111.
     */
    private fun BaseMessagePageModel.addFeatureButton(messageContent: MessageFeatureButtonContent, isClearAll: Boolean = false) {
        if (isClearAll) {
            clearAndAdd(
                0,
                createItem(
                    111,
                    messageContent
                )
            )
        } else {
            add(
                createItem(
                    111,
                    messageContent
                )
            )
        }
    }
    /**
     * Video buttons use view type 121.
     */
    private fun BaseMessagePageModel.addVideoButton(messageContent: MessageVideoButtonContent, isClearAll: Boolean = false) {
        if (isClearAll) {
            clearAndAdd(
                0,
                createItem(
                    121,
                    messageContent
                )
            )
        } else {
            add(
                createItem(
                    121,
                    messageContent
                )
            )
        }
    }

    /**
     * Role lists use view type 105, with the same clear-or-append choice as the other helpers,
     * each written on one line.
     */
    private fun BaseMessagePageModel.addRoleList(
        messageContent: MessageRoleListContent,
        isClearAll: Boolean = false
    ) {
        if (isClearAll) {
            clearAndAdd(0, createItem(105, messageContent))
        } else {
            add(createItem(105, messageContent))
        }
    }

}
