package report

/** The study report's kinds. */
class ReportType {

    /** How well a knowledge point is mastered, from the user's answers: value is what the server filters by. */
    enum class MasteryLevel(val value: Int, val typeName: String) {
        UnMaster(1, "未掌握"),
        Improve(2, "待提升"),
        Master(3, "已掌握")
    }

    /** Whether a task of the study plan is done: value is the server's isComplete. */
    enum class StudyStatus(val value: Int, val typeName: String) {
        UnCOMPLETE(0, "未完成"),
        COMPLETE(1, "已完成")
    }
}
