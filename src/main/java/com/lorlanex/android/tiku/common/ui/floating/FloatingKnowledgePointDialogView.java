package com.lorlanex.android.tiku.common.ui.floating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.tiku.architect.common.ui.floating.FloatingView;
import com.android.tiku.architect.common.ui.floating.IFloating;
import com.lorlanex.android.tiku.R;

/** A knowledge point of an analysis over the page: its name, and how often it is examined. */
public class FloatingKnowledgePointDialogView extends FloatingView<View> {

    public FloatingKnowledgePointDialogView(Context context) {
        super(context);
    }

    @Override
    protected View buildView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.floating_knowledge_point, mBlackBg, false);
    }

    /** Shows the point's detail (index: the point's place in the question's list). */
    public IFloating setDetail(int index, CharSequence detail) {
        setContent();
        ((TextView) getUniView().findViewById(R.id.tv_knowledge_name)).setText(detail);
        return this;
    }

    public void showRating(boolean show) {
        setContent();
        getUniView().findViewById(R.id.rating_bar).setVisibility(show ? VISIBLE : GONE);
    }
}
