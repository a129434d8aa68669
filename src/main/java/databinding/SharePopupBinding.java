/*
 * Inflates layout share_popup without a parent and exposes its views twice: under the share-sheet
 * names, and again under the poster-share names. Several of the poster-share names point at the
 * same view objects, so a change made through headerLayout shows on shareHeaderContentLayout and
 * the other way round. Among those names, only posterLayout and optionLayout are looked up
 * separately.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding of layout/share_popup.xml (the share sheet of SharePopupWindow2). */
public final class SharePopupBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout backgroundView;
    public final LinearLayout shareContentLayout;
    public final LinearLayout shareHeaderContentLayout;
    public final RecyclerView recyclerView;
    public final View closeView;
    /** The same parts under the names the solution screen uses for its poster share. */
    public final View headerLayout;
    public final View contentLayout;
    public final View posterLayout;
    public final View optionLayout;
    public final View bottomLayout;

    private SharePopupBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The background is the root itself, so hiding or tapping backgroundView acts on the whole
        // popup.
        backgroundView = rootView;
        shareContentLayout = rootView.findViewById(R.id.share_content_layout);
        shareHeaderContentLayout = rootView.findViewById(R.id.share_header_content_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        closeView = rootView.findViewById(R.id.close_view);
        headerLayout = shareHeaderContentLayout;
        contentLayout = shareContentLayout;
        posterLayout = rootView.findViewById(R.id.poster_layout);
        optionLayout = rootView.findViewById(R.id.option_layout);
        // bottomLayout is the close view, not a separate container.
        bottomLayout = closeView;
    }

    public static SharePopupBinding inflate(LayoutInflater inflater) {
        return new SharePopupBinding((FrameLayout) inflater.inflate(R.layout.share_popup, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
