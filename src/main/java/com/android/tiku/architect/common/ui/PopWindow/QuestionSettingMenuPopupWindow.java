/*
 * Builds a settings panel inside this RelativeLayout and forwards each user action to a
 * QuestionSettingMenuPopupWindowDelegate. The panel holds a collect entry, auto-switch and
 * show-answer check boxes, three font-size buttons and a day/night radio pair. The constructor
 * inflates and binds the views, registers listeners, sets the radio pair from ThemePlugin.a().b()
 * and applies styling, and only then attaches the delegate through delegate.delegate(this).
 * applyTheme runs again after each real theme switch, and resetFontSize picks the size button to
 * highlight from FontPlugin.a().b(). render asks the delegate for the collect status, so it needs
 * the constructor to have finished.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.theme.FontPlugin;
import com.android.tiku.architect.theme.IThemable;
import com.android.tiku.architect.theme.ThemePlugin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class QuestionSettingMenuPopupWindow extends RelativeLayout implements IThemable {

    /**
     * Callback set the panel calls into; delegate(window) attaches this instance to a panel, and
     * the panel's constructor calls it, so a delegate passed at construction serves every listener
     * from then on.
     */
    public abstract static class QuestionSettingMenuPopupWindowDelegate {

        public void delegate(QuestionSettingMenuPopupWindow window) {
            window.setDelegate(this);
        }

        public abstract void onDisplayListCollectClick();

        public abstract void onDisplayListSizeSmallClick();

        public abstract void onDisplayListSizeNormalClick();

        public abstract void onDisplayListSizeBigClick();

        public abstract void onDisplayListAutoSwitchChecked(boolean status);

        public abstract void onDisplayListShowAnswerChecked(boolean status);

        public abstract void onDisplayListRectifyClick();

        /**
         * Read by render to choose the collect label: true selects the cancel wording, false the
         * add wording.
         */
        public abstract boolean getCollectStatus();

        public abstract void onRadioButtonDayClick();

        public abstract void onRadioButtonNightClick();
    }

    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    @BindView(R.id.display_list_colloct)
    TextView display_list_colloct;

    @BindView(R.id.display_list_auto_switch)
    AppCompatCheckBox display_list_auto_switch;

    @BindView(R.id.display_list_show_answer)
    AppCompatCheckBox display_list_show_answer;

    @BindView(R.id.display_list_size_small)
    TextView display_list_size_small;

    @BindView(R.id.display_list_size_normal)
    TextView display_list_size_normal;

    @BindView(R.id.display_list_size_big)
    TextView display_list_size_big;

    @BindView(R.id.rg_group)
    RadioGroup rg_group;

    @BindView(R.id.rb_day)
    RadioButton rb_day;

    @BindView(R.id.rb_night)
    RadioButton rb_night;

    @BindView(R.id.v_divider)
    View v_divider;

    @BindView(R.id.v_divider_one)
    View v_divider_one;

    @BindView(R.id.v_divider_two)
    View v_divider_two;

    @BindView(R.id.v_divider_three)
    View v_divider_three;

    @BindView(R.id.v_divider_four)
    View v_divider_four;

    @BindView(R.id.v_divider_five)
    View v_divider_five;

    @BindView(R.id.v_divider_six)
    View v_divider_six;

    @BindView(R.id.display_list_size_logo)
    TextView display_list_size_logo;

    /**
     * Null until the constructor's last step; listeners read this field when they fire, not when
     * they are registered, so a later setDelegate changes the target for every listener at once.
     */
    private QuestionSettingMenuPopupWindowDelegate delegate = null;

    public void setDelegate(QuestionSettingMenuPopupWindowDelegate delegate) {
        this.delegate = delegate;
    }

    public QuestionSettingMenuPopupWindow(Context context, QuestionSettingMenuPopupWindowDelegate delegate) {
        super(context);
        init(context);
        // Runs after init, so no delegate is set while the views are bound and the initial radio
        // state is set; delegate.delegate(this) comes back through setDelegate.
        delegate.delegate(this);
    }

    protected void init(Context context) {
        // With this as root and attachToRoot true, inflate returns the root, so rootView is the
        // panel itself.
        View rootView = LayoutInflater.from(context).inflate(2131493292, this, true);

        // Fills the @BindView fields through the generated _ViewBinding class; every later step
        // reads those fields, so this must come first.
        ButterKnife.bind(rootView);

        initView();

        // Checking a button here fires the RadioGroup listener already registered by initView;
        // because the checked button matches the current theme, that listener returns early and
        // never touches the still-null delegate.
        if (ThemePlugin.a().b() == ThemePlugin.THEME.DAY) {
            rb_day.setChecked(true);
            rb_night.setChecked(false);
        } else {
            rb_day.setChecked(false);
            rb_night.setChecked(true);
        }

        applyTheme();
    }

    /**
     * Restyles the container, dividers, check boxes and radio pair through ThemePlugin, then sets
     * literal colours by theme, then re-highlights the size buttons; init calls it once and the
     * radio listener calls it after a theme change.
     */
    @Override
    public void applyTheme() {

        ThemePlugin.a().b(fl_container, 2131230878);
        ThemePlugin.a().a(v_divider, 2131099936);

        ThemePlugin.a().a(v_divider_one, 2131099936);
        ThemePlugin.a().a(v_divider_two, 2131099936);
        ThemePlugin.a().a(v_divider_three, 2131099936);
        ThemePlugin.a().a(v_divider_five, 2131099936);
        ThemePlugin.a().a(v_divider_six, 2131099936);

        ThemePlugin.a().a((View) display_list_show_answer, 2131231420);
        ThemePlugin.a().a(display_list_auto_switch, 2131558795, 0, 2131231473,
                0);
        ThemePlugin.a().a(display_list_auto_switch, 2131099932);
        ThemePlugin.a().a(display_list_show_answer, 2131099932);

        ThemePlugin.a().a(rg_group, 2131231545);
        ThemePlugin.a().a((View) rb_day, 2131231471);
        ThemePlugin.a().a((View) rb_night, 2131231471);
        ThemePlugin.a().a(rb_day, 2131100057);
        ThemePlugin.a().a(rb_night, 2131100057);

        // The size label and dividers four and five get fixed ARGB colours picked by comparing
        // ThemePlugin.a().b() with THEME.DAY, set after the ThemePlugin calls above.
        if (ThemePlugin.a().b() == ThemePlugin.THEME.DAY) {
            display_list_size_logo.setTextColor(0xFF6C6C6C);
            v_divider_four.setBackgroundColor(0xFF343434);
            v_divider_five.setBackgroundColor(0xFF343434);
        } else {
            display_list_size_logo.setTextColor(0xFFC0C0C0);
            v_divider_four.setBackgroundColor(0xFF313131);
            v_divider_five.setBackgroundColor(0xFF313131);
        }

        // Repeated here so a theme switch also reapplies the size-button styling.
        resetFontSize();
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.a();
    }

    private void setAutoSwitch(boolean status) {
        display_list_auto_switch.setChecked(status);
    }

    /**
     * Wires each control to its delegate callback; every listener first reports the event to
     * VdsAgent, then acts.
     */
    private void initView() {
        display_list_colloct.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                delegate.onDisplayListCollectClick();
            }
        });

        display_list_auto_switch.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // isChecked is read inside onClick, after the check box has already toggled, so
                // the delegate receives the new state.
                delegate.onDisplayListAutoSwitchChecked(((AppCompatCheckBox) v).isChecked());
            }
        });

        display_list_show_answer.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                delegate.onDisplayListShowAnswerChecked(((AppCompatCheckBox) v).isChecked());
            }
        });

        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                switch (checkedId) {
                    case R.id.rb_day:
                        ThemePlugin.a().a((View) rb_day, 2131558801);
                        ThemePlugin.a().a((View) rb_night, 2131558807);
                        rb_day.setChecked(true);
                        rb_night.setChecked(false);
                        // Restyles and rechecks the pair first, then stops if the theme is already
                        // day, as it is for the call fired from init or a repeated check;
                        // otherwise it switches the theme, notifies the delegate and restyles the
                        // panel.
                        if (ThemePlugin.a().b() == ThemePlugin.THEME.DAY) {
                            return;
                        }
                        ThemePlugin.a().a(ThemePlugin.THEME.DAY);
                        delegate.onRadioButtonDayClick();

                        applyTheme();
                        break;
                    case R.id.rb_night:
                        ThemePlugin.a().a((View) rb_day, 2131558805);
                        ThemePlugin.a().a((View) rb_night, 2131558803);
                        rb_day.setChecked(false);
                        rb_night.setChecked(true);
                        // Same order as the day case, with NIGHT: only an actual change reaches
                        // the delegate and applyTheme.
                        if (ThemePlugin.a().b() == ThemePlugin.THEME.NIGHT) {
                            return;
                        }
                        ThemePlugin.a().a(ThemePlugin.THEME.NIGHT);
                        delegate.onRadioButtonNightClick();

                        applyTheme();
                        break;
                }
            }
        });

        display_list_size_small.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Each size button gives itself the highlight resource and the other two the plain
                // one, matching resetFontSize's case for the same value, then passes its number to
                // FontPlugin before notifying the delegate.
                ThemePlugin.a().a(display_list_size_small, 2131099938);
                ThemePlugin.a().a(display_list_size_normal, 2131099940);
                ThemePlugin.a().a(display_list_size_big, 2131099940);

                // 13, 16 and 19 are the only values resetFontSize recognises, so these three must
                // stay in step with its cases.
                FontPlugin.a().a(13);

                delegate.onDisplayListSizeSmallClick();
            }
        });

        display_list_size_normal.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ThemePlugin.a().a(display_list_size_normal, 2131099938);
                ThemePlugin.a().a(display_list_size_small, 2131099940);
                ThemePlugin.a().a(display_list_size_big, 2131099940);

                FontPlugin.a().a(16);

                delegate.onDisplayListSizeNormalClick();
            }
        });

        display_list_size_big.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ThemePlugin.a().a(display_list_size_big, 2131099938);
                ThemePlugin.a().a(display_list_size_normal, 2131099940);
                ThemePlugin.a().a(display_list_size_small, 2131099940);

                FontPlugin.a().a(19);

                delegate.onDisplayListSizeBigClick();
            }
        });

        // Sets the initial highlight once the listeners exist.
        resetFontSize();
    }

    // Highlights the button matching the current font size (13 small, 16 normal, 19 big)
    private void resetFontSize() {
        // Any other value, for example 15, matches no case and leaves all three buttons as they
        // were.
        int fontSize = FontPlugin.a().b();
        switch (fontSize) {
            case 13:
                ThemePlugin.a().a(display_list_size_small, 2131099938);
                ThemePlugin.a().a(display_list_size_normal, 2131099940);
                ThemePlugin.a().a(display_list_size_big, 2131099940);
                break;
            case 16:
                ThemePlugin.a().a(display_list_size_normal, 2131099938);
                ThemePlugin.a().a(display_list_size_small, 2131099940);
                ThemePlugin.a().a(display_list_size_big, 2131099940);
                break;
            case 19:
                ThemePlugin.a().a(display_list_size_big, 2131099938);
                ThemePlugin.a().a(display_list_size_normal, 2131099940);
                ThemePlugin.a().a(display_list_size_small, 2131099940);
                break;
        }
    }

    /**
     * Hides the collect entry together with its divider; render still writes label and style to
     * the hidden view.
     */
    public void hideCollectOption() {
        display_list_colloct.setVisibility(GONE);
        v_divider_one.setVisibility(GONE);
    }

    public void showRectifyBtn(boolean enable) {
    }

    /**
     * Labels the collect entry from the delegate's status: true shows 取消收藏 (cancel favourite),
     * false shows 收藏本题 (favourite this question), each with its own style resource.
     */
    public void render() {
        ThemePlugin themePlugin = ThemePlugin.a();
        boolean status = delegate.getCollectStatus();
        if (status) {
            display_list_colloct.setText("取消收藏");
            themePlugin.b(display_list_colloct, 2131558428);
        } else {
            display_list_colloct.setText("收藏本题");
            themePlugin.b(display_list_colloct, 2131558426);
        }
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }
}
