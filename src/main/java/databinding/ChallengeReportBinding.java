/*
 * Inflates challenge_report with no parent and finds its result, score and time texts by id once,
 * so callers set the report through these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.challenge_report, the report of a PK: outcome, right answers of both, time used. */
public final class ChallengeReportBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvResult;
    public final TextView tvScore;
    public final TextView tvTime;

    private ChallengeReportBinding(View rootView) {
        this.rootView = rootView;
        this.tvResult = rootView.findViewById(R.id.tv_result);
        // tvScore is a single TextView, so both sides' right answers must be formatted into one
        // string by the caller.
        this.tvScore = rootView.findViewById(R.id.tv_score);
        this.tvTime = rootView.findViewById(R.id.tv_time);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeReportBinding inflate(@NonNull LayoutInflater inflater) {
        return new ChallengeReportBinding(inflater.inflate(R.layout.challenge_report, null, false));
    }
}
