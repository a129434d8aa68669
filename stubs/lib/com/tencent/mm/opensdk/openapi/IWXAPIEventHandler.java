/*
 * Stand-in for the chat app's open SDK (a sign-in service, not rebuilt): receives what the chat app
 * hands back to this app's callback activity.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
