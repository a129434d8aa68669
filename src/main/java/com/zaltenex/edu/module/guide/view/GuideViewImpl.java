/*
 * Shows onboarding tooltips one at a time in a single reusable dialog. Steps queued by the
 * presenter go into a pending list. If no tooltip is on screen the list is walked at once;
 * otherwise the dialog's next callback walks it after the current tooltip. A step needs the guide
 * feature enabled and its target control present, and a step that cannot be shown is dropped
 * rather than retried.
 */
package com.zaltenex.edu.module.guide.view;

import android.app.Dialog;
import android.view.View;

import com.zaltenex.edu.EduActivity;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppConstants;
import com.zaltenex.edu.app.AreaMode;
import com.zaltenex.edu.app.AreaRect;
import com.zaltenex.edu.app.AreaSlot;
import com.zaltenex.edu.common.group.ListenerGroup;
import com.zaltenex.edu.component.viewstate.ViewStates;
import com.zaltenex.edu.module.guide.view.GuideContract.GuidePresenter;
import com.zaltenex.edu.module.guide.view.GuideContract.GuideView;
import com.zaltenex.ghost.utils.DimenUtils;
import com.zaltenex.ghost.widget.guide.GuideDialog;
import com.zaltenex.ghost.widget.guide.GuideWidget;

import de.greenrobot.event.EventBus;

import guide.GuideStep;
import guidestate.GuideShownEvent;

import java.util.ArrayList;
import java.util.List;

public class GuideViewImpl implements GuideView, GuideWidget.OnNextListener {
    private static final String TAG = "LC:GuideView";

    protected GuidePresenter presenter;
    private EduActivity activity;
    private ListenerGroup group;
    private GuideDialog guideDialog;
    /**
     * Steps waiting for the dialog, in the order they were queued; duplicates are kept.
     */
    private List<GuideStep> pendingSteps = new ArrayList<>();

    public GuideViewImpl(EduActivity activity, ListenerGroup group) {
        this.activity = activity;
        this.group = group;
    }


    /**
     * Only MoreAction, HandUp, Microphone and Camera map to a display method. Any other step returns false and is dropped from
     * the queue.
     */
    private boolean canShowStep(GuideStep step) {
        // MoreAction yields false here, so queueing it shows nothing, and a HandUp queued behind
        // it is tried next in the same walk.
        if (step == GuideStep.MoreAction) return showFirstGuide();
        if (step == GuideStep.HandUp) return showHandUpGuide();
        if (step == GuideStep.Microphone) return showMicGuide();
        if (step == GuideStep.Camera) return showCameraGuide();
        return false;
    }

    private int dp(float value) {
        return DimenUtils.dpToPx(activity, value);
    }

    /**
     * Tries pending steps from the front and stops at the first one that displays. Every step
     * tried is removed, including the one shown. With [MoreAction, HandUp], both leave the list
     * and HandUp is displayed; if no step displays, the list ends up empty. Returns whether a
     * tooltip is now up.
     */
    private boolean showNextPending() {
        boolean shown = false;
        List<GuideStep> tempList = new ArrayList<>();
        for (GuideStep step : pendingSteps) {
            tempList.add(step);
            if (canShowStep(step)) {
                shown = true;
                break;
            }
        }
        // Removal happens after the loop because removing from pendingSteps while iterating over
        // it would throw ConcurrentModificationException. remove drops the first equal entry,
        // which is the one just tried.
        for (GuideStep step : tempList) {
            pendingSteps.remove(step);
        }
        return shown;
    }

    private boolean showCameraGuide() {
        //显示视频引导
        if (!ViewStates.isGuideEnabled()) return false;
        View targetView = activity.findViewById(R.id.ic);
        if (targetView == null) return false;
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        int radius = targetView.getWidth() / 2;
        int px = location[0] + radius;
        // py sits 10 dp above a fixed bottom offset and the arrow starts 105 dp above py. If
        // dp(10) is 20 px, a 1080 px screen with a 100 px offset gives py 960 and ax 960 - 210 =
        // 750.
        int py = AppConstants.screenHeight - activity.getResources().getDimensionPixelOffset(R.dimen.Q2) - dp(10);
        int ax = py - dp(105);
        int arrowWidth = dp(20);
        int arrowHeight = dp(20);
        String text = "点击<font color='#31b066'>打开</font>或<font color='#31b066'>关闭</font>摄像头";
        showGuideDialog(text, px, py, ax, arrowWidth, arrowHeight);

        // Posted only after the dialog is shown, so listeners hear about displayed guides and
        // never about skipped ones.
        EventBus.getDefault().post(new GuideShownEvent(true));
        return true;
    }

