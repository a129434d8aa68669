/*
 * Shows the user's live courses as an expandable list grouped by category, with an empty view and
 * an error page that can be tapped to retry. Loading runs through the nested LiveCoursePresenter.
 * It asks CommonDataLoader for the courses, flattens the response into two parallel lists, and
 * reports loading, data, empty or error to the fragment through the OnRefreshViewEvent listener.
 * The fragment reacts by toggling the loading fragment, the empty view and the error page, and it
 * builds a new adapter on each successful load. The presenter is created in onCreateView, so
 * loading must not start before the view exists.
 */
package com.android.tiku.architect.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.DownloadEduappActivity;
import com.android.tiku.architect.activity.MyOnlineCourseDetailActivity;
import com.android.tiku.architect.adapter.OnlineCourseAdapter;
import com.android.tiku.architect.common.base.BaseFragment;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.OnlineCoureList;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyOnlineCourseFragment extends BaseFragment {
    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;
    @BindView(R.id.errorPage)
    CryErrorPage mErrorPage;
    @BindView(R.id.text_tips)
    TextView text_tips;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.go_to_home)
    TextView go_to_home;
    @BindView(R.id.text_empty_tips)
    TextView text_empty_tips;

    /**
     * Null until the first successful load, and replaced on each later one.
     */
    OnlineCourseAdapter courseAdapter;
    LiveCoursePresenter presenter;

    /**
     * Only ever attached to an adapter, so courseAdapter is set whenever this runs. It opens the
     * detail screen for the tapped course and reports the same event name to both MobclickAgent
     * and HiidoUtil.
     */
    private OnlineCourseAdapter.OnChildBtnClickListener childBtnListener = new OnlineCourseAdapter.OnChildBtnClickListener() {
        @Override
        public void onChildBtnClick(View currentView, int groupPos, int childPos) {
            OnlineCoureList.CategoryBean.OnlineCourseBean onlineCourse = courseAdapter.getCourse(groupPos, childPos);
            MyOnlineCourseDetailActivity.start(getActivity(), onlineCourse);
            MobclickAgent.onEvent(getContext(), "Tiku_wodekecheng_zhibokexiangqing");
            HiidoUtil.onEvent(getContext(), "Tiku_wodekecheng_zhibokexiangqing");
        }
    };


    public static MyOnlineCourseFragment newInstance() {
        MyOnlineCourseFragment fragment = new MyOnlineCourseFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_online_course, container, false);
        ButterKnife.bind(this, view);
        // Tapping the error page hides it and retries the whole load.
        mErrorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Each click handler here passes the click to VdsAgent before doing its own
                // action.
                VdsAgent.onClick(this, view);
                mErrorPage.show(false);
                loadData();
            }
        });
        presenter = new LiveCoursePresenter(getContext());
        // refreshListener is set by a field initializer, so it already exists when onCreateView
        // runs even though it is declared further down.
        presenter.setRefreshListener(refreshListener);
        text_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DownloadEduappActivity.start(getActivity(), "直播课详情");
                MobclickAgent.onEvent(getContext(), "Tiku_wodekecheng_zhibokexiangqing");
                HiidoUtil.onEvent(getContext(), "Tiku_wodekecheng_zhibokexiangqing");
            }
        });
        go_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ActUtils.startHomeAct(getActivity(), 0);
            }
        });
        text_empty_tips.setText("暂无直播课，前去选课吧");
        return view;
    }

    @Override
    protected void onLoadData() {
        loadData();
    }

    private void loadData() {
        // The fragment itself is passed as the IEnvironment for the request. presenter must
        // already have been created in onCreateView.
        presenter.loadCourses(this);
    }


    public void showError() {
        hideFragment(BaseFullLoadingFragment.class);
        // Skips showing the error page again if it is already visible, so repeated failures leave
        // it as it is.
        if (!mErrorPage.isShown())
            mErrorPage.setErrorDest(getResources().getString(R.string.cfg_request_data_err)).show(true);
    }

    private LiveCoursePresenter.OnRefreshViewEvent refreshListener = new LiveCoursePresenter.OnRefreshViewEvent() {
        @Override
        public void showLoading() {
            showFragment(BaseFullLoadingFragment.class);
        }

        @Override
        public void hideLoading() {
            hideFragment(BaseFullLoadingFragment.class);
        }

        @Override
        public void onDataLoaded(List<OnlineCoureList.CategoryBean> categories, List<List<OnlineCoureList.CategoryBean.OnlineCourseBean>> categoryCourses) {
            // Each result gets a new adapter, and the previous adapter is discarded along with its
            // list state.
            empty_view.setVisibility(View.GONE);
            courseAdapter = new OnlineCourseAdapter(getActivity());
            courseAdapter.setOnChildBtnClickListener(childBtnListener);
            courseAdapter.setData(categories, categoryCourses);
            expandListview.setAdapter(courseAdapter);
            expandListview.setGroupIndicator(null);
            //展开ListView的所有group
            for (int i = 0; i < courseAdapter.getGroupCount(); i++) {
                // Groups in an ExpandableListView start collapsed, so every group is expanded to
                // show all courses at once.
                expandListview.expandGroup(i);
            }
        }

        @Override
        public void onEmpty() {
            // The empty path from onDataBack never calls hideLoading, so the loading fragment is
            // hidden here as well. The error page is also hidden in case an earlier attempt
            // failed.
            hideFragment(BaseFullLoadingFragment.class);
            mErrorPage.show(false);
            empty_view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError() {
            showError();
        }
    };

    public static class LiveCoursePresenter {
        /**
         * categories and categoryCourses are parallel lists: index i of categoryCourses holds the
         * courses of category i. Both are reused across loads and cleared at the start of each
         * one.
         */
        private List<OnlineCoureList.CategoryBean> categories = new ArrayList<>();
        private List<List<OnlineCoureList.CategoryBean.OnlineCourseBean>> categoryCourses = new ArrayList<>();
        private Context context;

        public LiveCoursePresenter(Context context) {
            this.context = context;
        }

        public interface OnRefreshViewEvent {
            public void showLoading();

            public void onDataLoaded(List<OnlineCoureList.CategoryBean> categories, List<List<OnlineCoureList.CategoryBean.OnlineCourseBean>> categoryCourses);

            public void hideLoading();

            public void onEmpty();

            public void onError();
        }

        private OnRefreshViewEvent refreshListener;

        public void setRefreshListener(OnRefreshViewEvent listener) {
            this.refreshListener = listener;
        }

        /**
         * Shows loading, clears the previous results, then requests the courses with the user's
         * passport. Each outcome reaches the listener as onDataLoaded, onEmpty or onError, and
         * each call is guarded against a missing listener.
         */
        public void loadCourses(IEnvironment iEnvironment) {
            if (refreshListener != null)
                refreshListener.showLoading();
            categories.clear();
            categoryCourses.clear();
            CommonDataLoader.getInstance().loadOnlineCourses(context, iEnvironment, new IBaseLoadHandler() {
                @Override
                public void onDataBack(Object obj) {
                    if (obj != null) {
                        if (obj != null) {
                            // An unchecked cast to a List of OnlineCoureList. A null or empty list
                            // counts as empty, not as an error.
                            List<OnlineCoureList> coureList = (List<OnlineCoureList>) obj;
                            if (coureList != null && coureList.size() > 0) {
                                onCoursesLoaded(coureList);
                            } else {
                                if (refreshListener != null)
                                    refreshListener.onEmpty();
                            }
                        } else {
                            if (refreshListener != null)
                                refreshListener.onEmpty();
                        }
                    } else {
                        if (refreshListener != null)
                            refreshListener.onEmpty();
                    }
                }

                @Override
                public void onDataFail(DataFailType dataFailType) {
                    LogUtils.e(this, dataFailType.toString());
                    // DATA_EMPTY is treated like a successful but empty response. Any other
                    // failure type shows the error page.
                    if (dataFailType == DataFailType.DATA_EMPTY) {
                        if (refreshListener != null)
                            refreshListener.onEmpty();
                    } else {
                        if (refreshListener != null)
                            refreshListener.onError();
                    }
                }
            }, UserHelper.getUserPassport(context));
        }

        /**
         * Keeps only categories that have at least one course, and skips entries whose list is
         * null. Example: two entries, the first holding category A with 2 courses and B with none,
         * the second holding C with 1 course, give categories [A, C] and categoryCourses [[2
         * courses], [1 course]].
         */
        private void onCoursesLoaded(List<OnlineCoureList> coureList) {
            for (int i = 0; i < coureList.size(); i++) {
                OnlineCoureList onlineCourseList = coureList.get(i);
                if (onlineCourseList.list != null) {
                    for (int j = 0; j < onlineCourseList.list.size(); j++) {
                        OnlineCoureList.CategoryBean category = onlineCourseList.list.get(j);
                        if (category.list != null && category.list.size() > 0) {
                            categories.add(category);
                            categoryCourses.add(category.list);
                        }
                    }
                }
            }

            // If every category was empty or skipped, the result is reported through onEmpty
            // rather than as data. Loading is hidden on both paths.
            if (categoryCourses.size() == 0) {
                if (refreshListener != null) {
                    refreshListener.hideLoading();
                    refreshListener.onEmpty();
                }
            } else {
                if (refreshListener != null) {
                    refreshListener.hideLoading();
                    refreshListener.onDataLoaded(categories, categoryCourses);
                }
            }
        }
    }
}
