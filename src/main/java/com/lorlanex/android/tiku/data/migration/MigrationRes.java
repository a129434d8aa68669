/*
 * Response whose nested Data says whether the migration succeeded; data stays null until filled,
 * so check getData before calling isSuccess.
 */
package com.lorlanex.android.tiku.data.migration;

import com.lorlanex.android.platform.server.BaseRes;

public class MigrationRes extends BaseRes {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
