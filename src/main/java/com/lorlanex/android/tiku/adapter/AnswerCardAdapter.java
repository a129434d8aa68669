package com.lorlanex.android.tiku.adapter;

import android.content.Context;

import com.lorlanex.android.tiku.model.view.IAnswerCard;

import java.util.ArrayList;

import adapter.BaseAnswerCardAdapter;

/** The report page's answer card: a numbered cell per question in the given style; a click hands the card on. */
public class AnswerCardAdapter extends BaseAnswerCardAdapter {

    public interface AnswerCardClickListener extends BaseAnswerCardAdapter.AnswerCardClickListener {
    }

    public AnswerCardAdapter(Context context, ArrayList<IAnswerCard> list, int style) {
        super(context, list, style);
    }
}
