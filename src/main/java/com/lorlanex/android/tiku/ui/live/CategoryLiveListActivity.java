package com.lorlanex.android.tiku.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.BaseActivity;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveListContract;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The lives of one exam category (app://live/category?id=, the exam channel's live section), the
 * first page from LiveListPresenter; each row gives the live's theme and start time.
 */
public class CategoryLiveListActivity extends BaseActivity implements LiveListContract.LiveListView {

    private static final String EXTRA_CATEGORY_ID = "categoryId";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<GoodsLiveDetailBean> lives = new ArrayList<>();
    private final LiveAdapter adapter = new LiveAdapter();
    private LiveListPresenter presenter;
    private TextView emptyView;
    private int categoryId;

    public static void start(Context context, int categoryId) {
        Intent intent = new Intent(context, CategoryLiveListActivity.class).putExtra(EXTRA_CATEGORY_ID, categoryId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        FrameLayout root = new FrameLayout(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        root.addView(list);
        emptyView = new TextView(this);
        emptyView.setText("暂时没有直播安排");
        emptyView.setVisibility(android.view.View.GONE);
        root.addView(emptyView);
        setContentView(root);
        setTitle("直播");
        presenter = new LiveListPresenter(this);
        presenter.loadLiveList(true, true, categoryId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public List<GoodsLiveDetailBean> getLives() {
        return lives;
    }

    @Override
    public void showLiveList(List<GoodsLiveDetailBean> data) {
        lives.clear();
        appendLiveList(data);
    }

    @Override
    public void appendLiveList(List<GoodsLiveDetailBean> data) {
        if (data != null) {
            lives.addAll(data);
        }
        emptyView.setVisibility(lives.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailed(boolean isRefresh) {
        if (isRefresh) {
            onNoData();
        }
    }

    @Override
    public void onNoData() {
        lives.clear();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void setLoadMoreEnabled(boolean isLoadFinish) {
    }

    @Override
    public CompositeDisposable getCompositeSubscription() {
        return disposables;
    }

    private class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
    }
}
