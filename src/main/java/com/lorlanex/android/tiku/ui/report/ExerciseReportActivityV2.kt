/*
 * Shows the report for a finished exercise. The opening intent supplies the homework id, answer
 * id, category and record type, and loadData then asks the presenter for the report. When the
 * report arrives, onGetExerciseReportSuccess fills in the count, time, accuracy and submit-time
 * views and keeps the report in reportBase. onResult2 later writes that report to a disk cache and
 * opens the solution screen. recordType chooses the stat page names, the share image and the share
 * app name. readIntent must run before loadData, because loadData reads lateinit ids that
 * readIntent sets.
 */
package com.lorlanex.android.tiku.ui.report

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.velrono.data.server.entity.GoodsGroupListBean
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.solution.HomeworkSolutionActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.homework.ExerciseReportModel
import com.lorlanex.android.tiku.dataconverter.report.HomeworkReportByDesc
import com.lorlanex.android.tiku.model.DataToSolution
import com.lorlanex.android.tiku.model.view.ReportArc
import com.lorlanex.android.tiku.model.view.ReportQuestionItem
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.storage.sp.PaperSp
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache
import com.lorlanex.android.tiku.widgets.AppEvaluateDialog
import com.lorlanex.android.tiku.widgets.ShareImageContentView
import databinding.ReportCountBinding
import tiku.homework.presenter.ExerciseReportContract
import tiku.homework.presenter.HomeworkReportPresenter
import app.lifecycle.PresenterLifecycleObserver
import util.TimeUtils

/**
 * 练习报告
 */
open class ExerciseReportActivityV2 : ExerciseAndPaperReportBaseActivityV2<ExerciseReportContract.ExerciseReportPresenter<ExerciseReportContract.ExerciseReportView>>(), ExerciseReportContract.ExerciseReportView {
	/**
	 * Set from the intent in readIntent and empty when the extra is absent. loadData then sends
	 * null as the homework id instead of parsing it.
	 */
	protected lateinit var homeWorkId: String
	protected lateinit var userAnswerId: String
	protected lateinit var boxId: String
	private var updateTime: Long = 0
	/**
	 * readIntent defaults this to 2 when the extra is missing. Values 1 and 2 pick the named stat
	 * pages and share images, and any other value falls back to the base class.
	 */
	protected var recordType = 0

	override fun getStatPageName(): String = when (recordType) {
		1 -> {
			"每日一练-练习报告"
		}

		2 -> {
			"章节练习-练习报告"
		}

		else -> {
			"练习报告"
		}
	}

	/**
	 * Draws the root view into an RGB_565 bitmap of its measured size, so the image has no alpha
	 * channel. Before layout the measured size is 0, and the method returns null.
	 */
	protected fun captureReportBitmap(): Bitmap? {
		val height: Int = binding.root.getMeasuredHeight()
		val width: Int = binding.root.getMeasuredWidth()
		if (height > 0 && width > 0) {
			val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
			val canvas = Canvas(bitmap)
			binding.root.draw(canvas)
			return bitmap
		}
		return null
	}

