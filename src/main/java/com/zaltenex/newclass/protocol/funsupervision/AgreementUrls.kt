/*
 * Builds the agreement detail page URL from the web domain, session token, agreement id, app
 * version, app id and org id.
 */
package com.zaltenex.newclass.protocol.funsupervision

import session.UserSession
import android.content.Context
import com.velrono.data.AppConfigHolder
import com.lorlanex.android.platform.utils.PlatformUtils

object AgreementUrls {
    fun buildAgreementUrl(context: Context, aid: Int, showSignText: Boolean): String {
        // The millisecond timestamp differs on every call, so no two URLs are equal; showsign=1 is
        // appended only when showSignText is true.
        return (AppConfigHolder.getInstance().getWebDomain() + "/mobile/v2/agreement/detail?zaltenex_token=" + UserSession.getInstance()
            .getHqToken() + "&aid=" + aid + "&_os=1&_t=" + System.currentTimeMillis() + "&_v=" + PlatformUtils.getVersionName(
            context
        ) + "&_appid=" + AppConfigHolder.getInstance().getAppId() + "&org_id=" + AppConfigHolder.getInstance().getOrgId()
                + if (showSignText) "&showsign=1" else "")
    }
}
