/*
 * Shows one goods card in the bottom-right corner and animates it in and out. The card attaches
 * itself to a GoodsRecommendPresenter it creates, and its view callbacks control it. showGroupList
 * stores the current bean, and a null bean hides the card. showEmpty tags the clickable views,
 * binds the stored bean and plays the enter animation. showLoading, which the close button also
 * triggers, plays the exit animation. bindGoods fills in the price, the buy or study state, the
 * discount badge or countdown, and the sell-point text from the bean. Each show or hide is
 * mirrored in AppConstants.isExplainCardShowing and in an ExplainCardVisibleEvent.
 */
package com.zaltenex.edu.module.goods.recommend

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.zaltenex.edu.ImageLoader
import com.zaltenex.edu.R
import com.zaltenex.edu.app.AppConstants
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean
import com.zaltenex.edu.module.goods.recommend.list.GoodsCardView2
import com.zaltenex.edu.module.goods.recommend.list.LimitCountDownTimer
import com.zaltenex.edu.module.goods.recommend.presenter.GoodsCardPresenter
import com.zaltenex.edu.module.goods.recommend.presenter.GoodsRecommendContract
import com.zaltenex.edu.module.goods.recommend.presenter.GoodsRecommendPresenter
import com.zaltenex.ghost.utils.ViewUtils
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.base.module.utils.PriceFormatter
import app.ui.binding.GoodsCardBinding2
import de.greenrobot.event.EventBus
import events.ExplainCardVisibleEvent
import orientation.DialogOrientation
import kotlin.math.min

class ExplainGoodsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodsCardView2,
    GoodsRecommendContract.RecommendView {

    private val binding = GoodsCardBinding2.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the enter or exit animation that ran last, so it can be cancelled before a new one
     * starts or on detach.
     */
    private var animatorSet: AnimatorSet? = null
    private val presenter: GoodsRecommendContract.RecommendPresenter = GoodsRecommendPresenter()
    /**
     * Set by showGroupList and bound later by showEmpty; null until the first showGroupList call.
     */
    private var currentBean: GoodsGroupListBean? = null

    /**
     * Bound to the looper of the thread that builds the view; it is shared with the countdown
     * timer and cleared in onDetachedFromWindow.
     */
    private val handler = Handler()
    /**
     * Gets this view as its target; bindGoods cancels it, gives it the new bean and restarts it
     * for each time-limited bean.
     */
    private val timeLimitHelper = LimitCountDownTimer(handler, this)

    init {
        binding.salePrice.paint.isFakeBoldText = true
        // Registers this view with the presenter before any callback can arrive.
        presenter.attachView(this)
        // Closing uses the same hide path as showLoading: it clears the flag, posts the hidden
        // event and plays the exit animation if the card is visible.
        binding.closeButton.setOnClickListener {
            showLoading()
        }
        // The three listeners are shared singletons, and each reads the bean from the tapped
        // view's tag, which showEmpty sets.
        binding.buyView.setOnClickListener(BuyClickListener)
        binding.goStudyText.setOnClickListener(GoStudyClickListener)
        binding.root.setOnClickListener(CourseCardClickListener)
    }

    /**
     * Vertical start offset for the slide animations: the orientation's right margin minus its
     * card offset, minus 2dp. For example, a 40px margin, a 10px offset and 2dp as 6px give 40 -
     * 10 - 6 = 24px.
     */
    private fun getOffsetY(): Int {
        val size: Int
        val padding: Int
        if (presenter.screenOrientation == DialogOrientation.Portrait) {
            size = AppConstants.PortraitSizes.cardMarginRight - AppConstants.PortraitSizes.cardOffset
            padding = DensityUtils.dp2px(context, 2f)
        } else {
            size = AppConstants.LayoutSizes.cardMarginRight - AppConstants.LayoutSizes.cardOffset
            padding = DensityUtils.dp2px(context, 2f)
        }
        return size - padding
    }

    /**
     * Fills every part of the card from the bean and resets the parts left over from the previous
     * bean, since the same view is rebound each time the card is shown.
     */
    override fun bindGoods(bean: GoodsGroupListBean) {
        // Stores the bean under a key equal to this view's id; the click listeners read the plain
        // tag instead.
        setTag(id, bean)
        setupTeacherAvatar(bean)
        binding.title.text = bean.name
        // Clears any strikethrough left from an earlier bean; only the discounted branch below
        // sets it again.
        binding.originalPrice.paint.flags =
            binding.originalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        val isShowMemberDiscountFinal = bean.isShowMemberDiscountFinal()
        binding.run {
            // Defaults for the buy state; only the bought branch swaps them.
            goStudyText.visibility = GONE
            buyView.visibility = VISIBLE
        }
        when {
            // The order of these checks matters: a sold-out item shows as sold out even if it is
            // also bought or free, and bought wins over free.
            bean.isSaledFinish() -> {
                binding.discountTime.visibility = GONE
                binding.buyTipsText.text = "售罄"
                binding.originalPrice.visibility = GONE
                binding.salePrice.text = ""
            }

            bean.hasBought() -> {
                binding.goStudyText.visibility = VISIBLE
                binding.discountTime.visibility = GONE
                binding.buyView.visibility = GONE
                binding.originalPrice.visibility = GONE
                binding.salePrice.text = ""
            }

            bean.isFree() -> {
                binding.discountTime.visibility = GONE
                binding.buyTipsText.text = "抢"
                binding.originalPrice.visibility = GONE
                binding.salePrice.text = "免费"
            }

            else -> {
                binding.buyTipsText.text = "抢"
                // The "¥" at index 0 is shrunk to 10dp, while the number keeps the view's text
                // size.
                val builder = SpannableStringBuilder("¥")
                builder.setSpan(AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // With a member discount shown, the lower of the sale and member prices is used;
                // for example, sale 199 and member 159 give "¥" followed by PriceFormatter's form
                // of 159.
                if (isShowMemberDiscountFinal) {
                    builder.append(
                        PriceFormatter.format(
                            min(
                                bean.minSalePrice,
                                bean.minMemberPrice
                            )
                        )
                    )
                } else {
                    builder.append(PriceFormatter.format(bean.minSalePrice))
                }
                // For a price range, the appended "起" is also shrunk to 10dp by a span over just
                // the last character.
                if (bean.isRangePrice()) {
                    builder.append("起")
                    builder.setSpan(
                        AbsoluteSizeSpan(10, true), builder.length - 1, builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.salePrice.text = builder
                // The struck-through original minPrice is shown only when the bean has a discount
                // price or a member discount; otherwise it stays hidden.
                if (!bean.isDiscountPrice() && !isShowMemberDiscountFinal) {
                    binding.originalPrice.setTextColor(-5460820)
                    binding.originalPrice.visibility = GONE
                } else {
                    binding.originalPrice.paint.flags =
                        binding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.originalPrice.setTextColor(-5460820)
                    binding.originalPrice.text = "¥" + PriceFormatter.format(bean.minPrice)
                    binding.originalPrice.visibility = VISIBLE
                }
            }
        }

        // Stops the previous bean's countdown before a new one may start. Otherwise the old timer
        // would keep writing discountTime.
        timeLimitHelper.cancel()

        // Exactly one of the member-discount badge, the countdown or the explain sign is shown,
        // and the member discount wins over a time-limited activity.
        when {
            isShowMemberDiscountFinal -> {
                binding.memberDiscount.run {
                    root.visibility = VISIBLE
                    discountDetailView.text = "${bean.memberDiscount}折"
                }
                binding.run {
                    discountTime.visibility = GONE
                    explainSignView.visibility = GONE
                }
            }

            bean.hasTimeLimitActivity() -> {
                binding.discountTime.visibility = VISIBLE
                // Fills in the countdown text right away, before the timer is started.
                updateCountDown(bean)
                timeLimitHelper.setGoods(bean)
                timeLimitHelper.start()

                binding.run {
                    memberDiscount.root.visibility = GONE
                    explainSignView.visibility = GONE
                }
            }

            else -> {
                binding.run {
                    memberDiscount.root.visibility = GONE
                    discountTime.visibility = GONE
                    explainSignView.visibility = VISIBLE
                }
                val imageLoader = ImageLoader.Options()
                ImageLoader.getInstance().displayImage(
                    context,
                    R.drawable.explain_sign, binding.icon, imageLoader
                )
            }
        }

        // The sell-point text comes from a shared map keyed by bean id; a missing or empty entry
        // hides the container.
        GoodsCardPresenter.sellPoints[bean.id]?.let {
            if (it.isNotEmpty()) {
                binding.sellPointCouponContainer.visibility = VISIBLE
                binding.sellPointCouponContainer.text = it
            } else {
                binding.sellPointCouponContainer.visibility = GONE
            }
        } ?: kotlin.run {
            binding.sellPointCouponContainer.visibility = GONE
        }
    }

    /**
     * Grows the card from 0.1 to full scale while it slides from its offset start to its laid-out
     * place, all over 1000ms.
     */
    private fun startEnterAnimation() {
        // The card starts a quarter of the container's width to the left, so a 400px container
        // gives -100px. Without the parent or the container the width is 0, and the card only
        // scales and moves vertically.
        val parentWidth = (parent as? ViewGroup)?.findViewById<FrameLayout>(R.id.goods_card_container)?.width ?: 0
        val startPadding = parentWidth / 4
        // Listeners are removed before cancelling because cancel also calls onAnimationEnd, and
        // the exit animation's listener would otherwise set the card to GONE just as it enters.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        val xy1 = ObjectAnimator.ofFloat(this, "scaleX", 0.1f, 1f)
        val xy2 = ObjectAnimator.ofFloat(this, "scaleY", 0.1f, 1f)
        xy1.duration = 1000
        xy2.duration = 1000
        // All four animators share this curve and the 1000ms duration, so they finish together.
        xy1.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        xy2.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        // The pivot sits at the bottom-right corner, matching the card's RIGHT|BOTTOM gravity, so
        // the card grows out of that corner. Before layout the width is 0, so the measured size
        // from ViewUtils is used instead.
        if (width > 0) {
            pivotX = width.toFloat()
            pivotY = height.toFloat()
        } else {
            ViewUtils.getMeasuredSize(this).apply {
                pivotX = this[0].toFloat()
                pivotY = this[1].toFloat()
            }
        }
        val offsetY = getOffsetY()
        val translationX = ObjectAnimator.ofFloat(this, "translationX", -startPadding.toFloat(), 0f)
        val translationY: ObjectAnimator =
            if (presenter.screenOrientation == DialogOrientation.Portrait) {
                ObjectAnimator.ofFloat(this, "translationY", offsetY.toFloat(), 0f)
            } else {
                ObjectAnimator.ofFloat(this, "translationY", offsetY.toFloat(), 0f)
            }
        translationY.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        translationY.duration = 1000
        translationX.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        translationX.duration = 1000
        animatorSet?.run {
            this.playTogether(xy1, xy2, translationY, translationX)
            setTarget(this@ExplainGoodsCardView)
            start()
        }
    }

    /**
     * Plays the enter animation in reverse, scaling from 1 to 0 and sliding out to -startPadding
     * and offsetY, then sets the card to GONE.
     */
    private fun startExitAnimation() {
        val parentWidth = (parent as? ViewGroup)?.findViewById<FrameLayout>(R.id.goods_card_container)?.width ?: 0
        val startPadding = parentWidth / 4
        // Replaces the stored set, so a later enter animation or detach cancels this exit
        // animation.
        animatorSet = AnimatorSet()
        val xy1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
        val xy2 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
        xy1.duration = 1000
        xy2.duration = 1000
        xy1.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        xy2.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        if (width > 0) {
            pivotX = width.toFloat()
            pivotY = height.toFloat()
        } else {
            ViewUtils.getMeasuredSize(this).apply {
                pivotX = this[0].toFloat()
                pivotY = this[1].toFloat()
            }
        }
        val translationX = ObjectAnimator.ofFloat(this, "translationX", 0f, -startPadding.toFloat())
        val offsetY = getOffsetY()
        val translationY: ObjectAnimator =
            if (presenter.screenOrientation == DialogOrientation.Portrait) {
                ObjectAnimator.ofFloat(this, "translationY", 0f, offsetY.toFloat())
            } else {
                ObjectAnimator.ofFloat(this, "translationY", 0f, offsetY.toFloat())
            }
        translationY.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        translationY.duration = 1000
        translationX.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        translationX.duration = 1000
        animatorSet?.run {
            this.playTogether(xy1, xy2, translationY, translationX)
            setTarget(this@ExplainGoodsCardView)
            // Hiding at the end lets a later showLoading skip the exit animation. Cancelling this
            // set, as onDetachedFromWindow does, also reaches this listener.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = GONE
                }
            })
            start()
        }
    }

    private fun cancelAnimation() {
        animatorSet?.cancel()
    }

    /**
     * 设置老师头像
     */
    private fun setupTeacherAvatar(bean: GoodsGroupListBean) {
        // The image comes from bean.liveCoursePic.
        val lecturerAvatar = bean.liveCoursePic

        // Center-crops the image, then rounds only the top-left and top-right corners by 4dp; the
        // bottom corners stay square.
        val transform = RequestOptions
            .noTransformation()
            .transform(
                CenterCrop(), GranularRoundedCorners(
                    DensityUtils.dp2px(context, 4f).toFloat(), DensityUtils.dp2px(context, 4f).toFloat(),
                    0f, 0f
                )
            )
        // The placeholder drawable gets the same transform and serves as the thumbnail, so its
        // shape matches while the real image loads.
        val requestBuilder = Glide.with(this)
            .load(R.drawable.course_pic_placeholder)
            .apply(transform)

        Glide.with(this).load(lecturerAvatar)
            .apply(transform)
            .thumbnail(requestBuilder)
            .into(binding.avatar)
    }

    /**
     * Keeps the bean for the next showEmpty call; a null bean hides the card at once.
     */
    override fun showGroupList(bean: GoodsGroupListBean?) {
        currentBean = bean
        if (bean == null) {
            showLoading()
        }
    }

    /**
     * Hides the card: it clears the shared flag and posts the hidden event before any animation
     * runs.
     */
    override fun showLoading() {
        AppConstants.isExplainCardShowing = false
        EventBus.getDefault().post(ExplainCardVisibleEvent(false))
        // Only a visible card animates out; a GONE or INVISIBLE card just gets the flag and the
        // event.
        if (visibility == VISIBLE) {
            startExitAnimation()
        }
    }

    /**
     * Shows the card with the stored bean, sets the shared flag, posts the visible event and plays
     * the enter animation.
     */
    override fun showEmpty() {
        visibility = VISIBLE
        // Tags the three clickable views with the bean for the shared listeners. With no stored
        // bean, nothing is rebound, and the old content and tags stay.
        currentBean?.let {
            binding.run {
                root.tag = it
                buyView.tag = it
                goStudyText.tag = it
            }
            bindGoods(it)
        }

        AppConstants.isExplainCardShowing = true
        EventBus.getDefault().post(ExplainCardVisibleEvent(true))
        startEnterAnimation()
    }

    /**
     * No-op; the card is bound only through showEmpty.
     */
    override fun refreshBean(bean: GoodsGroupListBean) {}

    override fun updateWithPayloads(bean: GoodsGroupListBean, payloads: List<Any>) {}

    /**
     * Ignored; the presenter is created and attached in the initializer.
     */
    override fun setPresenter(t: GoodsRecommendContract.RecommendPresenter) {

    }

    /**
     * Shows the bean's activity countdown text only when the bean says the discount view should be
     * shown; otherwise the text is hidden.
     */
    override fun updateCountDown(bean: GoodsGroupListBean) {
        if (bean.isShowDiscountView()) {
            binding.discountTime.visibility = VISIBLE
            binding.discountTime.text = bean.getActivityCountDownText()
        } else {
            binding.discountTime.visibility = GONE
        }
    }

    /**
     * The background goes on the inflated root, not on this FrameLayout.
     */
    override fun setItemBackground(backgroundResId: Int) {
        binding.run {
            root.setBackgroundResource(backgroundResId)
        }
    }

    /**
     * A null orientation is ignored. In either orientation the card is scaleSize(109) wide, wraps
     * its height and sits at the bottom-right with that orientation's margins.
     */
    override fun onScreenOrientationChanged(screenOrientation: DialogOrientation?) {
        screenOrientation?.let {
            if (it == DialogOrientation.Portrait) {
                ViewUtils.setLayoutParams(
                    this, AppConstants.scaleSize(109), ViewGroup.LayoutParams.WRAP_CONTENT,
                    AppConstants.PortraitSizes.cardMarginRight,
                    AppConstants.PortraitSizes.cardMarginBottom, Gravity.RIGHT or Gravity.BOTTOM
                )
            } else {
                ViewUtils.setLayoutParams(
                    this, AppConstants.scaleSize(109), ViewGroup.LayoutParams.WRAP_CONTENT,
                    AppConstants.LayoutSizes.cardMarginRight,
                    AppConstants.LayoutSizes.cardMarginBottom, Gravity.RIGHT or Gravity.BOTTOM
                )
            }
        }
    }

    /**
     * No-op; cleanup happens in onDetachedFromWindow.
     */
    override fun destroy() {

    }

    /**
     * Destroys the presenter, drops every pending message on the handler (a null token matches all
     * of them), so nothing queued on it runs after detach, and cancels the running animation.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.destroy()
        handler.removeCallbacksAndMessages(null)
        cancelAnimation()
    }
}
