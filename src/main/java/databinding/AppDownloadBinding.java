/*
 * Inflates the app_download layout with no parent and looks up its text, close control and
 * download button once, in the constructor. There is no bind, so a binding always owns a tree it
 * inflated itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.app_download, the dialog that sends a course's learner to the course app. */
public final class AppDownloadBinding implements ViewBinding {

    private final View rootView;
    public final TextView contentText;
    public final View closeButton;
    public final TextView downloadButton;

    private AppDownloadBinding(View root) {
        rootView = root;
        // findViewById returns null for an id the layout lacks, so that field is null rather than
        // failing here.
        contentText = root.findViewById(R.id.content_text);
        closeButton = root.findViewById(R.id.close_button);
        downloadButton = root.findViewById(R.id.download_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return new AppDownloadBinding(inflater.inflate(R.layout.app_download, null, false));
    }
}
