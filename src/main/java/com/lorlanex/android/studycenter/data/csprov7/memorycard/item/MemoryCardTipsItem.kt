package com.lorlanex.android.studycenter.data.csprov7.memorycard.item

import com.lorlanex.android.studycenter.data.csprov7.memorycard.BaseMemoryCardItem

/** A guide line shown under a card's content. */
class MemoryCardTipsItem(val tips: String) : BaseMemoryCardItem()
