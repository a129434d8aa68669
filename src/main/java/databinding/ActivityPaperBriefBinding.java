/*
 * Gives typed references to the paper brief layout's score and done-count texts, a RatingBar, the
 * remark title and body, and a loading status view. Both inflate overloads create the tree and
 * pass its root to the private constructor, which searches it once per id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_paper_brief, the paper brief: score, done count, difficulty stars, remark and the loading view. */
public final class ActivityPaperBriefBinding implements ViewBinding {

    private final View rootView;
    public final TextView scoreView;
    public final TextView doneCountView;
    /**
     * A RatingBar, so values set through it are bounded by the bar's own star count and step size
     * from the layout.
     */
    public final RatingBar ratingBar;
    public final TextView remarkTitleView;
    public final TextView remarkView;
    public final LoadingDataStatusView loadingStatusView;

    /**
     * There is no bind method and the constructor is private, so the inflate overloads are the
     * only way to get an instance.
     */
    private ActivityPaperBriefBinding(View root) {
        rootView = root;
        scoreView = root.findViewById(R.id.score_view);
        doneCountView = root.findViewById(R.id.done_count_view);
        ratingBar = root.findViewById(R.id.rating_bar);
        remarkTitleView = root.findViewById(R.id.remark_title_view);
        remarkView = root.findViewById(R.id.remark_view);
        loadingStatusView = root.findViewById(R.id.loading_status_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaperBriefBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaperBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false keeps the layout's own root as the result while
        // letting parent supply LayoutParams.
        View root = inflater.inflate(R.layout.activity_paper_brief, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return new ActivityPaperBriefBinding(root);
    }
}
