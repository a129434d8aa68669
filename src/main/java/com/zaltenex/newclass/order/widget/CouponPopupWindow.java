/*
 * Bottom popup listing the user's coupons under two radio tabs, one for each coupon list, with a
 * button that hands the chosen coupon back to the caller. Callers set the listener, pass both
 * lists to setCoupons, then call showAt. setCoupons labels each tab with its list size and fills
 * the shared RecyclerView with the checked tab's adapter, or shows an empty-state view instead.
 * showAt dims the host Activity to half alpha, and the dismiss listener restores full alpha after
 * every close, whether from an outside touch, the back key, a backdrop tap or the use button.
 */
package com.zaltenex.newclass.order.widget;

import AppResources.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.UserCouponBean;
import com.zaltenex.newclass.coupon.CouponAdapter;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 优惠券列表
 *
 */
public class CouponPopupWindow extends PopupWindow {

    /**
     * setWindowAlpha casts this to Activity, so the constructor must receive an Activity context
     * or dimming throws ClassCastException.
     */
    private Context context;
    private RadioGroup tabGroup;
    private RadioButton usableTab;
    private RadioButton unusableTab;
    private RecyclerView couponList;
    private LoadingDataStatusView emptyStatusView;

    private OnCouponSelectListener listener;

    /**
     * Both adapters share couponList, and whichever is attached is the list the user sees. The use
     * button always reads its selection from usableAdapter.
     */
    private CouponAdapter usableAdapter;
    private CouponAdapter unusableAdapter;

    private boolean firstShow = true;

    public CouponPopupWindow(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View mPopView = layoutInflater.inflate(R.layout.dialog_coupon, null);
        setContentView(mPopView);
        setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A non-null background is needed on older Android releases for PopupWindow to react to
        // outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.anim_popup_dailog);
        //PopupWindow消失监听方法
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the window are consumed and close it. Anything else returns
                // false, so the content views still handle it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dim applied in showAt, whichever way the window was closed.
                setWindowAlpha(1f);
            }
        });

        mPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicks that no child consumes land on the root view, so tapping the backdrop
                // area closes the popup.
                dismiss();
                setFocusable(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mPopView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the popup and consumes the key. Key events only arrive while the
                // window is focusable, which showAt turns on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    CouponPopupWindow.this.dismiss();
                    return true;
                }
                return false;
            }
        });

        couponList = (RecyclerView) mPopView.findViewById(R.id.coupon_list);
        emptyStatusView = mPopView.findViewById(R.id.empty_status_view);

        couponList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The usable adapter is attached first so the list has content before any tab change. The
        // unusable adapter is only attached when its tab is chosen.
        usableAdapter = new CouponAdapter(context, null, null);
        usableAdapter.setState(0);
        usableAdapter.setType(1);
        couponList.setAdapter(usableAdapter);
        unusableAdapter = new CouponAdapter(context, null, null);
        unusableAdapter.setState(1);
        unusableAdapter.setType(1);

        tabGroup = (RadioGroup) mPopView.findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the usable tab, including a cleared group, falls to
                // the unusable list.
                if (checkedId == R.id.tab_usable) {
                    showUsableCoupons();
                } else {
                    showUnusableCoupons();
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        usableTab = tabGroup.findViewById(R.id.tab_usable);
        unusableTab = tabGroup.findViewById(R.id.tab_unusable);

        mPopView.findViewById(R.id.coupon_use).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The selection may be null, matching the @Nullable parameter of the listener. The
                // listener is called directly, so setListener must run before the user can press
                // this button.
                UserCouponBean selected = usableAdapter.getSelectedCoupon();
                listener.onCouponSelected(selected);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    private void showUsableCoupons() {
        // A null or empty list hides the RecyclerView and shows the empty message instead.
        // Otherwise this adapter is swapped in and the empty view is hidden.
        if (usableAdapter.getDatas() == null || usableAdapter.getDatas().size() <= 0) {
            couponList.setVisibility(View.GONE);
            emptyStatusView.showEmptyView("没有优惠劵");
            emptyStatusView.setVisibility(View.VISIBLE);
        } else {
            couponList.setAdapter(usableAdapter);
            couponList.setVisibility(View.VISIBLE);
            emptyStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors showUsableCoupons for the unusable adapter, so the two tabs behave the same on empty
     * data.
     */
    private void showUnusableCoupons() {
        if (unusableAdapter.getDatas() == null || unusableAdapter.getDatas().size() <= 0) {
            couponList.setVisibility(View.GONE);
            emptyStatusView.showEmptyView("没有优惠劵");
            emptyStatusView.setVisibility(View.VISIBLE);
        } else {
            couponList.setAdapter(unusableAdapter);
            couponList.setVisibility(View.VISIBLE);
            emptyStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // Focus is cleared on every close, and showAt turns it back on before the next show.
        super.dismiss();
        setFocusable(false);
    }

    /**
     * 监听器
     */
    public void setListener(OnCouponSelectListener l) {
        listener = l;
    }

    /**
     * Either list may be null: the adapter receives it as is and the tab label counts it as 0. For
     * example, 3 usable coupons and a null unusable list label the tabs with 3 and 0. The checked
     * tab is then redrawn so the new data shows without a tab switch.
     */
    public void setCoupons(List<UserCouponBean> usableCoupons, List<UserCouponBean> unusableCoupons) {
        usableAdapter.setData(usableCoupons);
        unusableAdapter.setData(unusableCoupons);

        usableTab.setText(this.context.getString(R.string.coupon_usable_number_format,
                (usableCoupons == null ? 0 : usableCoupons.size())));
        unusableTab.setText(this.context.getString(R.string.coupon_unusable_number_format,
                (unusableCoupons == null ? 0 : unusableCoupons.size())));

        if (tabGroup.getCheckedRadioButtonId() == R.id.tab_usable) {
            showUsableCoupons();
        } else {
            showUnusableCoupons();
        }
    }

    /**
     * 显示popupWindow
     */
    public void showAt(View parent) {
        // Focusable is set before showing so the back-key listener receives events. The window is
        // then anchored at the bottom of the parent's window with no offset.
        setFocusable(true);
        setWindowAlpha(0.5f);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receives the coupon chosen in the usable list, possibly null.
     */
    public interface OnCouponSelectListener {
        void onCouponSelected(@Nullable UserCouponBean coupon);
    }
}
