package com.lorlanex.android.studycenter.assistant.data.response.message.feature

import com.lorlanex.android.ai.data.response.message.item.MessageContentBean

/** A feature entry in an answer; data names the feature (e.g. "study_report"). */
open class BaseMessageFeatureContent : MessageContentBean()
