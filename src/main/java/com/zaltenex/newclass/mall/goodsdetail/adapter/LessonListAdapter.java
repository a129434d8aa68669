/*
 * Lists the lessons of a course by title and marks those that can be played as a preview. Only
 * rows whose is_prelisten is 1 get a visible tag and an enabled button. A click on that button
 * goes to the LessonClickListener set through setOnLessonClickListener, and is then passed to the
 * analytics click tracker.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.response.NewLessonListRes.CourseListBean.NewLessonBean;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import res.R;

public class LessonListAdapter extends AbstractBaseRecycleViewAdapter<NewLessonBean> {

    /**
     * Can be null. A click that happens while no listener is set only reaches the tracker.
     */
    private LessonClickListener listener;

    public LessonListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;
        final NewLessonBean lesson = getItem(position);
        lessonViewHolder.titleView.setText(lesson.title);
        // Only the exact value 1 enables preview. Values such as 0 or 2 fall into the else branch.
        if (lesson.is_prelisten == 1) {
            lessonViewHolder.prelistenTag.setVisibility(View.VISIBLE);
            lessonViewHolder.prelistenButton.setEnabled(true);
            // A new listener is made on each bind and holds the final lesson for this position. A
            // click therefore reports the lesson bound to the row at that moment.
            lessonViewHolder.prelistenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The field is read when the click happens, not when the row is bound. A
                    // listener set after binding still gets clicks from rows already on screen.
                    if (listener != null) {
                        listener.onLessonClick(lesson);
                    }
                    // The click is tracked even when no listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // INVISIBLE keeps the tag's space in the layout, so titles line up whether or not a
            // lesson has a preview.
            lessonViewHolder.prelistenTag.setVisibility(View.INVISIBLE);
            // The button is only disabled. Any listener left from an earlier bind of this recycled
            // row stays attached.
            lessonViewHolder.prelistenButton.setEnabled(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToParent false gives the row the parent's layout params
        // without adding it to the parent here.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_lesson, parent, false);
        return new LessonViewHolder(view);
    }

    /**
     * Replaces any earlier listener, and null turns off the callbacks. No rebind is needed,
     * because clicks read the field when they happen.
     */
    public void setOnLessonClickListener(LessonClickListener listener) {
        this.listener = listener;
    }

    public interface LessonClickListener {
        void onLessonClick(NewLessonBean lesson);
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder {

        public View prelistenButton;
        public TextView titleView;
        public TextView prelistenTag;
        public View divider;

        public LessonViewHolder(View itemView) {
            super(itemView);

            prelistenButton = itemView.findViewById(R.id.lesson_prelisten_button);
            titleView = itemView.findViewById(R.id.lesson_title);
            prelistenTag = itemView.findViewById(R.id.lesson_prelisten_tag);
            divider = itemView.findViewById(R.id.lesson_divider);
        }
    }
}
