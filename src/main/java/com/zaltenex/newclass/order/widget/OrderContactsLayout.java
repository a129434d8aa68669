/*
 * Shows the contact and address block of an order confirmation, with separate add and modify
 * actions. setHasAddress switches between an empty state (hint plus add action) and a filled state
 * (details plus modify action). The other methods toggle single pieces or fill the texts, so
 * whichever call comes last decides what is visible.
 */
package com.zaltenex.newclass.order.widget;

import order.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * desc   : 确认订单联系人信息布局
 */
public class OrderContactsLayout extends FrameLayout {

    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private ImageView editIcon;
    private TextView modifyView;
    private TextView addView;
    private TextView hintView;

    public OrderContactsLayout(@NonNull Context context) {
        this(context, null);
    }

    public OrderContactsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderContactsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = 21)
    public OrderContactsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Each id must exist in order_layout_contacts, since the views are used later without null
     * checks.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_layout_contacts, this);
        nameView = findViewById(R.id.tv_contacts_name);
        phoneView = findViewById(R.id.tv_contacts_phone);
        addressView = findViewById(R.id.tv_contacts_address);
        editIcon = findViewById(R.id.iv_contacts_edit);
        modifyView = findViewById(R.id.tv_contacts_modify);
        addView = findViewById(R.id.tv_contacts_add);
        hintView = findViewById(R.id.tv_contacts_hint);
    }

    /**
     * Hides both actions whatever the address state; a later setHasAddress call shows one of them
     * again.
     */
    public void hideAddAndModify(){
        modifyView.setVisibility(GONE);
        addView.setVisibility(GONE);
    }

    public void hideEditIcon(){
        editIcon.setVisibility(GONE);
    }

    /**
     * The empty branch makes the details INVISIBLE, so they keep their space, while the filled
     * branch reuses showAddressDetails, which removes the hint. Neither branch touches the edit
     * icon, which is left to showEditIcon and hideEditIcon.
     */
    public void setHasAddress(boolean has) {
        if (has) {
            modifyView.setVisibility(VISIBLE);
            addView.setVisibility(GONE);
            showAddressDetails();
        } else {
            modifyView.setVisibility(GONE);
            addView.setVisibility(VISIBLE);
            hintView.setVisibility(VISIBLE);
            nameView.setVisibility(INVISIBLE);
            phoneView.setVisibility(INVISIBLE);
            addressView.setVisibility(INVISIBLE);
        }
    }

    public void showEditIcon(){
        editIcon.setVisibility(VISIBLE);
    }

    /**
     * Reveals the details without touching the add and modify actions.
     */
    public void showAddressDetails(){
        hintView.setVisibility(GONE);
        nameView.setVisibility(VISIBLE);
        phoneView.setVisibility(VISIBLE);
        addressView.setVisibility(VISIBLE);
    }

    public TextView getModify(){
        return modifyView;
    }

    /**
     * One listener serves both actions; it can tell them apart by the clicked view, for example by
     * comparing it with getModify().
     */
    public void setAddAndModifyClickListener(View.OnClickListener listener){
        addView.setOnClickListener(listener);
        modifyView.setOnClickListener(listener);
    }

    public void setAddress(String address){
        // Same fixed opaque color as in OrderAddressLayout.
        addressView.setTextColor(0xFF171920);
        addressView.setText(address);
    }

    public void setName(String name){
        nameView.setText(name);
    }

    public void setPhone(String phone){
        phoneView.setText(phone);
    }
}
