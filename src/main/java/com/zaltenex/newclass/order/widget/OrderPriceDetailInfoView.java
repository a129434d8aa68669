/*
 * The price summary panel of an order. init inflates the binding into this ConstraintLayout and
 * hides every row, button, the invoice state and freight. Each setter reveals its row when given a
 * value and then calls refreshPriceUnits, which rescans the children to set which visible price
 * rows carry a badge. setFreightInfo also stores the weight pricing that a tap on the freight row
 * reads to fill a tips dialog. Callers get the action buttons through getters and must set their
 * visibility themselves.
 */
package com.zaltenex.newclass.order.widget;

import databinding.OrderPriceDetailInfoBinding;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.widgets.MessageDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import pricetext.PriceTextHelper;

public class OrderPriceDetailInfoView extends ConstraintLayout {
    /**
     * Created in init; every setter and getter dereferences it.
     */
    private OrderPriceDetailInfoBinding binding;

    /**
     * May be null; the tips dialog then keeps its layout's default text.
     */
    private CartGroupInfo.FreightInfoBean.FreightWeightPricingBean freightPricing;

    public OrderPriceDetailInfoView(@NonNull Context context) {
        this(context, null);
    }

    public OrderPriceDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPriceDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both full constructors call init, and the shorter ones chain here, so the binding exists
        // after any constructor.
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderPriceDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // refreshPriceUnits only scans direct children, so the price rows must end up directly
        // under this view.
        binding = OrderPriceDetailInfoBinding.inflate(LayoutInflater.from(context), this);

        // Everything starts hidden; setters that only show on a positive value leave their row
        // hidden otherwise.
        binding.originalPriceView.setVisibility(GONE);
        binding.discountView.setVisibility(GONE);
        binding.balancePriceView.setVisibility(GONE);
        binding.studyCardView.setVisibility(GONE);
        binding.needPayView.setVisibility(GONE);

        binding.extraInfoView.setVisibility(GONE);
        binding.studyBtn.setVisibility(GONE);
        binding.invoiceBtn.setVisibility(GONE);

        binding.cancelBtn.setVisibility(GONE);
        binding.payBtn.setVisibility(GONE);

