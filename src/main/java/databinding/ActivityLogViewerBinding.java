/*
 * Gives typed access to the log viewer layout's list and web view. Both inflate overloads and bind
 * end in the private constructor, which looks each view up once under the given root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_log_viewer. */
public final class ActivityLogViewerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final WebView webView;

    private ActivityLogViewerBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.webView = rootView.findViewById(R.id.web_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout's own root; the
        // parent, when given, only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_log_viewer, parent, false);
        if (attachToParent) {
            // Adding the view separately keeps root as the bound view; parent must be non-null
            // whenever attachToParent is true.
            parent.addView(root);
        }
        return new ActivityLogViewerBinding(root);
    }

    @NonNull
    public static ActivityLogViewerBinding bind(@NonNull View rootView) {
        // Wraps an already inflated view without inflating; a view from another layout leaves the
        // fields null.
        return new ActivityLogViewerBinding(rootView);
    }
}
