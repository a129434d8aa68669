/*
 * Holds the mock exam layout's title bar, list and loading status view. inflate creates the tree
 * without a parent and hands its root to the private constructor, which looks each id up once so
 * later code reads fields instead of searching.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_mock_exam: title, the mock's sections, status view. */
public final class ActivityMockExamBinding implements ViewBinding {

    private final View rootView;
    public final TitleBar titleBar;
    public final RecyclerView recyclerView;
    public final LoadingDataStatusView loadingStatusView;

    /**
     * A field stays null if its id is absent from the layout; the lookups do not depend on one
     * another, so their order has no effect.
     */
    private ActivityMockExamBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.loadingStatusView = rootView.findViewById(R.id.loading_status_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMockExamBinding inflate(@NonNull LayoutInflater inflater) {
        // The root's layout_ attributes are not applied until the caller attaches it, because no
        // parent is given.
        return new ActivityMockExamBinding(inflater.inflate(R.layout.activity_mock_exam, null, false));
    }
}
