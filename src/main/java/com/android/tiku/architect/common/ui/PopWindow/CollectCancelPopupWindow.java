/*
 * A small themed notice panel that inflates its layout into itself, binds its background container
 * and text label, and colours both from the shared ThemePlugin right away. It has no setters, so
 * its text is whatever the layout holds.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

public class CollectCancelPopupWindow extends RelativeLayout implements Themeable {
    @BindView(R.id.ll_collect_bg)
    LinearLayout ll_collect_bg;
    @BindView(R.id.tv_collect_text)
    TextView tv_collect_text;

    @Override
    public boolean isThemeEnable() {
        return true;
    }


    public CollectCancelPopupWindow(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        // With attachToRoot true, inflate returns this layout, so the bind fills this object's
        // fields before applyTheme reads them.
        View view = LayoutInflater.from(context).inflate(2131493269, this, true);
        ButterKnife.bind(view);
        applyTheme();
    }

    @Override
    public void applyTheme() {
        getThemePlugin().applyResource(ll_collect_bg, 2131231507)
                .applyResource(tv_collect_text, 2131099934);
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
