package font

import com.lorlanex.android.tiku.common.base.BaseApplication
import com.lorlanex.android.tiku.storage.sp.AppPrefs

/** The question pages' font size, as the user set it (AppPrefs). */
class FontSizeManager private constructor() {

    fun currentFontSize(): Int = AppPrefs.getInstance().getFontSize(BaseApplication.getInstance())

    companion object {
        private val INSTANCE = FontSizeManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
