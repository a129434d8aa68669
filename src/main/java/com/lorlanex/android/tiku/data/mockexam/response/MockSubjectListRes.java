/*
 * Response carrying one mock exam and its subject papers as data.
 */
package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;

public class MockSubjectListRes extends BaseRes {

    public MockSubjectListDataBean data;
}
