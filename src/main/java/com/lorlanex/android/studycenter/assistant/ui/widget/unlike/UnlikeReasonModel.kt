package com.lorlanex.android.studycenter.assistant.ui.widget.unlike

import com.lorlanex.android.platform.widgets.AbstractSelectAdapter

/** A row of the dislike reasons' grid. */
class UnlikeReasonModel(model: UnlikeReasonItem) : AbstractSelectAdapter.SelectModel<UnlikeReasonItem>(model)
