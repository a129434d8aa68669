/*
 * Builds, through its nested builder, a helper that holds a text input's panel and input box, and
 * that hides the panel when the input box is tapped while the helper is active. The builder
 * gathers the views and a panel height. The constructor copies them and resizes the panel once.
 * activate sets the flag and installs the click listener on the input box. deactivate only clears
 * the flag, so the listener stays but does nothing until activate runs again.
 */
package com.zaltenex.edu.module.textinput.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaltenex.edu.EduActivity;

/**
 * Switches the room's text input between the keyboard and its panel: while active, a tap on the
 * input box closes the panel (the keyboard takes its place) and a tap outside closes both.
 */
public final class InputHelper {
    private final View panel;
    private final View outsideView;
    private final EditText inputEditText;
    private boolean active;

    private InputHelper(Builder builder) {
        this.panel = builder.panel;
        this.outsideView = builder.outsideView;
        this.inputEditText = builder.inputEditText;
        // A height of 0 or less, the builder's default when setPanel isn't called, leaves the
        // panel's layout height as it is; for example, setPanel(p, 600) makes the height 600.
        if (panel != null && builder.panelHeight > 0) {
            ViewGroup.LayoutParams params = panel.getLayoutParams();
            // A view has no layout params until it is given some or attached to a parent, so in
            // that case the resize is skipped.
            if (params != null) {
                params.height = builder.panelHeight;
                panel.setLayoutParams(params);
            }
        }
    }

    public static Builder create(EduActivity activity, ViewGroup container) {
        return new Builder();
    }

    public void activate() {
        active = true;
        if (inputEditText != null && panel != null) {
            // The listener checks the flag at tap time, so deactivate is enough to silence it. A
            // second activate replaces the earlier click listener rather than adding another.
            inputEditText.setOnClickListener(v -> {
                if (active) {
                    panel.setVisibility(View.GONE);
                }
            });
        }
    }

    public void deactivate() {
        active = false;
    }

    public static final class Builder {
        private View panel;
        private int panelHeight;
        private View outsideView;
        private View tipView;
        private EditText inputEditText;

        public Builder setPanel(View panel, int height) {
            this.panel = panel;
            this.panelHeight = height;
            return this;
        }

        public Builder setOutsideView(View outsideView) {
            this.outsideView = outsideView;
            return this;
        }

        public Builder setTipView(View tipView) {
            this.tipView = tipView;
            return this;
        }

        public Builder setInputEditText(EditText inputEditText) {
            this.inputEditText = inputEditText;
            return this;
        }

        public InputHelper build() {
            return new InputHelper(this);
        }
    }
}