    private boolean isShowing() {
        // False before the first dialog exists, so the first queued step is tried immediately.
        return guideDialog != null && guideDialog.isShowing();
    }

    private boolean showHandUpGuide() {
        //显示举手引导
        if (!ViewStates.isGuideEnabled()) return false;
        View targetView = activity.findViewById(R.id.jc);
        if (targetView == null) return false;

        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        int radius = targetView.getWidth() / 2;
        int px = location[0] + radius;
        int py = AppConstants.screenHeight - activity.getResources().getDimensionPixelOffset(R.dimen.Q2) - dp(10);
        int ax = py - dp(105);
        int arrowWidth = dp(20);
        int arrowHeight = dp(20);
        String text = "点击举手<font color='#31b066'>通知老师</font>";
        showGuideDialog(text, px, py, ax, arrowWidth, arrowHeight);

        EventBus.getDefault().post(new GuideShownEvent(true));
        return true;
    }

    private boolean showMicGuide() {
        //显示麦克引导
        if (!ViewStates.isGuideEnabled()) return false;
        View targetView = activity.findViewById(R.id.lc);
        if (targetView == null) return false;

        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        int radius = targetView.getWidth() / 2;
        int px = location[0] + radius;
        int py = AppConstants.screenHeight - activity.getResources().getDimensionPixelOffset(R.dimen.Q2) - dp(10);
        int ax = py - dp(105);
        int arrowWidth = dp(20);
        int arrowHeight = dp(20);
        String text = "点击<font color='#31b066'>打开</font>或<font color='#31b066'>关闭</font>麦克风";
        showGuideDialog(text, px, py, ax, arrowWidth, arrowHeight);

        EventBus.getDefault().post(new GuideShownEvent(true));
        return true;
    }

    private boolean showFirstGuide() {
        return false;
    }

    private boolean showSmallVideoGuide() {
        //显示小视频引导
        int count = presenter.getCount();
        if (count > 1) {
            AreaRect area = AppConstants.computeArea(ViewStates.getLayoutState(), AreaMode.None, AreaSlot.Second, count);
            int px = area.left() + area.width() / 2;
            int py = area.top() + area.height() + dp(10);
            int ax = py + dp(25);
            int arrowHeight = dp(20);
            int arrowWidth;
            if (ViewStates.isFullScreen()) {
                int screenWidth = AppConstants.screenWidth;
                arrowWidth = screenWidth - (screenWidth - AppConstants.sidePanelWidth) - dp(20);
            } else {
                arrowWidth = arrowHeight;
            }
            String text = "点击小视频任意区域<font color='#31b066'>该小视频会与主显示区切换画面</font>";
            showGuideDialog(text, px, py, ax, arrowWidth, arrowHeight);
            return true;
        }
        return false;
    }

    private void showGuideDialog(String text, int px, int py,
                                 int ax, int arrowWidth, int arrowHeight) {
        // The dialog is built once and reused for every step, so later calls only change its text,
        // position and arrow. This class is its next listener and so drives the queue.
        if (guideDialog == null) {
            guideDialog = new GuideDialog(activity);
            guideDialog.setGroup(group);
            guideDialog.setTimeout(1000);
            guideDialog.setOnNextListener(this);
        }
        guideDialog.setText(text);
        guideDialog.setPosition(px, py);
        guideDialog.setArrow(ax, arrowWidth, arrowHeight);
        guideDialog.show();
    }

    @Override
    public void setPresenter(GuidePresenter presenter) {
        this.presenter = presenter;
        // Attaching back lets the presenter call queueGuide on this view; until then the
        // presenter's events have no view to reach.
        this.presenter.attachView(this);
    }


    @Override
    public void queueGuide(GuideStep guideStep) {
        pendingSteps.add(guideStep);
        // While a tooltip is up the new step waits, and onNext picks it up when the dialog
        // advances.
        if (!isShowing()) {
            showNextPending();
        }
    }

    @Override
    public void destroy() {
        // Detaching first stops the presenter from queueing steps into a view whose activity and
        // dialog are being released.
        presenter.hideLoading();
        activity = null;

        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog.destroy();
            guideDialog = null;
        }
    }

    @Override
    public boolean onNext() {
        return showNextPending();
    }
}
