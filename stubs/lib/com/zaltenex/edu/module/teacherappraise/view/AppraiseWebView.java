/*
 * Stand-in for the live SDK's AppraiseWebView (the teacher appraisal page): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.teacherappraise.view;

import android.content.Context;
import android.util.AttributeSet;

public class AppraiseWebView extends com.zaltenex.ghost.widget.webview.WebViewExt {

    public AppraiseWebView(Context context) {
        super(context);
    }

    public AppraiseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
