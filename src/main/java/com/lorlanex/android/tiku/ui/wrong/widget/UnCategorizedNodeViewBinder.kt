/*
 * Binds rows of a tree list: chapter nodes use the inherited leaf binding, while a node holding an
 * uncategorized question-id bean gets a fixed title and text colour, its total as the count and a
 * hidden icon.
 */
package com.lorlanex.android.tiku.ui.wrong.widget

import android.graphics.Color
import android.view.View
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes
import com.lorlanex.android.tiku.ui.wrong.model.WrongChapterTreeNodeModel
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode

class UnCategorizedNodeViewBinder : WrongChapterLeafBinder() {

    /**
     * Any other content type, or a null node, leaves the recycled holder exactly as it was.
     */
    override fun bindView(holder: ViewHolder?, position: Int, node: TreeNode<*>?) {
        when(node?.content) {
            is WrongChapterTreeNodeModel -> {
                super.bindView(holder, position, node)
            }
            is UnCategorizedQuestionIdsRes.DataBean -> {
                val bean = node?.content as UnCategorizedQuestionIdsRes.DataBean
                holder!!.titleView.text = "未分类错题"
                holder!!.titleView.setTextColor(Color.parseColor("#FF010B16"))
                holder!!.countView.text = bean.total.toString()
                holder!!.iconView.visibility = View.GONE
            }
        }
    }

}
