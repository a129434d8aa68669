/*
 * Shows the current phone, requests a code for it and sends the typed code back to the server. A
 * successful check opens BindPhoneNumActivity and closes this screen; any other outcome keeps the
 * user here with a toast. Both requests run on an IO thread, deliver on the main thread and are
 * held in one CompositeDisposable that onDestroy clears.
 */
package com.lorlanex.android.account.ui.verifyphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.ui.activity.BindPhoneNumActivity;
import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.ToastUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The first step of changing the phone: an SMS code sent to the current phone proves the user
 * holds it; then the new phone is bound (BindPhoneNumActivity).
 */
public class VerifyOldPhoneNumActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context context) {
        context.startActivity(new Intent(context, VerifyOldPhoneNumActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_old_phone_num);
        // The screen needs a logged-in user: getUser gives null otherwise, and the phone and id
        // are read from it at once.
        User user = AccountHelper.getInstance().getUser();
        ((TextView) findViewById(R.id.tv_phone_number)).setText(user.getMob());
        EditText codeEdit = findViewById(R.id.et_verify_code);
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        // The code goes to the current phone under the purpose "verifyold". One toast covers both
        // replies: the fixed sent text on success and the server's message otherwise.
        findViewById(R.id.get_code_button).setOnClickListener(v -> disposables.add(
                api.updateMobile(null, user.getId(), "verifyold")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(res -> ToastUtils2.showToast(this, res.isSuccessful() ? "验证码已发送" : res.getMessage()),
                                e -> ToastUtils2.showToast(this, e.getMessage()))));
        findViewById(R.id.submit_button).setOnClickListener(v -> {
            String code = codeEdit.getText().toString().trim();
            // The code is trimmed first, so an empty or all-blank code is refused before any
            // request is made.
            if (TextUtils.isEmpty(code)) {
                ToastUtils2.showToast(this, "请输入验证码");
                return;
            }
            disposables.add(api.updateUserSignature(user.getId(), code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        if (res.isSuccessful()) {
                            BindPhoneNumActivity.start(this);
                            // Finishing here means that back from the binding screen does not
                            // return to this step.
                            finish();
                        } else {
                            ToastUtils2.showToast(this, res.getMessage());
                        }
                    }, e -> ToastUtils2.showToast(this, e.getMessage())));
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending callbacks so that none reach the activity after it is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