	/**
	 * The presenter calls this after loadExerciseReport succeeds. The placeholder is hidden and
	 * the content is shown before any report fields are bound.
	 */
	override fun onGetExerciseReportSuccess(exerciseReportModel: ExerciseReportModel) {
		if (shouldTrackCompletion()) {
			// 完成做题打点
			lifecycle.addObserver(
				PresenterLifecycleObserver(
					UserHelper.getAuthorization(),
					100005,
					"完成做题",
					true
				)
			)
		}
		showDataView()
		reportBinding.contentLayout.visibility = View.VISIBLE
		reportBinding.placeholderLayout.visibility = View.GONE

		// This throws if the model lacks homeworkAnswer or homeinfo. reportBase below then
		// holds the report set here.
		reportBase = HomeworkReportByDesc(exerciseReportModel.homeworkAnswer!!, exerciseReportModel.homeinfo!!, "章节练习")

		// This is non-null here because it was assigned on the line above.
		val report = reportBase!!
		updateWrongIds(report.wrongIds)
		bindReport(report)
		val arc: ReportArc = report.buildArc()

		var percent = 0f
		// Inflates the count row and attaches it to countContainer. Each successful load adds one
		// more row.
		val itemCountLayout = ReportCountBinding.inflate(LayoutInflater.from(this), reportBinding.countContainer, true)
		itemCountLayout.wrongCountText.text = arc.wrong.toString()
		itemCountLayout.doneCountText.text = arc.doneCount.toString()
		// The zero check keeps an empty report at 0 rather than NaN. For example, 7 correct of 10
		// done gives 7 / 10 × 100 = 70f.
		percent = if (arc.doneCount == 0) {
			0f
		} else {
			(arc.correct.toFloat()) / arc.doneCount * 100
		}

		// 练习用时
		val usetime: Long = exerciseReportModel.homeworkAnswer?.homeworkAnswerInfo?.usetime ?: 0

		val timeString = TimeUtils.formatUseTime(this, usetime)
		// Fields from the base class are reused here: categoryName holds the formatted use time,
		// paperType holds the done count and reportType holds the wrong count.
		categoryName = timeString
		itemCountLayout.useTimeText.text = categoryName

		paperType = arc.doneCount

		reportType = arc.wrong
		advicePresenter.loadPaperAdvice(UserHelper.getAuthorization(), categoryId, getSecondCategoryId2(), 1, percent)

		// toInt truncates, so 66.67 becomes 66.
		val percentInt = percent.toInt()
		val percentStr = "$percentInt%"
		val spannableString = SpannableStringBuilder(percentStr)
		val absoluteSizeSpan = AbsoluteSizeSpan(11, true)
		// The span starts after the digits and ends at the string's end, so only the "%" is
		// styled. For "66%" the range is 2 to 3.
		spannableString.setSpan(absoluteSizeSpan, percentInt.toString().length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		val parseColor = Color.parseColor("#333333")
		val foregroundColorSpan = ForegroundColorSpan(parseColor)
		spannableString.setSpan(foregroundColorSpan, percentInt.toString().length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		accuracy = percentInt.toString()

		reportBinding.accuracyText.text = spannableString
		reportBinding.accuracyProgress.progress = percentInt

		// paperTitle holds the submit time string, which the next line shows.
		paperTitle = exerciseReportModel.homeworkAnswer!!.submitTime
		reportBinding.submitTimeText.text = "交卷时间： ${paperTitle}"

		reportBinding.recommendView.setBelongPageAndSeat("练习报告页", "练习报告页推荐位")

		registerStatObserver()

	}

	override fun loadData() {
		// A non-empty homework id that isn't numeric makes toLong throw NumberFormatException.
		knowledgePresenter?.getReportKnowledge(UserHelper.getAuthorization(), categoryId, null, if (homeWorkId.isNotEmpty()) homeWorkId.toLong() else null)
		(presenter as ExerciseReportContract.ExerciseReportPresenter<ExerciseReportContract.ExerciseReportView>).loadExerciseReport(UserHelper.getAuthorization(), userAnswerId, homeWorkId, boxId, categoryId)
	}

	override fun onGoodsGroupsLoaded(goodsGroupListBean: List<GoodsGroupListBean>) {}


	override fun readIntent(intent: Intent) {
		super.readIntent(intent)
		updateTime = intent.getLongExtra("updateTime", 0)
		// Missing string extras become empty strings, so the lateinit fields are always
		// initialised once this method runs.
		userAnswerId = intent.getStringExtra("extra_user_answer_id") ?: ""
		homeWorkId = intent.getStringExtra("extra_homework_id") ?: ""
		// boxId comes from stored preferences, not from the intent.
		boxId = AppPrefs.getInstance().getCurrentQuestionBoxId(applicationContext)
		recordType = intent.getIntExtra("extra_record_type", 2)
		val reportPageTitle = getStatPageId()
		// The screen title is only replaced when the page id is non-empty.
		if (!TextUtils.isEmpty(reportPageTitle)) {
			title = reportPageTitle
		}
	}

	fun showEvaluateDialogIfNeeded() {
		// The show time is recorded before the dialog opens, so the next shouldShowEvaluateDialog
		// check sees it.
		if (PaperSp.shouldShowEvaluateDialog(this)) {
			PaperSp.setEvaluateDialogShowTime(this, System.currentTimeMillis())
			AppEvaluateDialog(this).show()
		}
	}

	override fun getStatPageId(): String = when (recordType) {
		2 -> {
			"章节练习-练习报告页"
		}

		1 -> {
			"每日一练-练习报告页"
		}

		else -> {
			super.getStatPageId()
		}
	}

	/**
	 * This does nothing unless reportBase is a HomeworkReportByDesc. The question grid, the wrong
	 * ids and the homework data are passed through SimpleDiskLruCache under "solution_cache"
	 * rather than in the intent.
	 */
	override fun onResult2(position: Int, type: Int, wrongIds: List<Long>?) {
		val currentReport = reportBase
		if (currentReport is HomeworkReportByDesc) {
			val dataToSolution = DataToSolution()
			dataToSolution.type = type
			dataToSolution.position = position
			dataToSolution.gridItems = currentReport.items as ArrayList<ReportQuestionItem>
			wrongIds?.let {
				dataToSolution.wrongIds = it as ArrayList<Long>
			}
			dataToSolution.homeinfo = currentReport.homework
			dataToSolution.homeworkAnswer = currentReport.homeworkAnswer
			val cache = SimpleDiskLruCache(this)
			cache.setParcelable("solution_cache", dataToSolution)
			// The solution screen is started for result with REQUEST_SOLUTION, and recordType is
			// passed along.
			HomeworkSolutionActivity.startForResultWithType(this, "答案解析", REQUEST_SOLUTION, recordType)
		}
	}

	/**
	 * Each call decodes the drawable resource again.
	 */
	override fun getShareBitmap(): Bitmap =
		when (recordType) {
			2 -> {
				BitmapFactory.decodeResource(resources, R.drawable.bx_report_tjzjlx)
			}

			1 -> {
				BitmapFactory.decodeResource(resources, R.drawable.bx_share_practice_exercise_report)
			}

			else -> {
				super.getShareBitmap()
			}
		}

	override fun createPresenter(): ExerciseReportContract.ExerciseReportPresenter<ExerciseReportContract.ExerciseReportView> {
		val retrofitTikuApi: ITikuApi = ApiFactory.getInstance().tikuApi
		val jApi: JApi = ApiFactory.getInstance().jApi
		val reportPresenter = HomeworkReportPresenter(retrofitTikuApi, jApi)
		// The presenter is attached to this view before it is returned.
		reportPresenter.onAttach(this)
		return reportPresenter
	}

	override fun initData() {
		super.initData()
		titleText = "练习报告"
	}

	override fun createShareImageView(isPoster: Boolean): ShareImageContentView {
		return ShareImageContentView(this)
	}

	override fun getShareAppName(): String {
		return if (recordType == 1) {
			getString(R.string.app_group_name_practice)
		} else {
			getString(R.string.app_group_name)
		}
	}

	override fun shareImage() {
		// Image sharing always goes through the mini program share path.
		shareToWechatMiniProgram()
	}

	companion object {
		const val REQUEST_SOLUTION = 1000

		/**
		 * Builds the intent with the extra keys that readIntent reads. fromExercise defaults to
		 * false.
		 */
		@JvmStatic
		fun start(
			context: Context,
			homeWorkId: String,
			userAnswerId: String,
			categoryId: Int,
			recordType: Int,
			fromExercise: Boolean = false
		) {
			val intent = Intent(context, ExerciseReportActivityV2::class.java)
			intent.putExtra("extra_homework_id", homeWorkId)
			intent.putExtra("extra_user_answer_id", userAnswerId)
			intent.putExtra("extra_category_id", categoryId)
			intent.putExtra("extra_record_type", recordType)
			intent.putExtra("extra_fromExercise", fromExercise)
			context.startActivity(intent)
		}
	}
}
