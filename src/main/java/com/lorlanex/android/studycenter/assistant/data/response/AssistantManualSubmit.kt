package com.lorlanex.android.studycenter.assistant.data.response

/** A question handed on to a human teacher (JSON body of questionToManual). */
class AssistantManualSubmit
