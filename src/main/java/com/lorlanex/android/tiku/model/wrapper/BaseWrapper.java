package com.lorlanex.android.tiku.model.wrapper;

import com.lorlanex.android.tiku.model.KnowledgePoint;
import com.lorlanex.android.tiku.model.KnowledgesProxy;

import java.util.List;

/** What a question's analysis shows of any wrapped question: its knowledge points, and the proxy loading them. */
public class BaseWrapper {
    /** The knowledge points the question tests, once loaded. */
    public List<KnowledgePoint> knowledges;
    public transient KnowledgesProxy knowledgesProxy;
}
