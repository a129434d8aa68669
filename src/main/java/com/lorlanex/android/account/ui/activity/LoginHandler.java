/*
 * Processes the outcome of a login for an Activity. An optional UserResponseHandler may first
 * rewrite the response; on success the user and device token are persisted. The flow then either
 * finishes at once or first shows a LoginMessageDialog whose confirm button resumes it. The last
 * response is kept in loginResult so the dialog callbacks can finish the flow later.
 * showLoginDialog must have run before a response carrying msginfo reaches showErrorMessage or the
 * failure path of handleLoginSuccess, because those paths use loginDialog without a null check.
 */
package com.lorlanex.android.account.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.repo.UserResponseHandler;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.widget.LoginMessageDialog;
import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.account.util.LoginEventUtil;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.platform.stat.PlatformStatHelper;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.service.account.AccountService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import session.UserSession;

/**<br/>
 * 管理对话框、登录结果处理流程<br>
*/
public class LoginHandler {
    private UserResponseRes loginResult;
    private LoginMessageDialog loginDialog;
    private Activity activity;
    private boolean finishOnSuccess;
    /**
     * Passed to the loginReg event; it stays 0 when the handler comes from create.
     */
    private int loginType;

    public static LoginHandler create(Activity activity, boolean finishOnSuccess) {
        LoginHandler loginHandler = new LoginHandler();
        loginHandler.activity = activity;
        loginHandler.finishOnSuccess = finishOnSuccess;
        return loginHandler;
    }

    public static LoginHandler createWithType(Activity activity, boolean finishOnSuccess,
                                              int loginType) {
        LoginHandler loginHandler = new LoginHandler();
        loginHandler.activity = activity;
        loginHandler.finishOnSuccess = finishOnSuccess;
        loginHandler.loginType = loginType;
        return loginHandler;
    }

    /**
     * Finishes a login: refreshes the account service, and reports either a registration-login or
     * a plain login event. It opens BindPhoneNumActivity when the mobile is not verified, and, if
     * finishOnSuccess is set, returns RESULT_OK and finishes the activity. The finish step runs
     * even when the response is null.
     */
    private void handleLoginResult(UserResponseRes userResponseRes) {
        UserSession.getAccountService().refresh();
        if (userResponseRes != null) {
            if (userResponseRes.data != null && userResponseRes.data.loginReg) {
                LoginEventUtil.report("loginReg", loginType);
            } else {
                LoginEventUtil.reportLogin();
            }
            // 启动绑定手机号界面
            if (!userResponseRes.isMobileVerified()) {
                BindPhoneNumActivity.start(activity);
            }
        }

        if (finishOnSuccess) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Drops the dialog and activity references; after this, the dialog callbacks and result paths
     * here would see a null activity.
     */
    public void release() {
        if (loginDialog != null) {
            loginDialog = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    /**
     * Creates the dialog and wires its actions but does not show it. Confirm and an empty URL
     * click both continue with the stored loginResult if the account service reports a login;
     * otherwise they show a login_failed toast.
     */
    public void showLoginDialog() {
        loginDialog = new LoginMessageDialog(activity);
        loginDialog.setOnActionListener(new LoginMessageDialog.OnActionListener() {
            @Override
            public void onConfirm() {
                AccountService userSession = UserSession.getAccountService();
                if (userSession.isLogin()) {
                    handleLoginResult(loginResult);
                } else {
                    ToastUtils2.showMessageRes(
                            activity.getApplicationContext(),
                            R.string.login_failed);
                }
            }

            @Override
            public void onUrlClick(String url) {
                AccountService userSession = UserSession.getAccountService();
                if (!TextUtils.isEmpty(url)) {
                    // A non-empty URL is opened through the common service and does not finish the
                    // login.
                    UserSession.getCommonService().openUrl(activity, url);
                } else {
                    if (userSession.isLogin()) {
                        handleLoginResult(loginResult);
                    } else {
                        ToastUtils2.showMessageRes(
                                activity.getApplicationContext(),
                                R.string.login_failed);
                    }
                }
            }
        });
    }

    /**
     * 接口处理失败时显示<br>
     */
    public void showErrorMessage(@NonNull UserResponseRes userResponseRes) {
        if (userResponseRes.data != null && userResponseRes.data.msginfo != null) {
            loginDialog.showMsgInfo(userResponseRes.data.msginfo);
        } else {
            ToastUtils2.showMessage(activity, userResponseRes.getMessage());
        }
    }

    /**
     * 处理登录结果<br>
     */
    public void onLogin(UserResponseRes userResponseRes) {
        // Delegates with an empty sec, which is then stored on the saved user.
        handleLoginSuccess(userResponseRes, "");
    }

    /**
     * 处理登录结果（带sec）<br>
     */
    public void handleLoginSuccess(UserResponseRes userResponseRes, String sec) {
        // The handler, when present, may replace the response; the replacement is what gets stored
        // in loginResult and checked below. A response that is unsuccessful or has no data is
        // reported, as a dialog message if msginfo exists or as a toast otherwise, and the method
        // stops.
        UserResponseHandler handler = AccountRepositoryProvider.getInstance().getUserResponseHandler();
        if (handler != null) {
            userResponseRes = handler.handleUserResponseRes(userResponseRes);
        }
        loginResult = userResponseRes;
        if (!userResponseRes.isSuccessful() || userResponseRes.data == null) {
            if (userResponseRes.data != null && userResponseRes.data.msginfo != null) {
                loginDialog.showMsgInfo(userResponseRes.data.msginfo);
            } else {
                ToastUtils2.showMessage(activity, userResponseRes.getMessage());
            }
            return;
        }

        User user = UserConverter.convert(userResponseRes.data);
        user.setSec(sec);
        PlatformStatHelper.login(user.getId());
        AccountHelper.getInstance().saveUser(activity, user);
        AccountUtil.saveDevToken(activity, userResponseRes.data.devToken);
        AccountUtil.afterLogin(activity);
        // Reached only after the user, dev token and afterLogin steps have run. Without msginfo
        // the login finishes now; with msginfo the dialog shows the message and the flow resumes
        // through its confirm, using the loginResult stored above.
        if (userResponseRes.data.msginfo == null) {
            handleLoginResult(userResponseRes);
        } else {
            if (loginDialog != null) {
                loginDialog.showMsgInfo(userResponseRes.data.msginfo);
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {

    }
}
