/*
 * Starts the app from a deep link, but on Android M and later it first makes sure the runtime
 * permissions are granted. onCreate runs checkPermissions, and handleDeepLink runs at once only if
 * nothing is missing. Otherwise a dialog requests the permissions collected in deniedPermissions,
 * and onRequestPermissionsResult either continues to handleDeepLink or closes the screen. For an
 * enter-class link, handleDeepLink opens the live class when a passport is stored. Without one, it
 * first exchanges the link's uid and token for a dev token and logs in with it, and when that
 * cannot be done it opens the login screen.
 */
package com.lorlanex.android.tiku.activity;

import app.rx.functions.ThrowingFunction;

import services.LoginNavigator;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.liveplatform.LiveActivityProxy;
import com.lorlanex.android.liveplatform.LiveParams;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.AppRedirecter;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序启动Activity
 */
public class AppStarterActivity extends Activity {

    /**
     * Sent with the permission request and matched in onRequestPermissionsResult; a result with
     * any other code skips the grant check and deep-link handling.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;

    private List<String> requiredPermissions;
    /**
     * Rebuilt by countDeniedPermissions; the dialog requests exactly these, and
     * onRequestPermissionsResult compares grantedCount with its size.
     */
    private List<String> deniedPermissions;
    /**
     * Incremented for each granted entry in a result with PERMISSION_REQUEST_CODE.
     */
    private int grantedCount;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initPermissionList() {
        // A new list on each call, so repeated checks do not add the seven permissions twice.
        requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requiredPermissions.add(Manifest.permission.RECORD_AUDIO);
        requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requiredPermissions.add(Manifest.permission.CAMERA);
        requiredPermissions.add(Manifest.permission.READ_PHONE_STATE);
    }

    private void requestPermissions(List<String> deniedPermissions) {
        // ActivityCompat.requestPermissions takes an array, so the list is copied into one of
        // matching size; the answer comes back through onRequestPermissionsResult.
        String[] permissions = new String[deniedPermissions.size()];
        deniedPermissions.toArray(permissions);
        ActivityCompat.requestPermissions(AppStarterActivity.this, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * Returns how many required permissions are not granted and records them in list order; for
     * example, if only RECORD_AUDIO and CAMERA are missing, it returns 2 and deniedPermissions
     * becomes [RECORD_AUDIO, CAMERA].
     */
    private int countDeniedPermissions() {
        int result = 0;
        deniedPermissions = new ArrayList<>();
        for (int i = 0; i < requiredPermissions.size(); i++) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(AppStarterActivity.this,
                    requiredPermissions.get(i))) {
                ++result;
                deniedPermissions.add(requiredPermissions.get(i));
            }
        }
        return result;
    }

