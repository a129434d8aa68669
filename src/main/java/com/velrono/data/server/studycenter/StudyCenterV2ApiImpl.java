/*
 * Implements StudyCenterV2Api with no methods of its own. The constructor only passes the
 * requester, app id and version on to CommonParamsProvider.
 */
package com.velrono.data.server.studycenter;

import com.velrono.data.server.CommonParamsProvider;
import com.zaltenex.android.hqdns.HttpRequester;

public class StudyCenterV2ApiImpl extends CommonParamsProvider implements StudyCenterV2Api {
    public StudyCenterV2ApiImpl(HttpRequester hqDns, String appId, String version) {
        super(hqDns, appId, version);
    }
}
