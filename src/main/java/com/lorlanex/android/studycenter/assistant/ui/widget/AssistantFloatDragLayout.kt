/*
 * Implements a floating assistant widget that the user drags around its parent by changing its own
 * translation, and that can collapse to a small icon or expand back. Touches go first to a
 * GestureDetector; after a long press sets the dragging flag, onTouchEvent feeds focus changes
 * from ACTION_MOVE into the same onScroll handler, which computes a new translation and passes it
 * through clampTranslation. Bounds come from the parent's size (limitLeft and limitBottom, filled
 * lazily or by setLimits) plus optional margins from XML attributes. On the ACTION_UP that ends a
 * movement, snapToEdge pulls the view to one side and MoveListener is told. The expanded or
 * collapsed choice is stored per user in AssistantPrefs, and EventBus messages refresh the role
 * avatar while the view is attached.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import session.UserSession

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorlanex.android.platform.AppMessage
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.assistant.ui.utils.AssistantPrefs
import com.yy.android.educommon.log.Logger
import de.greenrobot.event.EventBus
import databinding.FloatDragBinding
import res.R
import kotlin.math.abs

open class AssistantFloatDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val gestureListener: GestureDetector.SimpleOnGestureListener
    private var gestureDetector: GestureDetector
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Set by a long press and cleared on ACTION_UP; while it is true, onTouchEvent passes moves to
     * onScroll itself.
     */
    private var isDragging = false
    /**
     * Private copy of the latest ACTION_DOWN, recycled before it is replaced; its x and y are the
     * grab point used by handleScroll.
     */
    private var downEvent: MotionEvent? = null
    private var blocked = false
    /**
     * Set by every handled scroll so that the next ACTION_UP snaps and notifies moveListener, then
     * reset there.
     */
    private var hasMoved = false
    /**
     * Travel ranges in pixels (parent size minus own size); -1 means unknown, which turns off the
     * bounds that test for a value above zero.
     */
    private var limitLeft = 0f
    private var limitBottom = 0f
    private var handler: Handler? = null
    private var draggable = true
    /**
     * Pixel margins from XML; -1 (attribute absent) or 0 turns each one off, because
     * clampTranslation applies only values above zero.
     */
    var limitMarginTop = 0
    var limitMarginBottom = 0
    var limitMarginRight = 0
    var limitMarginLeft = 0
    var initTranslationX = 0f
    var initTranslationY = 0f
    /**
     * Set by hideRoleAvatarTip so that expanding from the icon keeps the tip hidden.
     */
    private var roleAvatarHidden = false
    val binding: FloatDragBinding
    var moveListener: MoveListener? = null

    private fun vibrate(duration: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(duration)
    }

    /**
     * Called after the snap that follows a release with movement; taps and releases without a
     * scroll never call it.
     */
    interface MoveListener {
        /**
         * 拖动结束 回调
         */
        fun onDragEnd()
    }

    init {
        binding = FloatDragBinding.inflate(LayoutInflater.from(context), this)

        limitMarginTop = -1
        limitMarginBottom = -1
        limitMarginRight = -1
        limitMarginLeft = -1
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.AssistantFloatDragLayout
        )
        limitMarginTop = ta.getDimensionPixelOffset(
            R.styleable.AssistantFloatDragLayout_limitMarginTop,
            -1
        )
        limitMarginBottom =
            ta.getDimensionPixelOffset(R.styleable.AssistantFloatDragLayout_limitMarginBottom, -1)
        limitMarginRight =
            ta.getDimensionPixelOffset(R.styleable.AssistantFloatDragLayout_limitMarginRight, -1)
        limitMarginLeft =
            ta.getDimensionPixelOffset(R.styleable.AssistantFloatDragLayout_limitMarginLeft, -1)


        // Read after the ConstraintLayout constructor has applied any XML translation, so
        // expanding from the icon returns the view to that offset.
        this.initTranslationX = translationX
        this.initTranslationY = translationY
        ta.recycle()
        this.draggable = true
        // Closing stores false for the current user and collapses; the icon click below stores
        // true, and the check at construction reads this choice back.
        binding.ivClose.setOnClickListener {
            AssistantPrefs.setAiFloatTeacher(
                context,
                UserSession.getInstance().userId,
                false
            )
            collapseToIcon()
            invalidate()
        }
        // Turns dragging back on, restores the initial translation and shows the tip unless
        // hideRoleAvatarTip was called.
        binding.ivFloatIcon.setOnClickListener {
            AssistantPrefs.setAiFloatTeacher(
                context,
                UserSession.getInstance().userId,
                true
            )
            draggable = true
            binding.ivFloatIcon.visibility = View.GONE
            restoreInitialPosition()
            binding.ivClose.visibility = View.VISIBLE
            binding.roleAvatar.visibility = View.VISIBLE
            if (roleAvatarHidden) {
                binding.roleAvatarTip.visibility = View.GONE
            } else {
                binding.roleAvatarTip.visibility = View.VISIBLE
            }
        }
        //AI小助手是否为悬浮窗
        val isAiFloatTeacher = AssistantPrefs.isAiFloatTeacher(context, UserSession.getInstance().userId)
        if (!isAiFloatTeacher) {
            collapseToIcon()
        }
        gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                vibrate(50)

                super.onLongPress(e)
                // From here the detector stops reporting scrolls for this gesture, so the fallback
                // branch in onTouchEvent moves the view.
                isDragging = true
            }

            override fun onScroll(
                downEvent: MotionEvent?,
                currentEvent: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                if (blocked && !isDragging) return false

                handleScroll(downEvent, currentEvent)

                ensureLimits()
                return true
            }

            // A single tap is passed on as a click on the whole layout.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                this@AssistantFloatDragLayout.performClick()
                return true
            }
        }
        gestureDetector = GestureDetector(context, gestureListener)

        // Sizes are usually zero right after construction, so the delayed call fills the limits
        // after layout; ensureLimits retries during a drag while they are still -1.
        binding.root.postDelayed({ updateLimits() }, 2000)
        setRoleAvatarFloat()
        limitLeft = -1f
        limitBottom = -1f
    }



    val floatTips: String?
        get() = binding.tvTips.text?.toString()

    @JvmOverloads
    fun showTipsLayout(show: Boolean,tips: String? = null) {
        val avatarVisible = binding.roleAvatar.visibility == View.VISIBLE
        // The bubble shows only when the avatar is visible, show is true and tips is non-empty;
        // the text is replaced even when the bubble is hidden.
        binding.layoutTips.visibility = if (avatarVisible && show && !TextUtils.isEmpty(tips)) VISIBLE else View.GONE
        binding.tvTips.text = tips
    }

    /**
     * Parent width from the last updateLimits that found a ViewGroup parent; 0 before that.
     */
    var parentWidth: Int = 0

    private fun updateLimits() {
        val parent = parent as? ViewGroup
        if (parent == null) return

        val parentWidth = getMeasuredWidth()
        this.parentWidth = parent.getWidth()

        // Example: parent 1080x1920 and view 200x300 give limitLeft 880 and limitBottom 1620; any
        // zero size resets both to -1.
        if (this.parentWidth > 0 && parent.getHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            limitLeft = (parent.getWidth() - getWidth()).toFloat()
            limitBottom = (parent.getHeight() - getHeight()).toFloat()
        } else {
            limitLeft = -1f
            limitBottom = -1f
        }
    }

    private fun ensureLimits() {
        if (limitLeft == -1f) {
            updateLimits()
        }
    }

    /**
     * Event coordinates are relative to this view, which already carries its translation, so
     * current minus down is the finger's offset from the grab point. Adding it keeps that point
     * under the finger; a missing down event counts as 0,0.
     */
    private fun handleScroll(downEvent: MotionEvent?, currentEvent: MotionEvent) {
        val startX =   downEvent?.x?:0f

        val startY = downEvent?.y ?: 0f

        val x: Float = getTranslationX() + currentEvent.x - startX
        val y: Float = getTranslationY() + currentEvent.y - startY

        clampTranslation(x, y)
        hasMoved = true
    }

    /**
     * x is held at or below 0 and y at or above 0 (or limitMarginTop). Example: limitLeft 880,
     * limitMarginRight 20, limitMarginLeft 30: x=-10 becomes -20, and x=-900 becomes -880, then
     * -850, so x ends in [-850, -20]. y is capped at limitBottom minus limitMarginBottom only when
     * that value is positive.
     */
    private fun clampTranslation(x: Float, y: Float) {
        var x = x
        var y = y
        if (x > 0) x = 0f
        if (y < 0) y = 0f
        if (limitMarginTop > 0 && y < limitMarginTop) y = limitMarginTop.toFloat()

        if (limitLeft > 0 && x < -limitLeft) x = -limitLeft
        if (limitMarginRight > 0 && abs(x.toDouble()) < limitMarginRight) x = -limitMarginRight.toFloat()

        if (limitMarginLeft > 0 && x < -(limitLeft-limitMarginLeft)) x = -(limitLeft-limitMarginLeft)

        var maxY = limitBottom
        if (limitMarginBottom > 0) maxY -= limitMarginBottom
        if (maxY > 0 && y > maxY) y = maxY

        setTranslationX(x)
        setTranslationY(y)
    }

    /**
     * Clearing draggable makes onTouchEvent fall back to default handling; x returns to 0, y keeps
     * its initial value, and every avatar part and the tips bubble are hidden.
     */
    private fun collapseToIcon() {
        draggable = false
        binding.ivFloatIcon.visibility = VISIBLE
        setTranslationX(0f)
        setTranslationY(initTranslationY)

        binding.ivClose.visibility = View.GONE
        binding.roleAvatar.visibility = View.GONE
        binding.layoutTips.visibility = View.GONE
        binding.roleAvatarTip.visibility = View.GONE

    }

    private fun restoreInitialPosition() {
        setTranslationX(this.initTranslationX)
        setTranslationY(this.initTranslationY)
        invalidate()
    }

    /**
     * Overrides the measured ranges; ensureLimits measures again only if left is -1.
     */
    fun setLimits(left: Float, bottom: Float) {
        limitLeft = left
        limitBottom = bottom

        Logger.d(this, "keepon handleLimit     limitLeft=$left limitBottom=$bottom")
    }

    override fun onAttachedToWindow() {
        // Guarded so that a repeated attach does not register twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Removes any callbacks still queued on this handler.
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * EventBus delivers to this method on the main thread because of its name; only the
     * role-change message type refreshes the avatar.
     */
    fun onEventMainThread(msg: AppMessage) {
        Logger.d(this, "onEventMainThread: $msg")
        if (msg.type == "assistant_change_role") {
            setRoleAvatarFloat()
        }
    }


    /**
     * While draggable, every event is consumed by returning true, so the default handling of this
     * layout never sees it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!draggable) {
            return super.onTouchEvent(event)
        }
        // Events the detector does not consume run here, which includes moves after a long press.
        if (!gestureDetector.onTouchEvent(event)) {
            val action = event.action and MotionEvent.ACTION_MASK
            val pointerUp = action == MotionEvent.ACTION_POINTER_UP
            // The focus is the mean position of the pointers still down; on ACTION_POINTER_UP the
            // lifting pointer is skipped and the divisor drops by one. Example: pointers at x 100
            // and 300 with the second lifting give a focus x of 100.
            val skipIndex = if (pointerUp) event.actionIndex else -1

            var sumX = 0f
            var sumY = 0f
            val count = event.pointerCount
            for (i in 0..<count) {
                if (skipIndex == i) continue
                sumX += event.getX(i)
                sumY += event.getY(i)
            }

            // 抬起时分母减1
            val div = if (pointerUp) (count - 1).toFloat() else count.toFloat()
            val focusX = sumX / div
            val focusY = sumY / div


            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (downEvent != null) {
                        downEvent!!.recycle()
                    }
                    downEvent = MotionEvent.obtain(event)
                }

                MotionEvent.ACTION_MOVE -> if (isDragging) {
                    val distanceX = lastTouchX - focusX
                    val distanceY = lastTouchY - focusY
                    // Sub-pixel jitter is ignored; lastTouch moves only when a step of at least 1
                    // px is passed on, so small steps add up.
                    if (abs(distanceX) >= 1 || abs(distanceY) >= 1) {
                        gestureListener.onScroll(downEvent, event, distanceX, distanceY)
                        lastTouchX = focusX
                        lastTouchY = focusY
                    }
                }

                MotionEvent.ACTION_UP -> if (isDragging) {
                    isDragging = false
                }
            }
        }


        // Checked outside the branch above, so a drag the detector handled as a scroll still snaps
        // and reports on release.
        if (event.action == MotionEvent.ACTION_UP) {
            if (hasMoved) {
                snapToEdge()
                hasMoved = false
                moveListener?.onDragEnd()
            }
        }
        return true
    }

    /**
     * Half the travel range splits the two sides. With limitLeft 880, |x| below 440 moves to
     * -limitMarginRight and above 440 to -(limitLeft - limitMarginLeft). Exactly 440, or a margin
     * that is turned off, leaves x unchanged; both moves go through clampTranslation.
     */
    open fun snapToEdge() {
        if (limitLeft > 0) {
            val remainSpace = abs(getTranslationX())
            if ((remainSpace < limitLeft / 2) && limitMarginRight > 0) {
                clampTranslation(-limitMarginRight.toFloat(), getTranslationY())
            }
            if ((remainSpace > limitLeft / 2) && limitMarginLeft > 0) {
                clampTranslation(-(limitLeft - limitMarginLeft), getTranslationY())
            }
        }
    }

    /**
     * Also called from the constructor before attach, so it creates the handler if missing before
     * passing show to the avatar view.
     */
    fun setRoleAvatarFloat(show: Boolean = false) {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        binding.roleAvatar.setRoleAvatarFloat(show)
    }

    /**
     * Hides the tip now and adds a 14 dp top padding, converted to pixels, to the tips bubble.
     */
    fun hideRoleAvatarTip() {
        this.roleAvatarHidden = true
        if (binding.roleAvatar.visibility == View.VISIBLE) {
            binding.roleAvatarTip.visibility = GONE
        } else {
            binding.roleAvatarTip.visibility = View.GONE
        }
        binding.layoutTips.setPadding(0, DensityUtils.dp2px(context, 14f), 0, 0)

    }

    companion object {
        const val TIPS_FOR_QUESTION: String = "assistant_float_tips_for_question"
        const val TIPS_FOR_MATERIAL: String = "assistant_float_tips_for_material"
    }
}
