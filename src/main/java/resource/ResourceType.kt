package resource

/** What a material page lists: materials, lectures or documents, still to download or downloaded. */
object ResourceType {
    const val ONLINE_MATERIAL = 1
    const val ONLINE_LECTURE = 2
    const val ONLINE_DOCUMENT = 3
    const val LOCAL_MATERIAL = 4
    const val LOCAL_LECTURE = 5
    const val LOCAL_DOCUMENT = 6
}
