/*
 * Binds one PK record row: bind stores the bean and position and fills the result, correct count
 * with opponent, and start time, while the click listener set once in the constructor reports
 * whatever was bound last.
 */
package app.welvotra;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.tiku.data.brush.entity.WelvoTraBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import databinding.ChallengeRecordItemBinding;

/** A PK record: outcome, opponent and right answers, when; a tap goes to the listener. */
public class WelvoTraViewHolder extends RecyclerView.ViewHolder {

    private final ChallengeRecordItemBinding binding;
    private WelvoTraBean bean;
    private int position;

    public WelvoTraViewHolder(ChallengeRecordItemBinding binding,
                              AbstractBaseRecycleViewAdapter.BaseOnItemClickListener<WelvoTraBean> listener) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(v -> {
            // Before the first bind the bean is null, so taps are ignored.
            if (listener != null && bean != null) {
                listener.onItemClick(bean, position);
            }
        });
    }

    public void bind(WelvoTraBean bean, int position) {
        this.bean = bean;
        this.position = position;
        binding.tvResult.setText(resultText(bean.result));
        binding.tvOpponent.setText("答对" + bean.correctNum + "题  对手" + (bean.opName == null ? "" : bean.opName));
        // startTime is taken as epoch milliseconds and shown to the minute in the default time
        // zone.
        binding.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(bean.startTime)));
    }

    public static String resultText(int result) {
        // 1 is a win, 2 a draw, and every other value, 0 included, a loss.
        return result == 1 ? "胜利" : result == 2 ? "平局" : "失败";
    }
}
