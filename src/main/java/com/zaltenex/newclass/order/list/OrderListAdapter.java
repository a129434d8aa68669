/*
 * Binds UserOrderBean rows in a RecyclerView, each showing order type, name, alias tags, price,
 * status, an action button and invoice or hint views. A full bind first resets the optional views,
 * because holders are recycled, then switches on order.state to fill price, status, action button,
 * invoice and countdown. A bind with any payload only refreshes the countdown of a state-0 order.
 * The OnOrderActionListener, when set, receives a timeout or progress callback from each countdown
 * refresh and a call for each row or button click.
 */
package com.zaltenex.newclass.order.list;

import session.UserSession;

import AppResources.R;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.pay.data.entity.OrderDetail;
import com.zaltenex.newclass.pay.data.entity.OrderPintuanInfo;
import com.zaltenex.newclass.pay.data.entity.UserOrderBean;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.PriceView;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends AbstractBaseRecycleViewAdapter<UserOrderBean> {
    /**
     * Second counts used to split a remaining countdown into days, hours, minutes and seconds.
     */
    private final static int DAY_SECONDS = 24 * 60 * 60;
    private final static int HOUR_SECONDS = 60 * 60;
    private final static int MINUTE_SECONDS = 60;

    private DecimalFormat priceFormat = new DecimalFormat("##0.00");
    /**
     * May be null; each callback site checks it before calling.
     */
    public OnOrderActionListener listener;

    public interface OnOrderActionListener {
        // 订单超时
        void onOrderTimeout(long orderId);
        // 倒计时进行中
        void onOrderCountingDown(long orderId);
        // 点击发票
        void onInvoiceClick(UserOrderBean order);
        // 点击跳转按钮
        void onActionClick(UserOrderBean order);
        // 点击item
        void onItemClick(UserOrderBean order);

        // 填补地址
        void onAddAddressClick(UserOrderBean order);
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views so findViewById runs once per holder, not once per bind.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        private final TextView studyCardText;
        private final TextView creditText;
        private final ViewGroup memberGiftIcon;
        private TextView typeText;
        private TextView nameText;
        private TextView statusText;
        private TextView countdownText;
        private TagFlowLayout aliasTags;
        private PriceView priceView;
        private View giftIcon;
        private View divider;
        private TextView actionButton;
        private TextView hintText;
        private TextView invoiceButton;
        private TextView addAddressView;
        private TextView addAddressButton;

        public OrderViewHolder(View itemView) {
            super(itemView);

            typeText = (TextView) itemView.findViewById(R.id.tv_order_type);
            nameText = (TextView) itemView.findViewById(R.id.tv_order_name);
            statusText = (TextView) itemView.findViewById(R.id.tv_order_status);
            countdownText = (TextView) itemView.findViewById(R.id.tv_order_countdown);
            aliasTags = (TagFlowLayout) itemView.findViewById(R.id.order_alias_tags);
            priceView = (PriceView) itemView.findViewById(R.id.order_price_view);
            giftIcon = itemView.findViewById(R.id.iv_order_gift);
            divider = itemView.findViewById(R.id.order_divider);
            actionButton = (TextView) itemView.findViewById(R.id.tv_order_action);
            hintText = (TextView) itemView.findViewById(R.id.tv_order_hint);
            invoiceButton = (TextView) itemView.findViewById(R.id.tv_order_invoice);
            addAddressView = (TextView) itemView.findViewById(R.id.tv_add_address_hint);
            addAddressButton = (TextView) itemView.findViewById(R.id.tv_add_address);
            studyCardText = itemView.findViewById(R.id.tv_study_card);
            creditText = (TextView) itemView.findViewById(R.id.tv_credit_price);
            memberGiftIcon = itemView.findViewById(R.id.member_gift_layout);
        }
    }

    public OrderListAdapter(Context context) {
        super(context);
    }

    /**
     * Computes the seconds left before payment expires, then either reports a timeout or reports
     * progress and writes a two-unit remaining-time text. It runs on each full bind and each
     * payload bind of a state-0 order, so the listener gets one callback per refresh.
     */
    private void updateCountdown(TextView countdownText, UserOrderBean order) {
        // 显示倒计时, 默认72小时
        countdownText.setVisibility(View.VISIBLE);

        // The deadline is createDate plus 72 hours in milliseconds; the int product 259,200,000
        // fits, and adding the long createDate makes the rest long arithmetic. Division by 1000
        // truncates toward zero, so anything from -999 ms up to 0 becomes 0 and still counts as
        // running.
        long countdown = 72 * 60 * 60 * 1000 + order.createDate - System.currentTimeMillis();
        countdown /= 1000;
        // 积分订单以15分钟为支付时间
        if (order.getCredit() > 0) {
            // Recomputed from createDate, so the 72-hour result above is discarded, not adjusted.
            countdown = 15 * 60 * 1000 + order.createDate - System.currentTimeMillis();
            countdown /= 1000;
        }
        // On timeout the text keeps whatever was last drawn, and only the listener is told.
        if (countdown < 0) {
            // 倒计时结束，订单过期需要回调
            if (listener != null) {
                listener.onOrderTimeout(order.id);
            }
        } else {
            // 倒计时进行中需要回调
            if (listener != null) {
                listener.onOrderCountingDown(order.id);
            }

            // 满一整天，则以天计算
            if (countdown >= DAY_SECONDS) {
                // 天
                int day = (int) (countdown / DAY_SECONDS);
                // 小时
                int hour = (int) (countdown % DAY_SECONDS / HOUR_SECONDS);

                // Example: 90,061 s gives day 1 and hour (90,061 % 86,400) / 3,600 = 3,661 / 3,600
                // = 1; leftover minutes and seconds are dropped, not rounded up.
                String timeDesc = "剩余<font color=\"#e06165\">" + day
                        + "</font>天<font color=\"#e06165\">" + hour
                        + "</font>小时";

                // Html.fromHtml turns the font tags into colored spans around each number.
                countdownText.setText(Html.fromHtml(timeDesc));
            } else if (countdown >= HOUR_SECONDS) {
                // 小时
                int hour = (int) (countdown % DAY_SECONDS / HOUR_SECONDS);
                // 分钟
                int minute = (int) (countdown % HOUR_SECONDS / MINUTE_SECONDS);

                // Example: 3,725 s gives hour 1 and minute (3,725 % 3,600) / 60 = 2; the 5 seconds
                // are not shown.
                String timeDesc = "剩余<font color=\"#e06165\">" + hour
                        + "</font>小时<font color=\"#e06165\">" + minute
                        + "</font>分";

                countdownText.setText(Html.fromHtml(timeDesc));
            } else if (countdown >= MINUTE_SECONDS) {
                // 分钟
                int minute = (int) (countdown % HOUR_SECONDS / MINUTE_SECONDS);
                // 秒
                int second = (int) (countdown % MINUTE_SECONDS);

                String timeDesc = "剩余<font color=\"#e06165\">" + minute
                        + "</font>分<font color=\"#e06165\">" + second
                        + "</font>秒";

                countdownText.setText(Html.fromHtml(timeDesc));
            } else {
                // 秒
                int second = (int) (countdown % MINUTE_SECONDS);

                // Below one minute only seconds are shown, down to 剩余0秒.
                String timeDesc = "剩余<font color=\"#e06165\">" + second
                        + "</font>秒";

                countdownText.setText(Html.fromHtml(timeDesc));
            }
        }
    }

    /**
     * Shared by states 0 and 150: unpaid status color and text, plus a visible action button with
     * pay styling.
     */
    private void showUnpaidState(OrderViewHolder holder, UserOrderBean order) {
        holder.statusText.setTextColor(mContext.getResources().getColor(R.color.order_status_unpaid));
        holder.statusText.setText("待付款");
        holder.actionButton.setText("去支付");
        holder.actionButton.setBackgroundResource(R.drawable.order_btn_pay_bg);
        holder.actionButton.setTextColor(Color.WHITE);
        holder.actionButton.setVisibility(View.VISIBLE);
    }

    private void showPintuanInfo(OrderViewHolder holder, OrderPintuanInfo orderPintuanInfo) {
        // A null info leaves hintText as the caller set it.
        if (orderPintuanInfo != null) {
            holder.hintText.setVisibility(View.VISIBLE);
            holder.hintText.setTextColor(0xFF2A2C34);
            holder.hintText.setText(orderPintuanInfo.getMsg());
        }
    }

    /**
     * Builds a credit-plus-cash price with text sizes in dp (the true flag): credit label 12,
     * credit amount 18, plus sign 14, yen sign 12, cash amount 18. Each span is set after its text
     * is appended and covers exactly that range. Example: credit 100 and money 9.9 give the label,
     * the formatted credit, '+', '¥' and the formatted money; with neither above zero the result
     * is empty.
     */
    private CharSequence buildPriceText(UserOrderBean order) {
        SpannableStringBuilder priceText = new SpannableStringBuilder("");
        if (order.getCredit() > 0f) {
            priceText.append("积分");
            int start = priceText.length();
            priceText.setSpan(new AbsoluteSizeSpan(12, true), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceText.append(PriceFormatter.INSTANCE.formatCredit(order.getCredit()));
            int end = priceText.length();
            priceText.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (order.money > 0) {
                priceText.append("+");
                int paramStart = priceText.length();
                // The plus sign is added only when cash follows, so a credit-only price ends with
                // the credit amount.
                priceText.setSpan(new AbsoluteSizeSpan(14, true), end, paramStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (order.money > 0) {
            int moneyStart = priceText.length();
            priceText.append("¥");
            int moneyEnd = priceText.length();
            priceText.setSpan(new AbsoluteSizeSpan(12, true), moneyStart, moneyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceText.append(PriceFormatter.INSTANCE.formatPrice(order.money));
            priceText.setSpan(new AbsoluteSizeSpan(18, true), moneyEnd, priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return priceText;
    }

    private String formatMoney(double money) {
        return PriceFormatter.INSTANCE.formatPrice(money);
    }

    private View inflateView(ViewGroup parent, int resId) {
        // attachToRoot is false because RecyclerView attaches the item view itself, while the
        // parent still supplies layout params.
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    /**
     * Replaces all four click listeners on each bind so they capture this row's current order, and
     * a recycled holder reports the order it was last bound to. Each handler reads the listener
     * field at click time, calls it if set, then reports the click to Sensors Data tracking.
     */
    private void bindClickListeners(OrderViewHolder holder, final UserOrderBean order) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OnOrderActionListener actionListener = listener;
                if (actionListener != null) {
                    actionListener.onItemClick(order);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.invoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OnOrderActionListener actionListener = listener;
                if (actionListener != null) {
                    actionListener.onInvoiceClick(order);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OnOrderActionListener actionListener = listener;
                if (actionListener != null) {
                    actionListener.onActionClick(order);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OnOrderActionListener actionListener = listener;
                if (actionListener != null) {
                    actionListener.onAddAddressClick(order);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Keeps at most the first three non-empty aliases and skips empty ones. A null or empty list
     * hides the tag layout.
     */
    private void bindAliasTags(OrderViewHolder holder, List<OrderDetail.BuyOrderDetailListBean> buyOrderDetails) {
        if (buyOrderDetails != null && buyOrderDetails.size() > 0) {
            holder.aliasTags.setVisibility(View.VISIBLE);
            List<String> alias = new ArrayList<>();
            int aliasNum = 0;
            // The loop breaks once three aliases are kept, so later entries are not read.
            for (int i = 0; i < buyOrderDetails.size(); i++) {
                if (aliasNum < 3) {
                    String temp = buyOrderDetails.get(i).alias;
                    if (!TextUtils.isEmpty(temp)) {
                        alias.add(temp);
                        ++aliasNum;
                    }
                } else {
                    break;
                }
            }
            TagAdapter<String> aliasAdapter = new TagAdapter<String>(alias) {
                @Override
                public boolean isEnable(int position) {
                    // Returns false for every position, so no tag is enabled.
                    return false;
                }

                @Override
                public android.view.View getView(FlowLayout parent, int position, String s) {
                    // Inflated without a parent, so the root layout params of the tag layout are
                    // not applied.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.order_item_alias_tag,
                            null);
                    if (!TextUtils.isEmpty(s)) {
                        tv.setText(s);
                    }
                    return tv;
                }
            };
            holder.aliasTags.setAdapter(aliasAdapter);
        } else {
            holder.aliasTags.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the invoice button, hint and study-card views from invoiceInfo.invoiceState, with
     * the 10 threshold checked against getInvoiceMoney. States 50, 100 and 200 show the state
     * message on the state-styled button; 0 offers 申请发票 at 10 or more; 150, 300, 400 and 500 at 10
     * or more show the message as a hint beside 申请发票; 600 at 10 or more shows only the hint. Any
     * other state leaves the views as onBindViewHolder reset them.
     */
    private void updateInvoiceState(OrderViewHolder holder, UserOrderBean order) {
        if (order.invoiceInfo != null) {
            switch (order.invoiceInfo.invoiceState) {
                case 50:
                case 100:
                    holder.invoiceButton.setVisibility(View.VISIBLE);
                    holder.invoiceButton.setBackground(mContext.getResources().getDrawable(
                            R.drawable.order_invoice_state_bg));
                    holder.invoiceButton.setText(order.invoiceInfo.getStateMsg());
                    break;
                case 0:
                    if (order.getInvoiceMoney() >= 10) {
                        holder.invoiceButton.setVisibility(View.VISIBLE);
                        holder.invoiceButton.setBackground(mContext.getResources().getDrawable(
                                R.drawable.order_invoice_apply_bg));
                        holder.invoiceButton.setText("申请发票");
                    } else {
                        holder.invoiceButton.setVisibility(View.GONE);
                        // The study card label appears only where the button is hidden on this
                        // path (state 0 below 10) or when invoiceInfo is null.
                        if (order.studyCardPayed > 0) { // 使用学习卡
                            holder.studyCardText.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 150:
                case 300:
                case 400:
                case 500:
                    if (order.getInvoiceMoney() >= 10) {
                        holder.hintText.setVisibility(View.VISIBLE);
                        holder.hintText.setText(order.invoiceInfo.getStateMsg());
                        holder.invoiceButton.setBackground(mContext.getResources()
                                .getDrawable(R.drawable.order_invoice_apply_bg));
                        holder.invoiceButton.setText("申请发票");
                        holder.invoiceButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.invoiceButton.setVisibility(View.GONE);
                    }
                    break;
                case 600:
                    if (order.getInvoiceMoney() >= 10) {
                        holder.hintText.setVisibility(View.VISIBLE);
                        holder.hintText.setText(order.invoiceInfo.getStateMsg());
                        holder.invoiceButton.setVisibility(View.GONE);
                    } else {
                        holder.invoiceButton.setVisibility(View.GONE);
                    }
                    break;
                case 200:
                    holder.invoiceButton.setVisibility(View.VISIBLE);
                    holder.invoiceButton.setBackground(mContext.getResources()
                            .getDrawable(R.drawable.order_invoice_state_bg));
                    holder.invoiceButton.setText(order.invoiceInfo.getStateMsg());
                    break;
            }
        } else {
            holder.invoiceButton.setVisibility(View.GONE);
            if (order.studyCardPayed > 0) { // 使用学习卡
                holder.studyCardText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Any non-empty payload list, whatever it holds, means a countdown-only refresh; all other
        // views keep their last full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            OrderViewHolder viewHolder = (OrderViewHolder) holder;

            UserOrderBean order = getItem(position);
            // Only state 0 has a countdown; a state-150 row, also unpaid, is left unchanged here.
            if (order.state == 0) { // 待付款
                // 展示倒计时
                updateCountdown(viewHolder.countdownText, order);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.order_item_order_list);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        final UserOrderBean order = getItem(position);
        // A null item returns before any reset, so the holder keeps what it showed for its
        // previous item.
        if (order == null) {
            return;
        }
        // Re-enabled on each bind because the expired branch disables it and holders are recycled.
        viewHolder.actionButton.setEnabled(true);

        // 订单类型或分类
        if (order.isCreditTpeOrder()) {
            viewHolder.typeText.setText("积分兑换");
        } else {
            // The category name is looked up in the session by the secondCategory id.
            viewHolder.typeText.setText(UserSession.getInstance().getCategoryName(order.secondCategory));
        }
        // 订单名称
        viewHolder.nameText.setText(order.name);

        // 别名列表
        bindAliasTags(viewHolder, order.buyOrderDetailList);

        // Optional views are reset before the state switch, since recycled holders keep the
        // previous row's visibility, and each branch then shows only what it needs. INVISIBLE
        // keeps the space of the countdown and hint, GONE removes it.
        viewHolder.countdownText.setVisibility(View.INVISIBLE);
        viewHolder.hintText.setVisibility(View.INVISIBLE);
        // 发票按钮默认不显示
        viewHolder.invoiceButton.setVisibility(View.GONE);
        viewHolder.studyCardText.setVisibility(View.GONE);
        viewHolder.addAddressView.setVisibility(View.GONE);
        viewHolder.addAddressButton.setVisibility(View.GONE);

        // States 0 and 150 render as unpaid, 185, 190 and 200 as paid; any other state changes
        // none of the price, status or action views here, so they keep their previous content.
        switch (order.state) {
            case 150: {
                // 展示待支付状态及剩余待付金额
                if (order.isCreditTpeOrder()) {
                    viewHolder.priceView.setVisibility(View.GONE);
                    viewHolder.creditText.setVisibility(View.VISIBLE);
                    viewHolder.creditText.setText(buildPriceText(order));
                } else {
                    viewHolder.priceView.setVisibility(View.VISIBLE);
                    viewHolder.creditText.setVisibility(View.GONE);
                    // Shows what is still owed: money 100 with payed 30 shows 70.
                    viewHolder.priceView.setPrice(formatMoney(order.money - order.payed));
                }
                showUnpaidState(viewHolder, order);
                break;
            }
            case 0: {
                // 展示待支付状态
                if (order.isCreditTpeOrder()) {
                    viewHolder.priceView.setVisibility(View.GONE);
                    viewHolder.creditText.setVisibility(View.VISIBLE);
                    viewHolder.creditText.setText(buildPriceText(order));
                } else {
                    viewHolder.priceView.setVisibility(View.VISIBLE);
                    viewHolder.creditText.setVisibility(View.GONE);
                    // Unlike state 150, the full money is shown and a countdown is started.
                    viewHolder.priceView.setPrice(formatMoney(order.money));
                }
                showUnpaidState(viewHolder, order);
                // 展示倒计时
                updateCountdown(viewHolder.countdownText, order);
                break;
            }
            case 185:
            case 190:
            case 200: {
                // Repeats the earlier reset so the pintuan and invoice steps below start from
                // hidden views.
                viewHolder.hintText.setVisibility(View.INVISIBLE);
                viewHolder.invoiceButton.setVisibility(View.GONE);

                // Pintuan info may set the hint first; updateInvoiceState can then overwrite it
                // with an invoice message.
                showPintuanInfo(viewHolder, order.getOrderPintuanInfo());

                // 展示已支付状态
                if (order.money > 0) { // 订单金额大于0才显示发票按钮
                    // 发票状态
                    updateInvoiceState(viewHolder, order);
                }

                viewHolder.statusText.setTextColor(0xFF9598A2);
                if (order.isCreditTpeOrder()) {
                    viewHolder.priceView.setVisibility(View.GONE);
                    viewHolder.creditText.setVisibility(View.VISIBLE);
                    viewHolder.creditText.setText(buildPriceText(order));
                } else {
                    viewHolder.priceView.setVisibility(View.VISIBLE);
                    viewHolder.creditText.setVisibility(View.GONE);
                    viewHolder.priceView.setPrice(formatMoney(order.money));
                }
                viewHolder.statusText.setText("已付款");

                viewHolder.actionButton.setBackgroundResource(R.drawable.order_btn_study_bg);
                viewHolder.actionButton.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.order_btn_study_text));
                // Button text precedence: pintuan detail, then 去学习 for a valid order, else 已过期
                // with the button disabled and greyed.
                if(order.getOrderPintuanInfo() != null){
                    viewHolder.actionButton.setText("查看拼团详情");
                }else if (order.isValid()) {
                    viewHolder.actionButton.setText("去学习");
                } else {
                    viewHolder.actionButton.setText("已过期");
                    viewHolder.actionButton.setEnabled(false);
                    viewHolder.actionButton.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.order_btn_expired_text));
                }

                List<OrderDetail.BuyOrderDetailListBean> buyOrderDetailList = order.buyOrderDetailList;
                // Only the first detail is checked: the button is hidden when its goods need
                // express and it has either no goods group (id 0 or less) or a group marked
                // physical.
                if (buyOrderDetailList != null && buyOrderDetailList.size() > 0
                        && buyOrderDetailList.get(0).goods != null
                        && buyOrderDetailList.get(0).isNeedExpress()
                        && (buyOrderDetailList.get(0).goodsGroupId <= 0
                        || (buyOrderDetailList.get(0).goodsGroupBean != null
                        && buyOrderDetailList.get(0).goodsGroupBean.isPhysicalGoods()))) {
                    viewHolder.actionButton.setVisibility(View.GONE);
                } else if (order.isCreditTpeOrder()) {
                    if (order.containsCourseGoods()) {
                        viewHolder.actionButton.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.actionButton.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.actionButton.setVisibility(View.VISIBLE);
                }
                // 填补地址相关界面展示
                if (order.isShowAddAddress()) {
                    viewHolder.addAddressView.setVisibility(View.VISIBLE);
                    viewHolder.addAddressButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.addAddressView.setVisibility(View.GONE);
                    viewHolder.addAddressButton.setVisibility(View.GONE);
                }
            }
            break;
        }

        // INVISIBLE rather than GONE keeps the icon's slot so the row layout does not shift.
        if (order.hasGift) { // 赠品
            viewHolder.giftIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.giftIcon.setVisibility(View.INVISIBLE);
        }

        if (order.hasMemberGift()) { // 赠会员
            viewHolder.memberGiftIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.memberGiftIcon.setVisibility(View.INVISIBLE);
        }

        // Bound after every branch so each click carries this order.
        bindClickListeners(viewHolder, order);
    }
}
