/*
 * Shows the logged-in user's phone and asks the server to text a code to it, then checks the new
 * password locally and sends it with that code. Both requests go through call, which runs them on
 * an IO thread, delivers on the main thread and adds them to one CompositeDisposable that
 * onDestroy clears. A successful change updates the stored password where one was kept and closes
 * the screen.
 */
package com.lorlanex.android.account.ui.modifypassword;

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
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.PasswordRuleUtil;
import com.lorlanex.android.platform.utils.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sets a new password, confirmed by an SMS code sent to the account's own phone. Opened forced
 * (the server asked for a new password) it can't be left with back.
 */
public class ModifyPasswordActivity extends BaseActivity {

    /**
     * Holds every request started here, so that onDestroy can drop their callbacks before they
     * reach a finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean force;
    private User user;
    private EditText codeEdit;
    private EditText passwordEdit;

    public static void start(Context context) {
        launch(context, false);
    }

    /** A context that is no Activity (a push's receiver) has no task to join: the screen starts a new one. */
    public static void launch(Context context, boolean force) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class).putExtra("extra_force", force);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        force = getIntent().getBooleanExtra("extra_force", false);
        // A logged-in user is required: getUser returns null when no one is logged in, and the
        // next line reads from the result at once.
        user = AccountHelper.getInstance().getUser();
        ((TextView) findViewById(R.id.tv_phone_number)).setText(user.getMob());
        codeEdit = findViewById(R.id.et_verify_code);
        passwordEdit = findViewById(R.id.et_password);
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        findViewById(R.id.get_code_button).setOnClickListener(v ->
                call(api.updateMobile(null, user.getId(), "modifypwd"), res -> ToastUtils2.showToast(this, "验证码已发送")));
        findViewById(R.id.submit_button).setOnClickListener(v -> submit(api));
    }

    private void submit(AccountApi api) {
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // Checks stop at the first failure: an empty code, then a length outside 6 to 16, a space,
        // Chinese or punctuation, or a missing letter or digit. For example "abc12" fails on
        // length and "abcdef" on the letter-and-digit rule, while "abc123" passes.
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToast(this, "请输入验证码");
        } else if (password.length() < 6 || password.length() > 16 || PasswordRuleUtil.containsSpace(password)
                || PasswordRuleUtil.containsChineseOrPunctuation(password) || !PasswordRuleUtil.hasLetterAndDigit(password)) {
            ToastUtils2.showToast(this, getString(R.string.account_password_rule));
        } else {
            call(api.updateUserName(user.getId(), code, password), res -> {
                // The next auto-login uses the new password where it kept the old one.
                if (!TextUtils.isEmpty(user.getSec())) {
                    user.setSec(password);
                    // Persists the edited user so that the stored copy also holds the new
                    // password.
                    AccountHelper.getInstance().saveUser(this, user);
                }
                ToastUtils2.showToast(this, "密码修改成功");
                finish();
            });
        }
    }

    /**
     * onSuccess runs only for a successful reply, on the main thread. A reply that is not
     * successful shows the server's message, and a failed request shows the exception's message.
     */
    private void call(Observable<UserResponseRes> request, Consumer<UserResponseRes> onSuccess) {
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful()) {
                        onSuccess.accept(res);
                    } else {
                        ToastUtils2.showToast(this, res.getMessage());
                    }
                }, e -> ToastUtils2.showToast(this, e.getMessage())));
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened forced, the press is swallowed, and finish after a successful
        // change is the only place this code closes the screen.
        if (!force) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
