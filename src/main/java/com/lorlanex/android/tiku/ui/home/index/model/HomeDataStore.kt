package com.lorlanex.android.tiku.ui.home.index.model

import androidx.lifecycle.MutableLiveData

/**
 * What the practice home shares between its pages: the sale entrance of the current exam (an
 * ISaleBean; null when it has none or it failed to load).
 */
class HomeDataStore private constructor() {

    val renviNixData = MutableLiveData<Any?>()

    companion object {
        @JvmField
        val instance = HomeDataStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
