/*
 * Inflates one challenge_record_item and keeps its result, opponent and time texts, found by id in
 * the constructor, so each row's texts are set through fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.challenge_record_item, one PK record: outcome, opponent, time. */
public final class ChallengeRecordItemBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvResult;
    public final TextView tvOpponent;
    public final TextView tvTime;

    private ChallengeRecordItemBinding(View rootView) {
        this.rootView = rootView;
        // Three lookups per inflation; reusing the binding for a row avoids repeating them.
        this.tvResult = rootView.findViewById(R.id.tv_result);
        this.tvOpponent = rootView.findViewById(R.id.tv_opponent);
        this.tvTime = rootView.findViewById(R.id.tv_time);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeRecordItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.challenge_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChallengeRecordItemBinding(root);
    }
}
