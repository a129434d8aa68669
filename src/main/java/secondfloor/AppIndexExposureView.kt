package secondfloor

import android.view.View

/** A home page that hosts a second floor: its header, the views that fade out while pulling and the hint shown instead. */
interface AppIndexExposureView {
    fun getTopView(): View?

    fun getOtherViews(): List<View>?

    fun getPullDownView(): View?
}
