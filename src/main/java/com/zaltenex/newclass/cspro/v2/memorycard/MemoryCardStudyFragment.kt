/*
 * Shows one memory card and records the user's answer to it. onCreate reads the card, and whether
 * answering is allowed, from the arguments newInstance writes. render rebuilds the whole view from
 * the card each time. Showing the answer and choosing a learn state both change the card in place
 * and render again. A chosen state is also passed on to the activity if it implements
 * MemoryCardAnswerListener.
 */
package com.zaltenex.newclass.cspro.v2.memorycard

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorlanex.android.studycenter.data.csprov7.memorycard.HtmlMemoryCardItem
import com.lorlanex.android.studycenter.data.csprov7.memorycard.IShowAnswerClickHandler
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardListRes.MemoryCardInfo
import com.lorlanex.android.studycenter.data.csprov7.memorycard.item.MemoryCardTipsItem
import com.lorlanex.android.tiku.common.base.AppBaseFragment
import com.zaltenex.newclass.cspro.entity.CSProParams
import listener.MemoryCardAnswerListener

/**
 * A memory card's page: its name and content, its answers covered until shown, and the user's
 * answer to it (forgot, vague, remembered), handed to the host (MemoryCardAnswerListener).
 */
class MemoryCardStudyFragment : AppBaseFragment(), IShowAnswerClickHandler {

    /**
     * Null when the argument is absent or is not a MemoryCardInfo, and render then draws nothing.
     */
    private var cardInfo: MemoryCardInfo? = null
    private var canAnswer = true
    /**
     * The column that render fills. It is null before onCreateView, and render returns at once
     * until then.
     */
    private var content: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardInfo = arguments?.getSerializable("card_info") as? MemoryCardInfo
        canAnswer = arguments?.getBoolean("can_answer", true) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        content = layout
        render()
        return ScrollView(inflater.context).apply { addView(layout) }
    }

    private fun render() {
        val layout = content ?: return
        val card = cardInfo ?: return
        // Everything is redrawn, so the buttons' selection always matches the current learnState.
        layout.removeAllViews()
        layout.addView(TextView(layout.context).apply { text = card.memoryCardName })
        for (item in card.finalContentList.orEmpty()) {
            // Until the answers are shown, an HTML item keeps each underlined span but blanks its
            // text. The non-greedy pattern replaces each span separately, so "a <u>b</u> c
            // <u>d</u>" shows two separate blanks. Items that are neither HTML nor tips add no
            // view.
            val text = when (item) {
                is HtmlMemoryCardItem -> if (card.hasClickShowAnswer || item.isAnswerShown) Html.fromHtml(item.content ?: "")
                else Html.fromHtml((item.content ?: "").replace(Regex("<u>.*?</u>"), "<u>　　　　</u>"))
                is MemoryCardTipsItem -> item.tips
                else -> null
            }
            if (text != null) layout.addView(TextView(layout.context).apply { this.text = text })
        }
        layout.addView(Button(layout.context).apply {
            text = "显示答案"
            setOnClickListener { handleShowAnswerClick() }
        })
        // A card that cannot be answered stops after the show-answer button.
        if (!canAnswer) return
        listOf(1 to "忘记了", 2 to "模糊", 3 to "记住了").forEach { (state, word) ->
            layout.addView(Button(layout.context).apply {
                text = word
                // Highlights the stored state: 1 forgot, 2 vague, 3 remembered.
                isSelected = card.learnState == state
                setOnClickListener {
                    // The state is set and the view redrawn before the host is told, so the host
                    // reads the new learnState.
                    card.learnState = state
                    render()
                    (activity as? MemoryCardAnswerListener)?.onMemoryCardLearnStateChanged(card, true)
                }
            })
        }
    }

    override fun handleShowAnswerClick() {
        cardInfo?.let { card ->
            card.hasClickShowAnswer = true
            // Marks each content item as well as the card. Either flag reveals an HTML item's text
            // in render.
            card.finalContentList?.forEach { it.handleShowAnswerClick() }
        }
        render()
    }

    companion object {
        @JvmStatic
        fun newInstance(params: CSProParams, cardInfo: MemoryCardInfo, canAnswer: Boolean) = MemoryCardStudyFragment().apply {
            arguments = Bundle().apply {
                putParcelable("cspro_params", params)
                putSerializable("card_info", cardInfo)
                putBoolean("can_answer", canAnswer)
            }
        }
    }
}
