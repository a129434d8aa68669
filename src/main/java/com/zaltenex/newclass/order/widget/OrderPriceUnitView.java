/*
 * Reusable row for one price entry, whose title and optional label icon come from XML attributes,
 * with setters to change the title, price text, badge and an unsupported-tip line at runtime. The
 * constructor reads the attributes into fields before init inflates the binding, because init
 * applies them.
 */
package com.zaltenex.newclass.order.widget;

import AppResources.R;
import databinding.OrderPriceUnitViewBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 订单价格详情单元 View
 *
 */
public class OrderPriceUnitView extends ConstraintLayout {

    private OrderPriceUnitViewBinding binding;
    private String title;
    private int priceLabelResId;

    public OrderPriceUnitView(@NonNull Context context) {
        this(context, null);
    }

    public OrderPriceUnitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPriceUnitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OrderPriceUnitView);
        title = a.getString(R.styleable.OrderPriceUnitView_title);
        // The value is 0 when the attribute is absent, and init treats that as no label.
        priceLabelResId = a.getResourceId(R.styleable.OrderPriceUnitView_price_label, 0);
        // The TypedArray is recycled right after reading, and only the copied values are used
        // afterwards.
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        binding = OrderPriceUnitViewBinding.inflate(LayoutInflater.from(context), this);

        // An empty or absent title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }

        // A positive resource id shows the icon through setPriceLabel; otherwise the icon is
        // removed from layout.
        if (priceLabelResId > 0) {
            setPriceLabel(priceLabelResId);
        } else {
            binding.ivPriceLabel.setVisibility(GONE);
        }
    }

    /**
     * 显示或隐藏 badge
     */
    public void setBadgeVisible(boolean visible) {
        binding.badgeView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows the tip line on first use, and no method here hides it again.
     */
    public void setNoSupportTips(CharSequence text) {
        binding.tvNoSupportTips.setVisibility(VISIBLE);
        binding.tvNoSupportTips.setText(text);
    }

    public void setPrice(CharSequence text) {
        binding.tvPrice.setText(text);
    }

    public void setPriceLabel(int resId) {
        binding.ivPriceLabel.setVisibility(VISIBLE);
        binding.ivPriceLabel.setImageResource(resId);
    }

    public void setTitle(CharSequence text) {
        binding.tvTitle.setText(text);
    }
}
