/*
 * Inflates one video page of the goods header and binds its framework VideoView, its cover image
 * and the play and fullscreen controls by id at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_detail_header_video_item, the video page of the goods header. */
public final class GoodsDetailHeaderVideoItemBinding implements ViewBinding {
    private final View rootView;
    /**
     * Playback state lives in this view, so a new inflate gives a fresh player that has not been
     * started.
     */
    public final VideoView videoView;
    public final ImageView videoCover;
    public final View playButton;
    public final View fullscreenButton;

    private GoodsDetailHeaderVideoItemBinding(View root) {
        rootView = root;
        videoView = root.findViewById(R.id.video_view);
        videoCover = root.findViewById(R.id.video_cover);
        playButton = root.findViewById(R.id.play_button);
        fullscreenButton = root.findViewById(R.id.fullscreen_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoodsDetailHeaderVideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand when attachToParent is true, which needs a
        // non-null parent; the binding holds the item root, not parent.
        View root = inflater.inflate(R.layout.goods_detail_header_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsDetailHeaderVideoItemBinding(root);
    }
}
