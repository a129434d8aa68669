/*
 * Builds the cumulative study-days poster card from a PosterInfoBuilder. getView loads the cover
 * asynchronously through a 10dp TOP corner transformation, fills in the exam name and statistics,
 * and spreads the day count over three single-digit views. getBottomView returns an unbound
 * footer, and getCardKey reports studyTotalDays.
 */
package app.cards

import databinding.CardBottomBinding
import databinding.StudyDaysCardBinding
import poster.PosterInfoBuilder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.CornerTransformation
import com.lorlanex.android.tiku.widgets.RoundedCornersTransformation

/**
 * 累计学习天数卡片实现
 */
class StudyDaysCard(private val model: PosterInfoBuilder) : ReportCard() {

    override fun getCardKey(): String = ReportTemplateHelper.studyTotalDays

    override fun getView(context: Context, container: ViewGroup): View {
        // Each call inflates a new view and does not attach it, so the caller adds it to the
        // hierarchy.
        val binding = StudyDaysCardBinding.inflate(
                LayoutInflater.from(container.context),container, false)

        val radius = DensityUtils.dp2px(context, 10f)
        val roundedCornersTransformation = RoundedCornersTransformation(context, radius, 0, CornerTransformation.CornerType.TOP)
        Glide.with(context).load(model.getImageUrl())
                .apply(RequestOptions.bitmapTransform(roundedCornersTransformation)).into(binding.coverIv)

        binding.examNameTv.text =  "我正在备考「${model.getExamName()}」"
        binding.headlineNumTv.text =  "${model.getHeadlineNum()}"
        binding.questionCountTv.text =  "${model.getQuestionCount()}"
        binding.accuracyTv.text =  "${model.getAccuracy()}"
        binding.spendTimeTv.text =  "${model.getSpendTime()}"

        // splitDigits always returns three entries, so the hundreds, tens and units views are all
        // filled; 7 days show as 0, 0, 7.
        val arrays = splitDigits(model.getStudyTotalDays())
        if (arrays.isNotEmpty()) {
            binding.hundredsTv.text = arrays[0]
            binding.tensTv.text = arrays[1]
            binding.unitsTv.text = arrays[2]
        }
        binding.headlineTv.text =  "${model.getHeadlineValue()}"
        return binding.root
    }

    fun getModel(): PosterInfoBuilder =model

    override fun getBottomView(context: Context, container: ViewGroup): View {
        val binding = CardBottomBinding.inflate(
                LayoutInflater.from(container.context),container, false)
        return binding.root
    }

    private fun splitDigits(number: Int): Array<String> {
        // Pads the number to at least three characters, so 42 becomes 042 and yields 0, 4, 2.
        // Longer strings are not truncated, and only their first three characters are used.
        val paddedNumberString = number.toString().padStart(3, '0')
        return arrayOf(paddedNumberString[0].toString(), paddedNumberString[1].toString(), paddedNumberString[2].toString())
    }

}
