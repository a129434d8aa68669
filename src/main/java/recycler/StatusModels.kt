package recycler

import android.widget.TextView
import androidx.annotation.StringRes
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.lorlanex.android.socialcircle.R

/** A status row of a circle list, on the list's status layout: what it says. */
open class StatusModel(@StringRes private val text: Int) : ItemBind {
	override fun onBind(vh: BindingAdapter.BindingViewHolder) {
		vh.itemView.findViewById<TextView>(R.id.status_text).setText(text)
	}
}

class LoadingModel : StatusModel(R.string.social_circle_status_loading)

class EmptyModel : StatusModel(R.string.social_circle_status_empty)

class ErrorModel : StatusModel(R.string.social_circle_status_error)

fun BindingAdapter.addLoadingModel() = addType<LoadingModel>(R.layout.social_circle_list_status_item)

fun BindingAdapter.addEmptyModel() = addType<EmptyModel>(R.layout.social_circle_list_status_item)

/** The error row; a tap on it runs [retry]. */
fun BindingAdapter.addErrorModel(retry: () -> Unit) {
	addType<ErrorModel>(R.layout.social_circle_list_status_item)
	onClick(R.id.status_text) {
		if (getModel<Any?>() is ErrorModel) retry()
	}
}
