/*
 * Renders one goods card from a GoodsGroupListBean. bindGoods fills in the name, avatar, prices,
 * countdown, explaining state, button text, index and sell point, and reads the shared
 * explainGoodsId and sellPoints from GoodsCardPresenter. The bean is stored as a tag on the card,
 * buyView and rootView, so the rootView click listener can pass it to onGoodsCardViewListener.
 * applyCardStyle calls bindGoods first and then overrides the background and avatar margins by the
 * card's place in its section. updateCountDown refreshes only the countdown text. showPlaceholder
 * reveals a status card and clears texts, and the next bindGoods hides that status card again.
 */
package com.zaltenex.edu.module.goods.recommend.list

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import databinding.LcGoodsCardViewBinding
import com.zaltenex.edu.R
import com.zaltenex.edu.ImageLoader
import com.zaltenex.edu.module.goods.recommend.getActivityCountDownText
import com.zaltenex.edu.module.goods.recommend.getPriceFinalString
import com.zaltenex.edu.module.goods.recommend.getPriceOriginalString
import com.zaltenex.edu.module.goods.recommend.getShowCourseNameDecorate
import com.zaltenex.edu.module.goods.recommend.isShowDiscountView
import com.zaltenex.edu.module.goods.recommend.isShowMemberDiscountFinal
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean
import com.zaltenex.edu.module.goods.recommend.presenter.GoodsCardPresenter
import com.lorlanex.android.platform.utils.DensityUtils

/**
 * 课程卡片
 *
 */
class LCGoodsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), GoodsCardView2 {
    private val binding: LcGoodsCardViewBinding

