package listener

import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardCategoryTaskRes.CardState
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardListRes.MemoryCardInfo

/** The host of the memory card pages: a card answered (forgot, vague, remembered), and the user's last state in a card. */
interface MemoryCardAnswerListener {
    fun onMemoryCardLearnStateChanged(cardInfo: MemoryCardInfo, isNeedToSummitAnswer: Boolean)
    fun refreshCurrentCard()
    fun getMemoryCardState(memoryCardId: Long): CardState?
}
