/*
 * Response that extends BaseRes with a data field holding a UserShareRewardActivityData, which
 * stays null until set.
 */
package com.lorlanex.android.order.data.delivery;

import com.lorlanex.android.platform.server.BaseRes;

import qh.m_2;

public final class UserShareRewardActivityRes extends BaseRes {
    @m_2
    private UserShareRewardActivityData data;

    @m_2
    public final UserShareRewardActivityData getData() {
        return this.data;
    }

    public final void setData(@m_2 UserShareRewardActivityData data) {
        this.data = data;
    }
}
