package com.zaltenex.newclass.order.base;

import android.content.Intent;
import android.net.Uri;

import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the order, delivery and address screens: the requests they start end with the screen,
 * and the page's loading state shows in its status view when it has one.
 */
public class OrderBaseActivity extends BaseActivity {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected LoadingDataStatusView mLoadingDataStatusView;

    @Override
    public void showLoadingView() {
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.showLoadingProgressBarView();
        } else {
            super.showLoadingView();
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.hide();
        }
        super.hideLoadingView();
    }

    /** Opens the dialer with the number; the user places the call. */
    protected void callPhoneByCheckPermission(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