    init {
        binding = LcGoodsCardViewBinding.inflate(LayoutInflater.from(context), this, true)
        // buyView does not handle taps itself; clicks go through the rootView listener below,
        // which reads the bean from the tag.
        binding.buyView.isClickable = false
        binding.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Fires only when a listener is set and the tag already holds a bean, so taps
                // before the first bindGoods do nothing.
                if (onGoodsCardViewListener != null && v!!.tag is GoodsGroupListBean) {
                    onGoodsCardViewListener!!.onBuyClick(v, v.tag as GoodsGroupListBean)
                }
            }
        })
    }

    private fun hideStatusCard() {
        binding.gcvStCard.root.visibility = View.GONE
    }

    private fun setupTeacherAvatar(bean: GoodsGroupListBean) {
        val imgUrl = bean.liveCoursePic
        // The default teacher avatar is shown while the image loads.
        val opt = ImageLoader.Options()
        opt.loadingResId = R.drawable.lc_teacher_avatar_default
        opt.scaleType = ImageLoader.ScaleType.centerCrop
        // The corners' radius in pixels; for example, 8dp at density 3 gives 24.
        opt.roundedCorners = DensityUtils.dp2px(context, 8f)
        ImageLoader.getInstance().load(context, imgUrl, binding.ivTeacherAvatar, opt)
    }

    /**
     * GoodsCardViewHolder sets this to its shared buy-click listener.
     */
    var onGoodsCardViewListener: CardClickListener? = null

    fun applyCardStyle(bean: GoodsGroupListBean, isFirst: Boolean, isLast: Boolean) {
        // bindGoods runs first and sets the root background (explaining or white); the section
        // background below is then applied unless the goods is being explained.
        this.bindGoods(bean = bean)
        // apply bg
        if (GoodsCardPresenter.explainGoodsId == bean.id) {
            // keep the explaining background set by bindGoods
        } else if (isFirst && isLast) {
            binding.root.setBackgroundResource(R.drawable.lc_goods_card_bg_single)
        } else if (isFirst) {
            binding.root.setBackgroundResource(R.drawable.lc_goods_card_bg_top)
        } else if (isLast) {
            binding.root.setBackgroundResource(R.drawable.lc_goods_card_bg_bottom)
        } else {
            // #FFFFFFFF
            binding.root.setBackgroundColor(binding.root.context.resources.getColor(android.R.color.white))
        }

        // apply avatar view layout
        val teacherAvatarLp = binding.ivTeacherAvatar.layoutParams
        // Margins change only when the layout params support them. Outer edges get dp16 and edges
        // between cards get dp10, so a single card gets 16/16 and a first card gets 16 top and 10
        // bottom.
        if (teacherAvatarLp is ViewGroup.MarginLayoutParams) {
            if (isFirst && isLast) {
                teacherAvatarLp.topMargin = dp16
                teacherAvatarLp.bottomMargin = dp16
            } else if (isFirst) {
                teacherAvatarLp.topMargin = dp16
                teacherAvatarLp.bottomMargin = dp10
            } else if (isLast) {
                teacherAvatarLp.topMargin = dp10
                teacherAvatarLp.bottomMargin = dp16
            } else {
                teacherAvatarLp.bottomMargin = dp10
                teacherAvatarLp.topMargin = dp10
            }
        }
    }

    override fun refreshBean(bean: GoodsGroupListBean?) {
        if (bean == null) return
        this.bindGoods(bean = bean)
    }

    override fun updateWithPayloads(bean: GoodsGroupListBean?, payload: MutableList<Any>?) {
        // Only a first payload equal to "time", with a non-null bean, triggers a refresh.
        if ("time" == payload?.firstOrNull() && bean != null) {
            updateCountDown(bean = bean)
        }
    }

    override fun bindGoods(bean: GoodsGroupListBean) {
        hideStatusCard()
        setTag(id, bean)
        binding.buyView.tag = bean
        binding.rootView.tag = bean
        // 课程名称装饰
        binding.tvCourseName.text = bean.getShowCourseNameDecorate(context)
        // 老师头像
        setupTeacherAvatar(bean)
        // 会员折扣，不显示限时抢购
        if (bean.isShowMemberDiscountFinal()) {
            // A member discount hides both the struck-through price and the countdown; otherwise
            // updateCountDown decides the countdown's visibility.
            binding.memberDiscountView.root.visibility = View.VISIBLE
            binding.memberDiscountView.memberDiscountDetail.text = "${bean.memberDiscount}折"
            // 不展示划线价
            binding.tvPriceOriginal.visibility = View.GONE
            // 不展示限时抢购
            binding.tvCountDownText.visibility = View.GONE
        } else {
            binding.memberDiscountView.root.visibility = View.GONE
            updateCountDown(bean)
            if (bean.isDiscountPrice) {
                binding.tvPriceOriginal.visibility = View.VISIBLE
                // OR keeps the paint's other flags and adds the strike-through.
                binding.tvPriceOriginal.paint.flags =
                    binding.tvPriceOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // 显示划线现价或原价
                binding.tvPriceOriginal.text = bean.getPriceOriginalString()
            } else {
                binding.tvPriceOriginal.visibility = View.GONE
            }
        }
        // 现价或原价
        binding.tvPriceFinal.text = bean.getPriceFinalString()



        // The explaining background set here is what applyCardStyle keeps. The white background in
        // the other branch is replaced there by the section background.
        if (GoodsCardPresenter.explainGoodsId == bean.id) {
            binding.explainView.visibility = VISIBLE
            binding.root.setBackgroundResource(R.drawable.lc_goods_card_bg_explaining)
            binding.icon.setImageResource(R.drawable.lc_goods_explaining_icon)
        } else {
            binding.explainView.visibility = GONE
            binding.root.setBackgroundColor(Color.WHITE)
        }



        // 按钮文案
        if (bean.isPhysicalGoods) {
            // 实物商品
            binding.buyView.text = "购买"
        } else {
            // 是否已经购买过
            if (bean.hasBought()) {
                // Only non-physical goods that are already bought show 去学习; physical goods always
                // show 购买.
                binding.buyView.text = "去学习"
            } else {
                binding.buyView.text = "购买"
            }
        }

        // 序号
        if (bean.listIndex > 0) {
            // A listIndex of zero or less hides the index.
            binding.indexView.visibility = VISIBLE
            binding.index.text = "${bean.listIndex}"
        } else {
            binding.indexView.visibility = GONE
        }

        // SellPoint
        if (GoodsCardPresenter.sellPoints[bean.id] != null) {
            // The sell point is looked up by goods id; no entry hides the text.
            binding.tvSellPoint.visibility = VISIBLE
            binding.tvSellPoint.text = GoodsCardPresenter.sellPoints[bean.id]
        } else {
            binding.tvSellPoint.visibility = GONE
        }
    }

    override fun updateCountDown(bean: GoodsGroupListBean) {
        // isShowDiscountView decides visibility, and the text comes from getActivityCountDownText.
        if (bean.isShowDiscountView()) {
            binding.tvCountDownText.visibility = VISIBLE

            binding.tvCountDownText.text = bean.getActivityCountDownText()

        } else {
            binding.tvCountDownText.visibility = GONE
        }
    }

    fun showPlaceholder() {
        // Texts are cleared but their visibility is left as it was.
        binding.gcvStCard.root.visibility = View.VISIBLE
        // 课程名称
        binding.tvCourseName.text = null
        // 卖点
        binding.tvSellPoint.text = null
        // 限时抢购倒计时
        binding.tvCountDownText.text = null
        // 现价
        binding.tvPriceFinal.text = null
        // 原价
        binding.tvPriceOriginal.text = null
    }

    override fun setItemBackground(@DrawableRes background: Int) {
        binding.rootView.setBackgroundResource(background)
    }

    /**
     * Pixel sizes computed once per view. They are used only by applyCardStyle, which runs after
     * construction, so they are set by then.
     */
    val dp10 = DensityUtils.dp2pxInt(context, 10f)
    val dp16 = DensityUtils.dp2pxInt(context, 16f)

    companion object {
        private const val TAG = "GoodsCardViewV2"
    }
}
