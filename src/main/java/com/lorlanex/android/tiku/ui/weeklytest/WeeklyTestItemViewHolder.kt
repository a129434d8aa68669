/*
 * Binds a weekly-test paper row. It shows the participant count and category, then picks the
 * exercise button's state from the open time, the continue flag and the done status. It also wires
 * the button to open the paper screen. The click handler captures paperInfo and item from this
 * bind, so a rebind replaces the listener with one for the new item.
 */
package com.lorlanex.android.tiku.ui.weeklytest

import databinding.ItemWeeklyTestPaperBinding
import android.content.Context
import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.platform.kt.ext.ifTrue
import com.lorlanex.android.platform.kt.ext.otherwise
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.model.PaperInfo
import com.lorlanex.android.tiku.ui.monthly.MonthlyExerciseType
import com.lorlanex.android.tiku.ui.monthly.MonthlyWeeklyPaperActivity

class WeeklyTestItemViewHolder(internal val binding: ItemWeeklyTestPaperBinding)
    : BaseViewHolder2<WeeklyTestItem>(binding.root) {

    override fun onBindViewHolder(context: Context?, item: WeeklyTestItem?, position: Int) {
        super.onBindViewHolder(context, item, position)
        if (item == null) return
        val paperInfo = item.paperInfo ?: return
        binding.tvPeopleCount.text = "共${paperInfo.realPeopleNum}人参与"

        binding.tvCategoryName.text = paperInfo.categoryName
        // The not-open state takes priority over everything else; when the test is open, continue
        // beats redo, and redo applies only when not continuing.
        if (!paperInfo.isWeeklyTestOpen(System.currentTimeMillis())) {
            binding.btnExercise.type = MonthlyExerciseType.TYPE_EXERCISE_NOT_OPEN
        } else {
            item.continueFlag.ifTrue {
                binding.btnExercise.type = MonthlyExerciseType.TYPE_CONTINUE
            }.otherwise {
                paperInfo.isDoneStatus.ifTrue {
                    binding.btnExercise.type = MonthlyExerciseType.TYPE_REDO
                }.otherwise {
                    binding.btnExercise.type = MonthlyExerciseType.TYPE_EXERCISE
                }
            }
        }

        binding.btnExercise.setOnClickListener {

            // An empty or "0" id means there is no paper to open; returning here also keeps
            // toLong() from being called on an empty string, which would throw
            // NumberFormatException.
            if (paperInfo.paperId.isEmpty() || paperInfo.paperId == "0") {
                ToastUtils2.show(binding.root.context, "暂无试题")
                return@setOnClickListener
            }
            MonthlyWeeklyPaperActivity.start(
                context!!,
                paperInfo.paperId.toLong(),
                paperInfo.type,
                false,
                item.continueFlag,
                "周周测"
            )
        }
    }


}
