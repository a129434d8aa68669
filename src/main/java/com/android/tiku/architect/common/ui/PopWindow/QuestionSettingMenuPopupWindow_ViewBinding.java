/*
 * Fills the panel's @BindView fields by looking up each id in a source view, and clears them again
 * on unbind. ButterKnife.bind(rootView) in the panel's init passes the panel as both target and
 * source, so every lookup searches the hierarchy the panel just inflated. Construction fails at
 * once if any id is absent, and unbind may run only once per binding.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class QuestionSettingMenuPopupWindow_ViewBinding implements Unbinder {

    /**
     * Held only between binding and unbind; null marks the bindings as cleared.
     */
    private QuestionSettingMenuPopupWindow target;

    @UiThread
    public QuestionSettingMenuPopupWindow_ViewBinding(QuestionSettingMenuPopupWindow target) {
        // Uses the panel as its own source, so lookups search the panel's children.
        this(target, target);
    }

    @UiThread
    public QuestionSettingMenuPopupWindow_ViewBinding(QuestionSettingMenuPopupWindow target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, naming the field in the message, so a layout lacking any of these ids fails here
        // rather than at first use.
        target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
        target.display_list_colloct = Utils.findRequiredViewAsType(source, R.id.display_list_colloct, "field 'display_list_colloct'", TextView.class);
        target.display_list_auto_switch = Utils.findRequiredViewAsType(source, R.id.display_list_auto_switch, "field 'display_list_auto_switch'", AppCompatCheckBox.class);
        target.display_list_show_answer = Utils.findRequiredViewAsType(source, R.id.display_list_show_answer, "field 'display_list_show_answer'", AppCompatCheckBox.class);
        target.display_list_size_small = Utils.findRequiredViewAsType(source, R.id.display_list_size_small, "field 'display_list_size_small'", TextView.class);
        target.display_list_size_normal = Utils.findRequiredViewAsType(source, R.id.display_list_size_normal, "field 'display_list_size_normal'", TextView.class);
        target.display_list_size_big = Utils.findRequiredViewAsType(source, R.id.display_list_size_big, "field 'display_list_size_big'", TextView.class);

        target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
        target.rb_day = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rb_day'", RadioButton.class);
        target.rb_night = Utils.findRequiredViewAsType(source, R.id.rb_night, "field 'rb_night'", RadioButton.class);

        // The divider fields are declared as View, so the untyped lookup is enough; a missing id
        // still throws.
        target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
        target.v_divider_one = Utils.findRequiredView(source, R.id.v_divider_one, "field 'v_divider_one'");
        target.v_divider_two = Utils.findRequiredView(source, R.id.v_divider_two, "field 'v_divider_two'");
        target.v_divider_three = Utils.findRequiredView(source, R.id.v_divider_three, "field 'v_divider_three'");
        target.v_divider_four = Utils.findRequiredView(source, R.id.v_divider_four, "field 'v_divider_four'");
        target.v_divider_five = Utils.findRequiredView(source, R.id.v_divider_five, "field 'v_divider_five'");
        target.v_divider_six = Utils.findRequiredView(source, R.id.v_divider_six, "field 'v_divider_six'");

        target.display_list_size_logo = Utils.findRequiredViewAsType(source, R.id.display_list_size_logo, "field 'display_list_size_logo'", TextView.class);

    }

    /**
     * Subclasses overriding unbind must call super so these fields are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Taking the reference into a local and nulling this.target before clearing the fields
        // makes a second call hit the check and throw IllegalStateException.
        QuestionSettingMenuPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the panel's view fields are null, so any listener or panel method that reads
        // one later fails with a NullPointerException.
        target.fl_container = null;
        target.display_list_colloct = null;
        target.display_list_auto_switch = null;
        target.display_list_show_answer = null;
        target.display_list_size_small = null;
        target.display_list_size_normal = null;
        target.display_list_size_big = null;

        target.rg_group = null;
        target.rb_day = null;
        target.rb_night = null;

        target.v_divider = null;
        target.v_divider_one = null;
        target.v_divider_two = null;
        target.v_divider_three = null;
        target.v_divider_four = null;
        target.v_divider_five = null;
        target.v_divider_six = null;

        target.display_list_size_logo = null;
    }
}
