/*
 * A themed confirmation panel. This RelativeLayout inflates its layout into itself, binds its
 * child views, wires the cancel and save buttons, and colours everything from the shared
 * ThemePlugin. The caller passes a BackTipPopupWindowDelegate to the constructor. The constructor
 * hands the panel to that delegate, which registers itself as the click target, so each button tap
 * reaches its onCancelClick or onSaveClick. The message text and the save button's label can be
 * changed afterwards through the setters.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.content.Context;
import androidx.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BackTipPopupWindow extends RelativeLayout implements Themeable {


    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.tv_warn)
    TextView tv_warn;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.btn_save)
    TextView btn_save;
    @BindView(R.id.v_divider)
    View v_divider;
    @BindView(R.id.v_divider_vitical)
    View v_divider_vitical;

    /**
     * Set from the constructor through BackTipPopupWindowDelegate.delegate. Both click handlers
     * call it directly, so it must be non-null whenever a button can be tapped.
     */
    private BackTipPopupWindowDelegate delegate;

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    public BackTipPopupWindow(Context context, BackTipPopupWindowDelegate popupWindowDelegate) {
        super(context);
        init(context);
        // Runs after init, so the buttons already have their listeners and only need the delegate
        // before the first tap. A null argument throws here.
        popupWindowDelegate.delegate(this);
    }

    protected void init(Context context) {
        // With attachToRoot true, inflate returns this layout itself, so the bind below fills this
        // object's fields. The bind must come before initView and applyTheme, which both read
        // those fields.
        View view = LayoutInflater.from(context).inflate(2131493261, this, true);
        ButterKnife.bind(view);
        initView();
        applyTheme();
    }

    @Override
    public void applyTheme() {
        // TextView arguments set the text colour, View arguments set the background
        getThemePlugin().applyResource(ll_container, 2131231538)
                .applyResource(tv_warn, 2131099915)
                .applyResource(tv_message, 2131099915)
                .applyResource(v_divider, 2131099913)
                .applyResource(v_divider_vitical, 2131099913)
                .applyResource(btn_cancel, 2131099915)
                .applyResource(btn_cancel, 2131231481)
                .applyResource(btn_save, 2131099911)
                .applyResource(btn_save, 2131231481);
    }

    public void setTipContent(String content) {
        tv_message.setText(content);
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    private void initView() {
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                delegate.onCancelClick();
            }
        });

        btn_save.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                delegate.onSaveClick();
            }
        });

    }

    public void setDelegate(BackTipPopupWindowDelegate delegate) {
        this.delegate = delegate;
    }

    public void setSaveBtnText(@StringRes int resid) {
        btn_save.setText(resid);
    }

    public void setSaveBtnText(CharSequence text) {
        btn_save.setText(text);
    }


    public abstract static class BackTipPopupWindowDelegate {

        /**
         * This is the registration the constructor uses. Clicks reach a delegate only if it ends
         * up passed to setDelegate.
         */
        public void delegate(BackTipPopupWindow popupWindow) {
            popupWindow.setDelegate(this);
        }

        public abstract void onCancelClick();

        public abstract void onSaveClick();
    }
}
