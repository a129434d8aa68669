/*
 * Response whose nested Data reports a success flag, readable through isSuccess() or the public
 * field alike.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class ResetChapterExerciseRes extends BaseRes {
    public Data data;

    /** Whether the records were cleared. */
    public static class Data {
        public boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
