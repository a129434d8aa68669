/*
 * Loads chapter and knowledge-point trees and wrong-question ids for a print-selection view, and
 * pushes every result to mvpView. Each method builds an Observable, either from jApi requests or
 * from a create block that does its own work, and hands it to a subscribe helper together with
 * compositeSubscription. Network failures are handled in two ways: saveQuestion replaces them with
 * empty responses, while the other methods let them reach an error helper. Each operation reports
 * its errors through its own view callback. refreshTree and processChapters do their work
 * synchronously inside Observable.create, on whatever thread the helper subscribes on.
 */
package print.presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.kt.subscribeWithProgress
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.ChapterListRes
import com.lorlanex.android.tiku.data.response.ErrorQuestionIdsRes
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes.DataBean
import com.lorlanex.android.tiku.print.model.PrintQuestionChapterTreeNodeModel
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.recyclertree.LazyLoadTreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.yy.android.educommon.log.Logger
import com.lorlanex.android.tiku.presenter.toNodeList
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import model.WrongQuestionCategoryModel
import java.util.ArrayList

open class PrintQuestionChapterPresenter(
    private val jApi: JApi,
    private val tikuApi: ITikuApi
) : BasePresenter<UncategorizedContract.UncategorizedView>(),
    UncategorizedContract.UncategorizedPresenter {

    override fun loadChapters(
        authorization: String,
        objectType: Int,
        chapterOrPaperId: Long,
        objectId: Long,
        level: Long
    ) {
        // Each knowledge point of the chapter or paper becomes one level-4 tree node holding its
        // name, error count and id.
        val observable = jApi.getKnowledgeByChapterIds(
            objectType,
            chapterOrPaperId,
            level,
            authorization,
            objectId
        ).flatMap { knowledgeListRes ->
            val treeNodeList: MutableList<TreeNode<PrintQuestionChapterTreeNodeModel>> = ArrayList()
            // An unsuccessful response, null data or an empty list is not treated as an error;
            // showTree then receives an empty list.
            if (knowledgeListRes.isSuccessful && knowledgeListRes.data != null && !knowledgeListRes.data.isEmpty()) {
                for (knowledge in knowledgeListRes.data) {
                    treeNodeList.add(
                        TreeNode<PrintQuestionChapterTreeNodeModel>(
                            PrintQuestionChapterTreeNodeModel(
                                4, // 知识点节点
                                knowledge.name,
                                knowledge.errTotal.toInt(),
                                knowledge.id.toLong()
                            )
                        )
                    )
                }
            }
            // The flatMap only wraps the finished list, so exactly one list is emitted for each
            // response.
            Observable.just<List<TreeNode<PrintQuestionChapterTreeNodeModel>>>(treeNodeList)
        }

        val compositeSubscription = this.compositeSubscription
        // Request failures skip showTree and go to notifyChapterError, which reports them through
        // showDeleteError.
        subscribeNextOnly(
            observable,
            compositeSubscription,
            mvpView,
            { treeNodes -> mvpView.showTree(treeNodes) }
        ) { throwable -> notifyChapterError(throwable) }
    }

    /**
     * 将章节列表构建为树节点，存在未分类错题时插入首位
     */
    override fun processChapters(
        chapterList: List<Chapter>,
        wrongQuestions: DataBean?
    ) {
        val compositeSubscription = this.compositeSubscription
        // toNodeList turns the flat chapter list into nodes and calls toChapterModel for each
        // chapter with its level. The resulting list is then passed on to prependWrongNode.
        val observable = Observable.create<List<TreeNode<*>>> { subscriber: ObservableEmitter<List<TreeNode<*>>> ->
            subscriber.onNext(toNodeList(chapterList) { it, level -> toChapterModel(it, level) }.toMutableList())
            // Only one list is emitted, so the map step and showChapters each run once per call.
            subscriber.onComplete()
        }.map { treeNodes -> // 如果有未分类错题，在第一个位置添加
            prependWrongNode(wrongQuestions, treeNodes)
        }
        subscribeWithLoadingView(
            observable,
            compositeSubscription,
            mvpView,
            { treeNodes -> mvpView.showChapters(treeNodes) },
            { throwable -> handleChapterError(throwable) })
    }

    /**
     * The level is forced non-null here. A null level throws inside the create block, and that
     * error is delivered to handleChapterError.
     */
    private fun toChapterModel(it: Chapter, level: Int?) =
        PrintQuestionChapterTreeNodeModel(
            level!!,
            it.name,
            it.errTotal.toInt(),
            it.id.toLong(),
            it.parentId.toInt().toLong(),
            it.sort.toInt()
        )

    /**
     * 同时获取章节列表和未分类错题，合并后一次回传给页面
     */
    override fun saveQuestion(
        authorization: String,
        phaseId: Long,
        subjectId: Int,
        paperId: Int,
        userId: Int
    ) {
        // If the chapter request fails, the error is logged and an empty ChapterListRes is used in
        // its place, so the zip below still emits.
        val chapterListObservable: Observable<ChapterListRes> = jApi.getChapterList(
            subjectId,
            phaseId,
            userId,
            authorization
        ).onErrorResumeNext { throwable: Throwable ->
            Logger.e(this, " getModel getChapterList ", throwable)
            Observable.just<ChapterListRes>(ChapterListRes())
        }

        // 查询未分类错题
        val uncategorizedWrongQuestions: Observable<UnCategorizedQuestionIdsRes> =
            jApi.getUnCategorizedWrongQuestions(authorization, subjectId, phaseId)
                .onErrorResumeNext(Observable.just(UnCategorizedQuestionIdsRes()))

        // Because both sources fall back to empty responses, zip emits one combined model per
        // call. Chapters or uncategorizedQuestions then carry whatever data a failed source's
        // empty response holds, instead of causing an error.
        val observable2: Observable<WrongQuestionCategoryModel> = Observable
            .zip<ChapterListRes, UnCategorizedQuestionIdsRes, WrongQuestionCategoryModel>(
                chapterListObservable,
                uncategorizedWrongQuestions
            ) { chapterListRes, unCategorizedWrongQuestionRes1 ->
                val chapterWrapper = WrongQuestionCategoryModel()
                chapterWrapper.chapters = chapterListRes.data
                chapterWrapper.uncategorizedQuestions = unCategorizedWrongQuestionRes1.data
                chapterWrapper
            }
        val compositeSubscription = this.compositeSubscription
        // A request failure cannot reach showCombineError, because both requests fall back to
        // empty responses. Only errors raised after that point, such as inside the zip function,
        // end up there.
        subscribeWithLoadingView(observable2,
            compositeSubscription,
            mvpView,
            { chapterWrapper -> mvpView.showResult(chapterWrapper) }
        ) { throwable -> showCombineError(throwable) }
    }

    /**
     * 获取章节下的所有错题
     */
    override fun refreshTree(
        selectedDatas: List<TreeNode<*>>,
        objectId: Long, objectType: Int
    ) {
        // For each selected chapter node, execute() makes a blocking request, one node at a time
        // in list order. Ids from every node are merged into one list, so the whole loop finishes
        // before anything is emitted.
        val observable = Observable.create<List<Long>> { subscriber: ObservableEmitter<List<Long>> ->
            val questionIds: MutableList<Long> = ArrayList()
            for (it in selectedDatas) {
                if (it.content is PrintQuestionChapterTreeNodeModel) {
                    val nodeModel: PrintQuestionChapterTreeNodeModel =
                        it.content as PrintQuestionChapterTreeNodeModel
                    val chapterOrPaperId: Long = nodeModel.id
                    // Level 1 is sent as 1, and any other level is sent as 2. For example, a
                    // knowledge node at level 4 is requested as level 2.
                    val level: Int =
                        if (nodeModel.level == 1) 1 else 2
                    // authorization, objectId, objectType, 章节或试卷ID, level类型
                    val errorQuestionRes: ErrorQuestionIdsRes? =
                        jApi.getErrorQuestionSyn(
                            UserHelper.getAuthorization(), objectId, objectType, level,
                            chapterOrPaperId.toString(), 0, Int.MAX_VALUE, 1
                        )
                            .execute().body()
                    // A null body, an unsuccessful response or an empty id array adds nothing, and
                    // that node is skipped without an error.
                    if (errorQuestionRes != null
                        && errorQuestionRes.isSuccessful
                        && errorQuestionRes.data != null
                        && errorQuestionRes.data.question_ids != null
                        && 0 != errorQuestionRes.data.question_ids.size
                    ) {
                        val questionIdList: LongArray = errorQuestionRes.data.question_ids
                        // Ids keep the order in which they are first seen. For example, nodes with
                        // [5, 7] and [7, 9] give [5, 7, 9]. The contains check scans the whole
                        // list for each id.
                        for (questionId in questionIdList) { // 只存储不重复的ID
                            if (!questionIds.contains(questionId)) {
                                questionIds.add(questionId)
                            }
                        }
                    }
                } else if (it.content is DataBean) {
                    // The uncategorized node added by prependWrongNode carries its ids directly,
                    // so no request is made for it. Its ids are merged with the same duplicate
                    // check.
                    val bean: DataBean = it.content as DataBean
                    for (questionId in bean.questionIds) { // 只存储不重复的ID
                        if (!questionIds.contains(questionId)) {
                            questionIds.add(questionId)
                        }
                    }
                }
            }
            // Emits once, after all nodes are done. If no node yields an id, it emits an empty
            // list.
            subscriber.onNext(questionIds)
            subscriber.onComplete()
        }
        val compositeSubscription = this.compositeSubscription
        subscribeWithProgress(
            observable,
            compositeSubscription,
            mvpView,
            { questionIds -> mvpView.showQuestionIds(questionIds) }
        ) { throwable -> showCollectError(throwable) }
    }

    /**
     * 获取章节错题后，根据试卷或者知识点id请求错题id列表
     */
    override fun updateQuestion(
        authorization: String,
        id: Long,
        objectType: Int,
        infoType: Int,
        infoId: String?,
        isRedo: Int,
        showNum: Int,
        title: String
    ) {
        // A single request for one paper or knowledge-point id. On success, its question ids and
        // the caller's title go to showSelected unchanged.
        val observable = jApi.getErrorQuestion(
            authorization,
            id,
            objectType,
            infoType,
            infoId,
            isRedo,
            showNum,
            1
        )
        val compositeSubscription = this.compositeSubscription
        // Failures are reported through showErrorQuestionError, which calls showSaveError.
        subscribeNextOnly(
            observable,
            compositeSubscription,
            mvpView,
            { res -> mvpView.showSelected(res.data.question_ids, title) }
        ) { throwable -> showErrorQuestionError(throwable) }
    }

    /**
     * 在 treeNodes 0 位置添加未分类错题节点
     */
    private fun prependWrongNode(
        wrongQuestions: DataBean?,
        treeNodes: List<TreeNode<*>>
    ): List<TreeNode<*>> {
        // A null bean or null or empty questionIds returns the input list as it is. Otherwise the
        // node is added to a copy, so the list passed in is left unchanged.
        if (wrongQuestions != null && !wrongQuestions.questionIds.isNullOrEmpty()) {
            val wrongNode = LazyLoadTreeNode(wrongQuestions, true)
            return treeNodes.toMutableList().apply { add(0, wrongNode) }
        }
        return treeNodes
    }

    /**
     * The error helpers each call one view method: refreshTree goes to showLoadError,
     * updateQuestion to showSaveError, saveQuestion and processChapters to onError, and
     * loadChapters to showDeleteError.
     */
    private fun showCollectError(throwable: Throwable) {
        mvpView.showLoadError(throwable)
    }

    private fun showErrorQuestionError(throwable: Throwable) {
        mvpView.showSaveError(throwable)
    }

    private fun showCombineError(throwable: Throwable) {
        mvpView.onError(throwable)
    }

    private fun handleChapterError(throwable: Throwable) {
        mvpView.onError(throwable)
    }

    private fun notifyChapterError(throwable: Throwable) {
        mvpView.showDeleteError(throwable)
    }

}
