package homework

import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.utils.UserHelper
import homework.presenter.ChapterPracticeContract
import homework.presenter.ChapterPracticePresenter

/**
 * The exercise of the given questions: built by the server like a chapter exercise, the question
 * ids sent as objIds with no objId and no teaching book; the questions come back shuffled, as the chapter presenter gives them,
 * or in the given order when shuffle is off.
 */
class HomeworkQuestionPresenter<V : ChapterPracticeContract.ChapterPracticeContractView>(jApi: JApi) :
    ChapterPracticePresenter<V>(jApi), HomeworkQuestionContract.Presenter<V> {

    override fun getQuestions(questionIds: List<Long>, shuffle: Boolean) {
        this.shuffle = shuffle
        loadQuestions(UserHelper.getAuthorization(), 0, 0, null, questionIds.joinToString(","), 0, "", 0, questionIds.size)
    }
}
