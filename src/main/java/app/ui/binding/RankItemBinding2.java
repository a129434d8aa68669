/*
 * Gives typed access to a rank row: a ConstraintLayout root holding rank icon and index views, a
 * CircleImageView avatar, name and count texts, and a nested ConstraintLayout. inflate loads
 * rank_item2 and passes it to bind. bind resolves the six children by id in alphabetical order of
 * id name and builds the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class RankItemBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView rankIcon;
    @NonNull
    public final TextView rankIndex;
    @NonNull
    public final CircleImageView userAvatar;
    @NonNull
    public final TextView userName;
    /**
     * A ConstraintLayout like the root. If the root itself carried userRankView, findViewById
     * would return the root, and both fields would hold one view.
     */
    @NonNull
    public final ConstraintLayout userRankView;
    @NonNull
    public final TextView userRightCount;

    private RankItemBinding2(@NonNull ConstraintLayout rootView,
                             @NonNull ImageView rankIcon,
                             @NonNull TextView rankIndex,
                             @NonNull CircleImageView userAvatar,
                             @NonNull TextView userName,
                             @NonNull ConstraintLayout userRankView,
                             @NonNull TextView userRightCount) {
        this.rootView = rootView;
        this.rankIcon = rankIcon;
        this.rankIndex = rankIndex;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.userRankView = userRankView;
        this.userRightCount = userRightCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // For callers with no container: the row is created detached and without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false lets that parent generate the
        // root's layout parameters. The inflater still returns the row's own root for bind.
        View root = inflater.inflate(R.layout.rank_item2, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankItemBinding2 bind(@NonNull View view) {
        // Look up every required child view; the first one missing is reported by its id name.
        String missingId;
        missingId:
        {
            ImageView rankIcon = view.findViewById(R.id.rankIcon);
            if (rankIcon == null) {
                missingId = "rankIcon";
                break missingId;
            }
            TextView rankIndex = view.findViewById(R.id.rankIndex);
            if (rankIndex == null) {
                missingId = "rankIndex";
                break missingId;
            }
            // Typed as CircleImageView, so a different view class with the id userAvatar fails the
            // generic assignment with ClassCastException.
            CircleImageView userAvatar = view.findViewById(R.id.userAvatar);
            if (userAvatar == null) {
                missingId = "userAvatar";
                break missingId;
            }
            TextView userName = view.findViewById(R.id.userName);
            if (userName == null) {
                missingId = "userName";
                break missingId;
            }
            ConstraintLayout userRankView = view.findViewById(R.id.userRankView);
            if (userRankView == null) {
                missingId = "userRankView";
                break missingId;
            }
            TextView userRightCount = view.findViewById(R.id.userRightCount);
            if (userRightCount == null) {
                missingId = "userRightCount";
                break missingId;
            }
            return new RankItemBinding2((ConstraintLayout) view, rankIcon, rankIndex, userAvatar,
                    userName, userRankView, userRightCount);
        }
        // For example, if rankIcon and userName are both absent, only rankIcon is reported, since
        // the first break ends the block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
