package com.lorlanex.android.tiku.model;

import java.io.Serializable;

/** A knowledge point a question tests. */
public class KnowledgePoint implements Serializable {
    public long knowledge_id;
    public String name;
}
