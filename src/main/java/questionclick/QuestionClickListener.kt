package questionclick

import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionContent

/** Told when a question card of the chat is tapped. */
interface QuestionClickListener {
    fun onQuestionClick(messageQuestionContent: MessageQuestionContent)
}
