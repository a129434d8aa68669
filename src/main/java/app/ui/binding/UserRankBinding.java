/*
 * Gives typed access to the user_rank panel. Its CanvasClipConst root holds a title, a rank title
 * row, a rule icon, a RecyclerView, a LoadingDataStatusView, a divider, and a nested
 * ConstraintLayout with rank icon, index, avatar, name and count views. inflate loads the layout
 * and always routes the result through bind. bind looks up all twelve children in alphabetical
 * order of id name and builds the holder only when every one is found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class UserRankBinding implements ViewBinding {
    /**
     * Kept as the layout's own root type, CanvasClipConst, and returned from getRoot with that
     * type.
     */
    @NonNull
    private final CanvasClipConst rootView;
    /**
     * Typed as a plain View, so any view class with the id divider satisfies the lookup.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView rankIcon;
    @NonNull
    public final TextView rankIndex;
    @NonNull
    public final LinearLayout rankTitleView;
    /**
     * Only located here; no adapter or items are set by this class, so populating the list is left
     * to the caller.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView ruleIcon;
    @NonNull
    public final LoadingDataStatusView statusView;
    @NonNull
    public final MediumBoldTextView title;
    @NonNull
    public final CircleImageView userAvatar;
    @NonNull
    public final TextView userName;
    @NonNull
    public final ConstraintLayout userRankView;
    @NonNull
    public final TextView userRightCount;

    private UserRankBinding(@NonNull CanvasClipConst rootView,
                            @NonNull View divider,
                            @NonNull ImageView rankIcon,
                            @NonNull TextView rankIndex,
                            @NonNull LinearLayout rankTitleView,
                            @NonNull RecyclerView recyclerView,
                            @NonNull ImageView ruleIcon,
                            @NonNull LoadingDataStatusView statusView,
                            @NonNull MediumBoldTextView title,
                            @NonNull CircleImageView userAvatar,
                            @NonNull TextView userName,
                            @NonNull ConstraintLayout userRankView,
                            @NonNull TextView userRightCount) {
        this.rootView = rootView;
        this.divider = divider;
        this.rankIcon = rankIcon;
        this.rankIndex = rankIndex;
        this.rankTitleView = rankTitleView;
        this.recyclerView = recyclerView;
        this.ruleIcon = ruleIcon;
        this.statusView = statusView;
        this.title = title;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.userRankView = userRankView;
        this.userRightCount = userRightCount;
    }

    @Override
    @NonNull
    public CanvasClipConst getRoot() {
        return rootView;
    }

    @NonNull
    public static UserRankBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout parameters and no attach step.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout parameters. attachToRoot false keeps the returned view as
        // the layout root, so bind receives the panel itself.
        View root = inflater.inflate(R.layout.user_rank, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null, despite
            // the @Nullable parameter.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserRankBinding bind(@NonNull View view) {
        // Look up every required child view; the first one missing is reported by its id name.
        String missingId;
        missingId:
        {
            View divider = view.findViewById(R.id.divider);
            if (divider == null) {
                missingId = "divider";
                break missingId;
            }
            // rankIcon and the later user ids are the same names RankItemBinding2 binds in its row
            // layout. findViewById returns the first match of a depth-first walk from the root. So
            // if rows with those ids are already under recyclerView when bind runs, their position
            // in the tree decides which view is bound.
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
            LinearLayout rankTitleView = view.findViewById(R.id.rankTitleView);
            if (rankTitleView == null) {
                missingId = "rankTitleView";
                break missingId;
            }
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                missingId = "recyclerView";
                break missingId;
            }
            ImageView ruleIcon = view.findViewById(R.id.ruleIcon);
            if (ruleIcon == null) {
                missingId = "ruleIcon";
                break missingId;
            }
            LoadingDataStatusView statusView = view.findViewById(R.id.statusView);
            if (statusView == null) {
                missingId = "statusView";
                break missingId;
            }
            // A view of another class under the id title fails the generic assignment with
            // ClassCastException rather than returning null.
            MediumBoldTextView title = view.findViewById(R.id.title);
            if (title == null) {
                missingId = "title";
                break missingId;
            }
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
            // The cast to CanvasClipConst runs only after all twelve lookups succeed; a root of
            // another type throws ClassCastException.
            return new UserRankBinding((CanvasClipConst) view, divider, rankIcon, rankIndex,
                    rankTitleView, recyclerView, ruleIcon, statusView, title, userAvatar, userName,
                    userRankView, userRightCount);
        }
        // For example, with statusView absent the message names statusView, and title through
        // userRightCount are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
