/*
 * Order price breakdown panel that inflates its layout into itself and starts with every price
 * row, button, invoice label and freight tip hidden. The caller then reveals only the rows that
 * apply through setter calls. Most amount setters show their row only for a positive amount and
 * never hide it again, so a zero leaves the row as earlier calls left it. Amounts pass through
 * PriceFormatter and then formatPriceSpan, which draws the currency sign smaller than the number.
 * Buttons are exposed through getters so the owning screen wires their actions, and a tap on the
 * freight tip opens a dialog built from the pricing stored by setFreightInfo.
 */
package com.zaltenex.newclass.order.widget;

import AppResources.R;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;

/**
 * 订单详情的价格View
 *
 */
public class OrderPriceInfoLayout extends FrameLayout {

    TextView originalPriceTitle; // 原价标题
    TextView originalPrice; // 原价
    TextView discountTitle; // 活动优惠标题
    TextView discountPrice; // 活动优惠
    TextView couponTitle; // 优惠券标题
    TextView couponPrice; // 优惠券
    TextView freightTitle; // 运费标题
    TextView freightPrice; // 运费
    TextView studyCardTitle; // 学习卡标题
    TextView studyCardPrice; // 学习卡
    TextView needPayTitle; // 需要支付标题
    TextView needPayPrice; // 需要支付

    Button studyButton; // 进入学习 按钮
    Button invoiceButton; // 申请发票 按钮
    Button cancelButton; // 取消订单 按钮
    Button payButton; // 支付 按钮

    TextView invoiceStateText; // 发票状态
    TextView freightTipText; // 运费提示
    /**
     * Formatted freight amount shown beside freightTipText; the two are shown and hidden together.
     */
    TextView freightValueText;

    // 抵扣信息
    View deductionRow; // 抵扣行
    TextView deductionText; // 抵扣行-左侧标题
    ImageView imageView; // 抵扣行-图标
    TextView deductionValueText; // 抵扣行-右侧价格

    View discountRow; // 优惠信息行
    // 积分
    TextView creditText; // 积分
    /**
     * Wrapper around creditText. setCredit toggles this container rather than the text, so the
     * whole credit row disappears.
     */
    ViewGroup creditContainer;

    /**
     * Pricing rule stored by setFreightInfo for the freight-description dialog; it is null until
     * that call.
     */
    private CartGroupInfo.FreightInfoBean.FreightWeightPricingBean freightInfo;

