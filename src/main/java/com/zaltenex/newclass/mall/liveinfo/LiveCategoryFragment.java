package com.zaltenex.newclass.mall.liveinfo;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveListContract;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The lives of one exam category (0 all), the first page from LiveListPresenter; each row gives
 * the live's theme and start time. pageType 0 is the live lecture hall, 1 a channel page.
 */
public class LiveCategoryFragment extends Fragment implements LiveListContract.LiveListView {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<GoodsLiveDetailBean> lives = new ArrayList<>();
    private final LiveAdapter adapter = new LiveAdapter();
    private TextView emptyView;

    public static LiveCategoryFragment newInstance(int categoryId, int pageType) {
        LiveCategoryFragment fragment = new LiveCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    protected int getCategoryId() {
        return getArguments() == null ? 0 : getArguments().getInt("categoryId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        root.addView(list);
        emptyView = new TextView(inflater.getContext());
        emptyView.setText("暂时没有直播安排");
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        new LiveListPresenter(this).loadLiveList(true, true, getCategoryId());
        return root;
    }

    @Override
    public void onDestroy() {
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
        emptyView.setVisibility(lives.isEmpty() ? View.VISIBLE : View.GONE);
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
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadMoreEnabled(boolean isLoadFinish) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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
