package com.lorlanex.android.tiku.log;

import android.content.Context;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** The log viewer: the log files in a row, the chosen one's text below. */
public interface LogViewerContract {

    interface View2 extends MvpView {
        RecyclerView getRecyclerView();

        WebView getWebView();
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadLogFiles(Context context);

        void loadLogContent(String filePath);
    }
}
