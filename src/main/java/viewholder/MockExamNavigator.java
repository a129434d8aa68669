/*
 * Row for one subject paper of a mock exam. bind shows the paper's name, its start-to-end time and
 * a button label worked out from the current time and apply status. The click handler checks the
 * end time again itself, so a label that has gone stale cannot let a tap through after the paper
 * ends. MockHeaderViewHolder also uses the two static helpers to build its header.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import databinding.ItemSubjectBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A subject paper of the mock: its name and time, and what its button offers now (apply, applied,
 * enter the exam, ended). Apply and enter go to the callback.
 */
public class MockExamNavigator extends RecyclerView.ViewHolder {

    private final ItemSubjectBinding binding;
    private MockSubjectListDataBean.MockSubjectListBean bean;

    public MockExamNavigator(ItemSubjectBinding binding, Function1<MockSubjectListDataBean.MockSubjectListBean, Unit> applyCallback) {
        super(binding.getRoot());
        this.binding = binding;
        binding.btnApply.setOnClickListener(v -> {
            // The time is read at the moment of the tap, so a row bound before the end but tapped
            // after it does nothing.
            if (bean != null && System.currentTimeMillis() < bean.getMockEndTime()) {
                applyCallback.invoke(bean);
            }
        });
    }

    public void bind(MockSubjectListDataBean.MockSubjectListBean bean, boolean isFirst, boolean isLast) {
        this.bean = bean;
        binding.tvSubjectName.setText(bean.categoryName);
        binding.tvTime.setText(timeRange(bean.getMockStartTime(), bean.getMockEndTime()));
        binding.btnApply.setText(actionText(bean));
    }

    static String timeRange(long start, long end) {
        // The pattern has no year, and the device's time zone applies, so a range crossing a new
        // year shows only month and day.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(start)) + " - " + format.format(new Date(end));
    }

    static String actionText(MockSubjectListDataBean.MockSubjectListBean bean) {
        long now = System.currentTimeMillis();
        // Checks run in order. Ended comes first, whatever the apply status. Then status 0 means
        // not yet applied. Then the start time decides between entering and waiting. For example,
        // status 1 with now between start and end gives "进入考试".
        if (now >= bean.getMockEndTime()) {
            return "已结束";
        }
        // Only the value 0 counts as not applied; every other status is treated as applied.
        if (bean.getApplyStatus() == 0) {
            return "立即报名";
        }
        return now >= bean.getMockStartTime() ? "进入考试" : "已报名";
    }
}
