package com.lorlanex.android.ai.adapter.pagemodel

/** The chat list's pages of messages, and the hosts they report to. */
object BaseMessagePageModel {
    interface Listener

    /** A page that is still shown, so its list may be changed. */
    interface IHandlerActive {
        fun isActive(): Boolean
    }
}
