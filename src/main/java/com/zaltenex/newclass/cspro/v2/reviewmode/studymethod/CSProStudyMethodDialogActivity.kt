/*
 * Shows three study options over an optional blurred screenshot and reports the user's choice.
 * onCreate reads a type, a screenshot path and params from the intent, highlights the current type
 * and keeps the options hidden until the first layout pass. Then animateIn slides them in from the
 * right at staggered speeds. The first two options return their type through setResult; the
 * review-mode option opens CSProReviewModeHomeActivity instead. start() puts only params in the
 * intent, so type and shot come from whatever other caller supplies "extra_type" and "extra_shot".
 */
package com.zaltenex.newclass.cspro.v2.reviewmode.studymethod

import util.BlurUtil
import util.ScreenUtils
import databinding.CsproStudyMethodDialogBinding
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.v2.reviewmode.CSProReviewModeHomeActivity
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity
import com.yy.android.educommon.log.Logger
import java.io.File

class CSProStudyMethodDialogActivity : StudyCenterBaseActivity() {
    private lateinit var mBinding: CsproStudyMethodDialogBinding
    var params: CSProParams? = null
    var shot: String? = null
    /**
     * Defaults to 1 when the intent has no "extra_type". In updateTypeSelection, 1 and 2 highlight
     * the first and second options, and any other value, including the 0 set by review mode,
     * highlights review mode.
     */
    var studyType: Int = 1

    companion object {
        @JvmStatic
        fun start(context: Context, params: CSProParams? = null) {
            val intent = Intent(context, CSProStudyMethodDialogActivity::class.java)
            // A non-Activity context has no task to join, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK here.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("intent_params", params)
            context.startActivity(intent)
            if (context is Activity) {
                // Turns off the system transition so the only entry motion is the slide from
                // animateIn.
                context.overridePendingTransition(0, 0)
            }
        }
    }

