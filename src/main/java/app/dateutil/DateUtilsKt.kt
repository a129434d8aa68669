/*
 * Formats a nullable Date with a default-locale pattern, returning an empty string for null.
 */
package app.dateutil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date?.format(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    if (this == null) return ""
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}
