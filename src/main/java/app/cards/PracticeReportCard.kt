/*
 * Renders a practice or exam report card whose layout switches on whether the model has a score.
 * getView hides either the score group or the no-score group and fills the three labeled counters
 * through setLabeledText, using different labels in each branch. Both branches then fill the
 * accuracy ring, the exam name and the optional cover image. getBottomView returns an unbound
 * footer, and the card reports practiceScreenShot as its key.
 */
package app.cards

import databinding.CardBottomBinding
import databinding.PracticeReportCardBinding
import poster.HomeContract
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.CornerTransformation
import com.lorlanex.android.tiku.widgets.RoundedCornersTransformation

/**
 * 练习报告、考试试卷的练习报告
 */
class PracticeReportCard(private val model: HomeContract) : ReportCard() {
    override fun getCardKey(): String = ReportTemplateHelper.practiceScreenShot
    /**
     * Builds two lines with the label on top and the value below, and styles only the label at
     * 12sp in gray. For label 答对 and value 8 the text is 答对, a newline, then 8, and both spans
     * cover indices 0 to 2.
     */
    private fun setLabeledText(textView: TextView, value: String, label: String) {
        val text = "$label\n$value".trimIndent()
        val spannableString = SpannableString(text)
        val labelLength = label.length

        // 设置标题部分的字体大小为12sp
        val labelSizeSpan = AbsoluteSizeSpan(12, true)
        // 设置标题部分的字体颜色为 #ff9599a7
        val labelColorSpan = ForegroundColorSpan(Color.parseColor("#ff9599a7"))

        spannableString.setSpan(labelSizeSpan, 0, labelLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(labelColorSpan, 0, labelLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        textView.text = spannableString
    }
    override fun getView(context: Context, container: ViewGroup): View {
        val binding = PracticeReportCardBinding.inflate(
                LayoutInflater.from(container.context),container, false)
        // A missing submit time prints as an empty string after the 交卷时间 prefix, not as null.
        val dateStr = model.getSubmitTime() ?: ""
        val hasScore = model.hasScore()
        // Without a score, the three counters show practice time, wrong count and answered count,
        // and the 96dp donut sizing below is not applied.
        if (!hasScore){
            binding.scoreContainer.visibility = View.GONE
            binding.scoreLabel.visibility = View.GONE
            binding.submitTimeTv.text = "交卷时间：${dateStr}"

            setLabeledText(binding.totalQuestionTv,"${model.getSpendTime()}","练习时间")
            setLabeledText(binding.rightQuestionTv,"${model.getWrongCount()}","我的错题")
            setLabeledText(binding.errorQuestionTv,"${model.getQuestionCount()}","本次答题数")

        }else{
            binding.noScoreContainer.visibility = View.GONE
            binding.noScoreLabel.visibility = View.GONE
            /*填充得分数据*/
            val score = model.getScore() ?: "0"
            val fullScore = model.getTotalScore() ?: "0"
            val scoreText = "$score/$fullScore\n- 得分 -"
            val ssb1 = SpannableString(scoreText)
            ssb1.setSpan(AbsoluteSizeSpan(18, true), 0 ,  score.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb1.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, score.length+fullScore.length+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            /*设置Score自定义环形条*/
            binding.scoreTv.setText(ssb1)
            // Scores may be decimal strings, so they are parsed as doubles and truncated, and 85.5
            // gives a progress of 85. An unparseable full score sets the maximum to 100, and an
            // unparseable score sets the progress to 0.
            binding.scoreProgress.max= fullScore.toDoubleOrNull()?.toInt() ?:100
            binding.scoreProgress.setProgress(score.toDoubleOrNull()?.toInt() ?:0)
            binding.submitTimeTv.text = "交卷时间：${dateStr} | 用时" + model.getSpendTime()
            // The score and accuracy texts and rings all get the same 96dp square, so the two
            // pairs match in size.
            val donutSize = DensityUtils.dp2px(context, 96f)
            binding.scoreTv.layoutParams.width = donutSize
            binding.scoreTv.layoutParams.height = donutSize
            binding.scoreProgress.layoutParams.width = donutSize
            binding.scoreProgress.layoutParams.height = donutSize
            binding.accuracyTv.layoutParams.width = donutSize
            binding.accuracyTv.layoutParams.height = donutSize
            binding.accuracyProgress.layoutParams.width = donutSize
            binding.accuracyProgress.layoutParams.height = donutSize
            setLabeledText(binding.totalQuestionTv,"${model.getQuestionCount()}","总题数")
            setLabeledText(binding.rightQuestionTv,"${model.getRightCount()}","答对")
            setLabeledText(binding.errorQuestionTv,"${model.getWrongCount()}","答错")
        }
        /*填充正确率控件数据*/
        binding.accuracyProgress.max=100
        val accuracy = model.getAccuracy()
        // For accuracy 92.5, the 18sp span covers the four characters of the number and the color
        // span also covers the percent sign, indices 0 to 5. The ring uses a fixed maximum of 100
        // and the same truncating parse.
        val ssb = SpannableStringBuilder("$accuracy% \n- 正确率 -")
        ssb.setSpan(AbsoluteSizeSpan(18, true), 0, accuracy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, accuracy.length+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.accuracyTv.text = ssb
        /*设置正确率环形条*/
        binding.accuracyProgress.progress=accuracy.toDoubleOrNull()?.toInt() ?:0
        /*填充考试名称*/
        binding.examNameTv.text =  "${model.getExamName()}刷题打卡"
        /*填充考试背景图*/
        if (!TextUtils.isEmpty(model.getImageUrl())) {
            val radius = DensityUtils.dp2px(context, 10f)
            val roundedCornersTransformation = RoundedCornersTransformation(context, radius, 0,
                    CornerTransformation.CornerType.TOP)
            Glide.with(context).load(model.getImageUrl())
                .apply(RequestOptions.bitmapTransform(roundedCornersTransformation))
                .into(binding.coverIv)
        }


        return binding.root
    }

    fun getModel(): HomeContract =model

    override fun getBottomView(context: Context, container: ViewGroup): View {
        val binding = CardBottomBinding.inflate(
                LayoutInflater.from(container.context),container, false)
        return binding.root
    }
}
