/*
 * Carries a SubmitYunsishuAnswer in data, exposed only as a public field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SubmitYunsishuAnswerRes extends BaseRes {
    public SubmitYunsishuAnswer data;
}
