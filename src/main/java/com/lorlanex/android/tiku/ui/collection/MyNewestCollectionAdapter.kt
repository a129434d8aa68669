/*
 * Shows a list of newest collected questions as swipeable rows with a multi-select edit mode, and
 * reports selection and item actions to the host through the two constructor callbacks. Selection
 * lives in selectedItems, keyed by the item id as a string. Each ViewHolder wires its click
 * listeners once, then reads the current bean from view tags that bind refreshes on every rebind.
 * Edit-mode changes and bulk selection or removal all end in notifyDataSetChanged, so every
 * visible row rebinds with the new state.
 */
package com.lorlanex.android.tiku.ui.collection

import databinding.ItemNewestCollectionBinding

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.TintContextWrapper
import androidx.recyclerview.widget.RecyclerView

import com.aitsuki.swipe.SwipeLayout
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.tiku.activity.CollectionActivityV2
import com.lorlanex.android.tiku.data.favorite.NewestCommentBean
import com.lorlanex.android.tiku.model.QType
import com.lorlanex.android.tiku.ui.monthly.MonthlyExerciseType

import java.text.SimpleDateFormat
import java.util.Date

/**
 * itemActionListener receives (itemId, sourceId) from the row's action button; selectionListener
 * receives whether every loaded row is now selected.
 */
