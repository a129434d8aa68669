/*
 * A response that carries only what its BaseRes parent declares.
 */
package com.lorlanex.android.studycenter.assistant.data.response.message

import com.lorlanex.android.platform.server.BaseRes

class ManualRes : BaseRes()
