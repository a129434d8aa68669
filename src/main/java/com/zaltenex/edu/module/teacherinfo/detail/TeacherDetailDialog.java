/*
 * Builds a teacher-detail dialog panel whose placement follows the screen orientation. The
 * constructor configures window behaviour and joins the supplied listener group with priority
 * 2000. It then calls setupWindow, which registers an orientation listener and inflates the
 * layout. In portrait the panel sits at the bottom at full screen width and a fixed panel height.
 * In landscape it is pinned to the bottom-right with a fixed panel width and the full screen
 * height. Both branches also resize and restyle the ll_parent root view.
 */
package com.zaltenex.edu.module.teacherinfo.detail;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppConstants;
import com.zaltenex.edu.app.AppConstants.LayoutSizes;
import com.zaltenex.edu.common.group.ListenerGroup;
import com.zaltenex.edu.common.widget.StateReportingView;

import orientation.DialogOrientation;

public class TeacherDetailDialog extends StateReportingView {
    private FragmentActivity activity;

    public TeacherDetailDialog(FragmentActivity activity, ListenerGroup listenerGroup) {
        super(activity);
        this.activity = activity;
        // Keeps the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setOutsideCancelable(true);
        initWindowStyle();
        initWindowFlags();
        enableOrientationChange();
        joinGroup(listenerGroup);
        setGroupPriority(2000);

        setupWindow();
    }

    private void setupWindow() {
        // The listener is registered before the content view is set. The callback looks up
        // ll_parent each time it runs and skips the layout changes when that view is not found.
        setViewStateListener(new ViewStateListener() {
            @Override
            public void onViewStateChanged(StateReportingView stateReportingView, DialogOrientation dialogOrientation) {
                ViewGroup llParent = (ViewGroup) TeacherDetailDialog.this.findViewById(R.id.ll_parent);
                if (dialogOrientation == DialogOrientation.Portrait) {
                    stateReportingView.getWindow().setWindowAnimations(R.style.portrait_dialog_animation);
                    stateReportingView.setGravity(Gravity.BOTTOM);
                    stateReportingView.setDialogSize(AppConstants.screenWidth, AppConstants.PortraitSizes.panelHeight);
                    if (llParent != null) {
                        ViewGroup.LayoutParams layoutParams = llParent.getLayoutParams();
                        // Portrait: the root spans the full width and wraps its content height
                        // inside the panel-height window.
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        llParent.setLayoutParams(layoutParams);
                        llParent.setBackgroundResource(R.drawable.portrait_dialog_bg);
                    }
                } else {
                    stateReportingView.getWindow().setWindowAnimations(R.style.landscape_dialog_animation);
                    stateReportingView.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    stateReportingView.setDialogSize(AppConstants.LayoutSizes.landscapePanelWidth, AppConstants.screenHeight);
                    if (llParent != null) {
                        ViewGroup.LayoutParams params = llParent.getLayoutParams();
                        // Landscape: the root takes the panel width and the full window height,
                        // matching the dialog size set just above.
                        params.width = LayoutSizes.landscapePanelWidth;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        llParent.setLayoutParams(params);
                        llParent.setBackgroundResource(R.drawable.landscape_dialog_bg);
                    }
                }
            }
        });

        setContentView(R.layout.teacher_detail_dialog);
        // 初始时根布局铺满窗口
        View llParent = findViewById(R.id.ll_parent);
        if (llParent != null) {
            // The cast assumes ll_parent sits directly inside a FrameLayout; any other parent type
            // would throw a ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llParent.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            llParent.setLayoutParams(params);
        }
    }
}
