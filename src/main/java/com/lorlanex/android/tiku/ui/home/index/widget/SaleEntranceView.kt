package com.lorlanex.android.tiku.ui.home.index.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velrono.data.server.renvinix.entity.ISaleBean
import salecode.SaleCodeClickListener

/** The sale entrance row: offers to add the exam's teacher; a tap hands the entry to the listener. */
class SaleEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var listener: SaleCodeClickListener? = null
    private var saleBean: ISaleBean? = null
    var belongPage: String? = null
        private set

    init {
        text = "添加老师微信，领取备考资料"
        setOnClickListener { v -> saleBean?.let { listener?.onWechatAddClick(v, it) } }
    }

    fun setWechatAddClickListener(listener: SaleCodeClickListener?) {
        this.listener = listener
    }

    fun bindSaleBean(bean: ISaleBean, belongPage: String) {
        saleBean = bean
        this.belongPage = belongPage
    }
}
