package com.lorlanex.android.tiku.question.behavior

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The bottom sheet behaviour of a question page's answer sheet. */
class StopOverBottomSheetBehavior<V : View> : BottomSheetBehavior<V>()
