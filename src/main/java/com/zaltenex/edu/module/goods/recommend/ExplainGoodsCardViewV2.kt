/*
 * Shows one recommended goods card that scales and slides in and out, and fills it with price,
 * discount, countdown and sell-point text from a GoodsGroupListBean. The presenter built in the
 * field initializer drives it through the view contract. showGroupList stores the current bean, or
 * hides the card when it is null. showEmpty binds that bean and plays the enter animation, and
 * showLoading plays the exit animation, which ends by setting the card GONE. Every show or hide
 * also writes AppConstants.isGoodsCardShown and passes a BuyCardVisibleEvent to EventBus.e().n,
 * and the click targets carry the bean as their tag for shared listeners to read back.
 */
package com.zaltenex.edu.module.goods.recommend

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.animation.PathInterpolatorCompat

import events.BuyCardVisibleEvent
import events.GoodsSelectedEvent
import app.ui.binding.GoodsBuyCardBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.n_2
import com.bumptech.glide.request.RequestOptions
import com.zaltenex.edu.R
import com.zaltenex.edu.app.AppConstants
import com.zaltenex.edu.base.model.GoodsGroupInfoModel
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean
import com.zaltenex.edu.module.goods.recommend.list.GoodsCardView2
import com.zaltenex.edu.module.goods.recommend.list.LimitCountDownTimer
import com.zaltenex.edu.module.goods.recommend.presenter.GoodsCardPresenter
import com.zaltenex.edu.module.goods.recommend.presenter.GoodsRecommendContract
import com.zaltenex.edu.module.goods.recommend.presenter.GoodsRecommendPresenter
import com.zaltenex.ghost.utils.ViewUtils
import com.lorlanex.android.platform.utils.DensityUtils

import de.greenrobot.event.EventBus

import screen.DialogOrientation

import statistics.LiveRoomClickEvent

import kotlin.math.min

class ExplainGoodsCardViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodsCardView2, GoodsRecommendContract.RecommendView {
    /**
     * Built with no looper argument, so it binds to the looper of the thread that constructs the
     * view; onDetachedFromWindow clears everything queued on it.
     */
    private val handler = Handler()
    private val countdownTimer = LimitCountDownTimer(handler, this)
    private val binding = GoodsBuyCardBinding.inflate(LayoutInflater.from(context), this, true).apply {
        tvSalePrice.paint.isFakeBoldText = true
    }
    /**
     * Captured from the inflated layout before any binding, so bindGoods can restore the normal
     * label after a sold-out bean replaced it.
     */
    private val buyTipsDefaultText: CharSequence = binding.buyTipsText.text
    /**
     * The presenter gets this view at construction, which is why setPresenter can ignore its
     * argument.
     */
    private val presenter: GoodsRecommendContract.RecommendPresenter = GoodsRecommendPresenter().apply {
        attachView(this@ExplainGoodsCardViewV2)
    }
    private var currentGroup: GoodsGroupListBean? = null
    private var animatorSet: AnimatorSet? = null

    init {
        // The close button plays the same exit path as an empty recommendation: it clears the
        // shown flag, posts the hidden event and animates out.
        binding.closeBtn.setOnClickListener {
            showLoading()
        }
        binding.buyView.setOnClickListener(BuyClickListener)
        binding.goStudyText.setOnClickListener(StudyClickListener)
        binding.root.setOnClickListener(CardClickListener)
    }

    /**
     * Horizontal start distance for the enter slide and end distance for the exit slide, picked by
     * orientation and compact mode: 30dp or 130dp in portrait, 66dp or 166dp otherwise. At density
     * 2, portrait non-compact gives 260px, so the card starts at translationX -260.
     */
    private fun getOffsetX(): Int {
        return if (presenter.screenOrientation == DialogOrientation.Portrait) {
            if (AppConstants.isCompactMode) {
                DensityUtils.dp2px(context, 30F)
            } else {
                DensityUtils.dp2px(context, 130F)
            }
        } else {
            if (AppConstants.isCompactMode) {
                DensityUtils.dp2px(context, 66F)
            } else {
                DensityUtils.dp2px(context, 166F)
            }
        }
    }

    /**
     * Vertical slide distance: the orientation's card margin minus its inset minus 12dp. With
     * margin 100px, inset 20px and density 2 this is 100 - 20 - 24 = 56, so the card starts 56px
     * lower than its resting place.
     */
    private fun getOffsetY(): Int {
        return if (presenter.screenOrientation == DialogOrientation.Portrait) {
            AppConstants.PortraitSizes.cardMargin - AppConstants.PortraitSizes.cardInset - DensityUtils.dp2px(
                context, 12F
            )
        } else {
            AppConstants.LayoutSizes.cardMargin - AppConstants.LayoutSizes.cardInset - DensityUtils.dp2px(
                context, 12F
            )
        }
    }

