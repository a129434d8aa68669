package com.android.tiku.architect.common.ui.PopWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.theme.IThemable;
import com.android.tiku.architect.theme.ThemePlugin;

/**
 * Themed panel with one background and one text. Unlike CollectPopupWindow it sets no text or icon
 * itself, so the text comes from the layout.
 */
public class CollectCancelPopupWindow extends RelativeLayout implements IThemable {
    @BindView(R2.id.ll_collect_bg)
    LinearLayout ll_collect_bg;
    @BindView(R2.id.tv_collect_text)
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
        View view = LayoutInflater.from(context).inflate(2131493269, this, true);
        // inflate returns this layout, so the bind fills this object's fields. It must come before
        // applyTheme, which reads them.
        ButterKnife.bind(view);
        applyTheme();
    }

    @Override
    public void applyTheme() {
        getThemePlugin().a(ll_collect_bg, 2131231507)
                .a(tv_collect_text, 2131099934);
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.a();
    }
}
