/*
 * Shows the user's mock exams as a paged list. The base list fragment supplies loading and the
 * empty state, and this class wraps each fetched bean for the adapter. The presenter is built with
 * the current second-level category read from preferences.
 */
package com.lorlanex.android.tiku.ui.mockexam.mymock;

import adapter.MockListAdapter;

import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.base.BaseListFragment;
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.mockexam.mymock.model.MyMockModel;

import java.util.List;

/**
 * 整个模考列表页
 */
public class MyMockListFragment extends BaseListFragment<MockSubjectListDataBean, CouponModel> {

    public static MyMockListFragment newInstance(){
        return new MyMockListFragment();
    }

    @Override
    protected void addDataToAdapter(List<MockSubjectListDataBean> data) {
        // Each bean is wrapped in its own MyMockModel and appended in order, so the adapter holds
        // models rather than raw beans.
        for (MockSubjectListDataBean item : data) {
            MyMockModel model = new MyMockModel(item);
            mAdapter.addData(model);
        }
    }

    @Override
    protected String getEmptyDataTips() {
        return "暂无参加的模考哦，快去参加吧";
    }

    @Override
    protected int getEmptyResourceId() {
        return R.drawable.ic_no_relative_exam;
    }

    @Override
    protected AbstractBaseRecycleViewAdapter<CouponModel> getListAdapter() {
        return new MockListAdapter(getActivity());
    }

    @Override
    protected MvpPresenter getPresenter() {
        String category = AppPrefs.getInstance().getCurrentSecondCategory(getActivity());
        // Falls back to 0 when the stored value is not a whole number; for example, null or "abc"
        // makes parseInt throw, and 0 is kept.
        int currentSecondCategoryId = 0;
        try {
            currentSecondCategoryId = Integer.parseInt(category);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MyMockListPresenter(currentSecondCategoryId);
    }


}
