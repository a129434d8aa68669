/*
 * Shows the screen that confirms a cancelled account, and closes it when its confirm button is
 * tapped.
 */
package com.lorlanex.android.account.cancellation.success;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlanex.android.account.R;
import com.lorlanex.android.platform.BaseActivity;

/** Tells the user that the account is cancelled; its button closes the screen. */
public class AccountCancellationSuccessActivity extends BaseActivity {

    /**
     * The intent carries no new-task flag, so the context passed in should be an activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountCancellationSuccessActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation_success);
        findViewById(R.id.confirm_button).setOnClickListener(v -> finish());
    }
}
