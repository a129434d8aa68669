package sizeutil

/** Sizes given as text. */
object SizeUtils {

    /** A size in kilobytes given as text, 0 when it is none. */
    fun parseSize(size: String): Long = size.trim().toLongOrNull() ?: 0L
}
