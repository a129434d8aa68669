/*
 * Stand-in for the live SDK's CouponWebView (the coupon page): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CouponWebView extends com.zaltenex.ghost.widget.webview.WebViewExt {

    public CouponWebView(Context context) {
        super(context);
    }

    public CouponWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
