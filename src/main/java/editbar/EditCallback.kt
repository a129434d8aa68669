package editbar

import com.velrono.data.server.studycenter.response.IEditableItem

/** What a bottom edit bar asks of its page. */
interface EditCallback {

    /** The bar's action on the selected items, given by their ids. */
    fun onConfirm(list: ArrayList<Long>)

    fun getItems(): List<IEditableItem>?

    fun onSelectChanged()

    fun notifyDataSetChanged()
}
