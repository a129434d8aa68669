package com.lorlanex.android.platform.stat;

/** The source (refer) waiting to be reported with the next page visit; null when none. */
public final class StatHelper {
    private static final StatHelper INSTANCE = new StatHelper();
    private String pendingSource;

    public static StatHelper getInstance() {
        return INSTANCE;
    }

    public String getPendingSource() {
        return pendingSource;
    }

    public void setPendingSource(String pendingSource) {
        this.pendingSource = pendingSource;
    }
}
