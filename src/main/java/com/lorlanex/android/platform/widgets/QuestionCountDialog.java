package com.lorlanex.android.platform.widgets;

import android.content.Context;

import com.lorlanex.android.platform.widgets.wheelview.WheelSelectDialog;

import java.util.Arrays;
import java.util.List;

/** Picks how many questions the daily practice holds; the confirm button hands on the count. */
public class QuestionCountDialog extends WheelSelectDialog<Integer> {

    public interface OnQuestionCountSetListener {
        void onQuestionCountSet(int count);
    }

    private static final List<Integer> COUNTS = Arrays.asList(5, 10, 15, 20);

    public QuestionCountDialog(Context context) {
        super(context, COUNTS);
    }

    /** Selects the shown count ("10"); another text selects the first. */
    public void setQuestionCount(String count) {
        int index = 0;
        try {
            index = Math.max(COUNTS.indexOf(Integer.parseInt(count.trim())), 0);
        } catch (NumberFormatException ignored) {
        }
        setSelectedIndex(index);
    }

    public void setOnQuestionCountSetListener(OnQuestionCountSetListener listener) {
        setOnSelectListener(position -> listener.onQuestionCountSet(COUNTS.get(position)));
    }
}
