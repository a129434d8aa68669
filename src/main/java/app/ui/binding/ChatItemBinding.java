/*
 * Holds typed references to the views of the chat_item layout, so callers can reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * finds all fifteen child views by ID and throws a NullPointerException naming the first one it
 * cannot find; only after every lookup succeeds does it call the private constructor. The root
 * must be a RelativeLayout, since bind casts it. Once built, the binding's fields never change;
 * they point at the views inside the hierarchy rather than holding separate ones.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class ChatItemBinding implements ViewBinding {
    /**
     * The view passed to bind, kept so getRoot can return it. Its RelativeLayout type is enforced
     * by the cast in bind, not by any check here.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView lcAvatarIv;

    @NonNull
    public final RelativeLayout lcMyLayout;

    @NonNull
    public final RelativeLayout lcTeacherLayout;

    @NonNull
    public final CircleImageView lcMyAvatarIv;

    @NonNull
    public final ProgressBar lcListItemImMessageLoading;

    @NonNull
    public final TextView lcListItemImMessageIcon;

    @NonNull
    public final RelativeLayout lcListItemImMessageStatus;

    @NonNull
    public final ImageView lcListItemImMessageErr;

    @NonNull
    public final ImageView lcListItemImMessageGif;

    @NonNull
    public final TextView lcMyListItemNameTv;

    @NonNull
    public final ProgressBar lcMyListItemImMessageLoading;

    @NonNull
    public final TextView lcListItemNameTv;

    @NonNull
    public final RelativeLayout lcMyListItemImMessageStatus;

    @NonNull
    public final ImageView lcMyListItemImMessageErr;

    @NonNull
    public final ImageView lcMyListItemImMessageGif;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field is non-null as
     * annotated. The parameter order differs from the order in which bind looks the views up, so
     * arguments must be passed by position exactly as declared here. Swapping two of the same
     * type, such as the two CircleImageViews or the four RelativeLayouts, would still compile but
     * would wire the wrong views.
     */
    private ChatItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView lcAvatarIv,
            @NonNull RelativeLayout lcMyLayout, @NonNull RelativeLayout lcTeacherLayout,
            @NonNull CircleImageView lcMyAvatarIv,
            @NonNull ProgressBar lcListItemImMessageLoading, @NonNull TextView lcListItemImMessageIcon,
            @NonNull RelativeLayout lcListItemImMessageStatus,
            @NonNull ImageView lcListItemImMessageErr, @NonNull ImageView lcListItemImMessageGif,
            @NonNull TextView lcMyListItemNameTv,
            @NonNull ProgressBar lcMyListItemImMessageLoading, @NonNull TextView lcListItemNameTv,
            @NonNull RelativeLayout lcMyListItemImMessageStatus,
            @NonNull ImageView lcMyListItemImMessageErr, @NonNull ImageView lcMyListItemImMessageGif) {
        this.rootView = rootView;
        this.lcAvatarIv = lcAvatarIv;
        this.lcMyLayout = lcMyLayout;
        this.lcTeacherLayout = lcTeacherLayout;
        this.lcMyAvatarIv = lcMyAvatarIv;
        this.lcListItemImMessageLoading = lcListItemImMessageLoading;
        this.lcListItemImMessageIcon = lcListItemImMessageIcon;
        this.lcListItemImMessageStatus = lcListItemImMessageStatus;
        this.lcListItemImMessageErr = lcListItemImMessageErr;
        this.lcListItemImMessageGif = lcListItemImMessageGif;
        this.lcMyListItemNameTv = lcMyListItemNameTv;
        this.lcMyListItemImMessageLoading = lcMyListItemImMessageLoading;
        this.lcListItemNameTv = lcListItemNameTv;
        this.lcMyListItemImMessageStatus = lcMyListItemImMessageStatus;
        this.lcMyListItemImMessageErr = lcMyListItemImMessageErr;
        this.lcMyListItemImMessageGif = lcMyListItemImMessageGif;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; it behaves the
     * same as inflate(inflater, null, false).
     */
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent, which is the view bind must search and cast. The parent still supplies
        // the root's layout params.
        View root = inflater.inflate(R.layout.chat_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because attaching is done here
            // by hand rather than by the inflater.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID in a fixed order and stops at the first missing one. For example,
     * if lcAvatarIv is found but lcListItemImMessageErr is not, the block exits with missingId set
     * to "lcListItemImMessageErr", and the exception names that view even if later ones are also
     * missing. findViewById searches the whole subtree, so the views may be nested at any depth.
     */
    @NonNull
    public static ChatItemBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view looked up last, reported if it is absent.
        String missingId;
        // The labeled block gives a single exit: every break skips the return and lands on the
        // throw below, so bind either returns a complete binding or throws.
        missingId: {
            missingId = "lcAvatarIv";
            CircleImageView lcAvatarIv = rootView.findViewById(R.id.lcAvatarIv);
            if (lcAvatarIv == null) {
                break missingId;
            }

            missingId = "lcListItemImMessageErr";
            ImageView lcListItemImMessageErr = rootView.findViewById(R.id.lcListItemImMessageErr);
            if (lcListItemImMessageErr == null) {
                break missingId;
            }

            missingId = "lcListItemImMessageGif";
            ImageView lcListItemImMessageGif = rootView.findViewById(R.id.lcListItemImMessageGif);
            if (lcListItemImMessageGif == null) {
                break missingId;
            }

            missingId = "lcListItemImMessageIcon";
            TextView lcListItemImMessageIcon = rootView.findViewById(R.id.lcListItemImMessageIcon);
            if (lcListItemImMessageIcon == null) {
                break missingId;
            }

            missingId = "lcListItemImMessageLoading";
            ProgressBar lcListItemImMessageLoading = rootView.findViewById(R.id.lcListItemImMessageLoading);
            if (lcListItemImMessageLoading == null) {
                break missingId;
            }

            missingId = "lcListItemImMessageStatus";
            RelativeLayout lcListItemImMessageStatus = rootView.findViewById(R.id.lcListItemImMessageStatus);
            if (lcListItemImMessageStatus == null) {
                break missingId;
            }

            missingId = "lcListItemNameTv";
            TextView lcListItemNameTv = rootView.findViewById(R.id.lcListItemNameTv);
            if (lcListItemNameTv == null) {
                break missingId;
            }

            missingId = "lcMyAvatarIv";
            CircleImageView lcMyAvatarIv = rootView.findViewById(R.id.lcMyAvatarIv);
            if (lcMyAvatarIv == null) {
                break missingId;
            }

            missingId = "lcMyLayout";
            RelativeLayout lcMyLayout = rootView.findViewById(R.id.lcMyLayout);
            if (lcMyLayout == null) {
                break missingId;
            }

            missingId = "lcMyListItemImMessageErr";
            ImageView lcMyListItemImMessageErr = rootView.findViewById(R.id.lcMyListItemImMessageErr);
            if (lcMyListItemImMessageErr == null) {
                break missingId;
            }

            missingId = "lcMyListItemImMessageGif";
            ImageView lcMyListItemImMessageGif = rootView.findViewById(R.id.lcMyListItemImMessageGif);
            if (lcMyListItemImMessageGif == null) {
                break missingId;
            }

            missingId = "lcMyListItemImMessageLoading";
            ProgressBar lcMyListItemImMessageLoading = rootView.findViewById(R.id.lcMyListItemImMessageLoading);
            if (lcMyListItemImMessageLoading == null) {
                break missingId;
            }

            missingId = "lcMyListItemImMessageStatus";
            RelativeLayout lcMyListItemImMessageStatus = rootView.findViewById(R.id.lcMyListItemImMessageStatus);
            if (lcMyListItemImMessageStatus == null) {
                break missingId;
            }

            missingId = "lcMyListItemNameTv";
            TextView lcMyListItemNameTv = rootView.findViewById(R.id.lcMyListItemNameTv);
            if (lcMyListItemNameTv == null) {
                break missingId;
            }

            missingId = "lcTeacherLayout";
            RelativeLayout lcTeacherLayout = rootView.findViewById(R.id.lcTeacherLayout);
            if (lcTeacherLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, for instance
            // when bind is handed the root of a different layout.
            return new ChatItemBinding((RelativeLayout) rootView, lcAvatarIv, lcMyLayout,
                    lcTeacherLayout, lcMyAvatarIv, lcListItemImMessageLoading, lcListItemImMessageIcon,
                    lcListItemImMessageStatus, lcListItemImMessageErr, lcListItemImMessageGif,
                    lcMyListItemNameTv, lcMyListItemImMessageLoading, lcListItemNameTv,
                    lcMyListItemImMessageStatus, lcMyListItemImMessageErr, lcMyListItemImMessageGif);
        }
        // Reached only through a break. concat appends the recorded name, giving for example
        // "Missing required view with ID: lcTeacherLayout".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
