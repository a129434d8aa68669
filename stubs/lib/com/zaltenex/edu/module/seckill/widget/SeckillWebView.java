/*
 * Stand-in for the live SDK's SeckillWebView (the flash sale page): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.seckill.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SeckillWebView extends com.zaltenex.ghost.widget.webview.WebViewExt {

    public SeckillWebView(Context context) {
        super(context);
    }

    public SeckillWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
