package com.zaltenex.newclass.pip;

import com.lorlanex.android.playercontroller.simple.BaseVideoActivity;

import io.reactivex.disposables.CompositeDisposable;

/** A player page that may go picture-in-picture (the video pages' base), with the requests it makes for its lifetime. */
public abstract class PipBaseActivity extends BaseVideoActivity {

    private final CompositeDisposable compositeSubscription = new CompositeDisposable();

    public CompositeDisposable getCompositeSubscription() {
        return compositeSubscription;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.dispose();
    }
}
