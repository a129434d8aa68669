/*
 * Carries a PaperAnswerInfo in data, as a public field with no getter.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class PaperAnswerInfoRes extends BaseRes {
    public PaperAnswerInfo data;
}