    public OrderPriceInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public OrderPriceInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPriceInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * This four-argument constructor exists only on API 21 and up, hence the annotation. Every
     * constructor ends in initViews.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderPriceInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Builds the points-plus-cash label: the count and the "积分" suffix at 15dp, then "¥" and the
     * two-decimal amount at 14dp, but only for a positive price. For example, count 200 and price
     * 9.9 give "200积分+¥9.90", while price 0 gives "200积分" with no plus sign. Each span covers the
     * text appended since the previous end index, so start and end must advance after every
     * append.
     */
    private CharSequence createCreditSpan(int count, double price) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.valueOf(count));
        int start = 0;
        int end = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(15, true), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        if (price > 0) {
            spannableStringBuilder.append("积分+");
        } else {
            spannableStringBuilder.append("积分");
        }
        start = end;
        end = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(15, true), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        if (price > 0) {
            spannableStringBuilder.append("¥");
            start = end;
            end = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // The pattern "##0.00" always prints at least one integer digit and exactly two
            // decimals, so 0.5 becomes "0.50".
            DecimalFormat df = new DecimalFormat("##0.00");
            spannableStringBuilder.append(df.format(price));
            start = end;
            end = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Draws everything up to and including the first "¥" at 12dp and the rest at 15dp. For
     * "-¥3.00" the index is 1, so "-¥" is small and "3.00" is large. A string with no "¥" gives
     * index -1, an empty first span and the whole text at 15dp.
     */
    private CharSequence formatPriceSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        int index = text.indexOf("¥");
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, index + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), index + 1, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Inflates with this view as parent, so the layout's views become children here. It then
     * caches every view and hides all of them, and the show-only-if-positive setters depend on
     * that hidden default.
     */
    private void initViews(Context context) {

        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.layout_order_price_info, this);

        /* 所有支付/优惠/价格信息 */

        // 原价
        originalPriceTitle = (TextView) findViewById(R.id.original_price_title);
        originalPrice = (TextView) findViewById(R.id.original_price);

        // 活动优惠
        discountTitle = (TextView) findViewById(R.id.discount_title);
        discountPrice = (TextView) findViewById(R.id.discount_price);

        // 优惠券
        couponTitle = (TextView) findViewById(R.id.coupon_title);
        couponPrice = (TextView) findViewById(R.id.coupon_price);

        // 运费
        freightTitle = (TextView) findViewById(R.id.freight_title);
        freightPrice = (TextView) findViewById(R.id.freight_price);

        // 学习卡
        studyCardTitle = (TextView) findViewById(R.id.study_card_title);
        studyCardPrice = (TextView) findViewById(R.id.study_card_price);

        // 需要支付
        needPayTitle = (TextView) findViewById(R.id.need_pay_title);
        needPayPrice = (TextView) findViewById(R.id.need_pay_price);



        // 按钮
        studyButton = (Button) findViewById(R.id.btn_study); // 进入学习
        invoiceButton = (Button) findViewById(R.id.btn_invoice); // 申请发票
        cancelButton = (Button) findViewById(R.id.btn_cancel_order); // 取消订单
        payButton = (Button) findViewById(R.id.btn_pay); // 支付

        // 发票状态
        invoiceStateText = (TextView) findViewById(R.id.invoice_state_text);

        freightTipText = (TextView) findViewById(R.id.freight_tip_text);
        freightValueText = (TextView) findViewById(R.id.freight_value_text);
        deductionRow = findViewById(R.id.ll_sibi_audio);
        deductionText = (TextView) findViewById(R.id.tv_sibi_audio);
        imageView = (ImageView) findViewById(R.id.img_sibi_audio);
        deductionValueText = (TextView) findViewById(R.id.tv_sibi_audio_num);
        discountRow = findViewById(R.id.ll_price);
        creditText = (TextView) findViewById(R.id.tv_credit);
        creditContainer = (ViewGroup) findViewById(R.id.ll_credit_container);
        creditContainer.setVisibility(GONE);

        /* 所有支付/优惠/价格信息 隐藏 */
        originalPriceTitle.setVisibility(View.GONE); // 原价标题
        originalPrice.setVisibility(View.GONE); // 原价
        discountTitle.setVisibility(View.GONE); // 活动优惠标题
        discountPrice.setVisibility(View.GONE); // 活动优惠
        couponTitle.setVisibility(View.GONE); // 优惠券标题
        couponPrice.setVisibility(View.GONE); // 优惠券
        freightTitle.setVisibility(View.GONE); // 运费标题
        freightPrice.setVisibility(View.GONE); // 运费
        studyCardTitle.setVisibility(View.GONE); // 学习卡标题
        studyCardPrice.setVisibility(View.GONE); // 学习卡
        needPayTitle.setVisibility(View.GONE); // 需要支付标题
        needPayPrice.setVisibility(View.GONE); // 需要支付

        // 按钮隐藏
        studyButton.setVisibility(View.GONE);
        invoiceButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);

        // 发票状态
        invoiceStateText.setVisibility(View.GONE);

        //运费提示
        freightTipText.setVisibility(View.GONE);
        freightValueText.setVisibility(View.GONE);

        // Builds a fresh dialog on every tap. The description is assembled from freightInfo's
        // weight, cost, overWeight and overCost fields; if setFreightInfo has not supplied
        // pricing, the text stays as the layout defines it.
        freightTipText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                final View costDescView = inflater.inflate(R.layout.include_dialog_freight_description, null);
                if (freightInfo != null)
                    ((TextView) costDescView.findViewById(R.id.tv_freight_description)).setText("默认"
                            + freightInfo.weight + "kg以内" + freightInfo.cost + "元，\n"
                            + "每增加" + freightInfo.overWeight + "kg，则加收" + freightInfo.overCost + "元");

                final CommonDialog dialog = new CommonDialog.AlertDialogBuilder(getContext())
                        .setView(costDescView).setCancelable(true).create();
                dialog.setWindowMargin(0, 0);

                // The confirm button closes the dialog it belongs to, captured as the final local
                // above.
                costDescView.findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The icon is revealed only when a listener is supplied, and nothing happens if imageView was
     * not found in the layout.
     */
    public void setImageClickListener(View.OnClickListener listener) {
        if (imageView != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setOnClickListener(listener);
        }
    }

    public void hideFreightTip() {
        freightTipText.setVisibility(View.GONE);
        freightValueText.setVisibility(View.GONE);
    }

    public void hideDeductionRow() {
        deductionRow.setVisibility(View.GONE);
    }

    public Button getCancelBtn() {
        return cancelButton;
    }

    public Button getInvoiceBtn() {
        return invoiceButton;
    }

    public Button getPayBtn() {
        return payButton;
    }

    public Button getStudyBtn() {
        return studyButton;
    }

    /**
     * The once flag forces the freight row to appear even for zero. For example, setFreight(0,
     * true) shows the formatted zero, while setFreight(0, false) leaves the row untouched; nothing
     * here hides it.
     */
    public void setFreight(double freight, boolean once) {
        if (once || freight > 0) {
            freightPrice.setVisibility(View.VISIBLE);
            freightTitle.setVisibility(View.VISIBLE);
            freightPrice.setText(formatPriceSpan("¥" + PriceFormatter.INSTANCE.formatPrice(freight)));
        }
    }

    /**
     * weight is divided by 1000 before it is formatted next to the "kg" label, so 2500 is shown as
     * the value 2.5. The pricing rule is stored even when price is 0 and the tip is hidden, so the
     * dialog still has it.
     */
    public void setFreightInfo(double weight, double price,
                               CartGroupInfo.FreightInfoBean.FreightWeightPricingBean info) {
        freightInfo = info;
        if (price > 0) {
            freightTipText.setVisibility(View.VISIBLE);
            freightValueText.setVisibility(View.VISIBLE);
            StringBuilder val = new StringBuilder();
            val.append("运费（总重:");
            val.append(PriceFormatter.INSTANCE.formatPrice(weight / 1000d));
            val.append("kg)");
            freightTipText.setText(val);
            freightValueText.setText(formatPriceSpan("¥" + PriceFormatter.INSTANCE.formatPrice(price)));
        } else {
            hideFreightTip();
        }
    }

    /**
     * Replaces the discount lines with the deduction row inside the shared discountRow container.
     * A later setDiscount with a positive price shows the discount lines again alongside it, so
     * call order matters.
     */
    public void setDeduction(String text, double price) {
        discountPrice.setVisibility(GONE);
        discountTitle.setVisibility(GONE);
        deductionRow.setVisibility(VISIBLE);
        String title = text;
        deductionText.setText(title);
        deductionValueText.setText(formatPriceSpan("-¥" + PriceFormatter.INSTANCE.formatPrice(price)));
        discountRow.setVisibility(VISIBLE);
    }

    /**
     * Sets the title text, then shows both original-price views through setOriginalPrice.
     */
    public void setOriginalPriceInfo(String text, double amount) {
        originalPriceTitle.setText(text);
        setOriginalPrice(amount);
    }

    /**
     * The notice icon is looked up by id on each call rather than cached in initViews, and it
     * stays visible once shown.
     */
    public void showNoticeView() {
        findViewById(R.id.ic_notice).setVisibility(View.VISIBLE);
    }

    /**
     * A positive amount is shown as a deduction with a leading minus. Zero or less leaves the
     * coupon row as it was.
     */
    public void setCoupon(double price) {
        if (price > 0) {
            couponPrice.setVisibility(View.VISIBLE);
            couponTitle.setVisibility(View.VISIBLE);
            couponPrice.setText(formatPriceSpan("-¥" + PriceFormatter.INSTANCE.formatPrice(price)));
        }
    }

    /**
     * A positive count shows text such as "120积分", while zero or less hides the whole container.
     * Unlike the price setters, this one can hide its row.
     */
    public void setCredit(int credit) {
        if (credit > 0) {
            creditText.setText(credit + "积分");
            creditContainer.setVisibility(VISIBLE);
        } else {
            creditContainer.setVisibility(GONE);
        }
    }

    /**
     * Unlike most amount setters, this one hides its lines for zero or less. It still always makes
     * discountRow visible, and that row also holds the deduction row.
     */
    public void setDiscount(double price) {
        if (price > 0) {
            discountPrice.setVisibility(VISIBLE);
            discountTitle.setVisibility(VISIBLE);
            discountPrice.setText(formatPriceSpan("-¥" + PriceFormatter.INSTANCE.formatPrice(price)));
        } else {
            discountPrice.setVisibility(View.GONE);
            discountTitle.setVisibility(View.GONE);
        }
        discountRow.setVisibility(VISIBLE);
    }

    /**
     * Always shows the label, whatever text is passed.
     */
    public void setInvoiceState(String invoiceState) {
        invoiceStateText.setVisibility(View.VISIBLE);
        invoiceStateText.setText(invoiceState);
    }

    /**
     * Shows the payable amount only when positive; otherwise the need-pay row keeps its earlier
     * visibility.
     */
    public void setNeedPay(double price) {
        if (price > 0) {
            needPayPrice.setVisibility(View.VISIBLE);
            needPayTitle.setVisibility(View.VISIBLE);
            needPayPrice.setText(formatPriceSpan("¥" + PriceFormatter.INSTANCE.formatPrice(price)));
        }
    }

    /**
     * Always shows both original-price views, even for zero or a negative amount.
     */
    public void setOriginalPrice(double price) {
        originalPrice.setVisibility(View.VISIBLE);
        originalPriceTitle.setVisibility(View.VISIBLE);
        originalPrice.setText(formatPriceSpan("¥" + PriceFormatter.INSTANCE.formatPrice(price)));
    }

    /**
     * Follows the same show-only-if-positive rule, and the amount gets a "¥" prefix without a
     * minus sign.
     */
    public void setStudyCard(double price) {
        if (price > 0) {
            studyCardPrice.setVisibility(View.VISIBLE);
            studyCardTitle.setVisibility(View.VISIBLE);
            studyCardPrice.setText(formatPriceSpan("¥" + PriceFormatter.INSTANCE.formatPrice(price)));
        }
    }
}
