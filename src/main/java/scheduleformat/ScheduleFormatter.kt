package scheduleformat

/** The label of a lesson's place in its course, as the statistics name it. */
object ScheduleFormatter {
    @JvmStatic
    fun format(lessonIndex: Int): String = "第${lessonIndex}讲"
}