    override fun finish() {
        // Every exit path (close button, an option tap, or a touch outside) goes through here, so
        // none of them plays an exit animation.
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A touch outside finishes without calling setResult, so the caller gets the default
        // RESULT_CANCELED.
        setFinishOnTouchOutside(true)
        mBinding = CsproStudyMethodDialogBinding.inflate(layoutInflater)

        intent?.run {
            studyType = getIntExtra("extra_type", studyType)
            shot = getStringExtra("extra_shot")
            params = getParcelableExtra("intent_params")
        }
        Logger.debug(this, "keepon onCreate type = $studyType shot=$shot params=$params")
        setContentView(mBinding.root)
        immersionConfig = DefaultImmersionConfig()

        mBinding.closeView.setOnClickListener {
            finish()
        }

        mBinding.firstOptionView.setOnClickListener {
            studyType = 1
            updateTypeSelection(studyType)
            // The choice goes back under the same "extra_type" key that onCreate reads on entry.
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_type", studyType))
            finish()
        }

        mBinding.secondOptionView.setOnClickListener {
            studyType = 2
            updateTypeSelection(studyType)
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_type", studyType))
            finish()
        }

        mBinding.reviewModeOptionView.setOnClickListener {
            studyType = 0
            updateTypeSelection(studyType)
            // No setResult here, so a caller waiting for a result sees RESULT_CANCELED when review
            // mode is picked.
            CSProReviewModeHomeActivity.start(this, params)
            finish()
        }

        // Runs before the slide-in so the type passed in is already highlighted when the options
        // appear.
        updateTypeSelection(studyType)

        // INVISIBLE rather than GONE keeps the views in layout, so animateIn can read the measured
        // width of firstOptionView.
        mBinding.firstOptionView.visibility = View.INVISIBLE
        mBinding.reviewModeOptionView.visibility = View.INVISIBLE
        mBinding.secondOptionView.visibility = View.INVISIBLE


        mBinding.firstOptionView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself because global layout can fire many times, and the
                // slide-in must run only once.
                mBinding.firstOptionView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                animateIn()
            }
        })

        // With no window, this returns early and the screenshot background is never loaded.
        val window = window ?: return
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = ScreenUtils.getScreenWidth(this)
        val screenSize = Point()
        ScreenUtils.getScreenSize(this, screenSize)
        // The height comes from the Point filled by getScreenSize, not from a separate height
        // helper.
        lp.height = screenSize.y
        window.attributes = lp

        loadScreenshotBackground(shot)
    }


    override fun onInitScreenOrientation() {
    }

    private fun updateTypeSelection(type: Int) {
        when (type) {
            1 -> {
                mBinding.firstOptionView.isSelected = true
                mBinding.secondOptionView.isSelected = false
                mBinding.reviewModeOptionView.isSelected = false
                mBinding.firstOptionText.textSize = 19f
                mBinding.secondOptionText.textSize = 17f
                mBinding.reviewModeOptionText.textSize = 17f
            }
            2 -> {
                mBinding.firstOptionView.isSelected = false
                mBinding.secondOptionView.isSelected = true
                mBinding.reviewModeOptionView.isSelected = false
                mBinding.firstOptionText.textSize = 17f
                mBinding.secondOptionText.textSize = 19f
                mBinding.reviewModeOptionText.textSize = 17f
            }
            else -> {
                mBinding.firstOptionView.isSelected = false
                mBinding.secondOptionView.isSelected = false
                mBinding.reviewModeOptionView.isSelected = true
                mBinding.firstOptionText.textSize = 17f
                mBinding.secondOptionText.textSize = 17f
                mBinding.reviewModeOptionText.textSize = 19f
            }
        }
    }

    private fun loadScreenshotBackground(shot: String?) {
        // A null, empty or missing path leaves the background view unchanged.
        if (!shot.isNullOrEmpty()) {
            val file = File(shot)
            if (file.exists()) {
                try {
                    val options = BitmapFactory.Options()
                    // A sample size of 2 halves both dimensions: a 1080x2340 screenshot decodes to
                    // 540x1170, a quarter of the pixels.
                    options.inSampleSize = 2
                    val bitmap = BitmapFactory.decodeFile(shot, options)
                    if (bitmap != null) {
                        val newBitmap = BlurUtil.blur(bitmap, 4, 6)
                        mBinding.backgroundView.setImageBitmap(newBitmap)
                        bitmap.recycle()
                        // The file is deleted only after a successful decode, so a failed decode
                        // leaves it on disk.
                        file.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error(this, "keepon setupScreenshotBackground ", e)
                }
            }
        }
    }

    private fun animateIn() {
        // The start offset is 80% of the first option's measured width; a 500px-wide option starts
        // 400px to the right. All three options use this same offset.
        val defaultTranslationX = mBinding.firstOptionView.measuredWidth.toFloat() * 1 * 0.8f
        Logger.debug(this, "keepon onCreate translationX=$defaultTranslationX")

        val c = ObjectAnimator.ofFloat(mBinding.firstOptionView, "translationX", defaultTranslationX, 0f)
        c.interpolator = AccelerateDecelerateInterpolator()
        // The three animations start together through playTogether. Their durations are 800, 600
        // and 400 ms, so review mode settles first and the first option last.
        c.duration = 800

        val m = ObjectAnimator.ofFloat(mBinding.secondOptionView, "translationX", defaultTranslationX, 0f)
        m.interpolator = AccelerateDecelerateInterpolator()
        m.duration = 600

        val h = ObjectAnimator.ofFloat(mBinding.reviewModeOptionView, "translationX", defaultTranslationX, 0f)
        h.interpolator = AccelerateDecelerateInterpolator()
        h.duration = 400

        val set = AnimatorSet()
        set.playTogether(c, m, h)
        set.start()

        // The views become visible only after the animators have started from the offset position.
        mBinding.firstOptionView.visibility = View.VISIBLE
        mBinding.reviewModeOptionView.visibility = View.VISIBLE
        mBinding.secondOptionView.visibility = View.VISIBLE
    }
}
