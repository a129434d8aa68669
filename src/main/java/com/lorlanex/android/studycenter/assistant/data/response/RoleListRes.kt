/*
 * A response body with only the members inherited from BaseRes.
 */
package com.lorlanex.android.studycenter.assistant.data.response

import com.lorlanex.android.platform.server.BaseRes

class RoleListRes : BaseRes()
