package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.SelectJustExamAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.storage.CategoriesStorage;
import com.android.tiku.architect.storage.bean.Categories;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.connetion.NetUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists only level-2 categories for choosing an exam. It loads them from the network when
 * connected, and otherwise from the local category store.
 */
public class SelectJustExamActivity extends BaseActivity implements View.OnClickListener {
    private CryErrorPage errorPage;
    private List<Categories> categories;
    private SelectJustExamAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_just_exam);

        View backView = findViewById(R.id.rlyt_back);
        // With forceChooseExam set, the back button is hidden. INVISIBLE keeps its layout space,
        // so the header does not shift.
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
        loadCategories();
    }

    private void loadCategories() {
        showLoading();
        if (!NetUtils.isNetConnected(this)) {
            // Offline, nothing is fetched. An empty store ends in the load-failure error.
            showCachedCategories();
        } else {
            fetchCategories();
        }
    }

    private void showCachedCategories() {
        categories = filterLevelTwo(CategoriesStorage.getInstance().getAll());
        hideLoading();
        if (categories != null && categories.size() != 0) {
            adapter.setData(categories);
            adapter.notifyDataSetChanged();
        } else {
            showError(R.string.err_failed_load_categories);
        }
    }

    private void fetchCategories() {
        IBaseLoadHandler loadHandler = new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object obj) {
                hideLoading();
                if (obj != null) {
                    List data = (List) obj;
                    if (data.size() != 0) {
                        // Only a non-empty reply replaces the store, and it saves every level.
                        // Filtering to level 2 happens after saving. A null or empty reply leaves
                        // the old cache untouched and shows the error.
                        CategoriesStorage.getInstance().clear();
                        CategoriesStorage.getInstance().saveAll(data);
                        categories = filterLevelTwo(data);
                        adapter.setData(categories);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                showError(R.string.err_failed_load_categories);
            }

            @Override
            public void onDataFail(DataFailType dataFailType) {
                hideLoading();
                // A request failure shows the server error text. The cached categories are not
                // used as a fallback on this path.
                showError(R.string.err_failed_load_categories_server);
            }
        };

        CourseDataLoader.getInstance().loadCategories(getApplicationContext(), this, loadHandler, Manifest.getAppId(this));
    }

    /**
     * Keeps entries whose getLevel() is 2, in their original order. It always returns a new list,
     * which is empty when nothing matches.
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
        // The message reads as the tip text, a comma, then the try-again text.
        errorPage.setErrorDest(getResources().getString(tips)).
                appendDest(",").appendDest(getResources().getString(R.string.try_again)).show(true);
        errorPage.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO agent first. Only the back view finishes the
        // activity.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.rlyt_back) {
            finish();
        }
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }
}
