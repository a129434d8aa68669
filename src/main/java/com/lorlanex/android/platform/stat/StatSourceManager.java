package com.lorlanex.android.platform.stat;

import android.util.SparseArray;

/** Where a page was opened from, by source key, for the statistics of what it shows. */
public class StatSourceManager {

    private static final StatSourceManager INSTANCE = new StatSourceManager();
    private final SparseArray<StatSource> sources = new SparseArray<>();

    public static StatSourceManager getInstance() {
        return INSTANCE;
    }

    /** The source kept under the key; an empty one when none was kept. */
    public StatSource getSource(int key) {
        StatSource source = sources.get(key);
        return source != null ? source : new StatSource("", "");
    }

    public void putSource(int key, StatSource source) {
        sources.put(key, source);
    }

    public static class StatSource {
        private final String sourceInfo;
        private final String pagePath;

        public StatSource(String sourceInfo, String pagePath) {
            this.sourceInfo = sourceInfo;
            this.pagePath = pagePath;
        }

        public String getSourceInfo() {
            return sourceInfo;
        }

        public String getPagePath() {
            return pagePath;
        }
    }
}
