package com.zaltenex.edu.common.group;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * A live room's floating window: a dialog that joins the room's group, placed by gravity, with or
 * without the dimmed shadow behind it.
 */
public class GroupDialog extends Dialog implements GroupMember {
    private DialogGroup group;
    private int floatingWindowType;
    private int groupPriority;
    private boolean orientationChange;

    public GroupDialog(Context context) {
        super(context);
    }

    public GroupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListenerGroup(ListenerGroup group) {
        setDialogGroup(group);
    }

    public void joinGroup(ListenerGroup group) {
        setDialogGroup(group);
    }

    /** Where the window stands among the group's (e.g. 2000); here each is a plain dialog. */
    public void setGroupPriority(int priority) {
        this.groupPriority = priority;
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /** A panel without a title. */
    public void initWindowStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setupWindowStyle() {
        initWindowStyle();
    }

    public void setFloatingWindowParams(int width, int height) {
        getWindow().setLayout(width, height);
    }

    /** Drawn without the dialog's frame, over the room. */
    public void initWindowFlags() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The panel follows the room's view state (StateReportingView hears it once in a group). */
    public void enableOrientationChange() {
        this.orientationChange = true;
    }

    public void setDialogSize(int width, int height) {
        getWindow().setLayout(width, height);
    }

    @Override
    public void setDialogGroup(DialogGroup group) {
        this.group = group;
        group.add(this);
    }

    @Override
    public void destroy() {
        dismiss();
        if (group != null) {
            group.remove(this);
        }
    }

    public void setShadowVisible(boolean visible) {
        if (!visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setAnimationEnable() {
        getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
    }

    public void setTouchOutside() {
        setCanceledOnTouchOutside(true);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /** The room's kind of floating window (e.g. 2000); here every one is a plain dialog. */
    public void setFloatingWindowType(int type) {
        this.floatingWindowType = type;
    }
}
