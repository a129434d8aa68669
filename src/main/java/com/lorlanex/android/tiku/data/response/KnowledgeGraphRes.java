package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class KnowledgeGraphRes extends BaseRes {

    public static class KnowledgePropertiesDTO {
    }
}
