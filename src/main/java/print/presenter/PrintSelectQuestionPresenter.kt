/*
 * Builds the items for printing every wrong question of one object. Two id requests, for
 * uncategorized wrong questions and for error questions, run side by side and both fall back to
 * empty responses. Zip passes the pair to loadWrongQuestionItems, which merges the ids, fetches
 * the full questions with one blocking request and wraps each question with answer slots numbered
 * across all questions. The finished list goes to showPrintItems, and other failures go to
 * showLoadError.
 */
package print.presenter

import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.CollectionUtils
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.ErrorQuestionIdsRes
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper
import com.lorlanex.android.tiku.print.adapter.PrintItem
import com.lorlanex.android.tiku.utils.UserHelper
import io.reactivex.Observable
import com.lorsato.utils.ListUtils
import java.util.ArrayList

class PrintSelectQuestionPresenter : BasePresenter<PrintContract.PrintView>(),
    PrintContract.PrintPresenter {
    override fun printQuestion(objectId: Long, objectType: Int) {
        val authorization = UserHelper.getAuthorization()
        val jApi: JApi = ApiFactory.getInstance().jApi
        // Falling back to an empty response keeps zip emitting when only one of the two requests
        // fails.
        val uncategorizedWrongQuestions: Observable<UnCategorizedQuestionIdsRes> = jApi // 未归类错题
                .getUnCategorizedWrongQuestions(authorization, objectType, objectId)
                .onErrorResumeNext(Observable.just(UnCategorizedQuestionIdsRes()))
        val errorQuestions: Observable<ErrorQuestionIdsRes> = jApi // 习题
                .getErrorQuestion(authorization, objectId, objectType, 0, "0", 0, Int.MAX_VALUE, 1)
                .onErrorResumeNext(Observable.just(ErrorQuestionIdsRes()))

        // The zip function makes a blocking request, so it runs on the thread that zip emits on.
        val observable1: Observable<List<PrintItem>> = Observable
                .zip(uncategorizedWrongQuestions, errorQuestions
                ) { unCategorizedWrongQuestionRes, errorQuestionRes ->
                    loadWrongQuestionItems(authorization, unCategorizedWrongQuestionRes, errorQuestionRes)
                }

        subscribeWithLoadingView(
                observable1,
                compositeSubscription,
                mvpView,
                { printItems -> mvpView.showPrintItems(printItems) },
                { mvpView.showLoadError(it) }
        )
    }

    /**
     * 加载错题
     *
     * @param unCategorizedWrongQuestionRes 未归类错题
     * @param errorQuestionRes 习题
     */
    private fun loadWrongQuestionItems(
            token: String,
            unCategorizedWrongQuestionRes: UnCategorizedQuestionIdsRes,
            errorQuestionRes: ErrorQuestionIdsRes
    ): List<PrintItem> {
        val printItemList: MutableList<PrintItem> = ArrayList()
        val questionIdList = mutableListOf<Long>()
        // Uncategorized ids come first, then error-question ids. Duplicates are not removed here,
        // so an id found in both lists is sent twice.
        if (unCategorizedWrongQuestionRes.isSuccessful && unCategorizedWrongQuestionRes.data != null
                && !unCategorizedWrongQuestionRes.data.questionIds.isNullOrEmpty()) {
            questionIdList.addAll(unCategorizedWrongQuestionRes.data.questionIds)
        }
        if (errorQuestionRes.isSuccessful && errorQuestionRes.data != null && errorQuestionRes.data.question_ids != null) {
            errorQuestionRes.data.question_ids.forEach{questionIdList.add(it)}
        }

        // With no ids at all, no details request is made and an empty list is returned.
        if (!questionIdList.isNullOrEmpty()) { // 重新查询题列表
            val joinString = CollectionUtils.join(",", questionIdList)
            val questionListRes = ApiFactory.getInstance().tikuApi
                .loadQuestionListByIdsSyn(token, joinString).execute().body()

            // A null body or an unsuccessful response also yields an empty list rather than an
            // error.
            if (questionListRes != null && questionListRes.isSuccessful) { // ids转question
                // The server list is reversed in place, so items come out in the opposite order
                // and startTopicIndex follows that reversed order.
                questionListRes.data.reverse()
                val total: Int = questionListRes.data.size
                // 小题序号在所有题之间连续编号
                var start = 1 // 从1开始
                // start counts topics across all questions, not within each question. For example,
                // if the first question has 2 topics they get 1 and 2, and a second question with
                // 3 topics gets 3, 4 and 5.
                questionListRes.data.forEachIndexed { index, item ->
                    val question = item

                    // ids转question
                    val questionWrapper =
                        QuestionWrapper()
                    questionWrapper.question = question
                    questionWrapper.questionId = question.id
                    questionWrapper.startTopicIndex = index // 从0开始
                    questionWrapper.answers = ArrayList()
                    questionWrapper.topicTotalCount = total //错题数量
                    questionWrapper.setIsShowAnswer(0)
                    // 生成答案
                    if (question.topic_list != null && question.topic_list.size > 0) {
                        for (topic in question.topic_list) {
                            val answer =
                                QuestionWrapper.Answer()
                            answer.topicId = topic.id
                            answer.questionId = question.id
                            answer.questionIndex = start
                            answer.qtype = topic.qtype
                            answer.optionAnswers = ArrayList()
                            // The size is the option count, or 1 when there are no options. So 4
                            // options give a list sized 4, and none gives a list sized 1.
                            answer.blankAnswers =
                                ListUtils.createList(if (topic.option_list == null || topic.option_list.size == 0) 1 else topic.option_list.size)
                            questionWrapper.answers.add(answer)
                            start++
                        }
                    }
                    // Each returned question produces exactly one item, even if it has no topics.
                    printItemList.add(PrintItem(questionWrapper))
                }
            }
        }
        return printItemList
    }

}
