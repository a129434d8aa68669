/*
 * Binds the mock's header from a MockHeaderModel: the mock's name, its overall time through
 * MockExamNavigator.timeRange, an application count, and a button for the subject the model
 * carries in getData. The label and the click rule both come from that one subject bean. The
 * listener holds the model bound last, so it follows rebinding.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockHeaderModel;

import databinding.ItemMockHeaderBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The head of the mock: name, time, applications, and the button of the subject shown first. */
public class MockHeaderViewHolder extends RecyclerView.ViewHolder {

    /** Told of what the head offers beside applying; the page passes none yet. */
    public interface MockHeaderListener {
    }

    private final ItemMockHeaderBinding binding;
    private MockHeaderModel model;

    public MockHeaderViewHolder(ItemMockHeaderBinding binding,
                                Function1<MockSubjectListDataBean.MockSubjectListBean, Unit> applyCallback,
                                MockHeaderListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        binding.btnApply.setOnClickListener(v -> {
            // With no model or no subject a tap does nothing. The end-time check matches
            // MockExamNavigator, so a stale label cannot start an apply after the end.
            MockSubjectListDataBean.MockSubjectListBean bean = model == null ? null : model.getData();
            if (bean != null && System.currentTimeMillis() < bean.getMockEndTime()) {
                applyCallback.invoke(bean);
            }
        });
    }

    public void bind(MockHeaderModel model) {
        this.model = model;
        binding.tvMockName.setText(model.mockName);
        binding.tvMockTime.setText(MockExamNavigator.timeRange(model.beginTime, model.endTime));
        MockSubjectListDataBean.MockSubjectListBean bean = model.getData();
        // A subject's own total is used when there is a subject, otherwise the model's totalApply;
        // 120 shows "120人已报名".
        binding.tvApplyCount.setText((bean == null ? model.totalApply : bean.getTotalApply()) + "人已报名");
        // With no subject the button's text is empty. Otherwise it shows the subject's name, a
        // space and the label that actionText gives.
        binding.btnApply.setText(bean == null ? "" : bean.categoryName + " " + MockExamNavigator.actionText(bean));
    }
}