class MyNewestCollectionAdapter(
    context: Context,
    val itemActionListener: ((Int, Int) -> Unit)?,
    val selectionListener: ((Boolean) -> Unit)?
) : AbstractBaseRecycleViewAdapter<NewestCommentBean>(context) {

    /**
     * Toggling the mode always clears the selection, and the notify inside unSelectAll rebinds
     * rows so checkboxes and the see button switch visibility.
     */
    var isEditMode: Boolean = false
        set(value) {
            field = value
            unSelectAll()
        }

    /**
     * Maps itemId as a string to sourceId; the linked map keeps insertion order, so iteration
     * follows selection order.
     */
    val selectedItems: MutableMap<String, Int> = linkedMapOf()
    /**
     * Compares counts only, so an empty list with nothing selected also counts as all selected.
     */
    val isAllSelected: Boolean
        get() = selectedItems.size == mDatas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Assumes every bound position has a bean; a null would throw here.
            val item = getItem(position)!!
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNewestCollectionBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * 全选
     */
    fun selectAll() {
        // Clearing first drops keys left from rows that are no longer in mDatas before the current
        // list is added.
        selectedItems.clear()

        for (bean in mDatas) {
            selectedItems[bean.itemId.toString()] = bean.sourceId
        }

        notifyDataSetChanged()
    }

    /**
     * 取消全选
     */
    fun unSelectAll() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    fun removeItem(itemId: Int) {
        // Matches are collected first and removed afterwards, which avoids changing mDatas while
        // looping over it; every row with that itemId goes.
        val toBeRemove = arrayListOf<NewestCommentBean>()
        for (data in mDatas) {
            if (data.itemId == itemId) {
                toBeRemove.add(data)
            }
        }
        mDatas.removeAll(toBeRemove)
        notifyDataSetChanged()
    }

    fun removeSelectedItems() {
        val toBeRemove = arrayListOf<NewestCommentBean>()
        for (data in mDatas) {
            if (selectedItems.containsKey(data.itemId.toString())) {
                toBeRemove.add(data)
            }
        }
        // The selection is emptied before the rows are removed, so no key can outlive its row.
        selectedItems.clear()
        mDatas.removeAll(toBeRemove)
        notifyDataSetChanged()
    }

    fun setAllSelected(selected: Boolean) {
        if (selected) selectAll() else unSelectAll()
    }

    inner class ViewHolder(val binding: ItemNewestCollectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder has its own formatter, and holders are only used on the thread that binds
         * views.
         */
        private val dateFormat = SimpleDateFormat("yyyy.MM.dd")

        /**
         * These listeners are set once per holder, so they must read the row's bean from tags
         * rather than capture it.
         */
        init {
            binding.seeButton.setType(MonthlyExerciseType.TYPE_SEE)
            binding.seeButton.setOnClickListener(::onDetailClick)
            binding.checkBox.setOnClickListener(::onCheckClick)
            binding.itemActionButton.setOnClickListener(::onItemActionClick)
            binding.swipeLayout.i(object : SwipeLayout.d {

                override fun a(menuView: View, position: Int) {
                    // Position 0 brings the see button back unless B() reports true; positions 1
                    // and 2 hide it.
                    when (position) {
                        0 -> {
                            if (!binding.swipeLayout.B()) {
                                binding.seeButton.setVisibility(View.VISIBLE)
                            }
                        }
                        1 -> binding.seeButton.setVisibility(View.INVISIBLE)
                        2 -> binding.seeButton.setVisibility(View.INVISIBLE)
                    }
                }

                override fun b(menuView: View, offset: Float) {
                }

                // Restores the see button to match the current mode: hidden in edit mode, shown
                // otherwise.
                override fun c(menuView: View) {
                    if (isEditMode) {
                        binding.seeButton.visibility = View.INVISIBLE
                    } else {
                        binding.seeButton.visibility = View.VISIBLE
                    }
                }

                override fun d(menuView: View) {
                    binding.seeButton.setVisibility(View.INVISIBLE)
                }

            })
        }

        private fun onDetailClick(view: View) {
            val tag = view.tag
            if (tag is NewestCommentBean) {
                // Finds the Activity directly or one wrapper level down, through a
                // ContextThemeWrapper or TintContextWrapper base context; any other context leaves
                // the click doing nothing.
                val activity: Activity? = when {
                    view.context is Activity -> view.context as Activity
                    (view.context is ContextThemeWrapper && (view.context as? ContextThemeWrapper)?.baseContext is Activity) -> (view.context as? ContextThemeWrapper)?.baseContext as? Activity
                    (view.context is TintContextWrapper && (view.context as? TintContextWrapper)?.baseContext is Activity) -> (view.context as? TintContextWrapper)?.baseContext as? Activity
                    else -> null
                }
                activity?.run {
                    val question = tag.question
                    if (question != null) {
                        // Opens the screen with a one-element id array holding only this row's
                        // question, plus its sourceId as a string.
                        CollectionActivityV2.startWithBox(
                            this,
                            longArrayOf(question.id),
                            1,
                            tag.sourceId.toString()
                        )
                    }
                }
            }
        }

        private fun onCheckClick(view: View) {
            // By the time the click arrives, the checkbox has already toggled, so isChecked is the
            // new state to record.
            val tag = binding.checkBox.getTag()
            if (tag is NewestCommentBean) {
                if (binding.checkBox.isChecked) {
                    selectedItems[tag.itemId.toString()] = tag.sourceId
                } else {
                    selectedItems.remove(tag.itemId.toString())
                }
            }
            // Called after every click, so the host can keep its select-all control in sync.
            selectionListener?.invoke(isAllSelected)
        }
        private fun onItemActionClick(view: View){
            val tag = binding.itemActionButton.getTag()
            if (tag is NewestCommentBean) {
                itemActionListener?.invoke(tag.itemId, tag.sourceId)
            }
        }

        fun bind(bean: NewestCommentBean) {
            val question = bean.question
            // Cleared first so a recycled row with no question does not show the previous row's
            // title; a type label T and title X render as 【T】X.
            binding.titleText.text = ""
            question?.run {
                val questionType = QType.getQuestionTypeString(question.qtype)
                binding.titleText.text = "【${questionType}】${question.title}"
            }
            binding.chapterText.text = bean.chapterName
            // createDate is read as epoch milliseconds and shown as year.month.day.
            binding.dateText.text = dateFormat.format(Date(bean.createDate))
            binding.seeButton.tag = bean

            binding.checkBox.tag = bean
            binding.checkBox.isChecked = selectedItems.containsKey(bean.itemId.toString())
            binding.itemActionButton.setTag(bean)

            // The mode is applied on every bind because a recycled holder keeps whatever
            // visibility and swipe setting it had before.
            if (isEditMode) {
                // 编辑状态，禁止划出item
                binding.swipeLayout.setSwipeFlags(0)
                // 编辑状态，隐藏查看按钮
                binding.seeButton.visibility = View.INVISIBLE
                // 显示多选框
                binding.checkBox.visibility = View.VISIBLE
            } else {
                // 正常状态，允许滑动
                binding.swipeLayout.setSwipeFlags(3)
                // 正常状态，显示查看按钮
                binding.seeButton.visibility = View.VISIBLE
                // 隐藏多选框
                binding.checkBox.visibility = View.GONE
            }
        }
    }
}
