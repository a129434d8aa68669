/*
 * Extends ChapterExerciseFragmentV3 with a header row showing LastExerciseInfo above the chapter
 * tree. showHomeIndex stores that info so createTreeViewAdapter can pass it as the adapter's
 * header. It also swaps the header into any ChapterListAdapter that already exists.
 * refreshRecordState reloads records only through a presenter that also implements
 * RecordPresenter. An empty list leaves the bottom bar visible with its action disabled.
 */
package com.lorlanex.android.tiku.ui.chapterexercise

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.presenter.ChapterExercisePresenter
import com.lorlanex.android.tiku.presenter.HomeContracts
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseRecord
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.recyclertree.LazyLoadTreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewAdapter
import binder.ChapterViewHolder as ChapterNodeViewHolder
import binder.SectionViewHolder as SectionNodeViewHolder

class ChapterExerciseFragment : ChapterExerciseFragmentV3() {

    var homeChapterRecordModel: LastExerciseInfo? = null

    override fun refreshRecordState() {
        super.refreshRecordState()
        val presenter = this.chapterPresenter
        // Presenters that do not implement RecordPresenter skip the record reload.
        if (presenter is HomeContracts.RecordPresenter) {
            presenter.loadRecords(UserHelper.getAuthorization(), boxId, categoryId, materialId)
        }
    }

    override fun showHomeIndex(homeChapterRecordModel: LastExerciseInfo) {
        super.showHomeIndex(homeChapterRecordModel)
        this.homeChapterRecordModel = homeChapterRecordModel
        val adapter = treeViewAdapter
        // Row 0 is rebound, and ChapterListAdapter binds that row from headerNode rather than from
        // the node at position 0.
        if (adapter is ChapterListAdapter) {
            adapter.headerNode = LazyLoadTreeNode<LastExerciseInfo>(homeChapterRecordModel)
            adapter.notifyItemChanged(0)
        }
    }

    override fun onNodeToggle(node: TreeNode<*>?, isExpand: Boolean, holder: RecyclerView.ViewHolder?): Boolean {
        if (holder is ChapterNodeViewHolder) {
            // Only chapter and section toggles update lastSelectNode; a toggle of any other holder
            // type leaves it unchanged.
            lastSelectNode = node!!
        } else if (holder is SectionNodeViewHolder) {
            lastSelectNode = node!!
        }
        return false
    }

    override fun showEmptyView() {
        super.showEmptyView()
        binding.bottomBar.root.visibility = View.VISIBLE
        binding.bottomBar.actionButton.isEnabled = false
        // The disabled button is also given a grey fill.
        binding.bottomBar.actionButton.setFillColor(Color.parseColor("#E2E4EA"))
    }

    override fun shouldShowRecord(): Boolean {
        return false
    }

    override fun createChapterPresenter(): HomeContracts.PracticePresenter<HomeContracts.ChapterView<ChapterExerciseRecord>> {
        return ChapterExercisePresenter(ApiFactory.getInstance().jApi, boxId)
    }

    override fun createTreeViewAdapter(
        chapterNodes: List<TreeNode<ChapterExerciseRecord>>
    ): TreeViewAdapter {
        // This is null if showHomeIndex has not run yet, and the adapter then starts without a
        // header.
        val headerNode = homeChapterRecordModel?.let { LazyLoadTreeNode(it) }
        val viewBinders = listOf(chapterNodeBinder, sectionNodeBinder, knowledgeNodeBinder)
        return ChapterListAdapter(headerNode, chapterNodes.toMutableList(), viewBinders, this)
    }
}
