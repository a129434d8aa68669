/*
 * Server answer whose data holds the speech service's access token.
 */
package com.lorlanex.android.ai.data.response

import com.lorlanex.android.platform.server.BaseRes

class AccessTokenLocalRes : BaseRes() {
    var data: AccessTokenLocal? = null
}
