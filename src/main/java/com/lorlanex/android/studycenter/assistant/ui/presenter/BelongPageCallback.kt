package com.lorlanex.android.studycenter.assistant.ui.presenter

/** Callbacks of the speech input that belong to the chat page. */
interface BelongPageCallback {
    interface Callback2
}
