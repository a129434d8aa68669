package app.goods

import androidx.core.util.Pair
import com.velrono.data.server.entity.GoodsGroupListBean

class GoodsGroupStore {
    /** The live list rather than a copy. */
    val groups = mutableListOf<Pair<Int, List<*>>>()

    fun addGroup(pair: Pair<Int, List<*>>) {
        groups.add(pair)
    }

    /**
     * Appends to the first group with this id, and adds a new pair when there is none.
     */
    fun mergeGroup(groupId: Int, data: List<GoodsGroupListBean>) {
        for (item in groups) {
            val id = item.first
            if (id == null || id != groupId) {
                continue
            }
            val list = item.second
            if (list != null) {
                (list as MutableList<GoodsGroupListBean>).addAll(data)
                return
            }
            // A matching group without a list gets a new entry
            break
        }
        addGroup(Pair<Int, List<*>>(groupId, data.toMutableList()))
    }
}
