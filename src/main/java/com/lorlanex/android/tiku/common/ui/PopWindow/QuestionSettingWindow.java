/*
 * Builds a focusable, full-width popup from one layout and wires each control to store its choice
 * before it tells the delegate, so the stored value is already current when the delegate runs. The
 * three checkboxes start from SettingManager's current values. The show-mode methods then hide or
 * show rows for each kind of screen, through the views kept as fields.
 */
package com.lorlanex.android.tiku.common.ui.PopWindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.ui.exercise.SettingManager;

/**
 * The question screens' settings, dropped below the header: day or night, text size, show the
 * result after answering, switch to the next question on its own, and recitation (answers shown).
 * Each choice is kept in SettingManager or AppPrefs, then handed to the delegate.
 */
public class QuestionSettingWindow extends PopupWindow {

    public interface QuestionSettingMenuPopupWindowDelegate {
        void onRadioButtonDayClick();

        void onRadioButtonNightClick();

        void onDisplayListAutoSwitchChecked(boolean checked);

        void onDisplayListShowAnswerChecked(boolean checked);

        void onDisplayListSizeBigClick();

        void onDisplayListSizeNormalClick();

        void onDisplayListSizeSmallClick();

        void onSettingRecitationChecked(boolean checked);
    }

    /**
     * These values are written to AppPrefs.setFontSize by the three size buttons, two apart; for
     * example, the small button stores 15.
     */
    private static final int SIZE_SMALL = 15;
    private static final int SIZE_NORMAL = 17;
    private static final int SIZE_BIG = 19;

    private final View autoSwitchView;
    private final View recitationView;
    private final View showAnswerView;

    public QuestionSettingWindow(Activity activity, QuestionSettingMenuPopupWindowDelegate delegate) {
        // The popup is inflated with a null parent, so the layout root's own layout params are
        // dropped and the window size comes from the width and height given here; the final true
        // makes the window focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.popwindow_question_setting, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        SettingManager settings = SettingManager.getInstance();
        // ThemePlugin switches the theme before the delegate is called, so the delegate already
        // sees the new mode.
        root.findViewById(R.id.setting_day).setOnClickListener(v -> {
            ThemePlugin.getInstance().setThemeMode(ThemePlugin.ThemeMode.DAY);
            delegate.onRadioButtonDayClick();
        });
        root.findViewById(R.id.setting_night).setOnClickListener(v -> {
            ThemePlugin.getInstance().setThemeMode(ThemePlugin.ThemeMode.NIGHT);
            delegate.onRadioButtonNightClick();
        });
        root.findViewById(R.id.setting_size_small).setOnClickListener(v -> {
            AppPrefs.getInstance().setFontSize(activity, SIZE_SMALL);
            delegate.onDisplayListSizeSmallClick();
        });
        root.findViewById(R.id.setting_size_normal).setOnClickListener(v -> {
            AppPrefs.getInstance().setFontSize(activity, SIZE_NORMAL);
            delegate.onDisplayListSizeNormalClick();
        });
        root.findViewById(R.id.setting_size_big).setOnClickListener(v -> {
            AppPrefs.getInstance().setFontSize(activity, SIZE_BIG);
            delegate.onDisplayListSizeBigClick();
        });
        CheckBox showAnswer = root.findViewById(R.id.setting_show_answer);
        // setChecked runs before the listener is attached, so loading the initial value neither
        // writes back to SettingManager nor calls the delegate.
        showAnswer.setChecked(settings.isShowAnswer());
        showAnswer.setOnCheckedChangeListener((b, checked) -> {
            settings.setShowAnswer(checked);
            delegate.onDisplayListShowAnswerChecked(checked);
        });
        CheckBox autoSwitch = root.findViewById(R.id.setting_auto_switch);
        autoSwitch.setChecked(settings.isAutoSwitch());
        autoSwitch.setOnCheckedChangeListener((b, checked) -> {
            settings.setAutoSwitch(checked);
            delegate.onDisplayListAutoSwitchChecked(checked);
        });
        CheckBox recitation = root.findViewById(R.id.setting_recitation);
        recitation.setChecked(settings.isRecitation());
        recitation.setOnCheckedChangeListener((b, checked) -> {
            settings.setRecitation(checked);
            delegate.onSettingRecitationChecked(checked);
        });
        // These views are kept as fields so the show-mode methods can hide rows after
        // construction.
        showAnswerView = showAnswer;
        autoSwitchView = autoSwitch;
        recitationView = recitation;
    }

    /** Exercises: all three answer modes. */
    public void showSettingWindowThreeExerciseMode() {
        // Neither show-mode method changes the auto-switch row; its visibility is set by
        // toggleAutoSwitchView.
        showAnswerView.setVisibility(View.VISIBLE);
        recitationView.setVisibility(View.VISIBLE);
    }

    /** Papers and tests: no answer shown while sitting them. */
    public void showSettingWindowOnlyExerciseTestViewMode(Activity activity) {
        // Hiding both rows leaves day/night, the text sizes and auto-switch visible.
        showAnswerView.setVisibility(View.GONE);
        recitationView.setVisibility(View.GONE);
    }

    /** Solutions: the answers are shown already. */
    public void showSettingWindowBySolution(Activity activity) {
        // Solutions hide the same rows as papers and tests.
        showSettingWindowOnlyExerciseTestViewMode(activity);
    }

    public void toggleAutoSwitchView(boolean show) {
        // false uses GONE, so the hidden row takes no space and the popup's WRAP_CONTENT height
        // shrinks.
        autoSwitchView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
