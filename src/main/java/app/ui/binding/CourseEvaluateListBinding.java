/*
 * Gives typed access to the three child views of the course_evaluate_list layout, whose root is a
 * CanvasClipLine. inflate creates the layout and passes its root to bind. bind looks up each child
 * by ID and throws a NullPointerException naming the first missing one before the constructor ever
 * runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;

public final class CourseEvaluateListBinding implements ViewBinding {
    @NonNull
    private final CanvasClipLine rootView;

    @NonNull
    public final CanvasClipTextView commitEvaluate;

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    @NonNull
    public final LoadingDataStatusView loadingStatus;

    /**
     * Called only from bind once all three lookups have succeeded. The parameter order differs
     * from the lookup order, so the arguments are matched by position.
     */
    private CourseEvaluateListBinding(@NonNull CanvasClipLine rootView,
            @NonNull CanvasClipTextView commitEvaluate,
            @NonNull PullLoadMoreRecyclerView recyclerView,
            @NonNull LoadingDataStatusView loadingStatus) {
        this.rootView = rootView;
        this.commitEvaluate = commitEvaluate;
        this.recyclerView = recyclerView;
        this.loadingStatus = loadingStatus;
    }

    @NonNull
    @Override
    public CanvasClipLine getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not allowed to attach, so the returned view is the layout root that bind
        // expects; attaching happens explicitly below when requested, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.course_evaluate_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CourseEvaluateListBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view looked up last, reported if it is absent.
        String missingId;
        missingId: {
            // The field names here are shorter than the IDs, and the exception reports the ID
            // name: a missing loading view produces "Missing required view with ID:
            // courseEvaluateListActLoadingStatus", not loadingStatus.
            missingId = "courseEvaluateListActLoadingStatus";
            LoadingDataStatusView loadingStatus = rootView.findViewById(R.id.courseEvaluateListActLoadingStatus);
            if (loadingStatus == null) {
                break missingId;
            }

            missingId = "courseEvaluateListActReadyCommitEvaluate";
            CanvasClipTextView commitEvaluate = rootView.findViewById(R.id.courseEvaluateListActReadyCommitEvaluate);
            if (commitEvaluate == null) {
                break missingId;
            }

            missingId = "courseEvaluateListRecyclerView";
            PullLoadMoreRecyclerView recyclerView = rootView.findViewById(R.id.courseEvaluateListRecyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root passed to bind is a
            // CanvasClipLine.
            return new CourseEvaluateListBinding((CanvasClipLine) rootView, commitEvaluate,
                    recyclerView, loadingStatus);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
