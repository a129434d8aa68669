/*
 * Binds file rows to a RecyclerView. Each bound row shows its name and formatted size, and the
 * check box appears only on rows in edit status. A tap on an edit row flips its select flag and
 * rebinds that row. Every tap, edit or not, then goes to the listener with the row, its edit
 * status and the adapter's fixed isEnable flag.
 */
package filelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.studycenter.R
import util.FormatUtils

/** The files of a material page: name and size, with a check box in edit mode, where a tap selects. */
class FileListAdapter(private val context: Context, private val isEnable: Boolean) :
    RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {

    interface OnFileClickListener {
        fun onFileClick(item: FileItem<*>?, isEditMode: Boolean, isEnable: Boolean)
    }

    private var datas: List<FileItem<*>> = emptyList()
    private var listener: OnFileClickListener? = null

    /**
     * Sends no change notification, so the caller has to refresh the list after setting it.
     */
    fun setData(datas: List<FileItem<*>>) {
        this.datas = datas
    }

    fun getDatas(): List<FileItem<*>> = datas

    fun setOnFileClickListener(listener: OnFileClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileViewHolder(LayoutInflater.from(context).inflate(R.layout.download_file_item, parent, false))

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = datas[position]
        holder.nameView.text = item.name
        holder.sizeView.text = FormatUtils.formatSize(item.size)
        holder.selectView.visibility = if (item.isEditStatus) View.VISIBLE else View.GONE
        holder.selectView.isChecked = item.isSelectStatus
        // The listener runs after the toggle, so it sees the new select state.
        // bindingAdapterPosition is read at tap time, since the position captured at bind time can
        // go stale.
        holder.itemView.setOnClickListener {
            if (item.isEditStatus) {
                item.isSelectStatus = !item.isSelectStatus
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            listener?.onFileClick(item, item.isEditStatus, isEnable)
        }
    }

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selectView: CheckBox = view.findViewById(R.id.select_view)
        val nameView: TextView = view.findViewById(R.id.name_view)
        val sizeView: TextView = view.findViewById(R.id.size_view)
    }
}
