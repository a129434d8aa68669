/*
 * Inflates layout video_play, optionally adds it to a parent, and finds its BaseVideoView. The
 * root cast to FrameLayout and the video view lookup both happen in inflate, so the constructor
 * only stores the two views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.playercontroller.R;

import playerbase.widget.BaseVideoView;

/** Binds R.layout.video_play, the lesson player page: the video view that fills it. */
public final class VideoPlayBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final BaseVideoView videoView;

    private VideoPlayBinding(FrameLayout rootView, BaseVideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // The short form returns the page detached, and the caller attaches getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing video_view id gives a null videoView rather than an exception here.
        return new VideoPlayBinding((FrameLayout) root, root.findViewById(R.id.video_view));
    }
}
