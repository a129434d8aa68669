/*
 * Records, for each key, whether each of three memory card guides has been shown. The flags live
 * in the private "memory_card_guides" preferences. Each public getter and setter passes a fixed
 * guide number (1, 2 or 3) to the shared shown or set helper. The private constructor means
 * callers go through the companion's single instance.
 */
package userdata

import android.content.Context

/** Which of the memory cards' three guides (tap a blank, tap an answer, double-tap a picture) a user has seen. */
class MemoryCardGuidePrefs private constructor() {

    private fun prefs(context: Context) = context.getSharedPreferences("memory_card_guides", Context.MODE_PRIVATE)

    /**
     * The stored name is the key, an underscore and the guide number, so key "abc" with guide 2
     * reads "abc_2". A flag never written reads false, which means not shown.
     */
    private fun shown(context: Context, key: String, guide: Int) = prefs(context).getBoolean("${key}_$guide", false)

    private fun set(context: Context, key: String, guide: Int, shown: Boolean) =
        prefs(context).edit().putBoolean("${key}_$guide", shown).apply()

    fun hasEverShowMemoryCardGuide1(context: Context, key: String) = shown(context, key, 1)
    fun hasEverShowMemoryCardGuide2(context: Context, key: String) = shown(context, key, 2)
    fun hasEverShowMemoryCardGuide3(context: Context, key: String) = shown(context, key, 3)
    fun setHasEverShowMemoryCardGuide1(context: Context, key: String, shown: Boolean) = set(context, key, 1, shown)
    fun setHasEverShowMemoryCardGuide2(context: Context, key: String, shown: Boolean) = set(context, key, 2, shown)
    fun setHasEverShowMemoryCardGuide3(context: Context, key: String, shown: Boolean) = set(context, key, 3, shown)

    companion object {
        // @JvmStatic lets Java callers use MemoryCardGuidePrefs.getInstance() instead of going
        // through Companion.
        @JvmStatic
        val instance = MemoryCardGuidePrefs()
    }
}
