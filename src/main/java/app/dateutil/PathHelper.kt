package app.dateutil

import java.io.File

/** Path helpers. */
object PathHelper {

    /** The file's name in the path ("" for none). */
    @JvmStatic
    fun format(path: String?): String = File(path ?: "").name
}
