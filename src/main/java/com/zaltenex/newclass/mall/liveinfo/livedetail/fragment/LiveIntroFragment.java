package com.zaltenex.newclass.mall.liveinfo.livedetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.stat.StatTracker;
import com.lorlanex.android.platform.BaseFragment;

/** The live detail's intro tab: the live's introduce HTML, as the presenter prepared it. */
public class LiveIntroFragment extends BaseFragment {

    private GoodsLiveDetailBean bean;
    private StatTracker statTracker;

    public static LiveIntroFragment newInstance(GoodsLiveDetailBean bean) {
        LiveIntroFragment fragment = new LiveIntroFragment();
        fragment.bean = bean;
        return fragment;
    }

    public void setStatTracker(StatTracker statTracker) {
        this.statTracker = statTracker;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        if (bean != null && bean.introduce != null) {
            webView.loadDataWithBaseURL(null, bean.introduce, "text/html", "utf-8", null);
        }
        return webView;
    }
}
