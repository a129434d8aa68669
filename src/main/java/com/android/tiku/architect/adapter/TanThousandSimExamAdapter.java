/*
 * Drives a RecyclerView for one mock exam: row 0 shows the exam name, and each later row shows one
 * subject paper with its time window, name, intro and an action button whose look depends on the
 * paper's state. setExamModel must be called before binding, because it supplies both the exam
 * fields read for the title and the subject list given to the base adapter. Paper rows store their
 * MockExam as the view tag, so the two shared click listeners read the item straight from the
 * clicked view and forward it to the EventListener. The button's R.id.action tag tells the action
 * listener whether a click means register or enter.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.TenThousandExamModel;
import com.duowan.mobile.utils.TimeUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 万人模考列表适配器：标题、介绍和各科试卷
 */
public class TanThousandSimExamAdapter extends AbstractBaseRecycleViewAdapter<TenThousandExamModel.MockExam> {

    private TenThousandExamModel examModel;
    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000). A paper the user has applied for
     * becomes enterable once now reaches its start time minus this window.
     */
    private final int enterWindowMillis = 5 * 60 * 1000;
    private EventListener eventListener;

    public TanThousandSimExamAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the model, which supplies the title and the exam id passed on registration, then hands
     * its subject list to the base adapter. examModel must be non-null here.
     */
    public void setExamModel(TenThousandExamModel examModel) {
        this.examModel = examModel;
        setData(examModel.mock_subject_list);
    }

    @Override
    public int getItemCount() {
        // Adds one extra slot for the title row at position 0, so paper i sits at position i+1.
        // With no papers the title is dropped too and the count is 0.
        return mDatas.size() > 0 ? mDatas.size() + 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 1 comes from position 0 and gives the title row. Type 3 maps to the introduction
        // layout, and every other type inflates a paper row.
        if (viewType == 1) {
            viewHolder = new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ten_thousand_title, parent, false));
        } else if (viewType == 3) {
            viewHolder = new IntroduceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ten_thousand_introduce, parent, false));
        } else {
            viewHolder = new PaperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ten_thousand_exam, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleView.setText(examModel.mock_name);
        } else if (holder instanceof IntroduceViewHolder) {
            IntroduceViewHolder introduceViewHolder = (IntroduceViewHolder) holder;
            introduceViewHolder.explanationView.setText(TextUtils.isEmpty(examModel.explanation) ? "" : examModel.explanation);
            introduceViewHolder.bonusView.setText(TextUtils.isEmpty(examModel.bonus) ? "" : examModel.bonus);
        } else {
            PaperViewHolder paperViewHolder = (PaperViewHolder) holder;
            // The position is shifted by one because row 0 is the title.
            TenThousandExamModel.MockExam data = mDatas.get(position - 1);
            paperViewHolder.timeView.setText(formatExamTime(data.mock_start_time, data.mock_end_time));

            // A non-empty alias takes precedence over the subject's category name.
            String categoryName = TextUtils.isEmpty(data.alias) ? data.category_name : data.alias;
            paperViewHolder.categoryView.setText(categoryName);
            paperViewHolder.introView.setText(data.intro);

            long now = System.currentTimeMillis();
            // The same MockExam goes on all three clickable views, so the shared listeners need no
            // adapter position.
            paperViewHolder.actionButton.setTag(data);
            paperViewHolder.introView.setTag(data);
            paperViewHolder.detailButton.setTag(data);
            // There are four states: ended, open for registration, applied and inside the entry
            // window, and applied but too early. Only the two enabled states set the R.id.action
            // code (1 register, 2 enter) that actionClickListener reads. For ended papers,
            // statusView only reflects whether the user had applied.
            if (data.mock_end_time < now) {
                if (data.apply_status == 0) {
                    paperViewHolder.statusView.setVisibility(View.GONE);
                } else {
                    paperViewHolder.statusView.setVisibility(View.VISIBLE);
                }
                paperViewHolder.actionButton.setEnabled(false);
                paperViewHolder.actionButton.setText("考试结束");
                paperViewHolder.actionButton.setBackgroundResource(R.drawable.bg_button_disable);
                paperViewHolder.actionButton.setTextColor(0xffc9c9c9);
            } else {
                if (data.apply_status == 0) {
                    paperViewHolder.statusView.setVisibility(View.GONE);
                    paperViewHolder.actionButton.setEnabled(true);
                    paperViewHolder.actionButton.setText("我要报名");
                    paperViewHolder.actionButton.setTag(R.id.action, 1);
                    paperViewHolder.actionButton.setBackgroundResource(R.drawable.bg_button_enable);
                    paperViewHolder.actionButton.setTextColor(0xffffffff);
                } else {
                    paperViewHolder.statusView.setVisibility(View.VISIBLE);
                    // 开考前五分钟起可进入考场
                    if (data.mock_start_time - enterWindowMillis <= now) {
                        paperViewHolder.actionButton.setEnabled(true);
                        paperViewHolder.actionButton.setText("进入考场");
                        paperViewHolder.actionButton.setTag(R.id.action, 2);
                        paperViewHolder.actionButton.setBackgroundResource(R.drawable.bg_confirm_button);
                        paperViewHolder.actionButton.setTextColor(0xffffffff);
                    } else {
                        paperViewHolder.actionButton.setEnabled(false);
                        paperViewHolder.actionButton.setText("等待考试");
                        paperViewHolder.actionButton.setBackgroundResource(R.drawable.bg_button_selected);
                        paperViewHolder.actionButton.setTextColor(mContext.getResources().getColor(R.color.font_continue_selected));
                    }
                }
            }
        }
    }

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO agent before handling it.
            VdsAgent.onClick(this, v);
            // Unboxes the action code written in onBindViewHolder. Code 1 registers with the exam
            // id plus the paper, code 2 enters the paper, and any other value does nothing.
            int tag = (int) v.getTag(R.id.action);
            if (tag == 1) {
                if (eventListener != null) {
                    eventListener.onRegisterClick(examModel.id, (TenThousandExamModel.MockExam) v.getTag());
                }
            } else if (tag == 2) {
                if (eventListener != null) {
                    eventListener.onEnterClick((TenThousandExamModel.MockExam) v.getTag());
                }
            }
        }
    };

    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Shared by the intro text and the detail button, which are both tagged with the same
            // paper in onBindViewHolder.
            VdsAgent.onClick(this, v);
            if (eventListener != null) {
                eventListener.onDetailClick((TenThousandExamModel.MockExam) v.getTag());
            }
        }
    };

    /**
     * Builds the time label with new formatters for the default locale. When TimeUtils.isSameDay
     * reports one day, the full start stamp is followed by a hyphen and only the end's HH:mm.
     * Otherwise both full stamps are joined by "～". For example, 09:00 to 11:00 on one day ends in
     * "09:00-11:00".
     */
    public static String formatExamTime(long startTime, long endTime) {
        SimpleDateFormat sf = new SimpleDateFormat("M月dd日（E） HH:mm", Locale.getDefault());
        SimpleDateFormat sfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        boolean isSameDay = TimeUtils.isSameDay(startTime, endTime);
        String desc = "";
        if (isSameDay) {
            desc = sf.format(new Date(startTime)) + "-" + sfTime.format(new Date(endTime));
        } else {
            desc = sf.format(new Date(startTime)) + "～" + sf.format(new Date(endTime));
        }
        return desc;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Callbacks for paper rows. Each receives the MockExam taken from the clicked view's tag, and
     * registration also receives the exam model's id. The listeners skip the call while no
     * EventListener is set.
     */
    public interface EventListener {
        void onRegisterClick(long mockId, TenThousandExamModel.MockExam paper);

        void onEnterClick(TenThousandExamModel.MockExam paper);

        void onDetailClick(TenThousandExamModel.MockExam paper);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the title. Types 1 and 2 are the only values returned.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }
    }

    /**
     * This class is inner, not static, so its constructor can attach the adapter's listener
     * fields. Each holder wires its listeners once at creation, not on every bind.
     */
    class PaperViewHolder extends RecyclerView.ViewHolder {
        TextView timeView, actionButton, categoryView, introView, detailButton, statusView;

        public PaperViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            actionButton = itemView.findViewById(R.id.action);
            categoryView = itemView.findViewById(R.id.info);
            introView = itemView.findViewById(R.id.desc);
            detailButton = itemView.findViewById(R.id.detail);
            statusView = itemView.findViewById(R.id.status);
            actionButton.setOnClickListener(actionClickListener);
            introView.setOnClickListener(detailClickListener);
            detailButton.setOnClickListener(detailClickListener);
        }
    }

    class IntroduceViewHolder extends RecyclerView.ViewHolder {
        public TextView explanationView, bonusView;

        public IntroduceViewHolder(View itemView) {
            super(itemView);
            explanationView = itemView.findViewById(R.id.explanation);
            bonusView = itemView.findViewById(R.id.bonus);
        }
    }
}
