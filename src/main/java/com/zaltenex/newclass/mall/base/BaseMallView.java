package com.zaltenex.newclass.mall.base;

import com.lorlanex.android.platform.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;

/** A mall page that presenters talk to: its requests join the page's disposables, cleared with the page. */
public interface BaseMallView extends MvpView {

    CompositeDisposable getCompositeDisposable();
}
