/*
 * Gives the exercise screen a single presenter made of three delegates. Paper loading,
 * question-list loading and answer submission are each forwarded unchanged, with the same
 * arguments, to the matching delegate. The view is attached to this presenter and to every
 * delegate, and detached from all of them together, so each delegate reports its own results
 * straight to that view.
 */
package app.exam.mvp

import app.exam.mvp.ExerciseContracts.ExercisePresenter
import app.exam.mvp.ExerciseContracts.ExerciseView
import app.exam.mvp.PaperContentContracts.PaperContentPresenter
import app.exam.mvp.QuestionListContracts.QuestionListPresenter
import app.exam.mvp.UserAnswerContracts.UserAnswerPresenter
import com.lorlanex.android.platform.mvp.BasePresenter

class PaperPresenter<V : ExerciseView>(
        private val paperGetPresenterImpl: PaperContentPresenter<V>,
        private val questionListPresenterImpl: QuestionListPresenter<V>,
        private val paperSubmitPresenterImpl: UserAnswerPresenter<V>) :
        BasePresenter<V>(),
        ExercisePresenter<V>,
        PaperContentPresenter<V>,
        QuestionListPresenter<V>,
        UserAnswerPresenter<V> {

    override fun loadQuestionListByKeys(token: String, questionIds: String) {
        questionListPresenterImpl.loadQuestionListByKeys(token, questionIds)
    }

    override fun loadPaperContent(token: String, paperId: Long, boxId: String, showLoadingProgress: Boolean) {
        paperGetPresenterImpl.loadPaperContent(token, paperId, boxId, showLoadingProgress)
    }

    override fun loadQuestionListByIds(token: String, questionIds: String) {
        questionListPresenterImpl.loadQuestionListByIds(token, questionIds)
    }

    override fun submitUserAnswer(passport: String, paperId: Long, total: Int, userId: Long, type: Int, count: Long, timeCost: Long, jsonAnswerList: String) {
        paperSubmitPresenterImpl.submitUserAnswer(passport, paperId, total, userId, type, count, timeCost, jsonAnswerList)
    }

    /**
     * super runs first, so this presenter holds the view too. Each delegate also needs the view,
     * because it calls the view itself rather than reporting back through this class.
     */
    override fun onAttach(mvpView: V) {
        super.onAttach(mvpView)
        paperGetPresenterImpl.onAttach(mvpView)
        questionListPresenterImpl.onAttach(mvpView)
        paperSubmitPresenterImpl.onAttach(mvpView)
    }

    /**
     * Every delegate is detached as well. If one were left out, that delegate would keep
     * referencing the view after this presenter lets it go.
     */
    override fun onDetach() {
        super.onDetach()
        paperGetPresenterImpl.onDetach()
        questionListPresenterImpl.onDetach()
        paperSubmitPresenterImpl.onDetach()
    }

}
