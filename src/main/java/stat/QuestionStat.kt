package stat

import android.content.Context

/** Analytics of the question pages' buttons: the analytics SDK is a stand-in here, so this records nothing. */
object QuestionStat {

    @JvmStatic
    fun reportClick(context: Context?, pageName: String?, buttonName: String?, secondCategoryId: String?,
                    secondCategoryName: String?, equityInfo: String?) {}
}
