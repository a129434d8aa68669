package com.zaltenex.newclass.pay.widget;

/** Shows a pay type list's rows beyond its first ones, or hides them again, and says which. */
public class ExpandCollapseController {

    public interface OnExpandStateListener {
        void onExpand();

        void onCollapse();
    }

    private final PayTypeLayoutQT layout;
    private OnExpandStateListener listener;
    private boolean expanded;

    ExpandCollapseController(PayTypeLayoutQT layout) {
        this.layout = layout;
    }

    public void setOnExpandStateListener(OnExpandStateListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        expanded = !expanded;
        layout.showRows(expanded);
        if (listener != null) {
            if (expanded) {
                listener.onExpand();
            } else {
                listener.onCollapse();
            }
        }
    }
}
