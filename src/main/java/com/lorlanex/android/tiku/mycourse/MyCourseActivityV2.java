/*
 * Lists the user's bought courses page by page through MyCoursePresenterImpl, and lets the user
 * pin, unpin, hide or remove each course. onCreate attaches the presenter and asks for the first
 * page. The presenter answers through the MyCourseView methods, which replace or extend the
 * courses list and request live info for each new goods. Live and teacher details end up as JSON
 * on each DBUserGoods, and liveInfo turns that JSON into row text whenever rows are redrawn. The
 * active flag, true from onCreate to onDestroy, is what isActive reports.
 */
package com.lorlanex.android.tiku.mycourse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.mycourse.entity.SCCourseLiveBean;
import com.lorlanex.android.tiku.mycourse.presenter.MyCourseContract;
import com.lorlanex.android.tiku.mycourse.presenter.MyCoursePresenterImpl;
import com.lorlanex.android.tiku.mycourse.widget.AppDownloadDialog;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean;
import com.velrono.data.server.sc.reponse.SCTeacherListRes;

import java.util.ArrayList;
import java.util.List;

/**
 * My courses: the user's bought courses, each with its latest live and its teachers, to pin on top,
 * hide or remove; a course is studied in the course app, so a tap on it shows AppDownloadDialog.
 */
public class MyCourseActivityV2 extends Activity implements MyCourseContract.MyCourseView {

