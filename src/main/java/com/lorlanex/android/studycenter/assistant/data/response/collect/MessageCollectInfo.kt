/*
 * Five nullable strings with no other defaults, so every reader must allow for any of them
 * missing.
 */
package com.lorlanex.android.studycenter.assistant.data.response.collect

/** One collected assistant message. */
class MessageCollectInfo {
    var msgId: String? = null
    var sessionId: String? = null
    var entryName: String? = null
    var question: String? = null
    var answer: String? = null
}
