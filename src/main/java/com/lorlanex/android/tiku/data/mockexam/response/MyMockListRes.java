/*
 * Response listing the user's mock exams, each with its subject papers; getData returns the list
 * as deserialized, which is null until filled.
 */
package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;

import java.util.List;

public class MyMockListRes extends BaseRes {

    public List<MockSubjectListDataBean> data;

    public List<MockSubjectListDataBean> getData() {
        return data;
    }
}
