package com.zaltenex.newclass.order.base;

import android.content.Intent;
import android.net.Uri;

import com.lorlanex.android.platform.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the order, delivery and address screens: the requests they start end with the screen.
 */
public class OrderBaseActivity extends BaseActivity {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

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
