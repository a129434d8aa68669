package com.lorlanex.android.tiku.ui.testprediction

import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.ui.testprediction.response.TestPredictionInfo
import com.lorlanex.android.tiku.utils.UserHelper
import io.reactivex.Observable

/**
 * Which categories of an exam (second category) have a test prediction, as the server's last
 * answer for that exam gave them (the keys of its paper map).
 */
object TestPredictionCategoryManager {

    private val categories = HashMap<Int, Set<Long>>()

    @JvmStatic
    @Synchronized
    fun judgeCategoryContains(subjectId: Int, categoryId: Int): Boolean =
        categories[subjectId]?.contains(categoryId.toLong()) == true

    @JvmStatic
    @Synchronized
    fun isCurrentSecondRequested(subjectId: Int): Boolean = categories.containsKey(subjectId)

    /** Asks the server for the exam's prediction and keeps its categories. */
    @JvmStatic
    fun getTestPredictionObservable(subjectId: Int): Observable<TestPredictionInfo> =
        ApiFactory.getInstance().jApi.getTestPrediction(UserHelper.getAuthorization(), subjectId).map { res ->
            if (!res.isSuccessful || res.data == null) {
                throw res.hqException
            }
            synchronized(this) { categories[subjectId] = res.data.paperMap.keys.toSet() }
            res.data
        }
}
