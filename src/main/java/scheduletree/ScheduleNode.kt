package scheduletree

/** A row of the trial lessons' catalog: a stage and its lessons, or a lesson. */
open class ScheduleNode(val name: String? = null, val children: List<ScheduleNode>? = null)
