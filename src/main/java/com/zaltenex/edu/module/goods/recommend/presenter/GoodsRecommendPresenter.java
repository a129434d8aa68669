/*
 * Relays event-bus events to an attached recommendation view. Group-list events show the list,
 * empty events show the empty state, and view-state messages update a cached screen orientation
 * before forwarding it. The orientation is kept even without a view, so getScreenOrientation still
 * answers after detach. attachView seeds it from the global orientation only when no message has
 * set it yet.
 */
package com.zaltenex.edu.module.goods.recommend.presenter;

import app.context.AppContextHolder;
import goodsevent.GoodsEmptyEvent;
import goodsevent.GoodsGroupEvent;
import app.events.EventSubscriber;
import orientation.DialogOrientation;
import com.zaltenex.edu.component.viewstate.message.ViewStateMessage2;
import com.zaltenex.edu.EduGlobals;

public class GoodsRecommendPresenter extends EventSubscriber implements GoodsRecommendContract.RecommendPresenter {
    private GoodsRecommendContract.RecommendView view;
    private DialogOrientation screenOrientation;

    @Override
    public void hideLoading() {
        // Detaches the view; later events are dropped, not queued.
        view = null;
    }

    public void onEventMainThread(GoodsGroupEvent event) {
        if (view != null) {
            view.showGroupList(event.getGroupListBean());
        }
    }

    public void onEventMainThread(GoodsEmptyEvent event) {
        if (view != null) {
            view.showEmpty();;
        }
    }

    @Override
    public DialogOrientation getScreenOrientation() {
        return screenOrientation;
    }

    public void onEventMainThread(ViewStateMessage2 message) {
        // Stored before the null check, so an orientation change that arrives while detached is
        // still remembered.
        screenOrientation = message.getViewState();
        if (view != null) {
            view.onScreenOrientationChanged(screenOrientation);
        }
    }

    @Override
    public void attachView(GoodsRecommendContract.RecommendView view) {
        this.view = view;
        if (screenOrientation == null) {
            screenOrientation = EduGlobals.getOrientation(AppContextHolder.getAppContext());
        }
    }
}
