/*
 * Shows a delivery address block with name, phone and address text, inflated through view binding.
 * It starts in placeholder mode, and callers replace the texts through the setters.
 */
package com.zaltenex.newclass.order.widget;

import databinding.OrderAddressBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * desc   : 确认订单地址信息布局
 */
public class OrderAddressLayout extends ConstraintLayout {

    /**
     * Assigned once by init, which every constructor path reaches.
     */
    private OrderAddressBinding binding;

    public OrderAddressLayout(@NonNull Context context) {
        this(context, null);
    }

    public OrderAddressLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderAddressLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public OrderAddressLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The two-argument binding inflate attaches the inflated views directly under this layout.
        binding = OrderAddressBinding.inflate(LayoutInflater.from(context), this);
        showPlaceholder();
    }

    /**
     * Leaves the phone text alone and does not reset the address color that setAddress applies, so
     * calling it after setAddress keeps that color.
     */
    public void showPlaceholder() {
        binding.tvAddress.setVisibility(VISIBLE);
        binding.tvName.setVisibility(VISIBLE);
        binding.tvAddress.setText("目前没有可用地址");
        binding.tvName.setText("收件人");
    }

    public void setAddress(String address){
        // Fixed opaque ARGB color applied whenever an address is set.
        binding.tvAddress.setTextColor(0xFF171920);
        binding.tvAddress.setText(address);
    }

    public void setName(String name){
        binding.tvName.setText(name);
    }

    public void setPhone(String phone){
        binding.tvPhone.setText(phone);
    }
}
