/*
 * A translucent dark overlay that centres a pause message above a continue button. Tapping
 * continue hides the whole overlay and then notifies the listener set through
 * setOnContinueClickListener, if there is one. init wires only the continue button to this view's
 * onClick. applyTheme styles the content panel and both text views through the shared ThemePlugin,
 * and isThemeEnable reports true.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 暂停视图
 */
public class TipsPauseView extends LinearLayout implements View.OnClickListener, Themeable {


    private LinearLayout mContent;
    private TextView mTvPause;
    private TextView mTvContinue;

    public TipsPauseView(Context context) {
        super(context);
        init(context);
    }

    public TipsPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipsPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Alpha 176 of 255 is about 69% opaque black. It dims what lies behind the overlay while
        // the centred content stays readable.
        setBackgroundColor(Color.argb(176, 0, 0, 0));
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(2131493302, this, true);

        mContent = (LinearLayout) findViewById(2131297107);
        mTvPause = (TextView) findViewById(2131297710);
        mTvContinue = (TextView) findViewById(2131297475);
        mTvContinue.setOnClickListener(this);
    }

    /**
     * This is null until it is set. onClick checks for null, so with no listener a click only
     * hides the overlay.
     */
    private OnContinueClickListener mOnContinueClickListener;

    /** The text shown above the continue button. */
    public void setMessage(String message) {
        mTvPause.setText(message);
    }

    public void setOnContinueClickListener(OnContinueClickListener onContinueClickListener) {
        mOnContinueClickListener = onContinueClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO agent before any of this view's own handling.
        VdsAgent.onClick(this, v);
        // Hiding happens before the id check, so any click routed here closes the overlay, whether
        // or not a listener is set.
        setVisibility(View.GONE);
        // Only the continue button's id triggers the callback, and the listener receives the
        // clicked view.
        if (v.getId() == 2131297475 && mOnContinueClickListener != null) {
            mOnContinueClickListener.onContinueClick(v);
        }
    }

    @Override
    public void applyTheme() {
        getThemePlugin().applyDrawable(mContent, 2131231538);
        getThemePlugin().applyDrawable(mTvPause, 2131558858);
        getThemePlugin().applyResource(mTvPause, 2131100037);
        getThemePlugin().applyResource(mTvContinue, 2131099757);
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    /**
     * This callback runs after the overlay has already been set to GONE.
     */
    public interface OnContinueClickListener {
        void onContinueClick(View v);
    }
}
