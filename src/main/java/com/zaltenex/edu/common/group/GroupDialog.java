package com.zaltenex.edu.common.group;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * A live room's floating window: a dialog that joins the room's group, placed by gravity, with or
 * without the dimmed shadow behind it.
 */
public class GroupDialog extends Dialog implements GroupMember {
    private DialogGroup group;
    private int floatingWindowType;

    public GroupDialog(Context context) {
        super(context);
    }

    public GroupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListenerGroup(ListenerGroup group) {
        setDialogGroup(group);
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
