/*
 * Binds a goods group list entry onto an already inflated card view and routes taps on that card
 * back to a listener. The static create factory looks up the child views once and installs the
 * click handler. bind then fills the name, lesson count, promotion, up to three teachers and three
 * sell points, the price block, the enrolment or countdown label and the coupon hint, and stores
 * the item as a tag on the card. A tap reads that tag back and hands the item to the listener, so
 * the listener hears nothing until bind has run. bindPayload refreshes only the countdown label
 * without rebuilding the rest of the card.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.v_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.text.TagSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import resources.R;

public class GoodsCardHolder {

    private Rect rect = new Rect();
    private View itemView;
    private TextView promotionView;
    private TextView promotionTagView;
    private View backgroundView;
    private TextView nameView;
    private TextView lessonCountView;
    private LinearLayout teachersLayout;
    private TextView statusView;
    private TextView originalPriceView;
    private LinearLayout sellPointLayout;
    private TextView limitView;
    /**
     * May be null when the card layout has no coupon view; bindCoupon checks for that before
     * touching it.
     */
    private TextView couponView;

    /**
     * Set in create or replaced by setOnGoodsCardClickListener; it is read at tap time, so a later
     * change applies from the next tap.
     */
    private OnGoodsCardClickListener clickListener;

    /**
     * Inflates one sell point label and appends it to the given layout. Because the parent passed
     * to inflate is null, layout attributes on the item's root are not applied, and the
     * LinearLayout gives the label default parameters.
     */
    private void addSellPointView(LinearLayout ll, String text) {
        LayoutInflater inflater = LayoutInflater.from(ll.getContext());
        TextView tv = (TextView) inflater.inflate(R.layout.goods_card_sell_point_item, null);
        tv.setText(text);
        ll.addView(tv);
    }

    /**
     * Inflates one teacher entry, starts an asynchronous Glide load of the avatar into it and
     * appends it to the layout. The placeholder shows until the picture arrives, and dontAnimate
     * turns off the fade when it does.
     */
    private void addTeacherView(ViewGroup layout, GoodsGroupListBean.TeachersBean teacher) {
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        View itemView = inflater.inflate(R.layout.goods_card_teacher_item, null);
        TextView nameTv = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        ImageView avatarIv = (ImageView) itemView.findViewById(R.id.iv_avatar);

        Glide.with(layout.getContext())
                .load(teacher.getPic())
                .apply(RequestOptions.fitCenterTransform()
                    .dontAnimate()
                    .placeholder(R.mipmap.default_teacher_avatar_for_linechart))
                .into(avatarIv);
        nameTv.setText(teacher.getName());
        layout.addView(itemView);
    }

    /**
     * Resolves every view reference here once, so later binds only set content. The click handler
     * reads its item from the clicked view's tag, and this only works because the same card view
     * is the one that bind tags.
     */
    public static GoodsCardHolder create(View cardView, OnGoodsCardClickListener listener) {
        GoodsCardHolder goodsCardViewHolder = new GoodsCardHolder();
        goodsCardViewHolder.itemView = cardView;
        goodsCardViewHolder.promotionView = (TextView) cardView.findViewById(R.id.tv_promotion);
        goodsCardViewHolder.promotionTagView = (TextView) cardView.findViewById(R.id.tv_promotion_tag);
        goodsCardViewHolder.sellPointLayout = (LinearLayout) cardView.findViewById(R.id.ll_sell_point);
        goodsCardViewHolder.nameView = (TextView) cardView.findViewById(R.id.tv_name);
        goodsCardViewHolder.lessonCountView = (TextView) cardView.findViewById(R.id.tv_lesson_counts);
        goodsCardViewHolder.teachersLayout = (LinearLayout) cardView.findViewById(R.id.ll_teachers);
        goodsCardViewHolder.limitView = (TextView) cardView.findViewById(R.id.tv_limit);
        goodsCardViewHolder.statusView = (TextView) cardView.findViewById(R.id.tv_status);
        goodsCardViewHolder.originalPriceView = (TextView) cardView.findViewById(R.id.tv_original_price);
        goodsCardViewHolder.couponView = (TextView) cardView.findViewById(R.id.coupon);
        goodsCardViewHolder.backgroundView = cardView.findViewById(R.id.v_background);
        goodsCardViewHolder.clickListener = listener;
        // The handler reads the tag set by bind rather than a captured item, so a reused card
        // always reports the item it currently shows.
        cardView.setOnClickListener(v -> goodsCardViewHolder.dispatchCardClick(v));
        return goodsCardViewHolder;
    }

    /**
     * Runs for each tap on the card. It forwards the stored item to the listener when both the
     * item and the listener exist, and it reports the click to Sensors Data in every case, even
     * before any bind.
     */
    @SensorsDataInstrumented
    private void dispatchCardClick(View v) {
        final Object data = v.getTag(v.getId());
        if (data != null) {
            // The only place that sets the tag under the card's id is bind, which stores a
            // GoodsGroupListBean, so the cast holds for cards bound through this holder.
            GoodsGroupListBean item = (GoodsGroupListBean)data;
            if (clickListener != null) {
                clickListener.onGoodsCardViewClicked(v, item);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds HTML for the time left until the activity end time, measured from now in whole
     * seconds, and drops the day part when less than one day remains. For example, 90061 seconds
     * gives days 1, hours 1 (3661 / 3600), minutes 1 and seconds 1, so the text shows 1 天
     * 01:01:01. With 3661 seconds left it shows only 01:01:01.
     */
    private String buildCountdownHtml(GoodsGroupListBean item) {
        // Integer division truncates toward zero, so a partial last second counts as zero.
        long overSeconds = (item.getActivityEndTime() - System.currentTimeMillis()) / 1000;
        int days = (int) (overSeconds / (3600 * 24));
        int hours = (int) (overSeconds % (3600 * 24) / 3600);
        int minutes = (int) (overSeconds % (3600 * 24) % 3600 / 60);
        int seconds = (int) (overSeconds % (3600 * 24) % 3600 % 60);
        String html;
        if (days == 0) {
            html = "剩 <font color=\"#2a2c34\">" + padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds) + "</font> 恢复原价";
        } else {
            html = "剩 <font color=\"#2a2c34\">" + days + "</font> 天 <font color=\"#2a2c34\">" + padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds) + "</font> 恢复原价";
        }
        return html;
    }

    /**
     * Pads 0 through 9 with a leading zero, so 5 becomes 05. Values of 10 and above, and any
     * negative value, are returned unchanged as text.
     */
    private static String padTwoDigits(int n) {
        return (n >= 0) && (n < 10) ? "0" + n : "" + n;
    }

    /**
     * Fills the status text, the original price line and the limit label. Sold out items get the
     * sold out label and a greyed original price. Available items get the sale price, with the ¥
     * sign and the trailing 起 shrunk. The strike-through flag lives on the view's paint and
     * persists from one bind to the next, so each branch sets or clears it explicitly.
     */
    private void bindPrice(GoodsGroupListBean item) {
        bindLimitLabel(item);
        if (item.isSaledFinish()) {
            // 团购已经结束
            statusView.setText("已售罄");
            statusView.setTextColor(Color.parseColor("#bcbdc2"));
            originalPriceView.setVisibility(View.VISIBLE);

            // A zero maximum sale price or a zero maximum list price counts as free. The original
            // price line then shows the free label without strike-through, and the method returns
            // before any price formatting.
            if (item.getMaxSalePrice() == 0 || item.getMaxPrice() == 0) {
                originalPriceView.getPaint().setFlags(originalPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceView.setText("免费");
                originalPriceView.setTextColor(Color.parseColor("#bcbdc2"));
                return;
            }

            originalPriceView.getPaint().setFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // When the sale prices match the list prices, the list range is shown; otherwise the
            // sale range is shown. A range whose min and max differ shows the minimum plus 起. For
            // example, a sale min of 99 and max of 199 give ¥, the formatted 99, then 起.
            if (item.getMaxSalePrice() == item.getMaxPrice() && item.getMinSalePrice() == item.getMinPrice()) {
                if (item.getMaxPrice() == item.getMinPrice()) {
                    originalPriceView.setText("¥" + PriceFormatter.formatter.format(item.getMaxPrice()));
                } else {
                    originalPriceView.setText("¥" + PriceFormatter.formatter.format(item.getMinPrice()) + "起");
                }
            } else if (item.getMaxSalePrice() == item.getMinSalePrice()) {
                originalPriceView.setText("¥" + PriceFormatter.formatter.format(item.getMaxSalePrice()));
            } else {
                originalPriceView.setText("¥" + PriceFormatter.formatter.format(item.getMinSalePrice()) + "起");
            }
        } else {
            // This default color is reset first because the free branch and the discount branch
            // each overwrite it, and a reused card would otherwise keep the previous item's color.
            statusView.setTextColor(Color.parseColor("#171920"));
            if (item.isFree()) {
                statusView.setText("免费");
                statusView.setTextColor(statusView.getResources().getColor(R.color.red_ff4e5a));
                originalPriceView.setVisibility(View.INVISIBLE);
                // Clears only the strike-through flag, keeping the other paint flags.
                originalPriceView.getPaint().setFlags(originalPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                String color = "#171920";
                // When both ends of the sale range equal the list range, there is no discount: the
                // original price is hidden but still reserves its space. Otherwise the original
                // price is shown struck through, and the sale price switches to the discount
                // color.
                if (item.getMaxSalePrice() == item.getMaxPrice() && item.getMinSalePrice() == item.getMinPrice()) {
                    originalPriceView.setVisibility(View.INVISIBLE);
                    originalPriceView.getPaint().setFlags(originalPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    originalPriceView.setTextColor(Color.parseColor("#bcbdc2"));
                    originalPriceView.setVisibility(View.VISIBLE);
                    originalPriceView.getPaint().setFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    color = "#6c97ed";
                    if (item.getMaxPrice() == item.getMinPrice()) {
                        originalPriceView.setText("¥" + PriceFormatter.formatter.format(item.getMaxPrice()));
                    } else {
                        originalPriceView.setText("¥" + PriceFormatter.formatter.format(item.getMinPrice()) + "起");
                    }
                }

                // Uses a single sale price when min and max match, otherwise the minimum with the
                // 起 suffix.
                String priceText = null;
                if (item.getMaxSalePrice() == item.getMinSalePrice()) {
                    statusView.setTextColor(Color.parseColor(color));
                    priceText = "¥" + PriceFormatter.formatter.format(item.getMaxSalePrice());
                } else {
                    statusView.setTextColor(Color.parseColor(color));
                    priceText = "¥" + PriceFormatter.formatter.format(item.getMinSalePrice()) + "起";
                }

                // The sizes are in dp because the second AbsoluteSizeSpan argument is true. Each ¥
                // and 起 match gets its own span, and the digits keep the view's own text size.
                SpannableString spannableString = new SpannableString(priceText);
                Matcher matcherStart = Pattern.compile("¥").matcher(priceText);
                while (matcherStart.find()) {
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(11, true);
                    spannableString.setSpan(span, matcherStart.start(), matcherStart.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                Matcher matcherEnd = Pattern.compile("起").matcher(priceText);
                while (matcherEnd.find()) {
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(10, true);
                    spannableString.setSpan(span, matcherEnd.start(), matcherEnd.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                statusView.setText(spannableString);
            }
        }
    }

    /**
     * Shows how many coupons can still be claimed when the item asks for the coupon label;
     * otherwise the view is removed from the layout. Does nothing when the card has no coupon
     * view.
     */
    private void bindCoupon(GoodsGroupListBean item) {
        if (couponView != null) {
            if (item.isShowYouHuiQuanLabel()) {
                couponView.setVisibility(View.VISIBLE);
                couponView.setBackgroundResource(R.drawable.bg_red_fef5f5_radius_2);
                couponView.setText("还有" + item.getCouponCount() + "张优惠券可领取");
            } else {
                couponView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定数据
     */
    public void bind(GoodsGroupListBean item) {
        // A null item leaves the card showing what it showed before, including its click tag.
        if (item == null) {
            return;
        }

        bindContent(item);
        // The tag is keyed by the card's own id, which dispatchCardClick reads back. View.setTag
        // with a key requires an application resource id, so the card view needs one.
        itemView.setTag(itemView.getId(), item);
    }

    /**
     * Handles a partial refresh. Only the first payload is read, and it must be a String. The
     * value time re-runs bindLimitLabel so a countdown can tick without rebinding the whole card;
     * any other value changes nothing.
     */
    public void bindPayload(GoodsGroupListBean item, List<Object> payloads) {
        String c = (String) payloads.get(0);
        if ("time".equals(c)) {
            if (item != null) {
                bindLimitLabel(item);
            }
        }
    }

    /**
     * Sold out items hide this label. Available items get one of three texts: a countdown for
     * discounted items, the bought count when limit is 0, or the remaining places in red
     * otherwise. Background and padding are cleared each time, so every item gets the same plain
     * text style.
     */
    public void bindLimitLabel(GoodsGroupListBean item) {
        boolean isLimited = item.isSaledFinish();
        if (isLimited) {
            limitView.setVisibility(View.GONE);
        } else {
            // 限制购买提示
            limitView.setBackground(null);
            limitView.setPadding(0, 0, 0, 0);
            limitView.setVisibility(View.VISIBLE);
            if (item.isDiscountedLimit()) {
                String limitString = buildCountdownHtml(item);
                // Html.fromHtml applies the font tags, so the numbers take the dark color while
                // the rest of the text uses the grey set on the view.
                limitView.setText(Html.fromHtml(limitString));
                limitView.setTextColor(0xFF9598A2);
            } else {
                if (item.limit == 0) {
                    limitView.setTextColor(0xFF9598A2);
                    limitView.setText(item.getTotalBoughtCount() + "人已报名");
                } else {
                    limitView.setTextColor(0xFFEA525B);
                    limitView.setText("仅剩" + item.getRemainingCount() + "个名额");
                }
            }
        }
    }

    /**
     * Fills everything except the click tag and finishes with price and coupon; bind calls it
     * before tagging. The teacher and sell point layouts are emptied first so a reused card never
     * keeps entries from its previous item.
     */
    public void bindContent(GoodsGroupListBean item) {
        if (TextUtils.isEmpty(item.getSecondCategoryName())) {
            nameView.setText(item.name);
        } else {
            // Draws the category name as a rounded tag in front of the name. The span covers
            // exactly the category characters, so a four-character category spans indexes 0 to 4.
            SpannableString spannableString = new SpannableString(item.getSecondCategoryName() + item.name);
            Paint paint = nameView.getPaint();
            float textSize = paint.getTextSize();
            Context context = this.itemView.getContext();
            paint.setTextSize(textSize);
            TagSpan tagSpan = new TagSpan(context, R.color.round_rect_f5f5f5_10dp, item.getSecondCategoryName(), DensityUtils.dp2px(20));
            tagSpan.setAlignment(7);
            spannableString.setSpan(tagSpan, 0, item.getSecondCategoryName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameView.setText(spannableString);
        }

        lessonCountView.setText("共" + item.getLessonCount() + "次课 ");
        if (TextUtils.isEmpty(item.getPromotion())) {
            promotionView.setVisibility(View.GONE);
            promotionTagView.setVisibility(View.GONE);
        } else {
            // Kept invisible rather than gone, so the plain promotion view still reserves its
            // space while the tag view shows the same text.
            promotionView.setVisibility(View.INVISIBLE);
            promotionTagView.setVisibility(View.VISIBLE);
            promotionView.setText(item.getPromotion());
            promotionTagView.setText(item.getPromotion());
        }
        teachersLayout.removeAllViews();
        if (item.isTeachersNotEmpty()) {
            // At most three teachers are shown, and any further entries are ignored; the same cap
            // applies to sell points below.
            int size = Math.min(item.getTeachers().size(), 3);
            for (int i = 0; i < size; i++) {
                GoodsGroupListBean.TeachersBean teacher = item.getTeachers().get(i);
                addTeacherView(teachersLayout, teacher);
            }
        }

        sellPointLayout.removeAllViews();
        if (item.isSellPointNotEmpty()) {
            sellPointLayout.setVisibility(View.VISIBLE);
            int size = Math.min(item.getSellPoint().size(), 3);
            for (int i = 0; i < size; i++) {
                String string = item.getSellPoint().get(i);
                addSellPointView(sellPointLayout, string);
            }
        } else {
            // Gone rather than invisible, so an item without sell points takes no room.
            sellPointLayout.setVisibility(View.GONE);
        }

        bindPrice(item);
        bindCoupon(item);
    }

    /**
     * Replaces the listener given to create; the click handler reads the field on every tap.
     */
    public void setOnGoodsCardClickListener(OnGoodsCardClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives the tapped card view and the item that bind stored on it.
     */
    public interface OnGoodsCardClickListener {
        void onGoodsCardViewClicked(View v, GoodsGroupListBean item);
    }

    /**
     * see this method instead setBackgroundColor
     */
    public void setCardBackground(@v_2 int backgroundColorRes) {
        // Applies the resource to the inner background view rather than to the whole card.
        backgroundView.setBackgroundResource(backgroundColorRes);
    }

    /**
     * Removes the status, original price and limit label from the layout. A later bind leaves the
     * status view gone, because bindPrice never sets its visibility, while bindLimitLabel can show
     * the limit label again.
     */
    public void hideStatus() {
        statusView.setVisibility(View.GONE);
        originalPriceView.setVisibility(View.GONE);
        limitView.setVisibility(View.GONE);
    }

    /**
     * Hides the price and promotion views but keeps their space. The limit label stays visible
     * only when an item is given; no item data is read.
     */
    public void setPlaceholderState(GoodsGroupListBean item) {
        statusView.setVisibility(View.INVISIBLE);
        originalPriceView.setVisibility(View.INVISIBLE);
        promotionView.setVisibility(View.INVISIBLE);
        promotionTagView.setVisibility(View.INVISIBLE);
        if (item != null) {
            limitView.setVisibility(View.VISIBLE);
        } else {
            limitView.setVisibility(View.INVISIBLE);
        }
    }

}
