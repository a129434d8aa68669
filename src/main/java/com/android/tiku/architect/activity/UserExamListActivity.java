/*
 * Shows the signed-in student's exam papers in the shared history-list screen from
 * BaseHisRealActivity. Papers are fetched by student id through CommonDataLoader, and the results
 * are passed back to the base class's onDataLoaded and onDataFailed. The other overrides supply
 * the adapter, the binding step, the error image, the empty text and the paper type. initExtra
 * must inflate headerView before the first successful load, because that load attaches it to the
 * list.
 */
package com.android.tiku.architect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.HistoryRealAdapter;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.lorlanex.android.tiku.model.PaperInfo;
import com.android.tiku.architect.storage.sp.EduPrefStore;

import java.util.List;

public class UserExamListActivity extends BaseHisRealActivity {

    private View headerView;
    private HistoryRealAdapter adapter;
    /**
     * Set once the header is attached and never reset, so later reloads neither duplicate the
     * header nor restore it after the user dismisses it.
     */
    private boolean headerAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData(String nextPageUrl) {
        final String studentId = EduPrefStore.getInstance().getStudentId(getApplicationContext());

        // The request is keyed only by the student id, which is passed as the last argument.
        CommonDataLoader.getInstance().getUserPaperList(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object webData) {
                // The header is attached only after a response arrives, not when the screen is
                // created.
                if (!headerAdded) {
                    listview.addHeaderView(headerView);
                    headerAdded = true;
                }
                onDataLoaded(webData);
            }

            @Override
            public void onDataFail(DataFailType type) {
                onDataFailed(type);
            }

        }, studentId);
    }

    @Override
    protected void initPtr() {
        // The footer is turned off, so this list has no pull-up action at the bottom.
        ptrFrameLayout.setFooterEnable(false);
    }

    @NonNull
    @Override
    protected BaseAdapter createAdapter(boolean isShowPaperId) {
        // Later calls return the first instance, so bindPapers always updates the adapter the list
        // actually holds; a different isShowPaperId in a later call is ignored.
        if (adapter != null) {
            return adapter;
        }
        adapter = new HistoryRealAdapter(this, isShowPaperId);
        return adapter;
    }

    @Override
    protected void bindPapers(List<PaperInfo> paperInfos) {
        // Requires that createAdapter has already run, since adapter is null until then.
        adapter.setPapers(paperInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getErrorImageRes() {
        return R.drawable.user_izhiliao_error_icon;
    }

    @Override
    protected CharSequence getEmptyMessage() {
        // Html.fromHtml lets markup in the string resource render as styled text.
        return Html.fromHtml(getString(R.string.user_no_pay_content_text));
    }

    @Override
    protected void initExtra() {
        headerView = LayoutInflater.from(this).inflate(R.layout.item_user_no_pay_header, null);
        ImageView dismissHeader = (ImageView) headerView.findViewById(R.id.iv_user_exam_list_dismiss_header);
        dismissHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing removes the header only from this list, and headerAdded stays true,
                // so it does not come back.
                listview.removeHeaderView(headerView);
            }
        });
    }

    @NonNull
    @Override
    protected String getPaperType() {
        return "7";
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserExamListActivity.class);
        // Callers need only a Context; the screen's label travels as the "arrow_title" extra.
        intent.putExtra("arrow_title", "套餐专享");
        context.startActivity(intent);
    }
}
