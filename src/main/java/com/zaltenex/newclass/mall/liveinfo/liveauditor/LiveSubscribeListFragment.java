/*
 * Turns pages of booked live lessons into a list where each run of lessons starting on the same
 * day sits under one date header. addDataToAdapter appends headers and lesson items to the adapter
 * and records every header in dateHeaders. It then calls assignGroupIndices, which walks the whole
 * adapter list and gives each lesson its group size and its index within its day. Data comes from
 * LiveSubscribePresenter, and lesson taps go to the subscribe manager's callback.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.liveinfo.LiveInfoListFragment;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.newclass.mall.liveinfo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveSubscribeListFragment extends LiveInfoListFragment<GoodsLiveDetailBean> {
    /**
     * Every header added so far, in adapter order; each stores its own adapter position, which
     * assignGroupIndices uses to find where its group starts.
     */
    ArrayList<DateHeaderItem> dateHeaders = new ArrayList<>();

    public static LiveSubscribeListFragment newInstance() {
        return new LiveSubscribeListFragment();
    }

    @Override
    protected String getEmptyDataTips() {
        return "暂无预约";
    }

    @Override
    protected int getEmptyResourceId() {
        return R.drawable.iv_empty_data;
    }

    @Override
    protected void addDataToAdapter(List<GoodsLiveDetailBean> data) {
        if (data == null || getListAdapter() == null) {
            return;
        }
        // Seeded with the last lesson already in the adapter, so a new page that continues the
        // same day adds no second header for that day.
        GoodsLiveDetailBean bean = null;
        if (adapter != null && adapter.getItemCount() > 0) {
            CouponModel couponModel = adapter.getItem(adapter.getItemCount() - 1);
            if (couponModel instanceof LiveItem) {
                bean = ((LiveItem) couponModel).getBean();
            }
        }
        for (int i = 0; i < data.size(); i++) {
            GoodsLiveDetailBean model = data.get(i);
            // Same day as the previous lesson: only the lesson is appended. Any other case,
            // including the very first lesson, gets a header first.
            if (bean != null && DateUtils2.isSameDay(bean.startTime, model.startTime)) {
                LiveItem liveItem = new LiveItem();
                liveItem.setBean(model);
                liveItem.setListener(subscribeManager.getCallback());
                adapter.addData(liveItem);
            } else {
                String dateText;
                if (DateUtils2.isToday(model.startTime)) {
                    dateText = "今天";
                } else if (DateUtils2.isTomorrow(model.startTime)) {
                    dateText = "明天";
                } else {
                    // Days other than today and tomorrow use the pattern M月d日, which prints month
                    // and day numbers with no leading zero.
                    dateText = new SimpleDateFormat("M月d日").format(model.startTime);
                }
                DateHeaderItem dateHeader = new DateHeaderItem();
                dateHeader.setTitle(dateText);
                // Read before the header is added, so the value equals the header's own index in
                // the adapter.
                dateHeader.setPosition(adapter.getItemCount());
                adapter.addData(dateHeader);
                dateHeaders.add(dateHeader);

                LiveItem liveItem = new LiveItem();
                liveItem.setBean(model);
                liveItem.setListener(subscribeManager.getCallback());
                adapter.addData(liveItem);
            }
            bean = model;
        }
        // Runs over every header, not only the new ones, because a page that continues the last
        // day changes the size of that day's group.
        assignGroupIndices();
    }

    @Override
    protected MvpPresenter getPresenter() {
        return new LiveSubscribePresenter<>();
    }

    /**
     * A header's group runs from the item after it up to the next header or the end of the list.
     * Example: items [H, L, L, H, L, L] give the first header start 1 and end 3. For the second
     * header, start is 4; the scan reaches the last index 5, sets lastPosition to 6, and end
     * becomes 6. Both groups have size 2 and indices 0 and 1. A header at the very end gets start
     * equal to the size, so its loop body is skipped.
     */
    private void assignGroupIndices() {
        try {
            List<CouponModel> modelList = adapter.getDatas();
            if (dateHeaders != null && dateHeaders.size() > 0 && modelList != null) {
                for (DateHeaderItem dateHeader : dateHeaders) {
                    int start = dateHeader.getPosition() + 1;
                    int end = start;
                    int lastPosition = 0;
                    for (; end < modelList.size(); end++) {
                        if (modelList.get(end) instanceof DateHeaderItem) {
                            break;
                        }
                        if (end == modelList.size() - 1) {
                            lastPosition = end + 1;
                        } else {
                            lastPosition = end;
                        }
                    }
                    // no following header: the group runs to the end of the list
                    if (end >= modelList.size()) {
                        end = lastPosition;
                    }
                    int groupIndex = 0;
                    for (int i = start; i < end; i++) {
                        CouponModel item = modelList.get(i);
                        if (item instanceof LiveItem) {
                            ((LiveItem) item).setGroupSize(end - start);
                            ((LiveItem) item).setGroupIndex(groupIndex++);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged and dropped, so the items already added stay in the list even if
            // group values are left partly set.
            Logger.error(this, "  handleItemDecortaion ", e);
        }

    }
}
