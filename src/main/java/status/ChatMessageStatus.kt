package status

/** Where the assistant's input stands: idle, listening to speech, taking voice input, or an answer streaming in. */
sealed class ChatMessageStatus {
    object Idle : ChatMessageStatus()
    object Listening : ChatMessageStatus()
    object VoiceInput : ChatMessageStatus()
    object Streaming : ChatMessageStatus()
}
