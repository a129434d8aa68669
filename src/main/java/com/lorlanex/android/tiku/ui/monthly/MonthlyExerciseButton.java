/*
 * A text view whose label and colour come from a MonthlyExerciseType. setType keeps the type,
 * picks the word with a switch and sets the colour: grey for two types and blue for the rest. A
 * new button starts at TYPE_EXERCISE.
 */
package com.lorlanex.android.tiku.ui.monthly;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The action button of an exercise or paper entry: its word and colour follow the entry's
 * {@link MonthlyExerciseType}; a booked or not yet open estimate is shown greyed.
 */
public class MonthlyExerciseButton extends AppCompatTextView {

    private MonthlyExerciseType type = MonthlyExerciseType.TYPE_EXERCISE;

    public MonthlyExerciseButton(Context context) {
        this(context, null);
    }

    public MonthlyExerciseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applies the default, so a new button already shows 开始做题 in blue.
        setType(type);
    }

    public MonthlyExerciseType getType() {
        return type;
    }

    public void setType(MonthlyExerciseType type) {
        this.type = type;
        String text;
        // A null type throws here, as switching on a null enum does.
        switch (type) {
            case TYPE_CONTINUE: text = "继续做题"; break;
            case TYPE_REDO: text = "重新做题"; break;
            case TYPE_SEE: text = "查看"; break;
            case TYPE_EXERCISE_NOT_OPEN: text = "未开放"; break;
            case TYPE_ESTIMATE_START: text = "开始估分"; break;
            case TYPE_ESTIMATE_CONTINUE: text = "继续估分"; break;
            case TYPE_ESTIMATE_FINISH: text = "查看报告"; break;
            case TYPE_ESTIMATE_NOT_START_BOOKED: text = "已预约"; break;
            case TYPE_ESTIMATE_NOT_START_NO_BOOK: text = "预约"; break;
            // TYPE_EXERCISE, the one constant not listed, lands here.
            default: text = "开始做题"; break;
        }
        setText(text);
        // Only these two types are grey; TYPE_ESTIMATE_NOT_START_NO_BOOK, for example, stays blue.
        boolean greyed = type == MonthlyExerciseType.TYPE_EXERCISE_NOT_OPEN
                || type == MonthlyExerciseType.TYPE_ESTIMATE_NOT_START_BOOKED;
        setTextColor(greyed ? Color.parseColor("#FF9598A2") : Color.parseColor("#FF176FFE"));
    }
}
