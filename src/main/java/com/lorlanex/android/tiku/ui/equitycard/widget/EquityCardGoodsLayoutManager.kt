package com.lorlanex.android.tiku.ui.equitycard.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** Lays the card's tiers on sale out side by side. */
class EquityCardGoodsLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false)
