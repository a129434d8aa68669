package com.lorlanex.android.tiku.ui.mockexam.detail.model;

import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;

/**
 * The head of the mock's page: the mock's name, times and applications, and the subject shown
 * first (its apply button).
 */
public class MockHeaderModel {

    public final String mockName;
    public final int totalApply;
    public final long beginTime;
    public final long endTime;
    private MockSubjectListDataBean.MockSubjectListBean data;

    public MockHeaderModel(String mockName, int totalApply, long beginTime, long endTime) {
        this.mockName = mockName;
        this.totalApply = totalApply;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public MockSubjectListDataBean.MockSubjectListBean getData() {
        return data;
    }

    public void setSelectedModel(MockSubjectListDataBean.MockSubjectListBean data) {
        this.data = data;
    }
}
