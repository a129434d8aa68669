package com.lorlanex.android.tiku.model;

import java.util.List;

/** A video of a scanned knowledge point, with the forms (trans_datas) the server transcoded it to. */
public class QrKnowledgeVideo {
    public long id;
    public String name;
    public List<TransData> trans_datas;

    /** The HLS (m3u8) form of the video, which the player plays; null when there is none. */
    public TransData filterM3U8() {
        for (TransData data : trans_datas) {
            if ("m3u8".equals(data.format)) {
                return data;
            }
        }
        return null;
    }

    /** One form of the video: its format and where it is served. */
    public static class TransData {
        public String format;
        public String url;

        public String buildUrl() {
            return url;
        }
    }
}
