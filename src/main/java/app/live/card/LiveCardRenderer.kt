/*
 * Binds a live-course item onto a card's views, switching each part of the card between a live, a
 * subscribed and an unsubscribed look. bind computes the live flag once from the item's start and
 * end times and passes it to every sub-step, so all parts agree on one state. The views come from
 * LiveCardContract getters, most of them nullable, and each step is an open method a subclass may
 * replace. Visibility is set on both sides of most branches, so rebinding a view with another item
 * undoes what the earlier item hid or showed.
 */
package app.live.card

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.liveplatform.RenviNixContract
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.RoundedCornerTransform
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 直播课程卡片的基础实现。

 [bind] 负责统筹各个子绑定步骤：badge、在线统计、讲师头像、操作按钮、开播时间、
 讲师昵称，以及标题。UI 展示逻辑同样集中在这里。
 */
abstract class LiveCardRenderer:LiveCardContract {

    /**
     * The whole item is stored on the root view under R.id.tag_live_item; this is separate from
     * the untagged copy that bindActionButton puts on the button.
     */
    open fun bind(item:GoodsLiveDetailBean){
        val live = RenviNixContract.isLiving(item.startTime, item.endTime)
        getItemView().setTag(
            R.id.tag_live_item,
            item
        )
        bindBadge(item)
        bindOnlineStatus(item, live)
        bindTeacherPic(item)
        bindActionButton(item, live)
        bindStartTime(item, live)
        bindTeacherName(item, live)
        bindTitle(item)
    }

    /**
     * 子类可根据课程状态控制 badge 的可见性及样式。
     */
    open fun bindBadge(item:GoodsLiveDetailBean){
        // Summit takes precedence over paid: a summit course gets the summit style even when it is
        // not free, and only a free non-summit course hides the badge. The view is made visible
        // first so that a badge hidden by an earlier item shows again.
        getBadgeView()?.let {
            it.setVisibility(View.VISIBLE)
            if (item.isSummit()){
                applySummitTag(it)
            }else if(!item.isFree()){
                applyBoutiqueTag(it)
            }else{
                it.setVisibility(View.GONE)
            }
        }
    }

    /**
     * 更新课程标题，并在前面附加分类别名。
     */
    open fun bindTitle(item:GoodsLiveDetailBean){
        // The category alias is wrapped in square brackets and put directly before the title, for
        // example alias A and title T give "[A]T".
        getTitleView()?.setText("[" + item.getCategoryAliasName() + "]" + item.getTitle())
    }

    /**
     * 直播中显示“直播中...”，否则显示开播时间。
     */
    open fun bindStartTime(
        item:GoodsLiveDetailBean,
        live: Boolean
    ){
        if (live){
            getStartTimeView()?.setText("直播中...")
        }else{
            getStartTimeView()?.setVisibility(View.VISIBLE)
            getStartTimeView()?.setText(formatStartTime(item.startTime))
        }
    }

    /**
     * 更新讲师昵称，直播期间自动隐藏该信息。
     */
    open fun bindTeacherName(
        item:GoodsLiveDetailBean,
        live: Boolean
    ){
        if (live) {
            getTeacherNameView()?.setVisibility(View.GONE)
        } else {
            getTeacherNameView()?.setVisibility(View.VISIBLE)
            getTeacherNameView()?.setText(item.getTeacherName())
        }
    }

    /**
     * 根据直播状态与预约状态设置操作按钮。
     */
    open fun bindActionButton(
        item:GoodsLiveDetailBean,
        live: Boolean,
    ){
        // A live card has no action button; a card that is not live shows the booked style when
        // isSubscribe is true and the reserve style otherwise.
        if (live) {
            hideView(getActionButton())
        } else {
            getActionButton()?.let {
                it.visibility = View.VISIBLE
                if (item.isSubscribe()) {
                    applyBookedStyle(it)
                } else {
                    applyReserveStyle(it)
                }
            }
        }

        // This runs in every case, including when the button is hidden, so any code reading the
        // button's tag gets the current item.
        getActionButton()?.setTag(item)
    }

    /**
     * 刷新直播标签的视觉样式，以及人气或预约标签。
     */
    open fun bindOnlineStatus(
        item:GoodsLiveDetailBean,
        live: Boolean
    ){
        // There are three layouts: live shows the animated icon and liveOnlineNum with 观看;
        // subscribed shows the reserved background and total with 预约; otherwise the icon is gone
        // and total with 人 is centred. The 18dp start padding is used only in the two branches
        // that show the icon.
        if (live) {
            getLiveIconView()?.let {
                it.setVisibility(View.VISIBLE)
                it.setBackgroundResource(R.drawable.bg_live_status)
                Glide.with(getItemView().context).load(R.mipmap.ic_living_anim).into(it)
            }
            getCountView()?.let {
                it.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                it.setPadding(DensityUtils.dip2px(getItemView().context, 18f), 0, DensityUtils.dip2px(getItemView().context, 5f), 0)
                it.setText(formatCount(item.liveOnlineNum)+"观看")
            }
        } else {
            if (item.isSubscribe()) {
                getLiveIconView()?.let {
                    it.setVisibility(View.VISIBLE)
                    it.setBackgroundResource(R.mipmap.bg_live_reserved)
                    // The image is cleared so a view earlier bound as live no longer shows the
                    // animated icon over the reserved background.
                    it.setImageDrawable(null)
                }
                getCountView()?.let {
                    it.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                    it.setPadding(DensityUtils.dip2px(getItemView().context, 18f), 0, DensityUtils.dip2px(getItemView().context, 5f), 0)
                    it.setText(formatCount(item.total) + "预约")
                }
            } else {
                getLiveIconView()?.setVisibility(View.GONE)
                getCountView()?.let {
                    // Without the icon the count is centred with equal 5dp padding on both sides.
                    it.setGravity(Gravity.CENTER)
                    it.setPadding(DensityUtils.dip2px(getItemView().context, 5f), 0, DensityUtils.dip2px(getItemView().context, 5f), 0)
                    it.setText(formatCount(item.total) + "人")
                }
            }
        }
    }

