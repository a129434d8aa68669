package com.lorlanex.android.tiku.ui.equitycard.utils

/** Whether the user's equity card gives a right to a module (0 for all) of a kind (3 wrong questions, 5 past papers). */
interface EquityCardChecker {
    fun checkEquityCard(moduleId: Long, showDreamBtn: Int): Boolean
}
