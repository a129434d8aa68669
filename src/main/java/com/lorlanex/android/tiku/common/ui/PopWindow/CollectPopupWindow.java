/*
 * A favourite-status panel whose icon and label depend on a mode set by the caller. Construction
 * only inflates and binds the views. Nothing is themed until setAddOrDelete stores the mode and
 * calls applyTheme. applyTheme picks the icon and text for mode 1 or 0, then colours the
 * background and label. Any other mode leaves the icon and text as the layout defines them.
 */
package com.lorlanex.android.tiku.common.ui.PopWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

public class CollectPopupWindow extends RelativeLayout implements Themeable {
    @BindView(R.id.ll_collect_bg)
    LinearLayout ll_collect_bg;
    @BindView(R.id.tv_collect_text)
    TextView tv_collect_text;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    /**
     * Defaults to 0, but nothing is drawn from it until setAddOrDelete runs.
     */
    private int addOrDelete;

    @Override
    public boolean isThemeEnable() {
        return true;
    }


    public CollectPopupWindow(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        View view = LayoutInflater.from(context).inflate(2131493270, this, true);
        // applyTheme is not called here. It waits for setAddOrDelete to supply the mode.
        ButterKnife.bind(view);
    }

    public void setAddOrDelete(int addOrDelete) {
        this.addOrDelete = addOrDelete;
        applyTheme();
    }

    @Override
    public void applyTheme() {
        // 1: added to favourites, 0: removed from favourites
        if (addOrDelete == 1) {
            getThemePlugin().applyDrawable(ivCollect, 2131558474);
            tv_collect_text.setText(2131689553);
        } else if (addOrDelete == 0) {
            getThemePlugin().applyDrawable(ivCollect, 2131558476);
            tv_collect_text.setText(2131689562);
        }
        // Runs for every mode, including values other than 1 and 0.
        getThemePlugin().applyResource(ll_collect_bg, 2131231507)
                .applyResource(tv_collect_text, 2131099934);
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
