package com.zaltenex.newclass.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.zaltenex.newclass.integration.adapter.IntegrationGoodsAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/** The credits mall: all the goods that credits buy (category 0: every kind). */
public class IntegrationMallActivity extends ModuleBaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, IntegrationMallActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        IntegrationGoodsAdapter adapter = new IntegrationGoodsAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);
        getCompositeDisposable().add(IntegrationServiceFactory.getInstance().getCreditApi()
                .getExchangeList(UserSession.getInstance().getToken(), 0, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    adapter.setData(res.data);
                    adapter.notifyDataSetChanged();
                }, e -> ToastUtils2.showFail(this, getString(R.string.network_error_please_check_it))));
    }
}
