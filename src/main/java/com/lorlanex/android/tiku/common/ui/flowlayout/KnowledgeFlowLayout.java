/*
 * Binds a list of KnowledgePoint to FlowLayout's buttons: render builds this adapter, and each
 * button's label is the point's name field.
 */
package com.lorlanex.android.tiku.common.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlanex.android.tiku.model.KnowledgePoint;

import java.util.List;

/** A question's knowledge points, one button each, named by the point. */
public class KnowledgeFlowLayout extends FlowLayout<KnowledgePoint> {

    public KnowledgeFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected FlowLayoutAdapter getAdapter(List<KnowledgePoint> items) {
        return new FlowLayoutAdapter(items) {
            @Override
            protected CharSequence getBtnText(KnowledgePoint point) {
                // The name is used as it is; a click hands the whole KnowledgePoint to the item
                // listener.
                return point.name;
            }
        };
    }
}
