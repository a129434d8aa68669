package printevent

/** The wrong questions of the chapters chosen in the print filter (box and category they stand in). */
class PrintQuestionFilterEvent(val boxId: Long, val categoryId: Int, val ids: List<Long>)
