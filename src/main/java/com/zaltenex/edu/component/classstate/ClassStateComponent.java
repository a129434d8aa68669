/*
 * Keeps the current class state for subclasses, starting at Before. onInit registers with the
 * default EventBus and onUninit unregisters, so events arrive only between the two. Each
 * MoreActionEvent delivered on the main thread replaces the stored state and then calls
 * onStateChanged.
 */
package com.zaltenex.edu.component.classstate;

import com.zaltenex.edu.base.component.BaseComponent;

import de.greenrobot.event.EventBus;
import event.MoreActionEvent;
import state.ClassState;

/**
 * Desc 状态组件，收到课程状态事件时刷新状态
 */
public abstract class ClassStateComponent extends BaseComponent {
    private static final String TAG = "LC:" + ClassStateComponent.class.getSimpleName();

    //当前课程状态
    private ClassState state = ClassState.Before;

    protected final ClassState getState() {
        return state;
    }

    //状态刷新回调
    protected abstract void onStateChanged(ClassState state);

    @Override
    protected void onInit() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onUninit() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MoreActionEvent event) {
        // Stored before the callback runs, so getState called inside onStateChanged already
        // returns the new state.
        state = event.getState();
        onStateChanged(state);
    }
}
