/*
 * The server's reply to a test prediction request, carrying TestPredictionInfo.
 */
package com.lorlanex.android.tiku.ui.testprediction.response;

import com.lorlanex.android.platform.server.BaseRes;

public class TestPredictionRes extends BaseRes {

    public TestPredictionInfo data;
}
