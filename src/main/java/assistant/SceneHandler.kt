package assistant

/** The scene a question is asked in (a suggested question's or a question's), shown as the input's prefix. */
interface SceneHandler {
    fun resetScenePreview()

    fun resetCurrentHandleChatByStreamParams()

    fun getSceneNamePreviewTag(): String?
}
