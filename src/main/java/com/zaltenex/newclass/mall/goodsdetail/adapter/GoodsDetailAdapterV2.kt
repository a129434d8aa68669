/*
 * Builds the goods detail page list from typed sections. Each section pairs an integer view type
 * with its items. onCreateViewHolder turns that type into a binding and a holder, and
 * onBindViewHolder hands the item at a flat position to the holder's bind. Listeners are plain
 * properties passed into holders when they are created. The group buy row also takes partial
 * updates: notifyGroupBuyChanged finds the first non-empty type-18 section and sends a string
 * payload, which the payload overload turns into success, pause, resume or destroy on
 * GroupBuyViewHolder.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ConstraintItemBinding
import com.zaltenex.newclass.mall.databinding.GoodsBannerBinding
import databinding.CourseInfoBinding
import mallbinding.ViewEvaluateBinding
import mallbinding.ViewEvaluateCountBinding
import com.zaltenex.newclass.mall.databinding.GoodsGroupBuyBinding
import com.zaltenex.newclass.mall.databinding.GoodsInfoBinding
import com.zaltenex.newclass.mall.databinding.GoodsIntroBinding
import com.zaltenex.newclass.mall.databinding.GoodsIntroTextBinding
import com.zaltenex.newclass.mall.databinding.GoodsIntroTitleBinding
import com.zaltenex.newclass.mall.databinding.GoodsNoticeBinding
import com.zaltenex.newclass.mall.databinding.GoodsPackageBinding
import databinding.GoodsRecommendBinding
import com.zaltenex.newclass.mall.databinding.GoodsSaleCodeBinding
import com.zaltenex.newclass.mall.databinding.GoodsSpecBinding
import databinding.GoodsTeacherCardBinding
import databinding.GoodsTeacherGroupBinding
import com.zaltenex.newclass.mall.databinding.GoodsVipBinding
import com.zaltenex.newclass.mall.databinding.GoodsWebBinding
import com.zaltenex.newclass.mall.databinding.MallGoodsDetailItemScheduleCategoryBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener.BannerCallback
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener.EvaluateListener
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener.HeightListener
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener.GroupBuyCallback
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener.OnItemActionListener
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener.PackageCallback
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener.EvaluateCountListener
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener.OnRecommendItemClickListener
import salecode.SaleCodeClickListener
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.bundle.PackageViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.banner.BannerViewHolder
import app.comment.EvaluateCountViewHolder
import app.comment.EvaluateViewHolder
import app.course2.CourseInfoViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.goods.GoodsInfoViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.goods.GoodsNoticeViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.goods.GoodsSpecViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.goods.ScheduleCategoryViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.groupbuy.GroupBuyViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.coupon.CouponEntryViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.intro.IntroImageViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.intro.IntroTextViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.intro.IntroTitleViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.salecode.SaleCodeViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.tag.GoodsTagViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.app.vip.VipViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.recommend.RecommendGroupViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.teacher.TeacherGroupViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.teacher.TeacherViewHolder
import ui.holder.ConstraintViewHolder
import com.zaltenex.newclass.mall.goodsdetail.viewholder.web.WebViewHolder
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SectionedAdapter

/**
 * 课程 - 课程详情 adapter
 */
class GoodsDetailAdapterV2 : SectionedAdapter() {

    /**
     * Each callback below is read only when onCreateViewHolder builds the matching holder, so a
     * value assigned after a holder exists does not reach that holder through this adapter.
     */
    var courseCallback: HeightListener? = null
    var packageCallback: PackageCallback? = null
    var bannerCallback: BannerCallback? = null
    /**
     * Passed to EvaluateViewHolder for view type 7.
     */
    var couponCallback: EvaluateListener? = null
    /**
     * Passed to EvaluateCountViewHolder for view type 6.
     */
    var priceCallback: EvaluateCountListener? = null

