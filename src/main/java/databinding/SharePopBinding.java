/*
 * Inflates layout share_pop with no parent and looks up its mask, content, header, list and close
 * views once, so callers reach them as final fields instead of repeated findViewById calls. The
 * root must be a FrameLayout, or the cast in inflate fails with a ClassCastException. getRoot
 * hands back that root for the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding of layout/share_pop.xml (the share sheet of ShareDialogActivity). */
public final class SharePopBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final LinearLayout maskLayout;
    public final LinearLayout shareContentLayout;
    public final LinearLayout shareHeaderContentLayout;
    public final View shareHeader;
    public final RecyclerView recyclerView;
    public final View closeView;

    private SharePopBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once here. An id missing from the layout leaves its field null rather
        // than failing.
        maskLayout = rootView.findViewById(R.id.mask_layout);
        shareContentLayout = rootView.findViewById(R.id.share_content_layout);
        shareHeaderContentLayout = rootView.findViewById(R.id.share_header_content_layout);
        shareHeader = rootView.findViewById(R.id.share_header);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        closeView = rootView.findViewById(R.id.close_view);
    }

    public static SharePopBinding inflate(LayoutInflater inflater) {
        return new SharePopBinding((FrameLayout) inflater.inflate(R.layout.share_pop, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
