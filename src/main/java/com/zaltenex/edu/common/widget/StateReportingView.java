/*
 * A grouped dialog that reports view state changes to a single ViewStateListener. It learns of
 * changes in two ways. After joining a DialogGroup it registers on the default EventBus and
 * forwards each ViewStateMessage2 it receives. Each setContentView overload also pushes the
 * current value from ViewStates right after the content is set. destroy unregisters from the bus,
 * so setDialogGroup and destroy are meant to be called as a pair.
 */
package com.zaltenex.edu.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.common.group.DialogGroup;
import com.zaltenex.edu.common.group.GroupMember;
import com.zaltenex.edu.component.viewstate.ViewStates;
import com.zaltenex.edu.component.viewstate.message.ViewStateMessage2;

import de.greenrobot.event.EventBus;
import orientation.DialogOrientation;

/**
 * 可以将自身显示的状态通知给监听者。
 */
public class StateReportingView extends com.zaltenex.edu.common.group.GroupDialog implements GroupMember {

    public interface ViewStateListener {

        /**
         * @param view 发出通知的视图
         * @param state 当前的视图状态
         */
        void onViewStateChanged(StateReportingView view, DialogOrientation state);
    }

    private ViewStateListener listener;

    public StateReportingView(@NonNull Context context) {
        super(context);
    }

    public StateReportingView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void destroy() {
        // Unregistering before the parent teardown stops bus events from reaching a destroyed
        // dialog and drops the bus's reference to it.
        EventBus.getDefault().unregister(this);
        super.destroy();
    }

    @Override
    public void setDialogGroup(DialogGroup viewGroup) {
        super.setDialogGroup(viewGroup);
        // Registration happens only here, so a dialog that is never given a group receives no
        // ViewStateMessage2 events.
        EventBus.getDefault().register(this);
    }


    /**
     * Found by greenrobot EventBus through its onEvent name and called on the posting thread for
     * each ViewStateMessage2.
     */
    public void onEvent(ViewStateMessage2 viewStateMessage) {
        notifyViewState(viewStateMessage.getViewState());
    }

    protected void notifyViewState(DialogOrientation viewState) {
        if (listener != null) {
            listener.onViewStateChanged(this, viewState);
        }
    }

    @Override
    public void setContentView(int view) {
        super.setContentView(view);
        // Reports the state at once, so a listener set before this call starts with the current
        // value instead of waiting for the next bus event.
        notifyViewState(ViewStates.getViewState());
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifyViewState(ViewStates.getViewState());
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        notifyViewState(ViewStates.getViewState());
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, because notifyViewState
     * skips a missing listener.
     */
    public void setViewStateListener(ViewStateListener listener) {
        this.listener = listener;
    }
}
