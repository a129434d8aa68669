/*
 * Carries a reply whose data is a flat list of documents, each with an id, a name, a url and a
 * size in bytes.
 */
package com.lorlanex.android.tiku.ui.material.data;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The documents of one material package. */
public class DocumentsRes extends BaseRes {

    public List<DataBean> data;

    public static class DataBean {
        public long documentId;
        public String documentName;
        public String documentUrl;
        /** In bytes. */
        public long documentSize;
    }
}
