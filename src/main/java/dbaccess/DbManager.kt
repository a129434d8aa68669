package dbaccess

import com.velrono.data.server.entity.QuestionAnswerDetail
import java.util.concurrent.ConcurrentHashMap

/** The app's local store of answered topics: each topic's last answer detail by its row id. */
class DbManager private constructor() {

    private val appDatabase = AppDatabase()

    fun getAppDatabase(): AppDatabase = appDatabase

    class AppDatabase {
        private val topicAnswers = ConcurrentHashMap<Long, QuestionAnswerDetail>()

        fun saveTopicAnswerDetail(dbId: Long, answerDetail: QuestionAnswerDetail) {
            topicAnswers[dbId] = answerDetail
        }

        fun getTopicAnswerDetail(dbId: Long): QuestionAnswerDetail? = topicAnswers[dbId]
    }

    companion object {
        private val INSTANCE = DbManager()

        @JvmStatic
        fun getInstance(): DbManager = INSTANCE
    }
}
