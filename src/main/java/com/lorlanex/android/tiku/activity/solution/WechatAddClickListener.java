/*
 * When the add-friend button is tapped, adds a calendar event through CalendarHelper using the
 * callback's bizId, terminal page and bizType. The clicked view supplies the context.
 */
package com.lorlanex.android.tiku.activity.solution;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.renvinix.entity.ISaleBean;

import helper.CalendarHelper;
import salecode.SaleCodeClickListener;

class WechatAddClickListener implements SaleCodeClickListener {
    final RenviNixCallback callback;

    WechatAddClickListener(RenviNixCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onWechatAddClick(View source, ISaleBean info) {
        Context context = source.getContext();
        CalendarHelper.addEvent(context, callback.bizId, 4, callback.terminalPage, 2, callback.bizType, callback.terminalPage, "题目解析页");
    }

}
