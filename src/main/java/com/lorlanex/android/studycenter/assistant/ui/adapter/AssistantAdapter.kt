/*
 * Builds and binds the rows of a list split into sections, on top of SectionedAdapter.
 * onCreateViewHolder maps an integer item type to one specific view holder, inflates its binding
 * and hands it the matching listener or helper from the constructor. A full bind works out where
 * the position sits inside its section and passes that to BaseViewHolder2.bind. A bind with
 * payloads only calls refresh on text or audio message holders. Holders receive the constructor
 * values when they are created, so reassigning one of the var properties later reaches only
 * holders created after the change.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorlanex.android.platform.widgets.SectionedAdapter
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.studycenter.assistant.ui.viewholder.RoleViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.RoleListViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.JumpTextViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.VideoButtonViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.StudyStatusItemViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.HtmlTextViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.HeaderViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.StudyReportItemHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.AbortMessageViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.scene.SceneViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.scene.SceneCallbacks
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportCallbacks
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportSummaryViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportItemViewHolder
import com.lorlanex.android.studycenter.memorycard.htmlspanner.HtmlSpanner2
import com.lorlanex.android.ai.base.audio.AudioPlayer

import chat.ChatListener
import media.MediaLoader
import choice.ChoiceItemViewHolder
import choice.ChoiceResultViewHolder
import app.assistant.viewholder.CardActionListener
import app.assistant.viewholder.QuestionHeaderViewHolder
import app.assistant.viewholder.QuestionViewHolder2
import ai.chat.viewholder.AudioMessageViewHolder
import ai.chat.viewholder.TextMessageViewHolder
import ai.chat.viewholder.LoadingViewHolder

import databinding.ItemAudioBinding
import databinding.ItemAudioPlayerBinding
import databinding.ItemHtmlBinding
import databinding.ItemTitleBinding
import databinding.ItemOptionBinding
import databinding.ItemAnswerBinding
import databinding.ItemSceneBinding
import databinding.ItemHeaderBinding
import databinding.ItemPlainBinding
import databinding.ItemCardBinding
import databinding.ItemCardViewBinding
import databinding.ItemQuestionBinding
import databinding.ItemStudyReportBinding
import databinding.ItemReportBinding
import databinding.ItemReportSummaryBinding
import databinding.ItemChatBinding
import databinding.ItemStudyStatusBinding

import io.noties.markwon.l_2

/**
 * Every constructor argument defaults to null and is passed through unchanged, so a holder whose
 * listener or helper was not supplied receives null.
 */
class AssistantAdapter(

    var questionCallback: RoleViewHolder.OnRoleClickListener? = null,
    var choiceCallback: ChoiceItemViewHolder.ChoiceListener? = null,
    var cardCallback: CardActionListener? = null,
    var audioPlayer: AudioPlayer? = null,

    val markwon: l_2? = null ,
    var chatListener: ChatListener? = null,
    val mediaLoader: MediaLoader? = null,
    val studyStatusListener: VideoButtonViewHolder.OnVideoButtonClickListener? = null,
    val reportListener: StudyReportCallbacks.StudyReportActionListener? = null,
    val sceneListener: SceneCallbacks.SceneListener? = null,
    val htmlSpanner: HtmlSpanner2? = null,
    val studyReportListener: StudyReportItemViewHolder.StudyReportItemListener? = null
) : SectionedAdapter() {

    /**
     * Example of the section arithmetic: if position 6 falls in a section that starts at 3 and has
     * 4 items, the index within the section is 6 - 3 = 3. isFirstInSection is then false because 3
     * != 6, and isLastInSection is true because 3 + 4 - 1 = 6.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val sectionForPosition = getSectionForPosition(position)
        // This value is treated as the absolute position of the section's first row, and the
        // first-row check, the last-row check and the in-section index all rely on that.
        val positionForSection = getPositionForSection(sectionForPosition)
        val isFirstInSection = positionForSection == position
        // The section size comes from the b list of this section's entry in mPairs, so that list
        // must be non-null for any section that reaches this bind.
        val sectionSize = mPairs[sectionForPosition].b!!.size
        val isLastInSection = (positionForSection + sectionSize - 1) == position
        // The arguments are, in order, the item, its absolute position, its index within the
        // section, the first-row flag, the last-row flag and the section size.
        holder.bind(getItem(position), position, position - positionForSection, isFirstInSection, isLastInSection, sectionSize)
    }

    /**
     * With no payloads this falls back to the full bind. Otherwise only the first payload is
     * examined, and only when it is a CharSequence; any other payload leaves the holder untouched.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val payload = payloads[0] as? CharSequence ?: return
            // "refresh_stream_text" refreshes only text message holders, and any other holder at
            // that position is left as it is.
            if (payload == "refresh_stream_text") {
                if (holder is TextMessageViewHolder) {
                    holder.refresh()
                }
            } else if (payload == "audio_play_status") {
                if (holder is TextMessageViewHolder) {
                    holder.refresh()
                }
                if (holder is AudioMessageViewHolder) {
                    holder.refresh()
                }
            }
        }
    }

    /**
     * The item types the adapter reports must each be one of the integer codes below. Any other
     * value makes creation throw IllegalArgumentException naming that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): BaseViewHolder2 {
        return when (itemType) {
            // Every branch inflates with attachToParent set to false, because the list adds the
            // item view itself. The parent is only used for layout parameters.
            100 ->
                JumpTextViewHolder(ItemChatBinding.inflate(LayoutInflater.from(parent.context), parent, false), chatListener)

            101 ->
                HeaderViewHolder(ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            102 ->
                QuestionViewHolder2(
                    ItemCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    cardCallback
                )

            103 ->
                QuestionHeaderViewHolder(
                    ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

            104 ->
                ChoiceItemViewHolder(
                    ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    choiceCallback
                )

            105 ->
                RoleListViewHolder(
                    ItemQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    questionCallback
                )

            106 -> StudyReportItemViewHolder(
                ItemStudyReportBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                studyReportListener
            )

            // Text message holders get markwon and mediaLoader but not audioPlayer. Type 110 below
            // gets all three.
            107 ->
                TextMessageViewHolder(
                    ItemAudioPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    markwon, mediaLoader
                )

            108 ->
                LoadingViewHolder(ItemPlainBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            109 ->
                AbortMessageViewHolder(ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            110 ->
                AudioMessageViewHolder(
                    ItemAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    audioPlayer,
                    markwon,
                    mediaLoader
                )

            // This shares choiceCallback with type 104, so a single listener serves both option
            // rows and result rows.
            111 ->
                ChoiceResultViewHolder(
                    ItemAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    choiceCallback
                )

            120 ->
                HtmlTextViewHolder(
                    ItemHtmlBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    htmlSpanner
                )

            121 ->
                StudyStatusItemViewHolder(
                    ItemStudyStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    studyStatusListener
                )

            // This uses reportListener, not studyReportListener, which goes only to type 106.
            122 ->
                StudyReportItemHolder(
                    ItemReportBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    reportListener
                )

            // Like types 101, 103, 108 and 109, this holder is built from its binding alone, with
            // no listener or helper.
            123 ->
                StudyReportSummaryViewHolder(ItemReportSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            // The scene holder gets sceneListener, a val, so every scene holder receives the value
            // fixed at construction.
            124 ->
                SceneViewHolder(
                    ItemSceneBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    sceneListener
                )

            else -> throw IllegalArgumentException("unSupport itemType $itemType")
        }
    }
}
