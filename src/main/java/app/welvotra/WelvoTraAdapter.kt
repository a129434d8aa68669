/*
 * Lists WelvoTraBean records. Each holder is built from a ChallengeRecordItemBinding inflated
 * against the parent, unattached, and receives the base adapter's click listener. Binding passes
 * the item and its position to that holder.
 */
package app.welvotra

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.tiku.data.brush.entity.WelvoTraBean
import databinding.ChallengeRecordItemBinding
import app.welvotra.WelvoTraViewHolder

class WelvoTraAdapter(context: Context) :
    AbstractBaseRecycleViewAdapter<WelvoTraBean>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ChallengeRecordItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WelvoTraViewHolder(binding, mOnItemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WelvoTraViewHolder) {
            // Positions where getItem returns null, and holders of other types, are left showing
            // whatever they were bound to before.
            getItem(position)?.let {
                holder.bind(it, position)
            }
        }

    }
}
