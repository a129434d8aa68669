/*
 * Binds the video button row: a LinearLayout root holding a title and a button, both TextViews.
 * bind casts the root and looks up both children, and both inflate overloads end in bind. getRoot
 * returns the LinearLayout type, so callers can change its layout without casting.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_video_button. */
public final class ItemVideoButtonBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView btnVideo;

    /**
     * Only stores what bind passes in and performs no lookups itself.
     */
    private ItemVideoButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView btnVideo) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.btnVideo = btnVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the row, not parent.
        View root = inflater.inflate(R.layout.item_video_button, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoButtonBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout or either id names a view
        // that is not a TextView; a missing id gives null.
        return new ItemVideoButtonBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.tvTitle), (TextView) rootView.findViewById(R.id.btnVideo));
    }
}
