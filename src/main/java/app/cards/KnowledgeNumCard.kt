/*
 * Builds the poster card for conquered knowledge points. getView inflates its layout, loads the
 * cover image asynchronously through a corner transformation and copies the model's values into
 * text views, while getBottomView returns a footer with nothing bound to it. The card identifies
 * itself with the shared conquerKnowledgeKey, and getDateText formats today's date without
 * touching any view.
 */
package app.cards

import databinding.CardBottomBinding
import databinding.KnowledgeNumCardBinding
import poster.HomeContract
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.CornerTransformation
import com.lorlanex.android.tiku.widgets.RoundedCornersTransformation
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 已攻克的知识点数量卡片实现
 */
class KnowledgeNumCard(private val model: HomeContract) : ReportCard() {
    override fun getCardKey(): String = ReportTemplateHelper.conquerKnowledgeKey

    override fun getView(context: Context, container: ViewGroup): View {
        // Inflated with attachToRoot false, so the container only supplies layout params and the
        // caller must add the returned root itself; every call builds a new view.
        val binding = KnowledgeNumCardBinding.inflate(
                LayoutInflater.from(container.context),container, false)

        // The 10dp radius is converted to pixels for the current screen density before it is
        // handed to the TOP corner transformation.
        val radius = DensityUtils.dp2px(context, 10f)
        val roundedCornersTransformation = RoundedCornersTransformation(context, radius, 0, CornerTransformation.CornerType.TOP)
        Glide.with(context).load(model.getImageUrl())
                .apply(RequestOptions.bitmapTransform(roundedCornersTransformation)).into(binding.coverIv)

        binding.examNameTv.text =  "我正在备考「${model.getExamName()}」"
        binding.headlineNumTv.text =  "${model.getHeadlineNum()}"
        binding.accuracyTv.text =  "${model.getAccuracy()}"
        binding.spendTimeTv.text =  "${model.getSpendTime()}"
        binding.knowledgeNumTv.text =  "${model.getKnowledgeNum()}"
        binding.questionCountTv.text =  "${model.getQuestionCount()}"
        binding.headlineTv.text =  "${model.getHeadlineValue()}"

        return binding.root
    }

    override fun getBottomView(context: Context, container: ViewGroup): View {
        val binding = CardBottomBinding.inflate(
                LayoutInflater.from(container.context),container, false)
        return binding.root
    }

    fun getModel(): HomeContract =model
    /**
     * 获取当前日期的文本
     */
    fun getDateText(): String {
        // The month name is forced to English, but the day pattern uses the default locale and has
        // no zero padding, so day five prints as 5. The result is the month, then a newline with a
        // space on each side, then the day.
        val currentDate = Date()
        val monthFormat: DateFormat = SimpleDateFormat("MMMM", Locale.ENGLISH)
        val dayFormat: DateFormat = SimpleDateFormat("d")
        return "${monthFormat.format(currentDate)} \n ${dayFormat.format(currentDate)}"
    }
}
