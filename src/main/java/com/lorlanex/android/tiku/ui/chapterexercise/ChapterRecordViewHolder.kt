/*
 * Shows one chapter-exercise record row and opens the next practice screen when its button is
 * tapped. bind fills the views from a LastExerciseInfo and wires the button only when the record
 * has a tikuLastChapterExercise target. A click goes through the optional ActiveLoadingView, and
 * openPractice runs only when that callback reports false. openPractice combines the target with a
 * book id cached on the holder, packs both into ChapterExerciseParams, and uses isCompleted to
 * choose between two activities.
 */
package com.lorlanex.android.tiku.ui.chapterexercise

import databinding.ItemChapterRecordBinding

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity
import com.lorlanex.android.tiku.storage.MaterialStorage
import com.lorlanex.android.tiku.storage.bean.Materiale
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveLoadingView
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseParams
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo
import com.lorlanex.android.tiku.ui.home.index.response.UserLastChapterExerciseRes
import com.yy.android.educommon.log.Logger

/**
 * 章节练习记录Holder
 */
class ChapterRecordViewHolder(
        private val binding: ItemChapterRecordBinding,
        private val controller: ActiveLoadingView? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * 缓存的教材 bookId，首次打开练习时从本地教材中读取
     */
    var cachedBookId: Long = 0

    /**
     * When lastExercise is null only the button label changes; the views, enabled state and click
     * listener keep what they held before.
     */
    fun bind(model: LastExerciseInfo) {
        Logger.i(this, "keepon bind HomeChapterRecordModel")
        with(model) {
            if (isCompleted) {
                binding.btnPractice.setText("继续练习")
            } else {
                binding.btnPractice.setText("开始练习")
            }
            val categoryTitle = binding.tvCategoryTitle.getText().toString()
            val exercise = lastExercise
            if (exercise != null) {
                with(binding) {
                    tvRightRate.setText(exercise.bookItemRightRate.toString() + "%")
                    // Progress is shown as done/total, so 12 of 40 questions gives "12/40".
                    tvProgress.setText(exercise.userDoneQuestionTotal.toString() + "/" + exercise.questionTotal.toString())
                    tvLastPracticeTitle.setText(exercise.lastPracticeTitle)
                    tvLastPracticeRightRate.setText("正确率：" + exercise.lastPracticeRightRate + "%")
                    tvLastPracticeProgress.setText("进度：" + exercise.lastPracticeDoneTotal + "/" + exercise.lastPracticeQuestionTotal)
                }
                exercise.lastPracticeUseMinuteTime
                val keponTarget = lastExercise?.tikuLastChapterExercise
                if (keponTarget != null) {
                    binding.btnPractice.setEnabled(true)
                    // If controller is null the click does nothing. The row's context is cast to
                    // Activity, so the cast throws unless the row was inflated with an Activity
                    // context.
                    binding.btnPractice.setOnClickListener { _ ->
                        controller?.let {
                            val activity = binding.root.getContext() as Activity
                            // openPractice runs only when the callback receives false; a true
                            // result ends the click here.
                            it.onPermissionRequested(activity, "章节练习列表页", true) { activeSuccess ->
                                if (!activeSuccess) {
                                    openPractice(keponTarget, model)
                                }
                            }
                        }
                    }
                } else {
                    binding.btnPractice.setEnabled(false)
                }
            }
        }
    }

    /**
     * Requires model.lastExercise to be non-null, which bind checks before it wires the click; the
     * !! below throws otherwise.
     */
    private fun openPractice(keponTarget: UserLastChapterExerciseRes.DataBean.TikuLastChapterExercise,
                             model: LastExerciseInfo) {
        with(model) {
            val exercise = lastExercise!!
            // Builds the breadcrumb for the question-count screen and skips empty parts: chapter
            // "A", an empty section and knowledge "K" give "A > K".
            val perfectName = StringBuilder(keponTarget.chapterName ?: "")
            if (!keponTarget.sectionName.isNullOrEmpty()) {
                perfectName.append(" > ").append(keponTarget.sectionName)
            }
            if (!keponTarget.knowledgeName.isNullOrEmpty()) {
                perfectName.append(" > ").append(keponTarget.knowledgeName)
            }
            var bookId: Long = keponTarget.bookId
            // The material list is read only until a positive id is cached, and index must be
            // positive because it is the storage key. After that the cached id is reused by later
            // clicks on this holder.
            if (cachedBookId <= 0 && index > 0) {
                val materialList: List<Materiale>? =
                        MaterialStorage.getInstance().getMaterialList(index.toString())
                if (materialList != null && materialList.size > 0) {
                    cachedBookId = materialList.get(0).id
                }
            }
            // A cached id overrides the target's own id: target bookId 10 with a cached 12 opens
            // book 12, and with nothing cached 10 is kept.
            if (cachedBookId > 0 && bookId != cachedBookId) {
                bookId = cachedBookId
            }
            val params = ChapterExerciseParams()
            params.setObjType(keponTarget.objType)
            params.setRedo(exercise.isRedo)
            params.setObjId(keponTarget.objId)
            params.setChapterId(keponTarget.chapterId)
            params.setChapterName(keponTarget.chapterName)
            params.setSectionId(keponTarget.sectionId)
            params.setSectionName(keponTarget.sectionName)
            params.setKnowledgeId(keponTarget.knowledgeId)
            params.setKnowledgeName(keponTarget.knowledgeName)
            params.setCategoryId(index)
            params.setBookId(bookId)
            params.setBoxId(keponTarget.boxId)

            // Completed records open the exercise screen directly with fixed arguments. Unfinished
            // ones first open the question-count screen with the breadcrumb. Both receive the same
            // params and the resolved bookId.
            if (isCompleted) {
                ChapterExerciseActivity.start(itemView.context, keponTarget.boxId,
                        params.categoryId, bookId,
                        params.objId.toInt(),
                        params.objType, 2, "-1",
                        20,
                        "章节练习", params, true)
            } else {
                // 开始继续，之前未完成
                SelectQueNumForChapterExerciseActivity.start(itemView.context, keponTarget.boxId, index,
                        bookId, keponTarget.objId.toInt(), keponTarget.objType, perfectName.toString(), params)
            }
        }
    }

    companion object {
        /**
         * Layout of this row, reachable from the companion without a holder instance.
         */
        const val layoutRes = R.layout.item_chapter_record
    }

}
