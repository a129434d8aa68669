/*
 * Holds the match screen's views, the two avatar and name pairs, the two animated images and the
 * matching text, each resolved by id once from the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_challenge_match, the PK match: the user, the opponent found, the animations. */
public final class ActivityChallengeMatchBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivUserAvatar;
    public final TextView tvUserName;
    public final ImageView ivMatchRotate;
    public final ImageView ivPkAnim;
    public final TextView tvMatching;
    public final ImageView ivOpponentAvatar;
    public final TextView tvOpponentName;

    /**
     * Each lookup is typed by its field, so a view of a different type under that id throws
     * ClassCastException here, and an absent id leaves the field null.
     */
    private ActivityChallengeMatchBinding(View rootView) {
        this.rootView = rootView;
        this.ivUserAvatar = rootView.findViewById(R.id.iv_user_avatar);
        this.tvUserName = rootView.findViewById(R.id.tv_user_name);
        this.ivMatchRotate = rootView.findViewById(R.id.iv_match_rotate);
        this.ivPkAnim = rootView.findViewById(R.id.iv_pk_anim);
        this.tvMatching = rootView.findViewById(R.id.tv_matching);
        this.ivOpponentAvatar = rootView.findViewById(R.id.iv_opponent_avatar);
        this.tvOpponentName = rootView.findViewById(R.id.tv_opponent_name);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChallengeMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; any view type at the root is accepted
        // since rootView is a plain View.
        return new ActivityChallengeMatchBinding(inflater.inflate(R.layout.activity_challenge_match, null, false));
    }
}
