/*
 * A horizontal bar of four text items of equal width that reports taps on one estimated topic to a
 * listener. handleBottomLayoutStatus is called for each topic. It stores the question and topic
 * positions that every tap passes on, shows the items that fit the question type, and selects the
 * item matching the topic's status. Until a listener is set, taps do nothing.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateSubmitInfo;

/**
 * The estimate paper's bottom bar for the current topic: right, wrong, partly right (multiple and
 * uncertain choice) and, for written answers, a score of one's own. The chosen mark shows selected.
 */
public class EstimateBottomLayout extends LinearLayout {

    /**
     * Each callback gets the positions last passed to handleBottomLayoutStatus and the tapped
     * view.
     */
    public interface OnBottomLayoutItemClickListener {
        void onRightItemClick(int questionPosition, int typePosition, View v);

        void onWrongItemClick(int questionPosition, int typePosition, View view);

        void onFewerItemClick(int questionPosition, int typePosition, View view);

        void onManualScoreItemClick(int questionPosition, int typePosition, View view);
    }

    private final TextView rightView;
    private final TextView wrongView;
    private final TextView fewerView;
    private final TextView manualView;
    private OnBottomLayoutItemClickListener listener;
    /**
     * Both positions stay 0 until handleBottomLayoutStatus sets them.
     */
    private int questionPosition;
    private int topicPosition;

    public EstimateBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightView = addItem("答对");
        wrongView = addItem("答错");
        fewerView = addItem("少选");
        manualView = addItem("手动估分");
        // The lambdas read listener and the positions at tap time, so later setter calls take
        // effect without registering the clicks again.
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightItemClick(questionPosition, topicPosition, v);
        });
        wrongView.setOnClickListener(v -> {
            if (listener != null) listener.onWrongItemClick(questionPosition, topicPosition, v);
        });
        fewerView.setOnClickListener(v -> {
            if (listener != null) listener.onFewerItemClick(questionPosition, topicPosition, v);
        });
        manualView.setOnClickListener(v -> {
            if (listener != null) listener.onManualScoreItemClick(questionPosition, topicPosition, v);
        });
    }

    private TextView addItem(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        // Width 0 with weight 1 shares the bar's width equally among the visible items, and a GONE
        // item takes no share.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setOnBottomLayoutItemClickListener(OnBottomLayoutItemClickListener listener) {
        this.listener = listener;
    }

    public void handleBottomLayoutStatus(int questionPosition, int topicPosition, int topicSize, int qtype,
                                         EstimateSubmitInfo.TopicInfo topic) {
        this.questionPosition = questionPosition;
        this.topicPosition = topicPosition;
        // qtype 0..3: single, multiple, uncertain choice, true or false; the others are written.
        boolean choice = qtype >= 0 && qtype <= 3;
        // Example: qtype 1 shows right, wrong and fewer; qtype 3 shows right and wrong only; qtype
        // 5 shows only the manual item.
        boolean multiple = qtype == 1 || qtype == 2;
        rightView.setVisibility(choice ? View.VISIBLE : View.GONE);
        wrongView.setVisibility(choice ? View.VISIBLE : View.GONE);
        fewerView.setVisibility(multiple ? View.VISIBLE : View.GONE);
        manualView.setVisibility(choice ? View.GONE : View.VISIBLE);
        // Selection depends on topic.status alone, so a status matching none of the four constants
        // leaves every item unselected. topic must not be null.
        rightView.setSelected(topic.status == EstimateSubmitInfo.STATUS_RIGHT);
        wrongView.setSelected(topic.status == EstimateSubmitInfo.STATUS_WRONG);
        fewerView.setSelected(topic.status == EstimateSubmitInfo.STATUS_FEWER);
        manualView.setSelected(topic.status == EstimateSubmitInfo.STATUS_MANUAL);
    }
}
