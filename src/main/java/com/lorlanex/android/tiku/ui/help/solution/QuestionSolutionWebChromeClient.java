package com.lorlanex.android.tiku.ui.help.solution;

import android.webkit.WebChromeClient;

/** The solution page's web chrome: the page's own defaults. */
public class QuestionSolutionWebChromeClient extends WebChromeClient {
}
