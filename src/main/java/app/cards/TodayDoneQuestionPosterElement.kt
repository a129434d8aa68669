/*
 * Builds a share-poster card from a HomeContract model: the key ties it to its poster style,
 * getView fills the cover and the exam, count, accuracy and headline texts, and getBottomView adds
 * a plain bottom strip.
 */
package app.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import databinding.CardBottomBinding
import databinding.TodayDoneQuestionCardBinding
import poster.HomeContract

/** The poster card of the questions done today, with the accuracy. */
class TodayDoneQuestionPosterElement(private val model: HomeContract) : ReportCard() {

    override fun getCardKey(): String = ReportTemplateHelper.todayDoneQuestionKey

    override fun getView(context: Context, container: ViewGroup): View {
        // Inflated without attaching to container, so the returned root is left for the caller to
        // place.
        val binding = TodayDoneQuestionCardBinding.inflate(LayoutInflater.from(container.context), container, false)
        Glide.with(context).load(model.getImageUrl()).into(binding.coverIv)
        binding.examNameTv.text = "我正在备考「${model.getExamName()}」"
        binding.questionCountTv.text = "${model.getQuestionCount()}"
        // The accuracy is printed as given with a percent sign appended, so 85 shows 85%.
        binding.accuracyTv.text = "${model.getAccuracy()}%"
        binding.headlineTv.text = model.getHeadlineValue()
        return binding.root
    }

    override fun getBottomView(context: Context, container: ViewGroup): View {
        return CardBottomBinding.inflate(LayoutInflater.from(container.context), container, false).root
    }
}
