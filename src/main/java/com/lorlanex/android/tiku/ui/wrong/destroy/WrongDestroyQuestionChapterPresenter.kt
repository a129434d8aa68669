/*
 * A presenter for the chapter tree of cleared wrong questions, overriding three loaders of its
 * parent presenter. loadChapterTree converts a chapter list it is given into tree nodes without
 * any request. loadErrorQuestions and loadKnowledgeByChapterIds each make one JApi request. All
 * three register their stream with the parent's compositeSubscription and report through mvpView.
 * Every result or error goes to its own view callback through a small private helper.
 */
package com.lorlanex.android.tiku.ui.wrong.destroy

import com.lorlanex.android.platform.kt.completeWithLoadingIndicator
import com.lorlanex.android.platform.kt.subscribe
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.DestroyQuestionIdsRes
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes
import com.lorlanex.android.tiku.presenter.toNodeList
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionChapterContract
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionChapterPresenter
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import io.reactivex.Observable
import com.lorlanex.android.tiku.ui.wrong.model.WrongChapterTreeNodeModel

class WrongDestroyQuestionChapterPresenter<V : WrongQuestionChapterContract.View2>(
    private val jApi: JApi,
    private val tikuApi: ITikuApi
) : WrongQuestionChapterPresenter<V>(jApi, tikuApi) {

    /**
     * The conversion is wrapped in Observable.create so it runs through
     * completeWithLoadingIndicator like the network loaders. An exception thrown while building
     * nodes is caught by create and reaches onChaptersError instead of crashing the caller.
     */
    override fun loadChapterTree(
        chapterList: List<Chapter>,
        bean: UnCategorizedQuestionIdsRes.DataBean?
    ) {
        // 将章节列表转换为树状结构
        Observable
            .create<List<TreeNode<WrongChapterTreeNodeModel>>> { subscriber ->
                val nodes: List<TreeNode<WrongChapterTreeNodeModel>> = toNodeList(chapterList) { chapter, has ->
                    WrongChapterTreeNodeModel(
                        has,
                        chapter.name,
                        chapter.questionTotal.toInt(),
                        chapter.id.toLong(),
                        chapter.parentId.toInt().toLong(),
                        chapter.sort.toInt()
                    )
                }
                // The whole tree is emitted as one list, then the stream completes, so the view
                // receives exactly one onWrongChaptersLoaded call per load.
                subscriber.onNext(nodes)
                subscriber.onComplete()
            }
            .completeWithLoadingIndicator(
                compositeSubscription,
                mvpView,
                onNext = { showChapters(it) },
                onError = { onChaptersError(it) }
            )
    }

    private fun showChapters(chapters: List<TreeNode<WrongChapterTreeNodeModel>>) {
        mvpView.onWrongChaptersLoaded(chapters)
    }

    private fun onChaptersError(it: Throwable) {
        mvpView.onError(it)
    }

    /**
     * Only token, boxId, categoryId, teachId and des reach the request. positionTitle is held by
     * the callback and handed to the view together with the returned ids.
     */
    override fun loadErrorQuestions(
        token: String,
        boxId: Long,
        categoryId: Int,
        teachId: Int,
        des: String?,
        has: Int,
        chapterId: Int,
        positionTitle: String
    ) {
        jApi.getDoneErrorQuestion(
            token,
            boxId,
            categoryId,
            teachId,
            des
        ).subscribe(mvpView = mvpView,
            compositeSubscription = compositeSubscription,
            onNext = {
                showDestroyQuestions(positionTitle, it)
            }, onError = {
                onDestroyIdsError(it)
            })
    }

    private fun onDestroyIdsError(it: Throwable) {
        mvpView.onGetErrorQuestionFailure(it)
    }

    private fun showDestroyQuestions(
        positionTitles: String,
        it: DestroyQuestionIdsRes
    ) {
        // The returned question id list and the title are passed straight to openCollection.
        mvpView.openCollection(it.data.question_ids, positionTitles)
    }

    override fun loadKnowledgeByChapterIds(
        token: String,
        categoryId: Int,
        boxId: Long,
        chapterId: Long,
        teachId: Long
    ) {
        // The API takes its arguments in a different order from this method's parameters
        // (categoryId, boxId, teachId, token, chapterId). Reordering either list must keep them
        // matched by name.
        jApi.getKnowledgeByChapterIds(
            categoryId,
            boxId,
            teachId,
            token,
            chapterId
        )
            .flatMap { knowledgeListRes ->
                val knowledgeList: MutableList<TreeNode<WrongChapterTreeNodeModel>> = ArrayList()
                // A failed, null or empty response is not treated as an error. It yields an empty
                // list, so the view gets onKnowledgeLoaded with no nodes.
                if (knowledgeListRes.isSuccessful && knowledgeListRes.data != null && knowledgeListRes.data.isNotEmpty()) {
                    for (k in knowledgeListRes.data) {
                        knowledgeList.add(
                            TreeNode(
                                WrongChapterTreeNodeModel(
                                    4,
                                    k.name,
                                    k.questionTotal.toInt(),
                                    k.id.toLong()
                                )
                            )
                        )
                    }

                }

                // Wrapping the finished list in Observable.just makes flatMap act as a plain map:
                // one list per response.
                Observable.just(knowledgeList)
            }
            .subscribe(
                mvpView = mvpView,
                compositeSubscription = compositeSubscription,
                onNext = { showKnowledgeTree(it) },
                onError = { onKnowledgeError(it) }
            )
    }

    private fun showKnowledgeTree(it: List<TreeNode<WrongChapterTreeNodeModel>>) {
        mvpView.onKnowledgeLoaded(it)
    }

    private fun onKnowledgeError(t: Throwable) {
        mvpView.onGetKnowledgeFailure(t)
    }

}
