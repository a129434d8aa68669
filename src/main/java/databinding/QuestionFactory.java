/*
 * Binds the daily exercise reminder settings screen: the reminder switch, the time text, the
 * question count row and its text, and the row holding time and count. Its single inflate builds
 * R.layout.activity_day_exercise_clock_setting detached and looks up each view once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_day_exercise_clock_setting: the reminder switch, its time and the daily question count. */
public final class QuestionFactory implements ViewBinding {

    private final View rootView;
    public final CompoundButton swClockSetting;
    public final TextView tvClockTime;
    public final View llQuestionCount;
    public final TextView tvQuestionCount;
    public final View rlClockTimeCount;

    private QuestionFactory(View rootView) {
        this.rootView = rootView;
        this.swClockSetting = rootView.findViewById(R.id.sw_clock_setting);
        this.tvClockTime = rootView.findViewById(R.id.tv_clock_time);
        this.llQuestionCount = rootView.findViewById(R.id.ll_question_count);
        this.tvQuestionCount = rootView.findViewById(R.id.tv_question_count);
        this.rlClockTimeCount = rootView.findViewById(R.id.rl_clock_time_count);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionFactory inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and is not attached; the
        // caller has to add it or set it as content.
        return new QuestionFactory(inflater.inflate(R.layout.activity_day_exercise_clock_setting, null, false));
    }
}
