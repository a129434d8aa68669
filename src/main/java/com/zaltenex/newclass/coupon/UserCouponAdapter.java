/*
 * Holds one state's coupons and binds each one to a row of name, threshold rule and end date.
 * setData replaces the list and addData appends to it; neither call notifies the RecyclerView
 * itself. The state given by setCouponType only changes the row opacity in onBindViewHolder. All
 * rows share one click listener, so the listener can tell rows apart only through the view it
 * receives.
 */
package com.zaltenex.newclass.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.velrono.data.server.entity.UserCouponBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import AppResources.AppResourceIds;

/**
 * The user's coupons of one state: name, rule and validity; a used or expired coupon is shown
 * faded. Each row's view carries its coupon as tag for the click listener.
 */
public class UserCouponAdapter extends RecyclerView.Adapter<UserCouponAdapter.CouponHolder> {

    private final Context context;
    /**
     * Shared by every row and set again on each bind.
     */
    private final View.OnClickListener itemClickListener;
    /** A second action on a row; the coupon list pages give none. */
    private final View.OnClickListener actionListener;
    private final List<UserCouponBean> data = new ArrayList<>();
    /**
     * Defaults to the unused state, so rows stay fully opaque until another type is set.
     */
    private int couponType = UserCouponListFragment.TYPE_UNUSED;
    /** How the rows are laid out; 0 on the coupon list pages. */
    private int layoutStatus;

    public UserCouponAdapter(Context context, View.OnClickListener itemClickListener, View.OnClickListener actionListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.actionListener = actionListener;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setLayoutStatus(int layoutStatus) {
        this.layoutStatus = layoutStatus;
    }

    /**
     * A null list just empties the adapter.
     */
    public void setData(List<UserCouponBean> list) {
        data.clear();
        addData(list);
    }

    public void addData(List<UserCouponBean> list) {
        // A null list is ignored and the current rows stay as they are.
        if (list != null) {
            data.addAll(list);
        }
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(context).inflate(AppResourceIds.LayoutRes.item_user_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        UserCouponBean coupon = data.get(position);
        holder.name.setText(coupon.name);
        // With no rule object the rule line is empty. Otherwise the threshold (cond_value1)
        // follows 满 and the discount (value) follows 减, each formatted by PriceFormatter.
        holder.rule.setText(coupon.couponRuleCondition == null ? "" : "满" + PriceFormatter.formatPrice(coupon.couponRuleCondition.cond_value1)
                + "减" + PriceFormatter.formatPrice(coupon.couponRuleCondition.value));
        // endTime is read as epoch milliseconds; a value of 0 or less leaves the date line empty.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        holder.time.setText(coupon.endTime > 0 ? "有效期至" + format.format(new Date(coupon.endTime)) : "");
        // Only the unused state is fully opaque; used and expired rows are drawn at half alpha.
        holder.itemView.setAlpha(couponType == UserCouponListFragment.TYPE_UNUSED ? 1f : 0.5f);
        // The tag and listener are set on every bind because holders are reused for other
        // positions.
        holder.itemView.setTag(coupon);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    static class CouponHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView rule;
        final TextView time;

        CouponHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(AppResourceIds.IdRes.coupon_name);
            rule = itemView.findViewById(AppResourceIds.IdRes.coupon_rule);
            time = itemView.findViewById(AppResourceIds.IdRes.coupon_time);
        }
    }
}
