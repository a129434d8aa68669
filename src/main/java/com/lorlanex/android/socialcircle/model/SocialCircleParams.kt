package com.lorlanex.android.socialcircle.model

import kotlinx.parcelize.Parcelize
import params.BaseParams

/** The circle a circle screen or page is opened in. */
@Parcelize
class SocialCircleParams(val circleId: Long) : BaseParams()
