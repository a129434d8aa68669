package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.mvp.MvpListView;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lives the user subscribed to (the live lecture hall's title bar opens it), the first page from
 * LiveSubscribePresenter; each row gives the live's theme and start time.
 */
public class MySubscribeActivity extends BaseActivity implements MvpListView<GoodsLiveDetailBean> {

    private final List<GoodsLiveDetailBean> lives = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsLiveDetailBean live = lives.get(position);
            ((TextView) holder.itemView).setText(live.liveTheme + "\n"
                    + DateFormat.format("M月d日 HH:mm", live.startTime));
        }

        @Override
        public int getItemCount() {
            return lives.size();
        }
    };
    private LiveSubscribePresenter<MySubscribeActivity> presenter;
    private TextView emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MySubscribeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        root.addView(list);
        emptyView = new TextView(this);
        emptyView.setText("暂无预约");
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        setContentView(root);
        setTitle("我的预约");
        presenter = new LiveSubscribePresenter<>();
        presenter.onAttach(this);
        presenter.getRefreshDataList();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    public List<GoodsLiveDetailBean> getLives() {
        return lives;
    }

    @Override
    public void onRefreshListData(List<GoodsLiveDetailBean> data, boolean isLastPage) {
        lives.clear();
        onGetMoreListData(data, isLastPage);
    }

    @Override
    public void onGetMoreListData(List<GoodsLiveDetailBean> data, boolean isLastPage) {
        lives.addAll(data);
        emptyView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMoreData() {
    }

    @Override
    public void onNoData() {
        lives.clear();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(boolean isRefresh, Throwable e) {
        if (isRefresh) {
            onNoData();
        }
    }
}
