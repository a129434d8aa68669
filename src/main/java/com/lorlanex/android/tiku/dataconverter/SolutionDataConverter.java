package com.lorlanex.android.tiku.dataconverter;

import com.lorlanex.android.tiku.model.KnowledgePoint;

/** Turns a solution's data into what its views show. */
public final class SolutionDataConverter {

    private SolutionDataConverter() {
    }

    /** A knowledge point as its floating detail shows it. */
    public static CharSequence convertKnowledgePoint(KnowledgePoint point) {
        return point.name;
    }
}
