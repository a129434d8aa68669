/*
 * Base for the app's screens, layering lifecycle housekeeping over the platform activity. onCreate
 * creates the subscription container and sets the status bar flags. onResume clears the paused
 * flag, applies any theme that was deferred while paused, and may schedule a clipboard check.
 * onDestroy cancels network requests tagged with this instance's environment tag and then disposes
 * the subscriptions. Touch dispatch adds an opt-in swipe from the left edge that finishes the
 * screen.
 */
package com.lorlanex.android.tiku.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils;
import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.net.NetHelper;
import com.lorlanex.android.tiku.net.request.base.BottomShowAnswerListener;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.storage.sp.MockExamSp;
import com.lorlanex.android.tiku.theme.ThemeApplier;
import com.lorlanex.android.tiku.theme.ThemeHelper;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.theme.ThemePlugin.ThemeMode;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.utils.LiveCommandDisasterHelper;
import com.lorlanex.android.tiku.utils.LiveCommandShareHelper;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.umeng.analytics.MobclickAgent;
import com.yy.android.educommon.log.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends com.lorlanex.android.platform.BaseActivity
        implements BottomShowAnswerListener, Themeable, MockExamContract, ScreenAutoTracker {
    private static final String TAG = "BaseActivity";

    /**
     * Set by tryToApplyTheme while paused; cleared once applyPendingTheme runs in onResume.
     */
    private boolean needApplyTheme = false;// 等待ResumeTheme状态
    /**
     * True from onPause until the next onResume; it decides whether theme work is deferred.
     */
    private boolean paused = false;
    /**
     * True between onResume and onStop; read through visibility().
     */
    private boolean mVisibility = false;
    // 对于 Activity 可能生命周期间会有多个 Environment Tag，这里使用创建时的时间戳作为后缀
    private final long mTimeTagSuffix = System.currentTimeMillis();

    /**
     * 内部订阅集合
     */
    protected CompositeDisposable mCompositeSubscription;
    /**
     * Set when showDialogFragment adds a dialog and cleared when dismissDialogFragment removes
     * one; showLoading and dismissLoading here do not touch it.
     */
    protected boolean mIsLoadingShown;

    /**
     * A deferred theme is always applied with the decor view themed too, whatever isDecorIgnored
     * the deferred call asked for.
     */
    private void applyPendingTheme() {
        if (needApplyTheme) {
            applyActivityTheme(false);
            needApplyTheme = false;
        }
    }

    private ThemeMode getCurrentThemeMode() {
        return getThemePlugin().getThemeMode();
    }

    /**
     * Runs the subclass's applyTheme hook first; then, unless told to skip it, themes the whole
     * window decor through ThemeApplier.
     */
    public void applyActivityTheme(boolean isDecorIgnored) {
        applyTheme();
        if (!isDecorIgnored) {
            ThemeApplier.apply(this, getWindow().getDecorView());
        }
    }

    @Deprecated
    public void dismissDialogFragment(Class<? extends BaseDialogFragment> tClass) {
        // Looks the dialog up by the simple class name that showDialogFragment uses as its tag,
        // and does nothing if none is attached. After being dismissed, the dialog is also removed
        // in a separate transaction.
        BaseDialogFragment baseDialogFragment = (BaseDialogFragment) getSupportFragmentManager().findFragmentByTag(tClass.getSimpleName());
        if (baseDialogFragment != null) {
            baseDialogFragment.dismissAllowingStateLoss();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(baseDialogFragment).commit();
            mIsLoadingShown = false;
        }

    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // 动作 16 和 32 直接消费，不再分发
            case 16:
            case 32:
                return true;
        }
        // Swipe back: a down event within 24 dp of the left edge records its x, and a later up
        // event more than a third of the decor width to the right finishes the screen and is
        // consumed. With density 3 and a 1080 px wide decor, the touch must start at x ≤ 72 px and
        // end more than 360 px further right.
        if (enableSwipeBack() && isSwipeEnabled()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // -1 marks a touch that started away from the edge, so its up event never counts
                // as a swipe.
                swipeStartX = ev.getX() <= 24 * getResources().getDisplayMetrics().density ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && swipeStartX >= 0
                    && ev.getX() - swipeStartX > getWindow().getDecorView().getWidth() / 3f) {
                swipeStartX = -1;
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Where a touch went down at the left edge, for the swipe back; -1 when it did not. */
    private float swipeStartX = -1;

    /**
     * Whether a swipe from the left edge across a third of the screen closes it (swipe back); off
     * unless the screen turns it on.
     */
    protected boolean enableSwipeBack() {
        return false;
    }

    /** Whether the swipe back of a screen that has it is allowed. */
    protected boolean isSwipeEnabled() {
        return true;
    }

    /** Whether the status bar shows dark icons over a light screen (the older screens' light title bars). */
    protected boolean useLightStatusBar() {
        return false;
    }

    @Override
    public String getEnvironmentTag() {
        // The simple class name plus ':' and the creation time in milliseconds, so two instances
        // of the same screen get different tags; onDestroy cancels network requests by this tag.
        return getClass().getSimpleName() + getTimeTagSuffix();
    }

    protected View getRootView() {
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    public String getScreenUrl() {
        return getClass().getCanonicalName();
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    public String getTimeTagSuffix() {
        return ":" + mTimeTagSuffix;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // Every screen reports the current second-level category id under examinationID;
        // subclasses can override this to add more properties.
        properties.put("examinationID", AppPrefs.getInstance().getCurrentSecondCategory(this));
        return properties;
    }

    protected void hideInputMethod() {
        View v = getCurrentFocus();
        if (v != null) {
            // The keyboard is hidden through the focused view's window token, so nothing happens
            // when no view has focus.
            InputMethodManager IMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            IMM.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * When true, onCreate lays the content out under a transparent status bar.
     */
    protected boolean isUIFullScreen() {
        return false;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isThemeEnable() {
        return !(ThemeHelper.getInstance().isThemeDisabled(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Sets the screen's orientation as it starts; by default the system's choice. */
    protected void onInitScreenOrientation() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after the platform onCreate, before a subclass's onCreate goes on to set its
        // content.
        onInitScreenOrientation();
        // Created here and disposed in onDestroy, so subclasses can add subscriptions only between
        // those two points.
        mCompositeSubscription = new CompositeDisposable();
        Logger.log(TAG, "onCreate: " + getClass().getCanonicalName());

        IntentFilter filter = new IntentFilter("zaltenex.intent.action_KICK_OUT");

        if (isUIFullScreen()) {
            // Impl fit status bar
            View decorView = getWindow().getDecorView();
            // Content is drawn behind the status bar, the stable flag keeps the layout insets
            // steady as the system bars change, and the bar itself is made transparent.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (useLightStatusBar()) {
            // Both branches OR into the current visibility flags, so dark status bar icons combine
            // with the fullscreen flags when both are on.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.d(this, "onDestroy getEnvironmentTag=" + getEnvironmentTag());
        // Requests sent under this screen's environment tag are cancelled, so their responses are
        // not delivered after the screen is gone; this is skipped when no queue exists.
        if (NetHelper.getQueue() != null) {
            NetHelper.cancelByTag(NetHelper.getQueue(), getEnvironmentTag());
        }

        super.onDestroy();
        // Disposed after the platform onDestroy, which ends every subscription added to this
        // container, including the share helper's.
        mCompositeSubscription.dispose();
    }

    // 检查剪贴板信息
    protected boolean onHandleClipBoard() {
        // Both helpers are rebuilt on each check, and the share helper works through this screen's
        // subscription container.
        LiveCommandShareHelper liveCommandShareHelper = new LiveCommandShareHelper(this,
                mCompositeSubscription, ApiFactory.getInstance().getServerApi());
        LiveCommandDisasterHelper helper = new LiveCommandDisasterHelper(this);
        // Short-circuit: the share helper is asked only when the disaster helper finds nothing,
        // and the result says whether either one handled the clipboard.
        return helper.getLiveInfo() || liveCommandShareHelper.getShareInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();

        paused = true;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        applyPendingTheme();

        MobclickAgent.onResume(this);

        mVisibility = true;
        // The clipboard check is posted 100 ms later on the root view, and only when the
        // application reports itself ready and MockExamSp has the check switched on.
        if (((TikuApp) getApplication()).isAppReady()) {
            if (MockExamSp.getInstance().isClipboardCheckEnabled()) {
                getRootView().postDelayed(this::onHandleClipBoard, 100L);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        mVisibility = false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the memory level on to Glide so its image caches shrink along with the system's
        // request.
        Glide.get(getApplicationContext()).trimMemory(level);
    }

    protected void onHandleMessage(Activity activity, Message msg) {

    }

    /**
     * Uses the same flags as the isUIFullScreen path in onCreate but can be called at any time;
     * light mode also gives the status bar dark icons.
     */
    protected void setUIFullScreen(boolean isStatusBarLightMode) {
        // Impl fit status bar
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        if (isStatusBarLightMode) {
            StatusBarUtils.setLightMode(this, true);
        }
    }

    @Deprecated
    public BaseDialogFragment showDialogFragment(Class<? extends BaseDialogFragment> tClass) {
        // Returns the attached instance when one already holds the class's simple-name tag, so
        // repeated calls do not stack dialogs.
        BaseDialogFragment baseDialogFragment = (BaseDialogFragment) getSupportFragmentManager().findFragmentByTag(tClass.getSimpleName());
        if (baseDialogFragment != null) {
            return baseDialogFragment;
        }

        try {
            // Needs a public no-argument constructor. If reflection fails, the error is printed
            // and null is returned, because the lookup above found nothing.
            baseDialogFragment = tClass.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(baseDialogFragment, tClass.getSimpleName());
            transaction.commit();
            // Runs the commit at once, so a later findFragmentByTag, as in dismissDialogFragment,
            // sees the dialog straight away.
            getSupportFragmentManager().executePendingTransactions();
            mIsLoadingShown = true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return baseDialogFragment;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    public void showSoftInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the keyboard: if it is already showing, the call hides it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Does nothing when themes are disabled for this screen; while paused it only records the
     * request for onResume.
     */
    protected void tryToApplyTheme(boolean isDecorIgnored) {
        if (!isThemeEnable()) {
            return;
        }

        if (isPaused()) {
            needApplyTheme = true;
        } else {
            applyActivityTheme(isDecorIgnored);
        }

    }

    public boolean visibility() {
        return mVisibility;
    }

    @Override
    public void applyTheme() {

    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed screen in memory;
     * messages that arrive after the activity has been collected are dropped.
     */
    static public class MessageHandler extends Handler {
        private WeakReference<BaseActivity> activityRef;

        public MessageHandler(BaseActivity a_activity) {
            activityRef = new WeakReference<BaseActivity>(a_activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.onHandleMessage(activity, msg);
            }
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike the no-argument variant, this one targets the given view and checks for a missing
        // service.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }
}
