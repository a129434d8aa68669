/*
 * Lists the weekly tests of the exam chosen in preferences. load asks the server for them and
 * shows loading, error or empty states on the status view, which reloads when tapped. show turns
 * the papers into one flat list in which a time head goes before each run of papers sharing a
 * start and end time. Each paper's row also records whether saved progress exists for it. The
 * adapter picks a holder by the item's type, so heads and paper rows share one RecyclerView.
 */
package com.lorlanex.android.tiku.ui.weeklytest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.weekly.WeeklyTestRes;
import com.lorlanex.android.tiku.model.PaperInfo;
import com.lorlanex.android.tiku.storage.ChapterOrPaperExerciseRecordDao;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.monthly.ExamLabels;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemWeeklyTestPaperBinding;
import databinding.ItemWeeklyTestTimeBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The weekly tests of the current exam: each week's head with its countdown, then a row for each
 * subject's paper of that week, which opens the paper.
 */
public class WeeklyTestActivity extends BaseActivity {

    private LoadingDataStatusView statusView;
    private WeeklyTestAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, WeeklyTestActivity.class);
        // The app url may be opened from a push, with the application as context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_test);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(ExamLabels.SECOND_LABEL);
        statusView = findViewById(R.id.loading_status_view);
        // After an error or an empty result, tapping the status view asks the server again.
        statusView.setOnClickListener(v -> load());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeeklyTestAdapter(this);
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        String secondCategory = AppPrefs.getInstance().getCurrentSecondCategory(this);
        // A missing or empty preference sends 0 as the category, and a stored "15" sends 15.
        int secondCategoryId = TextUtils.isEmpty(secondCategory) ? 0 : Integer.parseInt(secondCategory);
        statusView.showLoadingProgressBarView();
        // The current time in milliseconds goes with the request. Results are observed on the main
        // thread because show and the error view both touch views. The subscription is added to
        // the activity's composite subscription.
        mCompositeSubscription.add(ApiFactory.getInstance().getJApi()
                .getWeeklyTest(UserHelper.getUserPassport(this), secondCategoryId, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> statusView.showErrorViewByThrowable(e)));
    }

    /** A week's head comes before its first paper; the papers come a week at a time. */
    private void show(WeeklyTestRes res) {
        // A reply the server marks as unsuccessful gets the plain error view, while a thrown error
        // goes through showErrorViewByThrowable.
        if (!res.isSuccessful()) {
            statusView.showErrorView();
            return;
        }
        if (res.data == null || res.data.isEmpty()) {
            statusView.showEmptyView();
            return;
        }
        statusView.hide();
        String userId = String.valueOf(UserHelper.getUserId());
        // Appending "" turns the stored box id into the string key the record lookup takes.
        String boxId = AppPrefs.getInstance().getCurrentQuestionBoxId(this) + "";
        List<CouponModel> items = new ArrayList<>();
        PaperInfo previous = null;
        for (PaperInfo paper : res.data) {
            // A head is added whenever the start or end time differs from the paper just before.
            // For example, papers A(1,2), B(1,2) and C(3,4) give head(1,2), A, B, head(3,4), C.
            // This relies on the server listing a week's papers together, because a week split by
            // another would get a second head.
            if (previous == null || previous.startTime != paper.startTime || previous.endTime != paper.endTime) {
                items.add(new WeeklyTestTimeItem(paper.startTime, paper.endTime));
            }
            // Saved progress, kept as the paper screen keeps it, lets the row continue the paper.
            boolean hasRecord = ChapterOrPaperExerciseRecordDao.getInstance().findChapterOrPaperRecord(
                    userId, boxId, String.valueOf(paper.type), paper.paperId) != null;
            // hasRecord is true when a record exists for this user, the current box, the paper's
            // type and its id.
            items.add(new WeeklyTestItem(paper, hasRecord));
            previous = paper;
        }
        // The whole list is handed to the adapter at once, replacing the rows of any earlier load.
        adapter.setData(items);
    }

    private static class WeeklyTestAdapter extends AbstractBaseRecycleViewAdapter<CouponModel> {

        WeeklyTestAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the model's own type(), and onCreateViewHolder compares it with
            // WeeklyTestItem.LAYOUT_RES.
            return getItem(position).type();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (viewType == WeeklyTestItem.LAYOUT_RES) {
                return new WeeklyTestItemViewHolder(ItemWeeklyTestPaperBinding.inflate(inflater, parent, false));
            }
            // Any type other than the paper row's, including the head's, gets the time holder.
            return new WeeklyTestTimeViewHolder(ItemWeeklyTestTimeBinding.inflate(inflater, parent, false));
        }

        /**
         * Binding is left to the holder, which gets the context, the item and its position.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BaseViewHolder2<CouponModel>) holder).onBindViewHolder(mContext, getItem(position), position);
        }
    }
}
