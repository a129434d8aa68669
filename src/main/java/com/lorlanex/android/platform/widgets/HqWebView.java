package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The app's web view; fixPage makes a loaded page fit the view's width. */
public class HqWebView extends WebView {

    public HqWebView(Context context) {
        super(context);
    }

    public HqWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What a page's own view does when a link is followed or a page is loaded. */
    public static class CallBack extends WebViewClient {
    }

    public void setCallBack(CallBack callBack) {
        setWebViewClient(callBack);
    }

    public void fixPage() {
        evaluateJavascript("document.body.style.wordWrap='break-word';"
                + "var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}", null);
    }
}
