/*
 * Response whose nested Data says whether the user's data needs syncing; data stays null until
 * filled, so check getData before isNeedSyncData.
 */
package com.lorlanex.android.tiku.data.migration;

import com.lorlanex.android.platform.server.BaseRes;

public class NeedMigrationRes extends BaseRes {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public boolean needSyncData;

        public boolean isNeedSyncData() {
            return needSyncData;
        }
    }
}
