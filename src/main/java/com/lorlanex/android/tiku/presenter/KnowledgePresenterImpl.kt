/*
 * Loads knowledge points for a paper and shows them as a flat list of tree nodes. loadExercises
 * calls getKnowledgeByChapterIds on the jApi taken from the ApiFactory singleton. It then
 * flat-maps each response through toKnowledgeItems and passes the result to showKnowledgeTree, or
 * passes any error to onError. The subscription is held in the inherited compositeSubscription.
 */
package com.lorlanex.android.tiku.presenter

import com.lorlanex.android.platform.kt.subscribeWithCallbacks
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.response.KnowledgeListRes
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseRecord
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import io.reactivex.Observable

open class KnowledgePresenterImpl<V : HomeContracts.KnowledgeView<ChapterExerciseRecord>>
constructor(private val iTikuApi: ITikuApi) : BasePresenter<V>(), HomeContracts.ExercisePresenter<V> {


    private fun toKnowledgeItems(knowledgeListRes: KnowledgeListRes): Observable<MutableList<TreeNode<ChapterExerciseRecord>>> {
        val treeList = ArrayList<TreeNode<ChapterExerciseRecord>>()
        // An unsuccessful, null or empty response gives an empty list rather than an error, so the
        // view still gets showKnowledgeTree with nothing in it.
        if (knowledgeListRes.isSuccessful && knowledgeListRes.data != null && !knowledgeListRes.data.isEmpty()) {
            knowledgeListRes.data.iterator().forEach {
                // Every record gets category 4, parentId 0 and sort 0, so each one is a root node
                // with no children and no nesting.
                val record = ChapterExerciseRecord(
                    it.id.toLong(),
                    it.name,
                    it.rightPercent.toInt(),
                    it.doneTotal,
                    it.questionTotal,
                    4,
                    0L,
                    0
                )
                val node: TreeNode<ChapterExerciseRecord> = TreeNode(record)
                treeList.add(node)
            }

        }
        return Observable.just(treeList)
    }

    override fun loadExercises(
        token: String,
        source: Int,
        paperId: Long,
        timestamp: Long,
        sign: Long
    ) {
        val tiku = ApiFactory.getInstance().jApi
        val subscribe = tiku
            .getKnowledgeByChapterIds(source, paperId, sign, token, timestamp)
            .flatMap<MutableList<TreeNode<ChapterExerciseRecord>>> {
                toKnowledgeItems(it)
            }
        subscribe.subscribeWithCallbacks(
            compositeSubscription,
            mvpView,
            {
                mvpView.showKnowledgeTree(it)
            },
            {
                mvpView.onError(it)
            }
        )
    }

    override fun loadExerciseResult(
        token: String,
        source: Int,
        paperId: Long,
        timestamp: Long,
        sign: Long
    ) {
        TODO("Not yet implemented")
    }

}
