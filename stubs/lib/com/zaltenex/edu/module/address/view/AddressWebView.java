/*
 * Stand-in for the live SDK's AddressWebView (the address page): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.address.view;

import android.content.Context;
import android.util.AttributeSet;

public class AddressWebView extends com.zaltenex.ghost.widget.webview.WebViewExt {

    public AddressWebView(Context context) {
        super(context);
    }

    public AddressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
