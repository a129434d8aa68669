/*
 * Stand-in for the live SDK's web view client (not served): the plain WebViewClient.
 */
package com.zaltenex.ghost.widget.webview;

import android.webkit.WebViewClient;

public class ExtWebViewClient extends WebViewClient {
}
