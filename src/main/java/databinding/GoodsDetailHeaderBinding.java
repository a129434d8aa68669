/*
 * Inflates the goods header layout and binds its ViewPager2, page counter, media tabs and buttons
 * once by id. Several fields use ids that differ from their names: viewPager is header_view_pager,
 * tabLayout is header_media_tabs and actionButton is header_trial_button. Searching the layout by
 * field name therefore will not find them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_detail_header: the goods header's pager, its counter, the video/image tabs and the trial entry. */
public final class GoodsDetailHeaderBinding implements ViewBinding {
    private final View rootView;
    public final ViewPager2 viewPager;
    public final TextView indexText;
    public final View fallbackButton;
    public final ImageView gifImage;
    /**
     * Bound as a plain View; the two tab views below are looked up from the header root, not from
     * inside this view.
     */
    public final View tabLayout;
    public final CanvasClipTextView videoTab;
    public final CanvasClipTextView imageTab;
    public final View actionButton;

    private GoodsDetailHeaderBinding(View root) {
        rootView = root;
        viewPager = root.findViewById(R.id.header_view_pager);
        indexText = root.findViewById(R.id.index_text);
        fallbackButton = root.findViewById(R.id.fallback_button);
        gifImage = root.findViewById(R.id.gif_image);
        tabLayout = root.findViewById(R.id.header_media_tabs);
        videoTab = root.findViewById(R.id.video_tab);
        imageTab = root.findViewById(R.id.image_tab);
        actionButton = root.findViewById(R.id.header_trial_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoodsDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, so the binding holds the header root; with attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.goods_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsDetailHeaderBinding(root);
    }
}
