/*
 * Stand-in for the live SDK's AdWebView (the ad page): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.ad.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AdWebView extends com.zaltenex.ghost.widget.webview.WebViewExt {

    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
