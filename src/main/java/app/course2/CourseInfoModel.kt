/*
 * Immutable holder for a course's name, time text, lesson count, schedule flag and type code; each
 * getter returns its constructor value unchanged.
 */
package app.course2

data class CourseInfoModel(
    private val name: String?,
    private val time: String?,
    private val lessonCount: Int,
    private val hasSchedule: Boolean,
    private val courseType: Int,
) {
    val title: String?
        get() = name
    val timeText: String?
        get() = time
    val lessonTotal: Int
        get() = lessonCount
    val isScheduled: Boolean
        get() = hasSchedule
    val courseKind: Int
        get() = courseType
}
