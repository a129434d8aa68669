package com.android.tiku.architect.common.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list holder that loads more at its end: performUpLoading asks the handler for the next page
 * and shows the footer loading; upLoadComplete shows how it ended (0 done, 1 failed, 2 no more).
 */
public class PtrFrameLayout extends FrameLayout {

    private PtrHandler ptrHandler;
    private PtuUIHandler footer;
    private boolean footerEnable;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setFooterEnable(boolean enable) {
        footerEnable = enable;
    }

    public void setFooterView(PtuUIHandler footer) {
        this.footer = footer;
    }

    public void performUpLoading() {
        if (!footerEnable || ptrHandler == null) {
            return;
        }
        if (footer != null) {
            footer.onUploading();
        }
        ptrHandler.onUpLoadBegin(this);
    }

    public void upLoadComplete(int state) {
        if (footer == null) {
            return;
        }
        if (state == 1) {
            footer.onUploadFailured();
        } else if (state == 2) {
            footer.onNoMoreData();
        } else {
            footer.onUploadFinish();
        }
    }
}
