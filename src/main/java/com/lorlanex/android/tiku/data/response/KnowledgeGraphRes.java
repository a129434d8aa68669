package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.HashMap;
import java.util.List;

/** The knowledge points of questions, by question id. */
public class KnowledgeGraphRes extends BaseRes {
    public HashMap<String, List<KnowledgePropertiesDTO>> data;

    public static class KnowledgePropertiesDTO {
        public long id;
        public String name;
    }
}
