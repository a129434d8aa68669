/*
 * Lists the goods groups named by the intent's group ids, titled by the intent's title. start adds
 * FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity. onCreate builds a vertical list
 * backed by a GoodsAdapter whose taps open the goods detail, then runs the goods-group request off
 * the main thread and hands its data to the adapter on the main thread.
 */
package com.lorlanex.android.tiku.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.tiku.R;
import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.mall.goodslist.GoodsAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/** The recommended courses an app link names (groupIds, comma-separated), under its title; a tap opens the goods. */
public class RecommendCourseListActivity extends ModuleBaseActivity {

    private static final String EXTRA_GROUP_IDS = "groupIds";
    private static final String EXTRA_TITLE = "title";

    public static void start(Context context, String groupIds, String title) {
        Intent intent = new Intent(context, RecommendCourseListActivity.class);
        intent.putExtra(EXTRA_GROUP_IDS, groupIds);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing title extra leaves the title null.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        GoodsAdapter adapter = new GoodsAdapter(this);
        adapter.setClickListener(goods -> GoodsDetailActivity.startSimple(this, goods.id, "推荐课程", null));
        list.setAdapter(adapter);
        setContentView(list);
        String groupIds = getIntent().getStringExtra(EXTRA_GROUP_IDS);
        // execute() is a blocking Retrofit call, so fromCallable runs it on the io scheduler. In
        // RxJava 2 a null return from the callable becomes an error, so a null body shows the same
        // network toast as a failed request. The subscription is kept in the activity's composite
        // disposable.
        getCompositeDisposable().add(Observable.fromCallable(() -> DataApiFactory.getInstance().getStudyApi()
                        .getGoodsGroupList(groupIds, UserSession.getInstance().getUserId(), 1).execute().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> adapter.setData(res.getData()),
                        e -> ToastUtils2.showFail(this, getString(R.string.network_error_please_check_it))));
    }
}
