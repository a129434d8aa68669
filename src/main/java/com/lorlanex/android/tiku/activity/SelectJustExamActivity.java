/*
 * Shows only level-2 categories, from the network or from the stored copy. onCreate wires the back
 * button, the list and the error page, attaches the presenter and calls loadCategories.
 * loadCategories picks a source by connectivity: offline reads CategoriesManager directly, and
 * online goes through the presenter, whose subscribeCategories override sends the result to
 * onCategoriesLoaded or onCategoriesError. Each path ends with either adapter data or the error
 * page, and tapping the error icon hides that page and runs loadCategories again. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package com.lorlanex.android.tiku.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.lorlanex.android.tiku.R;
import com.android.tiku.architect.adapter.SelectJustExamAdapter;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.lorlanex.android.platform.kt.ObservableFormsKt;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.lorlanex.android.tiku.utils.Manifest;
import com.lorlanex.android.tiku.utils.connetion.NetUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.didi.drouter.annotation.Router;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import tiku.category.MockExamPresenter;
import tiku.category.SelectExamPresenter;

/**
 * Lists only level-2 categories for choosing an exam. It loads them from the network when
 * connected (through the current SelectExamPresenter, which keeps them in CategoriesManager), and
 * otherwise from that store.
 */
@Router(path = "/selectJustExam", interceptor = LoginInterceptor.class)
public class SelectJustExamActivity extends BaseActivity implements View.OnClickListener, MockExamPresenter {
    private CryErrorPage errorPage;
    private List<Categories> categories;
    private SelectJustExamAdapter adapter;
    /**
     * An anonymous subclass overrides subscribeCategories. It subscribes with the loading view of
     * getMvpView(), tracks the subscription in the composite subscription, and forwards each
     * outcome to this activity's callbacks. The lambdas return Unit.INSTANCE because they
     * implement Kotlin function types.
     */
    private final SelectExamPresenter<MockExamPresenter> presenter = new SelectExamPresenter<MockExamPresenter>(
            ApiFactory.getInstance().getJApi(), ApiFactory.getInstance().getTikuApi()) {
        @Override
        public void subscribeCategories(Observable<List<Categories>> observable) {
            ObservableFormsKt.subscribeWithLoadingView(observable, getCompositeSubscription(), getMvpView(),
                    list -> { getMvpView().onCategoriesLoaded(list); return Unit.INSTANCE; },
                    e -> { getMvpView().onCategoriesError(e); return Unit.INSTANCE; });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_just_exam);

        View backView = findViewById(R.id.rlyt_back);
        // With forceChooseExam set, the back button is hidden but still takes up its space
        // (INVISIBLE, not GONE).
        if (getIntent().getBooleanExtra("forceChooseExam", false)) {
            backView.setVisibility(View.INVISIBLE);
        }
        errorPage = (CryErrorPage) findViewById(R.id.err_page);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectJustExamAdapter(this);
        recyclerView.setAdapter(adapter);
        backView.setOnClickListener(this);
        // Attach must come before loadCategories, because the subscription reaches this activity
        // through getMvpView().
        presenter.onAttach(this);
        loadCategories();
    }

    private void loadCategories() {
        // The loading view is shown before either branch; each branch ends in hideLoading, either
        // here in the offline path or in a presenter callback.
        showLoading();
        if (!NetUtils.isNetConnected(this)) {
            showCachedCategories();
        } else {
            fetchCategories();
        }
    }

    private void showCachedCategories() {
        // The stored list can hold entries and still filter down to nothing, for example when it
        // has only level-1 items; that case also shows the error.
        categories = filterLevelTwo(CategoriesManager.getInstance().load());
        hideLoading();
        if (categories != null && categories.size() != 0) {
            adapter.setData(categories);
            adapter.notifyDataSetChanged();
        } else {
            showError(R.string.err_failed_load_categories);
        }
    }

    private void fetchCategories() {
        presenter.loadCategories(Manifest.getAppId(this));
    }

    /**
     * The presenter has already kept a non-empty reply (every level) in the store; filtering to
     * level 2 happens after that. An empty reply shows the error.
     */
    @Override
    public void onCategoriesLoaded(List<? extends Categories> data) {
        hideLoading();
        if (data != null && data.size() != 0) {
            // The data is copied into a List<Categories>, because the callback receives List<?
            // extends Categories> and filterLevelTwo takes List<Categories>.
            categories = filterLevelTwo(new ArrayList<>(data));
            adapter.setData(categories);
            adapter.notifyDataSetChanged();
            return;
        }
        showError(R.string.err_failed_load_categories);
    }

    @Override
    public void onCategoriesError(Throwable throwable) {
        hideLoading();
        // A request failure shows the server error text.
        showError(R.string.err_failed_load_categories_server);
    }

    /**
     * Builds a new list in the original order. For levels [1, 2, 2, 3] it keeps the two level-2
     * entries, and an empty input gives an empty list.
     */
    private List<Categories> filterLevelTwo(List<Categories> origin) {
        List<Categories> filteredCategoriesList = new ArrayList<>();
        for (Categories categories : origin) {
            if (categories.getLevel() == 2) {
                filteredCategoriesList.add(categories);
            }
        }
        return filteredCategoriesList;
    }

    private void showError(int tips) {
        // The shown text is the given message, then ",", then the try-again string.
        errorPage.setErrorDest(getResources().getString(tips)).
                appendDest(",").appendDest(getResources().getString(R.string.try_again)).show(true);
        // Makes this activity the page's click listener; the retry branch in onClick matches the
        // id iv_error_page.
        errorPage.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Back closes the screen. The error icon hides the page and calls loadCategories again,
        // which checks connectivity anew, so a retry can switch between network and store.
        if (v.getId() == R.id.rlyt_back) {
            finish();
        } else if (v.getId() == R.id.iv_error_page) {
            errorPage.setVisibility(View.GONE);
            loadCategories();
        }
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter no longer refers to this activity.
        presenter.onDetach();
        super.onDestroy();
    }
}
