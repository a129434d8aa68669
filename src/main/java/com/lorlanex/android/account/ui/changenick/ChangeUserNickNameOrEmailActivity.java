/*
 * Shows one text field for the nickname or the email, chosen by the intent extra and prefilled
 * from the saved user. On submit it sends the trimmed value through the full profile update, and
 * on success writes the value into the saved user and returns RESULT_OK.
 */
package com.lorlanex.android.account.ui.changenick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.ToastUtils2;

import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Changes the nickname or the email of the profile; the saved user takes the new value and the
 * profile page (started for result, request code 1 for the nickname, 6 for the email) reads it;
 * a new nickname is also announced to the "me" tab.
 */
public class ChangeUserNickNameOrEmailActivity extends BaseActivity {

    /**
     * Holds the update request so that onDestroy can drop it and a late reply does not touch a
     * closed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean nickName;
    private EditText input;

    public static void start(Activity activity, boolean nickName) {
        // True selects the nickname with request code 1, false the email with 6; the caller tells
        // the two apart by that code.
        activity.startActivityForResult(new Intent(activity, ChangeUserNickNameOrEmailActivity.class)
                .putExtra("extra_nick_name", nickName), nickName ? 1 : 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name_or_email);
        // Without the extra, the screen edits the nickname.
        nickName = getIntent().getBooleanExtra("extra_nick_name", true);
        User user = AccountHelper.getInstance().getUser();
        ((TextView) findViewById(R.id.title)).setText(nickName ? R.string.account_change_nick_name : R.string.account_change_email);
        input = findViewById(R.id.input);
        input.setText(nickName ? user.getNickName() : user.getEmail());
        // The same user object read here is changed and saved once the update succeeds.
        findViewById(R.id.submit).setOnClickListener(v -> save(user));
    }

    private void save(User user) {
        String value = input.getText().toString().trim();
        // An empty or all-space value sends nothing and shows the field's title as a hint.
        if (TextUtils.isEmpty(value)) {
            ToastUtils2.showToast(this, getString(nickName ? R.string.account_change_nick_name : R.string.account_change_email));
            return;
        }
        // The 22 arguments pick the full overload; the email goes in the fifth slot and the
        // nickname in the tenth, and only one of them is non-null.
        disposables.add(AccountRepositoryProvider.getInstance().userInfoManage()
                .updateUserInfo(user.getPassport(), null, null, null, nickName ? null : value, null,
                        null, null, null, nickName ? value : null,
                        null, null, null, null, null,
                        null, null, null, null, null,
                        null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // On a failed code the screen stays open and shows the server's message.
                    if (!res.isSuccessful()) {
                        ToastUtils2.showToast(this, res.getMessageWithoutCode());
                        return;
                    }
                    if (nickName) {
                        user.setNickName(value);
                    } else {
                        user.setEmail(value);
                    }
                    AccountHelper.getInstance().saveUser(this, user);
                    // Only a nickname change is announced on the event bus.
                    if (nickName) {
                        EventBus.getDefault().post(AppMessage.create("account_change_nickname_success", null));
                    }
                    setResult(RESULT_OK);
                    finish();
                }, e -> ToastUtils2.showToast(this, e.getMessage())));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the pending request.
        disposables.clear();
        super.onDestroy();
    }
}
