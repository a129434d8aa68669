/*
 * Binds a ClockInModel into the home daily check-in card. renderModel skips work when the new
 * model serializes to the same JSON as the stored one. Otherwise it stores the model and redraws
 * the day strip, avatars, exercise count and action button. The action button switches between the
 * label and icons captured from the layout at construction and a share state, and data.status
 * picks its listener. Tapping the card root opens the daily exercise category screen in every
 * state.
 */
package com.lorlanex.android.tiku.ui.home.index.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.RandomUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.exercise.DayExerciseActivity
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.dayexercise.CategoryDayExerciseActivity
import com.lorlanex.android.tiku.ui.home.index.model.ClockInModel
import com.lorlanex.android.tiku.ui.home.index.response.UserClockInRes
import com.lorlanex.android.tiku.ui.report.DayExerciseReportActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import databinding.ClockInBinding
import payload.ViewHolderPayload

/**
 * source is passed unchanged to DayExerciseActivity on practice clicks.
 */
class ClockInViewHolder(
    binding: ClockInBinding, private val source: String?
) : BaseViewHolder2(binding.root) {

    var payload: ViewHolderPayload? = null

    var model: ClockInModel? = null

    /**
     * Captured at construction, before any bind, so that a status-0 bind can restore the layout's
     * original label and icons after a share bind replaced them on this reused holder.
     */
    private val actionText: CharSequence = binding.tvAction.text

    private val actionDrawables = binding.tvAction.compoundDrawablesRelative

    val binding: ClockInBinding
    init {
        this.binding = binding
        binding.root.setOnClickListener { v: View -> openCategoryDayExercise(v) }
    }

    @SensorsDataInstrumented
    private fun openCategoryDayExercise(view: View) {
        CategoryDayExerciseActivity.launch(view.context)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPracticeClick(data: UserClockInRes.DataBean, view: View) {
        // An empty or null practiceName opens the category picker. Otherwise the day exercise
        // starts, with the current time in milliseconds among its arguments.
        if (TextUtils.isEmpty(data.practiceName)) {
            CategoryDayExerciseActivity.launch(binding.root.context)
        } else {
            DayExerciseActivity.start(
                binding.root.context,
                data.techId,
                data.categoryId,
                data.secondCategoryId,
                data.days,
                "首页",
                System.currentTimeMillis(),
                source
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onShareClick(data: UserClockInRes.DataBean, view: View) {
        val mUserClockHomeworkInfo = data.userClockHomeworkInfo
        // Without homework info, the tap only records the click.
        if (mUserClockHomeworkInfo != null) {
            DayExerciseReportActivity.launchReport(
                binding.root.context,
                mUserClockHomeworkInfo.homeWorkId.toString(),
                mUserClockHomeworkInfo.userHomeWorkId.toString(),
                data.categoryId,
                mUserClockHomeworkInfo.daysCount,
                isShare = true,
                isHistory = false
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * All three avatars are hidden first so a reused holder does not keep ones from an earlier
     * bind; the more-avatars view shows for counts of 4 and up.
     */
    private fun updateAvatars(mCount: Int) {
        binding.ivAvatar1.visibility = View.GONE
        binding.ivAvatar2.visibility = View.GONE
        binding.ivAvatar3.visibility = View.GONE
        if (mCount < 4) {
            binding.moreAvatars.visibility = View.GONE
        } else {
            binding.moreAvatars.visibility = View.VISIBLE
        }
        if (mCount > 0) {
            val imageViews = arrayOf(
                binding.ivAvatar1,
                binding.ivAvatar2,
                binding.ivAvatar3
            )
            // 随机选取不重复的头像序号
            val s = RandomUtils.randomDistinctInts(50, mCount.coerceAtMost(3))
            for (i in s.indices) {
                if (imageViews[i] != null) {
                    imageViews[i]!!.visibility = View.VISIBLE
                }
                if (imageViews[i] != null) {
                    Glide.with(itemView.context).load("http://www.avatars.example/images/ai/" + (s[i] + 1) + ".png")
                        .centerCrop().into(imageViews[i]!!)
                }
            }
            // The count label's A value is 20dp when avatars are shown and 15dp when there are
            // none.
            val layoutParams = binding.tvClockInCount.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.A = DensityUtils.dpToPx(itemView.context, 20f)
            binding.tvClockInCount.setLayoutParams(layoutParams)
        } else {
            val layoutParams = binding.tvClockInCount.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.A = DensityUtils.dpToPx(itemView.context, 15f)
            binding.tvClockInCount.setLayoutParams(layoutParams)
        }
    }

    private fun updateDateLabels(clockInModel: ClockInModel) {
        val dates = listOf(binding.tvDay1, binding.tvDay2, binding.tvDay3, binding.tvDay4, binding.tvDay5, binding.tvDay6)
        // tvToday gets today's day of the month. The loop then steps back one day each time,
        // filling tvDay6 with yesterday down to tvDay1 with six days ago. Calendar.add crosses
        // month boundaries, so on the 2nd tvDay6 shows 1 and tvDay5 shows the previous month's
        // last day.
        val calendar = Calendar.getInstance()
        binding.tvToday.text = calendar.get(Calendar.DATE).toString()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        for (i in dates.indices.reversed()) {
            calendar.add(Calendar.DATE, -1)
            dates[i].text = calendar.get(Calendar.DATE).toString()

            // A day counts as checked in when clockDates has an entry keyed by its yyyy-MM-dd
            // string, formatted in the default locale; the model's keys must use the same format.
            if (clockInModel.clockDates[sdf.format(calendar.time)] == null) {
                dates[i].setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.clock_in_unselect,
                    0,
                    0
                )
            } else {
                dates[i].setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.clock_in_select,
                    0,
                    0
                )
            }
        }
    }

    override fun bind(o: Any?) {
        if (o is ClockInModel) {
            renderModel(o)
        }
    }

    fun renderModel(clockInModel: ClockInModel) {
        // Comparing JSON output compares every field Gson serializes, so a new but equal model
        // instance causes no redraw; fields Gson skips are not compared.
        val gson = GsonBuilder().g().create()
        if (model != null && gson.toJson(model) == gson.toJson(clockInModel)) return
        model = clockInModel
        updateDateLabels(clockInModel)
        val data = clockInModel.data
        updateAvatars(data.count)
        // Shows the locally stored daily count, then a slash sized 36dp, then the homework count,
        // e.g. "5/20", or "5/0" when there is no homework info.
        val builder = SpannableStringBuilder(
            AppPrefs.getInstance().dayExerciseCount.toString()
        )
        val span = SpannableString("/")
        span.setSpan(AbsoluteSizeSpan(36, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(span)
        if (data.userClockHomeworkInfo != null) {
            builder.append(data.userClockHomeworkInfo.homeworkCount.toString())
        } else {
            builder.append("0")
        }
        binding.tvExerciseCount.setText(builder)
        binding.tvClockInCount.setText(data.count.toString() + "人已完成打卡")

        // Status 0 restores the practice state with the captured label and icons, which keep the
        // bounds they already had. Any other status shows the share label with no icons.
        if (data.status == 0) {
            binding.tvAction.setText(actionText)
            binding.tvAction.setCompoundDrawablesRelative(
                actionDrawables[0], actionDrawables[1], actionDrawables[2], actionDrawables[3]
            )
            binding.tvAction.setOnClickListener { v: View -> onPracticeClick(data, v) }
        } else {
            binding.tvAction.setText("分享日签")
            binding.tvAction.setCompoundDrawables(null, null, null, null)
            binding.tvAction.setOnClickListener { v: View -> onShareClick(data, v) }
        }
    }
}
