package parseutil

/** Parses ids the server sends as text; text that is no number gives 0. */
object NumberParser {
    @JvmStatic
    fun parseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L
}
