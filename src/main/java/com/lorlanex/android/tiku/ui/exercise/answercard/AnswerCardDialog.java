/*
 * The constructor builds the whole card. For each group, in list order, it adds a title view and a
 * five-column grid to the groups container. Only the group's items that implement IAnswerCard
 * become cells. Cell, reset and submit clicks each dismiss the popup first and then report to the
 * listener, which may be null.
 */
package com.lorlanex.android.tiku.ui.exercise.answercard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.view.IAnswerCard;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseAnswerCardAdapter;

/**
 * The answer card of a question screen, shown from the bottom: the questions grouped under their
 * titles, each a numbered cell in the given style (TextAnswerCardViewHolder.STYLE_*; the screens
 * pass it from getAnswerCardColumns()), with reset and submit. A cell click jumps to its question
 * and closes the card.
 */
public class AnswerCardDialog extends PopupWindow {

    /**
     * Each callback runs after the card is dismissed and gets the clicked card or view.
     */
    public interface OnAnswerCardListener {
        void onCardClick(IAnswerCard card);

        void onSubmitClick(View submitView);

        void onResetClick(View resetView);
    }

    /**
     * Columns of every group's grid. For example, 12 cells make three rows of 5, 5 and 2.
     */
    private static final int CELLS_PER_ROW = 5;

    public AnswerCardDialog(Activity activity, List<? extends Pair<String, ? extends List<?>>> groups,
                            OnAnswerCardListener listener, int style) {
        // Built as if answerMode were false.
        this(activity, groups, listener, style, false);
    }

    public AnswerCardDialog(Activity activity, List<? extends Pair<String, ? extends List<?>>> groups,
                            OnAnswerCardListener listener, int style, boolean answerMode) {
        // The popup spans the full width, is as tall as its content, and is focusable, so it takes
        // input focus while shown.
        super(LayoutInflater.from(activity).inflate(R.layout.dialog_answer_card, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        LinearLayout content = root.findViewById(R.id.answer_card_groups);
        for (Pair<String, ? extends List<?>> group : groups) {
            List<IAnswerCard> cards = new ArrayList<>();
            // Items that are not IAnswerCard are skipped, so a group with none still gets its
            // title and an empty grid.
            for (Object item : group.second) {
                if (item instanceof IAnswerCard) {
                    cards.add((IAnswerCard) item);
                }
            }
            TextView title = new TextView(activity);
            title.setText(group.first);
            content.addView(title);
            RecyclerView grid = new RecyclerView(activity);
            grid.setLayoutManager(new GridLayoutManager(activity, CELLS_PER_ROW));
            BaseAnswerCardAdapter adapter = new BaseAnswerCardAdapter(activity, cards, style);
            // Every group's adapter gets the same handling, so a click in any group closes the
            // whole card.
            adapter.setListener(card -> {
                // Dismissed before the null check, so the card closes on a click even when no
                // listener was given.
                dismiss();
                if (listener != null) {
                    listener.onCardClick(card);
                }
            });
            grid.setAdapter(adapter);
            content.addView(grid);
        }
        // Reset and submit follow the same order as a cell: close first, then tell the listener
        // with the clicked view.
        root.findViewById(R.id.answer_card_reset).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onResetClick(v);
            }
        });
        root.findViewById(R.id.answer_card_submit).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSubmitClick(v);
            }
        });
    }
}
