/*
 * onCreate sets the title, makes the status view retry when tapped and builds an inline adapter
 * over papers, then loads. load takes the stored category ids and the device's year and month, and
 * makes the JApi request on the io scheduler. show, on the main thread, refills papers in place
 * and chooses the error, empty or hidden status. A tapped row checks the local exercise-record
 * store for that paper, then starts MonthlyWeeklyPaperActivity with paper type 8.
 */
package com.lorlanex.android.tiku.ui.monthly.v2;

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

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.histroyreal.PaperListRes;
import com.lorlanex.android.tiku.storage.ChapterOrPaperExerciseRecordDao;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.monthly.ExamLabels;
import com.lorlanex.android.tiku.ui.monthly.MonthlyWeeklyPaperActivity;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import databinding.ItemHomeOperationBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The monthly exam (app://monthexam): this month's papers of the current subject
 * (JApi.getMonthlyExam); a row opens its paper, taking up the saved progress when there is some.
 */
public class MonthlyExamActivityV2 extends BaseActivity {

    /** The paper type of a monthly exam. */
    private static final int PAPER_TYPE = 8;

    private LoadingDataStatusView statusView;
    /**
     * Shared by show and the adapter: show refills this list in place on the main thread before
     * notifyDataSetChanged, and the adapter reads it by position.
     */
    private final List<PaperListRes.Paper> papers = new ArrayList<>();
    private RecyclerView.Adapter<PaperHolder> adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MonthlyExamActivityV2.class);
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
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(ExamLabels.FIRST_LABEL);
        statusView = findViewById(R.id.loading_status_view);
        // Tapping the status view, for example when it shows an error, runs load again.
        statusView.setOnClickListener(v -> load());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<PaperHolder>() {
            @NonNull
            @Override
            public PaperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is a home operation item; only its tvName is set.
                return new PaperHolder(ItemHomeOperationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull PaperHolder holder, int position) {
                PaperListRes.Paper paper = papers.get(position);
                // A title "March" with questionNum 40 shows "March  共40题".
                holder.binding.tvName.setText(paper.title + "  共" + paper.questionNum + "题");
                // The paper is captured at each bind, so a recycled row opens the paper last bound
                // to it.
                holder.itemView.setOnClickListener(v -> openPaper(paper));
            }

            @Override
            public int getItemCount() {
                return papers.size();
            }
        };
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        String secondCategory = AppPrefs.getInstance().getCurrentSecondCategory(this);
        // An empty or unset second category gives 0.
        int secondCategoryId = TextUtils.isEmpty(secondCategory) ? 0 : Integer.parseInt(secondCategory);
        // Parsed with no empty check, so a stored numeric category id is a precondition of load.
        int categoryId = Integer.parseInt(AppPrefs.getInstance().getCurrentQuestionCategoryId(this));
        // Calendar.MONTH counts from 0, so +1 sends 1 to 12; March sends 3.
        Calendar now = Calendar.getInstance();
        statusView.showLoadingProgressBarView();
        // The request runs on the io scheduler; show and the error view run on the main thread.
        mCompositeSubscription.add(ApiFactory.getInstance().getJApi()
                .getMonthlyExam(UserHelper.getUserPassport(this), secondCategoryId, categoryId,
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> statusView.showErrorViewByThrowable(e)));
    }

    private void show(PaperListRes res) {
        // A failed reply changes only the status view and leaves papers as it was.
        if (!res.isSuccessful()) {
            statusView.showErrorView();
            return;
        }
        papers.clear();
        // Null data counts as an empty list.
        if (res.data != null) {
            papers.addAll(res.data);
        }
        if (papers.isEmpty()) {
            statusView.showEmptyView();
        } else {
            statusView.hide();
        }
        // Runs on every successful reply, empty or not, so old rows do not stay.
        adapter.notifyDataSetChanged();
    }

    private void openPaper(PaperListRes.Paper paper) {
        // Saved progress, kept as the paper screen keeps it, lets the paper be continued.
        boolean hasRecord = ChapterOrPaperExerciseRecordDao.getInstance().findChapterOrPaperRecord(
                String.valueOf(UserHelper.getUserId()), AppPrefs.getInstance().getCurrentQuestionBoxId(this) + "",
                String.valueOf(PAPER_TYPE), String.valueOf(paper.id)) != null;
        // false marks it as not a packages paper; the paper screen is headed with the same label
        // as this screen.
        MonthlyWeeklyPaperActivity.start(this, paper.id, PAPER_TYPE, false, hasRecord, ExamLabels.FIRST_LABEL);
    }

    /**
     * Holds the row binding, so a bind reaches tvName directly.
     */
    private static class PaperHolder extends RecyclerView.ViewHolder {
        final ItemHomeOperationBinding binding;

        PaperHolder(ItemHomeOperationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
