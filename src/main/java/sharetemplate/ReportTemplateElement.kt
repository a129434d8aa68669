/*
 * Builds the poster page for one solution share from a ReportPosterItem. getView stacks the
 * picture above a line of text with the item's phrase. getBottomView supplies the card's bottom
 * bar.
 */
package sharetemplate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorlanex.android.platform.poster.model.PosterElement
import databinding.CardBottomBinding
import sharemodel.ReportPosterItem

/** The poster page of a solution: the question's screenshot over the background, with the phrase. */
class ReportTemplateElement(private val item: ReportPosterItem) : PosterElement {

    override fun getView(context: Context, container: ViewGroup): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val image = ImageView(context)
        // A bitmap set on the item takes priority. Only when it is null does Glide load backImg
        // into the view, which arrives asynchronously, after the layout has already been returned.
        if (item.bitmap != null) {
            image.setImageBitmap(item.bitmap)
        } else {
            Glide.with(context).load(item.backImg).into(image)
        }
        layout.addView(image)
        layout.addView(TextView(context).apply { text = item.inspiringPhrase })
        return layout
    }

    override fun getBottomView(context: Context, container: ViewGroup): View {
        // The bar is inflated with the container's context and layout params but is not attached
        // (false), so the caller must add it.
        return CardBottomBinding.inflate(LayoutInflater.from(container.context), container, false).root
    }
}