    private fun bindGoods(bean: GoodsGroupListBean) {
        // Stores the bean on the card under its own view id as the key; the click listeners read
        // the plain tag that showEmpty sets instead.
        setTag(id, bean)
        setupTeacherAvatar(bean)
        binding.title.text = bean.name
        // Clears strike-through first, because the same TextView is reused across beans and only
        // the discounted branch sets it again.
        binding.tvOriginalPrice.paint.apply {
            flags = binding.tvOriginalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        val showDiscount = GoodsTextUtils.isShowMemberDiscountFinal(bean)
        binding.goStudyText.visibility = View.GONE
        binding.buyView.visibility = View.VISIBLE
        // Reset before the branches so a previous sold-out label never sticks to a bean that is on
        // sale.
        binding.buyTipsText.text = buyTipsDefaultText
        // Branch order decides the label: sold out wins over bought, bought over free, and only
        // the remaining case formats a price.
        when {
            bean.isSaledFinish -> {
                binding.tvDiscountTime.visibility = View.GONE
                binding.buyTipsText.text = "售罄"
                binding.tvOriginalPrice.visibility = View.GONE
                binding.tvSalePrice.text = ""
            }
            bean.hasBought() -> {
                binding.goStudyText.visibility = View.VISIBLE
                binding.tvDiscountTime.visibility = View.GONE
                binding.buyView.visibility = View.GONE
                binding.tvOriginalPrice.visibility = View.GONE
                binding.tvSalePrice.text = ""
            }
            bean.isFree -> {
                binding.tvDiscountTime.visibility = View.GONE
                binding.tvOriginalPrice.visibility = View.GONE
                binding.tvSalePrice.text = "免费"
            }
            else -> {
                // The yuan sign gets a 16dp span of its own. With sale price 99, member price 79
                // and the member discount shown, min picks 79, so the text is the yuan sign plus
                // PriceFormatter.format(79).
                val price = SpannableStringBuilder("¥").apply {
                    setSpan(AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (showDiscount) {
                    price.append(
                        PriceFormatter.format(
                            min(
                                bean.minSalePrice,
                                bean.minMemberPrice
                            )
                        )
                    )
                } else {
                    price.append(PriceFormatter.format(bean.minSalePrice))
                }
                // Range prices get a trailing suffix character sized 10dp, set on just the last
                // character after it is appended.
                if (bean.isRangePrice) {
                    price.append("起")
                    price.setSpan(
                        AbsoluteSizeSpan(10, true),
                        price.length - 1,
                        price.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvSalePrice.text = price
                // The original price shows struck through only when the bean is a discount price
                // or the member discount applies; otherwise it is hidden.
                if (bean.isDiscountPrice || showDiscount) {
                    binding.tvOriginalPrice.paint.apply {
                        flags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    binding.tvOriginalPrice.setTextColor(0xFFACACAC.toInt())
                    binding.tvOriginalPrice.text = "¥" + PriceFormatter.format(bean.minPrice)
                    binding.tvOriginalPrice.visibility = View.VISIBLE
                } else {
                    binding.tvOriginalPrice.setTextColor(0xFFACACAC.toInt())
                    binding.tvOriginalPrice.visibility = View.GONE
                }
            }

        }
        // Stops any countdown left from the previous bean before deciding whether this one needs a
        // new one.
        countdownTimer.cancel()
        // Member discount takes priority over a time-limited activity, so at most one of the two
        // badges is visible.
        if (showDiscount) {
            binding.memberDiscountView.visibility = View.VISIBLE
            // A one-character discount gets a trailing space: "8" becomes "8折 " while "8.5"
            // becomes "8.5折".
            if (bean.memberDiscount.length == 1) {
                binding.memberDiscountView.text = "${bean.memberDiscount}折 "
            } else {
                binding.memberDiscountView.text = "${bean.memberDiscount}折"
            }
            binding.tvDiscountTime.visibility = View.GONE
        } else if (bean.hasTimeLimitActivity()) {
            binding.tvDiscountTime.visibility = View.VISIBLE
            // Fills the countdown text once right away, before the timer starts ticking.
            updateTimeLimit(bean)
            binding.memberDiscountView.visibility = View.GONE
            countdownTimer.setGoods(bean)
            countdownTimer.start()
        } else {
            binding.memberDiscountView.visibility = View.GONE
            binding.tvDiscountTime.visibility = View.GONE
        }
        // Sell-point text comes from a map shared through GoodsCardPresenter keyed by bean id; a
        // missing or empty entry hides the container.
        val coupons: String? = GoodsCardPresenter.sellPointTexts[bean.id]
        if (coupons != null && !TextUtils.isEmpty(coupons)) {
            binding.sellPointCouponIouContainer.visibility = View.VISIBLE
            binding.sellPointCouponIouContainer.text = coupons
        } else {
            binding.sellPointCouponIouContainer.visibility = View.GONE
        }
    }

    /**
     * Scales from 0.1 to 1 while sliding from (-offsetX, offsetY) to rest, all four over 1000ms
     * with the same easing curve, and keeps the set so a later hide, show or detach can cancel it.
     */
    private fun playEnterAnimation() {
        val offsetX = getOffsetX()
        val set = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.1f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.1f, 1.0f)
        scaleX.duration = 1000
        scaleY.duration = 1000
        scaleX.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        scaleY.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)

        // Once laid out, the pivot is the bottom-right corner, so the card grows toward it. Before
        // layout, width is 0 and the pivot is taken from the first two entries of
        // ViewUtils.getLocation.
        if (width > 0) {
            pivotX = width.toFloat()
            pivotY = height.toFloat()
        } else {
            val location = ViewUtils.getLocation(this)
            pivotX = location[0].toFloat()
            pivotY = location[1].toFloat()
        }
        val offsetY = getOffsetY()
        val translationX = ObjectAnimator.ofFloat(this, "translationX", -offsetX.toFloat(), 0F)
        val translationY = if (presenter.screenOrientation == DialogOrientation.Portrait) {
            ObjectAnimator.ofFloat(this, "translationY", offsetY.toFloat(), 0F)
        } else {
            ObjectAnimator.ofFloat(this, "translationY", offsetY.toFloat(), 0F)
        }
        translationY.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        translationY.duration = 1000
        translationX.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        translationX.duration = 1000
        set.playTogether(scaleX, scaleY, translationY, translationX)
        set.setTarget(this)
        set.start()
        animatorSet = set
    }

    /**
     * Mirror of the enter animation, scaling to 0 while sliding back out. The listener sets GONE
     * when the set ends.
     */
    private fun playExitAnimation() {
        val offsetX = getOffsetX()
        val set = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0F)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0F)
        scaleX.duration = 1000
        scaleY.duration = 1000
        scaleX.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        scaleY.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)

        if (width > 0) {
            pivotX = width.toFloat()
            pivotY = height.toFloat()
        } else {
            val location = ViewUtils.getLocation(this)
            pivotX = location[0].toFloat()
            pivotY = location[1].toFloat()
        }
        val translationX = ObjectAnimator.ofFloat(this, "translationX", 0F, -offsetX.toFloat())
        val offsetY = getOffsetY()
        val translationY = if (presenter.screenOrientation == DialogOrientation.Portrait) {
            ObjectAnimator.ofFloat(this, "translationY", 0F, offsetY.toFloat())
        } else {
            ObjectAnimator.ofFloat(this, "translationY", 0F, offsetY.toFloat())
        }
        translationY.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        translationY.duration = 1000
        translationX.interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.5f, 1f)
        translationX.duration = 1000
        set.playTogether(scaleX, scaleY, translationY, translationX)
        set.setTarget(this)
        // Animator.cancel also delivers onAnimationEnd, so cancelling a running exit still sets
        // the card GONE.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = View.GONE
            }
        })
        set.start()
        animatorSet = set
    }

    private fun cancelAnimation() {
        animatorSet?.cancel()
    }

    /**
     * Loads liveCoursePic with 8dp corners on every side. The placeholder drawable, with the same
     * transforms, is passed as the thumbnail request and is shown while the cover is loading.
     */
    private fun setupTeacherAvatar(bean: GoodsGroupListBean) {

        val url = bean.liveCoursePic
        val radiusPx = DensityUtils.dp2px(context, 8F).toFloat()
        val requestOptions =
            RequestOptions.noTransformation().transform(n_2(), GranularRoundedCorners(
                radiusPx,
                radiusPx,
                radiusPx,
                radiusPx
            ))
        val errorReq: RequestBuilder<Drawable> =
            Glide.with(this).load(R.drawable.goods_cover_placeholder).apply(requestOptions)

        Glide.with(this).load(url).apply(requestOptions).thumbnail(errorReq)
            .into(binding.ivAvatar)
    }

    /**
     * Left empty; the presenter is the one created in the field initializer.
     */
    override fun setPresenter(presenter: GoodsRecommendContract.RecommendPresenter) {
    }

    /**
     * Only stores the bean; showEmpty later binds and shows it, so the presenter must call this
     * first.
     */
    override fun showGroupList(goods: GoodsGroupListBean?) {
        currentGroup = goods
        if (goods == null) {
            // 没有推荐商品时隐藏卡片
            showLoading()
        }
    }

    /**
     * Hides the card. The exit animation runs only while the card is VISIBLE, so calls on a card
     * that is already GONE just update the flag and the event.
     */
    override fun showLoading() {
        AppConstants.isGoodsCardShown = false
        EventBus.e().n(BuyCardVisibleEvent(false))
        if (visibility == View.VISIBLE) {
            playExitAnimation()
        }
    }

    /**
     * Displays the stored bean. cancelAnimation must come before setting VISIBLE, since cancelling
     * an exit in progress fires its end listener, which sets GONE.
     */
    override fun showEmpty() {
        cancelAnimation()
        visibility = View.VISIBLE
        // The tags are what the click listeners read; with no stored bean the tags stay as before
        // and the card animates in without rebinding.
        currentGroup?.let {
            binding.root.tag = it
            binding.buyView.tag = it
            binding.goStudyText.tag = it
            updateGoodsView(it)
        }

        AppConstants.isGoodsCardShown = true
        EventBus.e().n(BuyCardVisibleEvent(true))
        playEnterAnimation()
    }

    override fun destroy() {
    }

    override fun onBindGoods(goods: GoodsGroupListBean) {
    }

    override fun onPartialUpdate(goods: GoodsGroupListBean, payloads: List<Any>) {
    }

    override fun updateGoodsView(goods: GoodsGroupListBean) {
        bindGoods(goods)
    }

    /**
     * Shows the countdown text when GoodsTextUtils allows the discount view and hides it
     * otherwise; bindGoods calls this once before starting the timer.
     */
    override fun updateTimeLimit(goods: GoodsGroupListBean) {
        if (GoodsTextUtils.isShowDiscountView(goods)) {
            binding.tvDiscountTime.visibility = View.VISIBLE
            binding.tvDiscountTime.text = GoodsTextUtils.getActivityCountDownText(goods)
        } else {
            binding.tvDiscountTime.visibility = View.GONE
        }
    }

    /**
     * A null orientation is ignored. Both branches pass -2 (WRAP_CONTENT) for width and height
     * with bottom-left gravity. Landscape uses the screen height minus 360dp, so 1080px at density
     * 2 gives 1080 - 720 = 360.
     */
    override fun onScreenOrientationChanged(orientation: DialogOrientation?) {
        orientation?.let {
            if (orientation == DialogOrientation.Portrait) {
                ViewUtils.setLayout(
                    this, -2, -2,
                    AppConstants.PortraitSizes.cardMargin,
                    AppConstants.PortraitSizes.cardBottom,
                    Gravity.BOTTOM or Gravity.LEFT
                )
            } else {
                val y = AppConstants.screenHeight - DensityUtils.dp2px(context, 360F)
                ViewUtils.setLayout(
                    this,
                    -2,
                    -2,
                    AppConstants.LayoutSizes.cardMargin,
                    y,
                    Gravity.BOTTOM or Gravity.LEFT
                )
            }
        }
    }

    override fun setItemBackground(id: Int) {
        binding.root.setBackgroundResource(id)
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every pending message, so no queued work
     * runs on the detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.destroy()
        handler.removeCallbacksAndMessages(null)
        cancelAnimation()
    }



    /**
     * Stateless singletons shared by every card; each reads the bean from the clicked view's tag,
     * so a view with no tag ignores clicks. This one posts a GoodsSelectedEvent and a click
     * statistic for the buy button.
     */
    private object BuyClickListener : OnClickListener {
        override fun onClick(v: View) {
            if (v.tag != null) {
                val goods = v.tag as GoodsGroupListBean
                EventBus.e().n(GoodsSelectedEvent(goods))
                EventBus.e().n(LiveRoomClickEvent("LiveRoomBuyClick", "右下角课程卡片", "抢", null,
                    GoodsGroupInfoModel.getInstance(goods)))
            }
        }
    }

    /**
     * Same as the buy listener, with the statistic labelled for the study button that bindGoods
     * shows for bought goods.
     */
    private object StudyClickListener : OnClickListener {
        override fun onClick(v: View) {
            if (v.tag != null) {
                val goods = v.tag as GoodsGroupListBean
                EventBus.e().n(GoodsSelectedEvent(goods))
                EventBus.e().n(LiveRoomClickEvent("LiveRoomBuyClick", "右下角课程卡片", "去学习", null,
                    GoodsGroupInfoModel.getInstance(goods)))
            }
        }
    }

    /**
     * Same as the other listeners, with the statistic labelled for a tap on the card body itself.
     */
    private object CardClickListener : OnClickListener {
        override fun onClick(v: View) {
            if (v.tag != null) {
                val goods = v.tag as GoodsGroupListBean
                EventBus.e().n(GoodsSelectedEvent(goods))
                EventBus.e().n(LiveRoomClickEvent("LiveRoomBuyClick", "右下角课程卡片", "课程卡片", null,
                    GoodsGroupInfoModel.getInstance(goods)))
            }
        }
    }

}
