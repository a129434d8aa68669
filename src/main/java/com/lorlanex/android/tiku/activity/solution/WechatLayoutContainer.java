/*
 * Implemented by solution pages that can host RenviNixHelper's add-friend view.
 */
package com.lorlanex.android.tiku.activity.solution;

import android.view.View;

public interface WechatLayoutContainer {
    void addWechatLayout(View wechatLayout);
}
