/*
 * Variant of the fund supervision delegate whose refresh first checks, for the current fundId,
 * whether the protocol was confirmed, and fetches the protocol list only if it was not.
 */
package com.zaltenex.newclass.protocol.funsupervision

import com.lorlanex.android.platform.BaseActivity

/**
 * <pre>
 *     desc   : Activity 资金监管协议详情委托实现类
 * </pre>
 */
open class ActivityFundSupervisionDelegate : FundSupervisionDelegate {
    constructor(activity: BaseActivity) : super(activity)

    /**
     * 刷新监管状态
     */
    @Override
    override fun refreshFundOversee() {
        if (enabled) {
            val id = fundId
            if (id != null) {
                loadFundOversee(id)
            }
        }
    }
}
