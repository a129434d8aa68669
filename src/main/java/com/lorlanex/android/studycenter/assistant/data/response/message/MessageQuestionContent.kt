package com.lorlanex.android.studycenter.assistant.data.response.message

/** A question card in the chat (or handed in to be asked): the question and the scene it is asked in. */
class MessageQuestionContent {
    var data: Question? = null

    class Question {
        var topicContent: String? = null
        var sceneName: String? = null
        var entryName: String? = null
    }
}
