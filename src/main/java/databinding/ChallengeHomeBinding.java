/*
 * Inflates challenge_home with no parent and finds the user's avatar and name, the two rank blocks
 * with their count texts, and the match and practice buttons, all once in the constructor.
 * viewRankContinuous and viewRankSuccess are held as plain Views, so only View methods are
 * available on them without a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.challenge_home, the PK home: the user, his wins and days in a row, match and practice. */
public final class ChallengeHomeBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivUserHead;
    public final TextView tvUserName;
    public final View viewRankContinuous;
    public final TextView tvRankContinuousCount;
    public final View viewRankSuccess;
    public final TextView tvRankSuccessCount;
    public final TextView tvStartMatch;
    public final TextView tvStartPractice;

    private ChallengeHomeBinding(View rootView) {
        this.rootView = rootView;
        this.ivUserHead = rootView.findViewById(R.id.iv_user_head);
        this.tvUserName = rootView.findViewById(R.id.tv_user_name);
        // Lookups search the whole tree; an id the layout lacks leaves its field null.
        this.viewRankContinuous = rootView.findViewById(R.id.view_rank_continuous);
        this.tvRankContinuousCount = rootView.findViewById(R.id.tv_rank_continuous_count);
        this.viewRankSuccess = rootView.findViewById(R.id.view_rank_success);
        this.tvRankSuccessCount = rootView.findViewById(R.id.tv_rank_success_count);
        this.tvStartMatch = rootView.findViewById(R.id.tv_start_match);
        this.tvStartPractice = rootView.findViewById(R.id.tv_start_practice);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The binding always inflates a fresh tree; there is no bind for an existing one.
        return new ChallengeHomeBinding(inflater.inflate(R.layout.challenge_home, null, false));
    }
}
