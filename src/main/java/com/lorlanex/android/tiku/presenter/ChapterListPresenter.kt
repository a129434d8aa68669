/*
 * Loads a chapter list from JApi and passes it to the chapter view, either as a tree or as a flat
 * list. fetchChapterNodes turns each response into tree nodes through toNodeList. When the
 * response is unsuccessful, it fails the stream with a ServerException carrying the status code
 * and message. loadPracticeByBox subscribes to that stream and shows the tree.
 * loadPracticeByCategory hands the raw data to showChapters. Both subscriptions are registered in
 * the compositeSubscription inherited from BasePresenter.
 */
package com.lorlanex.android.tiku.presenter

import com.lorlanex.android.platform.kt.subscribeWithResult
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.ChapterListRes
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseRecord
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import errors.ServerException
import io.reactivex.Observable

open class ChapterListPresenter<V : HomeContracts.ChapterView<ChapterExerciseRecord>>
constructor(private val jApi: JApi) : BasePresenter<V>(),
    HomeContracts.PracticePresenter<V> {


    /**
     * Receives category from toNodeList, which always passes 0.
     */
    private fun toChapterItem(chapter: Chapter, category: Int): ChapterExerciseRecord {
        return ChapterExerciseRecord(
            chapter.id.toLong(),
            chapter.name,
            chapter.rightPercent.toInt(),
            chapter.doneTotal,
            chapter.questionTotal,
            category,
            chapter.parentId.toInt().toLong(),
            chapter.sort
        )
    }

    private fun toChapterNodesObservable(chapterListRes: ChapterListRes): Observable<List<TreeNode<ChapterExerciseRecord>>> {
        // Null data counts as an empty list, so a successful reply with no chapters gives an empty
        // tree, not an error.
        return if (chapterListRes.isSuccessful) {
            Observable.just(toNodeList(chapterListRes.data ?: arrayListOf()) { chapter, category ->
                toChapterItem(chapter, category)
            })
        } else {
            Observable.error(ServerException(chapterListRes.statusCode, chapterListRes.message))
        }
    }

    /**
     * Open so that subclasses can change how nodes are fetched; loadPracticeByBox goes through
     * this method. Note the argument order getChapterList expects: pageSize, id, page, token.
     */
    open fun fetchChapterNodes(
        token: String, boxId: Long, page:
        Int, pageSize: Int
    ): Observable<List<TreeNode<ChapterExerciseRecord>>> {
        return jApi.getChapterList(pageSize, boxId, page, token)
            .flatMap<List<TreeNode<ChapterExerciseRecord>>> {
                toChapterNodesObservable(it)
            }
    }

    override fun loadPracticeByBox(token: String, boxId: Long, page: Int, pageSize: Int) {
        fetchChapterNodes(token, boxId, page, pageSize).subscribeWithResult(
            compositeSubscription,
            mvpView,
            { mvpView.showChapterTree(it) },
            { mvpView.onError(it) }
        )
    }

    override fun loadPracticeByCategory(token: String, categoryId: Long, page: Int, pageSize: Int) {
        // Uses the same endpoint as the box path, with categoryId in the id position, but passes
        // it.data straight to showChapters with no tree building.
        jApi.getChapterList(pageSize, categoryId, page, token).subscribeWithResult(
            compositeSubscription,
            mvpView,
            {
                mvpView.showChapters(it.data)
            }
        ) { mvpView.onError(it) }
    }

}
