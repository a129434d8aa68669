/*
 * Wraps the download layout and exposes its single button; both inflate overloads and bind all end
 * in the constructor's one lookup by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_hqwx_download. */
public final class ActivityHqwxDownloadBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button downloadButton;

    private ActivityHqwxDownloadBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.downloadButton = rootView.findViewById(R.id.download_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHqwxDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHqwxDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides only layout params here; the root joins it through addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_hqwx_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityHqwxDownloadBinding(root);
    }

    /**
     * Accepts any view as root; the button field is null if download_button is absent below it,
     * and ClassCastException is thrown if that view is not a Button.
     */
    @NonNull
    public static ActivityHqwxDownloadBinding bind(@NonNull View rootView) {
        return new ActivityHqwxDownloadBinding(rootView);
    }
}