    // 教师列表
    var teacherCallback: OnItemActionListener? = null
    /**
     * Passed to GroupBuyViewHolder for type 18, the only holder that also receives payload
     * updates.
     */
    var groupBuyCallback: GroupBuyCallback? = null

    /**
     * Passed to RecommendGroupViewHolder for view type 1.
     */
    var recommendCallback: OnRecommendItemClickListener? = null
    /**
     * Passed to SaleCodeViewHolder for view type 5.
     */
    var timerCallback: SaleCodeClickListener? = null

    // The coupon, gift/service and behaviour rows of the page; its setters keep their older names.
    var onCouponClickListener: GoodsDetailAdapterListener.OnCouponClickListener? = null
    var onGiftServiceClickListener: GoodsDetailAdapterListener.OnGiftServiceClickListener? = null
    var onBehaviorListener: GoodsDetailAdapterListener.OnBehaviorListener? = null

    /**
     * Full bind: the item that getItem resolves for the flat position goes straight to the holder,
     * which does its own view setup.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The superclass runs first on every call, with or without payloads.
        super.onBindViewHolder(holder, position, payloads)
        // An empty payload list asks for a full rebind, so this falls through to the two-argument
        // overload and skips the payload handling below.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // Only the first payload is read, and it is cast to CharSequence, so a non-text payload
        // throws ClassCastException. A string that matches none of the four values changes
        // nothing, and neither does any payload sent to another holder type. The four strings must
        // stay identical to the ones callers pass to notifyGroupBuyChanged.
        if (holder is GroupBuyViewHolder) {
            when {
                TextUtils.equals(
                    "group_buy_success",
                    payloads[0] as CharSequence
                ) -> {
                    holder.showSuccess()
                }
                TextUtils.equals(
                    "group_buy_view_pause",
                    payloads[0] as CharSequence
                ) -> {
                    holder.pauseView()
                }
                TextUtils.equals(
                    "group_buy_view_resume",
                    payloads[0] as CharSequence
                ) -> {
                    holder.resumeView()
                }
                TextUtils.equals(
                    "group_buy_view_destroy",
                    payloads[0] as CharSequence
                ) -> {
                    holder.destroyView()
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Each type here must match the type its section was added with. The numbers are not
        // consecutive, and a type not listed throws IllegalArgumentException.
        return when (viewType) {
            1 -> {
                val binding =
                    GoodsRecommendBinding.inflate(inflater, viewGroup, false)
                RecommendGroupViewHolder(binding, recommendCallback)
            }
            2 -> {
                val binding =
                    CourseInfoBinding.inflate(inflater, viewGroup, false)
                CourseInfoViewHolder(binding, courseCallback)
            }
            3 -> {
                val binding =
                    GoodsPackageBinding.inflate(inflater, viewGroup, false)
                PackageViewHolder(binding, packageCallback)
            }
            4 -> {
                val binding =
                    GoodsBannerBinding.inflate(inflater, viewGroup, false)
                BannerViewHolder(binding, bannerCallback)
            }
            5 -> {
                val binding =
                    GoodsSaleCodeBinding.inflate(inflater, viewGroup, false)
                SaleCodeViewHolder(binding, timerCallback)
            }

            6 -> {
                val binding =
                    ViewEvaluateCountBinding.inflate(inflater, viewGroup, false)
                EvaluateCountViewHolder(binding, priceCallback)
            }
            7 -> {
                val binding =
                    ViewEvaluateBinding.inflate(inflater, viewGroup, false)
                EvaluateViewHolder(binding, couponCallback)
            }

            // Types 9 to 17, 19, 20 and 110 get no listener from this adapter; only the item
            // passed to bind reaches them.
            9 -> {
                val binding =
                    GoodsWebBinding.inflate(inflater, viewGroup, false)
                WebViewHolder(binding)
            }
            10 -> {
                val binding =
                    GoodsInfoBinding.inflate(inflater, viewGroup, false)
                GoodsInfoViewHolder(binding)
            }
            11 -> {
                val binding =
                    GoodsIntroTitleBinding.inflate(inflater, viewGroup, false)
                IntroTitleViewHolder(binding)
            }
            12 -> {
                val binding =
                    GoodsIntroTextBinding.inflate(inflater, viewGroup, false)
                IntroTextViewHolder(binding)
            }
            13 -> {
                val binding =
                    GoodsIntroBinding.inflate(inflater, viewGroup, false)
                IntroImageViewHolder(binding)
            }
            14 -> {
                val binding =
                    MallGoodsDetailItemScheduleCategoryBinding.inflate(inflater, viewGroup, false)
                ScheduleCategoryViewHolder(binding)
            }
            15 -> {
                val binding =
                    GoodsSpecBinding.inflate(inflater, viewGroup, false)
                GoodsSpecViewHolder(binding)
            }
            // Type 16 inflates the same GoodsIntroBinding layout as type 13 but wraps it in
            // GoodsTagViewHolder.
            16 -> {
                val binding =
                    GoodsIntroBinding.inflate(inflater, viewGroup, false)
                GoodsTagViewHolder(binding)
            }
            17 -> {
                val binding =
                    GoodsNoticeBinding.inflate(inflater, viewGroup, false)
                GoodsNoticeViewHolder(binding)
            }
            // Type 21 inflates no binding. Its holder wraps a bare TextView created from the
            // parent's context and gets the coupon click listener.
            21 -> CouponEntryViewHolder(android.widget.TextView(viewGroup.context), onCouponClickListener)
            18 -> {
                val binding =
                    GoodsGroupBuyBinding.inflate(inflater, viewGroup, false)
                GroupBuyViewHolder(binding, groupBuyCallback)
            }
            19 -> {
                val binding =
                    ConstraintItemBinding.inflate(inflater, viewGroup, false)
                ConstraintViewHolder(binding)
            }
            20 -> {
                val binding =
                    GoodsVipBinding.inflate(inflater, viewGroup, false)
                VipViewHolder(binding)
            }
            // Type 110 is a single teacher card. It is kept apart from type 8, the teacher group,
            // which is the one that receives teacherCallback.
            110 -> {
                val binding =
                    GoodsTeacherCardBinding.inflate(inflater, viewGroup, false)
                TeacherViewHolder(binding)
            }
            8 -> {
                val binding =
                    GoodsTeacherGroupBinding.inflate(inflater, viewGroup, false)
                TeacherGroupViewHolder(binding, teacherCallback)
            }

            else ->
                throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Finds the first section whose type is 18 and whose item list is non-empty. It then notifies,
     * with the payload, the position that getPositionForSection gives for that section index. The
     * break stops after one match, so a second group buy section is never refreshed; if nothing
     * matches, nothing is notified. Example: for section types [4, 18 (empty), 18 (2 items)],
     * section index 2 is notified.
     */
    fun notifyGroupBuyChanged(payload: String) {
        for ((index, entry) in getMPairs().withIndex()) {
            if ((entry.first == 18) && entry.second?.isNotEmpty() == true) {
                notifyItemChanged(getPositionForSection(index), payload)
                break
            }
        }
    }

    /**
     * Walks the sections in order, keeping the count of items that come before the current one. A
     * null list counts as zero, so an empty section never matches. Example: for sizes [2, 0, 3]
     * and position 3, section 0 covers 0 to 1 and the total becomes 2. Section 1 covers nothing,
     * and section 2 covers 2 to 4, so 2 is returned.
     */
    override fun getSectionForPosition(position: Int): Int {
        var totalCount = 0
        for (index in mPairs.indices) {
            // 在范围内
            if (position >= totalCount && position < totalCount + (getMPairs()[index].second?.size
                    ?: 0)
            ) {
                return index
            }
            // 如果该项没在范围内，就加上该项的数目
            totalCount += getMPairs()[index].second?.size ?: 0
        }
        // A position past the last item, or any position when there are no sections, falls back to
        // section 0 rather than failing.
        return 0
    }
}
