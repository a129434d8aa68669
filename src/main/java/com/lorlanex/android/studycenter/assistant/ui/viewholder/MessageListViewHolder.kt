/*
 * Binds one assistant chat message whose content is a list of parts, shown in a nested vertical
 * RecyclerView. A MessageContentItemListPageModel holds the parts. bindContent feeds it the bean's
 * finalContentList and hands its pairs() to an AssistantAdapter, which is built once per holder
 * from the listeners and renderers given here and reused on later binds. The page model reports
 * back through a PageCallback. That callback refreshes the nested list, asks the outer adapter
 * whether the assistant is active, and tells the chat listener when the queue is empty, using the
 * bean kept on the header view's tag.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemMessageListBinding
import app.assistant.viewholder.CardActionListener
import chat.BaseChatViewHolder
import choice.ChoiceItemViewHolder
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SectionedAdapter
import com.lorlanex.android.service.assistant.AssistantActiveChecker
import com.lorlanex.android.studycenter.assistant.ui.adapter.AssistantAdapter
import com.lorlanex.android.studycenter.assistant.ui.adapter.MessageContentItemListPageModel
import com.lorlanex.android.studycenter.assistant.ui.adapter.MessageListPageModel
import com.lorlanex.android.studycenter.assistant.ui.viewholder.scene.SceneCallbacks
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportCallbacks
import com.lorlanex.android.studycenter.memorycard.htmlspanner.HtmlSpanner2
import com.yy.android.educommon.log.Logger
import io.noties.markwon.l_2
import listener.ChatListener

class MessageListViewHolder(
    private val binding: ItemMessageListBinding,
    private val adapter: SectionedAdapter<*>,
    private var clickListener: RoleViewHolder.OnRoleClickListener? = null,
    var playListener: ChoiceItemViewHolder.ChoiceListener? = null,
    var sceneHandler: CardActionListener? = null,
    var audioListener: ChatListener? = null,
    private val stateListener: BaseChatViewHolder.OnActionListener? = null,
    var formatListener: VideoButtonViewHolder.OnVideoButtonClickListener? = null,
    val reportListener: StudyReportCallbacks.StudyReportActionListener? = null,
    val sceneCallback: SceneCallbacks.SceneListener? = null,
    val markwon: l_2? = null,
    val htmlSpanner: HtmlSpanner2? = null,
    val visible: Boolean = false,
) : BaseViewHolder2(binding.root) {

    /**
     * Kept across binds; each bind replaces its contents and does not create a new model.
     */
    private val messageAdapter: MessageContentItemListPageModel
    val itemDecoration: MessageItemDecoration

    init {
        messageAdapter = MessageContentItemListPageModel(object : MessageContentItemListPageModel.PageCallback {
            override fun onQueueEmpty() {
                // The header tag is written in bindContent; before the first bind the id passed on
                // is null.
                val bean = binding.header.root.tag as? MessageContentBean
                audioListener?.onMessageQueueEmpty(bean?.itemMsgId)
            }

            override fun isActive(): Boolean {
                // Only an outer adapter that implements both interfaces is asked; any other
                // adapter counts as active.
                val activeChecker = (adapter as? MessageListPageModel.MessageCallbackBase) as? AssistantActiveChecker
                return activeChecker?.isActive() ?: true
            }

            override fun notifyItemChanged(i: Int) {
                val adapter = binding.recycler.adapter ?: return
                // Positions outside the nested adapter's range are dropped: with 3 items,
                // positions 0 to 2 are refreshed and -1 or 3 are ignored.
                if (i < 0) {
                    return
                }
                Logger.log(this, "keepon notifyItemChanged position=$i  itemCount=${adapter.itemCount}")
                if (i < adapter.itemCount) {
                    adapter.notifyItemChanged(i)
                }
            }

            override fun onContentChanged() {
                binding.recycler.adapter?.notifyDataSetChanged()
            }

        })
        binding.recycler.layoutManager = LinearLayoutManager(
            itemView.context,
            RecyclerView.VERTICAL,
            false
        )
        itemDecoration = MessageItemDecoration(binding.root.context)
        binding.recycler.addItemDecoration(itemDecoration)
    }

    private fun bindContent(bean: MessageContentBean) {
        // Visibility comes from the constructor flag, which is fixed for the holder's life, not
        // from the bean.
        binding.container.isVisible = visible
        binding.header.root.tag = bean
        val adapter = binding.recycler.adapter as? AssistantAdapter
        // Contents are updated before pairs() is read, so both branches below get this bean's
        // parts.
        messageAdapter.updateContents(bean.finalContentList)
        if (adapter == null) {
            val adapter = AssistantAdapter(
                clickListener,
                playListener,
                sceneHandler,
                markwon = markwon,
                audioListener = audioListener,
                formatListener = formatListener,
                reportListener = reportListener,
                sceneCallback = sceneCallback,
                htmlSpanner = htmlSpanner,
            )
            adapter.setMPairs(messageAdapter.pairs())
            binding.recycler.adapter = adapter
        } else {
            adapter.setMPairs(messageAdapter.pairs())
            // The pair list is replaced as a whole, so the whole nested list is refreshed.
            adapter.notifyDataSetChanged()
        }
    }

    override fun bind(data: Any?, position: Int, count: Int, first: Boolean, last: Boolean) {
        // The decoration gets the outer adapter's view type for this position before the base bind
        // runs.
        itemDecoration.updateViewType(adapter.getItemViewType(position))
        super.bind(data, position, count, first, last)
    }

    override fun bind(data: Any?) {
        super.bind(data)
        val bean = data as? MessageContentBean ?: return
        bindContent(bean)
    }

}
