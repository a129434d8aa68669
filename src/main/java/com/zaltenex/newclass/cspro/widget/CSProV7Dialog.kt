package com.zaltenex.newclass.cspro.widget

import android.content.Context
import com.lorlanex.android.platform.widgets.CommonDialog

/** The study center's message dialog: the common dialog, made by its builder. */
class CSProV7Dialog private constructor() {

    class Builder(context: Context) : CommonDialog.Builder(context)
}
