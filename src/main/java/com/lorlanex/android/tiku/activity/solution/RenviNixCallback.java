/*
 * Receives sale data for the solution page. When the sale is a code the user has not yet added, it
 * builds a countdown add-friend view and hands it to RenviNixHelper to place in the pager.
 * WechatAddClickListener reads the stored ids and page back on click.
 */
package com.lorlanex.android.tiku.activity.solution;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.lorlanex.android.renvinix.presenter.RenviNixListener;
import com.lorlanex.android.renvinix.widget.RenviNixCountDownLayoutV2;

class RenviNixCallback implements RenviNixListener {
    final RenviNixHelper helper;
    final Context context;
    final int bizId;
    final String terminalPage;
    final int bizType;
    final ViewPager pager;

    RenviNixCallback(RenviNixHelper helper, Context context, int bizId, String terminalPage, int bizType, ViewPager pager) {
        this.helper = helper;
        this.context = context;
        this.bizId = bizId;
        this.terminalPage = terminalPage;
        this.bizType = bizType;
        this.pager = pager;
    }

    @Override
    public void onGetRenviNixSuccess(boolean cache, ISaleBean data) {
        if (data instanceof CrmSaleCodeBean) {
            CrmSaleCodeBean codeBean = (CrmSaleCodeBean) data;
            // Any flag other than 1 counts as not yet added, so the view is built and attached.
            if (codeBean.getAddFlag() != 1) { //是否加群或者加好友未完成
                RenviNixCountDownLayoutV2 view = new RenviNixCountDownLayoutV2(context);
                view.bindSale(data, "题目解析页", 1);
                view.setWechatAddClickListener(new WechatAddClickListener(this));
                helper.bindWechatLayout(pager, view);
            }
        }
    }

    /**
     * Failures are ignored and no view is added.
     */
    @Override
    public void onGetRenviNixFailed(boolean cache, Throwable e) {

    }
}
