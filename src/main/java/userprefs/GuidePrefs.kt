/*
 * Keeps one chapter-guide flag per user and paper in the private "study_guides" preferences;
 * isChapterGuideShown reads false until setChapterGuideShown has stored true under the same pair.
 */
package userprefs

import android.content.Context

/** Which guides a user has seen, kept in the app's preferences. */
object GuidePrefs {
    private fun prefs(context: Context) = context.getSharedPreferences("study_guides", Context.MODE_PRIVATE)

    @JvmStatic
    fun isChapterGuideShown(context: Context, userId: Long, paperId: Long): Boolean =
        prefs(context).getBoolean("chapter_guide_${userId}_$paperId", false)

    @JvmStatic
    fun setChapterGuideShown(context: Context, userId: Long, paperId: Long) {
        prefs(context).edit().putBoolean("chapter_guide_${userId}_$paperId", true).apply()
    }
}
