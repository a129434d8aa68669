/*
 * Decides whether any question other than excludeQuestionId is available under the given class,
 * paper and teach filters, and reports the answer through a callback. It first finds a material
 * id, taken from MaterialStorage or else from a blocking material-list request. It then answers
 * from an in-memory cache keyed by every filter, or else from a blocking chapter-practice request.
 * All of this runs in the body of an Observable that is subscribed through subscribeSimple. The
 * cache lasts as long as the checker instance and stores only results that still hold at least one
 * question after the exclusion.
 */
package com.lorlanex.android.tiku.common.ui.question.present

import com.lorlanex.android.platform.kt.subscribeSimple
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.homework.HomeInfoRes
import com.lorlanex.android.tiku.data.response.MaterialListRes
import com.lorlanex.android.tiku.model.Question
import com.lorlanex.android.tiku.model.wrapper.Homework
import com.lorlanex.android.tiku.storage.MaterialStorage
import com.lorlanex.android.tiku.utils.UserHelper
import io.reactivex.Observable

/**
 * 检查是否有下一题
 */
class FromOneToOtherChecker {
    /** 检查是否有 questionId 对应的 试题之外还有试题 */
    private val checkCacheModel = HashMap<String, Homework>()

    /**
     * The callback gets false when no material id is found, when the request fails or returns
     * nothing, and when any error is thrown inside the body.
     */
    fun checkHasQuestions(excludeQuestionId: Long,
                          classId: Int,
                          bigTeachId: Int?,
                          smallTeachId: String?,
                          bigPaperId: Int,
                          currentTeachId: Int,
                          callback: (hasNext: Boolean) -> Unit) {
        val observable = Observable.create<Boolean> {
            // Takes the id of the first stored material for the class, or 0 when the stored list
            // is null or empty.
            val materielId = MaterialStorage.getInstance().getMaterialList(classId.toString())
                    .takeIf { it?.size ?: 0 > 0 }?.get(0)?.id ?: 0L

            // When nothing is stored, asks the server synchronously; a null, unsuccessful or empty
            // response yields 0.
            val materialId: Long = if (materielId == 0L ) {
                val materialListRes = ApiFactory.getInstance().jApi.loadMaterialListSyn(
                    UserHelper.getAuthorization(), classId).execute().body() as MaterialListRes?
                if (materialListRes != null && materialListRes.isSuccessful && materialListRes.data?.isNotEmpty() == true) {
                    materialListRes.data[0].id
                } else {
                    0L
                }
            } else {
                materielId
            }

            // A material id of 0 means no material, so the callback is called directly and no
            // value is emitted.
            if (materialId == 0L) {
                callback.invoke(false)
                return@create
            }

            // Nulls appear literally: class 3, material 10, paper 5, null big teach, "a", excluded
            // question 42 gives "3-10-5-null-a-42".
            val cacheKey = "$classId-$materialId-$bigPaperId-$bigTeachId-$smallTeachId-$excludeQuestionId"
            // A hit returns the answer from the call that stored it with the same
            // excludeQuestionId.
            if (checkCacheModel.containsKey(cacheKey)) {
                // 缓存可以判断是否有下一题
                if (!checkCacheModel[cacheKey]?.questionList.isNullOrEmpty()) {
                    it.onNext(true)
                } else {
                    it.onNext(false)
                }
            } else {// 没有缓存，直接查询
                // Blocking request for the same filters plus currentTeachId, whose body is cast to
                // HomeInfoRes.
                val res = ApiFactory.getInstance().jApi
                    .getChapterPracticeSyn(
                        UserHelper.getAuthorization(),
                        classId,
                        materialId,
                        bigPaperId,
                        bigTeachId?.toLong(),
                        smallTeachId,
                        null,
                        7,
                        currentTeachId
                    ).execute().body() as HomeInfoRes?

                if (res != null && res.isSuccessful) {
                    if (!res.data.questionList.isNullOrEmpty()) {
                        // 检查排除自身ID之后，是否还有
                        val list = res.data.questionList
                        // Drops the excluded question: ids 42 and 43 with 42 excluded leave [43],
                        // which gives true. A list holding only 42 gives false and caches nothing,
                        // so the next call sends the request again.
                        val results = ArrayList<Question>()
                        for (question in list) {
                            if (question.id != excludeQuestionId) {
                                results.add(question)
                            }
                        }
                        if (results.isNotEmpty()) {
                            // The response is stored with its question list already filtered, so a
                            // later cache hit sees only the remaining questions.
                            res.data.questionList = results

                            // cache
                            checkCacheModel[cacheKey] = res.data
                            it.onNext(true)
                        } else {
                            it.onNext(false)
                        }
                    } else {
                        it.onNext(false)
                    }
                } else {
                    it.onNext(false)
                }
                // onComplete is emitted only on this request path; a cache hit emits one value
                // without it.
                it.onComplete()
            }

        }

        // An exception from a blocking request or a cast reaches onError and is reported as false,
        // not as a failure.
        observable.subscribeSimple(onNext = {
            callback.invoke(it)
        }, onError = {
            callback.invoke(false)
        })
    }
}
