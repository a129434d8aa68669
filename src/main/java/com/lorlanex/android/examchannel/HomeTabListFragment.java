/*
 * Builds a bare RecyclerView and reads the channel id from the arguments. Once the view exists, it
 * hands that id to setCategoryId, which replaces the model and the adapter and subscribes to
 * loadHomeModel. The load runs on the io scheduler and is delivered on the main thread to
 * onModelLoaded or onModelError. One CompositeDisposable holds the running load. Switching channel
 * or destroying the view clears it, so a stale result is dropped instead of reaching the new
 * adapter. Subclasses supply the adapter, the model, and the sale source and type passed to the
 * load.
 */
package com.lorlanex.android.examchannel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lorlanex.android.platform.BaseFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.android.educommon.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import services.ServiceFactory;

/**
 * A home tab's list of one channel (the second category in the arguments): loads the channel's
 * HomeModel from the tab's model (the cached one first) and shows its sections with the tab's
 * section adapter.
 */
public abstract class HomeTabListFragment extends BaseFragment {
    protected int channelId;
    protected RecyclerView recyclerView;
    protected BaseSectionAdapter sectionAdapter;
    protected HomeTabModel model;
    /**
     * Created once and passed to every adapter this fragment creates.
     */
    protected final Handler refreshHandler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract BaseSectionAdapter createAdapter(int channelId, Handler refreshHandler);

    protected abstract HomeTabModel createPresenter(int channelId);

    /** The page the sale entrance is requested for. */
    public abstract String getSaleType();

    public abstract int getSaleFrom();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments; a missing key yields 0.
        channelId = requireArguments().getInt("arg_second_category_id");
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCategoryId(channelId);
    }

    /** Shows another channel: a new model and adapter for it, then loads it. */
    public void setCategoryId(int categoryId) {
        channelId = categoryId;
        // Disposes the previous channel's load before the new one is subscribed, so only the
        // latest channel can call onModelLoaded.
        disposables.clear();
        model = createPresenter(categoryId);
        sectionAdapter = createAdapter(categoryId, refreshHandler);
        recyclerView.setAdapter(sectionAdapter);
        disposables.add(model.loadHomeModel(ServiceFactory.getAccountInfo().getToken(), categoryId, false,
                        getSaleFrom(), getSaleType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onModelLoaded, this::onModelError));
    }

    protected void onModelLoaded(HomeModel homeModel) {
        sectionAdapter.setModel(homeModel);
    }

    protected void onModelError(Throwable throwable) {
        Logger.e(this, "load home model error!", throwable);
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view goes away keeps a late result from binding to the adapter of a
        // destroyed list.
        disposables.clear();
        super.onDestroyView();
    }
}
