/*
 * Loads the profile's year and application-place dictionaries through UserInfoEditPresenterImpl
 * and shows each in its own DicItemAdapter list. On confirm it sends two profile updates and
 * closes once both report success. The presenter is attached in onCreate and detached in
 * onDestroy; saved counts the successes of the latest confirm. Of the view callbacks, only the
 * dictionary display, the load error and the two update results do anything.
 */
package com.lorlanex.android.tiku.ui.newguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.entity.UserInfoDicListBean;
import com.lorlanex.android.account.entity.UserInfoResBean;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.presenter.UserInfoEditContract;
import com.lorlanex.android.account.presenter.UserInfoEditPresenterImpl;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.server.integration.IntegrationServiceFactory;

/**
 * Asks a new user of the exam for the exam year and the province to sit it in (E3): the profile's
 * year and application-place choices; both go into the user's profile.
 */
public class ChooseYearAndProvinceActivity extends BaseActivity implements UserInfoEditContract.UserInfoEditView {

    /** The profile's dictionary types: 2 the application places, 3 the years. */
    private static final int[] TYPES = {2, 3};

    private UserInfoEditPresenterImpl<UserInfoEditContract.UserInfoEditView> presenter;
    private DicItemAdapter yearAdapter;
    private DicItemAdapter provinceAdapter;
    /**
     * Reset to 0 on each confirm; each update success adds one, and the second one closes the
     * screen.
     */
    private int saved;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseYearAndProvinceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_year_and_province);
        yearAdapter = new DicItemAdapter(this);
        provinceAdapter = new DicItemAdapter(this);
        setList(R.id.year_list, yearAdapter);
        setList(R.id.province_list, provinceAdapter);
        findViewById(R.id.confirm_button).setOnClickListener(v -> confirm());
        presenter = new UserInfoEditPresenterImpl<>(IntegrationServiceFactory.getInstance().getIntegrationApi(),
                AccountRepositoryProvider.getInstance().getRepository(), false, 0);
        presenter.onAttach(this);
        // Asks for both dictionary types in one call.
        presenter.loadDicList(TYPES, true);
    }

    private void setList(int id, DicItemAdapter adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private void confirm() {
        String year = yearAdapter.getSelectedName();
        String province = provinceAdapter.getSelectedName();
        // If either list has nothing chosen, a toast is shown and nothing is sent.
        if (year == null || province == null) {
            ToastUtils2.show(this, "请选择报考年份和地区");
            return;
        }
        // Reset before sending, so a retry after a failed save again needs two new successes.
        saved = 0;
        long uid = UserHelper.getUserId(this);
        String passport = UserHelper.getUserPassport(this);
        // The two updates are sent one after the other without waiting; the counter does not
        // depend on which one finishes first.
        presenter.updateUserInfo(uid, passport, year, UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR, true);
        presenter.updateUserInfo(uid, passport, province, UserInfoUpdateType.ON_UPDATE_APPLYPLACE, true);
    }

    @Override
    public void showDicList(UserInfoDicListBean data, boolean showProgress) {
        // Both adapters get their new lists first, then both redraw.
        yearAdapter.setData(data.getUserAgentDicMap().getGraduateYearList());
        provinceAdapter.setData(data.getUserAgentDicMap().getApplayPlaceList());
        yearAdapter.notifyDataSetChanged();
        provinceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(Throwable error, boolean showProgress) {
        // A failed dictionary load only shows a toast; the lists stay as they were and nothing
        // here retries.
        ToastUtils2.show(this, "加载失败");
    }

    /** Both choices saved: the guide is done. */
    @Override
    public void showUpdateSuccess(String value, UserInfoUpdateType type, boolean showProgress) {
        // The first success makes 1; the second makes 2 and finishes. A failed update leaves the
        // count short, so the screen stays open.
        if (++saved == 2) {
            finish();
        }
    }

    @Override
    public void showUpdateError(Throwable error, boolean showProgress) {
        // The user can confirm again, which sends both choices again.
        ToastUtils2.show(this, "保存失败，请重试");
    }

    @Override
    public void showUserInfo(UserInfoResBean userInfo) {
    }

    @Override
    public void showUserInfoError(Throwable error) {
    }

    @Override
    public void onExamTaskShown() {
    }

    @Override
    public TextView getExamTaskView() {
        return null;
    }

    @Override
    public TextView getBasicTaskView() {
        return null;
    }

    @Override
    public void showTaskCredit(int credit) {
    }
}
