/*
 * Binds a LastExerciseInfo into the home page's chapter-practice card and sends its taps to other
 * activities. bind stores the model and calls renderModel. renderModel fills counts, rates and
 * last-practice text. When tikuLastChapterExercise is present, it also wires the practice button
 * to onContinueClick. That click goes through the optional loadingView check, whose callback can
 * reach startExercise; startExercise resolves a book id and builds ChapterExerciseParams before
 * launching one of two activities. The wrong-question handlers use the model stored by bind to
 * clear its new-wrong flag; before any bind they only open the wrong-question screen and hide the
 * tag.
 */
package com.lorlanex.android.tiku.ui.home.index.viewholder

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity
import com.lorlanex.android.tiku.storage.MaterialStorage
import com.lorlanex.android.tiku.storage.bean.Materiale
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveLoadingView
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseParams
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo
import com.lorlanex.android.tiku.ui.home.index.response.UserLastChapterExerciseRes
import com.lorlanex.android.tiku.ui.wrong.MyWrongQuestionActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.ChapterExerciseBinding
import payload.ViewHolderPayload

/**
 * When loadingView is null, the safe call in onContinueClick skips the permission check, so a
 * practice click only records tracking and never reaches startExercise.
 */
class ChapterExerciseViewHolder(
    private val binding: ChapterExerciseBinding, // 显式声明 binding
    private val loadingView: ActiveLoadingView? = null
) : BaseViewHolder2(binding.root) { // 通过 binding.root 获取 itemView

    var payload: ViewHolderPayload? = null

    /**
     * A book id kept across clicks, where 0 means unset. startExercise fills it from
     * MaterialStorage and, whenever it is positive, uses it in place of the exercise's own bookId;
     * because the field is public, a value written from outside overrides the exercise value too.
     */
    var bookId = 0L
    // Category index whose first material filled bookId, or null when bookId was not filled here.
    private var bookIdCategory: Any? = null
    /**
     * Set only by bind and read only by the wrong-question handlers; calling renderModel directly
     * does not update it.
     */
    private var model: LastExerciseInfo? = null

    /**
     * These listeners are set once per holder because they need no per-item data; btnPractice is
     * wired in renderModel instead, since its listener captures the bound exercise and model.
     */
    init {
        binding.chapterEntry.setOnClickListener { v: View ->
            openCategoryExercise(v)
        }
        binding.tvWrongCount.setOnClickListener { v: View ->
            onWrongQuestionBadgeClick(v)
        }
        binding.wrongQuestionEntry.setOnClickListener { v: View -> onWrongQuestionButtonClick(v) }
    }


    @SensorsDataInstrumented
    private fun openCategoryExercise(view: View) {
        CategoryChapterExerciseActivity.start(view.context, "章节练习")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Sets the new-wrong flag on the stored model's lastExercise to 0 and hides the tag at once,
     * without waiting for a rebind; without a stored model only the tag is hidden.
     */
    @SensorsDataInstrumented
    private fun onWrongQuestionBadgeClick(view: View) {
        MyWrongQuestionActivity.start(view.context)
        val selfModel = model
        if (selfModel != null) {
            val lastExercise = selfModel.lastExercise
            lastExercise?.setHasNewWrongQuestion(0)
        }
        binding.newWrongQuestionTag.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Behaves the same as the badge handler, for the wrong-question entry button.
     */
    @SensorsDataInstrumented
    private fun onWrongQuestionButtonClick(view: View) {
        MyWrongQuestionActivity.start(view.context)
        val selfModel = model
        if (selfModel != null) {
            val lastExercise = selfModel.lastExercise
            lastExercise?.setHasNewWrongQuestion(0)
        }
        binding.newWrongQuestionTag.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 处理继续练习按钮的点击
     */
    @SensorsDataInstrumented
    private fun onContinueClick(
        exercise: UserLastChapterExerciseRes.DataBean.TikuLastChapterExercise, model: LastExerciseInfo, view: View
    ) {
        // itemView.context is cast to Activity, so this throws ClassCastException if the holder's
        // view was inflated with a context that is not an Activity.
        loadingView?.onPermissionRequested(itemView.context as Activity, "首页", true) { isLogin ->
            onLoginChecked(
                exercise,
                model,
                isLogin
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 检查登录状态后的回调
     */
    private fun onLoginChecked(
        exercise: UserLastChapterExerciseRes.DataBean.TikuLastChapterExercise, model: LastExerciseInfo, isLogin: Boolean
    ) {
        if (!isLogin) {
            startExercise(exercise, model)
        }
    }

    private fun startExercise(
        exercise: UserLastChapterExerciseRes.DataBean.TikuLastChapterExercise, model: LastExerciseInfo
    ) {
        var name = ""
        val lastExerciseBean = model.lastExercise
        // Builds the breadcrumb title passed to the selection screen. For example, chapterName
        // "A", sectionName "B" and an empty knowledgeName give "A > B"; a null chapterName starts
        // from empty, giving " > B".
        val chapterNameBuilder = StringBuilder(exercise.chapterName ?: "") // 空安全处理
        // 检查 sectionName 是否非空
        val sectionName: CharSequence? = exercise.sectionName
        if (!sectionName.isNullOrEmpty()) {
            chapterNameBuilder.append(" > ")
            chapterNameBuilder.append(exercise.sectionName)
        }
        // 检查 knowledgeName 是否非空
        val knowledgeName: CharSequence? = exercise.knowledgeName
        if (!knowledgeName.isNullOrEmpty()) {
            chapterNameBuilder.append(" > ")
            chapterNameBuilder.append(exercise.knowledgeName)
        }
        name = chapterNameBuilder.toString()
        var bookId = exercise.bookId
        // If no positive bookId has been set and index is positive, the first material stored for
        // category index supplies it. It is cached in the field, so later clicks for the same
        // category skip the query. A null first element throws at the !!.
        if (bookIdCategory != null && bookIdCategory != model.index) {
            this.bookId = 0L
            bookIdCategory = null
        }
        if (this.bookId <= 0 && model.index > 0) {
            val selfList: List<Materiale?>? =
                MaterialStorage.getInstance().queryByCategoryId(model.index.toString())
            if (selfList != null && selfList.size > 0) {
                this.bookId = selfList[0]!!.id
                bookIdCategory = model.index
            }
        }
        // The local bookId starts as the exercise's value and is replaced by any positive kept id:
        // exercise 12 with kept 40 gives 40, and kept 0 leaves 12.
        if (this.bookId > 0 && bookId != this.bookId) bookId = this.bookId
        val chapterExerciseParams = ChapterExerciseParams()
        chapterExerciseParams.objType = exercise.objType
        // lastExercise must be non-null or !! throws; renderModel wires this path only inside its
        // lastExercise != null branch.
        chapterExerciseParams.redo = lastExerciseBean!!.isRedo
        chapterExerciseParams.objId = exercise.objId
        chapterExerciseParams.chapterId = exercise.chapterId
        chapterExerciseParams.chapterName = exercise.chapterName
        chapterExerciseParams.sectionId = exercise.sectionId
        chapterExerciseParams.sectionName = exercise.sectionName
        chapterExerciseParams.knowledgeId = exercise.knowledgeId
        chapterExerciseParams.knowledgeName = exercise.knowledgeName
        chapterExerciseParams.categoryId = model.index
        chapterExerciseParams.bookId = bookId
        chapterExerciseParams.boxId = exercise.boxId
        // Completed models go straight to ChapterExerciseActivity with fixed extra arguments.
        // Other models open the question-count selection screen, which also receives the
        // breadcrumb name.
        if (model.isCompleted) {
            ChapterExerciseActivity.start(
                itemView.context,
                exercise.boxId,
                chapterExerciseParams.categoryId,
                bookId,
                chapterExerciseParams.objId.toInt(),
                chapterExerciseParams.objType,
                2,
                "-1",
                20,
                "章节练习",
                chapterExerciseParams, true
            )
        } else {
            SelectQueNumForChapterExerciseActivity.launch(
                itemView.context, exercise.boxId, model.index, bookId, exercise.objId.toInt(), exercise.objType, name, chapterExerciseParams
            )
        }
    }

    /**
     * Fields set only inside the lastExercise branch keep what an earlier bind left when
     * lastExercise is null, and so does the btnPractice listener. The button label and the
     * study-time span are set in every case.
     */
    fun renderModel(model: LastExerciseInfo) {
        // 1. 初始化变量
        val builder = StringBuilder()
        // Defaults to the label's current text, so when there is no lastExercise the existing text
        // is styled again.
        var s = binding.tvLastStudyTime.text.toString()
        // 2. 处理练习状态和文本
        if (model.isCompleted) {
            builder.append("继续练习")
        } else {
            builder.append("开始练习")
        }
        // 3. 空安全的练习数据处理
        val lastExercise = model.lastExercise
        if (lastExercise != null) {
            // 4. 更新练习相关 UI
            builder.append("\n")
            // The button label is the state word, then done/total on a second line; for example, 7
            // done of 30 gives "7/30".
            builder.append(lastExercise.userDoneQuestionTotal)
            builder.append("/")
            builder.append(lastExercise.questionTotal)
            binding.tvRightRate.text = lastExercise.bookItemRightRate.toString() + "%"
            binding.tvWrongCount.text = lastExercise.userWrongQuestionTotal.toString()
            // 5. 更新错题标识
            binding.newWrongQuestionTag.visibility =
                if (lastExercise.hasNewWrongQuestion()) View.VISIBLE else View.GONE
            // 6. 更新剩余题目
            binding.tvUndoneCount.text =
                (lastExercise.questionTotal - lastExercise.userDoneQuestionTotal).toString()
            binding.tvLastPracticeTitle.text = lastExercise.lastPracticeTitle
            binding.tvLastPracticeRightRate.text = "正确率：" + lastExercise.lastPracticeRightRate + "%"
            binding.tvLastPracticeProgress.text =
                "进度：" + lastExercise.lastPracticeDoneTotal + "/" + lastExercise.lastPracticeQuestionTotal
            s = "最近学习：" + lastExercise.lastPracticeUseMinuteTime + "分钟"

            // 7. 安全处理 ChapterExerciseInfo
            val tikuLastChapterExercise = model.lastExercise?.tikuLastChapterExercise
            // A missing tikuLastChapterExercise disables the button but leaves any earlier
            // listener attached.
            tikuLastChapterExercise?.let {
                binding.btnPractice.isEnabled = true // 设置为可点击
                binding.btnPractice.setOnClickListener { v ->
                    onContinueClick(it, model, v)
                }
            } ?: run {
                binding.btnPractice.isEnabled = false // 禁用按钮
            }
        }


        // 8. 设置 SpannableString 效果
        val spannableString = SpannableStringBuilder(s)
        // Colours the text from index 4 to the end, so s must have at least 4 characters or
        // setSpan throws.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff000000")), 4, s.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.tvLastStudyTime.text = spannableString
        // 9. 设置 ViewPager.LayoutParams
        val params = ViewPager.LayoutParams()
        params.height = DensityUtils.dpToPx(itemView.context, 96f)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.btnPractice.text = builder
    }

    // 状态绑定方法（与 RecyclerView Adapter 配合）
    override fun bind(o: Any?) {
        // Objects of any other type are ignored, so the previous content and stored model stay in
        // place.
        if (o is LastExerciseInfo) {
            model = o
            renderModel(o)
        }
    }
}
