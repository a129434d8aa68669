/*
 * A mutable Long id, null until set, with a final getter and setter.
 */
package com.lorlanex.android.order.data.delivery;

import qh.m_2;

public class UserShareRewardActivityData {
    @m_2
    private Long id;

    @m_2
    public final Long getId() {
        return this.id;
    }

    public final void setId(@m_2 Long id) {
        this.id = id;
    }
}
