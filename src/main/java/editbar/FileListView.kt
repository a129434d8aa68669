package editbar

/** A file list that a bottom edit bar switches in and out of edit mode. */
interface FileListView {

    fun setEditMode(editable: Boolean)

    fun exitEditMode()
}