    /**
     * Created with the activity. onAttach in onCreate and onDetach in onDestroy bracket the
     * activity's life.
     */
    private final MyCoursePresenterImpl<MyCourseContract.MyCourseView> presenter = new MyCoursePresenterImpl<>();
    /**
     * The shown list, also handed out by getCourseList. Each change made here is followed by
     * refresh, so the adapter and the empty view agree.
     */
    private final List<DBUserGoods> courses = new ArrayList<>();
    private final CourseAdapter adapter = new CourseAdapter();
    private TextView emptyView;
    private boolean active;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCourseActivityV2.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as start.
     */
    public static void launch(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_v2);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The next page loads only when all four hold: the list can't scroll further down,
                // the user scrolled down (dy > 0), the presenter reports the last page as full,
                // and some courses are already shown. Without the empty check, an empty list could
                // ask for more pages.
                if (!view.canScrollVertically(1) && dy > 0 && presenter.isPageFull() && !courses.isEmpty()) {
                    presenter.loadNextPage(0, 0, 0);
                }
            }
        });
        // Set before attaching, so isActive is already true for any callback during the first
        // load.
        active = true;
        presenter.onAttach(this);
        // Asks for the first page. Later pages go through loadNextPage from the scroll listener.
        presenter.refreshCourseList(0, 0, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Cleared before detaching, so isActive is false for anything that still reaches the view.
        active = false;
        presenter.onDetach();
        super.onDestroy();
    }

    public List<DBUserGoods> getCourseList() {
        return courses;
    }

    @Override
    public void showCourseList(List<DBUserGoods> courseList) {
        // A first page replaces the list, while appendCourseList adds a later page. Both then
        // request live info only for the goods that just arrived.
        courses.clear();
        courses.addAll(courseList);
        refresh();
        loadLiveInfo(courseList);
    }

    @Override
    public void appendCourseList(List<DBUserGoods> result) {
        courses.addAll(result);
        refresh();
        loadLiveInfo(result);
    }

    private void loadLiveInfo(List<DBUserGoods> list) {
        for (DBUserGoods goods : list) {
            // One presenter request per goods. onLiveInfoUpdated then redraws all rows, whichever
            // goods changed.
            presenter.loadLiveInfo(goods);
        }
    }

    /** What loadLiveInfo stored on the goods: its latest live, then its teachers ("" before). */
    private String liveInfo(DBUserGoods goods) {
        // Builds at most two lines. A goods with neither JSON field set gives an empty text, and
        // the row then hides its live view.
        List<String> lines = new ArrayList<>();
        if (goods.getCourseLiveBeanJson() != null) {
            // The JSON is parsed again on every bind. DateFormat reads startTime as milliseconds
            // and prints it as month-day and 24-hour hour:minute.
            SCCourseLiveBean live = new Gson().fromJson(goods.getCourseLiveBeanJson(), SCCourseLiveBean.class);
            lines.add(getString(R.string.my_course_live, live.name, DateFormat.format("MM-dd HH:mm", live.startTime)));
        }
        if (goods.getSubListJson() != null) {
            List<String> names = new ArrayList<>();
            // The teacher JSON is an array of Teacher objects. Their names are joined with "、", so
            // teachers A and B give "A、B".
            for (SCTeacherListRes.Teacher teacher : new Gson().fromJson(goods.getSubListJson(), SCTeacherListRes.Teacher[].class)) {
                names.add(teacher.name);
            }
            lines.add(getString(R.string.my_course_teachers, TextUtils.join("、", names)));
        }
        return TextUtils.join("\n", lines);
    }

    private void refresh() {
        // The empty view follows the list size, so it shows when the list holds no courses.
        emptyView.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void reload() {
        // Requests the first page again, the same call onCreate makes.
        presenter.refreshCourseList(0, 0, 0, 0);
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void showNoMoreData() {
        // Only redraws with the list as it stands.
        refresh();
    }

    @Override
    public void onLiveInfoUpdated(long goodsId) {
        // Redraws every row, because liveInfo reads the JSON stored on each goods. goodsId is not
        // used.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils2.show(this, getString(R.string.my_course_load_failed));
    }

    @Override
    public void onRemoveGoodsSuccess(int goodsId) {
        // Only redraws from the current list. No fetch is made here, and the same holds for hiding
        // below.
        refresh();
    }

    @Override
    public void onHideGoodsSuccess(int goodsId) {
        refresh();
    }

    @Override
    public void onGoodsUpSuccess(int goodsId) {
        // Pin and unpin fetch the list again from the first page instead of only redrawing, so the
        // rows show the pinned flags the server now returns.
        reload();
    }

    @Override
    public void onCancelGoodsUpSuccess(int goodsId) {
        reload();
    }

    @Override
    public void onRemoveGoodsError(String msg) {
        // The presenter's message is shown as given, and the same holds for the other error
        // callbacks below.
        ToastUtils2.show(this, msg);
    }

    @Override
    public void onHideGoodsError(String s) {
        ToastUtils2.show(this, s);
    }

    @Override
    public void onGoodsUpError(String s) {
        ToastUtils2.show(this, s);
    }

    @Override
    public void onCancelGoodsUpError(String s) {
        ToastUtils2.show(this, s);
    }

    /**
     * Left empty, like the loading hooks below. This screen shows no last-video log and no loading
     * state.
     */
    @Override
    public void showLastVideoLog(ShowLastUserGoodsVideoLogBean result) {
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {
    }

    /** One row a course: its name, its live and teachers, and pin (or unpin), hide and remove. */
    public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_course_v2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DBUserGoods goods = courses.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_course_name)).setText(goods.getGoodsName());
            TextView live = view.findViewById(R.id.tv_course_live);
            live.setText(liveInfo(goods));
            // length() counts the text just set, so a goods with no live or teacher data takes no
            // room in the row.
            live.setVisibility(live.length() > 0 ? View.VISIBLE : View.GONE);
            // A tap on a row opens no course page here. It only shows AppDownloadDialog.
            view.setOnClickListener(v -> new AppDownloadDialog(MyCourseActivityV2.this).show());
            TextView pin = view.findViewById(R.id.tv_goods_up);
            // Any flag above 0 counts as pinned: a value of 1 shows the cancel label, and a tap
            // then calls cancelGoodsUp. pinned is fixed when the row is bound, so the label and
            // the action change only after the next bind.
            boolean pinned = goods.getIsGoodsUp() > 0;
            pin.setText(pinned ? R.string.my_course_cancel_up : R.string.my_course_up);
            pin.setOnClickListener(v -> {
                if (pinned) {
                    presenter.cancelGoodsUp(goods);
                } else {
                    presenter.goodsUp(goods);
                }
            });
            // Hide and remove act on the goods bound to this row at bind time.
            view.findViewById(R.id.tv_hide).setOnClickListener(v -> presenter.hideGoods(goods));
            view.findViewById(R.id.tv_remove).setOnClickListener(v -> presenter.removeGoods(goods));
        }

        @Override
        public int getItemCount() {
            return courses.size();
        }
    }
}
