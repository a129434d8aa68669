package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework;

public class CSProSubmitAnswerRes extends BaseRes {
    /** The handed-in exercise and the user's record of it. */
    public CSProHomeworkResult data;

    /** The study center's name for a handed-in exercise. */
    public static class CSProHomeworkResult extends SubmitHomework {
    }
}
