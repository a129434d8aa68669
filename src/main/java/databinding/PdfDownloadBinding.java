/*
 * Inflates the PDF download screen and keeps its title bar, the horizontal progress bar with its
 * texts, the PDFView that shows the file, and the action text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.pdf_download: the PDF being made (progress), then shown, to open or print. */
public final class PdfDownloadBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final ProgressBar progressHorizontal;
    public final TextView tvProgress;
    /**
     * wvContent is typed as the pdfviewer library's PDFView, so the view with that id must be one.
     */
    public final PDFView wvContent;
    public final TextView tvPercent;
    public final TextView tvAction;

    private PdfDownloadBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.titleBar);
        progressHorizontal = rootView.findViewById(R.id.progressHorizontal);
        tvProgress = rootView.findViewById(R.id.tvProgress);
        wvContent = rootView.findViewById(R.id.wvContent);
        tvPercent = rootView.findViewById(R.id.tvPercent);
        tvAction = rootView.findViewById(R.id.tvAction);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout params are not applied and the caller attaches
        // getRoot. No cast is made, so any root type works.
        return new PdfDownloadBinding(inflater.inflate(R.layout.pdf_download, null, false));
    }
}
