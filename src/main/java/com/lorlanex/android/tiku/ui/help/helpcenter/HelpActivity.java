/*
 * onCreate wires the self-service grid, creates the presenter on the help center API, attaches it
 * and asks it to load. The presenter answers through showHelpCenterData or showLoadError. A result
 * fills the grid adapter and replaces the hot problem fragment with a new one built from a copy of
 * the problem list. onDestroy detaches the presenter before the activity's own teardown.
 */
package com.lorlanex.android.tiku.ui.help.helpcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.ui.browse.BrowseActivity;
import com.velrono.data.server.helpcenter.response.HotProblemListRes;
import com.velrono.data.server.helpcenter.response.SelfServiceListRes;

import java.util.ArrayList;

import model.HelpCenterData;

/**
 * The help center (P4): the self-service entries, each opening its page, over the frequent
 * problems, each opening its solution.
 */
public class HelpActivity extends BaseActivity implements H5UrlContract.View2 {

    private HelpCenterPresenter<H5UrlContract.View2> presenter;
    private SelfServiceAdapter serviceAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setTitle(R.string.help_center_title);
        GridView services = findViewById(R.id.grid_self_service);
        serviceAdapter = new SelfServiceAdapter(this);
        services.setAdapter(serviceAdapter);
        // The position indexes the adapter's current entries, so the item opened is from whatever
        // setData last gave it.
        services.setOnItemClickListener((parent, view, position, id) -> {
            SelfServiceListRes.Data item = serviceAdapter.getItem(position);
            BrowseActivity.start(this, item.url);
        });
        presenter = new HelpCenterPresenter<>(ApiFactory.getInstance().getHelpCenterApi());
        // Attached before loadData, so the view is set when the request starts.
        presenter.onAttach(this);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showHelpCenterData(HelpCenterData data) {
        serviceAdapter.setData(data.selfServices);
        serviceAdapter.notifyDataSetChanged();
        ArrayList<HotProblemListRes.DataBean.HotProblemVo> problems = new ArrayList<>();
        // A missing hot problem block or a missing list gives an empty list, so the fragment is
        // still shown, without problems.
        if (data.hotProblems != null && data.hotProblems.list != null) {
            problems.addAll(data.hotProblems.list);
        }
        // Replacing keeps a single fragment in the container across repeated results.
        // commitAllowingStateLoss lets the commit run even after the activity's state was saved,
        // though such a change is not restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.hot_problem_container, HelpCenterFragment.newInstance(problems))
                .commitAllowingStateLoss();
    }

    @Override
    public void showLoadError(Throwable throwable) {
        // Only the self-service grid is hidden. The hot problem container keeps whatever it held.
        findViewById(R.id.grid_self_service).setVisibility(View.GONE);
    }
}