    /**
     * 加载讲师头像，带有统一的圆角处理。
     */
    open fun bindTeacherPic(
        item:GoodsLiveDetailBean
    ){
        if (!TextUtils.isEmpty(item.getTeacherLivePic())) {
            val radius = DensityUtils.dip2px(getItemView().context, 4f)
            // The placeholder is a separate request with the same 4dp top-corner transform, passed
            // as the thumbnail so it is drawn while the teacher picture loads.
            val placeHolder = Glide.with(getItemView().context)
                .load(R.mipmap.teacher_placeholder)
                .transform(
                    RoundedCornerTransform(
                        getItemView().context,
                        radius,
                        0,
                        RoundedCornerTransform.Corner.TOP
                    )
                )
            Glide.with(getItemView().context)
                .load(item.getTeacherLivePic())
                .transform(
                    RoundedCornerTransform(
                        getItemView().context,
                        radius,
                        0,
                        RoundedCornerTransform.Corner.TOP
                    )
                )
                .centerCrop()
                .thumbnail(placeHolder)
                .into(getTeacherPicView())
        } else {
            // An empty or null picture URL clears any earlier Glide load on the view instead of
            // starting a new one.
            Glide.with(getItemView().context).clear(getTeacherPicView())
        }
    }

    open fun getButtonBackgroundRes(): Int {
        return R.mipmap.live_button_bg
    }

    open fun getLiveStatusRes(): Int {
        return R.mipmap.live_status_bg
    }

    /**
     * 未预约时按钮可点击，并显示预约文案。
     */
    open fun applyReserveStyle(textView: TextView?) {
        // The button is enabled, and its text comes from getReserveText so a subclass can change
        // only the wording.
        textView?.setEnabled(true)
        textView?.setText(getReserveText())
        textView?.setTextColor(Color.parseColor("#FF376CE5"))
    }

    /**
     * 已预约时按钮禁用，并显示 `已预约`。
     */
    open fun applyBookedStyle(textView: TextView?) {
        // The button is disabled, so a booked course's button does not respond to presses.
        textView?.setEnabled(false)
        textView?.setText("已预约")
        textView?.setTextColor(Color.parseColor("#FF9499A7"))
    }

    open fun getReserveText(): String = "预约"

    /**
     * 隐藏传入的视图。
     */
    open fun hideView(view: TextView?) {
        view?.visibility = View.GONE
    }

    /**
     * 应用精品标签的填充色与文字样式。
     */
    open fun applyBoutiqueTag(badgeView: TextView) {
        // Only a CanvasClipTextView gets the fill colour and text colour; a plain TextView keeps
        // its own colours and only receives the label.
        if (badgeView is CanvasClipTextView) {
            badgeView
                .setBgType(0)
                .setFillColor(Color.parseColor("#FE5745"))
                .init()
            badgeView.setTextColor(Color.parseColor("#ffffff"))
        }
        badgeView.setText("精品")
    }

    /**
     * 配置峰会标签的渐变样式与文字展示。
     *
     * @param badgeView 显示峰会标签的 TextView。
     */
    open fun applySummitTag(badgeView: TextView){
        // Only a CanvasClipTextView gets the gradient start and end colours and the text colour; a
        // plain TextView only receives the label.
        if (badgeView is CanvasClipTextView) {
            badgeView
                .setBgType(3)
                .setBgGradientSColor(Color.parseColor("#FEE2B0"))
                .setBgGradientEColor(Color.parseColor("#FEC368"))
                .init()
            badgeView.setTextColor(Color.parseColor("#74420E"))
        }
        badgeView.setText("峰会")
    }

    /**
     * 格式化开始时间，区分今天、明天和普通日期。
     * @param startTime 毫秒时间戳。
     */
    fun formatStartTime(startTime: Long): String {
        // The Calendar is used only for the tomorrow check, while isToday takes the raw timestamp.
        // Today is tested first, so a time that is today never reaches the tomorrow branch. All
        // three patterns use the default locale and time zone, and the fallback pattern gives a
        // two-digit month and day joined by a dot, then the time.
        val calendar = Calendar.getInstance()
        val date = Date(startTime)
        calendar.setTime(date)
        var format: SimpleDateFormat? = null
        if (DateUtils2.isToday(startTime)) {
            format = SimpleDateFormat("今天 HH:mm", Locale.getDefault())
        } else if (DateUtils2.isTomorrow(calendar)) {
            format = SimpleDateFormat("明天 HH:mm", Locale.getDefault())
        } else {
            format = SimpleDateFormat("MM.dd HH:mm", Locale.getDefault())
        }
        return format.format(date)
    }

    /**
     * 将人数转换为易读的 “万” 格式。
     */
    private fun formatCount(count:Int):String{
        // Below 10000 the number is shown as is. From 10000 up it is divided by 10000 and shown
        // with two decimals plus 万; for example 15000 gives 1.5, which is formatted as "1.50万",
        // and 10000 gives "1.00万". The decimal separator follows the default locale.
        return if (count < 10000) {
            count.toString()
        } else {
            val format = DecimalFormat("##.00")
            format.format(count / 10000.0) + "万"
        }
    }
}
