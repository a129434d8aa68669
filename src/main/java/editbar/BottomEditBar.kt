/*
 * Drives the edit bar under a list: it toggles each item's select flag, labels and enables the
 * confirm button by a selection count, and hands the selected ids to the page. Items, redraws and
 * the action all go through the EditCallback, so the bar keeps no list of its own. After the
 * initial zero, the bar's own handlers never call setSelectedCount, so the shown count changes
 * only when another caller sets it.
 */
package editbar

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lorlanex.android.studycenter.R

/**
 * The bar under a list in edit mode: select all, and the page's action on the selection
 * (action type 1 download, 2 delete), with the number selected.
 */
class BottomEditBar(
    activity: Activity,
    private val barView: View,
    private val callback: EditCallback,
    private val actionType: Int
) {
    private val selectAllView: TextView = barView.findViewById(R.id.select_all_view)
    private val confirmView: TextView = barView.findViewById(R.id.confirm_view)

    init {
        selectAllView.setOnClickListener {
            // Tapping when all items are selected clears them all. Otherwise, including on an
            // empty list, it selects them all.
            val select = !isAllSelected()
            callback.getItems()?.forEach { it.isSelectStatus = select }
            callback.notifyDataSetChanged()
            refreshSelectState()
        }
        confirmView.setOnClickListener {
            val items = callback.getItems().orEmpty().filter { it.isSelectStatus }
            callback.onConfirm(ArrayList(items.map { it.id }))
        }
        setSelectedCount(0)
    }

    fun setEditMode(editable: Boolean) {
        barView.visibility = if (editable) View.VISIBLE else View.GONE
        callback.getItems()?.forEach {
            it.isEditStatus = editable
            // Entering or leaving edit mode always clears the selection.
            it.isSelectStatus = false
        }
        callback.notifyDataSetChanged()
        refreshSelectState()
    }

    fun refreshSelectState() {
        selectAllView.text = if (isAllSelected()) "取消全选" else "全选"
        callback.onSelectChanged()
    }

    fun setSelectedCount(count: Int) {
        // Count 3 gives the label followed by (3). Count 0 gives the bare label and disables the
        // button.
        confirmView.text = (if (actionType == 1) "下载" else "删除") + if (count > 0) "($count)" else ""
        confirmView.isEnabled = count > 0
    }

    private fun isAllSelected(): Boolean {
        val items = callback.getItems().orEmpty()
        return items.isNotEmpty() && items.all { it.isSelectStatus }
    }
}
