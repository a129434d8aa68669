/*
 * Inflates the v3 chapter screen and resolves a refresh layout, a loading status view and the
 * included bottom bar. The bar is wrapped in its own ChapterBottomBarBinding, so its action button
 * is reached as bottomBar.actionButton.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.chapter_exercise_v3. */
public final class ChapterExerciseV3Binding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final HqwxRefreshLayout refreshLayout;

    @NonNull
    public final LoadingDataStatusView statusView;

    @NonNull
    public final ChapterBottomBarBinding bottomBar;

    private ChapterExerciseV3Binding(@NonNull View rootView) {
        this.rootView = rootView;
        // The nested binding is built from the subtree with id bottom_bar, so the action button is
        // searched only inside that included bar, not the whole screen.
        this.bottomBar = ChapterBottomBarBinding.bind(rootView.findViewById(R.id.bottom_bar));
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.statusView = rootView.findViewById(R.id.status_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterExerciseV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached with parent supplying layout params, then attaches only if asked, and
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.chapter_exercise_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChapterExerciseV3Binding(root);
    }
}