        binding.invoiceStateView.setVisibility(GONE);
        binding.freightView.setVisibility(GONE);
        binding.freightView.setOnClickListener(v -> {
            // The tips layout is inflated afresh on each tap, so no dialog view is reused.
            View ladderTipsView = LayoutInflater.from(getContext()).inflate(AppResources.AppResourceIds.LayoutRes.order_dialog_freight_tips, null);
            // With weight 1, cost 10, overWeight 0.5 and overCost 2, the text reads
            // 默认1kg以内10元，then 每增加0.5kg，则加收2元 on a new line.
            if (freightPricing != null) {
                ((TextView) ladderTipsView.findViewById(AppResources.AppResourceIds.IdRes.tv_freight_tips)).setText(
                        "默认" + freightPricing.weight + "kg以内" + freightPricing.cost + "元，" + "\n每增加" +
                                freightPricing.overWeight + "kg，则加收" + freightPricing.overCost + "元"
                );
            }
            MessageDialog dialog = new MessageDialog.MessageDialogBuilder(getContext())
                    .setView(ladderTipsView)
                    .setCancelable(true).show();
            // Margins are set after show.
            dialog.setWindowMargin(0, 0);
            // The close button dismisses the dialog; because it is cancelable, back or an outside
            // tap also closes it.
            ladderTipsView.findViewById(AppResources.AppResourceIds.IdRes.btn_close).setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void hideFreightView() {
        binding.freightView.setVisibility(GONE);
    }

    public void setBalancePrice(double price, boolean isSupportStudyCard) {
        // Shown at zero price when study cards are supported; a later call with 0 and false does
        // not hide an already shown row.
        if (isSupportStudyCard || price > 0) {
            binding.balancePriceView.setVisibility(VISIBLE);
            binding.balancePriceView.setPrice(PriceTextHelper.INSTANCE.formatPrice(10, 18, price));
            refreshPriceUnits();
        }
    }

    public void setFreightInfo(double weight, double freight, CartGroupInfo.FreightInfoBean.FreightWeightPricingBean freightWeightPricingBean) {
        this.freightPricing = freightWeightPricingBean;
        // Weight is divided by 1000 before formatting; 2500 gives 2.5, shown as 运费（总重:2.5kg). A
        // freight of 0 or less hides the row.
        if (freight > 0) {
            binding.freightView.setVisibility(VISIBLE);
            StringBuilder titleSb = new StringBuilder();
            titleSb.append("运费")
                    .append("（总重:")
                    .append(PriceFormatter.INSTANCE.format(weight / 1000.0));
            titleSb.append("kg)");
            binding.freightView.setTitle(titleSb);
            binding.freightView.setPrice(PriceTextHelper.INSTANCE.formatPrice(10, 18, freight));
        } else {
            hideFreightView();
        }
        // Runs in both branches, because hiding the freight row can change which row is last.
        refreshPriceUnits();
    }

    public void setTitledOriginalPrice(String title, double price) {
        // Shown regardless of price.
        binding.originalPriceView.setVisibility(VISIBLE);
        binding.originalPriceView.setTitle(title);
        setOriginalPrice(price);
        refreshPriceUnits();
    }

    // 刷新显示角标
    public void refreshPriceUnits() {
        // Every visible price row gets a badge except the last visible one in child order. With
        // original, discount and freight visible, the first two are badged and freight is not.
        // hideFreightView alone does not rerun this.
        OrderPriceUnitView latest = null;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == VISIBLE && child instanceof OrderPriceUnitView) {
                final OrderPriceUnitView priceUnitView = (OrderPriceUnitView)child;
                priceUnitView.setBadgeVisible(true);
                latest = priceUnitView;
            }
        }
        if (latest != null) {
            latest.setBadgeVisible(false);
        }
    }

    public void showStudyCardUnsupported() {
        // Adds the tip to the original-price row without changing its visibility.
        binding.originalPriceView.setNoSupportTips("不支持学习卡支付");
    }

    public Button getCancelBtn() {
        // All four buttons start GONE; callers show and wire them.
        return binding.cancelBtn;
    }

    public Button getInvoiceBtn() {
        return binding.invoiceBtn;
    }

    public Button getPayBtn() {
        return binding.payBtn;
    }

    public Button getStudyBtn() {
        return binding.studyBtn;
    }

    public void setDiscount(double discount) {
        // Uses formatDiscountPrice; 0 or less hides the row.
        if (discount > 0) {
            binding.discountView.setVisibility(VISIBLE);
            binding.discountView.setPrice(PriceTextHelper.INSTANCE.formatDiscountPrice(10, 18, discount));
        } else {
            binding.discountView.setVisibility(GONE);
        }
        refreshPriceUnits();
    }

    public void setInvoiceState(String state) {
        // The view is shown even when state is empty or null.
        binding.invoiceStateView.setVisibility(VISIBLE);
        binding.invoiceStateView.setText(state);
    }

    public void setNeedPay(double needPay) {
        // A value of 0 or less leaves the row as it was, hidden unless shown earlier.
        if (needPay > 0) {
            binding.needPayView.setVisibility(VISIBLE);
            binding.needPayView.setPrice(PriceTextHelper.INSTANCE.formatPrice(10, 18, needPay));
            refreshPriceUnits();
        }
    }

    public void setOriginalPrice(double originalPrice) {
        // Sets only the text: visibility and badges are not touched.
        binding.originalPriceView.setPrice(PriceTextHelper.INSTANCE.formatPrice(10, 18, originalPrice));
    }

    public void setStudyCard(double studyCard) {
        // Like setNeedPay, a value of 0 or less changes nothing.
        if (studyCard > 0) {
            binding.studyCardView.setVisibility(VISIBLE);
            binding.studyCardView.setPrice(PriceTextHelper.INSTANCE.formatPrice(10, 18, studyCard));
            refreshPriceUnits();
        }
    }
}
