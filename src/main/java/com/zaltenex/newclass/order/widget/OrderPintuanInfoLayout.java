/*
 * A FrameLayout whose only content is a fixed layout that every constructor path inflates into it;
 * it holds no other state or logic.
 */
package com.zaltenex.newclass.order.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class OrderPintuanInfoLayout extends FrameLayout {

    public OrderPintuanInfoLayout(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so inflation
        // happens once.
        this(context, null);
    }

    public OrderPintuanInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPintuanInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderPintuanInfoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This API 21+ constructor does not chain, so it inflates the layout itself.
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView();
    }

    private void inflateView() {
        // With attachToRoot set to true, the inflated layout is added under this view directly.
        LayoutInflater.from(getContext()).inflate(AppResources.AppResourceIds.LayoutRes.order_layout_pintuan_info, this, true);
    }
}
