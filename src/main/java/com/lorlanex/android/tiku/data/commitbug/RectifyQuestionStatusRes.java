package com.lorlanex.android.tiku.data.commitbug;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.ArrayList;
import java.util.List;

/** The state of the user's error report on a question, if any. */
public class RectifyQuestionStatusRes extends BaseRes {
    public RectifyQuestionStatus data;

    public static class RectifyQuestionStatus {
        public static final int NOT_FIXED = 1;
        public static final int FIXED = 2;
        public static final int NO_NEED_FIX = 3;

        /** 0 not reported, else one of NOT_FIXED, FIXED, NO_NEED_FIX. */
        public int status;
        /** The reported error types, 1-based and comma-joined ("1,3"). */
        public String errorType;
        public String errorDetail;
        /** Credits granted for the report. */
        public int addCredit;

        public boolean isHasNotFixQuestion() {
            return status == NOT_FIXED;
        }

        public boolean isHasFixQuestion() {
            return status == FIXED;
        }

        public boolean isNoNeedFixQuestion() {
            return status == NO_NEED_FIX;
        }

        public List<Integer> getSelectedOptionList() {
            List<Integer> options = new ArrayList<>();
            if (errorType != null) {
                for (String type : errorType.split(",")) {
                    if (!type.trim().isEmpty()) {
                        options.add(Integer.parseInt(type.trim()));
                    }
                }
            }
            return options;
        }
    }
}
