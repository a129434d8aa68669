/*
 * Runs the launch in a fixed order. onCreate attaches both presenters and starts the splash ad.
 * When the ad closes or fails, auto-login runs. A successful login opens home. A failed one starts
 * the phone login for a result, which either opens home or closes this screen. The loading
 * callbacks are left empty because this screen shows no loading state. isActive tells the
 * presenters whether the activity can still take callbacks.
 */
package com.lorlanex.android.tiku.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.tiku.R;

import router.Router2;

/**
 * The launcher: shows the splash ad, then logs in again with the saved account and opens the
 * home page, or the login screen when there is no login to restore; home follows a login there.
 */
public class SplashActivity extends AppCompatActivity
        implements SplashContract.View, SplashContract.AutoLoginView {

    /**
     * This is the request code for the phone login. onActivityResult ignores results carrying any
     * other code.
     */
    private static final int REQUEST_LOGIN = 1;

    private SplashPresenter<SplashActivity> splashPresenter;
    private AutoLoginPresenter<SplashActivity> autoLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_start);
        splashPresenter = new SplashPresenter<>();
        splashPresenter.onAttach(this);
        autoLoginPresenter = new AutoLoginPresenter<>(getApplicationContext());
        autoLoginPresenter.onAttach(this);
        splashPresenter.loadAd(this);
    }

    @Override
    protected void onDestroy() {
        // The ad is cancelled while its presenter is still attached, and then both presenters are
        // detached.
        splashPresenter.cancelAd(this);
        splashPresenter.onDetach();
        autoLoginPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public ViewGroup getAdContainer() {
        return findViewById(R.id.splash_ad_container);
    }

    @Override
    public void onSplashAdClosed() {
        autoLoginPresenter.autoLogin();
    }

    @Override
    public void onSplashAdFailed() {
        // A failed ad still leads on to login, so an ad error does not block the launch.
        autoLoginPresenter.autoLogin();
    }

    @Override
    public void onAutoLoginSuccess() {
        openHome();
    }

    @Override
    public void onAutoLoginFailed() {
        Router2.build("/phoneLogin").startForResult(this, REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LOGIN) {
            return;
        }
        if (resultCode == RESULT_OK) {
            openHome();
        } else {
            // Any result other than OK, such as backing out of login, closes this screen without
            // opening home.
            finish();
        }
    }

    private void openHome() {
        Router2.build("/home").start(this);
        // Finishing keeps the splash screen out of the back stack behind home.
        finish();
    }

    @Override
    public boolean isActive() {
        // Returns false once the activity is finishing or destroyed.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {
    }
}
