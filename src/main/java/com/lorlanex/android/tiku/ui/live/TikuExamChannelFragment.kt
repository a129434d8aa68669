/*
 * Adapts the exam-channel screen to this app. It picks the marketing module name from the running
 * package and opens the live list for the stored second-level category. Once the base handler has
 * processed loaded marketing info, it shows an exam-intent dialog when that info is marked first.
 */
package com.lorlanex.android.tiku.ui.live

import android.view.View
import com.velrono.data.server.renvinix.entity.RenviNixModule
import com.zaltenex.newclass.mall.examchannel.ExamChannelFragment
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import event.WechatSaleEvent
import services.LoginNavigator

class TikuExamChannelFragment : ExamChannelFragment() {
    override fun getRenviNixModuleName(): String? {
        // A null context gives a null package name, which fails the comparison and selects
        // MODULE_TKOTHER_KSPDY.
        return if ("com.android.tiku.union" == context?.packageName) {
            RenviNixModule.MODULE_TK_KSPDY.wechatModule
        } else {
            RenviNixModule.MODULE_TKOTHER_KSPDY.wechatModule
        }
    }

    /**
     * 自定义跳转列表逻辑
     */
    override fun openCategoryLiveList(view: View) {
        val categoryId = AppPrefs.getInstance().getCurrentSecondCategory(context)
        CategoryLiveListActivity.start(view.context, categoryId.toInt())
    }

    /**
     * 首次获取到微信营销信息时弹出考试意向选择
     */
    override fun onRenviNixLoaded(event: WechatSaleEvent?) {
        super.onRenviNixLoaded(event)
        // The base handler always runs first; the dialog appears only when isFirst is set and both
        // the bean and the host activity are present.
        if (event?.renviNixInfo != null && event.renviNixInfo.isFirst && event.renviNixInfo.renviNixBean != null && activity != null) {
            val dataString = event.renviNixInfo.renviNixBean.jsonString
            LoginNavigator.showRenviNixDialog(
                    activity, dataString, "选择切换考试意向")
        }
    }
}
