/*
 * Compact row for an add-on goods item: its name is drawn after a rounded "搭配" tag span, and its
 * price is shown unless the goods is a sign-proxy service item. The binding is inflated and
 * attached in the constructor, and setGoodsBean fills it from one goods bean.
 */
package com.zaltenex.newclass.order.widget;

import AppResources.R;
import databinding.OrderSimplePackageViewBinding;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetSpeedFormatter;
import com.lorlanex.android.platform.widgets.RoundedBackgroundSpan;

/**
 * 订单搭配goodsBean
 *
 */
public class OrderSimplePackageView extends ConstraintLayout {

    private OrderSimplePackageViewBinding binding;

    public OrderSimplePackageView(@NonNull Context context) {
        this(context, null);
    }

    public OrderSimplePackageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderSimplePackageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = OrderSimplePackageViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setGoodsBean(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean b) {
        // A null bean returns early and leaves the row showing its previous data.
        if (b == null) {
            return;
        }
        if (!b.isSignProxyServiceGoods()) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            setPackageViewPrice(b.price);
        } else {
            // INVISIBLE rather than GONE keeps the price view's space in the constraint layout, so
            // the name does not shift.
            binding.tvPrice.setVisibility(View.INVISIBLE);
        }

        // Tag colors come from a fixed color literal and the theme's primary color. Sizes are
        // converted from dp to pixels for the current screen.
        RoundedBackgroundSpan span = new RoundedBackgroundSpan(getContext(), "搭配",
                Color.parseColor("#190051FF"),
                DensityUtils.dip2px(getContext(), 10),
                getResources().getColor(R.color.theme_color_primary),
                DensityUtils.dp2px(2));
        // Padding is 5dp on the left and right and 1dp on the top and bottom, all converted to
        // pixels.
        span.setPadding(DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 1),
                DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 1));
        span.setExtraWidth(DensityUtils.dip2px(getContext(), 2));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The single space is a placeholder that the span draws its tag over. EXCLUSIVE_EXCLUSIVE
        // keeps the name appended after it from taking on the span.
        builder.append(" ");
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(b.name);
        binding.tvName.setText(builder);
    }

    /**
     * 设置搭配商品的价格
     * @param price 价格
     */
    public void setPackageViewPrice(double price) {
        // Formats the amount with NetSpeedFormatter.format and writes it into the price text. It
        // does not change the price view's visibility, so callers must show the view themselves.
        binding.tvPrice.setText(NetSpeedFormatter.format(price));
    }
}
