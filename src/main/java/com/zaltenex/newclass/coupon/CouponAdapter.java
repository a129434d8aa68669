/*
 * Extends the user coupon adapter for an order's coupon window, keeping its own copy of the list
 * and the coupon that is currently picked. setState maps state 0 to the unused coupon type and any
 * other state to the expired type. Only state 0 installs the click that picks a coupon. The pick
 * is compared by object identity, and setting a new list clears it.
 */
package com.zaltenex.newclass.coupon;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.velrono.data.server.entity.UserCouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons of an order's coupon window: state 0 lists those that apply, and a tap picks one
 * (a second tap drops it); state 1 lists the others, shown faded and not to be picked.
 */
public class CouponAdapter extends UserCouponAdapter {

    /**
     * A separate copy, in the same order as the list given to the base class, so that
     * onBindViewHolder can find the bound coupon by position.
     */
    private final List<UserCouponBean> datas = new ArrayList<>();
    private int state;
    private UserCouponBean selected;

    public CouponAdapter(Context context, View.OnClickListener itemClickListener, View.OnClickListener actionListener) {
        super(context, itemClickListener, actionListener);
    }

    public void setState(int state) {
        this.state = state;
        setCouponType(state == 0 ? UserCouponListFragment.TYPE_UNUSED : UserCouponListFragment.TYPE_EXPIRED);
    }

    public void setType(int type) {
        setLayoutStatus(type);
    }

    @Override
    public void setData(List<UserCouponBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        // A new list drops the pick, because the old coupon object is no longer among the shown
        // items.
        selected = null;
        super.setData(list);
        notifyDataSetChanged();
    }

    public List<UserCouponBean> getDatas() {
        return datas;
    }

    public UserCouponBean getSelectedCoupon() {
        return selected;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        UserCouponBean coupon = datas.get(position);
        // Identity compare: an equal coupon from a freshly set list is not shown as selected.
        holder.itemView.setSelected(coupon == selected);
        // In states other than 0, no pick listener is set here.
        if (state == 0) {
            holder.itemView.setOnClickListener(v -> {
                // Tapping the picked coupon clears the pick, and tapping another coupon moves it.
                // The full redraw then updates both rows.
                selected = selected == coupon ? null : coupon;
                notifyDataSetChanged();
            });
        }
    }
}
