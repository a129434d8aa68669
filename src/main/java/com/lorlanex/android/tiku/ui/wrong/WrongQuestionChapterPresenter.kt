/*
 * Presenter for the wrong-question chapter screen. Each load method runs an Rx chain, registers it
 * in compositeSubscription and reports results or errors to the view. The chapter tree is built
 * locally from a chapter list, with an optional lazy node of uncategorized questions placed first.
 * The other methods call JApi for uncategorized ids, error questions and knowledge points.
 * loadChapterTree and loadUncategorizedWrongQuestions go through the loading-flag subscriber, and
 * the other two go through subscribeNextOnly.
 */
package com.lorlanex.android.tiku.ui.wrong

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.kt.subscribeWithLoadingFlags
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.widgets.recyclertree.LazyLoadTreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.presenter.toNodeList
import com.lorlanex.android.tiku.ui.wrong.model.WrongChapterTreeNodeModel
import io.reactivex.Observable
import java.util.ArrayList

open class WrongQuestionChapterPresenter<V: WrongQuestionChapterContract.View2> constructor(
        private val jApi: JApi,
        private val tikuApi: ITikuApi): BasePresenter<V>(), WrongQuestionChapterContract.Presenter<V> {

    override fun loadChapterTree(chapterList: List<Chapter>, bean: UnCategorizedQuestionIdsRes.DataBean?) {
        // The tree conversion runs inside Observable.create, so it happens only when the chain is
        // subscribed, and it emits a single list.
        Observable.create<MutableList<TreeNode<*>>> { subscriber ->
            val list: MutableList<TreeNode<*>> = toNodeList(chapterList) { chapter, level ->
                WrongChapterTreeNodeModel(level, chapter.name, chapter.errTotal.toInt(), chapter.id.toLong(),
                        chapter.parentId.toInt().toLong(), chapter.sort.toInt())
            }.toMutableList()

            subscriber.onNext(list)
            subscriber.onComplete()
        }
                .map { data ->
                    bean?.apply {
                        if (!questionIds.isNullOrEmpty()) {
                            // Index 0 puts the uncategorized node ahead of all chapters; the node
                            // is added only when bean is non-null and has question ids.
                            data.add(0, LazyLoadTreeNode<UnCategorizedQuestionIdsRes.DataBean>(bean, true))
                        }
                    }
                    data
                }
                .subscribeWithLoadingFlags(compositeSubscription, mvpView, {
                    mvpView.onWrongChaptersLoaded(it)
                }, {
                    mvpView.onError(it)
                })
    }

    override fun loadUncategorizedWrongQuestions(token: String, paperId: Int, partId: Long) {
        jApi.getUnCategorizedWrongQuestions(token, paperId, partId)
                .subscribeWithLoadingFlags(compositeSubscription, mvpView, {
                    mvpView.addQuestionIds(it.data.total.toLong(), it.data.questionIds)
                }, {
                    mvpView.onError(it)
                })
    }

    override fun loadErrorQuestions(token: String, paperId: Long, type: Int, count: Int, q_list: String?,
                                    knowledllId: Int, questionId: Int, title: String) {
        // The last argument is fixed at 1; title is not sent and is only handed to openCollection
        // along with the returned ids.
        jApi.getErrorQuestion(token, paperId, type, count, q_list, knowledllId, questionId, 1)
                .subscribeNextOnly(compositeSubscription, mvpView, {
                    mvpView.openCollection(it.data.question_ids, title)
                }, {
                    mvpView.onGetErrorQuestionFailure(it)
                })
    }

    override fun loadKnowledgeByChapterIds(token: String, paperId: Int, partId: Long,
                                           sectionId: Long, unitId: Long) {
        jApi.getKnowledgeByChapterIds(paperId, partId, unitId, token, sectionId).flatMap { res ->
            val list: MutableList<TreeNode<WrongChapterTreeNodeModel>> = ArrayList()
            // A failed, null or empty response yields an empty list rather than an error, so
            // onKnowledgeLoaded still fires.
            if (res.isSuccessful && res.data != null && !res.data.isEmpty()) {
                // 知识点列表
                for (k in res.data) {
                    // Each knowledge point becomes a leaf node at fixed level 4, carrying its
                    // error count and id.
                    list.add(TreeNode(WrongChapterTreeNodeModel(4, k.name, k.errTotal.toInt(), k.id.toLong())))
                }
            }
            Observable.just(list)
        }.subscribeNextOnly(compositeSubscription, mvpView, {
            mvpView.onKnowledgeLoaded(it)
        }, {
            mvpView.onGetKnowledgeFailure(it)
        })
    }
}
