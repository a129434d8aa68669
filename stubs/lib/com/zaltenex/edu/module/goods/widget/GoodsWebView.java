/*
 * Stand-in for the live SDK's GoodsWebView (the goods page): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.goods.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GoodsWebView extends com.zaltenex.ghost.widget.webview.WebViewExt {

    public GoodsWebView(Context context) {
        super(context);
    }

    public GoodsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
