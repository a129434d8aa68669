/*
 * Debug screen whose buttons each run one handler, wired in onCreate once the view binding exists.
 * Most handlers open another screen through that screen's static starter, some with fixed
 * arguments. The redirect and goods handlers read text fields first, and the estimate handler
 * reads the exam id from AppPrefs. The float button builds and shows a floating window tagged
 * "testFloat", and a tap on that window dismisses it by the same tag. Several handlers and every
 * float callback except the touch one have empty bodies, so those events do nothing in this class.
 */
package com.lorlanex.android.tiku.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zaltenex.newclass.flutter.MyFlutterActivity
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.migration.DataMigrationActivity
import com.lorlanex.android.tiku.estimatescore.categorylist.EstimateCategoryActivity
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeHomeActivity
import com.lorlanex.android.tiku.ui.challengequestions.WelvoTraListActivity
import com.lorlanex.android.tiku.ui.challengequestions.match.ChallengeMatchActivity
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity
import com.lorlanex.android.tiku.ui.dayexercise.CategoryDayExerciseActivity
import com.lorlanex.android.tiku.ui.mockexam.detail.MockExamActivity
import com.lorlanex.android.tiku.ui.newguide.ChooseYearAndProvinceActivity
import com.lorlanex.android.tiku.ui.rank.RankActivity
import com.lorlanex.android.tiku.ui.weeklytest.WeeklyTestActivity
import com.lorlanex.android.tiku.utils.AppRedirecter
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.android.educommon.log.Logger
import databinding.ActivityDemoBinding
import floatpattern.ShowPattern
import floatpattern.SidePattern
import floatwindow.FloatWindow

class DemoActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DemoActivity::class.java))
        }
    }

    /**
     * Assigned in onCreate before any listener is attached, so every handler can read it; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDemoBinding

    @SensorsDataInstrumented
    private fun onRedirectClick(view: View) {
        // Trimming keeps surrounding spaces out of the redirect target; the application context is
        // passed, and the four remaining arguments are all null.
        AppRedirecter.redirect(
            applicationContext,
            binding.redirectInput.text.trim().toString(),
            null,
            null,
            null,
            null
        )
    }

    @SensorsDataInstrumented
    private fun onGoodsDetailClick(view: View?) {
        if (binding.goodsIdInput.text == null) return;
        // toIntOrNull also yields null for digits beyond the Int range, so "9999999999" ends the
        // click just like "12a", while " 42 " trims to "42" and opens goods 42.
        val goodsId = binding.goodsIdInput.text.trim().toString().toIntOrNull() ?: return

        // When the trimmed text is empty or not a whole number, for example "12a", the click
        // does nothing, so the field must hold digits only. view comes from a
        // click listener, so it is not null here.
        GoodsDetailActivity.startSimple(view!!.context,
            goodsId,
            "", "")
    }

    @SensorsDataInstrumented
    private fun onHtmlClick(view: View) {
        // Loads a fixed, entity-escaped markup string into the html view on every press,
        // independent of any input field.
        binding.htmlView.setHtml("&lt;p&gt;好啊&lt;/p&gt;&lt;p&gt;&lt;img src=&quot;http://oss.cdn.example/52ff2db0e223d641ac523197aff58a78a3f8431b.png&quot;/&gt;&lt;/p&gt;")
    }

    @SensorsDataInstrumented
    private fun onDayExerciseClick(view: View?) {
        CategoryDayExerciseActivity.start(this)
    }

    @SensorsDataInstrumented
    private fun onWeeklyTestClick(view: View?) {
        // The !! throws NullPointerException only if a null view arrives, which the listener in
        // onCreate never passes.
        WeeklyTestActivity.start(view!!.context)
    }

    @SensorsDataInstrumented
    private fun onChooseYearClick(view: View) {
        ChooseYearAndProvinceActivity.start(view!!.context);
    }

    @SensorsDataInstrumented
    private fun onPlaceholderClick(view: View?) {
    }

    @SensorsDataInstrumented
    private fun onFlutterClick(view: View?) {
        MyFlutterActivity.openIntegrationPage(view!!.context)
    }

    @SensorsDataInstrumented
    private fun onDataMigrationClick(view: View) {
        DataMigrationActivity.launch(this)
    }


    @SensorsDataInstrumented
    private fun onNoOpClick(view: View?) {


    }

    @SensorsDataInstrumented
    private fun onRankClick(view: View) {
        RankActivity.startRankActivity(this, 5)
    }

    @SensorsDataInstrumented
    private fun onFloatClick(view: View) {
        // Every option is set on the builder before show() runs last; the tag "testFloat" must
        // match the one setupFloatView passes to dismiss, or tapping the window will not close it.
        FloatWindow.with(this@DemoActivity)
            .setLayout(R.layout.float_my_app, { view -> setupFloatView(view) })
            .setShowPattern(ShowPattern.FOREGROUND)
            .setSidePattern(SidePattern.TOP)
            .setTag("testFloat")
            .setDragEnable(false)
            .hasEditText(false)
            // top, horizontally centred, no offset
            .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
            .setBorder(100, 100, 800, 800)
            .setMatchParent(true, false)
            .setAnimator(DefaultAnimator())
            .registerCallback {
                // Inside registerCallback the receiver is the callbacks builder, so this refers to
                // the builder, not the activity.
                registerFloatCallback(this)
            }
            .show()
    }

    /**
     * Runs on the inflated float_my_app view, sets both of its text views, and makes a tap
     * anywhere on it log and then dismiss the window by tag.
     */
    private fun setupFloatView(view: View) {
        view.findViewById<TextView>(R.id.tv_tag).setText("浮窗 demo")
        view.findViewById<TextView>(R.id.tv_content).text = "浮窗 demo"
        view.setOnClickListener {
            // The click lambda has no receiver of its own, so this is the enclosing DemoActivity.
            Logger.log(this, "onCreate: ")
            FloatWindow.dismiss("testFloat")
        }
    }

    /**
     * The builder method each lambda is passed to decides which event reaches a handler, e.g. show
     * reaches onFloatHide and dismiss reaches onFloatCreated, so go by these calls rather than the
     * handler names.
     */
    private fun registerFloatCallback(builder: OnFloatCallbacks.Builder) {
        builder.createResult { show, iconState, view -> onFloatShow(show, iconState, view) }
        builder.show { view -> onFloatHide(view) }
        builder.hide { view -> onFloatLayout(view) }
        builder.dismiss { onFloatCreated() }
        builder.touchEvent { view, event ->
            onFloatTouch(builder, view, event) }
        builder.drag { view, event -> onFloatEvent(view, event) }
        builder.dragEnd { view -> onFloatClickOutside(view) }
    }

    private fun onFloatShow(show: Boolean, iconState: String?, view: View?) {
    }

    private fun onFloatHide(view: View?) {
    }

    private fun onFloatLayout(view: View?) {
    }

    private fun onFloatCreated() {
    }

    private fun onFloatTouch(builder: OnFloatCallbacks.Builder, view: View?, event: MotionEvent?) {
        // The only float callback with a body; it logs on each touch event delivered to the
        // window.
        Logger.log(builder,"onCreate: ")
    }

    private fun onFloatEvent(view: View?, event: MotionEvent?) {
    }

    private fun onFloatClickOutside(view: View?) {
    }

    @SensorsDataInstrumented
    private fun onChallengeHomeClick(view: View) {
        ChallengeHomeActivity.start(this)
    }

    @SensorsDataInstrumented
    private fun onWelvoTraClick(view: View) {
        WelvoTraListActivity.start(this);
    }
    @SensorsDataInstrumented
    private fun onChallengeMatchClick(view: View) {
        ChallengeMatchActivity.launch(view.context, 0, 0L)
    }

    @SensorsDataInstrumented
    private fun onTrackOnlyClick(view: View) {
    }

    @SensorsDataInstrumented
    private fun onChapterExerciseClick(view: View) {
        CategoryChapterExerciseActivity.start(view.getContext(), "章节练习")
    }

    @SensorsDataInstrumented
    private fun onMockExamClick(view: View) {
        MockExamActivity.start(view.getContext(), 105L)
    }

    @SensorsDataInstrumented
    private fun onEstimateClick(view: View?) {
        // The exam id comes from the value currently held in AppPrefs and is converted with
        // toInt() before the estimate category screen is started for it.
        val examId = AppPrefs.getInstance().getExamId(this).toInt()
        EstimateCategoryActivity.start(this, examId)
    }

    @SensorsDataInstrumented
    private fun onTestContainerClick(view: View?) {
        // TestFragmentContainerActivity sits in this same package, so no import is needed.
        TestFragmentContainerActivity.start(view!!.context);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation and setContentView must come before the listener lines below, since every one
        // of them reads binding.
        binding = ActivityDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each listener forwards the clicked view unchanged, so the handlers that use view.context
        // receive the button itself.
        binding.redirectButton.setOnClickListener { view -> onRedirectClick(view)}
        binding.dayExerciseButton.setOnClickListener{view -> onDayExerciseClick(view)}

        binding.noOpButton.setOnClickListener{view -> onNoOpClick(view)}
        binding.dataMigrationButton.setOnClickListener{view -> onDataMigrationClick(view)}
        binding.rankButton.setOnClickListener{view -> onRankClick(view)}
        binding.welvoTraButton.setOnClickListener{view -> onWelvoTraClick(view)}
        binding.challengeHomeButton.setOnClickListener{view -> onChallengeHomeClick(view)}
        binding.trackOnlyButton.setOnClickListener{view -> onTrackOnlyClick(view)}
        binding.chapterExerciseButton.setOnClickListener{view -> onChapterExerciseClick(view)}
        binding.challengeMatchButton.setOnClickListener{view -> onChallengeMatchClick(view)}
        binding.weeklyTestButton.setOnClickListener{view -> onWeeklyTestClick(view)}
        binding.chooseYearButton.setOnClickListener{view -> onChooseYearClick(view)}
        binding.placeholderButton.setOnClickListener{view -> onPlaceholderClick(view)}
        binding.floatButton.setOnClickListener { view -> onFloatClick(view) }
        binding.mockExamButton.setOnClickListener { view -> onMockExamClick(view) }
        binding.testContainerButton.setOnClickListener { view -> onTestContainerClick(view) }
        binding.estimateButton.setOnClickListener { view -> onEstimateClick(view) }
        binding.goodsDetailButton.setOnClickListener { view -> onGoodsDetailClick(view) }
        binding.htmlButton.setOnClickListener { view -> onHtmlClick(view) }
        binding.flutterButton.setOnClickListener{view -> onFlutterClick(view)}
    }
}
