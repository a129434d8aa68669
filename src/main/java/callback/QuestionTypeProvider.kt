package callback

/** What kind of question screen a page stands in. */
interface QuestionTypeProvider {
    fun isCSProType(): Boolean
    fun isCSProV7Type(): Boolean
    fun isPreHomeworkType(): Boolean
}
