package com.zaltenex.newclass.flutter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.zaltenex.newclass.integration.MyIntegrationTaskActivity;

import app.integration.IntegrationNavigator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * Stand-in for the Flutter host page (/flutter): the Flutter engine and its credits page can't be
 * had here, so this plain screen shows the user's credits and opens the native credit pages (the
 * tasks that earn credits, the credit history).
 */
@Router(path = "/flutter")
public class MyFlutterActivity extends ModuleBaseActivity {

    private TextView creditView;
    private int credit;

    /** The credits page (pageType 1). */
    public static void openIntegrationPage(Context context) {
        IntegrationNavigator.openFlutterPage(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        creditView = new TextView(this);
        creditView.setTextSize(28);
        creditView.setGravity(Gravity.CENTER);
        creditView.setPadding(0, 48, 0, 48);
        root.addView(creditView);
        Button tasks = new Button(this);
        tasks.setText("做任务赚积分");
        tasks.setOnClickListener(v -> MyIntegrationTaskActivity.launch(this));
        root.addView(tasks);
        Button history = new Button(this);
        history.setText("积分明细");
        history.setOnClickListener(v -> IntegrationNavigator.openUsedCreditDetail(this, credit));
        root.addView(history);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCompositeDisposable().add(IntegrationServiceFactory.getInstance().getCreditApi()
                .getUserCredit(UserSession.getInstance().getToken(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful() && res.data != null) {
                        credit = res.data.credit;
                        creditView.setText(credit + " 积分");
                    } else {
                        creditView.setText(res.getMessage());
                    }
                }, e -> creditView.setText("积分加载失败")));
    }
}