    /**
     * True means the deep link can be handled now; false means the dialog is showing and the flow
     * resumes in onRequestPermissionsResult. Below M, permissions are granted at install, so no
     * runtime check is made.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermissionList();
            int count = countDeniedPermissions();
            if (count > 0) {
                String alertMsg = "进入本程序需要以下权限，请允许";
                showPermissionDialog(alertMsg);
                return false;
            }
            return true;
        }
        return true;
    }

    private void showPermissionDialog(String inMesssage) {
        // Not cancelable, so leaving the dialog is only possible through the button that triggers
        // the permission request.
        new AlertDialog.Builder(this)
                .setMessage(inMesssage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(deniedPermissions);
                        // Reports the dialog click to the analytics SDK.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Reads the launching intent's URI; an intent without data closes the screen immediately.
     */
    private void handleDeepLink() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        if ("edu24oltikuforarchitect".equals(uri.getScheme())
                || "edu24oltikuforeconomist".equals(uri.getScheme())
                    || "edu24oltikuforaccountant".equals(uri.getScheme())
                        || "edu24oltikuforhealth".equals(uri.getScheme())
                            || "edu24oltikuforunion".equals(uri.getScheme())) {
            String host = uri.getHost();
            String op = uri.getQueryParameter("op");
            // Both the host and the op parameter must match; any other host/op combination
            // finishes the activity.
            if ("startapp".equals(host) && "enterclass".equals(op)) {
                try {
                    // Long.valueOf throws NumberFormatException when sid or ssid is missing or not
                    // numeric; the catch below logs it and finishes.
                    long sid = Long.valueOf(uri.getQueryParameter("sid"));
                    long ssid = Long.valueOf(uri.getQueryParameter("ssid"));
                    String name = uri.getQueryParameter("name");
                    long userId = AppRedirecter.getLongParams(uri, "uid");
                    String token = uri.getQueryParameter("token");
                    long lessonId = AppRedirecter.getLongParams(uri, "lessonId");
                    long roomId = AppRedirecter.getLongParams(uri, "roomId");

                    // A stored passport counts as logged in, so the home screen is started
                    // together with the live class and no network login is done.
                    if (!TextUtils.isEmpty(UserHelper.getUserPassport(AppStarterActivity.this))) {
                        ActUtils.startHomeWithAnother(this, LiveActivityProxy.createIntent(this, new LiveParams(sid, ssid, lessonId, name,roomId)));
                        finish();

                    } else if (userId > 0 && !TextUtils.isEmpty(token)) {
                        // Final copies captured by the anonymous observer below.
                        final long finalUserId = userId;
                        final long finalSid = sid;
                        final long finalSsid = ssid;
                        final long finalRoomId = roomId;
                        final long finalLessonId = lessonId;
                        final String finalName = name;
                        // getDevToken and loginByDevToken are chained with flatMap, so the login
                        // runs only after a dev token is obtained and stored; an unsuccessful
                        // first response becomes an error and ends in onError.
                        AccountRepositoryProvider.getInstance().getAccountApi()
                                .getDevToken(userId, token)
                                .flatMap(new ThrowingFunction<UserResponseRes, Observable<UserResponseRes>>() {
                                    @Override
                                    public Observable<UserResponseRes> apply(UserResponseRes res) {
                                        if (res.isSuccessful()) {
                                            String devToken = res.data.devToken;
                                            AppPrefs.getInstance().setDevToken(getApplicationContext(), devToken);
                                            return AccountRepositoryProvider.getInstance().getAccountApi().loginByDevToken(finalUserId, devToken);
                                        }
                                        return Observable.error(new Exception("get dev token error."));
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableObserver<UserResponseRes>() {
                                    @Override
                                    public void onComplete() {
                                        // Closes the starter after the login stream completes,
                                        // whatever onNext did.
                                        finish();
                                    }

                                    @Override
                                    public void onNext(UserResponseRes res) {
                                        if (res.isSuccessful()) {
                                            User user = res.getUser();
                                            // A successful response without a user opens nothing;
                                            // onComplete still closes the activity.
                                            if (user != null) {
                                                UserHelper.saveUser(getApplicationContext(), user);
                                                LiveParams params = new LiveParams(finalSid, finalSsid, finalLessonId, finalName, finalRoomId);
                                                startActivity(LiveActivityProxy.createIntent(getApplicationContext(), params));
                                            }
                                        } else {
                                            // An unsuccessful login response sends the user to the
                                            // login screen.
                                            LoginNavigator.startLogin(getApplicationContext());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // Reached for network failures and for the error built in
                                        // flatMap; it opens login and closes this screen.
                                        LoginNavigator.startLogin(getApplicationContext());
                                        finish();
                                    }
                                });
                    } else {
                        // No passport and no usable uid/token pair, so the user must log in
                        // manually.
                        LoginNavigator.startLogin(getApplicationContext());
                        finish();
                    }
                } catch (Exception e) {
                    Logger.error(this, e);
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When permissions are missing, the deep link waits for the permission callback instead.
        if (checkPermissions()) {
            handleDeepLink();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Counts grants entry by entry; permissions and grantResults are parallel arrays.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    ++grantedCount;
                }
            }

            // Proceeds only if the grant count equals the number requested; for example, 3
            // requested and 2 granted shows the toast and finishes.
            if (grantedCount == deniedPermissions.size()) {
                handleDeepLink();
            } else {
                LogUtils.w(this, "onRequestPermissionsResult, failed! finish");
                ToastUtils.showShort(getApplicationContext(), "程序正在关闭，请授予相应权限后重新进入");
                finish();
            }
        }
        // The superclass is called for every request code, after any handling above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the push analytics helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
