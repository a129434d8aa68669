/*
 * Inflates base_report with no parent and resolves its four views by id once, in the constructor,
 * so callers reach them as fields; there is no bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;

/**
 * Binds R.layout.base_report, the frame of the report pages (BaseReportActivity): the report's
 * content, its loading status, and the title bar over it.
 */
public final class BaseReportBinding implements ViewBinding {

    private final View rootView;
    public final FrameLayout container;
    public final LoadingDataStatusView statusView;
    public final View topBar;
    public final TitleBar titleBar;

    private BaseReportBinding(View root) {
        rootView = root;
        // container is a FrameLayout, so children added to it stack at its top-left by default
        // unless they set gravity.
        container = root.findViewById(R.id.container);
        statusView = root.findViewById(R.id.status_view);
        topBar = root.findViewById(R.id.top_bar);
        titleBar = root.findViewById(R.id.title_bar);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into params; whoever
        // attaches the root supplies them.
        return new BaseReportBinding(inflater.inflate(R.layout.base_report, null, false));
    }
}
