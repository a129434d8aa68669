/*
 * Base activity for module screens that adds several shared features. These are an Rx disposable
 * container that lives from onCreate to onDestroy, optional fullscreen status-bar setup, and
 * optional lifecycle callbacks. It also provides immersion configuration applied through
 * ImmersionUtils, a handler that holds the activity weakly, soft-keyboard helpers, and analytics
 * page properties. Subclasses customise behaviour by overriding the boolean hooks,
 * getLifecycleListener and the message and pending-resume hooks.
 */
package com.lorlanex.android.base.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lorlanex.android.base.module.utils.ImmersionUtils;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import session.UserSession;

public abstract class ModuleBaseActivity extends BaseActivity {
    /**
     * Created in onCreate and disposed in onDestroy. RxJava disposes anything added to a disposed
     * container immediately.
     */
    protected io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Null until setImmersionConfig is called; applyImmersionConfig passes it on as is.
     */
    protected ImmersionConfig immersionConfig;

    /**
     * Set by subclasses so that the next onResume runs onPendingResume exactly once.
     */
    protected boolean pendingResume = false;

    /**
     * Describes how ImmersionUtils should treat the status bar, title bar and keyboard for this
     * screen.
     */
    public interface ImmersionConfig {

        /**
         * 是否支持状态栏沉浸
         */
        boolean isImmersionEnabled();

        boolean isStatusBarDarkFont();

        View getTitleBarView();

        ImmersionBar getImmersionBar();

        boolean isKeyboardAdjustEnabled();
    }

    /**
     * Immersion is on, and font darkness and the ImmersionBar come from ImmersionConfigs. There is
     * no title bar view and no keyboard adjustment.
     */
    public class DefaultImmersionConfig implements ImmersionConfig {

        @Override
        public boolean isImmersionEnabled() {
            return true;
        }

        @Override
        public boolean isStatusBarDarkFont() {
            return ImmersionConfigs.isStatusBarDarkFont(ModuleBaseActivity.this);
        }

        @Override
        public View getTitleBarView() {
            return null;
        }

        @Override
        public ImmersionBar getImmersionBar() {
            return ImmersionConfigs.getImmersionBar(ModuleBaseActivity.this);
        }

        @Override
        public boolean isKeyboardAdjustEnabled() {
            return false;
        }
    }

    /**
     * Returns exactly the same values as DefaultImmersionConfig.
     */
    public class SecondaryImmersionConfig implements ImmersionConfig {

        @Override
        public boolean isImmersionEnabled() {
            return true;
        }

        @Override
        public boolean isStatusBarDarkFont() {
            return ImmersionConfigs.isStatusBarDarkFont(ModuleBaseActivity.this);
        }

        @Override
        public View getTitleBarView() {
            return null;
        }

        @Override
        public ImmersionBar getImmersionBar() {
            return ImmersionConfigs.getImmersionBar(ModuleBaseActivity.this);
        }

        @Override
        public boolean isKeyboardAdjustEnabled() {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        if (isUIFullScreen()) {
            // 全屏模式
            View decorView = getWindow().getDecorView();
            // LAYOUT_STABLE plus LAYOUT_FULLSCREEN lets content draw under the status bar. OR-ing
            // with the current flags keeps any flags already set.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Dark status-bar mode is applied by default because the bar is transparent over the
            // content; subclasses can opt out.
            if (shouldApplyDarkStatusBar()) {
                StatusBarUtils.setStatusBarDarkMode(this, true);
            }
        }

        // getLifecycleListener is called twice here, so an override should return the same object
        // on both calls.
        if (getLifecycleListener() != null) {
            getLifecycleListener().onActivityCreate(this);
        }
    }

    protected boolean isUIFullScreen() {
        return false;
    }

    protected boolean shouldApplyDarkStatusBar() {
        return true;
    }

    protected ModuleLifecycle getLifecycleListener() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every subscription still in the container so none outlive the activity.
        compositeDisposable.dispose();
        if (getLifecycleListener() != null) {
            getLifecycleListener().onActivityDestroy(this);
        }
    }

    /**
     * Receives messages from WeakHandler; the default ignores them.
     */
    protected void onHandleMessage(Activity activity, Message msg) {

    }

    /**
     * 内存回收调用，不建议在这里做耗时操作。
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Lets Glide release its caches at the same trim level the system reports.
        Glide.get(getApplicationContext()).trimMemory(level);
    }

    /**
     * The handler references the activity only weakly, so a queued message does not keep a
     * finished activity in memory. Once the activity is collected, messages are dropped.
     */
    public static class WeakHandler extends Handler {

        private WeakReference<ModuleBaseActivity> activityRef;

        public WeakHandler(ModuleBaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ModuleBaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.onHandleMessage(activity, msg);
            }
        }
    }

    public io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the hook runs, so the hook can set it again for the following
        // resume.
        if (pendingResume) {
            pendingResume = false;
            onPendingResume();
        }
    }

    protected void onPendingResume() {

    }

    /**
     * 软键盘关闭
     */
    protected void hideInputMethod() {
        final View view = getCurrentFocus();
        // Without a focused view there is no window token to close the keyboard from, so nothing
        // happens.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected boolean isDebugMode() {
        // Counts as non-debug when no user session exists.
        return UserSession.getInstance() != null && UserSession.getInstance().isDebug();
    }

    public boolean isInputMethodActive() {
        return ((InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE)).isActive();
    }

    protected void applyImmersionConfig() {
        // ImmersionUtils receives immersionConfig as is, including null when none has been set.
        ImmersionUtils.applyImmersion(this, immersionConfig);
    }

    /**
     * The new config takes effect at once rather than at the next lifecycle step.
     */
    public void setImmersionConfig(ImmersionConfig immersionConfig) {
        this.immersionConfig = immersionConfig;
        applyImmersionConfig();
    }

    protected String getExaminationId() {
        // Falls back to an empty string when there is no user session, so the tracking property
        // below is never null.
        return UserSession.getInstance() != null ? UserSession.getInstance().getExaminationId(this) : "";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("examinationID", getExaminationId());
        return properties;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * 弹出软键盘
     */
    public void showSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }


    /**
     * 显示输入法
     */
    public void showSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup is null-checked here, unlike in the other keyboard helpers.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }
}
