package feature

import com.lorlanex.android.studycenter.assistant.data.response.message.feature.BaseMessageFeatureContent

/** A feature entry in the chat. */
object FeatureViewHolder {
    interface OnFeatureClickListener {
        fun onFeatureClick(messageFeatureContent: BaseMessageFeatureContent)
    }
}
