/*
 * Shows a loading animation in a chat list: every bind runs the base bind first and then starts
 * the Lottie view from the assistant_chat_loading.json asset.
 */
package ai.chat.viewholder

import com.airbnb.lottie.LottieAnimationView
import com.lorlanex.android.ai.viewholder.BaseLottieViewHolder
import databinding.ItemPlainBinding

class LoadingViewHolder(
    val binding: ItemPlainBinding
) : BaseLottieViewHolder(binding.root) {

    override fun bind(item: Any?) {
        super.bind(item)
        playLottieAnimation()
    }

    override fun getLottieView(): LottieAnimationView? {
        return binding.lottieView
    }

    override fun getLottieAssetName(): String {
        return "assistant_chat_loading.json"
    }
}
