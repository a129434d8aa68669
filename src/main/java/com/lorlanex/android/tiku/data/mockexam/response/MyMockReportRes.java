/*
 * Response carrying the user's report on one mock subject paper as data.
 */
package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.mockexam.bean.MockReportBean;

public class MyMockReportRes extends BaseRes {

    public MockReportBean data;
}
