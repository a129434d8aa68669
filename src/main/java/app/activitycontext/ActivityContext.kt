/*
 * Resolves a Context to its Activity, unwrapping at most one ContextThemeWrapper or
 * TintContextWrapper layer; any other context, or deeper wrapping, yields null.
 */
package app.activitycontext

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.TintContextWrapper

fun Context.getActivity(): Activity? {
    return when {
        this is Activity -> this
        this is ContextThemeWrapper && baseContext is Activity -> baseContext as Activity
        this is TintContextWrapper && baseContext is Activity -> baseContext as Activity
        else -> null
    }
}
