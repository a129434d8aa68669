package com.lorlanex.android.ai.viewholder

import com.airbnb.lottie.LottieComposition

object LottieViewHolder {
    /** Told once an animation has loaded and is set on its view. */
    interface MyCourseContract {
        fun onCompositionLoaded(composition: LottieComposition)
    }
}
