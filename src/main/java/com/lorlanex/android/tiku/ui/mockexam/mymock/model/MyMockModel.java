/*
 * Wraps one mock's subject-list data as an entry of a CouponModel list; type() always returns
 * TYPE, 0, for every such entry.
 */
package com.lorlanex.android.tiku.ui.mockexam.mymock.model;

import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;

/** A mock of the user's mock list. */
public class MyMockModel implements CouponModel {

    public static final int TYPE = 0;

    private final MockSubjectListDataBean data;

    public MyMockModel(MockSubjectListDataBean data) {
        this.data = data;
    }

    public MockSubjectListDataBean getData() {
        return data;
    }

    @Override
    public int type() {
        return TYPE;
    }
}
