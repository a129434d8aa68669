/*
 * Binds each CourseRecordDetailBean lesson into a row that shows a numbered title, an optional
 * label icon and a study-status tag. The row whose id and lessonId match the values set through
 * setCurrentId and setCurrentLessonId is highlighted. The owner sets those ids and the click
 * listener, and the base adapter's data supplies getItem. A row click reports only the adapter
 * position to OnItemClickListener and is also passed to the analytics auto-track helper.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.models.CourseRecordDetailBean;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 对应课程下所有课次列表适配器
 */
public class LessonListAdapter extends AbstractBaseRecycleViewAdapter<CourseRecordDetailBean> {

    /**
     * Read when the click happens, not at bind time, so a listener set after binding still
     * receives clicks; while it is null, clicks are only tracked.
     */
    public OnItemClickListener mOnItemClickListener;
    /**
     * Works with currentLessonId to pick the highlighted row; the item's id and lessonId must both
     * match.
     */
    public int currentId;
    public long currentLessonId;

    public LessonListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflateItemView(parent, R.layout.list_item_lesson_select);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LessonViewHolder) {
            LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;
            CourseRecordDetailBean model = getItem(position);
            // A null item skips all binding, so the row keeps the content it was last bound with.
            if (model != null) {
                String numTitle;
                // Pads the number to two digits: position 0 gives "01.", position 8 gives "09."
                // and position 9 gives "10.".
                if (position < 9) {
                    numTitle = "0" + (position + 1) + ".";
                } else {
                    numTitle = String.valueOf(position + 1) + ".";
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();

                // Each label is one placeholder space at index 0 that a baseline-aligned drawable
                // replaces, followed by a real space that separates it from the number.
                if (model.primaryIconShown) {
                    builder.append(" ");
                    builder.setSpan(new ImageSpan(lessonViewHolder.titleView.getContext(), R.drawable.lesson_label_primary, 1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }

                // The secondary label is shown only when the primary one is absent, so at most one
                // icon precedes the number.
                if (!model.primaryIconShown && model.secondaryIconShown) {
                    builder.append(" ");
                    builder.setSpan(new ImageSpan(lessonViewHolder.titleView.getContext(), R.drawable.lesson_label_secondary, 1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }

                // A null or empty title leaves just the number, for example "03.".
                builder.append(numTitle).append(TextUtils.isEmpty(model.title) ? "" : model.title);
                lessonViewHolder.titleView.setText(builder);

                bindStatusText(lessonViewHolder.statusView, model.studyStatus);

                // 当前课次高亮显示
                if (currentId == model.id && currentLessonId == model.lessonId) {
                    // The colour is set in both branches because a recycled holder would otherwise
                    // keep the previous row's highlight.
                    lessonViewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.lesson_selected_text));
                } else {
                    lessonViewHolder.titleView.setTextColor(Color.parseColor("#ffffff"));
                }

                // position is captured at bind time, so the listener gets the index the row had
                // when it was last bound.
                lessonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    /**
     * Maps -1 to a hidden, empty tag, 0 to "in progress" and 1 to "completed"; any other status
     * leaves the view's text and visibility as they were.
     */
    private void bindStatusText(TextView textView, int status) {
        switch (status) {
            case -1:
                textView.setText("");
                textView.setVisibility(View.GONE);
                break;
            case 0:
                textView.setText("学习中");
                textView.setVisibility(View.VISIBLE);
                break;
            case 1:
                textView.setText("已完成");
                textView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Inflates with attachToRoot false so RecyclerView attaches the row itself while the parent's
     * layout params still apply.
     */
    private View inflateItemView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    public void setCurrentLessonId(long id) {
        this.currentLessonId = id;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    public interface OnItemClickListener {

        public void onItemClick(int position);
    }

    /**
     * Looks up the row's views once per inflated item so that each bind avoids repeated
     * findViewById calls.
     */
    private class LessonViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView titleView;
        private TextView statusView;

        public LessonViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.lesson_select_icon);
            titleView = view.findViewById(R.id.lesson_select_title);
            statusView = view.findViewById(R.id.lesson_select_status);
        }
    }
}
